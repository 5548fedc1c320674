/*
 * Shows the user's followed products in a pull-to-refresh list that can be filtered by one product
 * field through a grid panel, sorted by a toggle, and trimmed in an edit mode with multi-select
 * deletion or long-press deletion. Every list load builds a ProductCollectionListRequestBean from
 * the shared currentType, isSort and page fields and sends it through httpClient. Results come
 * back asynchronously in responseOrganizationProductCollectionList, which replaces or extends
 * articleContentList depending on classifyArticleLvLoadingStatus. Field lists arrive in
 * responseMyConneredOrganizationProductFields, which rebuilds the grid data with a "全部" entry of
 * id -11. After a deletion, responseMeta sets isDeleteField and re-requests fields, so the field
 * callback can decide whether the current filter still exists, while Boolean view tags carry the
 * edit-mode and select-all flags between listeners.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.ConcernedProductAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.net.beans.request.CancelCollectProductRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductCollectionListRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MineConcernedProduct440Activity extends BaseActivity {
	private TextView editChooserLeftTv;// 选择全部TextView
	private TextView editChooserRightTv;// 删除TextView
	private TextView articleClassifyLeftTv;// 产品分类的tv
	private RelativeLayout rlSelectProductLayout;// 选择关注产品全部的总布局
	private GridView gvSelectConcernedProduct;// 选择关注产品的类别
	/**
	 * Paging state: "wait" means another page may be loaded, "refresh" means a page-1 reload is in
	 * flight and its result must replace the list, and "noMore" means the last page has arrived.
	 * Pull-up loads only in "wait"; pull-down reloads in "wait" or "noMore".
	 */
	private String classifyArticleLvLoadingStatus = "wait";// 关注产品列表的刷新状态
	/**
	 * 1-based page number sent as pageNo; every reload resets it to 1 and only pull-up increments
	 * it.
	 */
	private int classifyArticleLvCurrentPage = 1;// 关注产品列表的当前页数
	private int classifyArticlePageSize = 10;// 关注产品列表的每页显示数量
	private PullToRefreshListView concernedProductContentLv; // 关注产品列表
	private RelativeLayout editChooserLeftLayout;// 编辑删除操作界面全选button的layout
	private RelativeLayout editChooserRightLayout;// 编辑删除操作界面删除button的layout
	private ConcernedProductAdapter articleCollectionAdapter;// 关注产品列表的适配器
	private RelativeLayout noArticleLayout;// 关注产品为空内容的layout
	private TextView noArticleTv2;// 无内容界面跳转button
	private RelativeLayout rightTitleLayout; // 右侧排序布局
	private TextView articleClassifyRightTv; // 右侧排序按钮
	private RelativeLayout editChooserLayout; // 编辑删除界面的layout
	private ImageView articleClassifyLeftArrowIv; // 产品分类箭头
	private RelativeLayout leftTitleLayout;// 产品分类左侧布局
	private LoadingDialogUtil loadingUtil;
	private TextView editTitleTv;// 编辑界面的TextView
	/**
	 * -11 is the id given to the "全部" grid entry; while it is selected no fieldIds are sent, so
	 * the requested list is not filtered by field.
	 */
	private int currentType = -11;// 默认当前选中的分类为全部-11
	private ArrayList<OrganizationProductFieldsResponseBean> selectProductList = new ArrayList<>();// 产品分类列表
	/**
	 * Ids of the returned fields from the last field response, without the -11 entry; after a
	 * deletion it is checked for currentType.
	 */
	private ArrayList<Integer> selectFieldList = new ArrayList<>();// 产品分类id列表
	/**
	 * Sent as isSort; the right title toggle flips it between 1 (light gray text) and 0 (black
	 * text).
	 */
	private int isSort = 1;// 默认排序
	/**
	 * Set only in the code 283 branch of responseMeta and cleared at the end of the next field
	 * response, so the reload logic there runs once per deletion.
	 */
	private boolean isDeleteField = false;

	private SelectProductAdapter selectProductAdapter;// 产品类型分类适配器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_concerned_product_440_list);
		loadingUtil = new LoadingDialogUtil(this);
		loadingUtil.show();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 请求一次产品分类排列
		httpClient.getMyConcernedOrganizationProductFields();
		// Marking the load as "refresh" makes the list callback clear articleContentList before
		// adding the new page instead of appending to it.
		classifyArticleLvLoadingStatus = "refresh";
		classifyArticleLvCurrentPage = 1;
		ProductCollectionListRequestBean productCollectionListRequestBean = new ProductCollectionListRequestBean();
		productCollectionListRequestBean.setIsSort(isSort);
		productCollectionListRequestBean.setPageNo(classifyArticleLvCurrentPage);
		productCollectionListRequestBean.setPageSize(classifyArticlePageSize);
		// Only a real field id filters the request; the -11 "全部" selection leaves fieldIds unset.
		if (currentType != -11) {
			List<Integer> fieldIds = new ArrayList<Integer>();
			fieldIds.add(currentType);
			productCollectionListRequestBean.setFieldIds(fieldIds);
		}
		httpClient.productCollectionList(productCollectionListRequestBean);
	}

	/**
	 * 我关注的产品分类的返回
	 */
	@Override
	public void responseMyConneredOrganizationProductFields(ContentBeanList contentBeanList) {
		super.responseMyConneredOrganizationProductFields(contentBeanList);
		// Both lists are cleared first so repeated callbacks from onResume and deletions do not
		// duplicate entries.
		selectProductList.clear();
		selectFieldList.clear();
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean = new OrganizationProductFieldsResponseBean();
			organizationProductFieldsResponseBean.setFieldsWord("全部");
			organizationProductFieldsResponseBean.setFieldsId(-11);
			if (currentType == -11) {
				organizationProductFieldsResponseBean.setChoose(true);
			} else {
				organizationProductFieldsResponseBean.setChoose(false);
			}
			selectProductList.add(organizationProductFieldsResponseBean);
			for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
				OrganizationProductFieldsResponseBean contentBean = (OrganizationProductFieldsResponseBean) contentBeanList
						.getContentBeanList().get(i);
				// The id is narrowed to int so it can be compared with currentType and stored in
				// selectFieldList.
				int fieldsId = (int) contentBean.getFieldsId();
				selectFieldList.add(fieldsId);
				if (fieldsId == currentType) {
					contentBean.setChoose(true);
				} else {
					contentBean.setChoose(false);
				}
				selectProductList.add(contentBean);
			}

			// After a deletion, if the selected field is no longer returned, the filter falls back
			// to 全部 and page 1 of the unfiltered list is requested. Example: currentType 7 and
			// returned fields [3] give a selectFieldList without 7, so currentType becomes -11.
			if (!selectFieldList.contains(currentType) && isDeleteField) {
				System.out.println("currentType::: 删除后没有某分类");
				organizationProductFieldsResponseBean.setChoose(true);
				articleClassifyLeftTv.setText("全部");
				articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
				// 表示没有当前分类 需要请求全部分类的列表
				classifyArticleLvLoadingStatus = "refresh";
				classifyArticleLvCurrentPage = 1;
				// currentType is reset before the request is built, so the fieldIds check below
				// sees -11 and sends no filter.
				currentType = -11;
				ProductCollectionListRequestBean productCollectionListRequestBean = new ProductCollectionListRequestBean();
				productCollectionListRequestBean.setIsSort(isSort);
				productCollectionListRequestBean.setPageNo(classifyArticleLvCurrentPage);
				productCollectionListRequestBean.setPageSize(classifyArticlePageSize);
				if (currentType != -11) {
					List<Integer> fieldIds = new ArrayList<Integer>();
					fieldIds.add(currentType);
					productCollectionListRequestBean.setFieldIds(fieldIds);
				}
				httpClient.productCollectionList(productCollectionListRequestBean);
			} else if (selectFieldList.contains(currentType) && isDeleteField) {
				System.out.println("currentType::: 删除后包含某分类");
				// 表示删除完成后包含当前的分类，重新请求当前分类的列表
				classifyArticleLvLoadingStatus = "refresh";
				classifyArticleLvCurrentPage = 1;
				ProductCollectionListRequestBean productCollectionListRequestBean = new ProductCollectionListRequestBean();
				productCollectionListRequestBean.setIsSort(isSort);
				productCollectionListRequestBean.setPageNo(classifyArticleLvCurrentPage);
				productCollectionListRequestBean.setPageSize(classifyArticlePageSize);
				if (currentType != -11) {
					List<Integer> fieldIds = new ArrayList<Integer>();
					fieldIds.add(currentType);
					productCollectionListRequestBean.setFieldIds(fieldIds);
				}
				httpClient.productCollectionList(productCollectionListRequestBean);
			}
			// The grid adapter is created once and reused; later calls only notify it, because it
			// reads selectProductList directly.
			if (selectProductAdapter == null) {
				selectProductAdapter = new SelectProductAdapter();
				gvSelectConcernedProduct.setAdapter(selectProductAdapter);
			} else {
				selectProductAdapter.notifyDataSetChanged();
			}
		} else {
			// 如果是空的，那么显示空界面
			OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean = new OrganizationProductFieldsResponseBean();
			organizationProductFieldsResponseBean.setFieldsWord("全部");
			organizationProductFieldsResponseBean.setFieldsId(-11);
			organizationProductFieldsResponseBean.setChoose(true);
			selectProductList.add(organizationProductFieldsResponseBean);
			// 显示出左侧菜单的名称改为全部
			articleClassifyLeftTv.setText("全部");
			articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
			if (selectProductAdapter == null) {
				selectProductAdapter = new SelectProductAdapter();
				gvSelectConcernedProduct.setAdapter(selectProductAdapter);
			} else {
				selectProductAdapter.notifyDataSetChanged();
			}
			// 隐藏编辑按键
			editTitleTv.setVisibility(View.GONE);
			// 显示无内容空界面
			noArticleLayout.setVisibility(View.VISIBLE);
			concernedProductContentLv.setVisibility(View.GONE);
		}
		// Cleared on every path so a later field response from onResume does not repeat the
		// post-deletion reload.
		isDeleteField = false;
	}

	/**
	 * 关注产品列表的返回
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void responseOrganizationProductCollectionList(ContentBeanList contentBeanList) {
		// Handles both page-1 reloads and appended pages; classifyArticleLvLoadingStatus, set
		// before the request was sent, decides which. A null response or null list skips the data
		// update but still updates the empty-state views and dismisses the loading dialog.
		super.responseOrganizationProductCollectionList(contentBeanList);
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null) {
			// 当有新的数据的时候，就对原先Selected的状态重新设定
			if (classifyArticleLvLoadingStatus.equals("refresh")) {
				// Before the list is replaced, each new item whose productId appears in the
				// adapter's selected ids is marked selected again, so a reload during edit mode
				// keeps the user's checks.
				for (ContentBean cb : contentBeanList.getContentBeanList()) {
					OrganizationProductDetailResponseBean collectionItemBean420 = (OrganizationProductDetailResponseBean) cb;
					if (articleCollectionAdapter != null) {
						for (Long selectedId : articleCollectionAdapter.getSelectedEditIds()) {
							if (collectionItemBean420.getProductId() == selectedId) {
								collectionItemBean420.setEditSelected(true);
							}
						}
					}
				}
				// 清除数据源
				articleContentList.clear();
				// 清空数据列表上面存储的数据
				if (articleCollectionAdapter != null) {
					articleCollectionAdapter.clearMap();
				}
			}
			
			// 存储本次请求的产品列表
			articleContentList.addAll(contentBeanList.getContentBeanList());
			

			// The list adapter is built on the first response with articleContentList and
			// articleEditHandler; later responses only change that list and notify the adapter.
			if (articleCollectionAdapter == null) {
				articleCollectionAdapter = new ConcernedProductAdapter(MineConcernedProduct440Activity.this,
						articleContentList, articleEditHandler);
				concernedProductContentLv.setAdapter(articleCollectionAdapter);
			} else {
				articleCollectionAdapter.notifyDataSetChanged();
			}
			// Another page is allowed while the current page is below totalPage. Example: with
			// totalPage 3, loading page 2 gives "wait" and loading page 3 gives "noMore".
			if (classifyArticleLvCurrentPage < contentBeanList.getTotalPage()) {
				classifyArticleLvLoadingStatus = "wait";
			} else {
				classifyArticleLvLoadingStatus = "noMore";
			}
			// Ends the pull indicator whether the load came from a pull, a filter change, a sort
			// change or onResume.
			concernedProductContentLv.onRefreshComplete();
		}
		// The empty layout depends on the accumulated list, not only on this response, so an empty
		// appended page keeps the existing items visible.
		if (articleContentList.size() <= 0) {
			editTitleTv.setVisibility(View.GONE);
			noArticleLayout.setVisibility(View.VISIBLE);
			concernedProductContentLv.setVisibility(View.GONE);
		} else {
			editTitleTv.setVisibility(View.VISIBLE);
			noArticleLayout.setVisibility(View.GONE);
			concernedProductContentLv.setVisibility(View.VISIBLE);
		}

		loadingUtil.dismiss();

	}

	/**
	 * Receives messages from the adapter it is passed to and from the item click handler after the
	 * selected ids change; it redraws the list and syncs the delete and select-all controls with
	 * the selection count.
	 */
	private Handler articleEditHandler = new Handler() {
		public void handleMessage(Message msg) {
			articleCollectionAdapter.notifyDataSetChanged();
			int selectCount = articleCollectionAdapter.getSelectedEditIds().size();
			// Example: 3 selected items show "删除(3)" in the active blue; 0 selected shows plain
			// "删除" in the faded blue.
			if (selectCount > 0) {
				editChooserRightTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
				editChooserRightTv.setText("删除(" + selectCount + ")");
			} else {
				editChooserRightTv.setTextColor(AppParams.COLOR_TEXT_ALPHA_BLUE_1);
				editChooserRightTv.setText("删除");
			}
			// When every loaded item is selected, the left button offers 取消全选 and its tag becomes
			// true, which the select-all listener reads to call cancelAll on its next click.
			if (selectCount >= articleContentList.size()) {
				editChooserLeftTv.setText("取消全选");
				editChooserLeftLayout.setTag(true);
			} else {
				editChooserLeftTv.setText("全选");
				editChooserLeftLayout.setTag(false);
			}
		}

	};
	/**
	 * Data source for ConcernedProductAdapter; it is changed in place and not reassigned, and list
	 * view positions map onto it with an offset of one.
	 */
	private ArrayList<ContentBean> articleContentList = new ArrayList<ContentBean>();
	/**
	 * Set by a long press so that the item click delivered after it is ignored once.
	 */
	private boolean isItemLongClick = false;

	/**
	 * Defers onRefreshComplete to a later turn of the main looper, after the listener callback
	 * that sent the message has returned.
	 */
	private Handler lvHandler = new Handler() {
		public void handleMessage(Message msg) {
			concernedProductContentLv.onRefreshComplete();
		};
	};

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		switch (responseCode) {
		// Code 283 sets isDeleteField before the fields request, so the following field response
		// reloads the list for the current or fallback filter. Edit mode is left and the edit
		// button's tag returns to false, which re-enables the title buttons.
		case 283:
			isDeleteField = true;

			// 取消关注成功后去请求当前的关注排列和关注的产品
			httpClient.getMyConcernedOrganizationProductFields();
			// 隐藏编辑并且刷新ListView
			articleCollectionAdapter.isShowEditBtn(false);
			editTitleTv.setText("编辑");
			editChooserLayout.setVisibility(View.GONE);
			editTitleTv.setTag(false);
			break;
		case 285:
			// For code 285 with state 4001 the status returns to "wait" and the pull indicator is
			// closed through lvHandler, so the user can pull again.
			if (meta.getState() == 4001) {
				classifyArticleLvLoadingStatus = "wait";
				lvHandler.sendEmptyMessage(0);
			}
			break;
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// Binds every view and installs listeners; editTitleTv and editChooserLeftLayout get
		// Boolean tags before any listener can read them, because the listeners unbox those tags
		// directly.
		editChooserLeftTv = (TextView) findViewById(R.id.edit_chooser_left_tv);
		editChooserRightTv = (TextView) findViewById(R.id.edit_chooser_right_tv);
		articleClassifyLeftTv = (TextView) findViewById(R.id.article_classify_left_tv);
		// gv选择关注产品的类别 item的点击事件
		gvSelectConcernedProduct = (GridView) findViewById(R.id.gv_select_concerned_product);

		// Choosing a grid entry stores its field id as currentType, requests page 1 for that
		// field, closes the panel and moves the chosen flag to the tapped entry.
		gvSelectConcernedProduct.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				classifyArticleLvLoadingStatus = "refresh";
				classifyArticleLvCurrentPage = 1;
				OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean = selectProductList
						.get(position);
				currentType = (int) organizationProductFieldsResponseBean.getFieldsId();

				ProductCollectionListRequestBean productCollectionListRequestBean = new ProductCollectionListRequestBean();
				productCollectionListRequestBean.setIsSort(isSort);
				if (currentType != -11) {
					List<Integer> fieldIds = new ArrayList<Integer>();
					fieldIds.add(currentType);
					productCollectionListRequestBean.setFieldIds(fieldIds);
				}
				productCollectionListRequestBean.setPageNo(classifyArticleLvCurrentPage);
				productCollectionListRequestBean.setPageSize(classifyArticlePageSize);
				httpClient.productCollectionList(productCollectionListRequestBean);

				// 隐藏掉Middle的View
				rlSelectProductLayout.setVisibility(View.GONE);
				articleClassifyLeftTv.setText(selectProductList.get(position).getFieldsWord());

				// Exactly one entry stays chosen, so the grid highlights only the active filter.
				for (int i = 0; i < selectProductList.size(); i++) {
					if (i == position) {
						selectProductList.get(i).setChoose(true);
					} else {
						selectProductList.get(i).setChoose(false);
					}
				}
				if (selectProductAdapter != null) {
					selectProductAdapter.notifyDataSetChanged();
				}
				articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
			}
		});

		/**
		 * 点击空白处隐藏掉
		 */
		rlSelectProductLayout = (RelativeLayout) findViewById(R.id.rl_select_product_layout);
		// Tapping outside the grid closes the panel; the arrow image points down whenever the
		// panel is hidden.
		rlSelectProductLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rlSelectProductLayout.setVisibility(View.GONE);
				articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
			}
		});
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_btn);
		backLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back first closes an open field panel and finishes the activity only when the
				// panel is already hidden, matching onKeyDown.
				if (rlSelectProductLayout.getVisibility() == View.VISIBLE) {
					rlSelectProductLayout.setVisibility(View.GONE);
					articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
				} else {
					finish();
				}
			}
		});
		// 编辑按键
		editTitleTv = (TextView) findViewById(R.id.edit_tv);
		// 编辑状态
		editTitleTv.setTag(false);
		// The Boolean tag is the edit-mode flag read by the title listeners and the item click
		// handler. Leaving edit mode clears all selections and resets the select-all tag; entering
		// it is ignored while the list is empty or no adapter exists yet, but the field panel is
		// closed in every case.
		editTitleTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isShow = (boolean) v.getTag();
				if (articleCollectionAdapter != null && articleContentList != null && articleContentList.size() > 0) {
					articleCollectionAdapter.isShowEditBtn(!isShow);
					v.setTag(!isShow);
					if (!isShow) {
						editTitleTv.setText("取消");
						editChooserLayout.setVisibility(View.VISIBLE);
					} else {
						editTitleTv.setText("编辑");
						editChooserLayout.setVisibility(View.GONE);
						articleCollectionAdapter.cancelAll();
						editChooserLeftLayout.setTag(false);
						editChooserLeftTv.setText("全选");
					}
				}
				rlSelectProductLayout.setVisibility(View.GONE);
				articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
			}
		});
		// 产品分类箭头
		articleClassifyLeftArrowIv = (ImageView) findViewById(R.id.article_classify_arrow_iv);
		// 关注产品列表
		concernedProductContentLv = (PullToRefreshListView) findViewById(R.id.concerned_product_content_lv);
		// 左侧标题布局
		leftTitleLayout = (RelativeLayout) findViewById(R.id.article_classify_left_layout);
		// The field panel opens only outside edit mode, so the filter cannot change while items
		// are selected.
		leftTitleLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 当编辑状态下不可点击
				boolean isShow = (boolean) editTitleTv.getTag();
				if (!isShow) {
					if (rlSelectProductLayout.getVisibility() == View.GONE) {
						rlSelectProductLayout.setVisibility(View.VISIBLE);
						articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_up_bg);
					} else {
						rlSelectProductLayout.setVisibility(View.GONE);
						articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
					}
				}
			}
		});
		// 编辑删除操作界面的layout
		editChooserLayout = (RelativeLayout) findViewById(R.id.edit_chooser_layout);
		// 编辑删除操作界面全选button的layout
		editChooserLeftLayout = (RelativeLayout) findViewById(R.id.edit_chooser_inner_left_layout);
		// 编辑删除操作界面删除button的layout
		editChooserRightLayout = (RelativeLayout) findViewById(R.id.edit_chooser_inner_right_layout);
		// 是否是全选,默认不是全选
		editChooserLeftLayout.setTag(false);
		// The tag says whether everything is selected; each click chooses selectAll or cancelAll
		// from it and flips it. articleEditHandler also rewrites the tag, so it follows taps on
		// single items.
		editChooserLeftLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isAll = (boolean) v.getTag();
				if (!isAll) {
					articleCollectionAdapter.selectAll();
					editChooserLeftTv.setText("取消全选");
				} else {
					articleCollectionAdapter.cancelAll();
					editChooserLeftTv.setText("全选");
				}
				v.setTag(!isAll);
			}
		});
		// Deletion runs only with a non-empty selection; when the adapter reports isSelectAll a
		// confirmation dialog comes first, otherwise the selected ids go straight to
		// cancelCollectProduct. The result arrives in responseMeta.
		editChooserRightLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (articleCollectionAdapter != null && articleCollectionAdapter.getSelectedEditIds().size() > 0) {
					if (articleCollectionAdapter.isSelectAll) {
						new AlertDialogNoTitleDoubleBtnUtil(MineConcernedProduct440Activity.this)
								// 设置确定按钮的文字
								.setConfirmBtnText("确定删除")
								// 设置确定按钮的点击事件
								.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

									@Override
									public void click() {
										// The adapter's selected-id collection is passed as the
										// product ids to remove.
										CancelCollectProductRequestBean cancelCollectProductRequestBean = new CancelCollectProductRequestBean();
										cancelCollectProductRequestBean
												.setProductIds(articleCollectionAdapter.getSelectedEditIds());
										httpClient.cancelCollectProduct(cancelCollectProductRequestBean);
									}

								})
								// 设置dialog显示的内容
								.seContent("您确定要全部删除？")
								// 显示出dialog对象
								.show()
								// 设置取消按钮上面的显示内容
								.setCancelText("重新选取")
								// 设置取消按钮上面的点击
								.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

									@Override
									public void click() {
										// 取消就不需要做任何操作
									}
								});
					} else {
						// 删除选中的产品
						CancelCollectProductRequestBean cancelCollectProductRequestBean = new CancelCollectProductRequestBean();
						cancelCollectProductRequestBean.setProductIds(articleCollectionAdapter.getSelectedEditIds());
						httpClient.cancelCollectProduct(cancelCollectProductRequestBean);
					}
				}
			}
		});
		noArticleLayout = (RelativeLayout) findViewById(R.id.no_article_layout);
		noArticleTv2 = (TextView) findViewById(R.id.no_article_tag_tv_2);
		// The empty-state button opens the product listing; onResume reloads this list when the
		// user comes back.
		noArticleTv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 无关注产品跳转
				Intent it = new Intent(MineConcernedProduct440Activity.this, OrganizationProductListPageActivity.class);
				startActivity(it);
			}
		});

		// 切换关注产品的排序
		articleClassifyRightTv = (TextView) findViewById(R.id.article_classify_right_tv);
		rightTitleLayout = (RelativeLayout) findViewById(R.id.article_classify_right_layout);
		// The sort toggle works only outside edit mode; each click flips isSort and reloads page 1
		// with the current field filter.
		rightTitleLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 在非编辑状态下才可点击
				boolean isShow = (boolean) editTitleTv.getTag();
				if (!isShow) {
					if (isSort == 0) {
						articleClassifyRightTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
						isSort = 1;
					} else {
						articleClassifyRightTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
						isSort = 0;
					}
					classifyArticleLvLoadingStatus = "refresh";
					classifyArticleLvCurrentPage = 1;
					ProductCollectionListRequestBean productCollectionListRequestBean = new ProductCollectionListRequestBean();
					productCollectionListRequestBean.setIsSort(isSort);
					productCollectionListRequestBean.setPageNo(classifyArticleLvCurrentPage);
					productCollectionListRequestBean.setPageSize(classifyArticlePageSize);
					if (currentType != -11) {
						List<Integer> fieldIds = new ArrayList<Integer>();
						fieldIds.add(currentType);
						productCollectionListRequestBean.setFieldIds(fieldIds);
					}
					httpClient.productCollectionList(productCollectionListRequestBean);
				}
			}
		});
		// Listview的下拉刷新和上拉加载
		concernedProductContentLv.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts from page 1 from the "wait" or "noMore" state; during a
				// "refresh" it sends nothing.
				if (classifyArticleLvLoadingStatus.equals("wait") || classifyArticleLvLoadingStatus.equals("noMore")) {
					classifyArticleLvLoadingStatus = "refresh";
					classifyArticleLvCurrentPage = 1;
					ProductCollectionListRequestBean productCollectionListRequestBean = new ProductCollectionListRequestBean();
					productCollectionListRequestBean.setIsSort(isSort);
					productCollectionListRequestBean.setPageNo(classifyArticleLvCurrentPage);
					productCollectionListRequestBean.setPageSize(classifyArticlePageSize);
					if (currentType != -11) {
						List<Integer> fieldIds = new ArrayList<Integer>();
						fieldIds.add(currentType);
						productCollectionListRequestBean.setFieldIds(fieldIds);
					}
					httpClient.productCollectionList(productCollectionListRequestBean);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up loads the next page only in "wait"; the page number is incremented
				// before the request, for example from 2 to 3.
				if (classifyArticleLvLoadingStatus.equals("wait") && !classifyArticleLvLoadingStatus.equals("noMore")) {
					classifyArticleLvCurrentPage += 1;
					ProductCollectionListRequestBean productCollectionListRequestBean = new ProductCollectionListRequestBean();
					productCollectionListRequestBean.setIsSort(isSort);
					productCollectionListRequestBean.setPageNo(classifyArticleLvCurrentPage);
					productCollectionListRequestBean.setPageSize(classifyArticlePageSize);
					if (currentType != -11) {
						List<Integer> fieldIds = new ArrayList<Integer>();
						fieldIds.add(currentType);
						productCollectionListRequestBean.setFieldIds(fieldIds);
					}
					httpClient.productCollectionList(productCollectionListRequestBean);
				}
				// At the end of the list no request is sent, so the indicator is closed through
				// lvHandler instead of by a response.
				if (classifyArticleLvLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});

		// Listview的Item点击事件
		concernedProductContentLv.getRefreshableView().setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A click that follows a long press is dropped once and the flag is cleared.
				if (isItemLongClick) {
					isItemLongClick = false;
				} else {
					boolean isEditItem = (boolean) editTitleTv.getTag();
					// List view positions are one higher than articleContentList indexes, so
					// position 1 reads index 0.
					OrganizationProductDetailResponseBean collectionItemBean420 = (OrganizationProductDetailResponseBean) articleContentList
							.get(position - 1);
					if (isEditItem) {
						// In edit mode the tap toggles the item's selection and adds or removes
						// its productId in the adapter's selected ids, then articleEditHandler
						// refreshes the counters.
						collectionItemBean420.setEditSelected(!collectionItemBean420.isEditSelected());
						if (collectionItemBean420.isEditSelected()) {
							articleCollectionAdapter.getSelectedEditIds()
									.add(new Long(collectionItemBean420.getProductId()));
						} else {
							articleCollectionAdapter.getSelectedEditIds()
									.remove(new Long(collectionItemBean420.getProductId()));
						}
						articleEditHandler.sendEmptyMessage(0);
					} else {
						System.out.println(collectionItemBean420);
						// Outside edit mode an item with isShow 0 only shows a notice dialog; any
						// other value opens the detail page with the productId.
						if (collectionItemBean420.getIsShow() == 0) {
							new AlertDialogNoTitle(MineConcernedProduct440Activity.this)
									.seContent("非常抱歉，您关注的这个产品已被我们狠心下架，请去看看其他好产品吧！")
									.show()
									.setCancelText("我知道了")
									.cencalBtnOnclickListener();
						} else {
							Intent intent = new Intent(MineConcernedProduct440Activity.this,
									OrganizationProductDetailPageActivity.class);
							intent.putExtra("productId", collectionItemBean420.getProductId());
							startActivity(intent);
						}
					}

				}
			}

		});

		// Listview的Item长点击事件
		concernedProductContentLv.getRefreshableView().setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// Returning false lets the list also deliver the item click, which isItemLongClick
				// suppresses. The confirm button removes just the pressed product through
				// cancelCollectProduct.
				isItemLongClick = true;
				new AlertDialogNoTitleDoubleBtnUtil(MineConcernedProduct440Activity.this)
				// 设置确定按钮的文字
						.setConfirmBtnText("确定")
						// 设置确定按钮的点击事件
						.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

							@Override
							public void click() {
								// The row is read when confirm is pressed, using the position
								// captured when the dialog opened.
								OrganizationProductDetailResponseBean collectionItemBean420 = (OrganizationProductDetailResponseBean) articleContentList
										.get(position - 1);
								CancelCollectProductRequestBean cancelCollectProductRequestBean = new CancelCollectProductRequestBean();
								ArrayList<Long> editIdList = new ArrayList<Long>();
								editIdList.add(new Long(collectionItemBean420.getProductId()));
								cancelCollectProductRequestBean.setProductIds(editIdList);
								httpClient.cancelCollectProduct(cancelCollectProductRequestBean);
							}

						})
						// 设置dialog显示的内容
						.seContent("确定删除？")
						// 显示出dialog对象
						.show()
						// 设置取消按钮上面的显示内容
						.setCancelText("取消")
						// 设置取消按钮上面的点击
						.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

							@Override
							public void click() {
								// 取消就不需要做任何操作
							}
						});
				return false;
			}
		});
	}

	/**
	 * 选择产品分类的适配器
	 */
	class SelectProductAdapter extends BaseAdapter {
		/**
		 * Reads selectProductList directly, so the grid reflects that list after each
		 * notifyDataSetChanged.
		 */
		@Override
		public int getCount() {
			return selectProductList.size();
		}

		@Override
		public Object getItem(int position) {
			return selectProductList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids; the grid click handler indexes selectProductList by
			// position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call without reusing convertView; the chosen entry
			// gets white text on blue and the others black text on gray.
			View view = View.inflate(MineConcernedProduct440Activity.this, R.layout.item_select_440_product_type, null);
			TextView tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
			tvProductName.setText(selectProductList.get(position).getFieldsWord());
			if (selectProductList.get(position).isChoose()) {
				tvProductName.setTextColor(getResources().getColor(R.color.white));
				tvProductName.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
			} else {
				tvProductName.setTextColor(getResources().getColor(R.color.black));
				tvProductName.setBackgroundColor(AppParams.COLOR_TEXT_GRAY_22);
			}
			return view;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open field panel without calling super, so the activity stays open;
		// otherwise the normal key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && rlSelectProductLayout.getVisibility() == View.VISIBLE) {
			rlSelectProductLayout.setVisibility(View.GONE);
			articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
