package com.fenlenor.yueju.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenlenor.yueju.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A picker wheel: the adapter's items stacked vertically with the current one centred between
 * two lines and VISIBLE_ITEMS rows showing. Dragging moves the rows; on release the wheel settles
 * on the row nearest the centre, and a tap above or below the centre moves one row that way.
 * Every change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;
	private static final int[] SHADOWS_COLORS = new int[] { 0xEFFFFFFF, 0xCFFFFFFF, 0x00FFFFFF };

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int itemHeight = 0;
	/** Drag distance in px not yet turned into whole rows; positive when dragged down. */
	private int scrollingOffset = 0;

	private LinearLayout itemsLayout;
	private int firstItem;

	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	private Paint linePaint = new Paint();

	private float lastTouchY;
	private float downY;
	private boolean isDragging;
	private int touchSlop;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateWheel();
		}

		@Override
		public void onInvalidated() {
			invalidateWheel();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = (int) (8 * context.getResources().getDisplayMetrics().density);
		linePaint.setColor(Color.parseColor("#d7d7d7"));
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollingOffset = 0;
		invalidateWheel();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to index (clamped to the items); listeners hear of it when it differs from the
	 * current item. Ignored while there are no items.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(count - 1, index));
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidateWheel();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void invalidateWheel() {
		itemsLayout = null;
		invalidate();
	}

	private View getItemView(int index, ViewGroup parent) {
		View view;
		if (index >= 0 && index < getItemsCount()) {
			view = viewAdapter.getItem(index, null, parent);
		} else {
			view = viewAdapter.getEmptyItem(null, parent);
		}
		return view;
	}

	/**
	 * Item height from the first item, measured at this wheel's width.
	 */
	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		if (getItemsCount() > 0) {
			LinearLayout probe = new LinearLayout(getContext());
			View view = viewAdapter.getItem(0, null, probe);
			if (view != null) {
				int widthSpec = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				itemHeight = view.getMeasuredHeight();
			}
		}
		if (itemHeight <= 0) {
			return getHeight() / VISIBLE_ITEMS;
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = getItemHeight() * VISIBLE_ITEMS;
			if (height <= 0) {
				height = (int) (40 * getResources().getDisplayMetrics().density) * VISIBLE_ITEMS;
			}
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		itemHeight = 0;
		invalidateWheel();
	}

	/**
	 * Lays out the rows around the current item (one extra on each side for dragging).
	 */
	private void buildItems() {
		itemsLayout = new LinearLayout(getContext());
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		int half = VISIBLE_ITEMS / 2 + 1;
		firstItem = currentItem - half;
		int h = getItemHeight();
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View view = getItemView(i, itemsLayout);
			if (view != null) {
				itemsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
			}
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (getItemsCount() > 0 && width > 0) {
			if (itemsLayout == null) {
				buildItems();
			}
			int h = getItemHeight();
			canvas.save();
			float top = height / 2f - h / 2f - (currentItem - firstItem) * h + scrollingOffset;
			canvas.translate(0, top);
			itemsLayout.draw(canvas);
			canvas.restore();

			float centerTop = height / 2f - h / 2f;
			canvas.drawLine(0, centerTop, width, centerTop, linePaint);
			canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
		}
		int shadowHeight = (int) (1.5 * getItemHeight());
		topShadow.setBounds(0, 0, width, shadowHeight);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, height - shadowHeight, width, height);
		bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			lastTouchY = event.getY();
			downY = lastTouchY;
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isDragging && Math.abs(event.getY() - downY) > touchSlop) {
				isDragging = true;
			}
			if (isDragging) {
				doScroll((int) (event.getY() - lastTouchY));
				lastTouchY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!isDragging && event.getAction() == MotionEvent.ACTION_UP) {
				// A tap above or below the centre row moves one row that way.
				int distance = (int) event.getY() - getHeight() / 2;
				int items = (distance > 0 ? distance + getItemHeight() / 2 : distance - getItemHeight() / 2)
						/ getItemHeight();
				if (items != 0) {
					setCurrentItem(currentItem + items);
				}
			} else {
				scrollingOffset = 0;
				invalidate();
			}
			isDragging = false;
			break;
		}
		return true;
	}

	/**
	 * Adds delta px of drag; each half row crossed moves the current item by one row (dragging
	 * down shows earlier items). The ends cannot be dragged past.
	 */
	private void doScroll(int delta) {
		int h = getItemHeight();
		if (h <= 0) {
			return;
		}
		scrollingOffset += delta;
		int count = scrollingOffset / h;
		int rest = scrollingOffset % h;
		if (Math.abs(rest) > h / 2) {
			count += rest > 0 ? 1 : -1;
		}
		int pos = currentItem - count;
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= getItemsCount()) {
			count = currentItem - getItemsCount() + 1;
			pos = getItemsCount() - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		scrollingOffset = offset - count * h;
		// At either end the wheel stops at the centre.
		if ((currentItem == 0 && scrollingOffset > 0)
				|| (currentItem == getItemsCount() - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		invalidate();
	}
}
