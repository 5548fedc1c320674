/*
 * Lets the user pick friends from a sorted, letter-indexed list to start a one-to-one chat, create
 * a group chat or add people to an existing group. onCreate reads the caller's userId, groupId,
 * userName and current member ids, then requests the friend list. responseGetMyFriendList stores
 * the list and posts it to myFriendListHandler, which sorts it by pinyin, fills the side letter
 * bar and builds a MyFriendListAdapter. Row binding in getView and row clicks keep otherUserMap,
 * selectUserIds and each row's isSelected flag in step, and each change ends in checkSumbitState,
 * which decides whether the confirm button can submit. On submit, onClick sends a create or join
 * request or opens a single chat, and responseImCreate or responseImJoin forward the result to
 * GroupChat420Activity through its static handler before finishing activities.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.GroupExceptionMessageBean;
import com.fenlenor.yueju.net.beans.ImGroupOperResponseBean;
import com.fenlenor.yueju.net.beans.MyFriendInfo410;
import com.fenlenor.yueju.net.beans.UserBasicInfo;
import com.fenlenor.yueju.net.beans.request.CreateGroupRequestBean;
import com.fenlenor.yueju.net.beans.request.JoinOrQuitGroupRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuGroupHintBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

public class SelectFriend420Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * 自定义 的适配器
	 */
	private MyFriendListAdapter myFriendListAdapter;
	/**
	 * 获取好友列表的集合
	 */
	private ArrayList<MyFriendInfo410> myFriendInfo410List = new ArrayList<MyFriendInfo410>();
	/**
	 * 区分好友列表
	 */
	private Handler myFriendListHandler = new Handler() {
		// Runs on the looper of the thread that constructs the activity. Code 0 shows an already
		// filtered list as it is. Code 1 treats obj as the full friend list: it sorts it in place,
		// rebuilds the side letter bar from it, shows it and dismisses the loading dialog.
		// responseGetMyFriendList and the empty-search branch pass myFriendInfo410List itself, so
		// code 1 leaves that field sorted, and setKeyWord's filter then keeps that order.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				@SuppressWarnings("unchecked")
				List<MyFriendInfo410> searchList = (List<MyFriendInfo410>) msg.obj;
				// Search results from setKeyWord are shown without re-sorting and without touching
				// the letter bar.
				setAdapter(searchList);
				break;
			case 1:
				// Switching back to the full list turns the letter headers in getView back on.
				SelectFriend420Activity.this.type = "mobileUser";
				@SuppressWarnings("unchecked")
				List<MyFriendInfo410> list = (List<MyFriendInfo410>) msg.obj;
				mobileUserFirstWordArr.clear();
				// Collections.sort is stable, so friends that PinyinComparator ranks equal keep
				// the order the server sent.
				Collections.sort(list, new PinyinComparator());
				// 对右侧字母栏域名列表赋值
				for (int i = 0; i < list.size(); i++) {
					// 得到第一个字母
					String mobileUserFirstWord = getAlpha(list.get(i).getUserName());
					// Letters are collected in row order, one per run of equal letters; names
					// sorted to Amy, Ann, Bob, 9lives give A, B, #. The first row compares against
					// a space, which getAlpha never returns, so its letter is always added.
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
				// The letter bar gets only the letters present in the list, so the letters it
				// reports are ones alphaIndexer can hold.
				letterListView.setLetterWordArr(mobileUserFirstWordArr);
				// Hides the no-result panel that setKeyWord may have shown during a search.
				rlNoSearchLayout.setVisibility(View.GONE);
				// Builds a new adapter, which also recomputes sections and alphaIndexer for this
				// list.
				setAdapter(list);

				// 释放dialog
				loadingDialogUtil.dismiss();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 头像的配置
	 */
	private DisplayImageOptions circlePicOptions;
	/**
	 * 放置好友信息列表
	 */
	private HashMap<String, String> userInfoHash = new HashMap<String, String>();
	/**
	 * 标识是否查询
	 */
	private String type = "mobileUser";
	/**
	 * 放置选中成员id
	 */
	private Map<Long, Long> otherUserMap = new HashMap<Long, Long>();
	/**
	 * 是否有预先选中（不可取消）的成员
	 */
	private boolean isMyFrind = false;
	/**
	 * 标记是否可以提交
	 */
	private boolean canSubmit = false;
	/**
	 * 该变量 控制是否跳转
	 */
	private boolean isJump = false;
	/**
	 * 接受好友的id
	 */
	private ArrayList<Long> userIds = new ArrayList<Long>();
	/**
	 * 接受成员的id
	 */
	private ArrayList<Long> selectUserIds = new ArrayList<Long>();
	/**
	 * 无数据填充页面
	 */
	private RelativeLayout rlNoFriendLayout;
	/**
	 * 有数据填充页面
	 */
	private RelativeLayout rlFriendLayout;
	/**
	 * 个人id
	 */
	private String userId;
	/**
	 * 用户名字
	 */
	private String userName;
	/**
	 * 群id
	 */
	private String groupId;
	/**
	 * 遮盖布局
	 */
	private TextView overlay; // 对话框首字母textview
	/**
	 * handler对象，用来调用线程，更新UI.
	 */
	private Handler handler;
	/**
	 * 线程功能，用来隐藏 遮盖布局
	 */
	private OverlayThread overlayThread;
	/**
	 * 名字首字母存储数组
	 */
	private String[] sections;// 首字母字符串数组
	/**
	 * 区域首字母索引
	 */
	private HashMap<String, Integer> alphaIndexer;// 首字母在ListAdapter中的位置
	/**
	 * 存放名字首字母数组
	 */
	private ArrayList<String> mobileUserFirstWordArr;
	/**
	 * 好友列表查询布局
	 */
	private RelativeLayout rlNoSearchLayout;
	/**
	 * 当前展示的好友集合
	 */
	private ArrayList<MyFriendInfo410> curList;
	/**
	 * 查询控件
	 */
	private EditText searchEt;
	/**
	 * 自定义的LetterListView
	 */
	private MyLetterListView letterListView;
	/**
	 * 接受群成员集合
	 */
	private ArrayList<String> groupMemberIdList;

	/**
	 * Tappable area around the clear icon. The text watcher shows it only while there is search
	 * text, and onClick empties searchEt through it.
	 */
	private RelativeLayout rlClearLayout;
	private ImageView clearSearchBtn;
	/**
	 * 提交按钮
	 */
	private TextView tvaAddGroup;
	/**
	 * 带有...的dialog
	 */
	private LoadingDialogUtil loadingDialogUtil;

	/**
	 * 放大镜图片
	 */
	private ImageView ivSearchFriendBg;
	/**
	 * 放大镜左侧图片
	 */
	private ImageView ivSearchFriendLeftBg;
	/**
	 * 搜索好友等提示信息
	 */
	private TextView tvSearchTips;

	/**
	 * 好友列表
	 */
	private ListView myFriendList;

	/**
	 * Callback for the httpClient.getMyFriendList() call made in onCreate. It replaces
	 * myFriendInfo410List with the returned beans and records id-to-name pairs in userInfoHash,
	 * adding the caller's own id and name when both extras were given. A non-empty list is posted
	 * as message 1, so sorting and adapter setup happen in the handler. A null response or an
	 * empty list shows the no-friend panel, hides the confirm button and dismisses the loading
	 * dialog. Otherwise the dialog stays up until the handler dismisses it.
	 */
	@Override
	public void responseGetMyFriendList(ContentBeanList contentBeanList) {
		super.responseGetMyFriendList(contentBeanList);
		if (contentBeanList != null) {
			ArrayList<ContentBean> contentBeanList2 = contentBeanList.getContentBeanList();
			// Cleared first, so a repeated response replaces the list rather than appending to it.
			myFriendInfo410List.clear();
			for (int i = 0; i < contentBeanList2.size(); i++) {
				// Each element is cast to MyFriendInfo410, so the response is expected to hold
				// only that bean type.
				MyFriendInfo410 myFriendInfo410 = (MyFriendInfo410) contentBeanList2.get(i);
				// userInfoHash keys are the id as text, the same form in which userId arrives in
				// the intent.
				String myFriendUid = myFriendInfo410.getUserId() + "";
				// 保存好友列表
				myFriendInfo410List.add(myFriendInfo410);
				userInfoHash.put(myFriendUid, myFriendInfo410.getUserName());
			}

			if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
				userInfoHash.put(userId, userName);
			}

			// 判断有无数据
			if (myFriendInfo410List.size() > 0) {
				// The confirm button appears only when there are friends to pick.
				tvaAddGroup.setVisibility(View.VISIBLE);
				// 设置界面
				rlNoFriendLayout.setVisibility(View.GONE);
				rlFriendLayout.setVisibility(View.VISIBLE);
				// The field itself is passed, so the handler's sort reorders myFriendInfo410List
				// in place.
				myFriendListHandler.sendMessage(myFriendListHandler.obtainMessage(1, myFriendInfo410List));
			} else {
				rlNoFriendLayout.setVisibility(View.VISIBLE);
				rlFriendLayout.setVisibility(View.GONE);
				tvaAddGroup.setVisibility(View.GONE);
				loadingDialogUtil.dismiss();

			}
		} else {
			rlNoFriendLayout.setVisibility(View.VISIBLE);
			rlFriendLayout.setVisibility(View.GONE);
			tvaAddGroup.setVisibility(View.GONE);
			loadingDialogUtil.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_friend_420_page);

		loadingDialogUtil = new LoadingDialogUtil(this);
		// The dialog is shown before the request and dismissed only by responseGetMyFriendList's
		// empty paths or by the handler's code 1 path.
		loadingDialogUtil.show();

		// 得到用户的id
		userId = getIntent().getStringExtra("userId");
		// 得到群id
		groupId = getIntent().getStringExtra("groupId");
		// 得到 用户 名字
		userName = getIntent().getStringExtra("userName");
		// 接受群成员的集合
		groupMemberIdList = getIntent().getStringArrayListExtra("groupMemberIdList");
		// These are created before initView and before the request, so they are ready when the
		// handler and the adapter constructor use them.
		mobileUserFirstWordArr = new ArrayList<String>();
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		// A single Runnable instance is reused, so handler.removeCallbacks can cancel a pending
		// hide before a new one is posted.
		overlayThread = new OverlayThread();
		initOverlay();
		initView();

		// Shared by every row's avatar load in getView. It shows a default avatar while loading or
		// when there is no URL, a different image on failure, caches in memory and on disk, and
		// draws through CircleBitmapDisplayer with a 0 dp argument.
		circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_avatar) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_avatar_has_url) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0.0f))) // 设置成圆角图片
				.build(); // 创建配置过得DisplayImageOption对象

		// Starts the load; the result arrives in responseGetMyFriendList.
		httpClient.getMyFriendList();
	}

	/**
	 * 初始化浮动提示布局
	 */
	private void initOverlay() {
		// The letter bubble lives in its own application window rather than in the layout, so it
		// floats over the list. NOT_FOCUSABLE and NOT_TOUCHABLE let key and touch input reach the
		// activity underneath, and the bubble starts invisible until a letter is touched.
		overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_page_overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	/**
	 * Cancels a pending hide and removes the overlay window added in initOverlay. The window
	 * manager keeps that view attached until removeView is called, so without this it would
	 * outlive the activity.
	 */
	@Override
	public void onDestroy() {
		handler.removeCallbacks(overlayThread);
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.removeView(overlay);
		super.onDestroy();
	}

	/**
	 * @功能描述：初始化页面UI
	 */
	private void initView() {
		// Looks up the header, search box, letter bar and empty-state panels and sets their
		// listeners; the list gets its adapter later, in setAdapter.
		tvaAddGroup = (TextView) findViewById(R.id.tv_add_group);
		tvaAddGroup.setOnClickListener(this);
		myFriendList = (ListView) findViewById(R.id.list_view);
		// 返回键
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);

		// 添加好友
		RelativeLayout rlAddFriendsLayout = (RelativeLayout) findViewById(R.id.rl_add_friends_layout);
		rlAddFriendsLayout.setOnClickListener(this);
		rlNoFriendLayout = (RelativeLayout) findViewById(R.id.rl_no_friend_layout);
		rlFriendLayout = (RelativeLayout) findViewById(R.id.rl_friend_layout);

		rlNoSearchLayout = (RelativeLayout) findViewById(R.id.rl_no_search_layout);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		rlClearLayout = (RelativeLayout) findViewById(R.id.rl_clear_layout);
		clearSearchBtn = (ImageView) findViewById(R.id.clear_search_btn);

		ivSearchFriendBg = (ImageView) findViewById(R.id.iv_search_friend_bg);
		tvSearchTips = (TextView) findViewById(R.id.tv_search_tips);
		ivSearchFriendLeftBg = (ImageView) findViewById(R.id.iv_search_friend_left_bg);

		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		searchEt = (EditText) findViewById(R.id.search_user_et);
		// Touching the box swaps the centred magnifier and hint for the left icon. Returning false
		// lets the EditText still handle the touch and take focus.
		searchEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ivSearchFriendLeftBg.setVisibility(View.VISIBLE);
				ivSearchFriendBg.setVisibility(View.GONE);
				tvSearchTips.setVisibility(View.GONE);
				return false;
			}
		});
		// 搜索好友条件的监听
		searchEt.addTextChangedListener(new TextWatcher() {
			// Fires on every edit. Non-empty text filters through setKeyWord and hides the letter
			// bar, since search results carry no headers. Empty text, including the empty string
			// set by the clear button, restores the hint and resends the full list as message 1,
			// which re-sorts it and switches type back to mobileUser.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 判断标签查询 是否为空 不为空就执行查询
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
					letterListView.setVisibility(View.VISIBLE);

					rlClearLayout.setVisibility(View.GONE);
					clearSearchBtn.setVisibility(View.GONE);

					ivSearchFriendLeftBg.setVisibility(View.GONE);
					ivSearchFriendBg.setVisibility(View.VISIBLE);
					tvSearchTips.setVisibility(View.VISIBLE);

					// 展示好友标签
					if (myFriendInfo410List != null) {
						// 重新展示全部好友列表
						myFriendListHandler.sendMessage(myFriendListHandler.obtainMessage(1, myFriendInfo410List));

					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 清除查询EditText中的内容
		rlClearLayout.setOnClickListener(this);

	}

	/**
	 * @功能描述：将全部好友条件信息设置到UI上
	 */
	private void setAdapter(List<MyFriendInfo410> list) {
		// A new adapter is built each time instead of swapping data, so the constructor reruns its
		// section indexing and selection seeding for the given list.
		myFriendListAdapter = new MyFriendListAdapter(list);
		myFriendList.setAdapter(myFriendListAdapter);
	}

	/**
	 * @功能描述：设置搜索用户的条件
	 * @param keyWord
	 */
	public void setKeyWord(String keyWord) {

		// curList is null until the first adapter exists, so typing before the friend list loads
		// filters nothing and sends no message. The match is a case-sensitive substring test on
		// the name: the keyword an matches Dan but not ANNA.
		if (curList != null) {
			curList.clear();

			for (MyFriendInfo410 val : myFriendInfo410List) {
				// 判断姓名是否包含关键字
				if (val.getUserName().contains(keyWord)) {
					curList.add(val);
				}
			}
			// Refreshes the current adapter on the filtered curList at once; the message below
			// then replaces that adapter with one built from the same rows.
			myFriendListAdapter.notifyDataSetChanged();

			if (curList.size() > 0) {
				rlNoSearchLayout.setVisibility(View.GONE);
			} else {
				rlNoSearchLayout.setVisibility(View.VISIBLE);
			}
		}

		// Set before the message is handled, so the new adapter's getView hides the letter
		// headers.
		type = "searchUser";
		if (curList != null) {
			// Passes curList itself. The adapter constructor copies it into a fresh list before
			// reassigning the field, so the filtered rows survive the reassignment.
			myFriendListHandler.sendMessage(myFriendListHandler.obtainMessage(0, curList));
		}
	}

	/**
	 * Recomputes canSubmit and the confirm label from otherUserMap after each row bind and click;
	 * the map holds every checked row, locked ones included. Locked rows are the caller's own row
	 * or current group members, and the count shown leaves them out. With userId given and a
	 * locked row bound, the count is the size minus one: own plus two friends gives 3 entries and
	 * a count of 2, while own alone disables submit. With a group, entries already in
	 * groupMemberIdList are subtracted: 4 members plus 2 new picks give 6 minus 4, so 2.
	 */
	public void checkSumbitState() {
		// 大于零在执行
		if (otherUserMap.size() > 0) {
			// 判断 个人id 不为null 并且 在群中存在
			if (!TextUtils.isEmpty(userId) && isMyFrind) {
				// 判断 用户id大于 两个 小于的点击状态不能关系修改不变
				if (otherUserMap.size() < 2) {
					tvaAddGroup.setText("确定");
					canSubmit = false;
					tvaAddGroup.setTextColor(getResources().getColor(R.color.text_light_gray));
				} else if (otherUserMap.size() >= 2) {
					// 可以点击
					canSubmit = true;
					tvaAddGroup.setText("确定(" + (otherUserMap.size() - 1) + ")");
					tvaAddGroup.setTextColor(getResources().getColor(R.color.blue_btn_2));
				}

			} else {
				// 获取群id不为null 群中成员集合不为空  找找自己在不在
				if (!TextUtils.isEmpty(groupId) && groupMemberIdList != null && isMyFrind) {
					// Counts checked entries that are already group members, comparing the id as
					// text because groupMemberIdList holds strings.
					int count = 0;
					// 遍历 用户id集合
					Iterator<Map.Entry<Long, Long>> it = otherUserMap.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<Long, Long> entry = it.next();
						long key = entry.getKey();
						long addGroupMemberId = otherUserMap.get(key);
						// 获取群成员id是否包含 用户id
						if (groupMemberIdList.contains(addGroupMemberId + "")) {
							count++;
						}
					}

					// 比较容量大小
					if (otherUserMap.size() <= count) {
						tvaAddGroup.setText("确定");
						canSubmit = false;
						tvaAddGroup.setTextColor(getResources().getColor(R.color.text_light_gray));
					} else {
						canSubmit = true;
						tvaAddGroup.setText("确定(" + (otherUserMap.size() - count) + ")");
						tvaAddGroup.setTextColor(getResources().getColor(R.color.blue_btn_2));
					}
				} else {
					// 点击确定 显示的容量
					canSubmit = true;
					tvaAddGroup.setText("确定(" + otherUserMap.size() + ")");
					tvaAddGroup.setTextColor(getResources().getColor(R.color.blue_btn_2));
				}
			}
		} else {
			tvaAddGroup.setText("确定");
			canSubmit = false;
			tvaAddGroup.setTextColor(getResources().getColor(R.color.text_light_gray));
		}
	}

	/**
	 * 获取首字母
	 * 
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		// Gives the index letter for a name. It takes the first non-blank character and replaces
		// it with the first letter of its first pinyin reading when pinyin4j has one, then
		// uppercases it if it is an ASCII letter. Anything else, and any null or blank name, gives
		// #. Zoe gives Z, 9lives gives #, and a name starting with a character read zhang1 gives
		// Z.
		String sortStr;
		if (str != null && str.trim().length() != 0) {
			char firstChar = str.trim().substring(0, 1).charAt(0);

			// pinyin4j returns null for characters without a Hanyu reading, such as Latin letters
			// and digits, so those keep their own character.
			String[] firstLetterArr = PinyinHelper.toHanyuPinyinStringArray(firstChar);
			if (firstLetterArr != null && firstLetterArr.length > 0) {
				firstChar = firstLetterArr[0].trim().substring(0, 1).charAt(0);
			}

			// The string tested holds a single character, so this check passes only for one ASCII
			// letter.
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(new StringBuilder().append(firstChar).toString()).matches()) {
				sortStr = new StringBuilder().append(firstChar).toString().toUpperCase();
			} else {
				sortStr = "#";
			}
		} else {
			sortStr = "#";
		}
		return sortStr;
	}

	// 该包含汉字 转拼音
	public static String getPinYinHeadChar(String str) {
		// 首先将每个字拆开之后
		String convert = "";
		// Builds the full first pinyin reading of every character, keeping the tone digit as
		// pinyin4j returns it, leaves other characters as they are, then uppercases the whole
		// string. Amy gives AMY, and a character read li3 followed by a gives LI3A.
		// PinyinComparator orders names by this string.
		for (int j = 0; j < str.length(); j++) {
			char word = str.charAt(j);
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			// For a character with several readings, only the first one is used.
			if (pinyinArray != null) {
				convert += pinyinArray[0];
			} else {
				convert += word;
			}
		}

		return convert.toUpperCase();
	}

	/**
	 * Drops focus from the search box and asks the input method to hide the keyboard attached to
	 * its window; the back button calls this before finish.
	 */
	private void closeKeyBoardAndLoseFocus() {
		searchEt.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
	}

	/**
	 * Adapter over the activity's curList field, which each instance replaces with its own copy of
	 * the given rows. Per-row checked state lives in isSelected, keyed by user id, so it follows a
	 * friend rather than a row position. isSelectedView remembers the holders of locked rows by
	 * position, so their checkbox gets the already-selected background.
	 */
	public class MyFriendListAdapter extends BaseAdapter {

		/*
		 * 用来控制CheckBox的选中状太
		 */
		private HashMap<Long, Boolean> isSelected = new HashMap<Long, Boolean>();
		/*
		 * 记录预先选中条目的ViewHold
		 */
		private HashMap<Integer, ViewHold> isSelectedView = new HashMap<Integer, ViewHold>();

		/**
		 * Copies the list into a new curList, indexes where each letter starts, seeds isSelected,
		 * then sorts. Indexing uses the order of list before the sort. The handler's code 1 sorts
		 * before building, and search results are filtered in order from that sorted list, so the
		 * positions match the displayed rows. Rows Amy, Ann, Bob give alphaIndexer A to 0 and B to
		 * 2, with sections[0] = A, sections[2] = B and sections[1] null.
		 */
		public MyFriendListAdapter(List<MyFriendInfo410> list) {
			curList = new ArrayList<MyFriendInfo410>();
			curList.addAll(list);

			// sections is indexed by row position and holds a letter only at the first row of each
			// letter run.
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// 得到首字母
				String currentStr = getAlpha(list.get(i).getUserName());
				String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getUserName()) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getAlpha(list.get(i).getUserName());
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}

			for (int i = 0; i < curList.size(); i++) {

				// A friend checked before this adapter was built, for example before a search,
				// starts checked again. Its id is appended to selectUserIds, which can therefore
				// repeat ids; onClick removes repeats before submitting.
				if (otherUserMap.containsValue(curList.get(i).getUserId())) {

					getIsSelected().put(curList.get(i).getUserId(), true);
					selectUserIds.add(curList.get(i).getUserId());
				} else {

					// Each row of the copied list gets an entry here, so the Boolean that the row
					// click handler unboxes has a value.
					getIsSelected().put(curList.get(i).getUserId(), false);
				}
			}
			// Sorting after indexing leaves input that is already in order unchanged, because
			// Collections.sort is stable.
			Collections.sort(curList, new PinyinComparator());
		}

		public HashMap<Long, Boolean> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Long, Boolean> hashMap) {
			this.isSelected = hashMap;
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Binds one row, and binding also changes state. The caller's own row and current
			// group member rows are forced checked, set isMyFrind, and join otherUserMap and
			// selectUserIds. Every bind ends in checkSumbitState, so the submit state reflects a
			// locked row only after that row has been bound once, for example by scrolling it into
			// view.
			final ViewHold hold;
			// A recycled convertView already carries its ViewHold in its tag, so the view lookups
			// happen only on inflation.
			if (convertView == null) {
				hold = new ViewHold();
				convertView = View.inflate(SelectFriend420Activity.this, R.layout.adapter_select_friend_420_list_item, null);

				hold.ivSmallLine = (ImageView) convertView.findViewById(R.id.iv_small_line);
				hold.ivBigLine = (ImageView) convertView.findViewById(R.id.iv_big_line);

				hold.alpha = (TextView) convertView.findViewById(R.id.alpha);
				hold.name = (TextView) convertView.findViewById(R.id.name);
				hold.userPhotoIv = (ImageView) convertView.findViewById(R.id.image_view);
				hold.rlAddFriendsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_add_friends);
				hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
				hold.selectItemIv = (CheckBox) convertView.findViewById(R.id.select_item_iv);
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}

			// 调节分割线的高度
			RelativeLayout.LayoutParams smallLineParams = (RelativeLayout.LayoutParams) hold.ivSmallLine.getLayoutParams();
			// Both dividers are set to 2 raw pixels, not dp, on every bind.
			smallLineParams.height = 2;
			hold.ivSmallLine.setLayoutParams(smallLineParams);
			RelativeLayout.LayoutParams bigLineParams = (RelativeLayout.LayoutParams) hold.ivBigLine.getLayoutParams();
			bigLineParams.height = 2;
			hold.ivBigLine.setLayoutParams(bigLineParams);

			final MyFriendInfo410 myFriendInfo410 = curList.get(position);
			final String myFriendUid = myFriendInfo410.getUserId() + "";

			// 会员状态 -1=非会员，其他=会员
			if (myFriendInfo410.getUserPrivilegesStatus() != -1) {
				hold.expterStatus.setVisibility(View.VISIBLE);
				hold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);

			} else {
				hold.expterStatus.setVisibility(View.GONE);
			}

			// A letter header shows only on the first row of each letter run, and only in the full
			// list; in search mode type is searchUser and headers stay hidden. With Amy, Ann, Bob,
			// rows 0 and 2 show A and B.
			String currentStr = getAlpha(curList.get(position).getUserName());
			String previewStr;
			if ((position - 1) >= 0) {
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

			// Loads the avatar through the shared image loader with circlePicOptions;
			// AppContent.getImageUrlHeader builds the URL from the row's head URL.
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", myFriendInfo410.getUserHeadUrl()), hold.userPhotoIv, circlePicOptions, null);

			hold.name.setText(curList.get(position).getUserName());

			// The checkbox itself does not take clicks, so every tap reaches the row listener
			// below, which does the toggling.
			hold.selectItemIv.setClickable(false);

			// 条目的点击事件
			final ViewHold finalHold = hold;
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Toggles the row by its user id. A checked row is unchecked only if it is
					// neither the caller's own row nor a current group member, so taps on locked
					// rows change nothing. Unchecking clears the id from isSelected, otherUserMap
					// and every copy in selectUserIds; checking adds it to all three.
					if (getIsSelected().get(curList.get(position).getUserId())) {
						// 不是点击的自己 并且 id对不上
						if (TextUtils.isEmpty(userId) || !myFriendUid.equals(userId)) {
							// 不是在群的人 或者 群id为null 或者 群中集合为null 或者 群中不包含本人的id
							if (TextUtils.isEmpty(groupId) || groupMemberIdList == null || !groupMemberIdList.contains(myFriendUid)) {
								finalHold.selectItemIv.setBackgroundResource(R.drawable.ic_select_friend_normal);
								getIsSelected().put(curList.get(position).getUserId(), false);
								setIsSelected(isSelected);

								// 在用户id集合中移除该人的id
								otherUserMap.remove(curList.get(position).getUserId());

								// 再次遍历选中集合，移除该id
								Iterator<Map.Entry<Long, Long>> it = otherUserMap.entrySet().iterator();
								while (it.hasNext()) {
									Map.Entry<Long, Long> entry = it.next();
									long key = entry.getKey();
									// 比较 id 正确移除该map集
									if (key == curList.get(position).getUserId()) {
										System.out.println("delete this: " + key + " = " + key);
										it.remove();
									}
								}

								// 移除选中成员的id
								Iterator<Long> iterator = selectUserIds.iterator();
								// Removes every occurrence, since row binds can append the same id
								// to selectUserIds more than once.
								while (iterator.hasNext()) {
									Long groupMemId = iterator.next();
									if (groupMemId.longValue() == curList.get(position).getUserId()) {
										iterator.remove();
									}
								}

							}
						}
					} else {
						// 重新设置选中状态
						finalHold.selectItemIv.setBackgroundResource(R.drawable.ic_select_friend_press);

						// 集合上加上这个人的内容
						selectUserIds.add(curList.get(position).getUserId());
						// Key and value are both the user id; checkSumbitState and the adapter
						// constructor read the values.
						otherUserMap.put(curList.get(position).getUserId(), curList.get(position).getUserId());
						getIsSelected().put(curList.get(position).getUserId(), true);
						setIsSelected(isSelected);

					}

					// 选中之后的状态的刷新
					finalHold.selectItemIv.setChecked(getIsSelected().get(curList.get(position).getUserId()));

					// Updates the confirm button after every tap, including taps on locked rows.
					checkSumbitState();
				}
			});

			// 是用户id不是null 并且与自己id对应
			if (!TextUtils.isEmpty(userId) && myFriendUid.equals(userId)) {
				// 显示对号并有一个圆环背景
				getIsSelected().put(curList.get(position).getUserId(), true);
				// Records that a locked row exists. checkSumbitState then subtracts locked rows,
				// and the userId submit path skips adding the caller itself.
				isMyFrind = true;
				selectUserIds.add(curList.get(position).getUserId());
				// Remembers the holder by position so that the block below paints it with the
				// already-selected background instead of the normal checked one.
				isSelectedView.put(position, hold);

			}

			// 群id不为空 群中的成员不为空 群中成员包含我的id
			if (!TextUtils.isEmpty(groupId) && groupMemberIdList != null && groupMemberIdList.contains(myFriendUid)) {
				// 显示对号并有一个圆环背景
				getIsSelected().put(curList.get(position).getUserId(), true);
				isMyFrind = true;
				selectUserIds.add(curList.get(position).getUserId());
				isSelectedView.put(position, hold);
			}

			// 在UI上有成员集合空判断
			if (getIsSelected() != null && getIsSelected().containsKey(curList.get(position).getUserId())) {
				// 复选框是否选中
				hold.selectItemIv.setChecked(getIsSelected().get(curList.get(position).getUserId()));
			}
			// 存放id 不分是否是他
			if (getIsSelected().containsKey(curList.get(position).getUserId()) && getIsSelected().get(curList.get(position).getUserId()) != null
					&& getIsSelected().get(curList.get(position).getUserId())) {
				// Any checked row, locked or picked, is put into otherUserMap on every bind;
				// putting the same key again still leaves one entry.
				otherUserMap.put(curList.get(position).getUserId(), curList.get(position).getUserId());

				// 判断是否在 map集合中
				if (isSelectedView.containsKey(position) && isSelectedView.get(position) != null) {
					// 拿到图片状态
					ViewHold viewHold = isSelectedView.get(position);
					// Locked rows get the already-selected background, rows the user picked get
					// the pressed one, and unchecked rows the normal one.
					viewHold.selectItemIv.setBackgroundResource(R.drawable.ic_already_select_friend_bg);

				} else {
					hold.selectItemIv.setBackgroundResource(R.drawable.ic_select_friend_press);

				}
			} else {

				hold.selectItemIv.setBackgroundResource(R.drawable.ic_select_friend_normal);
			}
			// Recomputed on every bind, because binding can change otherUserMap and isMyFrind.
			checkSumbitState();
			return convertView;
		}
	}

	/**
	 * Orders friends for display. Names whose index letter is # come after names with a letter,
	 * and within each group names compare by their getPinYinHeadChar strings. Bob against 9lives
	 * returns -1, so Bob comes first. Amy against Ann compares AMY with ANN and also returns a
	 * negative value.
	 */
	private class PinyinComparator implements Comparator<MyFriendInfo410> {
		@Override
		public int compare(MyFriendInfo410 o1, MyFriendInfo410 o2) {
			if (getAlpha(o1.getUserName()).equals("@") || (getAlpha(o2.getUserName()).equals("#") && !getAlpha(o1.getUserName()).equals("#"))) {
				return -1;
			} else if ((getAlpha(o1.getUserName()).equals("#") && !getAlpha(o2.getUserName()).equals("#")) || getAlpha(o2.getUserName()).equals("@")) {
				return 1;
			} else {
				return getPinYinHeadChar(o1.getUserName()).compareTo(getPinYinHeadChar(o2.getUserName()));
			}
		}
	}

	/**
	 * Row holder that getView caches in each row view's tag.
	 */
	public class ViewHold {

		public ImageView ivSmallLine;
		public ImageView ivBigLine;
		public TextView alpha;
		public TextView name;
		public TextView number;
		public RelativeLayout rlAddFriendsLayout;
		public ImageView userPhotoIv;
		public ImageView expterStatus;
		public TextView selectedTagIv;
		public CheckBox selectItemIv;
	}

	/**
	 * Listens to the side letter bar. For a letter that alphaIndexer knows, it scrolls the list to
	 * that letter's first row, shows the letter in the overlay and restarts a one-second timer
	 * that hides it. Cancelling the earlier timer first keeps a quick run of touches from hiding
	 * the bubble early. Letters with no entry do nothing.
	 */
	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				myFriendList.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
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
	 * Runnable that the letter listener posts through handler. It only hides the overlay, and
	 * onDestroy cancels it if it is still pending.
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Result of the httpClient.createImGroup call made in onClick. For the users who joined, it
	 * builds a YueJuGroupHintBean with command 1, the signed-in user from AppContent as sender and
	 * each other returned user as invited. It opens GroupChat420Activity on the new group id
	 * unless isJump is set, and posts the bean as message 1. Filtered users produce a message 3
	 * notice. Finally it finishes every activity in ACTIVITY_LIST except GroupChat420Activity and
	 * Index400PageActivity.
	 */
	@Override
	public void responseImCreate(ContentBean contentBean) {
		super.responseImCreate(contentBean);

		if (contentBean != null) {

			ImGroupOperResponseBean imGroupOperResponseBean = (ImGroupOperResponseBean) contentBean;
			if (imGroupOperResponseBean.getUsers() != null) {

				YueJuGroupHintBean yueJuGroupHintBean = new YueJuGroupHintBean();
				ArrayList<Map> invitedUserArray = new ArrayList<Map>();

				for (int i = 0; i < imGroupOperResponseBean.getUsers().size(); i++) {

					// Ids are compared as text with the signed-in uid, so the creator is left out
					// of the invited list.
					String uid = imGroupOperResponseBean.getUsers().get(i).getUserId() + "";
					// 判断当前人不是自己
					if (!uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {

						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("id", imGroupOperResponseBean.getUsers().get(i).getUserId() + "");
						hashMap.put("name", imGroupOperResponseBean.getUsers().get(i).getUserName());
						invitedUserArray.add(hashMap);
					}
				}

				yueJuGroupHintBean.setCommandType(1);
				HashMap<String, String> senderUser = new HashMap<String, String>();
				senderUser.put("id", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
				senderUser.put("name", AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
				yueJuGroupHintBean.setSenderUser(senderUser);
				yueJuGroupHintBean.setInvitedUserArray(invitedUserArray);
				yueJuGroupHintBean.groupId = imGroupOperResponseBean.getGroupId();
				System.out.println("groupId:  " + imGroupOperResponseBean.getGroupId());

				// isJump keeps a repeated callback from opening the chat screen a second time.
				if (!isJump) {
					isJump = true;
					Intent intent = new Intent(this, GroupChat420Activity.class);
					intent.putExtra("groupId", imGroupOperResponseBean.getGroupId());
					startActivity(intent);
				}

				// Sent only if GroupChat420Activity's static sendMessageHandler is set when this
				// runs; otherwise the hint is not delivered.
				if (GroupChat420Activity.sendMessageHandler != null) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = yueJuGroupHintBean;
					GroupChat420Activity.sendMessageHandler.sendMessage(msg);
				}
			}

			if (imGroupOperResponseBean.getFilterUsers() != null) {

				GroupExceptionMessageBean groupExceptionMessageBean = new GroupExceptionMessageBean();
				groupExceptionMessageBean.groupId = imGroupOperResponseBean.getGroupId();

				// Wraps each filtered name in double quotes and joins them with 、, with none after
				// the last, then appends the suffix. Names A and B give "A"、"B" followed by the
				// suffix.
				String name = "";
				for (int i = 0; i < imGroupOperResponseBean.getFilterUsers().size(); i++) {
					if (i == imGroupOperResponseBean.getFilterUsers().size() - 1) {
						name = name + "\"" + imGroupOperResponseBean.getFilterUsers().get(i).getUserName() + "\"";
					} else {
						name = name + "\"" + imGroupOperResponseBean.getFilterUsers().get(i).getUserName() + "\"" + "、";
					}
				}

				name += "账号异常，不能加入群聊";

				groupExceptionMessageBean.exceptionMessageTips = name;
				// The chat screen is opened here too when the users branch has not already opened
				// it.
				if (!isJump) {

					Intent intent = new Intent(this, GroupChat420Activity.class);
					intent.putExtra("groupId", imGroupOperResponseBean.getGroupId());
					startActivity(intent);
				}

				if (GroupChat420Activity.sendMessageHandler != null) {
					Message msg = new Message();
					msg.what = 3;
					msg.obj = groupExceptionMessageBean;
					GroupChat420Activity.sendMessageHandler.sendMessage(msg);
				}
			}

			// 遍历集合关闭activity
			for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
				Activity activity = ACTIVITY_LIST.get(i);
				// Any listed activity that is not one of these two types is finished.
				if (!(activity instanceof GroupChat420Activity) && !(activity instanceof Index400PageActivity)) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * Result of httpClient.joinImGroup. It builds the same hint and filtered-user notice as
	 * responseImCreate, but it takes the hint's group id from this activity's groupId, opens no
	 * new screen and finishes only this activity.
	 */
	@Override
	public void responseImJoin(ContentBean contentBean) {
		super.responseImJoin(contentBean);
		if (contentBean != null) {

			ImGroupOperResponseBean imGroupOperResponseBean = (ImGroupOperResponseBean) contentBean;
			if (imGroupOperResponseBean.getUsers() != null) {
				YueJuGroupHintBean yueJuGroupHintBean = new YueJuGroupHintBean();
				ArrayList<Map> invitedUserArray = new ArrayList<Map>();

				for (int i = 0; i < imGroupOperResponseBean.getUsers().size(); i++) {

					String uid = imGroupOperResponseBean.getUsers().get(i).getUserId() + "";
					// 判断当前人不是自己
					if (!uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {

						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("id", imGroupOperResponseBean.getUsers().get(i).getUserId() + "");
						hashMap.put("name", imGroupOperResponseBean.getUsers().get(i).getUserName());
						invitedUserArray.add(hashMap);
					}
				}

				yueJuGroupHintBean.setCommandType(1);
				HashMap<String, String> senderUser = new HashMap<String, String>();
				senderUser.put("id", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
				senderUser.put("name", AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
				yueJuGroupHintBean.setSenderUser(senderUser);
				yueJuGroupHintBean.groupId = groupId;
				yueJuGroupHintBean.setInvitedUserArray(invitedUserArray);

				if (GroupChat420Activity.sendMessageHandler != null) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = yueJuGroupHintBean;
					GroupChat420Activity.sendMessageHandler.sendMessage(msg);
				}
			}

			if (imGroupOperResponseBean.getFilterUsers() != null) {

				GroupExceptionMessageBean groupExceptionMessageBean = new GroupExceptionMessageBean();
				groupExceptionMessageBean.groupId = imGroupOperResponseBean.getGroupId();

				String name = "";
				for (int i = 0; i < imGroupOperResponseBean.getFilterUsers().size(); i++) {
					if (i == imGroupOperResponseBean.getFilterUsers().size() - 1) {
						name = name + "\"" + imGroupOperResponseBean.getFilterUsers().get(i).getUserName() + "\"";
					} else {
						name = name + "\"" + imGroupOperResponseBean.getFilterUsers().get(i).getUserName() + "\"" + "、";
					}
				}

				name += "账号异常，不能加入群聊";
				groupExceptionMessageBean.exceptionMessageTips = name;
				if (GroupChat420Activity.sendMessageHandler != null) {
					Message msg = new Message();
					msg.what = 3;
					msg.obj = groupExceptionMessageBean;
					GroupChat420Activity.sendMessageHandler.sendMessage(msg);
				}

			}
			// Runs for any non-null response, even one with neither users nor filtered users.
			finish();
		}
	}

	/**
	 * Handles the header back button, the add-friends entry, the search clear area and the confirm
	 * button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 回退
		case R.id.back_btn:
			// Keyboard hiding is wrapped so that a failure there still lets finish run.
			try {
				closeKeyBoardAndLoseFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			break;
		// 添加好友
		case R.id.rl_add_friends_layout:
			Intent intent = new Intent(this, AddFriendsActivity.class);
			startActivity(intent);
			break;
		// 清楚查询内容
		case R.id.rl_clear_layout:
			// 清楚查询内容展示好友列表
			this.searchEt.setText("");
			// Setting empty text triggers the watcher's empty branch, which restores the full list
			// and the letter bar.
			break;
		// 确定
		case R.id.tv_add_group:
			// 判断是否可以提交
			if (canSubmit) {
				// Submits only when checkSumbitState has enabled it. It first removes repeated ids
				// from selectUserIds, keeping first-seen order, so 5, 7, 5, 9 becomes 5, 7, 9. It
				// then copies the ids into userIds, skipping anyone already in groupMemberIdList
				// when a group is given.
				userIds.clear();
				Set set = new HashSet();
				List newList = new ArrayList();
				for (Iterator iter = selectUserIds.iterator(); iter.hasNext();) {
					Object element = iter.next();
					if (set.add(element))
						newList.add(element);
				}
				selectUserIds.clear();
				selectUserIds.addAll(newList);
				// 放到list集合中 方便查询
				for (int i = 0; i < selectUserIds.size(); i++) {
					// 获取群id 不为null 群中集合不为null
					if (!TextUtils.isEmpty(groupId) && groupMemberIdList != null) {
						// 遍历集合的时候判断时候包含这个人的id如果包含就不传递进集合
						if (!groupMemberIdList.contains("" + selectUserIds.get(i))) {
							// Membership is checked with the id as text, matching the strings in
							// groupMemberIdList.
							userIds.add(selectUserIds.get(i));
						}
					} else {
						// 直接放进集合
						userIds.add(selectUserIds.get(i));
					}
				}
				// 如果用户id不是空那就自己当做群主创建群
				if (!TextUtils.isEmpty(userId)) {
					// 判断自己 是否在 选中成员里
					if (!isMyFrind) {
						// 自己放在集合里
						userIds.add(0, Long.valueOf(userId));
					}
					// 封装参数
					CreateGroupRequestBean createGroupRequestBean = new CreateGroupRequestBean();
					// With a userId the request always creates a new group; when no locked row has
					// been bound, the caller's id is put at index 0 first.
					createGroupRequestBean.setUserIds(userIds);
					// 请求接口
					httpClient.createImGroup(createGroupRequestBean);
				} else {
					// 判断 已经有群id
					if (!TextUtils.isEmpty(groupId)) {
						// 封装参数
						JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean = new JoinOrQuitGroupRequestBean();

						// Without a userId but with a groupId, the picks are added to that group,
						// and responseImJoin handles the reply.
						joinOrQuitGroupRequestBean.setGroupId(groupId);
						joinOrQuitGroupRequestBean.setUserIds(userIds);
						// 请求接口
						httpClient.joinImGroup(joinOrQuitGroupRequestBean);
					} else {
						// 集合只有一个人的时候 跳转到单聊页面
						if (userIds.size() == 1) {
							// Without userId or groupId, a single pick opens a one-to-one chat
							// with that user id as text and finishes the other listed activities
							// except the chat and main pages; two or more picks create a group.
							Intent intent_chat = new Intent(this, IMChat400Activity.class);

							intent_chat.putExtra("userId", userIds.get(0) + "");

							startActivity(intent_chat);
							for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
								Activity activity = ACTIVITY_LIST.get(i);
								if (!(activity instanceof GroupChat420Activity) && !(activity instanceof Index400PageActivity)) {
									activity.finish();
								}
							}
						} else {
							// 封装参数
							CreateGroupRequestBean createGroupRequestBean = new CreateGroupRequestBean();
							// The reply comes back to responseImCreate.
							createGroupRequestBean.setUserIds(userIds);
							// 请求接口
							httpClient.createImGroup(createGroupRequestBean);
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}
}
