/*
 * Shows a gallery of images, one cell per ImgInfo in imgList, each loaded asynchronously through
 * the shared AppContent.IMAGE_LOADER. getView inflates a cell only the first time a position is
 * asked for, starts its image load, and stores the cell in convertViewMap, so later calls for that
 * position return the same View without loading again. The convertView argument is not used. Every
 * load uses one set of options: a placeholder drawable while loading, on an empty URI and on
 * failure, plus memory and disk caching. AnimateFirstDisplayListener fades an image in only the
 * first time its URI completes in the process.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ImgInfo;
import com.fenlenor.yueju.util.AppContent;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**相关文件 的 图片gallery*/

public class MeetingDetailPageRelatedFileIconGalleryAdapter extends BaseAdapter{
	
	/**
	 * Cache of built cells keyed by position; nothing in this class removes entries, so each
	 * position keeps its first View and image for the adapter's lifetime.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private String[] imgUrls = {"http://p2.wmpic.me/article/2015/11/25/1448437771_qwFfDbVR_215x185.jpg",
			"http://p3.wmpic.me/article/2015/11/25/1448419511_ilypjbOg_215x185.jpg",
			"http://p2.wmpic.me/article/2015/11/25/1448418487_VQoyjPgH_215x185.jpg",
			"http://p3.wmpic.me/article/2015/11/25/1448417741_FmSxmndZ_215x185.jpg",
			"http://p1.wmpic.me/article/2015/11/25/1448417295_ceitZbGV_215x185.jpg",
			"http://p2.wmpic.me/article/2015/11/25/1448416900_SlztTurt_215x185.jpg"};
	private List<ImgInfo> imgList;

	private Context context;
	public MeetingDetailPageRelatedFileIconGalleryAdapter(Context context, List<ImgInfo> imgList) {
		this.imgList = imgList;
		this.context = context;
		inflater = LayoutInflater.from(context);

		// The same drawable covers the loading, empty-URI and failure states, so a cell never
		// shows blank space; both caches let a repeated URI skip the network.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
		                .showImageForEmptyUri(R.drawable.image_default_bg)
		                .showImageOnFail(R.drawable.image_default_bg)
		                .cacheInMemory(true)
		                .cacheOnDisc(true)
		                .build();
	}


	@Override
	public int getCount() {
		// imgList must be non-null; its size fixes the valid positions 0..size-1 that getView and
		// getItem index into.
		return imgList.size();
	}

	@Override
	public Object getItem(int position) {
		return imgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A hit here returns a cell that is already bound, so no second image request is made for
		// the same position.
		View view = convertViewMap.get(position);
		if( view == null ) { 
			view = inflater.inflate(R.layout.adapter_meeting_detail_page_big_related_file_gallery_item, null);
			ViewHolder holder = new ViewHolder();
			view.setTag(holder);
			ImgInfo imgInfo = imgList.get(position);
			holder.fileIconIv = (ImageView)view.findViewById(R.id.related_file_icon_iv);
			// The URL is built by AppContent.getImageUrlHeader from a fixed first argument and the
			// item's path; the load runs asynchronously and calls animateFirstListener when it
			// completes.
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",imgInfo.getImgPath()),holder.fileIconIv,options,animateFirstListener );
			convertViewMap.put(position, view);
		}
		return view;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	        /**
	         * Static, so the record of animated URIs is shared by every adapter instance; each
	         * contains/add call is synchronized, though the check-then-add pair in
	         * onLoadingComplete is not one atomic step.
	         */
	        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	        @Override
	        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	                if (loadedImage != null) {
	                        ImageView imageView = (ImageView) view;
	                        // contains is a linear scan of the linked list, so the cost grows with
	                        // the number of distinct URIs shown.
	                        boolean firstDisplay = !displayedImages.contains(imageUri);
	                        if (firstDisplay) {
	                                // A 500 ms fade, applied only on the first completion; a
	                                // second cell loading the same URI shows it at once.
	                                FadeInBitmapDisplayer.animate(imageView, 500);
	                                displayedImages.add(imageUri);
	                        }
	                }
	        }
	}
	
	public class ViewHolder {
		public ImageView fileIconIv;
	}


}
