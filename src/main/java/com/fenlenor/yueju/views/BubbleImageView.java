package com.fenlenor.yueju.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenlenor.yueju.R;

/**
 * A chat picture drawn inside a speech bubble: a rounded rectangle (corner bubble_angle) with an
 * arrow (bubble_arrowWidth x bubble_arrowHeight, bubble_arrowTop from the top) on the left
 * (bubble_arrowLocation 0) or right (1) side. While sending, the part not yet sent is shaded
 * from the bottom and the percentage is written in the middle.
 */
public class BubbleImageView extends ImageView {

	private static final int LOCATION_LEFT = 0;
	private static final int LOCATION_RIGHT = 1;

	private float angle;
	private float arrowHeight;
	private float arrowWidth;
	private float arrowTop;
	private float arrowOffset;
	private int arrowLocation = LOCATION_LEFT;
	private boolean showText = true;
	private boolean showShadow = true;

	private int percent = 0;
	private boolean progressVisible = false;

	private final Paint bitmapPaint = new Paint();
	private final Paint shadowPaint = new Paint();
	private final Paint textPaint = new Paint();
	private final Matrix shaderMatrix = new Matrix();
	private final Path path = new Path();
	private final RectF rect = new RectF();

	public BubbleImageView(Context context) {
		super(context);
		init(context, null);
	}

	public BubbleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BubbleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		float density = context.getResources().getDisplayMetrics().density;
		angle = 10 * density;
		arrowHeight = 10 * density;
		arrowWidth = 8 * density;
		arrowTop = 15 * density;
		arrowOffset = 0;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleImageView);
			angle = a.getDimension(R.styleable.BubbleImageView_bubble_angle, angle);
			arrowHeight = a.getDimension(R.styleable.BubbleImageView_bubble_arrowHeight, arrowHeight);
			arrowOffset = a.getDimension(R.styleable.BubbleImageView_bubble_arrowOffset, arrowOffset);
			arrowTop = a.getDimension(R.styleable.BubbleImageView_bubble_arrowTop, arrowTop);
			arrowWidth = a.getDimension(R.styleable.BubbleImageView_bubble_arrowWidth, arrowWidth);
			arrowLocation = a.getInt(R.styleable.BubbleImageView_bubble_arrowLocation, LOCATION_LEFT);
			showText = a.getBoolean(R.styleable.BubbleImageView_bubble_showText, true);
			showShadow = a.getBoolean(R.styleable.BubbleImageView_bubble_showShadow, true);
			a.recycle();
		}
		bitmapPaint.setAntiAlias(true);
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.parseColor("#70000000"));
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * density);
	}

	public void setProgressVisible(boolean progressVisible) {
		this.progressVisible = progressVisible;
		invalidate();
	}

	/**
	 * Sent share, 0..100.
	 */
	public void setPercent(int percent) {
		this.percent = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	private void buildPath(int width, int height) {
		path.reset();
		float top = arrowTop + arrowOffset;
		if (arrowLocation == LOCATION_RIGHT) {
			rect.set(0, 0, width - arrowWidth, height);
			path.addRoundRect(rect, angle, angle, Path.Direction.CW);
			Path arrow = new Path();
			arrow.moveTo(width - arrowWidth, top);
			arrow.lineTo(width, top + arrowHeight / 2);
			arrow.lineTo(width - arrowWidth, top + arrowHeight);
			arrow.close();
			path.addPath(arrow);
		} else {
			rect.set(arrowWidth, 0, width, height);
			path.addRoundRect(rect, angle, angle, Path.Direction.CW);
			Path arrow = new Path();
			arrow.moveTo(arrowWidth, top);
			arrow.lineTo(0, top + arrowHeight / 2);
			arrow.lineTo(arrowWidth, top + arrowHeight);
			arrow.close();
			path.addPath(arrow);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		buildPath(width, height);
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// Centre crop into the whole view.
			float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
			shaderMatrix.setScale(scale, scale);
			shaderMatrix.postTranslate((width - bitmap.getWidth() * scale) / 2f,
					(height - bitmap.getHeight() * scale) / 2f);
			shader.setLocalMatrix(shaderMatrix);
			bitmapPaint.setShader(shader);
			canvas.drawPath(path, bitmapPaint);
		} else if (drawable != null) {
			int save = canvas.save();
			canvas.clipPath(path);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
			canvas.restoreToCount(save);
		}

		if (progressVisible) {
			if (showShadow) {
				int save = canvas.save();
				canvas.clipPath(path);
				float shadeTop = height * percent / 100f;
				canvas.drawRect(0, shadeTop, width, height, shadowPaint);
				canvas.restoreToCount(save);
			}
			if (showText) {
				float cx = arrowLocation == LOCATION_RIGHT ? (width - arrowWidth) / 2f : arrowWidth + (width - arrowWidth) / 2f;
				float cy = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
				canvas.drawText(percent + "%", cx, cy, textPaint);
			}
		}
	}
}
