/*
 * Stand-in for the TouchGallery view ru.truba.touchgallery.TouchView.TouchImageView2 (a zoomable
 * image view, project-customised copy of TouchImageView): a small local replacement, not the
 * library's code. A plain ImageView that fits its image in the view; no pinch zoom.
 */
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView2 extends ImageView {

	public TouchImageView2(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public TouchImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
