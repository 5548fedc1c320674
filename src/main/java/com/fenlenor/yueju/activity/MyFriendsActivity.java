package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.db.PersonConnectionDbService;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuEvaluationDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuLiveMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductReportMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareMeetingMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareThemeMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuTestPaperMessage;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.CheckAdressBookResponseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.LifeDetailResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyFriendInfo410;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardIsOpenResponseBean;
import com.fenlenor.yueju.net.beans.PersonConnectionBean;
import com.fenlenor.yueju.net.beans.ProductRelateCaseResponseBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.TopicDetailResponseBean;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.YueJuTestPagerBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.MyLetterListView;
import com.fenlenor.yueju.views.MyLetterListView.OnTouchingLetterChangedListener;
import com.fenlenor.yueju.views.MyProgressView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Fields are declared throughout the class. The eleven share inputs (sendBussinessCards plus ten
 * serializable beans) are tested in the same fixed order in the item click, in both group-entry
 * clicks and in getView, so the first non-null one decides the mode.
 */
public class MyFriendsActivity extends BaseActivity {
	/**
	 * Floating letter bubble that is attached straight to the window manager in initOverlay. It
	 * shows the letter last touched on the side bar and is hidden again by overlayThread.
	 */
	private TextView overlay; // 实现悬浮效果

