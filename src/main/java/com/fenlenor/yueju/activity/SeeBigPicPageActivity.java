package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AppContent;

import java.io.File;
import java.util.ArrayList;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

/**
 * 查看大图界面：多图浏览，左右滑动翻页，单击关闭
 * extras: img_list（图片地址集合）、pos（选中的位置）、from_type（"oss"：会议图片，服务器地址或本地待上传文件；
 * "chat"：聊天图片，集合里只有被点击的那一张）
 */
public class SeeBigPicPageActivity extends BaseActivity {

	// 标题文本（当前位置/总数）
	private TextView titleTv;
	// 多图浏览容器
	private GalleryViewPager mViewPager;
	// 多图浏览集合
	private ArrayList<String> curImageList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_big_pic_page);

		titleTv = (TextView) findViewById(R.id.title_tv);
		mViewPager = (GalleryViewPager) findViewById(R.id.gallery_view_pager);

		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			return;
		}
		ArrayList<String> imgList = (ArrayList<String>) bundle.getSerializable("img_list");
		int curPos = bundle.getInt("pos");
		String fromType = bundle.getString("from_type");
		if (imgList == null) {
			return;
		}

		// Chat rows pass the row position with a list that holds only the tapped picture.
		if ("chat".equals(fromType) || curPos < 0 || curPos >= imgList.size()) {
			curPos = 0;
		}

		// A path naming a local file (a picture picked but not yet uploaded, or a sent chat
		// picture) is shown from the file; anything else goes through the image url header, which
		// leaves full http(s) urls as they are.
		curImageList = new ArrayList<String>();
		for (String path : imgList) {
			if (path != null && new File(path).exists()) {
				curImageList.add("file://" + path);
			} else {
				curImageList.add(AppContent.getImageUrlHeader("test", path));
			}
		}

		titleTv.setText((curPos + 1) + "/" + curImageList.size());

		UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, curImageList, "");
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {

			@Override
			public void onItemClicked(View view, int position) {
				finish();
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				titleTv.setText((position + 1) + "/" + curImageList.size());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		mViewPager.setCurrentItem(curPos);
	}
}
