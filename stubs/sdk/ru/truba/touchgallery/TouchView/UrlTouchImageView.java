/*
 * Stand-in for the TouchGallery view ru.truba.touchgallery.TouchView.UrlTouchImageView (one gallery
 * page showing the image at a URL): a small local replacement, not the library's code. Holds a
 * TouchImageView2 loaded through Universal Image Loader; imageViewUrl is the URL shown.
 */
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

public class UrlTouchImageView extends FrameLayout {

	public String imageViewUrl;

	private final TouchImageView2 imageView;

	public UrlTouchImageView(Context context) {
		super(context);
		imageView = new TouchImageView2(context);
		addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public TouchImageView2 getImageView() {
		return imageView;
	}

	public void setUrl(String url) {
		imageViewUrl = url;
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
