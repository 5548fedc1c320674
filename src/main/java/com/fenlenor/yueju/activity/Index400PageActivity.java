package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.adapter.SpecialColumnStyle1Adapter;
import com.fenlenor.yueju.fragment.IndexPageLiveTvFragment;
import com.fenlenor.yueju.fragment.IndexPageSpecialColumnFragment;
import com.fenlenor.yueju.fragment.IndexPageVoiceFragment;
import com.fenlenor.yueju.fragment.MineFragment;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.JumpToOtherPage;
import com.fenlenor.yueju.util.JumpToOtherPage2;
import com.fenlenor.yueju.util.SharedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub of version 4: the screen the launcher opens. A bottom bar switches between the discover
 * page (articles, audio albums and live video, each a fragment behind its own top tab), the message
 * page (the IM conversation list) and the mine page (MineFragment). The fragments request their
 * lists through the shared static httpClient; the replies come back to this screen's handler and
 * are handed on to the fragment that asked.
 */
public class Index400PageActivity extends BaseFragmentActivity {

	/**
	 * Set once the hub has followed the jump stored from a deep link
	 * (AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE / PARAMS); the login page sets it back to false.
	 */
	public static boolean isJump = false;

	/**
	 * Set by another screen just before it returns here: "discover_redian" opens the hot articles,
	 * "message" the conversation list, "index_voice_fragment" the audio list. It is read and
	 * cleared in onResume.
	 */
	public static String resumeGoWhere;

	/**
	 * Kept static so refreshItemVoiceSuspensionLayoutMap, which the audio player calls, can reach
	 * the audio list.
	 */
	private static IndexPageVoiceFragment indexPageVoiceFragment;

	private FragmentManager fragmentManager;
	private IndexPageSpecialColumnFragment specialColumnFragment;
	private IndexPageLiveTvFragment liveTvFragment;
	private MineFragment mineFragment;
	private Fragment curDiscoverFragment;

	private View discoverPageLayout, msgPageLayout, minePageLayout;
	private TextView discoverBtnTv, msgBtnTv, mineBtnTv;
	private TextView specialColumnTitleTv, voiceTitleTv, liveTvTitleTv;
	private ViewGroup specialColumnTitleLayout;

	private ListView conversationLv;
	private ArrayList<Conversation> conversationList = new ArrayList<Conversation>();
	private ConversationListAdapter conversationListAdapter;

	/**
	 * 发现页面 - 轮播图，交给三个列表页面显示
	 */
	private ArrayList<CarouselListItemBean> discoverCarouseList;

