/*
 * Stand-in for the TouchGallery pager ru.truba.touchgallery.GalleryWidget.GalleryViewPager: a small
 * local replacement, not the library's code. A ViewPager that tells its OnItemClickListener of a tap
 * (a touch that ends where it began) and keeps the page shown in mCurrentView.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import ru.truba.touchgallery.TouchView.UrlTouchImageView;

public class GalleryViewPager extends ViewPager {

	public interface OnItemClickListener {
		void onItemClicked(android.view.View view, int position);
	}

	public UrlTouchImageView mCurrentView;

	private OnItemClickListener onItemClickListener;
	private float downX;
	private float downY;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(ev.getX() - downX) <= slop && Math.abs(ev.getY() - downY) <= slop) {
				onItemClickListener.onItemClicked(mCurrentView, getCurrentItem());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