	/**
	 * Runnable that hides the overlay. It is posted on handler with a one-second delay and removed
	 * again in onDestroy.
	 */
	private OverlayThread overlayThread; // 实现悬浮效果
	/**
	 * Main-thread Handler used only to post and cancel overlayThread.
	 */
	private Handler handler;
	/**
	 * Shown at the start of onCreate. It is dismissed either when myFriendListHandler has shown a
	 * full list or when responseGetMyFriendList finds no friends.
	 */
	private LoadingDialogUtil loadingDialogUtil;
	/**
	 * Maps a letter to the list position of the first friend under that letter. Only the adapter
	 * constructor writes it, and LetterListViewListener reads it to scroll.
	 */
	private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
	/**
	 * Same length as the list given to the adapter. An entry holds a letter only at the index
	 * where a new letter group starts; every other slot is null.
	 */
	private String[] sections;// 存放存在的汉语拼音首字母
	/**
	 * Two message kinds: what 0 shows a search result exactly as given, and what 1 takes the whole
	 * friend list, sorts it, rebuilds the side-bar letters and shows it.
	 */
	private Handler myFriendListHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Here msg.obj is the curList that setKeyWord just filled. The new adapter copies
				// it into a fresh curList, so the filtered rows survive later clears.
				List<MyFriendInfo410> searchList = (List<MyFriendInfo410>) msg.obj;
				setAdapter(searchList);
				break;
			case 1:
				// Put back to "mobileUser" so getView draws letter headers again after a search.
				type = "mobileUser";
				List<MyFriendInfo410> list = (List<MyFriendInfo410>) msg.obj;
				// The letters are rebuilt from scratch on every full refresh.
				mobileUserFirstWordArr.clear();
				// This sorts the caller's list in place, and that list is myFriendInfo410List
				// itself. The master list therefore stays in pinyin order, and later searches keep
				// that order.
				Collections.sort(list, new PinyinComparator());
				// In the sorted list a letter is added only where it differs from the previous
				// name's letter, so each letter appears once, in list order. Example: letters A,
				// A, B, # give ["A", "B", "#"]. Index 0 is compared with " ", which getAlpha never
				// returns, so the first letter is always added.
				for (int i = 0; i < list.size(); i++) {
					String mobileUserFirstWord = getAlpha(list.get(i)
							.getUserName());
					String previewStr;
					if ((i - 1) >= 0) {
						previewStr = getAlpha(list.get(i - 1).getUserName());
					} else {
						previewStr = " ";
					}
					if (!previewStr.equals(mobileUserFirstWord)) {
						mobileUserFirstWordArr.add(mobileUserFirstWord);
					}
				}
				// The side bar shows only letters that really occur among the friends.
				letterListView.setLetterWordArr(mobileUserFirstWordArr);
				// A full list is being shown, so the "no search result" layout is hidden.
				rlNoSearchLayout.setVisibility(View.GONE);
				setAdapter(list);
				loadingDialogUtil.dismiss();
				break;
			}
		};
	};

	/**
	 * Adapter over the activity's curList field. Item clicks and setKeyWord use that same list, so
	 * curList must always be the list the adapter draws.
	 */
	public class MyFriendListAdapter extends BaseAdapter {
		public MyFriendListAdapter(List<MyFriendInfo410> list) {
			// Each new adapter replaces the activity-wide curList with its own copy of the input
			// list.
			curList = new ArrayList<MyFriendInfo410>();
			curList.addAll(list);
			// A fresh array for every adapter; LetterListViewListener reads it by position.
			sections = new String[list.size()];
			// Records where each letter group starts, using the input order. Example: letters A,
			// A, B at indexes 0 to 2 put A→0 and B→2, and set sections[0] = "A" and sections[2] =
			// "B".
			for (int i = 0; i < list.size(); i++) {
				// 得到属性的首字母
				String currentStr = getAlpha(list.get(i).getUserName());
				String previewStr;
				if ((i - 1) >= 0) {
					previewStr = getAlpha(list.get(i - 1).getUserName());
				} else {
					previewStr = " ";
				}
				if (!previewStr.equals(currentStr)) {
					String name = getAlpha(list.get(i).getUserName());
					// Existing keys are overwritten with the newer position. Letters missing from
					// this list keep whatever position an earlier adapter stored.
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
			// Both callers pass lists taken from the already sorted master list, and
			// Collections.sort is stable. The positions recorded above therefore still match
			// curList after this sort.
			Collections.sort(curList, new PinyinComparator());
		}

		@Override
		public int getCount() {
			return curList.size();
		}

		@Override
		public Object getItem(int position) {
			return curList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id; ids are not stable across lists.
			return position;
		}

		/**
		 * Reuses recycled rows through the ViewHold tag. Every visibility is set on each call so
		 * that a recycled row never keeps state from its old position.
		 */
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHold hold;
			// First use of this row view: inflate the item layout once and cache its children in
			// the holder.
			if (convertView == null) {
				hold = new ViewHold();
				convertView = View.inflate(MyFriendsActivity.this,
						R.layout.adapter_my_friends_list_item, null);
				hold.ivSmallLine = (ImageView) convertView
						.findViewById(R.id.iv_small_line);
				hold.ivBigLine = (ImageView) convertView
						.findViewById(R.id.iv_big_line);
				hold.alpha = (TextView) convertView.findViewById(R.id.alpha);
				hold.name = (TextView) convertView.findViewById(R.id.name);
				hold.userPhotoIv = (ImageView) convertView
						.findViewById(R.id.image_view);
				hold.selectItemIv = (ImageView) convertView
						.findViewById(R.id.select_item_iv);
				hold.rlSelectItemLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_select_item_layout);
				hold.rlAddFriendsLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_add_friends);
				hold.expterStatus = (ImageView) convertView
						.findViewById(R.id.expter_status);
				hold.rlGroupLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_group_layout);
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}
			// Both divider lines are forced to a height of 2 pixels. LayoutParams heights are in
			// raw pixels, not dp.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hold.ivSmallLine
					.getLayoutParams();
			layoutParams.height = 2;
			hold.ivSmallLine.setLayoutParams(layoutParams);
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) hold.ivBigLine
					.getLayoutParams();
			layoutParams1.height = 2;
			hold.ivBigLine.setLayoutParams(layoutParams1);
			// The in-list "add friends" row appears only on row 0, and only when no share input or
			// card-picking request is present. In any share mode it is always hidden.
			if (TextUtils.isEmpty(sendBussinessCards)
					&& topicDetailResponseBean == null
					&& article400ResponseBean == null
					&& shareGatheringDetail == null && expterUserInfo == null
					&& audioAlbumResponseBean == null
					&& yueJuTestPagerBean == null
					&& organizationProductCommentResponseBean == null
					&& organizationProductDetailResponseBean == null
					&& lifeDetailResponseBean == null && productReport == null) {
				if (position == 0) {
					hold.rlAddFriendsLayout.setVisibility(View.VISIBLE);
				} else {
					hold.rlAddFriendsLayout.setVisibility(View.GONE);
				}
			} else {
				hold.rlAddFriendsLayout.setVisibility(View.GONE);
			}
			// The in-list group entry appears on row 0 only when the user has groups and the
			// screen is not picking a business card.
			if (!TextUtils.isEmpty(sendBussinessCards)) {
				hold.rlGroupLayout.setVisibility(View.GONE);
			} else {
				if (hasGroup && position == 0) {
					hold.rlGroupLayout.setVisibility(View.VISIBLE);
				} else {
					hold.rlGroupLayout.setVisibility(View.GONE);
				}
			}
			// This listener is set again on each bind. It forwards to the group list the first
			// non-null share bean, in the same order as the item click; if none is set, the group
			// list opens with no extra.
			hold.rlGroupLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyFriendsActivity.this,
							GroupList420Activity.class);
					if (topicDetailResponseBean != null) {
						intent.putExtra("deep_talking", topicDetailResponseBean);
					} else if (article400ResponseBean != null) {
						intent.putExtra("article_page", article400ResponseBean);
					} else if (shareGatheringDetail != null) {
						intent.putExtra("gathering_detail", shareGatheringDetail);
					} else if (expterUserInfo != null) {
						intent.putExtra("user_info", expterUserInfo);
					} else if (audioAlbumResponseBean != null) {
						intent.putExtra("audio_detail", audioAlbumResponseBean);
					} else if (yueJuTestPagerBean != null) {
						intent.putExtra("pager_test", yueJuTestPagerBean);
					} else if (organizationProductCommentResponseBean != null) {
						intent.putExtra("product_evaluation",
								organizationProductCommentResponseBean);
					} else if (organizationProductDetailResponseBean != null) {
						intent.putExtra("product_detail",
								organizationProductDetailResponseBean);
					} else if (lifeDetailResponseBean != null) {
						intent.putExtra("life_detail", lifeDetailResponseBean);
					} else if (productReport != null) {
						intent.putExtra("productReport", productReport);
					}
					MyFriendsActivity.this.startActivity(intent);
				}
			});
			MyFriendInfo410 myFriendInfo410 = curList.get(position);
			// Only read in the statement below; the check is the same as the one in
			// responseGetMyFriendList.
			String myFriendUserid = myFriendInfo410.getUserId() + "";
			// A privilege status of -1 hides the badge. Any other value shows it with the same
			// drawable.
			if (myFriendInfo410.getUserPrivilegesStatus() == -1) {
				hold.expterStatus.setVisibility(View.GONE);
			} else {
				hold.expterStatus.setVisibility(View.VISIBLE);
				hold.expterStatus
						.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
			}
			// Only the first row of each letter group gets a header, and only in "mobileUser"
			// mode. Example: rows "Amy", "Ann", "Bob" show "A" above row 0 and "B" above row 2. In
			// "searchUser" mode every header is hidden.
			String currentStr = getAlpha(curList.get(position).getUserName());
			String previewStr;
			if (position - 1 >= 0) {
				previewStr = getAlpha(curList.get(position - 1).getUserName());
			} else {
				previewStr = " ";
			}
			if (!previewStr.equals(currentStr)) {
				if (type.equals("mobileUser")) {
					hold.alpha.setVisibility(View.VISIBLE);
					hold.alpha.setText(currentStr);
				} else if (type.equals("searchUser")) {
					hold.alpha.setVisibility(View.GONE);
				}
			} else {
				hold.alpha.setVisibility(View.GONE);
			}
			// Loads the avatar through the shared image loader with circlePicOptions. onCreate
			// builds those options before any adapter can exist.
			AppContent.IMAGE_LOADER
					.displayImage(
							AppContent.getImageUrlHeader("test",
									myFriendInfo410.getUserHeadUrl()),
							hold.userPhotoIv, circlePicOptions, null);
			hold.name.setText(curList.get(position).getUserName());
			// This row is visible only on row 0 outside share mode (see above). It opens the
			// add-friends screen.
			hold.rlAddFriendsLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyFriendsActivity.this,
							AddFriendsActivity.class);
					MyFriendsActivity.this.startActivity(intent);
				}
			});
			return convertView;
		}
	}

	/**
	 * A meta code of 212 is taken as success for the contact upload. The gathered contacts go into
	 * the local database, so getNotContainsList leaves them out next time. The progress animation
	 * stops, and the per-user flag is set so that onCreate skips the address-book check from then
	 * on.
	 */
	@Override
	public void responseMeta(int code, Meta meta) {
		super.responseMeta(code, meta);
		if (code == 212) {
			// uploadContactList was assigned by the worker thread in startUploadContact.
			personConnectionDbService.savePersonConnectionBeanList(uploadContactList);
			uploadContactFileHandler.sendEmptyMessage(1);
			// The preference key ends with the current uid, so each signed-in user has a separate
			// flag.
			SharedUtil.putString(
					MyFriendsActivity.this,
					IS_FIRST_UPLOAD_CONTACT_500_TAG
							+ AppContent.USER_DETIALS_INFO.getUserInfo()
									.getUid(), "true");
		}
	}

	/**
	 * The friend list arrives here only after responseGetImGroupList has requested it, so hasGroup
	 * is already set when the empty-state layout below reads it.
	 */
	@Override
	public void responseGetMyFriendList(ContentBeanList contentBeanList) {
		super.responseGetMyFriendList(contentBeanList);
		if (contentBeanList != null) {
			ArrayList<ContentBean> friendBeanList = contentBeanList
					.getContentBeanList();
			// The master list is cleared and refilled in place rather than replaced. Other code
			// keeps references to this same object.
			myFriendInfo410List.clear();
			for (int i = 0; i < friendBeanList.size(); i++) {
				// Each element of the response is cast to MyFriendInfo410.
				MyFriendInfo410 myFriendInfo410 = (MyFriendInfo410) friendBeanList
						.get(i);
				String myFriendUserid = myFriendInfo410.getUserId() + "";
				// When picking a business card, the friend whose id equals the "userId" extra is
				// left out. In every other mode all friends are kept.
				if (!TextUtils.isEmpty(sendBussinessCards)
						&& !TextUtils.isEmpty(userId)
						&& myFriendUserid.equals(userId)) {

				} else {
					myFriendInfo410List.add(myFriendInfo410);
				}
			}
			// With at least one friend, the list views are shown and the sorting and drawing are
			// handed to myFriendListHandler, which also dismisses the loading dialog.
			if (myFriendInfo410List.size() > 0) {
				tvNoSendBussinessCardFriend.setVisibility(View.GONE);
				rlNoFriendLayout.setVisibility(View.GONE);
				rlFriendLayout.setVisibility(View.VISIBLE);
				myFriendListHandler.sendMessage(myFriendListHandler
						.obtainMessage(1, myFriendInfo410List));
			} else {
				// With no friends left after filtering, the empty layout is shown. The header
				// group entry still appears when the user has groups.
				rlNoFriendLayout.setVisibility(View.VISIBLE);
				tvNoSendBussinessCardFriend.setVisibility(View.GONE);
				if (hasGroup) {
					rlGroupLayout.setVisibility(View.VISIBLE);
				} else {
					rlGroupLayout.setVisibility(View.GONE);
				}
				rlFriendLayout.setVisibility(View.GONE);
				loadingDialogUtil.dismiss();
			}
		} else {
			rlNoFriendLayout.setVisibility(View.VISIBLE);
			tvNoSendBussinessCardFriend.setVisibility(View.GONE);
			if (hasGroup) {
				rlGroupLayout.setVisibility(View.VISIBLE);
			} else {
				rlGroupLayout.setVisibility(View.GONE);
			}
			rlFriendLayout.setVisibility(View.GONE);
			loadingDialogUtil.dismiss();
		}
	}

	/**
	 * Non-empty when the caller passed "SendBussinessCards". This puts the screen in card-picking
	 * mode, which comes first among all share modes.
	 */
	private String sendBussinessCards;
	private TextView tvNoSendBussinessCardFriend;
	private ListView myFriendList;
	/**
	 * The full friend list. It is sorted in place by myFriendListHandler, and search results are
	 * filtered from it; it is created here and only cleared and refilled afterwards.
	 */
	private ArrayList<MyFriendInfo410> myFriendInfo410List = new ArrayList<MyFriendInfo410>();
	private RelativeLayout rlNoFriendLayout;
	private RelativeLayout rlFriendLayout;
	private boolean isSendBussinessCard = false;
	/**
	 * The rows currently drawn. It is null until the first adapter is built, and each new adapter
	 * replaces it.
	 */
	public ArrayList<MyFriendInfo410> curList;

	/**
	 * Looks up the views and attaches their listeners. setContentView must have run first, because
	 * every view comes from findViewById.
	 */
	private void initView() {
		rlGroupLayout = (RelativeLayout) findViewById(R.id.rl_group_layout);
		// Header group entry, separate from the one inside the list rows. It forwards the same
		// share bean, chosen in the same order.
		rlGroupLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyFriendsActivity.this,
						GroupList420Activity.class);
				if (topicDetailResponseBean != null) {
					intent.putExtra("deep_talking", topicDetailResponseBean);
				} else if (article400ResponseBean != null) {
					intent.putExtra("article_page", article400ResponseBean);
				} else if (shareGatheringDetail != null) {
					intent.putExtra("gathering_detail", shareGatheringDetail);
				} else if (expterUserInfo != null) {
					intent.putExtra("user_info", expterUserInfo);
				} else if (audioAlbumResponseBean != null) {
					intent.putExtra("audio_detail", audioAlbumResponseBean);
				} else if (yueJuTestPagerBean != null) {
					intent.putExtra("pager_test", yueJuTestPagerBean);
				} else if (organizationProductCommentResponseBean != null) {
					intent.putExtra("product_evaluation",
							organizationProductCommentResponseBean);
				} else if (organizationProductDetailResponseBean != null) {
					intent.putExtra("product_detail",
							organizationProductDetailResponseBean);
				} else if (lifeDetailResponseBean != null) {
					intent.putExtra("life_detail", lifeDetailResponseBean);
				} else if (productReport != null) {
					intent.putExtra("productReport", productReport);
				}
				startActivity(intent);
			}
		});
		tvNoSendBussinessCardFriend = (TextView) findViewById(R.id.tv_no_send_bussiness_card_friend);
		myFriendList = (ListView) findViewById(R.id.list_view);
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception from closing the keyboard is swallowed, so the back button always
				// finishes the activity.
				try {
					closeKeyBoardAndLoseFocus();
				} catch (Exception e) {
					e.printStackTrace();
				}
				finish();
			}
		});
		RelativeLayout rlAddFriendsLayout = (RelativeLayout) findViewById(R.id.rl_add_friends_layout);
		rlAddFriendsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyFriendsActivity.this,
						AddFriendsActivity.class);
				startActivity(intent);
			}
		});
		rlNoFriendLayout = (RelativeLayout) findViewById(R.id.rl_no_friend_layout);
		rlFriendLayout = (RelativeLayout) findViewById(R.id.rl_friend_layout);
		rlNoSearchLayout = (RelativeLayout) findViewById(R.id.rl_no_search_layout);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);// 加载字母和滑动的展示
		rlClearLayout = (RelativeLayout) findViewById(R.id.rl_clear_layout);
		clearSearchBtn = (ImageView) findViewById(R.id.clear_search_btn);

		ivSearchFriendBg = (ImageView) findViewById(R.id.iv_search_friend_bg);
		tvSearchTips = (TextView) findViewById(R.id.tv_search_tips);
		ivSearchFriendLeftBg = (ImageView) findViewById(R.id.iv_search_friend_left_bg);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());

		searchEt = (EditText) findViewById(R.id.search_user_et);
		// Switches the search box from the centred hint to the left icon as soon as it is touched.
		// Returning false leaves the touch unconsumed, so the EditText still gains focus and
		// places the cursor.
		searchEt.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ivSearchFriendLeftBg.setVisibility(View.VISIBLE);
				ivSearchFriendBg.setVisibility(View.GONE);
				tvSearchTips.setVisibility(View.GONE);
				return false;
			}
		});
		searchEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Non-empty text filters the list through setKeyWord and hides the letter bar,
				// because headers and letters do not apply to search results.
				if (!TextUtils.isEmpty(s.toString())) {
					String keyWord = s.toString();
					setKeyWord(keyWord);
					letterListView.setVisibility(View.GONE);
					rlClearLayout.setVisibility(View.VISIBLE);
					clearSearchBtn.setVisibility(View.VISIBLE);
					ivSearchFriendLeftBg.setVisibility(View.VISIBLE);
					ivSearchFriendBg.setVisibility(View.GONE);
					tvSearchTips.setVisibility(View.GONE);
				} else {
					// When the text becomes empty, the full list is shown again through what 1.
					// That path re-sorts it, restores "mobileUser" mode and rebuilds the letters.
					letterListView.setVisibility(View.VISIBLE);
					rlClearLayout.setVisibility(View.GONE);
					clearSearchBtn.setVisibility(View.GONE);
					ivSearchFriendLeftBg.setVisibility(View.GONE);
					ivSearchFriendBg.setVisibility(View.VISIBLE);
					tvSearchTips.setVisibility(View.VISIBLE);
					if (myFriendInfo410List != null) {
						myFriendListHandler.sendMessage(myFriendListHandler
								.obtainMessage(1, myFriendInfo410List));
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Clearing the text triggers onTextChanged with empty text, which restores the full list.
		rlClearLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchEt.setText("");
			}
		});
		// position indexes curList, the list the current adapter draws. Each share mode opens its
		// own confirm dialog, in the same priority order as elsewhere.
		myFriendList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!TextUtils.isEmpty(sendBussinessCards)) {
					showSendBussinessCardDialog(curList.get(position));
				} else if (topicDetailResponseBean != null) {
					showSendDeepThemeDialog(curList.get(position));
				} else if (article400ResponseBean != null) {
					showSendArticleDialog(curList.get(position));
				} else if (shareGatheringDetail != null) {
					showSendShareMeetingDialog(curList.get(position));
				} else if (expterUserInfo != null) {
					showRecommandUserInfoDialog(curList.get(position));
				} else if (audioAlbumResponseBean != null) {
					showSendVoiceMessageDialog(curList.get(position));
				} else if (yueJuTestPagerBean != null) {
					showSendTestPagerDialog(curList.get(position));
				} else if (organizationProductCommentResponseBean != null) {
					showSendEvaluationDetailDialog(curList.get(position));
				} else if (organizationProductDetailResponseBean != null) {
					showSendProductDetailDialog(curList.get(position));
				} else if (lifeDetailResponseBean != null) {
					showSendLiveDetailDialog(curList.get(position));
				} else if (productReport != null) {
					showSendReportDialog(curList.get(position));
				} else {
					// With no share input present, tapping a friend opens that user's profile
					// screen.
					Intent otherUserIntent = new Intent(MyFriendsActivity.this,
							OtherUserActivity2.class);
					String myFriendUserId = curList.get(position).getUserId()
							+ "";
					String userName = curList.get(position).getUserName();
					// The uid and name extras are added only when no signed-in details exist or
					// the tapped id differs from the user's own uid. Otherwise the profile screen
					// opens without them.
					if (AppContent.USER_DETIALS_INFO == null
							|| AppContent.USER_DETIALS_INFO != null
							&& !myFriendUserId.equals(AppContent.USER_DETIALS_INFO
									.getUserInfo().getUid())) {
						otherUserIntent.putExtra("uid", myFriendUserId);
						otherUserIntent.putExtra("userName", userName);
					}
					startActivity(otherUserIntent);
				}
			}
		});
	}

	/**
	 * 发送报告到融云
	 * 
	 * @param myFriendInfo410
	 */
	protected void showSendReportDialog(final MyFriendInfo410 myFriendInfo410) {
		// The dialog shows the report description. Confirm builds a product-report message,
		// attaches the sender's uid and name as UserInfo, and sends it privately to the friend's
		// id, with uploadStr as the push text. On success, the friend id is posted to
		// saveUserInfoHandler, and that chain later finishes the screen. A send error is only
		// printed, and the screen stays open.
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(productReport.getProdReportShareDesc())
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuProductReportMessage yueJuTestPaperMessage = RCYueJuProductReportMessage
								.obtain(productReport.getProductId(),
										productReport.getProdReportShareDesc(),
										productReport.getImgUrl(),
										productReport.getProdReportShareUrl());
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						yueJuTestPaperMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":"
								+ "向你分享了"
								+ productReport.getProdReportShareDesc();
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								yueJuTestPaperMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM ARTICLE SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	/**
	 * 发送直播到融云
	 * 
	 * @param myFriendInfo410
	 */
	protected void showSendLiveDetailDialog(final MyFriendInfo410 myFriendInfo410) {
		// Same send-and-record flow as the report share, with a live message built from the live
		// id, theme, start time and poster URL. The push text is a fixed phrase after the sender's
		// name.
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(lifeDetailResponseBean.getTheme())
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuLiveMessage yueJuTestPaperMessage = RCYueJuLiveMessage
								.obtain(lifeDetailResponseBean.getLiveId() + "",
										lifeDetailResponseBean.getTheme(),
										lifeDetailResponseBean.getStartTime(),
										lifeDetailResponseBean.getPosterUrl());
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						yueJuTestPaperMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":"
								+ "向你分享了选型直播";
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								yueJuTestPaperMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM ARTICLE SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	/**
	 * 分享评估到融云
	 * 
	 * @param myFriendInfo410
	 */
	protected void showSendTestPagerDialog(final MyFriendInfo410 myFriendInfo410) {
		// Same flow for a test paper. The message carries the share URL, title and description
		// plus the sender's uid and name, and the dialog shows the share title.
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(yueJuTestPagerBean.getShareTitle())
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuTestPaperMessage yueJuTestPaperMessage = RCYueJuTestPaperMessage
								.obtain(yueJuTestPagerBean.getShareUrl(),
										yueJuTestPagerBean.getShareTitle(),
										yueJuTestPagerBean.getShareDesc(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUid(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUserName());
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						yueJuTestPaperMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":"
								+ "向你分享了企业股权健康检测";
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								yueJuTestPaperMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM ARTICLE SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	/**
	 * 分享精选录音到融云
	 * 
	 * @param myFriendInfo410
	 */
	private void showSendVoiceMessageDialog(final MyFriendInfo410 myFriendInfo410) {
		// Same flow for an audio album. The message carries the album id, title and description
		// plus the sender's uid and name, and the dialog shows the album title.
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(audioAlbumResponseBean.getAlbumTitle())
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuAlbumMessage rcYueJuBusinessCardsMessage = RCYueJuAlbumMessage
								.obtain(audioAlbumResponseBean.getAlbumId(),
										audioAlbumResponseBean.getAlbumTitle(),
										audioAlbumResponseBean.getAlbumDesc(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUid(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUserName());
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":" + "向你分享了精选录音";
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								rcYueJuBusinessCardsMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM ARTICLE SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	/**
	 * 分享名片
	 * 
	 * @param myFriendInfo410
	 */
	protected void showRecommandUserInfoDialog(final MyFriendInfo410 myFriendInfo410) {
		// The prompt text depends on whose card it is: a card whose uid equals the signed-in uid
		// uses the "my card" wording; any other card names its owner.
		String content = "";
		if (expterUserInfo.getUid().equals(
				AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
			content = "分享我的易选型名片给" + myFriendInfo410.getUserName() + "？";
		} else {
			content = "分享" + expterUserInfo.getUserName() + "的易选型名片给"
					+ myFriendInfo410.getUserName() + "？";
		}
		// A business-card message carries the card owner's uid, name, position, company and header
		// URL plus the sender's details. Unlike the other shares it is sent with a null push text;
		// on success it triggers the same record-and-finish chain.
		new AlertDialogNoTitleDoubleBtnUtil(MyFriendsActivity.this)
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuBusinessCardsMessage businessCardsMessage = RCYueJuBusinessCardsMessage
								.obtain(expterUserInfo.getUid(),
										expterUserInfo.getUserName(),
										expterUserInfo.getPosition(),
										expterUserInfo.getCompanyName(),
										expterUserInfo.getHeaderUrl(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUid(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUserName());
						// 设置用户信息
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						businessCardsMessage.setUserInfo(userInfo);
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								businessCardsMessage, null, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM DEEP ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM DEEP ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM DEEP SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).setCancelText("取消").seContent(content).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	private void showSendArticleDialog(final MyFriendInfo410 myFriendInfo410) {
		// Same flow for an article. The message carries the article id, page URL, type, title and
		// content, and the push text is the sender's name, a bracketed label and the title.
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(article400ResponseBean.getTitle())
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuShareArticleMessage rcYueJuBusinessCardsMessage = RCYueJuShareArticleMessage
								.obtain(article400ResponseBean.getArticleId()
										+ "",
										article400ResponseBean
												.getArticlePageUrl(),
										article400ResponseBean.getTypeEnum()
												+ "",
										article400ResponseBean.getTitle(),
										article400ResponseBean
												.getArticleContent(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUid(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUserName());
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":"
								+ "["
								+ "文章"
								+ "]"
								+ article400ResponseBean.getTitle();
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								rcYueJuBusinessCardsMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM ARTICLE ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM ARTICLE SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	/**
	 * Last step after a successful send. It stores the friend's name, head URL and, only for
	 * status "2", that status under sendUserId, then closes the screen and shows the "shared"
	 * toast. If the user info is missing, nothing is saved and the screen stays open.
	 */
	@Override
	public void responseGetUserInfo400(
			UserInfo400ResponseBean userInfo400ResponseBean) {
		super.responseGetUserInfo400(userInfo400ResponseBean);
		if (userInfo400ResponseBean != null
				&& userInfo400ResponseBean.getUserInfo() != null) {
			ConverSationBeen converSationBeen = new ConverSationBeen();
			converSationBeen.setConversationUserName(userInfo400ResponseBean
					.getUserInfo().getUserName());
			converSationBeen.setConversationUserHeadUrl(userInfo400ResponseBean
					.getUserInfo().getHeaderUrl());
			if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
				converSationBeen.setConversationStatus("2");
			}
			AppContent.conversationDbService.saveConverSationBeen(
					converSationBeen, sendUserId);
			finish();
			ToastUtil.show(MyFriendsActivity.this, "已分享");
		}
	}

	private void showSendDeepThemeDialog(final MyFriendInfo410 myFriendInfo410) {
		// Same flow for a discussion topic. The message carries the topic id, title and
		// description plus the sender's uid and name.
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(topicDetailResponseBean.getTopicTitle())
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuShareThemeMessage rcYueJuBusinessCardsMessage = RCYueJuShareThemeMessage
								.obtain(topicDetailResponseBean.getTopicId()
										+ "",
										topicDetailResponseBean.getTopicTitle(),
										topicDetailResponseBean.getTopicDesc(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUid(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUserName());
						// 设置用户信息
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":"
								+ "["
								+ "深度热议"
								+ "]"
								+ topicDetailResponseBean.getTopicTitle();
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								rcYueJuBusinessCardsMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM DEEP ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM DEEP ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM DEEP SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	private void showSendProductDetailDialog(final MyFriendInfo410 myFriendInfo410) {
		// Same flow for a product. The message's title is put together from the product's field
		// name and product name, with a fixed second line, the logo and the product URL. The push
		// text lists the product name and its category.
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(
						organizationProductDetailResponseBean.getProductName())
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuProductDetailMessage rcYueJuBusinessCardsMessage = RCYueJuProductDetailMessage
								.obtain(organizationProductDetailResponseBean
										.getProductId() + "",
										"这是"
												+ organizationProductDetailResponseBean
														.getProdFieldsName()
												+ "产品"
												+ organizationProductDetailResponseBean
														.getProductName()
												+ "，靠不靠谱看评价",
										"优质SaaS上易选型，专业评价帮你选",
										organizationProductDetailResponseBean
												.getLogoUrl(),
										organizationProductDetailResponseBean
												.getProductURL());
						// 设置用户信息
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":"
								+ "["
								+ "产品"
								+ "]"
								+ organizationProductDetailResponseBean
										.getProductName() + "，产品分类："
								+ organizationProductDetailResponseBean.getProdFieldsName();
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								rcYueJuBusinessCardsMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM DEEP ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM DEEP ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM DEEP SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	private void showSendEvaluationDetailDialog(final MyFriendInfo410 myFriendInfo410) {
		// Summary text is the first non-null of four review fields, checked in order: experience,
		// deployment, pre-sales, after-sales. It is cut to 30 characters plus "...": a
		// 45-character experience text becomes its first 30 characters followed by "...". If all
		// four are null, the text stays empty.
		String content = "";
		if (organizationProductCommentResponseBean.getProdExperience() != null) {
			if (organizationProductCommentResponseBean.getProdExperience()
					.length() > 30) {
				content = organizationProductCommentResponseBean
						.getProdExperience().substring(0, 30) + "...";
			} else {
				content = organizationProductCommentResponseBean
						.getProdExperience();
			}
		} else if (organizationProductCommentResponseBean.getDeployment() != null) {
			if (organizationProductCommentResponseBean.getDeployment().length() > 30) {
				content = organizationProductCommentResponseBean
						.getDeployment().substring(0, 30) + "...";
			} else {
				content = organizationProductCommentResponseBean
						.getDeployment();
			}
		} else if (organizationProductCommentResponseBean.getPreSalesService() != null) {
			if (organizationProductCommentResponseBean.getPreSalesService().length() > 30) {
				content = organizationProductCommentResponseBean
						.getPreSalesService().substring(0, 30) + "...";
			} else {
				content = organizationProductCommentResponseBean
						.getPreSalesService();
			}
		} else if (organizationProductCommentResponseBean
				.getAfterSalesService() != null) {
			if (organizationProductCommentResponseBean
					.getAfterSalesService().length() > 30) {
				content = organizationProductCommentResponseBean
						.getAfterSalesService().substring(0, 30) + "...";
			} else {
				content = organizationProductCommentResponseBean
						.getAfterSalesService();
			}
		}
		final String messageTitle;
		// The message title has three wordings. With no signed-in details, or when the review
		// belongs to someone else, it names the reviewer. For the user's own review it uses the
		// cash-reward wording only when rewardIsOpenResponseBean has open status 1. The title is
		// fixed when the dialog opens, so a reward response that arrives later does not change it.
		if (AppContent.USER_DETIALS_INFO == null) {
			messageTitle = organizationProductCommentResponseBean
					.getBasicInfo().getUserName()
					+ "对"
					+ organizationProductCommentResponseBean.getProductName()
					+ "的这条评价不错哦，快来看看";
		} else {
			if ((organizationProductCommentResponseBean.getBasicInfo()
					.getUserId() + "").equals(AppContent.USER_DETIALS_INFO
					.getUserInfo().getUid())) {
				if (rewardIsOpenResponseBean != null
						&& rewardIsOpenResponseBean.getOpenStatus() == 1) {
					messageTitle = "我发布了对"
							+ organizationProductCommentResponseBean
									.getProductName()
							+ "的评价，还领取了现金红包，快来围观！";
				} else {
					messageTitle = "我发布了对"
							+ organizationProductCommentResponseBean
									.getProductName() + "的评价";
				}
			} else {
				messageTitle = organizationProductCommentResponseBean
						.getBasicInfo().getUserName()
						+ "对"
						+ organizationProductCommentResponseBean
								.getProductName() + "的这条评价不错哦，快来看看";
			}
		}
		// Copied into a final local so the confirm callback can capture the chosen summary.
		final String shareContent = content;
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(
						organizationProductCommentResponseBean
								.getProductName() + "的评价")
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuEvaluationDetailMessage rcYueJuBusinessCardsMessage = RCYueJuEvaluationDetailMessage
								.obtain(organizationProductCommentResponseBean
										.getAssessmentId() + "", messageTitle,
										shareContent,
										organizationProductCommentResponseBean
												.getLogoUrl());
						// 设置用户信息
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":"
								+ "["
								+ "评价"
								+ "]"
								+ messageTitle;
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								rcYueJuBusinessCardsMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM DEEP ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM DEEP ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM DEEP SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	private void showSendShareMeetingDialog(final MyFriendInfo410 myFriendInfo410) {
		// Same flow for a gathering. The message carries the gathering id, theme, an empty third
		// field, the start time text and the sender's uid and name.
		new AlertDialogHavaTitleUtil(MyFriendsActivity.this)
				.seContent(shareGatheringDetail.getTheme())
				.seTitle("分享给" + myFriendInfo410.getUserName())
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						RCYueJuShareMeetingMessage rcYueJuBusinessCardsMessage = RCYueJuShareMeetingMessage
								.obtain(shareGatheringDetail.getGatheringId(),
										shareGatheringDetail.getTheme(), "",
										shareGatheringDetail.getStartTimeStr(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUid(),
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUserName());
						UserInfo userInfo = new UserInfo(
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(), AppContent.USER_DETIALS_INFO
										.getUserInfo().getUserName(), null);
						rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
						String uploadStr = AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName()
								+ ":"
								+ "["
								+ "分享会"
								+ "]"
								+ shareGatheringDetail.getTheme();
						RongIMClient.getInstance().sendMessage(
								Conversation.ConversationType.PRIVATE,
								myFriendInfo410.getUserId() + "",
								rcYueJuBusinessCardsMessage, uploadStr, null,
								new RongIMClient.SendMessageCallback() {
									@Override
									public void onError(
											Integer integer,
											RongIMClient.ErrorCode errorCode) {
										System.out
												.println("SEND IM SHAREMEETING ERROR CODE : "
														+ errorCode.getValue());
										System.out
												.println("SEND IM SHAREMEETING ERROR CODE : "
														+ errorCode
																.getMessage());
									}

									@Override
									public void onSuccess(Integer integer) {
										System.out
												.println("SEND IM SHAREMEETING SUCCESS");
										Message message = new Message();
										message.what = 0;
										message.obj = myFriendInfo410
												.getUserId() + "";
										saveUserInfoHandler
												.sendMessage(message);
									}
								}, null);
					}
				}).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
	}

	protected void showSendBussinessCardDialog(final MyFriendInfo410 myFriendInfo410) {
		// Card-picking mode sends no IM message. Confirm hands the chosen friend's id, name,
		// position, head URL and company back to the caller under the selectBussiness* keys and
		// finishes. The result code is 0, the same value as Activity.RESULT_CANCELED.
		new AlertDialogNoTitleDoubleBtnUtil(MyFriendsActivity.this)
				.setConfirmBtnText("发送")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						Intent intent = new Intent();
						intent.putExtra("selectBussinessUserId",
								myFriendInfo410.getUserId() + "");
						intent.putExtra("selectBussinessUserName",
								myFriendInfo410.getUserName());
						intent.putExtra("selectBussinessPosition",
								myFriendInfo410.getPosition());
						intent.putExtra("selectBussinessHeaderUrl",
								myFriendInfo410.getUserHeadUrl());
						intent.putExtra("selectBussinessCompany",
								myFriendInfo410.getComName());
						MyFriendsActivity.this.setResult(0, intent);
						MyFriendsActivity.this.finish();
					}
				}).setCancelText("取消")
				.seContent("发送" + myFriendInfo410.getUserName() + "的易选型名片到当前聊天?")
				.show();
	}

	@Override
	public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
		super.responseOrganizationProductRewardIsOpen(contentBean);
		if (contentBean != null) {
			rewardIsOpenResponseBean = (OrganizationProductRewardIsOpenResponseBean) contentBean;
		}
	}

	/**
	 * True when any share input is present. It stops the address-book check in onCreate.
	 */
	private boolean isShareYueJuFriends = false;
	private EditText searchEt;
	private ImageView clearSearchBtn;

	/**
	 * The order of these steps matters. The loading dialog and the first requests start here, the
	 * extras are read next, and the overlay and its handler are created before initView attaches
	 * the letter listener that uses them. The database service is created before checkAdressBook
	 * can start the contact upload thread that needs it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friends_page);
		loadingDialogUtil = new LoadingDialogUtil(this);
		loadingDialogUtil.show();
		httpClient.organizationProductRewardIsOpen();
		// The friend list is requested only from responseGetImGroupList. The list therefore
		// appears after this group request has been answered.
		httpClient.getGroupList420(1, 10000, -1);
		// Registers this screen in the shared CloseActivityClass list of open activities.
		CloseActivityClass.activityList.add((BaseActivity) MyFriendsActivity.this);
		sendBussinessCards = getIntent()
				.getStringExtra("SendBussinessCards");
		topicDetailResponseBean = (TopicDetailResponseBean) getIntent()
				.getSerializableExtra("deep_talking");
		article400ResponseBean = (Article400ResponseBean) getIntent()
				.getSerializableExtra("article_page");
		shareGatheringDetail = (ShareGatheringDetail) getIntent()
				.getSerializableExtra("gathering_detail");
		expterUserInfo = (User400BaseInfoVo) getIntent().getSerializableExtra(
				"user_info");
		audioAlbumResponseBean = (AudioAlbumResponseBean) getIntent()
				.getSerializableExtra("audio_detail");
		yueJuTestPagerBean = (YueJuTestPagerBean) getIntent()
				.getSerializableExtra("pager_test");
		userId = getIntent().getStringExtra("userId");
		organizationProductCommentResponseBean = (OrganizationProductCommentResponseBean) getIntent()
				.getSerializableExtra("product_evaluation");
		organizationProductDetailResponseBean = (OrganizationProductDetailResponseBean) getIntent()
				.getSerializableExtra("product_detail");
		lifeDetailResponseBean = (LifeDetailResponseBean) getIntent()
				.getSerializableExtra("life_detail");
		productReport = (ProductRelateCaseResponseBean) getIntent()
				.getSerializableExtra("productReport");
		// Created before any list response can arrive, because myFriendListHandler and the adapter
		// write into them.
		mobileUserFirstWordArr = new ArrayList<String>();
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new OverlayThread();
		initOverlay();

		initView();
		initPersonConnectionPage();

		// Avatars fall back to default images while loading, for an empty URL and on failure. They
		// are cached in memory and on disk and drawn as circles with a 0 dp argument.
		circlePicOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar_has_url)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0)))
				.build();
		personConnectionDbService = new PersonConnectionDbService(this);
		// The flag key is the tag plus the current uid, so AppContent.USER_DETIALS_INFO must
		// already be set when this screen opens.
		String isFirstGuide = SharedUtil.getShareData(
				MyFriendsActivity.this,
				IS_FIRST_UPLOAD_CONTACT_500_TAG
						+ AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
		System.out.println("IS_FIRST_UPLOAD_CONTACT_500_TAG");
		if (!TextUtils.isEmpty(sendBussinessCards)
				|| topicDetailResponseBean != null
				|| article400ResponseBean != null
				|| shareGatheringDetail != null || expterUserInfo != null
				|| audioAlbumResponseBean != null || yueJuTestPagerBean != null
				|| organizationProductCommentResponseBean != null
				|| organizationProductDetailResponseBean != null
				|| lifeDetailResponseBean != null || productReport != null) {
			isShareYueJuFriends = true;
		} else {
			isShareYueJuFriends = false;
		}
		// The address book is checked only when the flag was read back as a value other than
		// "true", and never in share mode.
		if (isFirstGuide != null && !isFirstGuide.equals("true")) {
			if (!isShareYueJuFriends) {
				httpClient.checkAdressBook();
			}
		}
	}

	/**
	 * Handed to MyProgressView together with uploadContactFileHandler.
	 */
	private static final int LOAD_SENSITIVITY = 15;

	private RelativeLayout uploadContactsProgressLayout;
	private ImageView ivSearchFriendBg;
	private TextView tvSearchTips;
	private ImageView ivSearchFriendLeftBg;
	private RelativeLayout rlClearLayout;

	/**
	 * 上传通讯录 进度条
	 */
	private void initPersonConnectionPage() {
		// Full-screen upload layout. Its empty click listener makes it clickable, so taps are
		// consumed there instead of reaching the list underneath.
		uploadContactsProgressLayout = (RelativeLayout) findViewById(R.id.upload_contacts_progress_layout);
		uploadContactsProgressLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		uploadContactsProgressInnerLayout = (RelativeLayout) findViewById(R.id.upload_contacts_progress_inner_layout);
		uploadContactsProgressInnerProgressLayout = (RelativeLayout) findViewById(R.id.upload_contacts_progress_inner_progress_layout);
		// Foreground and background images of the custom progress bar.
		Bitmap bit = BitmapFactory.decodeResource(getResources(),
				R.drawable.user_contact_progress_bar_1);
		Bitmap bgBit = BitmapFactory.decodeResource(getResources(),
				R.drawable.user_contact_progress_bar_0);
		uploadContactsFileProgress = new MyProgressView(this, bit, bgBit,
				uploadContactFileHandler, LOAD_SENSITIVITY);
		// The bar is 145.1 by 5.3 dp, converted to pixels and centred in its container.
		RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(this, 145.1f),
				DensityUtil.dip2px(this, 5.3f));
		progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		uploadContactsFileProgress.setLayoutParams(progressLayoutParams);
		uploadContactsProgressInnerProgressLayout
				.addView(uploadContactsFileProgress);
	}

	/**
	 * Starts the upload when isUploaded is "0". It also starts it when isUploaded is anything else
	 * and isSyncAddressUserData is not "0". It does nothing only when isUploaded is not "0" and
	 * isSyncAddressUserData is "0".
	 */
	@Override
	public void responseCheckAdressBook(ContentBean contentBean) {
		super.responseCheckAdressBook(contentBean);
		if (contentBean != null) {
			CheckAdressBookResponseBean checkAdressBookResponseBean = (CheckAdressBookResponseBean) contentBean;
			System.out.println(checkAdressBookResponseBean);
			if (checkAdressBookResponseBean.getIsUploaded().equals("0")) {
				startUploadContact();
			} else {
				if (checkAdressBookResponseBean.getIsSyncAddressUserData()
						.equals("0")) {

				} else {
					// 已上传 但未同步
					startUploadContact();
				}
			}
		}
	}

	public void startUploadContact() {
		// Runs on a worker thread because it queries the contacts provider and writes a file.
		// Anything touching the UI is passed back through contactOperHandler.
		new Thread() {
			public void run() {
				Long startTime = System.currentTimeMillis();
				System.out.println("uploadStr : " + startTime);
				ArrayList<PersonConnectionBean> myContactList = new ArrayList<PersonConnectionBean>();
				// Queries every phone-number row, sorted by the provider's localized sort key.
				Cursor phones = getContentResolver()
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								null,
								null,
								"sort_key COLLATE LOCALIZED asc");
				// A null cursor leads to what 99, the toast asking for contacts permission.
				if (phones != null) {
					while (phones.moveToNext()) {
						// 得到手机号码
						String name = phones
								.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
						String number = phones
								.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						// Commas and semicolons are removed because they separate fields and
						// records in the upload file.
						name = name.replaceAll(",", "");
						name = name.replaceAll(";", "");
						number = number.replaceAll(" ", "");
						number = number.replaceAll("/.", "");
						// Numbers that still contain characters Long.parseLong rejects are
						// skipped. Example: "138 0013 8000" becomes "13800138000" and is kept,
						// while "010-1234" fails to parse and is dropped.
						try {
							Long.parseLong(number);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						// Only numbers of exactly 11 characters are kept; shorter and longer ones
						// are dropped.
						if (number.length() == 11) {
							PersonConnectionBean personConnectionBean = new PersonConnectionBean();
							personConnectionBean.setUserName(name);
							personConnectionBean.setMobile(number);
							personConnectionBean
									.setOwnerId(AppContent.USER_DETIALS_INFO
											.getUserInfo().getUid());
							System.out.println("TTTTTTTTTTT:"
									+ personConnectionBean);
							myContactList.add(personConnectionBean);
						}
					}
					// Keeps only contacts not already in the local database. The result is stored
					// in a field so that responseMeta can save it after a successful upload.
					uploadContactList = personConnectionDbService
							.getNotContainsList(myContactList);
					if (uploadContactList.size() > 0) {
						// Builds one record per contact as number, comma, name, semicolon.
						// Example: "13800138000,Name;". Each number is checked again with the same
						// parse and length rules.
						String uploadStr = "";
						for (PersonConnectionBean personConnectionBean : uploadContactList) {
							System.out.println("uploadStr ttt : "
									+ personConnectionBean);
							String phoneCode = personConnectionBean
									.getMobile().replaceAll(" ", "");
							phoneCode = phoneCode.replaceAll("/.", "");
							try {
								Long.parseLong(phoneCode);
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							if (phoneCode.length() == 11) {
								String personName = personConnectionBean
										.getUserName().replaceAll(",", "");
								personName = personName.replaceAll(";", "");
								uploadStr = uploadStr + phoneCode + "," + personName + ";";
							}
						}
						// An existing file is deleted first. FileWriter creates it again and
						// writes uploadStr in the platform default charset.
						File uploadFile = getUploadContactFile();
						try {
							if (uploadFile.exists()) {
								uploadFile.delete();
							} else {
								uploadFile.createNewFile();
							}
							FileWriter fileWriter = new FileWriter(uploadFile);
							fileWriter.write(uploadStr);
							fileWriter.flush();
						} catch (IOException e) {
							e.printStackTrace();
						}

						// The sync prompt is a dialog, so it is shown from the main thread through
						// contactOperHandler.
						contactOperHandler.sendEmptyMessage(0);
					} else {
						// When every contact is already stored locally, nothing is written, and
						// only the address book is fetched.
						httpClient.getAdressBook();
					}

				} else {
					contactOperHandler.sendEmptyMessage(99);
				}
			}
		}.start();
	}

	/**
	 * Friend id left out of the list in card-picking mode; read from the "userId" extra.
	 */
	private String userId;
	private OrganizationProductCommentResponseBean organizationProductCommentResponseBean;
	private OrganizationProductDetailResponseBean organizationProductDetailResponseBean;
	private LifeDetailResponseBean lifeDetailResponseBean;
	private ProductRelateCaseResponseBean productReport;
	private OrganizationProductRewardIsOpenResponseBean rewardIsOpenResponseBean;

	/**
	 * Also handed to MyProgressView. what 0 hides the upload layout, what 1 stops the progress
	 * (sent by responseMeta after a successful upload), and what 2 shows the layout and starts the
	 * progress (sent when the user confirms the sync).
	 */
	private Handler uploadContactFileHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				uploadContactsProgressLayout.setVisibility(View.GONE);
				break;
			case 1:
				uploadContactsFileProgress.stopProgress();
				break;
			case 2:
				uploadContactsProgressLayout.setVisibility(View.VISIBLE);
				uploadContactsFileProgress.startProgress();
				break;
			}
		};
	};
	/**
	 * Header group entry outside the list, used in the empty-state layouts.
	 */
	private RelativeLayout rlGroupLayout;
	/**
	 * Set in responseGetImGroupList before the friend list is requested. Both getView and the
	 * empty-state branches read it.
	 */
	private boolean hasGroup = false;

	@Override
	public void responseGetImGroupList(ContentBeanList contentBeanList) {
		// Any non-empty group list counts as having groups. The friend list is requested even when
		// this response is null.
		super.responseGetImGroupList(contentBeanList);
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			hasGroup = true;
		} else {
			hasGroup = false;
		}
		httpClient.getMyFriendList();
	}

	// 初始化汉语拼音首字母弹出提示框
	private void initOverlay() {
		// Inflated without a parent and added straight to the window manager as an application
		// window. It is neither focusable nor touchable, so it never takes input from the screen
		// below. It must be removed in onDestroy.
		overlay = (TextView) LayoutInflater.from(this).inflate(
				R.layout.contacts_page_overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	@Override
	public void onDestroy() {
		// Cancels a pending hide, so the runnable cannot touch the overlay after the view has been
		// removed.
		handler.removeCallbacks(overlayThread);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.removeView(overlay);
		super.onDestroy();
	}

	/**
	 * Names whose letter is "#" sort after letters and "@" names sort first; otherwise, and for
	 * two names with the same letter ("#" too), full uppercase pinyin strings are compared.
	 */
	private class PinyinComparator implements Comparator<MyFriendInfo410> {
		@Override
		public int compare(MyFriendInfo410 o1, MyFriendInfo410 o2) {
			// Names under the same letter, "#" included, are ordered by their full uppercase
			// pinyin. Example: "ZHANG1SAN1" sorts before "ZHAO4SI4" because N comes before O.
			if (getAlpha(o1.getUserName()).equals(getAlpha(o2.getUserName()))) {
				return MyFriendsActivity.getPinYinHeadChar(o1.getUserName())
						.compareTo(MyFriendsActivity.getPinYinHeadChar(o2.getUserName()));
			}
			// For different letters, "#" goes after a letter: o1 "#" against o2 "B" returns 1, and
			// o1 "B" against o2 "#" returns -1. Other letter pairs compare their pinyin strings.
			if (!getAlpha(o1.getUserName()).equals("@")
					&& !getAlpha(o2.getUserName()).equals("#")) {
				if (getAlpha(o1.getUserName()).equals("#")
						|| getAlpha(o2.getUserName()).equals("@")) {
					return 1;
				} else {
					return MyFriendsActivity.getPinYinHeadChar(o1.getUserName())
							.compareTo(
									MyFriendsActivity.getPinYinHeadChar(o2
											.getUserName()));
				}
			} else {
				return -1;
			}
		}
	}

	/**
	 * Despite its name, this returns the whole text converted: each character with a pinyin
	 * reading becomes its first reading with the tone digit, and other characters are kept as they
	 * are. The result is uppercased. Example: "Tom2" gives "TOM2", and a character read zhang with
	 * tone 1 gives "ZHANG1".
	 */
	public static String getPinYinHeadChar(String str) {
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
	 * Caches the row's child views so that getView does not repeat findViewById on recycled rows.
	 */
	public class ViewHold {
		public ImageView ivSmallLine;
		public ImageView ivBigLine;
		public TextView alpha;
		public TextView name;
		public TextView number;
		public TextView selectedTagIv;
		public ImageView userPhotoIv;
		public ImageView selectItemIv;
		public RelativeLayout rlSelectItemLayout;
		public RelativeLayout rlAddFriendsLayout;
		public ImageView expterStatus;
		public RelativeLayout rlGroupLayout;
	}

	private class LetterListViewListener implements
			OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters that have no friend recorded in alphaIndexer are ignored. Otherwise the list
			// jumps to that letter's first row and the bubble shows the letter.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				myFriendList.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// The pending hide is removed before a new one is posted, so dragging along the
				// side bar keeps resetting the one-second timer.
				handler.removeCallbacks(overlayThread);
				// 延迟一秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1000);
			}
		}

		@Override
		public void onTouchingLetterChanged(float x, float y) {
		}
	}

	/**
	 * Not a thread: it runs on the main thread when handler fires it.
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	private MyProgressView uploadContactsFileProgress;
	private RelativeLayout uploadContactsProgressInnerProgressLayout;
	private RelativeLayout uploadContactsProgressInnerLayout;
	/**
	 * Contacts chosen for upload. The worker thread writes it and responseMeta reads it.
	 */
	private ArrayList<PersonConnectionBean> uploadContactList;
	private PersonConnectionDbService personConnectionDbService;
	private DisplayImageOptions circlePicOptions;
	/**
	 * what 0 shows the sync prompt once: contactOper is set on first show, and later messages do
	 * nothing. The prompt is not shown if the activity is destroyed or finishing. Confirm shows
	 * the progress and uploads the file. "Later" requests the suggestion page with an argument of
	 * 15. what 99 shows the permission toast.
	 */
	private Handler contactOperHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (contactOper == null && MyFriendsActivity.this != null) {
					if (!MyFriendsActivity.this.isDestroyed()) {
						if (!MyFriendsActivity.this.isFinishing()) {
							contactOper = new AlertDialogNoTitleDoubleBtnUtil(
									MyFriendsActivity.this)
									.setConfirmBtnText("好")
									.confirmBtnOnclickListener(
											new DialogConfirmBtnClick() {

												@Override
												public void click() {
													// The progress bar starts before the upload request
													// is sent; responseMeta stops it on code 212.
													uploadContactFileHandler
															.sendEmptyMessage(2);
													httpClient
															.uploadContactFile(
																	MyFriendsActivity.this,
																	getUploadContactFile()
																			.getAbsolutePath());
												}
											}).setCancelText("以后再说")
									.seContent("即将为您同步通讯录，进行精准匹配")
									.show()
									.cancelBtnOnclickListener(
											new DialogConfirmBtnClick() {

												@Override
												public void click() {
													httpClient
															.getFriendSuggestGuidePage(15);
												}
											});
						}
					}
				}
				break;
			case 99:
				ToastUtil.show(
						MyFriendsActivity.this,
						"请在设置中允许易选型访问您的通讯录，以便为您匹配好友");
				break;
			}
		};
	};
	private AlertDialogNoTitleDoubleBtnUtil contactOper;

	/**
	 * Prefix of the per-user preference key. The uid is added after it.
	 */
	private static final String IS_FIRST_UPLOAD_CONTACT_500_TAG = "is_first_upload_contact_500_tag";
	/**
	 * "mobileUser" shows letter headers, and "searchUser" hides them. setKeyWord and
	 * myFriendListHandler switch between the two.
	 */
	private String type = "mobileUser";
	/**
	 * what 0 carries the id of the friend who was just sent a message. It is stored in sendUserId
	 * for responseGetUserInfo400 and that user's info is requested. Without a conversation
	 * database service nothing happens, and the screen stays open.
	 */
	private Handler saveUserInfoHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				sendUserId = (String) msg.obj;
				if (AppContent.conversationDbService != null) {
					ConverSationBeen converSationBeen = AppContent.conversationDbService
							.getConverSationByTargtId(sendUserId);
					httpClient.getUserInfo400(sendUserId);
				}
				break;
			}
		};
	};
	/**
	 * Target id under which responseGetUserInfo400 saves the conversation record.
	 */
	private String sendUserId;
	private User400BaseInfoVo expterUserInfo;
	private Article400ResponseBean article400ResponseBean;
	private TopicDetailResponseBean topicDetailResponseBean;
	private AudioAlbumResponseBean audioAlbumResponseBean;
	private YueJuTestPagerBean yueJuTestPagerBean;
	private ShareGatheringDetail shareGatheringDetail;
	/**
	 * Letters passed to the side bar. The list is rebuilt on every full-list refresh.
	 */
	private ArrayList<String> mobileUserFirstWordArr;
	private MyLetterListView letterListView;
	private MyFriendListAdapter myFriendListAdapter;
	private RelativeLayout rlNoSearchLayout;

	/**
	 * Matching is a plain case-sensitive substring test on the user name, with no pinyin matching.
	 * Before the first adapter is built, curList is null, so no search result is sent.
	 */
	public void setKeyWord(String keyWord) {
		// An analytics request with fixed click and source ids is sent on every text change,
		// before filtering.
		YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
		requestBean.setClickId(128);
		requestBean.setSourceId(19);
		httpClient.sendRepairAnalysis(requestBean);
		if (curList != null) {
			// Clears the current curList in place and refills it from the master list, then
			// notifies the adapter that still holds it. Example: the keyword "An" keeps "Ann" and
			// "Dana" but not "ann".
			curList.clear();
			for (MyFriendInfo410 friend : myFriendInfo410List) {
				if (friend.getUserName().contains(keyWord)) {
					curList.add(friend);
				}
			}
			myFriendListAdapter.notifyDataSetChanged();
			if (curList.size() > 0) {
				rlNoSearchLayout.setVisibility(View.GONE);
			} else {
				rlNoSearchLayout.setVisibility(View.VISIBLE);
			}
		}
		// Search mode is set even before any list exists. The rebuild posted below uses it to hide
		// the headers.
		type = "searchUser";
		if (curList != null) {
			myFriendListHandler.sendMessage(myFriendListHandler.obtainMessage(0,
					curList));
		}
	}

	/**
	 * 获得汉语拼音首字母
	 * 
	 * @param name
	 * @return
	 */
	private String getAlpha(String name) {
		// Returns one uppercase letter or "#". Null or blank names give "#". The first non-blank
		// character is replaced by the first letter of its first pinyin reading when it has one.
		// Example: "  tom" gives "T", a character read zhang gives "Z", and "9a" gives "#".
		String alpha = "#";
		if (name == null) {
			alpha = "#";
		} else {
			if (name.trim().length() == 0) {
				alpha = "#";
			} else {
				char headChar = name.trim().substring(0, 1).charAt(0);
				String[] temp = PinyinHelper.toHanyuPinyinStringArray(headChar);
				if (temp != null && temp.length > 0) {
					headChar = temp[0].trim().substring(0, 1).charAt(0);
				}
				Pattern pattern = Pattern.compile("^[A-Za-z]+$");
				if (pattern.matcher(headChar + "").matches()) {
					alpha = (headChar + "").toUpperCase();
				} else {
					alpha = "#";
				}
			}
		}
		return alpha;
	}

	/**
	 * 关闭键盘
	 */
	private void closeKeyBoardAndLoseFocus() {
		// Focus is cleared before hiding the keyboard, so the search box does not keep its cursor.
		searchEt.clearFocus();
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
	}

	private void setAdapter(List<MyFriendInfo410> list) {
		// A new adapter is built for every list change. This replaces curList, re-records letter
		// positions and allocates a new sections array.
		myFriendListAdapter = new MyFriendListAdapter(list);
		myFriendList.setAdapter(myFriendListAdapter);
	}

	private File getUploadContactFile() {
		// The worker thread writes this file path, and the sync prompt uploads the same path.
		return new File(getFilesDir(), "uploadNumFile.txt");
	}
}
