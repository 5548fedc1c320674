/*
 * Stand-in for the TouchGallery adapter ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter
 * (project-customised copy with a third constructor argument): a small local replacement, not the
 * library's code. One UrlTouchImageView page per URL; the page shown becomes the
 * GalleryViewPager's mCurrentView.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.truba.touchgallery.TouchView.UrlTouchImageView;

public class UrlPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> urls;

	/** The third argument (passed as "") is not used. */
	public UrlPagerAdapter(Context context, List<String> urls, String unused) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		UrlTouchImageView page = new UrlTouchImageView(context);
		page.setUrl(urls.get(position));
		container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (container instanceof GalleryViewPager) {
			((GalleryViewPager) container).mCurrentView = (UrlTouchImageView) object;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
