/*
 * Shows the user's collected audio albums in a pull-to-refresh list, with an edit mode for
 * removing several at once and a long press for removing one. onCreate requests page 1, and
 * responseGetCollectionAudioAlbumResponseBean fills the shared articleContentList, creating the
 * adapter on first use. The string classifyArticleLvLoadingStatus decides whether a pull sends a
 * request and whether the response replaces or extends the list. Every removal goes through
 * httpClient.cancelCollectionAlbum; responseMeta then reloads page 1 and leaves edit mode. Edit
 * mode is kept as a Boolean tag on editTitleTv, and the select-all state as a Boolean tag on
 * editChooserLeftLayout.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.VoiceCollectionAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.CancelCollectionVoiceAlbumRequestBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppParams;

import java.util.ArrayList;

public class VoiceCollection430PageActivity extends BaseActivity {

	private PullToRefreshListView voiceContentLv;

	private VoiceCollectionAdapter articleCollectionAdapter;

	private TextView editTitleTv;

	private TextView editChooserLeftTv;

	private TextView editChooserRightTv;

	private RelativeLayout editChooserLayout;

	private RelativeLayout editChooserLeftLayout;

	private RelativeLayout editChooserRightLayout;

	private RelativeLayout noArticleLayout;

	/**
	 * Sent as a string with every getAlbumList request and never changed in this class.
	 */
	private String isSort = "true";

	/**
	 * Holds "wait" (idle, more pages may exist), "refresh" (next response replaces the list) or
	 * "noMore" (last page reached); starting at "wait" makes the first response append to the
	 * empty list.
	 */
	private String classifyArticleLvLoadingStatus = "wait";// 标记加载文章数据的状态

	/**
	 * One-based page number; it is reset to 1 on each refresh and increased before each load-more
	 * request.
	 */
	private int classifyArticleLvCurrentPage = 1;

	private int classifyArticlePageSize = 10;

	private TextView noArticleTv2;
	// 当前长按事件状态
	private boolean isItemLongClick = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_collection_430_page);
		initView();
		// Sends "1" and "10" as strings; because the status is still "wait", the response is
		// appended instead of replacing the list.
		httpClient.getAlbumList(classifyArticleLvCurrentPage + "", classifyArticlePageSize + "", isSort);
	}

	/**
	 * The adapter is built around this same list object, so adding or clearing items here changes
	 * what the adapter shows.
	 */
	private ArrayList<ContentBean> articleContentList = new ArrayList<ContentBean>();

	private void initView() {
		editChooserLeftTv = (TextView) findViewById(R.id.edit_chooser_left_tv);
		editChooserRightTv = (TextView) findViewById(R.id.edit_chooser_right_tv);
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_btn);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		editTitleTv = (TextView) findViewById(R.id.edit_tv);
		// The click handler below casts this tag to Boolean, so it has to be set before the first
		// click; false means edit mode is off.
		editTitleTv.setTag(false);
		editTitleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isShow = (Boolean) v.getTag();
				// Edit mode can't be entered until the adapter exists and the list holds at least
				// one album.
				if (articleCollectionAdapter == null || articleContentList == null || articleContentList.size() <= 0) {
					return;
				}
				articleCollectionAdapter.isShowEditBtn(!isShow);
				v.setTag(isShow ? false : true);
				if (!isShow) {
					editTitleTv.setText("取消");
					editChooserLayout.setVisibility(View.VISIBLE);
				} else {
					editTitleTv.setText("编辑");
					editChooserLayout.setVisibility(View.GONE);
					// Leaving edit mode clears every selection and resets the select-all tag, so
					// the next edit session starts with nothing selected.
					articleCollectionAdapter.cancelAll();
					editChooserLeftLayout.setTag(false);
					editChooserLeftTv.setText("全选");
				}
			}
		});

		// article
		voiceContentLv = (PullToRefreshListView) findViewById(R.id.voice_content_lv);
		noArticleLayout = (RelativeLayout) findViewById(R.id.no_article_layout);
		noArticleTv2 = (TextView) findViewById(R.id.no_article_tag_tv_2);
		noArticleTv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the static target screen, then finishes every tracked activity except
				// Index400PageActivity, which leaves that screen in front.
				Index400PageActivity.resumeGoWhere = "index_voice_fragment";
				for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
					Activity activityOne = ACTIVITY_LIST.get(i);
					if (!(activityOne instanceof Index400PageActivity)) {
						activityOne.finish();
					}
				}
			}
		});

		// edit
		editChooserLayout = (RelativeLayout) findViewById(R.id.edit_chooser_layout);

		editChooserLeftLayout = (RelativeLayout) findViewById(R.id.edit_chooser_inner_left_layout);
		// false means the next tap selects all; the listener flips the tag after each tap.
		editChooserLeftLayout.setTag(false);
		editChooserLeftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isAll = (Boolean) v.getTag();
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
		editChooserRightLayout = (RelativeLayout) findViewById(R.id.edit_chooser_inner_right_layout);
		editChooserRightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing when no album is selected.
				if (articleCollectionAdapter != null && articleCollectionAdapter.getSelectedEditIds().size() > 0) {
					// 确定是否全选并进行相应提示
					if (articleCollectionAdapter.isSelectAll) {
						// Removing everything needs confirmation in a dialog; a partial selection
						// skips the dialog and is sent at once.
						AlertDialogNoTitleDoubleBtnUtil dlg = new AlertDialogNoTitleDoubleBtnUtil(
								VoiceCollection430PageActivity.this);
						dlg.setConfirmBtnText("确定删除").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
								CancelCollectionVoiceAlbumRequestBean cancelCollectionRequestBean = new CancelCollectionVoiceAlbumRequestBean();
								cancelCollectionRequestBean.setAlbumIds(articleCollectionAdapter.getSelectedEditIds());
								// The request carries the adapter's own selected-id list.
								httpClient.cancelCollectionAlbum(cancelCollectionRequestBean);
							}
						}).seContent("您确定要全部删除？").show().setCancelText("重新选取").cancelBtnOnclickListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
							}
						});
					} else {
						CancelCollectionVoiceAlbumRequestBean cancelCollectionRequestBean = new CancelCollectionVoiceAlbumRequestBean();
						cancelCollectionRequestBean.setAlbumIds(articleCollectionAdapter.getSelectedEditIds());
						httpClient.cancelCollectionAlbum(cancelCollectionRequestBean);
					}
				}
			}
		});

		// 事件处理
		voiceContentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down works only when no request is running; marking "refresh" makes the
				// response replace the list instead of appending.
				if (classifyArticleLvLoadingStatus.equals("wait") || classifyArticleLvLoadingStatus.equals("noMore")) {
					classifyArticleLvLoadingStatus = "refresh";
					classifyArticleLvCurrentPage = 1;
					httpClient.getAlbumList(classifyArticleLvCurrentPage + "", classifyArticlePageSize + "", isSort);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The "wait" test alone decides this; for example, with page 2 loaded, the counter
				// becomes 3 and page 3 is requested.
				if (classifyArticleLvLoadingStatus.equals("wait") && !classifyArticleLvLoadingStatus.equals("noMore")) {
					classifyArticleLvCurrentPage++;
					httpClient.getAlbumList(classifyArticleLvCurrentPage + "", classifyArticlePageSize + "", isSort);
				}
				if (classifyArticleLvLoadingStatus.equals("noMore")) {
					// At the end no request is sent; the message closes the pull indicator through
					// lvHandler on a later message instead of inside this callback.
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		voiceContentLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 当长按事件被触发时，取消click事件
				if (isItemLongClick) {
					// The long-press listener returns false, so the list also delivers a click;
					// this flag swallows that one click and clears itself.
					isItemLongClick = false;
					return;
				}
				boolean isEditItem = (Boolean) editTitleTv.getTag();
				// The position is reduced by one for the list's header row; position 1 maps to
				// index 0.
				AudioAlbumResponseBean collectionItemBean420 = (AudioAlbumResponseBean) articleContentList
						.get(position - 1);
				if (isEditItem) {// 编辑事件
					// Flips the item's flag and keeps the adapter's selected-id list in step with
					// it, then articleEditHandler updates the counters.
					collectionItemBean420.setEditSelected(!collectionItemBean420.isEditSelected());
					if (collectionItemBean420.isEditSelected()) {
						articleCollectionAdapter.getSelectedEditIds().add(collectionItemBean420.getAlbumId());
					} else {
						articleCollectionAdapter.getSelectedEditIds().remove(collectionItemBean420.getAlbumId());
					}
					articleEditHandler.sendEmptyMessage(0);
				} else {// 正常跳转事件
					System.out.println(collectionItemBean420);
					// An album with isShow 0 shows a notice dialog instead of opening the detail
					// screen.
					if (collectionItemBean420.getIsShow() == 0) {
						new AlertDialogNoTitle(VoiceCollection430PageActivity.this).seContent("非常抱歉，您收藏的这集录音已被我们狠心下架，请去听听其他好录音吧！").show().setCancelText("我知道了")
								.cencalBtnOnclickListener();
					} else {
						Intent intent = new Intent(VoiceCollection430PageActivity.this, AudioDetailPageActivity.class);
						// The detail screen receives the album id under the key "audioAlbumId".
						intent.putExtra("audioAlbumId", collectionItemBean420.getAlbumId());
						startActivity(intent);
					}
				}
			}
		});
		// 长按事件
		voiceContentLv.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				isItemLongClick = true;
				final int selectPos = position;
				AlertDialogNoTitleDoubleBtnUtil dlg = new AlertDialogNoTitleDoubleBtnUtil(VoiceCollection430PageActivity.this).setConfirmBtnText("确定").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
						// The item is looked up when the user confirms, using the same header
						// offset as a normal click.
						AudioAlbumResponseBean collectionItemBean420 = (AudioAlbumResponseBean) articleContentList.get(selectPos - 1);
						CancelCollectionVoiceAlbumRequestBean cancelCollectionRequestBean = new CancelCollectionVoiceAlbumRequestBean();
						ArrayList<String> albumIds = new ArrayList<String>();
						albumIds.add(collectionItemBean420.getAlbumId());
						cancelCollectionRequestBean.setAlbumIds(albumIds);
						httpClient.cancelCollectionAlbum(cancelCollectionRequestBean);
					}
				});
				dlg.seContent("确定删除？").show().setCancelText("取消").cancelBtnOnclickListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
					}
				});
				return false;
			}
		});
	}

	/**
	 * Also passed to the adapter, so selection changes made there refresh the same labels. For
	 * example, 3 of 10 selected shows "删除(3)" in solid blue and a select-all tag of false; 10 of
	 * 10 switches the label to "取消全选" and sets the tag to true.
	 */
	private Handler articleEditHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			articleCollectionAdapter.notifyDataSetChanged();
			int selectCount = articleCollectionAdapter.getSelectedEditIds().size();
			if (selectCount > 0) {
				editChooserRightTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
				editChooserRightTv.setText("删除(" + selectCount + ")");
			} else {
				editChooserRightTv.setTextColor(AppParams.COLOR_TEXT_ALPHA_BLUE_1);
				editChooserRightTv.setText("删除");
			}
			// Using >= means an empty list with no selection also counts as fully selected.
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
	 * meta返回值
	 */
	@Override
	public void responseMeta(int handleCode, Meta meta) {
		super.responseMeta(handleCode, meta);
		switch (handleCode) {
		case 266:// 取消收藏[取消收藏音频]
			// Reloads page 1 in refresh mode so removed albums drop out of the list.
			classifyArticleLvLoadingStatus = "refresh";
			classifyArticleLvCurrentPage = 1;
			httpClient.getAlbumList(classifyArticleLvCurrentPage + "", classifyArticlePageSize + "", isSort);
			// Leaves edit mode in the same way as the edit button, but the select-all tag and the
			// selected ids are not reset here.
			articleCollectionAdapter.isShowEditBtn(false);
			editTitleTv.setText("编辑");
			editChooserLayout.setVisibility(View.GONE);
			editTitleTv.setTag(false);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取收藏音频列表返回值
	 */
	@Override
	public void responseGetCollectionAudioAlbumResponseBean(ContentBean contentBean) {
		super.responseGetCollectionAudioAlbumResponseBean(contentBean);
		if (contentBean == null) {
			// A failed load sets a pending refresh back to "wait" so pulls work again; the list
			// and the empty view stay as they were.
			if (classifyArticleLvLoadingStatus.equals("refresh")) {
				classifyArticleLvLoadingStatus = "wait";
			}
			voiceContentLv.onRefreshComplete();
			return;
		}
		ContentBeanList contentBeanList = (ContentBeanList) contentBean;
		if (contentBeanList.getContentBeanList() != null) {
			if (classifyArticleLvLoadingStatus.equals("refresh")) {
				// Before replacing the list, new items whose id is still in the adapter's selected
				// ids are marked selected, so a selection survives a reload.
				if (articleCollectionAdapter != null) {
					for (ContentBean cb : contentBeanList.getContentBeanList()) {
						AudioAlbumResponseBean audioAlbumResponseBean = (AudioAlbumResponseBean) cb;
						for (String selectedId : articleCollectionAdapter.getSelectedEditIds()) {
							if (audioAlbumResponseBean.getAlbumId().equals(selectedId)) {
								audioAlbumResponseBean.setEditSelected(true);
							}
						}
					}
				}
				articleContentList.clear();
				if (articleCollectionAdapter != null) {
					// Clears the adapter's per-item map together with the list so no old entries
					// stay behind.
					articleCollectionAdapter.clearMap();
				}
			}
			articleContentList.addAll(contentBeanList.getContentBeanList());
			// The adapter is created on the first response with data and gets the shared list and
			// the edit handler.
			if (articleCollectionAdapter == null) {
				articleCollectionAdapter = new VoiceCollectionAdapter(this, articleContentList, articleEditHandler);
				voiceContentLv.setAdapter(articleCollectionAdapter);
			} else {
				articleCollectionAdapter.notifyDataSetChanged();
			}
			// For example, page 1 of 3 total pages leaves "wait" so load-more can continue, while
			// page 3 of 3 sets "noMore".
			if (classifyArticleLvCurrentPage < contentBeanList.getTotalPage()) {
				classifyArticleLvLoadingStatus = "wait";
			} else {
				classifyArticleLvLoadingStatus = "noMore";
			}
			voiceContentLv.onRefreshComplete();
		}
		// Switches between the list and the empty-collection layout after every non-null response.
		if (articleContentList.size() <= 0) {
			voiceContentLv.setVisibility(View.GONE);
			noArticleLayout.setVisibility(View.VISIBLE);
		} else {
			voiceContentLv.setVisibility(View.VISIBLE);
			noArticleLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Its only job is to close the pull-to-refresh indicator when load-more finds no more pages.
	 */
	private Handler lvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			voiceContentLv.onRefreshComplete();
		}
	};

}
