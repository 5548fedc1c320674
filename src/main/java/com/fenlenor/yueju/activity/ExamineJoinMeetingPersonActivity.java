/*
 * Shows a gathering's people in two tabs, current members and join applications, each a fragment
 * in a ViewPager. The GatheringDetail extra seeds both tab titles with counts. The list responses
 * delivered to this activity then hand data to the fragments and rewrite the titles with server
 * totals. Tab text clicks and page swipes both select a page, and moveIndicator colours the titles
 * and slides the indicator under the selected one. The adapter keeps both fragments in fields so
 * the response callbacks can reach them, and the fragments share the activity's httpClient and
 * GatheringDetail.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.managemeetingpersoncontentview.ManageAlreadyJoinedMeetingPersonFragment;
import com.fenlenor.yueju.managemeetingpersoncontentview.ManageApplyJoinedMeetingPersonFragment;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.GatheringDetail;

/**
 * Description: 审核加入应局人
 */
public class ExamineJoinMeetingPersonActivity extends BaseFragmentActivity {

	/**
	 * Its length sets the page count: index 0 labels the members tab and index 1 the applications
	 * tab. The titles set below append counts to these strings.
	 */
	public static String[] tabTitle = new String[] { "当前应局", "应局申请" };
	/** ViewPager当前可见的item */
	private int curSelectedPos;
	/** indicator左侧图标的RelativeLayout */
	private RelativeLayout indicatorTagLeftLayout;
	/** indicator右侧图标的RelativeLayout */
	private RelativeLayout indicatorTagRightLayout;
	/** indicator左图标 */
	private ImageView indicatorTagLeftIv;
	/** indicator右图标 */
	private ImageView indicatorTagRightIv;
	/** 顶部左侧文字标题 */
	private TextView topLeftTv;
	/** 顶部右侧文字标题 */
	private TextView topRightTv;
	/** 顶部文字非选中状态颜色 */
	private int topTvDefaultColor;
	/** 顶部文字选中状态颜色 */
	private int topTvSelectedColor;
	private ViewPager mViewPager;

	/**
	 * Read from the "GatheringDetail" extra. setListener and the title texts read it, so the
	 * activity expects that extra.
	 */
	private GatheringDetail gatheringDetail;

	/**
	 * Set by the adapter when each page is created or restored. The response callbacks call
	 * methods on these fields, so responses need to arrive after the pages exist.
	 */
	private ManageAlreadyJoinedMeetingPersonFragment alreadyJoinedMeetingPersonFragment;
	private ManageApplyJoinedMeetingPersonFragment applyJoinedMeetingPersonFragment;
	private TabFragmentPagerAdapter mAdapter;

	@Override
	public void responseGatheringAgree() {
		super.responseGatheringAgree();
		// An agree response refreshes both pages, not only the applications page.
		applyJoinedMeetingPersonFragment.refreshPage();
		alreadyJoinedMeetingPersonFragment.refreshPage();
	}

	@Override
	public void responseGetMeetingReplyPersonList(
			ContentBeanList replyPersonContentBeanList
	) {
		super.responseGetMeetingReplyPersonList(replyPersonContentBeanList);
		// A null list leaves the fragment and the title unchanged. Title example: total 3 with
		// member limit 10 gives 当前应局3/10.
		if (replyPersonContentBeanList != null) {
			alreadyJoinedMeetingPersonFragment
					.lvLoadingFinish(replyPersonContentBeanList);
			topLeftTv.setText(tabTitle[0]
					+ replyPersonContentBeanList.getTotal() + "/"
					+ gatheringDetail.getMemberLimit());
		}
	}

