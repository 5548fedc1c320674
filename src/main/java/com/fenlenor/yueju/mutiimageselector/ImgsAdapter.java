/*
 * Adapter that shows local image files, given as plain paths, as square thumbnails a quarter of
 * the screen width wide. Images load through Universal Image Loader with memory and disk caching,
 * and fade in only the first time a URI is shown. Each position's view is inflated once and kept
 * in mapView for the adapter's lifetime, so rows are never recycled and every position that has
 * been shown stays in memory.
 */
package com.fenlenor.yueju.mutiimageselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ImgsAdapter extends BaseAdapter {
	
	List<View> holderlist;
	Context context;
	private String[]  imageUriArray;
	private DisplayImageOptions options;
	/**
	 * Key is the list position and value is that position's inflated row, whose tag holds its
	 * ViewHolder.
	 */
	private HashMap<Integer,View> mapView=new HashMap<Integer,View>();
	private LayoutInflater inflater;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private int imageLength;

	public ImgsAdapter(Context context, String[] imageUriArray) {
		super();
		this.context=context;
		this.imageUriArray=imageUriArray;
		this.holderlist=new ArrayList<View>();
		this.inflater=LayoutInflater.from(context);
		// The same placeholder is shown while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.image_default_bg)
		.showImageForEmptyUri(R.drawable.image_default_bg)
		.showImageOnFail(R.drawable.image_default_bg)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		// Thumbnails are square: on a 1080-pixel-wide screen each side is 270 pixels.
		imageLength=AppParams.SCREEN_WIDTH/4;
		mapView=new HashMap<Integer,View>();
	}

	@Override
	public int getCount() {
		return imageUriArray.length;
	}

	@Override
	public Object getItem(int position) {
		return imageUriArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// Views are cached per position, so convertView is not reused
		View view=mapView.get(pos);
		ViewHolder holder;
		if (view==null) {
			// Inflating without a parent drops the root's XML layout params, so the image size is
			// set explicitly below.
			view = inflater.inflate(R.layout.image_selector_imgs_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView)view.findViewById(R.id.imageView1);
			// The cast requires the image view's parent in the item layout to be a RelativeLayout.
			RelativeLayout.LayoutParams imgParams=(RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
			imgParams.width=imageLength;
			imgParams.height=imageLength;
			holder.imageView.setLayoutParams(imgParams);
			holder.imageSelectedTag = (ImageView)view.findViewById(R.id.selected_tag_iv);
			view.setTag(holder);
			// Recorded once when the row is created; the path array cannot change after
			// construction.
			holder.imagePath=imageUriArray[pos];
			mapView.put(pos, view);
		}else{
			holder=(ViewHolder) view.getTag();
		}
		AppContent.IMAGE_LOADER.displayImage("file://" + imageUriArray[pos], holder.imageView, options, animateFirstListener);
		holder.imageView.setBackgroundColor(Color.WHITE);
		return view;
	}
	
	public class ViewHolder {
		public ImageView imageView;// 主图
		public String imagePath;
		public ImageView imageSelectedTag;
	}

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so URIs already faded in stay recorded across every adapter instance for the
         * life of the process; it is synchronized because loader callbacks may come from several
         * threads.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap gets no animation and is not recorded, so a later successful load
            // still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fades in over 500 milliseconds, only on a URI's first successful display.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
