/*
 * Turns a list of article search results into list rows for an Android AdapterView, highlighting
 * the search keyword in each title. getView reads the keyword stored by setKeyword and the bean at
 * the requested position, inflates an item layout holding three style sections, and shows one of
 * them depending on whether the article has a cover URL. Covers load asynchronously through the
 * shared image loader. A static listener fades each image URI in only the first time it finishes
 * loading.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.SearchRlt410ArticleResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchRlt410ArticleAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Elements must be SearchRlt410ArticleResponseBean instances, because getView casts each one
	 * to that type.
	 */
	private ArrayList<ContentBean> contentList;
	private HashMap<Integer, View> mapView;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private int indexPageYueJuArticleWidth;
	private int indexPageYueJuArticleHeight;

	private String searchKeyword;
	
	public SearchRlt410ArticleAdapter(Context context, ArrayList<ContentBean> list) {
		mContext = context;
		contentList = list;
		inflater = LayoutInflater.from(context);
		mapView = new HashMap<Integer, View>();

		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg)
		.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
		.cacheOnDisc(true).build();

		indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
		// Scales a 750 by 278 ratio to the screen width: on a 1080-pixel screen, 1080 / 750 * 278
		// = 400.32, which the int cast truncates to 400.
		indexPageYueJuArticleHeight = (int) (AppParams.SCREEN_WIDTH * 1.0f / 750.0f * 278.0f)	;
	}

	/**
	 * Stores an empty string instead of null, so getView always passes a non-null keyword to the
	 * highlighter.
	 */
	public void setKeyword(String kw) {
		if(kw != null){
			searchKeyword = kw;
		}else{
			searchKeyword = "";
		}
	}

	public void setContentList(ArrayList<ContentBean> list) {
		this.contentList = list;
	}

	public ArrayList<ContentBean> getContentList() {
		return contentList;
	}

	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clearMap() {
		mapView.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are looked up by position in mapView rather than recycled through convertView,
		// which this method does not read.
		View view = mapView.get(position);
		System.out.println("OrganizationExpterItemAdapter pos : " + position);

		if (view == null) {

			// Throws ClassCastException if the element at this position is any other ContentBean
			// subtype.
			final SearchRlt410ArticleResponseBean articleResponseBean = (SearchRlt410ArticleResponseBean) contentList.get(position);
			final String highLightStr = searchKeyword;

			view = inflater.inflate(R.layout.special_column_item_style_1, null);

			RelativeLayout itemStyle1 = (RelativeLayout) view.findViewById(R.id.item_style_1);
			RelativeLayout itemStyle2 = (RelativeLayout) view.findViewById(R.id.item_style_2);
			RelativeLayout itemStyle3 = (RelativeLayout) view.findViewById(R.id.item_style_3);

			// All three styles start hidden so that exactly one of style 2 or style 3 is made
			// visible below; this adapter never shows style 1.
			itemStyle1.setVisibility(View.GONE);
			itemStyle2.setVisibility(View.GONE);
			itemStyle3.setVisibility(View.GONE);

			view.findViewById(R.id.item_style_1_bottom_padding_view).setVisibility(View.VISIBLE);
			view.findViewById(R.id.item_style_2_bottom_padding_view).setVisibility(View.VISIBLE);
			view.findViewById(R.id.item_style_3_bottom_padding_view).setVisibility(View.VISIBLE);


			String imgUrl = articleResponseBean.getCoverUrl();

			// A null or empty cover URL selects the text-only style 2; any other value selects
			// style 3, which has an image.
			if(imgUrl == null || imgUrl.equals("")) {
				itemStyle2.setVisibility(View.VISIBLE);

				TextView titleTv = (TextView) view.findViewById(R.id.item_style_2_title_tv);
				titleTv.setText(Utils.replaceRedColorStr(articleResponseBean.getTitle(), highLightStr));

				TextView seeCountTv = (TextView) view.findViewById(R.id.item_style_2_see_count_tv_1);
				// Appending an empty string hands setText text rather than a number, which
				// setText(int) would take as a string resource id.
				seeCountTv.setText(articleResponseBean.getReadNum()+"");

			}else {
				itemStyle3.setVisibility(View.VISIBLE);

				ImageView itemStyle3Iv = (ImageView) view.findViewById(R.id.item_style_3_content_iv);

				AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", imgUrl), itemStyle3Iv, options, animateFirstListener);

				TextView titleTv = (TextView) view.findViewById(R.id.item_style_3_title_tv);
				titleTv.setText(Utils.replaceRedColorStr(articleResponseBean.getTitle(), highLightStr));

				TextView seeCountTv = (TextView) view.findViewById(R.id.item_style_3_see_count_tv_1);
				seeCountTv.setText(articleResponseBean.getReadNum()+"");
			}			


		}

		return view;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so one record of shown URIs is shared by every instance of this adapter class
		 * and lasts as long as the class.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first non-null load of a URI fades in over 500 ms; later loads of the
				// same URI, such as when a row is rebuilt, appear without animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