	@Override
	public void responseGetMeetingApplyPersonList(
			ContentBeanList applyPersonContentBeanList
	) {
		super.responseGetMeetingApplyPersonList(applyPersonContentBeanList);
		if (applyPersonContentBeanList != null) {
			applyJoinedMeetingPersonFragment
					.lvLoadingFinish(applyPersonContentBeanList);
			// Example: total 5 gives 应局申请(5). Unlike the left title, no limit is shown.
			topRightTv.setText(tabTitle[1] + "("
					+ applyPersonContentBeanList.getTotal() + ")");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examine_join_meeting_person);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			gatheringDetail = (GatheringDetail) bundle
					.getSerializable("GatheringDetail");
		}
		// initViews must run before setListener, which uses mViewPager and the title views looked
		// up here.
		initViews();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(ExamineJoinMeetingPersonActivity.this, "512");
	}

	public void initViews() {

		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExamineJoinMeetingPersonActivity.this.finish();
			}
		});

		topTvDefaultColor = getResources().getColor(R.color.black);
		topTvSelectedColor = getResources().getColor(R.color.black);

		topLeftTv = (TextView) findViewById(R.id.top_left_tv);
		topLeftTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(0);
			}
		});

		topRightTv = (TextView) findViewById(R.id.top_right_tv);
		topRightTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With two pages, ViewPager clamps index 2 to the last page, 1, so this click
				// opens the applications tab.
				mViewPager.setCurrentItem(2);
			}
		});

		indicatorTagLeftLayout = (RelativeLayout) findViewById(R.id.iv_nav_indicator_layout_1);
		indicatorTagRightLayout = (RelativeLayout) findViewById(R.id.iv_nav_indicator_layout_2);
		indicatorTagLeftIv = (ImageView) findViewById(R.id.iv_nav_indicator_iv_1);
		indicatorTagRightIv = (ImageView) findViewById(R.id.iv_nav_indicator_iv_2);
		mViewPager = (ViewPager) findViewById(R.id.content_view_pager);
		// Fragments are not built here; the pager asks the adapter below for them when it
		// populates its pages.
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);

		if (gatheringDetail != null) {
			initGatheringDetail();
		}
	}

	public void initGatheringDetail() {
		// Seeds the titles from the extra until server totals arrive. A null member list counts as
		// 0, so a limit of 10 shows 当前应局0/10.
		if (gatheringDetail.getMemberList() != null) {
			topLeftTv.setText(tabTitle[0] + gatheringDetail.getMemberList().size()
					+ "/" + gatheringDetail.getMemberLimit());
		} else {
			topLeftTv.setText(tabTitle[0] + "0" + "/"
					+ gatheringDetail.getMemberLimit());
		}

		// A null attention number shows 应局申请(0).
		if (gatheringDetail.getAttentionNum() != null) {
			topRightTv.setText(tabTitle[1] + "("
					+ gatheringDetail.getAttentionNum() + ")");
		} else {
			topRightTv.setText(tabTitle[1] + "(" + 0 + ")");
		}
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				curSelectedPos = position;
				moveIndicator();
			}

			@Override
			public void onPageScrolled(
					int arg0,
					float arg1,
					int arg2
			) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// A non-null unread count other than "0" opens the applications page, so "2" selects page
		// 1. Otherwise page 0 opens.
		if (gatheringDetail.getUnreadNum() != null
				&& !gatheringDetail.getUnreadNum().equals("0")) {
			mViewPager.setCurrentItem(1);
		} else {
			mViewPager.setCurrentItem(0);
		}
		// Selecting page 0 at start does not call onPageSelected, because page 0 is already
		// current. This call therefore draws the indicator for the first page, using
		// curSelectedPos's default of 0.
		moveIndicator();
	}

	/**
	 * Description: 移动indicator
	 */
	private void moveIndicator() {

		TranslateAnimation tAnim;
		View currentMoveView;
		// Each branch highlights one title, shows only that side's icon and slides that side's
		// layout in. For position 0 the layout starts one of its own widths to the right and
		// reaches rest in 100 ms; for position 1 it starts one width to the left. Any other
		// position returns with nothing changed.
		if (curSelectedPos == 0) {
			topLeftTv.setTextColor(topTvSelectedColor);
			topRightTv.setTextColor(topTvDefaultColor);

			indicatorTagLeftIv.setVisibility(View.VISIBLE);
			indicatorTagRightIv.setVisibility(View.GONE);
			currentMoveView = indicatorTagLeftLayout;
			tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		} else if (curSelectedPos == 1) {
			topLeftTv.setTextColor(topTvDefaultColor);
			topRightTv.setTextColor(topTvSelectedColor);

			indicatorTagLeftIv.setVisibility(View.GONE);
			indicatorTagRightIv.setVisibility(View.VISIBLE);
			currentMoveView = indicatorTagRightLayout;
			tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		} else {
			return;
		}

		tAnim.setInterpolator(new LinearInterpolator());
		tAnim.setDuration(100);
		currentMoveView.startAnimation(tAnim);
	}

	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Two pages, one per title.
			return tabTitle.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Restored fragments are reused without getItem, so the cached fields are set here too.
			Object item = super.instantiateItem(container, position);
			if (position == 0) {
				alreadyJoinedMeetingPersonFragment = (ManageAlreadyJoinedMeetingPersonFragment) item;
				alreadyJoinedMeetingPersonFragment.setPageTitleTv(topLeftTv);
			} else if (position == 1) {
				applyJoinedMeetingPersonFragment = (ManageApplyJoinedMeetingPersonFragment) item;
				applyJoinedMeetingPersonFragment.setPageTitleTv(topRightTv);
			}
			return item;
		}

		@Override
		public Fragment getItem(int position) {
			// Reuses the cached fragment if there is one. Otherwise it builds a new fragment with
			// the activity's httpClient and gatheringDetail, then caches it along with its title
			// view. Positions other than 0 and 1 return null.
			Fragment ft = null;
			switch (position) {
				case 0:
					ft = alreadyJoinedMeetingPersonFragment;
					if (null == ft) {
						ft = new ManageAlreadyJoinedMeetingPersonFragment(
								ExamineJoinMeetingPersonActivity.this.httpClient
								, gatheringDetail
						);
						alreadyJoinedMeetingPersonFragment = (ManageAlreadyJoinedMeetingPersonFragment) ft;
						alreadyJoinedMeetingPersonFragment
								.setPageTitleTv(topLeftTv);
					}
					break;

				case 1:
					ft = applyJoinedMeetingPersonFragment;
					if (null == ft) {
						ft = new ManageApplyJoinedMeetingPersonFragment(
								ExamineJoinMeetingPersonActivity.this.httpClient
								, gatheringDetail
						);
						applyJoinedMeetingPersonFragment = (ManageApplyJoinedMeetingPersonFragment) ft;
						applyJoinedMeetingPersonFragment.setPageTitleTv(topRightTv);
					}
					break;
			}

			return ft;
		}
	}
}
