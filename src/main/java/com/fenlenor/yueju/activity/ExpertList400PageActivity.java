/*
 * Shows a screen of experts: a horizontal strip of recommended experts and a paged vertical list
 * filtered by a chosen field, with a field picker grid, pull-to-refresh and load-more. onCreate
 * builds the image options, reads the starting field id, wires the views, then requests the field
 * list, the recommended list and the first page. The overridden response callbacks fill the views.
 * Paging is driven by shared state: curPageNo, expertLoadingStatus and dicFieldsId, which
 * pull-down, pull-up, picker clicks and network errors all read and reset.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.SelecetField400Adapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ExpertInListBean;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.FieldVo;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ExpertList400PageActivity extends BaseActivity {
	private DisplayImageOptions imageLoaderOpts;
	/**
	 * Shared by both lists, so an image fades in only the first time its URI is shown.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	RelativeLayout expertItemLayout;
	/**
	 * Ends the pull spinner from a later main-thread message. Pull-up uses it when there are no
	 * more pages, instead of calling onRefreshComplete inside the refresh callback itself.
	 */
	private Handler expertLvHandler = new Handler() {
		public void handleMessage(Message msg) {
			pullToRefreshScrollView.onRefreshComplete();
		}
	};


	private PullToRefreshScrollView pullToRefreshScrollView;
	private LinearLayout expertListInnerLayout;
	private SelecetField400Adapter selecetFieldAdapter;
	private RelativeLayout selectFieldLayout;
	private ArrayList<ContentBean> curOrganizationBeanList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> allOrganizationBeanList = new ArrayList<ContentBean>();
	/**
	 * 1-based page of the vertical list. Pull-up raises it and a failed "more" load lowers it
	 * again.
	 */
	private int curPageNo = 1;
	private int pageSize = 10;
	/**
	 * One of "wait", "more", "refresh" or "noMore". Pull-up only requests a page in "wait", and
	 * the field response sets "wait" or "noMore" from the total page count.
	 */
	private String expertLoadingStatus = "wait";
	private LinearLayout expertVerticalListLayout;
	private ImageView fieldExbandMoreIv;
	private GridView gvSelectField;
	private List<FieldInfo> fieldInfoList;
	/**
	 * "0" matches the id of the "全部" entry built in initSelectFieldData, so by default the list is
	 * not filtered.
	 */
	private String dicFieldsId = "0";
	private FieldInfo fieldInfo;
	private TextView fieldTipTv;
	private ImageView searchIv;
	private DisplayImageOptions circlePicOptions;
	/**
	 * Set by a talk button click and read in responseMeta to fill the chat screen's extras.
	 */
	private ExpertInListBean curExpertInListBean;
	private TextView tvNoExpterTips;
	/**
	 * Remembers whether the last field response was empty, so closing the picker can show the
	 * empty tip again.
	 */
	private boolean showNoData = false;

	@Override
	public void responseGetRecommendExpertList(ContentBeanList contentBeanList) {
		super.responseGetRecommendExpertList(contentBeanList);
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
			ArrayList<ContentBean> contentList = contentBeanList.getContentBeanList();
			ArrayList<ExpertInListBean> expertList = new ArrayList<ExpertInListBean>();
			for (ContentBean cb : contentList) {
				ExpertInListBean expertItemBean = (ExpertInListBean) cb;
				expertList.add(expertItemBean);
			}
			// Order comes from ExpertInListBean's own compareTo, so the beans must be Comparable.
			Collections.sort(expertList);
			// The strip is cleared here rather than in refreshPage, so a pull-down replaces the
			// strip instead of appending to it.
			expertListInnerLayout.removeAllViews();
			for (int i = 0; i < expertList.size(); i++) {
				final ExpertInListBean expertItemBean = expertList.get(i);
				expertItemLayout = (RelativeLayout) LayoutInflater.from(ExpertList400PageActivity.this).inflate(R.layout.inflater_expert_item, null);
				expertItemLayout.setTag(Integer.valueOf(i));
				ImageView userPhotoIv = (ImageView) expertItemLayout.findViewById(R.id.expert_photo_iv);
				TextView userNameTv = (TextView) expertItemLayout.findViewById(R.id.expert_name_tv);
				TextView userDescTv = (TextView) expertItemLayout.findViewById(R.id.expert_description_tv);
				AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", expertItemBean.getHomeBigPictureUrl()), userPhotoIv, imageLoaderOpts,
						animateFirstListener);
				userNameTv.setText(expertItemBean.getUserName());
				userDescTv.setText(expertItemBean.getCoreCapabilitiesDesc());

				TextView userTipsTv1 = (TextView) expertItemLayout.findViewById(R.id.expert_tip_tv);
				userTipsTv1.setVisibility(View.GONE);

				// Only index 0 has a case, so the strip shows at most the first field as a tag.
				// The tag stays hidden when the list is empty.
				ArrayList<FieldVo> fieldList = (ArrayList<FieldVo>) expertItemBean.getFieldList();
				for (int j = 0; j < fieldList.size(); j++) {
					switch (j) {
					case 0:
						userTipsTv1.setText(fieldList.get(j).getName());
						userTipsTv1.setVisibility(View.VISIBLE);
						break;
					}
				}
				expertListInnerLayout.addView(expertItemLayout);
				// Sends analytics click 41, source 7, then opens the profile screen.
				expertItemLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean(); 
						requestBean.setClickId(41);
						requestBean.setSourceId(7);
						httpClient.sendRepairAnalysis(requestBean);
						String userId = String.valueOf(expertItemBean.getUserId());
						Intent it = new Intent(ExpertList400PageActivity.this, OtherUserActivity2.class);
						// uid and userName are added only when nobody is logged in or the expert
						// is someone else. Example: logged-in uid "15" and expert userId 15 give
						// "15".equals("15"), so the own profile opens with no extras.
						if (AppContent.USER_DETIALS_INFO == null || (AppContent.USER_DETIALS_INFO != null && !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
							it.putExtra("uid", userId);
							it.putExtra("userName", expertItemBean.getUserName());
						}
						startActivity(it);
					}
				});
			}

		}
	}

	@Override
	public void requestNetWorkErr(int errorResponseCode) {
		super.requestNetWorkErr(errorResponseCode);
		pullToRefreshScrollView.onRefreshComplete();
		if (expertLoadingStatus.equals("more")) {
			curPageNo = curPageNo - 1;
		}
		expertLoadingStatus = "wait";
	}

	@Override
	public void responseGetExpertByField(ContentBeanList contentBeanList) {
		super.responseGetExpertByField(contentBeanList);
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null) {
			if (contentBeanList.getContentBeanList().size() > 0) {
				setOrganizationListBean(contentBeanList.getContentBeanList());
				showNoData = false;
				tvNoExpterTips.setVisibility(View.GONE);
			} else {
				showNoData = true;
				tvNoExpterTips.setVisibility(View.VISIBLE);
			}
			pullToRefreshScrollView.onRefreshComplete();
			// Example: totalPage 3. After page 2 the status is "wait", after page 3 it is
			// "noMore", and further pull-ups only end the spinner.
			if (curPageNo < contentBeanList.getTotalPage()) {
				expertLoadingStatus = "wait";
			} else {
				expertLoadingStatus = "noMore";
			}
		} else {
			// A null response shows the tip but neither stops the spinner nor changes the paging
			// status.
			showNoData = true;
			tvNoExpterTips.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inflates one row per bean and appends it to the vertical list. Each row shows the photo,
	 * name, position, agency, description and up to three field tags.
	 */
	public void setOrganizationListBean(ArrayList<ContentBean> contentBeanList) {

		for (int i = 0; i < contentBeanList.size(); i++) {
			final ExpertInListBean expertInListBean = (ExpertInListBean) contentBeanList.get(i);
			RelativeLayout expertListLayout = (RelativeLayout) LayoutInflater.from(ExpertList400PageActivity.this).inflate(
					R.layout.adapter_expert_page_vertical_expert_item, null);
			ImageView userPhotoIv = (ImageView) expertListLayout.findViewById(R.id.user_photo_iv);
			TextView userNameTv = (TextView) expertListLayout.findViewById(R.id.user_name_tv);
			TextView userTitleTv = (TextView) expertListLayout.findViewById(R.id.user_title_tv);
			TextView userCompanyTv = (TextView) expertListLayout.findViewById(R.id.user_company_tv);
			TextView userDescTv = (TextView) expertListLayout.findViewById(R.id.user_description_tv);
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", expertInListBean.getHeadUrl()), userPhotoIv, circlePicOptions, animateFirstListener);
			userNameTv.setText(expertInListBean.getUserName());
			userTitleTv.setText(expertInListBean.getPosition());
			userCompanyTv.setText(expertInListBean.getAgencieName());
			userDescTv.setText(expertInListBean.getCoreCapabilitiesDesc());

			TextView userTipsTv1 = (TextView) expertListLayout.findViewById(R.id.user_tips_1);
			TextView userTipsTv2 = (TextView) expertListLayout.findViewById(R.id.user_tips_2);
			TextView userTipsTv3 = (TextView) expertListLayout.findViewById(R.id.user_tips_3);
			userTipsTv1.setVisibility(View.GONE);
			userTipsTv2.setVisibility(View.GONE);
			userTipsTv3.setVisibility(View.GONE);
			// The switch fills tags 1 to 3 from fields 0 to 2. Fields past the third are ignored,
			// and unused tags stay hidden.
			ArrayList<FieldVo> fieldList = (ArrayList<FieldVo>) expertInListBean.getFieldList();
			for (int j = 0; j < fieldList.size(); j++) {
				switch (j) {
				case 0:
					userTipsTv1.setText(fieldList.get(j).getName());
					userTipsTv1.setVisibility(View.VISIBLE);
					break;
				case 1:
					userTipsTv2.setText(fieldList.get(j).getName());
					userTipsTv2.setVisibility(View.VISIBLE);
					break;
				case 2:
					userTipsTv3.setText(fieldList.get(j).getName());
					userTipsTv3.setVisibility(View.VISIBLE);
					break;
				}
			}
			Button talkToHimBtn = (Button) expertListLayout.findViewById(R.id.talk_to_him_btn);
			// The talk button is hidden on the logged-in user's own row. With nobody logged in its
			// visibility is left as the layout defines it.
			if (AppContent.USER_DETIALS_INFO != null) {
				if (AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals("" + expertInListBean.getUserId())) {
					talkToHimBtn.setVisibility(View.GONE);
				} else {
					talkToHimBtn.setVisibility(View.VISIBLE);
				}
			}
			// The bean rides on the tag so the click can store it in curExpertInListBean for
			// responseMeta.
			talkToHimBtn.setTag(expertInListBean);
			talkToHimBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean(); 
					// Analytics click 42. The check request uses the bean captured by this
					// closure, and the tag is only used to record which expert to open a chat
					// with.
					requestBean.setClickId(42);
					requestBean.setSourceId(7);
					httpClient.sendRepairAnalysis(requestBean);
					curExpertInListBean = (ExpertInListBean) v.getTag();
					httpClient.imSendCheck("1", "" + expertInListBean.getUserId());
				}
			});
			expertVerticalListLayout.addView(expertListLayout);
			// Row click sends analytics click 40 and opens the profile, with the same own-user
			// rule as the recommended strip.
			expertListLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean(); 
					requestBean.setClickId(40);
					requestBean.setSourceId(7);
					httpClient.sendRepairAnalysis(requestBean);
					String userId = String.valueOf(expertInListBean.getUserId());
					Intent it = new Intent(ExpertList400PageActivity.this, OtherUserActivity2.class);
					if (AppContent.USER_DETIALS_INFO == null || (AppContent.USER_DETIALS_INFO != null && !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
						it.putExtra("uid", userId);
						it.putExtra("userName", expertInListBean.getUserName());
					}
					startActivity(it);
				}
			});
		}
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		if (responseCode == 506) {
			if (meta.getState() == 0 && curExpertInListBean != null) {
				Intent intent = new Intent(ExpertList400PageActivity.this, IMChat400Activity.class);
				intent.putExtra("userName", curExpertInListBean.getUserName());
				intent.putExtra("userId", "" + curExpertInListBean.getUserId());
				intent.putExtra("headUrl", curExpertInListBean.getHeadUrl());
				startActivity(intent);
			} else if (meta.getState() == 62) {
				// The cancel callback adds no action of its own.
				new AlertDialogNoTitle(ExpertList400PageActivity.this).seContent(meta.getMessage()).setCancelText("我知道了").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {

					}
				});
			} else if (meta.getState() == 61) {
				showAutherDialog(meta.getMessage());
			}
		}
	}

	/**
	 * Two-button dialog whose confirm goes to AuthenticationActivity when
	 * CheckUserInfoCompletionUtil accepts the current user. Otherwise it opens UserInfoActivity in
	 * "completion" mode with needAuth set.
	 */
	protected void showAutherDialog(String content) {
		new AlertDialogNoTitleDoubleBtnUtil(ExpertList400PageActivity.this).setConfirmBtnText("去认证").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {
					if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
						Intent intent = new Intent(ExpertList400PageActivity.this, AuthenticationActivity.class);
						// uid is only put when user details exist, so with no login the screen
						// opens without it.
						if (AppContent.USER_DETIALS_INFO != null) {

							intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
						}
						startActivity(intent);
					} else {
						Intent intent = new Intent(ExpertList400PageActivity.this, UserInfoActivity.class);
						intent.putExtra("pageType", "completion");
						intent.putExtra("needAuth", true);
						startActivity(intent);
					}
			}
		}).setCancelText("暂不认证").seContent(content).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_list_400_page);
		imageLoaderOpts = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true).cacheOnDisc(true).build();
		circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg).showImageForEmptyUri(R.drawable.user_photo_default_bg)
				.showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(ExpertList400PageActivity.this, 0))).build();
		// If the extras lack "dicFieldsId", Bundle.getString returns null, and that null is what
		// gets sent as the field id.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			dicFieldsId = bundle.getString("dicFieldsId");
		}
		// initView must run first: it assigns gvSelectField, which initSelectFieldData uses, and
		// initExpertList, which the responses need.
		initView();
		initSelectFieldData();
		httpClient.getRecommendExpertList();
		httpClient.getExpertListByField(dicFieldsId, curPageNo, pageSize);
		// Sends analytics click 94, source 7, each time the activity is created.
		YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean(); 
		requestBean.setClickId(94);
		requestBean.setSourceId(7);
		httpClient.sendRepairAnalysis(requestBean);
	}

	/**
	 * Finds and wires the header, the search and back buttons, the field picker toggle and the
	 * expert lists.
	 */
	public void initView() {
		searchIv = (ImageView) findViewById(R.id.expert_search_iv);
		searchIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(ExpertList400PageActivity.this, SearchPageActivity410.class);
				it.putExtra("fromPage", "expertsSearch");
				startActivity(it);
			}
		});
		tvNoExpterTips = (TextView) findViewById(R.id.tv_no_expter_tips);
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_btn);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		fieldTipTv = (TextView) findViewById(R.id.field_tip_tv);
		fieldTipTv.setText("选择领域");
		fieldExbandMoreIv = (ImageView) findViewById(R.id.field_exband_more_iv);
		gvSelectField = (GridView) findViewById(R.id.gv_select_field);
		selectFieldLayout = (RelativeLayout) findViewById(R.id.select_field_layout);
		// Swallows clicks so they don't reach the views behind the field picker
		selectFieldLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		LinearLayout tipSelectLayout = (LinearLayout) findViewById(R.id.tip_select_layout);
		tipSelectLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening the picker hides the empty tip. Closing it shows the tip again only if
				// the last field response had no experts.
				if (selectFieldLayout.getVisibility() == View.GONE) {
					selectFieldLayout.setVisibility(View.VISIBLE);
					tvNoExpterTips.setVisibility(View.GONE);
					fieldExbandMoreIv.setBackgroundResource(R.drawable.ic_up_mine_message);
				} else {
					selectFieldLayout.setVisibility(View.GONE);
					if (showNoData) {
						tvNoExpterTips.setVisibility(View.VISIBLE);
					}
					fieldExbandMoreIv.setBackgroundResource(R.drawable.exband_more_bg);
				}
			}
		});
		initExpertList();
	}

	/**
	 * Builds the preselected "全部" entry with id "0" and requests the field list.
	 * responseGet400UserFieldsInfo later puts this entry at index 0.
	 */
	private void initSelectFieldData() {
		fieldInfo = new FieldInfo();
		fieldInfo.setId("0");
		fieldInfo.setName("全部");
		fieldInfo.setSelected(true);
		httpClient.getExpterFieldInfo();
		gvSelectField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid positions match fieldInfoList indexes because the adapter is built on this
				// same list.
				dicFieldsId = fieldInfoList.get(position).getId();
				// A new field starts over at page 1, with the vertical list cleared before the
				// request.
				curPageNo = 1;
				expertLoadingStatus = "refresh";
				refreshPage();
				httpClient.getExpertListByField(dicFieldsId, curPageNo, pageSize);
				// Position 0 is the "全部" entry, so the header goes back to the default prompt
				// instead of naming a field.
				if (position == 0) {
					fieldTipTv.setText("选择领域");
				} else {
					fieldTipTv.setText(fieldInfoList.get(position).getName());
				}
				selectFieldLayout.setVisibility(View.GONE);
				fieldExbandMoreIv.setBackgroundResource(R.drawable.exband_more_bg);
				// Exactly one entry stays selected. The adapter is told to redraw the highlight.
				for (int i = 0; i < fieldInfoList.size(); i++) {
					if (i == position) {
						fieldInfoList.get(i).setSelected(true);
					} else {
						fieldInfoList.get(i).setSelected(false);
					}
				}
				if (selecetFieldAdapter != null) {
					selecetFieldAdapter.notifyDataSetChanged();
				}

			}
		});
	}

	@Override
	public void responseGet400UserFieldsInfo(FieldBeen fieldBeen) {
		super.responseGetUserFieldsInfo(fieldBeen);
		if (fieldBeen != null) {
			fieldInfoList = fieldBeen.getList();
			if (fieldInfoList != null) {
				fieldInfoList.add(0, fieldInfo);
			}
			if (fieldInfoList != null && fieldInfoList.size() > 0) {
				selecetFieldAdapter = new SelecetField400Adapter(ExpertList400PageActivity.this, fieldInfoList);
				gvSelectField.setAdapter(selecetFieldAdapter);
			}
		}
	}

	/**
	 * Must run before any expert response, because it assigns the scroll view and the two list
	 * containers the callbacks write to.
	 */
	public void initExpertList() {
		expertListInnerLayout = (LinearLayout) findViewById(R.id.expert_hori_inner_list_layout);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.expert_content_scroll_view);
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-down resets to page 1, clears the vertical list and reloads both the
				// recommended strip and the first page.
				curPageNo = 1;
				expertLoadingStatus = "refresh";
				refreshPage();
				httpClient.getRecommendExpertList();
				httpClient.getExpertListByField(dicFieldsId, curPageNo, pageSize);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Only one load-more runs at a time: "more" blocks further pull-ups until the
				// response or error sets the status back.
				if (expertLoadingStatus.equals("wait") && !expertLoadingStatus.equals("noMore")) {
					expertLoadingStatus = "more";
					// Example: after page 1 this requests page 2 with pageSize 10.
					curPageNo = curPageNo + 1;
					httpClient.getExpertListByField(dicFieldsId, curPageNo, pageSize);
				}
				// At the end of the list, the spinner is closed through the handler and a "no more
				// experts" toast is meant to show.
				if (expertLoadingStatus.equals("noMore")) {
					expertLvHandler.sendEmptyMessage(0);
					if (curOrganizationBeanList != null && curOrganizationBeanList.size() > 0) {
						ToastUtil.show(ExpertList400PageActivity.this, "没有更多专家");
					}
				}
			}

		});
		expertVerticalListLayout = (LinearLayout) findViewById(R.id.expert_vertical_list_layout);
	}

	/**
	 * Clears only the vertical list. The horizontal strip is replaced by its own response.
	 */
	public void refreshPage() {
		allOrganizationBeanList.clear();
		expertVerticalListLayout.removeAllViews();
	}

	/**
	 * The list of shown URIs is static and synchronized, so it is shared by all instances. It
	 * grows by one entry per distinct URI and is never cleared.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades in over 500 ms, only on the first successful load of a URI. Failed
					// loads, with a null bitmap, are never recorded.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
