package com.fenlenor.yueju.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Image loader displayer that shows the picture cropped to a circle (centre crop). The size in
 * pixels is the margin kept between the circle and the view's edge (0 fills the view).
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

	protected final int margin;

	public CircleBitmapDisplayer(int marginPixels) {
		this.margin = marginPixels;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageViewAware should be passed to CircleBitmapDisplayer");
		}
		imageAware.setImageDrawable(new CircleDrawable(bitmap, margin));
	}

	public static class CircleDrawable extends Drawable {

		protected final int margin;
		protected final RectF mRect = new RectF();
		protected final RectF mBitmapRect;
		protected final BitmapShader bitmapShader;
		protected final Paint paint;
		protected float radius;

		public CircleDrawable(Bitmap bitmap, int margin) {
			this.margin = margin;
			bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			mBitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(bitmapShader);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			mRect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);
			radius = Math.max(0, Math.min(mRect.width(), mRect.height()) / 2f);

			// Centre crop: the bitmap's shorter side fills the circle's square.
			float side = radius * 2;
			RectF square = new RectF(mRect.centerX() - radius, mRect.centerY() - radius,
					mRect.centerX() + radius, mRect.centerY() + radius);
			float scale = side / Math.min(mBitmapRect.width(), mBitmapRect.height());
			Matrix shaderMatrix = new Matrix();
			shaderMatrix.setScale(scale, scale);
			shaderMatrix.postTranslate(square.centerX() - mBitmapRect.width() * scale / 2f,
					square.centerY() - mBitmapRect.height() * scale / 2f);
			bitmapShader.setLocalMatrix(shaderMatrix);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawCircle(mRect.centerX(), mRect.centerY(), radius, paint);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}
	}
}