	/**
	 * MineFragment posts 99 here once after the user has logged out.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mineHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 99:
					clickIndexPageBottom("discover");
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_400_page);
		YueJuApplication.setIndex400PageActivity(this);

		// A token saved by an earlier login is taken back, so requests carry it and the mine page
		// shows the user as logged in.
		AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(this, "token");
		if (AppContent.SAVE_USER_TOKEN.equals("")) {
			AppContent.SAVE_USER_TOKEN = null;
		}

		fragmentManager = getSupportFragmentManager();
		initViews();

		// The three discover lists show the carousel above their rows, but none of them asks for
		// it on start.
		httpClient.getDiscoverPageCarouselList420();
		clickIndexPageBottom("discover");
		clickDiscoverTop("special_column");
	}

	private void initViews() {
		discoverPageLayout = findViewById(R.id.index_page_discover_page_content_layout);
		msgPageLayout = findViewById(R.id.index_page_msg_page_content_layout);
		minePageLayout = findViewById(R.id.index_page_mine_page_content_layout);

		discoverBtnTv = (TextView) findViewById(R.id.index_page_discover_btn_tv);
		msgBtnTv = (TextView) findViewById(R.id.index_page_msg_btn_tv);
		mineBtnTv = (TextView) findViewById(R.id.user_center_btn_tv);

		findViewById(R.id.index_page_discover_btn_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickIndexPageBottom("discover");
			}
		});
		findViewById(R.id.index_page_btn_msg_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickIndexPageBottom("msg");
			}
		});
		findViewById(R.id.user_center_btn_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickIndexPageBottom("mine");
			}
		});

		specialColumnTitleTv = (TextView) findViewById(R.id.yueju_article_top_title_tv);
		voiceTitleTv = (TextView) findViewById(R.id.voice_top_title_tv);
		liveTvTitleTv = (TextView) findViewById(R.id.live_tv_title_tv);
		specialColumnTitleTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickDiscoverTop("special_column");
			}
		});
		voiceTitleTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickDiscoverTop("voice");
			}
		});
		liveTvTitleTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickDiscoverTop("live_tv");
			}
		});

		// 专栏的栏目: each word's tag is the column type titleTvSelected switches to
		specialColumnTitleLayout = (ViewGroup) findViewById(R.id.special_column_title_layout);
		for (int i = 0; i < specialColumnTitleLayout.getChildCount(); i++) {
			specialColumnTitleLayout.getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					specialColumnFragment.titleTvSelected((String) v.getTag());
				}
			});
		}

		conversationLv = (ListView) findViewById(R.id.index_msg_list);
		conversationListAdapter = new ConversationListAdapter();
		conversationLv.setAdapter(conversationListAdapter);
		conversationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Conversation conversation = conversationList.get(position);
				Intent intent;
				if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
					intent = new Intent(Index400PageActivity.this, GroupChat420Activity.class);
					intent.putExtra("groupId", conversation.getTargetId());
				} else {
					intent = new Intent(Index400PageActivity.this, IMChat400Activity.class);
					intent.putExtra("userId", conversation.getTargetId());
					ConverSationBeen converSationBeen = AppContent.conversationDbService.getConverSationByTargtId(conversation.getTargetId());
					if (converSationBeen != null) {
						intent.putExtra("userName", converSationBeen.getConversationUserName());
						intent.putExtra("headUrl", converSationBeen.getConversationUserHeadUrl());
					}
				}
				startActivity(intent);
			}
		});
	}

	/**
	 * 底部按钮切换页面: "discover", "msg" or "mine". The mine page is built the first time it is
	 * shown.
	 */
	private void clickIndexPageBottom(String clickName) {
		discoverBtnTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		msgBtnTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		mineBtnTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		discoverPageLayout.setVisibility(View.GONE);
		msgPageLayout.setVisibility(View.GONE);
		minePageLayout.setVisibility(View.GONE);

		if (clickName.equals("discover")) {
			discoverPageLayout.setVisibility(View.VISIBLE);
			discoverBtnTv.setTextColor(getResources().getColor(R.color.index_page_meeting_classify_divider_line_color));
		} else if (clickName.equals("msg")) {
			msgPageLayout.setVisibility(View.VISIBLE);
			msgBtnTv.setTextColor(getResources().getColor(R.color.index_page_meeting_classify_divider_line_color));
			getConversationList();
		} else if (clickName.equals("mine")) {
			minePageLayout.setVisibility(View.VISIBLE);
			mineBtnTv.setTextColor(getResources().getColor(R.color.index_page_meeting_classify_divider_line_color));
			if (mineFragment == null) {
				mineFragment = new MineFragment(httpClient);
				// The fragment posts to this handler, so it must be set before its view is built.
				mineFragment.setIndexPageHandler(mineHandler);
				// "0" asks the server for the logged-in user's own details.
				mineFragment.setUid("0");
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.index_page_mine_page_content_layout, mineFragment);
				fragmentTransaction.commit();
			}
		}
	}

	/**
	 * 发现页顶部切换: "special_column", "voice" or "live_tv". Each list fragment is built the first
	 * time its tab is chosen, as it requests its first page when its view is built, and is then
	 * only hidden and shown again.
	 */
	private void clickDiscoverTop(String clickName) {
		specialColumnTitleTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		voiceTitleTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		liveTvTitleTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		specialColumnTitleLayout.setVisibility(clickName.equals("special_column") ? View.VISIBLE : View.GONE);

		Fragment showFragment = null;
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (clickName.equals("special_column")) {
			specialColumnTitleTv.setTextColor(getResources().getColor(R.color.index_page_meeting_classify_divider_line_color));
			if (specialColumnFragment == null) {
				specialColumnFragment = new IndexPageSpecialColumnFragment(httpClient);
				specialColumnFragment.setTopPadding(0, 0);
				fragmentTransaction.add(R.id.special_column_content_layout, specialColumnFragment);
			}
			showFragment = specialColumnFragment;
		} else if (clickName.equals("voice")) {
			voiceTitleTv.setTextColor(getResources().getColor(R.color.index_page_meeting_classify_divider_line_color));
			if (indexPageVoiceFragment == null) {
				indexPageVoiceFragment = new IndexPageVoiceFragment(httpClient);
				indexPageVoiceFragment.setTopPadding(0, 0);
				fragmentTransaction.add(R.id.special_column_content_layout, indexPageVoiceFragment);
			}
			showFragment = indexPageVoiceFragment;
		} else if (clickName.equals("live_tv")) {
			liveTvTitleTv.setTextColor(getResources().getColor(R.color.index_page_meeting_classify_divider_line_color));
			if (liveTvFragment == null) {
				liveTvFragment = new IndexPageLiveTvFragment(httpClient);
				liveTvFragment.setTopPadding(0, 0);
				fragmentTransaction.add(R.id.special_column_content_layout, liveTvFragment);
			}
			showFragment = liveTvFragment;
		}
		if (curDiscoverFragment != null && curDiscoverFragment != showFragment) {
			fragmentTransaction.hide(curDiscoverFragment);
		}
		fragmentTransaction.show(showFragment);
		fragmentTransaction.commit();
		curDiscoverFragment = showFragment;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (resumeGoWhere != null) {
			if (resumeGoWhere.equals("discover_redian")) {
				clickIndexPageBottom("discover");
				clickDiscoverTop("special_column");
				if (specialColumnFragment.getView() != null) {
					specialColumnFragment.titleTvSelected("YuejuHot");
				}
			} else if (resumeGoWhere.equals("message")) {
				clickIndexPageBottom("msg");
			} else if (resumeGoWhere.equals("index_voice_fragment")) {
				clickIndexPageBottom("discover");
				clickDiscoverTop("voice");
			}
			resumeGoWhere = null;
		}

		// A page stored from a deep link is opened once, for a logged-in user; the login page marks
		// its own start with the code "login", which is not a page.
		if (!isJump && AppContent.SAVE_USER_TOKEN != null
				&& !TextUtils.isEmpty(AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE)
				&& !AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE.equals("login")
				&& !TextUtils.isEmpty(AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS)) {
			isJump = true;
			JumpToOtherPage2.jumpToOtherPage(this, AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE, AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		YueJuApplication.setIndex400PageActivity(null);
		indexPageVoiceFragment = null;
	}

	/**
	 * 获取会话列表: reads the IM conversations kept by RongIMClient and redraws the message page;
	 * names and avatars come from the conversation table (ConversationDbService).
	 */
	public void getConversationList() {
		RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
			@Override
			public void onSuccess(List<Conversation> conversations) {
				conversationList.clear();
				if (conversations != null) {
					conversationList.addAll(conversations);
				}
				conversationListAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				System.out.println("getConversationList error : " + errorCode);
			}
		});
	}

	/**
	 * 刷新声音列表: the audio player calls this whenever playback starts, pauses, ends or is
	 * cleared. The album rows are cached per position, so they are dropped and drawn again.
	 */
	public static void refreshItemVoiceSuspensionLayoutMap() {
		if (indexPageVoiceFragment != null && indexPageVoiceFragment.getVoiceAlbumListAdapter() != null) {
			indexPageVoiceFragment.getVoiceAlbumListAdapter().clearMap();
			indexPageVoiceFragment.getVoiceAlbumListAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * 根据文章type取得文章名称; an unlisted type gives an empty string.
	 */
	public static String getArticleName(byte type) {
		return JumpToOtherPage.getArticleName(type);
	}

	@Override
	public void responseDiscoveryPageCarouselList(ContentBeanList contentBeanList) {
		super.responseDiscoveryPageCarouselList(contentBeanList);
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null) {
			discoverCarouseList = new ArrayList<CarouselListItemBean>();
			for (ContentBean contentBean : contentBeanList.getContentBeanList()) {
				discoverCarouseList.add((CarouselListItemBean) contentBean);
			}
			// The banners may come after the first article page: the special column page keeps
			// them for its item clicks, and the lists it already shows draw them.
			if (specialColumnFragment != null) {
				specialColumnFragment.setDiscoverCarouseList(discoverCarouseList);
				SpecialColumnStyle1Adapter[] adapters = { specialColumnFragment.getAllAdapter(), specialColumnFragment.getHotAdapter() };
				for (SpecialColumnStyle1Adapter adapter : adapters) {
					if (adapter != null) {
						adapter.setDiscoverCarouseList(discoverCarouseList);
						adapter.clearMap();
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * The reply does not say which article type it holds, so it goes to the list of the tab the
	 * special column page shows; setPageData keys its lists by these type strings.
	 */
	@Override
	public void responseGetArticleListByArticleType(ContentBeanList contentBeanList) {
		super.responseGetArticleListByArticleType(contentBeanList);
		if (contentBeanList != null && specialColumnFragment != null) {
			String curSelectType = specialColumnFragment.getCurSelectType();
			String type = "0";
			if (curSelectType.equals("YuejuHot")) {
				type = "32";
			} else if (curSelectType.equals("ExpertLecture")) {
				type = "12";
			} else if (curSelectType.equals("HundredSchool")) {
				type = "21";
			} else if (curSelectType.equals("SucessCase")) {
				type = "22";
			}
			specialColumnFragment.setPageData(type, contentBeanList, discoverCarouseList);
		}
	}

	@Override
	public void responseGetTopicList(ContentBeanList contentBeanList) {
		super.responseGetTopicList(contentBeanList);
		if (contentBeanList != null && specialColumnFragment != null) {
			specialColumnFragment.setPageData("111", contentBeanList, discoverCarouseList);
		}
	}

	@Override
	public void responseGetAudioList(ContentBeanList contentBeanList) {
		super.responseGetAudioList(contentBeanList);
		if (contentBeanList != null && indexPageVoiceFragment != null) {
			indexPageVoiceFragment.setPageData(contentBeanList, discoverCarouseList);
		}
	}

	@Override
	public void responseLiveList(ContentBeanList contentBeanList) {
		super.responseLiveList(contentBeanList);
		if (contentBeanList != null && liveTvFragment != null) {
			liveTvFragment.setPageData(contentBeanList, discoverCarouseList);
		}
	}

	@Override
	protected void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {
		super.responseGetUsetDetialsInfo(userDetialsInfo);
		if (userDetialsInfo != null && mineFragment != null) {
			mineFragment.setPageValue(userDetialsInfo);
		}
	}

	@Override
	protected void responseGetMyJuCount(MyJuCountBean myJuCountBean) {
		super.responseGetMyJuCount(myJuCountBean);
		if (myJuCountBean != null && mineFragment != null) {
			mineFragment.setMyJuCount(myJuCountBean);
		}
	}

	/**
	 * 会话列表: one row per conversation, the other user's name when the conversation table knows
	 * it, else the target id.
	 */
	private class ConversationListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return conversationList.size();
		}

		@Override
		public Object getItem(int position) {
			return conversationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(Index400PageActivity.this).inflate(android.R.layout.simple_list_item_1, parent, false);
			}
			Conversation conversation = conversationList.get(position);
			String name = conversation.getTargetId();
			if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
				ConverSationBeen converSationBeen = AppContent.conversationDbService.getConverSationByTargtId(conversation.getTargetId());
				if (converSationBeen != null && !TextUtils.isEmpty(converSationBeen.getConversationUserName())) {
					name = converSationBeen.getConversationUserName();
				}
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
			return convertView;
		}
	}
}
