/*
 * Shows a paged, pull-to-refresh grid of products filtered by up to five categories, with a panel
 * of category chips grouped under pinyin initials and a touch index that scrolls that panel.
 * Categories arrive in responseProductFields, are cached as JSON with a timestamp in shared
 * storage, and build the chips, the index letters and the position lists the index handler reads.
 * The static committed lists go into every product request and appear as removable tags; the cur
 * lists hold pending panel edits, copied in on opening and back on confirm. A status string gates
 * pulls and is advanced by responseOrganizationProductList.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.OrganizationProductListAdapter;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.net.beans.request.OrganizationProductListRequestBean;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.AutoLinefeedLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 产品列表页面
 */
public class OrganizationProductListPageActivity extends BaseActivity {

	/**
	 * 选中分类id列表
	 */
	public static ArrayList<Integer> selectedFieldIdList = new ArrayList<Integer>();
	/**
	 * 选中分类名称列表
	 */
	public static ArrayList<String> selectedFieldNameList = new ArrayList<String>();

	/**
	 * 产品分类
	 */
	public static ArrayList<OrganizationProductFieldsResponseBean> productClassfyList = new ArrayList<OrganizationProductFieldsResponseBean>();
	/**
	 * 产品列表请求bean
	 */
	private OrganizationProductListRequestBean organizationProductListRequestBean = new OrganizationProductListRequestBean();
	/**
	 * 结束表格的刷新状态
	 */
	private Handler productListGridViewHandler = new Handler() {
		// Message 0 only ends the pull animation; onPullUpToRefresh sends it when no further page
		// exists, so the pulled indicator is released without a request.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				productListGridView.onRefreshComplete();
				break;
			}
		}
	};

	/**
	 * Merges one page of products into the grid according to the status: "refresh" replaces the
	 * shown list, any other status appends. Afterwards the status becomes "wait" while pages
	 * remain or "noMore" once the last page is in, and the loading dialog shown in onCreate is
	 * dismissed.
	 */
	@Override
	public void responseOrganizationProductList(
			final ContentBeanList contentBeanList) {
		super.responseOrganizationProductList(contentBeanList);
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			// A page-1 reload replaces the shown products, and the adapter's own map is cleared
			// along with them.
			if (productListGridViewStatus.equals("refresh")) {
				curorganizationProductContentList.clear();
				if (organizationProductListAdapter != null) {
					organizationProductListAdapter.clearMap();
				}
			}
			System.out.println("SSSSSSSSSSSSSSSSSS"
					+ curorganizationProductContentList.size());
			curorganizationProductContentList.addAll(contentBeanList
					.getContentBeanList());
			System.out.println("SSSSSSSSSSSSSSSSSS"
					+ curorganizationProductContentList.size());
			// The adapter is created once and given curorganizationProductContentList; later pages
			// change that same list and call notifyDataSetChanged.
			if (organizationProductListAdapter == null) {
				organizationProductListAdapter = new OrganizationProductListAdapter(
						this, curorganizationProductContentList);
				productListGridView.setAdapter(organizationProductListAdapter);
			} else {
				organizationProductListAdapter.notifyDataSetChanged();
			}
			productListGridView.onRefreshComplete();
			// After a load-more the grid is nudged down so the newly added rows come into view; a
			// refresh stays where it is.
			if (!productListGridViewStatus.equals("refresh")) {
				productListGridView.getRefreshableView().smoothScrollBy(100, 10);
			}
			// Worked case: at pageNo 2 of totalPage 3 the status returns to "wait" and a further
			// pull-up may ask for page 3; at pageNo 3 of 3 it becomes "noMore" and pull-up then
			// only ends the animation.
			if (organizationProductListRequestBean.getPageNo() < contentBeanList
					.getTotalPage()) {
				if (!productListGridViewStatus.equals("refresh")) {
					productListGridView.getRefreshableView().smoothScrollBy(
							DensityUtil.dip2px(this, 100), 10);
				}
				productListGridViewStatus = "wait";
			} else {
				productListGridViewStatus = "noMore";
			}
		} else {
			// An empty or null response clears the grid, except on a load-more, where the shown
			// items are kept and the page number is stepped back.
			if (productListGridViewStatus.equals("more")) {
				organizationProductListRequestBean
						.setPageNo(organizationProductListRequestBean.getPageNo() - 1);
			} else {
				curorganizationProductContentList.clear();
				if (organizationProductListAdapter != null) {
					organizationProductListAdapter.clearMap();
					organizationProductListAdapter.notifyDataSetChanged();
				}
			}
			productListGridView.onRefreshComplete();
			// Returning to "wait" lets the next pull retry, including the page number that was
			// just stepped back.
			productListGridViewStatus = "wait";
		}
		loadingDialogUtil.dismiss();
	}
	// 产品刷新状态
	private String productListGridViewStatus = "wait";

	/**
	 * Rebuilds the category panel: the category list, its grouping by initial, the index letters
	 * on the right and one chip per category whose style follows the committed selection. It also
	 * installs the touch listener that drives the index.
	 */
	@Override
	public void responseProductFields(final ContentBeanList contentBeanList) {
		super.responseProductFields(contentBeanList);
		// The timestamp is saved when a response is present. The next request in
		// onCreate sends this value.
		if (contentBeanList != null) {
			long timestamp = contentBeanList.getTimestamp();
			SharedUtil.putString(this, "productclassfytimestamp", timestamp + "");
		}
		// These lists are emptied before rebuilding so their positions line up with the index
		// letters added below.
		productClassifyWordTvList.clear();
		productClassfyList.clear();
		tipsLayoutList.clear();
		pinyinIndexLayout.removeAllViews();
		String json = null;
		// A non-empty response replaces the cached JSON; a null or empty one falls back to the
		// list cached under the same key, so the panel still fills when nothing new arrives.
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
				OrganizationProductFieldsResponseBean contentBean = (OrganizationProductFieldsResponseBean) contentBeanList
						.getContentBeanList().get(i);
				productClassfyList.add(contentBean);
			}
			json = gson.toJson(productClassfyList);
			SharedUtil.putString(this, "productclassfyListJson1", json);
		} else {
			String shareData = SharedUtil.getShareData(this,
					"productclassfyListJson1");
			ArrayList<OrganizationProductFieldsResponseBean> fromJson = gson
					.fromJson(
							shareData,
							new TypeToken<ArrayList<OrganizationProductFieldsResponseBean>>() {
							}.getType());
			// Gson gives null when nothing has been cached yet, and the panel then stays empty.
			if (fromJson != null) {
				productClassfyList.addAll(fromJson);
			}
		}
		// Entries sharing an initial are ordered by full pinyin, and "#" entries come after
		// lettered ones, so each group built below is already in display order.
		Collections.sort(productClassfyList, new PinyinComparator());
		// Groups categories under getAlpha's key, one of "A" to "Z" or "#". Example: a word
		// beginning with a Latin b lands in "B", one beginning with a digit in "#".
		for (OrganizationProductFieldsResponseBean origanizationProductField : productClassfyList) {
			ArrayList<OrganizationProductFieldsResponseBean> mapList = productClassfyMap
					.get(getAlpha(origanizationProductField.getFieldsWord()));
			if (mapList == null) {
				mapList = new ArrayList<OrganizationProductFieldsResponseBean>();
			}
			mapList.add(origanizationProductField);
			String keyWord = getAlpha(origanizationProductField.getFieldsWord());
			productClassfyMap.put(keyWord, mapList);
		}
		// Walking the fixed 27-key array instead of the map keeps sections in alphabet order and
		// skips letters without categories, so index child i, productClassifyWordList entry i and
		// productClassifyWordTvList entry i all refer to the same section.
		String[] pinyinIndex2 = pinyinIndex;
		int length = pinyinIndex2.length;
		for (int i = 0; i < length; i++) {
			String strIndex = pinyinIndex2[i];
			ArrayList<OrganizationProductFieldsResponseBean> organizationProductFieldsResponseBeanList = productClassfyMap
					.get(strIndex);
			if (organizationProductFieldsResponseBeanList == null
					|| organizationProductFieldsResponseBeanList.size() <= 0) {
				continue;
			}
			productClassifyWordList.add(strIndex);
			TextView strIndexTv = new TextView(this);
			// Each index letter is exactly rightPinyinPerHeight tall; the touch handler divides a
			// local y by that height to know which letter is under the finger.
			LinearLayout.LayoutParams strIndexTvParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, rightPinyinPerHeight);
			strIndexTv.setGravity(Gravity.RIGHT);
			strIndexTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			strIndexTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
			strIndexTv.setText(strIndex);
			strIndexTv.setLayoutParams(strIndexTvParams);
			pinyinIndexLayout.addView(strIndexTv);
			// One inflated layout per section holds the letter heading and a wrapping row of
			// chips; its measured height is what message 1 sums when scrolling the panel.
			RelativeLayout oneWordLayout = (RelativeLayout) LayoutInflater
					.from(this).inflate(
							R.layout.inflater_product_classify_pinyin_layout,
							null);
			TextView pinyinTv = (TextView) oneWordLayout
					.findViewById(R.id.product_list_classify_pinyin_tv);
			pinyinTv.setText(strIndex);
			productClassifyWordTvList.add(oneWordLayout);
			AutoLinefeedLayout tipsLayout = (AutoLinefeedLayout) oneWordLayout
					.findViewById(R.id.product_list_classify_tips_layout);
			tipsLayout.setInnerHoriGap(DensityUtil.dip2px(this, 17.3f));
			tipsLayout.setMyLineSpacing(DensityUtil.dip2px(this, 42.3f));
			// Kept so opening, clearing and restyling the panel can reach every chip without
			// rebuilding it.
			tipsLayoutList.add(tipsLayout);
			for (final OrganizationProductFieldsResponseBean origanizationProductField : organizationProductFieldsResponseBeanList) {
				final RelativeLayout organizationClassifyTipsItem = (RelativeLayout) LayoutInflater
						.from(this).inflate(R.layout.organization_classify_tips_item,
								null);
				// The tag carries the category bean; initSelectClassify reads it back to decide
				// each chip's style.
				organizationClassifyTipsItem.setTag(origanizationProductField);
				final RelativeLayout organizationClassifyInnerLayout = (RelativeLayout) organizationClassifyTipsItem
						.findViewById(R.id.origanization_product_tips_inner_layout);
				final TextView tipTv = (TextView) organizationClassifyTipsItem
						.findViewById(R.id.origanization_product_tips_tv);
				tipTv.setText(origanizationProductField.getFieldsWord());
				TextView countTv = (TextView) organizationClassifyTipsItem
						.findViewById(R.id.organization_product_tips_count_tv);
				countTv.setText(origanizationProductField.getProdCount() + "");
				final ImageView deleteIv = (ImageView) organizationClassifyTipsItem
						.findViewById(R.id.origanization_product_tips_delete_iv);
				// Initial style follows the committed selection: a selected chip gets the blue
				// stroke, blue text, the delete icon and a 34dp height, an unselected one the
				// shadow background and 39dp.
				if (selectedFieldIdList.contains((int) origanizationProductField
						.getFieldsId())) {
					organizationClassifyInnerLayout
							.setBackgroundResource(R.drawable.shap_stoke_blue_2);
					tipTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
					deleteIv.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
							.getLayoutParams();
					layoutParams.height = DensityUtil.dip2px(this, 34);
					organizationClassifyInnerLayout.setLayoutParams(layoutParams);
				}else{
					organizationClassifyInnerLayout
							.setBackgroundResource(R.drawable.ic_shadow_620_bg);
					deleteIv.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
							.getLayoutParams();
					layoutParams.height = DensityUtil.dip2px(this, 39);
					organizationClassifyInnerLayout.setLayoutParams(layoutParams);
				}
				organizationClassifyTipsItem
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Toggles the category in the pending selection only; the product
								// list is not reloaded until the confirm button commits it.
								if (!curSelectedFieldIdList
										.contains((int) (origanizationProductField
												.getFieldsId()))) {
									// At most five categories may be pending, so a sixth click
									// shows a toast and changes nothing. Each accepted addition
									// also reports a ProductClassification event.
									if (curSelectedFieldIdList.size() < 5) {
										curSelectedFieldIdList
												.add((int) (origanizationProductField
														.getFieldsId()));
										curSelectedFieldNameList
												.add(origanizationProductField.getFieldsWord());
										Map<String, Object> customMap = new HashMap<String, Object>();
										customMap.put(
												"NavigationName",
												origanizationProductField
														.getFieldsWord());
										customMap
												.put("ProductClassificationLocation",
														"产品列表页的产品分类界面");
										LorvatecMonitorAgent
												.getInstance()
												.eventInfo(
														OrganizationProductListPageActivity.this,
														"ProductClassification",
														customMap);
										organizationClassifyInnerLayout
												.setBackgroundResource(R.drawable.shap_stoke_blue_2);
										RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
												.getLayoutParams();
										layoutParams.height = DensityUtil
												.dip2px(OrganizationProductListPageActivity.this,
														34);
										organizationClassifyInnerLayout
												.setLayoutParams(layoutParams);
										tipTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
										deleteIv.setVisibility(View.VISIBLE);
									} else {
										ToastUtil.show(
												OrganizationProductListPageActivity.this,
												"最多可同时筛选5个分类");
									}
								} else {
									// new Integer makes this remove(Object), removing the id by
									// value; a plain int would be taken as a list index.
									curSelectedFieldIdList
											.remove(new Integer((int) (origanizationProductField
													.getFieldsId())));
									curSelectedFieldNameList
											.remove(origanizationProductField.getFieldsWord());
									organizationClassifyInnerLayout
											.setBackgroundResource(R.drawable.ic_shadow_620_bg);
									tipTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
									deleteIv.setVisibility(View.GONE);
									RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
											.getLayoutParams();
									layoutParams.height = DensityUtil.dip2px(
											OrganizationProductListPageActivity.this,
											39);
									organizationClassifyInnerLayout
											.setLayoutParams(layoutParams);
								}
								// The clear button and the count turn blue and larger while
								// anything is pending, and grey and smaller at zero.
								if (curSelectedFieldIdList.size() > 0) {
									productListClassifyClearTv
											.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
									productListClassifySelectedCountTv
											.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
									productListClassifySelectedCountTv
											.setTextSize(17);
								} else {
									productListClassifyClearTv
											.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
									productListClassifySelectedCountTv
											.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
									productListClassifySelectedCountTv
											.setTextSize(15);
								}
								productListClassifySelectedCountTv
										.setText(curSelectedFieldIdList.size()
												+ "");
							}
						});
				tipsLayout.addView(organizationClassifyTipsItem);
			}
			pinyinLayout.addView(oneWordLayout);
		}
		// Height used by the letters actually shown: with 10 sections at 52px each this is 520px.
		hasPinyinTotalHeight = pinyinIndexLayout.getChildCount()
				* rightPinyinPerHeight;
		// Index touches become handler messages: down and move place the floating letter tag, up
		// scrolls the panel and hides the tag. Returning true consumes the down event, which is
		// what lets the move and up events reach this listener.
		pinyinIndexLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Screen y is moved into the coordinates of positionTop and positionBottom by the
				// same status bar and 100dp subtraction message 99 uses, then clamped so the tag
				// cannot leave the letter column. Until message 99 has run both bounds are zero,
				// pinning curY at zero.
				int curY = (int) event.getRawY() - AppParams.STATUS_BAR_HEIGHT
						- DensityUtil.dip2px(OrganizationProductListPageActivity.this, 100);
				if (curY < positionTop[1]) {
					curY = positionTop[1];
				} else if (curY > positionBottom[1]) {
					curY = positionBottom[1];
				}
				// Point x carries the y local to the index, used to pick the letter, while y
				// carries the clamped position used for the tag's top margin.
				Point p = new Point((int) event.getY(), curY);
				System.out.println("YYYYYYYYY:" + curY);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					movePinyinTagHandler.sendMessage(movePinyinTagHandler
							.obtainMessage(0, p));
					break;
				case MotionEvent.ACTION_UP:
					movePinyinTagHandler.sendMessage(movePinyinTagHandler
							.obtainMessage(1, p));
					break;
				case MotionEvent.ACTION_MOVE:
					movePinyinTagHandler.sendMessage(movePinyinTagHandler
							.obtainMessage(0, p));
					break;
				default:
					break;
				}
				return true;
			}
		});
	}

	/**
	 * Created in onCreate before the requests there are sent, and used by responseProductFields to
	 * write and read the cached category JSON.
	 */
	private Gson gson;

	/**
	 * Order matters: static selections left from an earlier instance are cleared, initView binds
	 * the views before anything touches them, then categories are requested with the saved
	 * timestamp, or 1 when none is saved, and products for page 1, ten per page, filtered by any
	 * category passed in the extras.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organization_product_list_page);
		gson = new Gson();
		loadingDialogUtil = new LoadingDialogUtil(this);
		loadingDialogUtil.show();
		String curSelectFieldId = "";
		String curSelectFieldName = "";
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			curSelectFieldId = bundle.getString("productFieldId");
			curSelectFieldName = bundle.getString("productFieldName");
		}
		selectedFieldIdList.clear();
		selectedFieldNameList.clear();
		productClassfyList.clear();
		initView();
		savedTimeStamp = SharedUtil.getString(this, "productclassfytimestamp",
				"");
		if (TextUtils.isEmpty(savedTimeStamp)) {
			// 未保存时间戳
			httpClient.getProductFields(1l);
		} else {
			// 保存的时间戳
			httpClient.getProductFields(Long.valueOf(savedTimeStamp));
		}
		// 初始化产品列表请求分页参数
		organizationProductListRequestBean.setPageNo(1);
		organizationProductListRequestBean.setPageSize(10);
		if (curSelectFieldName != null && !curSelectFieldName.equals("")) {
			// 已经选中的分类名称列表
			selectedFieldNameList.add(curSelectFieldName);
		}
		// An id passed in the extras must be a decimal integer string, else Integer.valueOf
		// throws; it becomes the committed category and is shown as a removable tag.
		if (curSelectFieldId != null && !curSelectFieldId.equals("")) {
			// 已经选中的分类id列表
			selectedFieldIdList.add(Integer.valueOf(curSelectFieldId));
			// 将选中分类id列表设置到请求参数中
			organizationProductListRequestBean.setFieldIds(selectedFieldIdList);
			// 将选中的分类名称显示到选中分类标签上
			for (int i = 0; i < selectedFieldNameList.size(); i++) {
				// Tags made here and after confirm come from organization_classify_tips_item2 and
				// carry the field id as their tag, which the click handler uses to find the
				// category.
				RelativeLayout organizationClassifyTipsItem = (RelativeLayout) LayoutInflater
						.from(this).inflate(R.layout.organization_classify_tips_item2, null);
				RelativeLayout organizationClassifyInnerLayout = (RelativeLayout) organizationClassifyTipsItem
						.findViewById(R.id.origanization_product_tips_inner_layout);
				TextView tipTv = (TextView) organizationClassifyTipsItem
						.findViewById(R.id.origanization_product_tips_tv);
				tipTv.setText(selectedFieldNameList.get(i));
				organizationClassifyInnerLayout.setBackgroundResource(R.drawable.ic_shadow_620_bg);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
						.getLayoutParams();
				layoutParams.height = DensityUtil.dip2px(this, 39);
				organizationClassifyInnerLayout.setLayoutParams(layoutParams);
				selectedClassifyLayout.addView(organizationClassifyTipsItem);
				organizationClassifyTipsItem.setTag(selectedFieldIdList.get(i));
				organizationClassifyTipsItem
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// canremoveTag turns further tag clicks into no-ops until a
								// background thread sets it back one second after a removal, so
								// quick taps cannot start several reloads at once.
								if (canremoveTag) {
									canremoveTag = false;
									int fieldId = (Integer) v.getTag();
									// The bean supplies the id and name to remove by value; it is
									// null when categories have not loaded or no longer contain
									// that id.
									final OrganizationProductFieldsResponseBean responseBean = getProductClassifyResponseBeanById(fieldId);
									if (responseBean != null) {
										selectedFieldIdList
												.remove(new Integer((int) (responseBean
														.getFieldsId())));
										selectedFieldNameList
												.remove(responseBean.getFieldsWord());
									}
									selectedClassifyLayout.removeView(v);
									if (selectedFieldIdList.size() <= 0) {
										selectedClassifyLayout
												.setVisibility(View.GONE);
									}
									// The search hint names the category only while exactly one is
									// committed.
									if (selectedFieldNameList.size() == 1) {
										productListSearchTipTv.setText("搜索"
												+ selectedFieldNameList.get(0)
												+ "下的产品");
									} else {
										productListSearchTipTv
												.setText("搜索您需要的产品");
									}
									String pageTitleStr = "";
									int i = 0;
									for (String selectedFieldNameStr : selectedFieldNameList) {
										if (i>=2) {
											pageTitleStr = pageTitleStr.substring(0, pageTitleStr.length()-1);
											pageTitleStr = pageTitleStr + "...";
											break;
										}
										pageTitleStr = pageTitleStr + selectedFieldNameStr + "，";
										i++;
									}
									if (!pageTitleStr.equals("")) {
										pageTitleStr = pageTitleStr.substring(0, pageTitleStr.length()-1);
									}
									// The remaining selection is reloaded from page 1 as a
									// refresh, so its response replaces the grid.
									productListGridViewStatus = "refresh";
									organizationProductListRequestBean
											.setPageNo(1);
									organizationProductListRequestBean
											.setFieldIds(selectedFieldIdList);
									httpClient
											.getOrganizationProductList(organizationProductListRequestBean);
									new Thread() {
										public void run () {
											try {
												sleep(1000);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											canremoveTag = true;
										};
									}.start();
								}
							}
						});
			}
			selectedClassifyLayout.setVisibility(View.VISIBLE);
		} else {
			selectedClassifyLayout.setVisibility(View.GONE);
		}
		if (selectedFieldNameList.size() == 1) {
			productListSearchTipTv.setText("搜索"
					+ selectedFieldNameList.get(0) + "下的产品");
		} else {
			productListSearchTipTv.setText("搜索您需要的产品");
		}
		httpClient.getOrganizationProductList(organizationProductListRequestBean);
	}

	/**
	 * Linear search of the loaded categories, comparing each bean's id with the given int; returns
	 * null when no match exists, including before categories have loaded.
	 */
	public OrganizationProductFieldsResponseBean getProductClassifyResponseBeanById(
			int fieldId) {
		OrganizationProductFieldsResponseBean responseBean;
		for (int i = 0; i < productClassfyList.size(); i++) {
			responseBean = productClassfyList.get(i);
			if (responseBean.getFieldsId() == fieldId) {
				return responseBean;
			}
		}
		return null;
	}

	/**
	 * 搜索提示TextView
	 */
	private TextView productListSearchTipTv;

	private int classifyItemWidth;

	/**
	 * 产品标题
	 */
	private TextView titleTv;

	/**
	 * 产品列表适配器
	 */
	private OrganizationProductListAdapter organizationProductListAdapter;

	/**
	 * 当前展示的产品列表
	 */
	private ArrayList<ContentBean> curorganizationProductContentList = new ArrayList<ContentBean>();

	/**
	 * 当前选中分类id
	 */
	private ArrayList<Integer> curSelectedFieldIdList = new ArrayList<Integer>();
	/**
	 * 当前选中分类名称
	 */
	private ArrayList<String> curSelectedFieldNameList = new ArrayList<String>();

	/**
	 * Binds views and listeners and derives the index sizes; responseProductFields relies on
	 * rightPinyinPerHeight set here, so onCreate calls this before any request goes out.
	 */
	@SuppressLint("InflateParams")
	public void initView() {
		productListSearchTipTv = (TextView) findViewById(R.id.product_list_search_tip_tv);
		selectedClassifyLayout = (AutoLinefeedLayout) findViewById(R.id.product_list_selected_classify_tips_layout);
		selectedClassifyLayout.setInnerHoriGap(DensityUtil.dip2px(this, 10));
		selectedClassifyLayout.setMyLineSpacing(DensityUtil
				.dip2px(this, 42.3f));
		productClassifyScrollView = (ScrollView) findViewById(R.id.product_list_classify_tips_scroll_view);
		pinyinIndexTagTv = (TextView) findViewById(R.id.pinyin_index_tag_tv);
		pinyinIndexLayout = (LinearLayout) findViewById(R.id.pinyin_select_layout);
		// The index column gets the screen height less the status bar and 142.9dp, split into 27
		// equal rows for A to Z and "#". Example: a 1920px screen, a 72px status bar and 429px for
		// the margin leave 1419px, and 1419 / 27 gives 52px per letter by integer division.
		rightPinyinTotalHeight = AppParams.SCREEN_HEIGHT
				- AppParams.STATUS_BAR_HEIGHT - DensityUtil.dip2px(this, 142.9f);
		rightPinyinPerHeight = rightPinyinTotalHeight / 27;
		pinyinLayout = (LinearLayout) findViewById(R.id.product_list_classify_tips_pinyin_layout);
		classifyItemWidth = (AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this,
				28.8f)) / 3;
		titleTv = (TextView) findViewById(R.id.page_name_txt);
		RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
		backBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		productSearchListBgLayout = (RelativeLayout) findViewById(R.id.product_list_search_bg_layout);
		// Reports a Searchbox event, then opens the search page with fromPage set to
		// productSearch.
		productSearchListBgLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Map<String, Object> customMap = new HashMap<String, Object>();
						customMap.put("SearchboxLocation", "产品列表页搜索");
						LorvatecMonitorAgent.getInstance().eventInfo(
								OrganizationProductListPageActivity.this,
								"Searchbox", customMap);
						Intent it = new Intent(
								OrganizationProductListPageActivity.this,
								SearchPageActivity410.class);
						it.putExtra("fromPage", "productSearch");
						startActivity(it);
					}
				});
		productListGridView = (PullToRefreshGridView) findViewById(R.id.product_list_pull_refresh_grid);
		productListGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Pull-down works from "wait" or "noMore" and restarts at page 1; while
						// another request is running it is ignored, and the indicator stays until
						// that response ends it.
						if (productListGridViewStatus.equals("wait")
								|| productListGridViewStatus.equals("noMore")) {
							productListGridViewStatus = "refresh";
							organizationProductListRequestBean.setPageNo(1);
							httpClient
									.getOrganizationProductList(organizationProductListRequestBean);
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Pull-up requests only from "wait"; the page is bumped first and the
						// response steps it back if that page comes back empty.
						if (productListGridViewStatus.equals("wait")
								&& !productListGridViewStatus.equals("noMore")) {
							productListGridViewStatus = "more";
							organizationProductListRequestBean
									.setPageNo(organizationProductListRequestBean
											.getPageNo() + 1);
							httpClient
									.getOrganizationProductList(organizationProductListRequestBean);
						}
						// With no more pages, completion is posted through the handler, so it runs
						// after this listener has returned instead of inside it.
						if (productListGridViewStatus.equals("noMore")) {
							productListGridViewHandler.sendEmptyMessage(0);
						}
					}
				});
		productListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Map<String, Object> customMap = new HashMap<String, Object>();
				customMap.put("ProductLocation", "产品列表页");
				LorvatecMonitorAgent.getInstance().eventInfo(
						OrganizationProductListPageActivity.this,
						"ClickProduct", customMap);
				Intent it = new Intent(
						OrganizationProductListPageActivity.this,
						OrganizationProductDetailPageActivity.class);
				// position indexes curorganizationProductContentList, the list the adapter was
				// given; each item is cast to OrganizationProductDetailResponseBean and its
				// productId passed to the detail page.
				it.putExtra(
						"productId",
						((OrganizationProductDetailResponseBean) curorganizationProductContentList.get(position))
								.getProductId());
				startActivity(it);
			}
		});
		productListClassifyTipsOuterLayout = (RelativeLayout) findViewById(R.id.product_list_classify_tips_outer_layout);
		productClassifyLayout = (RelativeLayout) findViewById(R.id.product_classify_btn_layout);
		productClassifyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening restyles the chips from the committed selection, copies committed into
				// the pending lists and sends message 99 to measure the index. Closing without
				// confirm only hides the panel; the pending edits are overwritten on the next
				// opening.
				if (productListClassifyTipsOuterLayout.getVisibility() == View.GONE) {
					LorvatecMonitorAgent.getInstance().eventInfo(
							OrganizationProductListPageActivity.this,
							"ProductListPageProductClassificationButton", null);
					initSelectClassify();
					curSelectedFieldIdList.clear();
					curSelectedFieldIdList.addAll(selectedFieldIdList);
					curSelectedFieldNameList.clear();
					curSelectedFieldNameList.addAll(selectedFieldNameList);
					if (curSelectedFieldIdList.size() > 0) {
						productListClassifyClearTv
								.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
						productListClassifySelectedCountTv
								.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
						productListClassifySelectedCountTv.setTextSize(17);
					} else {
						productListClassifyClearTv
								.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
						productListClassifySelectedCountTv
								.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
						productListClassifySelectedCountTv.setTextSize(15);
					}
					productListClassifyTipsOuterLayout
							.setVisibility(View.VISIBLE);
					productClassifyArrowIv
							.setBackgroundResource(R.drawable.product_classify_arrow_up_iv);
					movePinyinTagHandler.sendEmptyMessage(99);
				} else {
					productListClassifyTipsOuterLayout
							.setVisibility(View.GONE);
					productClassifyArrowIv
							.setBackgroundResource(R.drawable.product_classify_arrow_down_iv);
				}
			}
		});
		productClassifyArrowIv = (ImageView) findViewById(R.id.product_classify_arrow_iv);
		productListClassifySelectedCountTv = (TextView) findViewById(R.id.product_list_classify_tips_tv2);
		productListClassifyClearTv = (TextView) findViewById(R.id.product_list_classify_tip_clear_tv);
		productListClassifyClearTv
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clears only the pending selection and returns every chip to the
						// unselected style; the committed selection and the grid stay as they are
						// until confirm. Nothing happens when nothing is pending.
						if (curSelectedFieldIdList.size() > 0) {
							productListClassifyClearTv
									.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
							productListClassifySelectedCountTv
									.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
							productListClassifySelectedCountTv.setText("0");
							productListClassifySelectedCountTv.setTextSize(15);
							curSelectedFieldIdList.clear();
							curSelectedFieldNameList.clear();
							for (AutoLinefeedLayout tipLayout : tipsLayoutList) {
								for (int i = 0; i < tipLayout.getChildCount(); i++) {
									final RelativeLayout organizationClassifyTipsItem = (RelativeLayout) tipLayout
											.getChildAt(i);
									final RelativeLayout organizationClassifyInnerLayout = (RelativeLayout) organizationClassifyTipsItem
											.findViewById(R.id.origanization_product_tips_inner_layout);
									final TextView tipTv = (TextView) organizationClassifyTipsItem
											.findViewById(R.id.origanization_product_tips_tv);
									organizationClassifyInnerLayout
											.setBackgroundResource(R.drawable.ic_shadow_620_bg);
									RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
											.getLayoutParams();
									layoutParams.height = DensityUtil
											.dip2px(OrganizationProductListPageActivity.this,
													39);
									organizationClassifyInnerLayout
											.setLayoutParams(layoutParams);
									tipTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
									final ImageView deleteIv = (ImageView) organizationClassifyTipsItem
											.findViewById(R.id.origanization_product_tips_delete_iv);
									deleteIv.setVisibility(View.GONE);
								}
							}
						}
					}
				});
		productListClassifyConfirmLayout = (RelativeLayout) findViewById(R.id.product_list_classify_confirm_layout);
		productListClassifyConfirmLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The id lists are compared as sets by mutual containsAll, ignoring order,
						// so committed [3, 7] and pending [7, 3] count as unchanged and only close
						// the panel.
						if (!(selectedFieldIdList
								.containsAll(curSelectedFieldIdList) && curSelectedFieldIdList
								.containsAll(selectedFieldIdList))) {
							LorvatecMonitorAgent.getInstance().eventInfo(
									OrganizationProductListPageActivity.this,
									"FinishButton", null);
							// A changed selection is copied into the committed lists, the tag row
							// is rebuilt from scratch, page 1 is reloaded as a refresh and the
							// panel closes.
							selectedFieldIdList.clear();
							selectedFieldIdList.addAll(curSelectedFieldIdList);
							selectedFieldNameList.clear();
							selectedFieldNameList
									.addAll(curSelectedFieldNameList);
							selectedClassifyLayout.removeAllViews();
							if (selectedFieldNameList.size() == 0) {
								selectedClassifyLayout
										.setVisibility(View.GONE);
							} else {
								selectedClassifyLayout
										.setVisibility(View.VISIBLE);
							}
							// Each tag pairs name i with id i, which relies on the chip handler
							// adding and removing ids and names together.
							for (int i = 0; i < selectedFieldNameList.size(); i++) {
								final RelativeLayout organizationClassifyTipsItem = (RelativeLayout) LayoutInflater
										.from(OrganizationProductListPageActivity.this).inflate(
												R.layout.organization_classify_tips_item2, null);
								final RelativeLayout organizationClassifyInnerLayout = (RelativeLayout) organizationClassifyTipsItem
										.findViewById(R.id.origanization_product_tips_inner_layout);
								final TextView tipTv = (TextView) organizationClassifyTipsItem
										.findViewById(R.id.origanization_product_tips_tv);
								tipTv.setText(selectedFieldNameList.get(i));
								organizationClassifyInnerLayout
										.setBackgroundResource(R.drawable.ic_shadow_620_bg);
								RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
										.getLayoutParams();
								layoutParams.height = DensityUtil
										.dip2px(OrganizationProductListPageActivity.this,
												39);
								organizationClassifyInnerLayout
										.setLayoutParams(layoutParams);
								selectedClassifyLayout
										.addView(organizationClassifyTipsItem);
								organizationClassifyTipsItem
										.setTag(selectedFieldIdList.get(i));
								organizationClassifyTipsItem
										.setOnClickListener(new View.OnClickListener() {
											// Same removal behaviour as the tags made in onCreate,
											// sharing the canremoveTag guard with them.
											@Override
											public void onClick(View v) {
												if (canremoveTag) {
													canremoveTag = false;
													int fieldId = (Integer) v
															.getTag();
													final OrganizationProductFieldsResponseBean responseBean = getProductClassifyResponseBeanById(fieldId);
													if (responseBean != null) {
														selectedFieldIdList
																.remove(new Integer(
																		(int) (responseBean
																				.getFieldsId())));
														selectedFieldNameList
																.remove(responseBean
																		.getFieldsWord());
													}
													selectedClassifyLayout
															.removeView(v);
													if (selectedFieldIdList
															.size() <= 0) {
														selectedClassifyLayout
																.setVisibility(View.GONE);
													}
													if (selectedFieldNameList.size() == 1) {
														productListSearchTipTv
																.setText("搜索"
																		+ selectedFieldNameList
																				.get(0)
																		+ "下的产品");
													} else {
														productListSearchTipTv
																.setText("搜索您需要的产品");
													}
													String pageTitleStr = "";
													int i = 0;
													for (String selectedFieldNameStr : selectedFieldNameList) {
														if (i>=2) {
															pageTitleStr = pageTitleStr.substring(0, pageTitleStr.length()-1);
															pageTitleStr = pageTitleStr + "...";
															break;
														}
														pageTitleStr = pageTitleStr + selectedFieldNameStr + "，";
														i++;
													}
													if (!pageTitleStr.equals("")) {
														pageTitleStr = pageTitleStr.substring(0, pageTitleStr.length()-1);
													}
													productListGridViewStatus = "refresh";
													organizationProductListRequestBean
															.setPageNo(1);
													organizationProductListRequestBean
															.setFieldIds(selectedFieldIdList);
													httpClient
															.getOrganizationProductList(organizationProductListRequestBean);
													new Thread() {
														public void run () {
															try {
																sleep(1000);
															} catch (InterruptedException e) {
																e.printStackTrace();
															}
															canremoveTag = true;
														};
													}.start();
												}
											}
										});
							}
							String pageTitleStr = "";
							int j = 0;
							for (String selectedFieldNameStr : selectedFieldNameList) {
								if (j>=2) {
									pageTitleStr = pageTitleStr.substring(0, pageTitleStr.length()-1);
									pageTitleStr = pageTitleStr + "...";
									break;
								}
								pageTitleStr = pageTitleStr + selectedFieldNameStr + "，";
								j++;
							}
							if (!pageTitleStr.equals("")) {
								pageTitleStr = pageTitleStr.substring(0, pageTitleStr.length()-1);
							}
							productListGridViewStatus = "refresh";
							organizationProductListRequestBean.setPageNo(1);
							organizationProductListRequestBean
									.setFieldIds(selectedFieldIdList);
							httpClient
									.getOrganizationProductList(organizationProductListRequestBean);
							productListClassifyTipsOuterLayout
									.setVisibility(View.GONE);
							productClassifyArrowIv
									.setBackgroundResource(R.drawable.product_classify_arrow_down_iv);
							if (selectedFieldNameList.size() == 1) {
								productListSearchTipTv.setText("搜索"
										+ selectedFieldNameList.get(0) + "下的产品");
							} else {
								productListSearchTipTv.setText("搜索您需要的产品");
							}
							// Returning skips the close steps below, which serve the unchanged
							// case; this branch has already closed the panel.
							return;
						}
						productListClassifyTipsOuterLayout
								.setVisibility(View.GONE);
						productClassifyArrowIv
								.setBackgroundResource(R.drawable.product_classify_arrow_down_iv);
					}
				});
	}

	/**
	 * 初始化需要选中的分类，以及当前选中的分类数量
	 */
	@SuppressLint("SetTextI18n")
	private void initSelectClassify() {
		int selectedCount = 0;
		for (AutoLinefeedLayout tipLayout : tipsLayoutList) {
			for (int i = 0; i < tipLayout.getChildCount(); i++) {
				RelativeLayout itemLayout = (RelativeLayout) tipLayout
						.getChildAt(i);
				System.out.println("init i");
				OrganizationProductFieldsResponseBean origanizationProductField = (OrganizationProductFieldsResponseBean) itemLayout
						.getTag();
				RelativeLayout organizationClassifyInnerLayout = (RelativeLayout) itemLayout
						.findViewById(R.id.origanization_product_tips_inner_layout);
				TextView tipTv = (TextView) itemLayout
						.findViewById(R.id.origanization_product_tips_tv);
				ImageView tipDeleteIv = (ImageView) itemLayout
						.findViewById(R.id.origanization_product_tips_delete_iv);
				// Uses the same selected and unselected styles the chips were built with, so
				// reopening shows the committed selection and drops edits left from a panel closed
				// without confirm.
				if (selectedFieldIdList
						.contains((int) origanizationProductField
								.getFieldsId())) {
					// 选中数量加一
					selectedCount++;
					organizationClassifyInnerLayout
							.setBackgroundResource(R.drawable.shap_stoke_blue_2);
					tipTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
					tipDeleteIv.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
							.getLayoutParams();
					layoutParams.height = DensityUtil.dip2px(this, 34);
					organizationClassifyInnerLayout.setLayoutParams(layoutParams);
				} else {
					organizationClassifyInnerLayout
							.setBackgroundResource(R.drawable.ic_shadow_620_bg);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout
							.getLayoutParams();
					layoutParams.height = DensityUtil.dip2px(this, 39);
					organizationClassifyInnerLayout.setLayoutParams(layoutParams);
					tipTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
					tipDeleteIv.setVisibility(View.GONE);
				}
			}
			// The count shown is the committed size, set once per section inside the outer loop;
			// with no sections loaded it is not set here.
			productListClassifySelectedCountTv.setText(selectedFieldIdList
					.size() + "");
			if (curSelectedFieldIdList.size() > 0) {
				productListClassifySelectedCountTv.setTextSize(17);
				productListClassifySelectedCountTv
						.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
				productListClassifyClearTv
						.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
			} else {
				productListClassifySelectedCountTv.setTextSize(15);
				productListClassifyClearTv
						.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
				productListClassifySelectedCountTv
						.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start and end events use the same page name, so each visible period of the page is
		// reported as one view.
		LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewProductListPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewProductListPage",
				null, null);
	}

	private LinearLayout pinyinLayout;

	private ImageView productClassifyArrowIv;

	private int rightPinyinTotalHeight;

	private int hasPinyinTotalHeight;

	private TextView productListClassifySelectedCountTv;

	private TextView productListClassifyClearTv;

	private RelativeLayout productListClassifyTipsOuterLayout;

	private ScrollView productClassifyScrollView;

	private PullToRefreshGridView productListGridView;

	private TextView pinyinIndexTagTv;

	private LinearLayout pinyinIndexLayout;

	private RelativeLayout productClassifyLayout;

	private RelativeLayout productListClassifyConfirmLayout;

	private AutoLinefeedLayout selectedClassifyLayout;

	/**
	 * Height in px of one index letter, set in initView; the letter views and the touch-to-letter
	 * division both use it.
	 */
	private int rightPinyinPerHeight;

	private LoadingDialogUtil loadingDialogUtil;

	private String savedTimeStamp;

	private RelativeLayout productSearchListBgLayout;

	/** 按拼音首字母分组的分类列表 */
	private HashMap<String, ArrayList<OrganizationProductFieldsResponseBean>> productClassfyMap = new HashMap<String, ArrayList<OrganizationProductFieldsResponseBean>>();
	/**
	 * Initials that have a section, in index order; message 0 maps a touch position to one of
	 * these.
	 */
	private ArrayList<String> productClassifyWordList = new ArrayList<String>();
	/** 存储添加到tips layout的分类词，用于滑动滑块时左侧滚动位置的计算 */
	private ArrayList<RelativeLayout> productClassifyWordTvList = new ArrayList<RelativeLayout>();
	private ArrayList<Integer> productClassifyPositionList = new ArrayList<Integer>();

	/**
	 * Fixed order of the 27 section keys; "#" comes last and collects categories whose first
	 * character yields no Latin letter.
	 */
	private String pinyinIndex[] = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };
	/** 各title行的分类对象集合 */
	private ArrayList<AutoLinefeedLayout> tipsLayoutList = new ArrayList<AutoLinefeedLayout>();

	/**
	 * 移动滑块动作处理
	 */
	private Handler movePinyinTagHandler = new Handler() {
		// Messages 0 and 1 come from the index touch listener and carry the Point built there,
		// while 99 comes from opening the panel. 0 shows the letter under the finger, 1 scrolls
		// the panel to that letter's section, 99 measures the bounds used for clamping.
		public void handleMessage(Message msg) {
			Point p;
			RelativeLayout.LayoutParams params;
			int wordIndex;
			switch (msg.what) {
			case 0:
				p = (Point) msg.obj;
				params = (RelativeLayout.LayoutParams) pinyinIndexTagTv.getLayoutParams();
				// The tag's top margin follows the clamped y, so the tag slides alongside the
				// finger.
				params.topMargin = p.y;
				pinyinIndexTagTv.setLayoutParams(params);
				// Letter index is local y divided by the letter height, clamped to the shown
				// letters. Example: with 52px letters a y of 130 gives index 2, the third letter
				// that has a section, not necessarily C.
				wordIndex = p.x / rightPinyinPerHeight;
				if (wordIndex >= productClassifyWordList.size() - 1) {
					wordIndex = productClassifyWordList.size() - 1;
				} else if (wordIndex < 0) {
					wordIndex = 0;
				}
				pinyinIndexTagTv.setText(productClassifyWordList.get(wordIndex));
				if (pinyinIndexTagTv.getVisibility() == View.GONE) {
					pinyinIndexTagTv.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				p = (Point) msg.obj;
				wordIndex = p.x / rightPinyinPerHeight;
				int scrollDistance = 0;
				if (wordIndex >= productClassifyWordTvList.size() - 1) {
					wordIndex = productClassifyWordTvList.size() - 1;
				} else if (wordIndex < 0) {
					wordIndex = 0;
				}
				// The scroll target is the sum of the heights of every section above the chosen
				// one. Example: sections 300px and 250px tall above index 2 give a scroll to
				// 550px.
				for (int i = 0; i < wordIndex; i++) {
					scrollDistance += productClassifyWordTvList.get(i)
							.getHeight();
				}
				productClassifyScrollView.smoothScrollTo(0, scrollDistance);
				pinyinIndexTagTv.setVisibility(View.GONE);
				break;
			case 99:
				// 拼音索引尚未加载时无法计算位置
				if (pinyinIndexLayout.getChildCount() == 0) {
					break;
				}
				// Window positions of the first and last letters are moved into the touch
				// listener's coordinates by the same status bar and 100dp subtraction, plus one
				// letter height; the results clamp the tag's y.
				pinyinIndexLayout.getChildAt(0).getLocationInWindow(
						positionTop);
				pinyinIndexLayout.getChildAt(
						pinyinIndexLayout.getChildCount() - 1)
						.getLocationInWindow(positionBottom);
				positionTop[1] = positionTop[1] - AppParams.STATUS_BAR_HEIGHT
						- DensityUtil.dip2px(OrganizationProductListPageActivity.this, 100)
						+ rightPinyinPerHeight;
				positionBottom[1] = positionBottom[1]
						- AppParams.STATUS_BAR_HEIGHT
						- DensityUtil.dip2px(OrganizationProductListPageActivity.this, 100)
						+ rightPinyinPerHeight;
				System.out.println("POOOS COUNT"
						+ (pinyinIndexLayout.getChildCount() - 1));
				System.out.println("POOOST" + positionTop[0] + ","
						+ positionTop[1]);
				System.out.println("POOOSB" + positionBottom[0] + ","
						+ positionBottom[1]);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 是否可以删除标签
	 */
	private boolean canremoveTag = true;

	/**
	 * Orders categories for display: when both share an initial key they compare by full uppercase
	 * pinyin; a "#" key sorts after any letter; different letters also compare by full pinyin,
	 * which begins with that letter.
	 */
	private class PinyinComparator implements
			Comparator<OrganizationProductFieldsResponseBean> {
		@Override
		public int compare(OrganizationProductFieldsResponseBean o1,
				OrganizationProductFieldsResponseBean o2) {
			if (getAlpha(o1.getFieldsWord()).equals(getAlpha(o2.getFieldsWord()))) {
				return getPinYinHeadChar(o1.getFieldsWord()).compareTo(
						getPinYinHeadChar(o2.getFieldsWord()));
			}
			if (getAlpha(o1.getFieldsWord()).equals("@")
					|| getAlpha(o2.getFieldsWord()).equals("#")) {
				return -1;
			} else if (getAlpha(o1.getFieldsWord()).equals("#")
					|| getAlpha(o2.getFieldsWord()).equals("@")) {
				return 1;
			} else {
				return getPinYinHeadChar(o1.getFieldsWord()).compareTo(
						getPinYinHeadChar(o2.getFieldsWord()));
			}
		}

	}

	/**
	 * Section key for a word: its first non-blank character, replaced by the first letter of its
	 * first pinyin reading when PinyinHelper knows it, upper-cased if it is a Latin letter,
	 * otherwise "#". Null or blank words also give "#". Example: "apple" gives "A" and "3D" gives
	 * "#".
	 */
	private String getAlpha(String str) {
		String sortStr = "#";

		if (str == null) {
			return sortStr;
		}

		if (str.trim().length() == 0) {
			return sortStr;
		}

		// Only the first pinyin reading is used, so a character with several readings always files
		// under its first one.
		char pinyinItem = str.trim().substring(0, 1).charAt(0);
		String[] toHanyuPinyinStringArray = PinyinHelper
				.toHanyuPinyinStringArray(pinyinItem);

		if (toHanyuPinyinStringArray != null
				&& toHanyuPinyinStringArray.length > 0) {
			pinyinItem = toHanyuPinyinStringArray[0].trim().substring(0, 1)
					.charAt(0);
		}

		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(pinyinItem + "").matches()) {
			return (pinyinItem + "").toUpperCase();
		} else {
			return sortStr;
		}
	}

	/**
	 * 取得字符串的大写拼音
	 */
	public static String getPinYinHeadChar(String str) {
		// Despite the name, builds the full pinyin of every character: known characters add their
		// first reading, tone digit included, others are copied as they are, and the result is
		// upper-cased. Example: "ab" gives "AB". str must not be null, since its length is read.
		String convert = "";
		for (int j = 0; j < str.length(); j++) {
			char word = str.charAt(j);
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			if (pinyinArray != null) {
				convert += pinyinArray[0];
			} else {
				convert += word;
			}
		}
		return convert.toUpperCase();
	}

	/**
	 * Window positions from getLocationInWindow, with y at index 1, rewritten by message 99 into
	 * the touch listener's coordinates; both stay zero until the panel is first opened with
	 * letters loaded.
	 */
	int[] positionTop = new int[2];
	int[] positionBottom = new int[2];

	@Override
	protected void onDestroy() {
		// These selections and the category list are static, so they are emptied here as well as
		// in onCreate and a later instance starts with nothing carried over.
		selectedFieldIdList.clear();
		selectedFieldNameList.clear();
		productClassfyList.clear();
		super.onDestroy();
	}

}
