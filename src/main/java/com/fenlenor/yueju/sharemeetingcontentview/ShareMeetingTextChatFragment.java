package com.fenlenor.yueju.sharemeetingcontentview;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.callback.IChatCallBack;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.adapter.ShareMeetingChatTextAdapter;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.meetingcontentview.VoipUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.beans.UserHolder;
import com.fenlenor.yueju.sharemeetingcontentview.beans.PraiseBean;
import com.fenlenor.yueju.sharemeetingcontentview.beans.RtSdkImCommand;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 分享会页面的文字聊天（ShareMeetingPageActivity 的第一页）。
 * 分享会里的 meetingcontentview.TextChatFragment：通过 RtSdk 公共聊天收发消息，
 * 其中以 &lt;CommandId&gt; 包裹的是会议指令、以 &lt;praise&gt; 开头的是点赞，都交给 ShareMeetingPageActivity.instructionHandler。
 * 聊天记录、头像和姓名是静态的，ShareMeetingChatTextAdapter 直接读取。
 */
public class ShareMeetingTextChatFragment extends Fragment implements TextWatcher,
		View.OnClickListener, IChatCallBack, OnTaskRet {

	private static final int RESENT_MESSAGE = 0; // 重发消息
	public static final int TEXT_LIMIT_COUNT = 10;

	/** 显示中的聊天记录 **/
	public static ArrayList<ChatTextBeen> chatTextBeens;
	/** 数据库中的历史聊天记录，下拉时每次加载 TEXT_LIMIT_COUNT 条 **/
	public static ArrayList<ChatTextBeen> chatOldTextBeens;
	/** 聊天用户id（uid + 1100000000）对应的头像 **/
	public static HashMap<Long, String> avaterHash = new HashMap<Long, String>();
	/** uid 对应的姓名（点赞消息用） **/
	public static HashMap<String, String> pariseHash = new HashMap<String, String>();
	public static HashMap<UserHolder, VoipUserAndYueJuUser> userMap = new HashMap<UserHolder, VoipUserAndYueJuUser>();

	private static ShareMeetingChatTextAdapter adapter;
	private static PullToRefreshListView listView;

	private TextView sendTextView; // 发送
	public ChatEditText chatInputText; // 聊天text
	private Context context;
	private View rootView;
	private RtSdk rtSdk;
	private ShareMeetingPageActivity shareMeetingPageActivity;
	private String chatText;
	private String richText;

	public ShareMeetingTextChatFragment() {
	}

	/**
	 * 0：重发（obj 为消息文字），由聊天适配器的重发按钮发来
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESENT_MESSAGE:
				String message = (String) msg.obj;
				rtSdk.chatWithPublic(message, message, ShareMeetingTextChatFragment.this);
				break;
			}
		}
	};

	/**
	 * 0：滚动到最后一条
	 */
	public Handler moveHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (listView != null && chatTextBeens != null) {
					listView.getRefreshableView().smoothScrollToPosition(chatTextBeens.size());
					listView.getRefreshableView().setSelection(chatTextBeens.size());
				}
				break;
			}
		}
	};

	public void setRtSdk(RtSdk rtSdk, Context context) {
		this.rtSdk = rtSdk;
		this.shareMeetingPageActivity = (ShareMeetingPageActivity) context;
	}

	/**
	 * 会议中的用户：记录头像和姓名
	 */
	public void setTextFragmentData(ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserList) {
		for (int i = 0; i < rtSdkUserAndYueJuUserList.size(); i++) {
			addNewYueJuUserInfo(rtSdkUserAndYueJuUserList.get(i));
		}
	}

	/**
	 * 新进入会议的用户：记录头像和姓名。聊天用户id是 uid 加 1100000000。
	 */
	public void addNewYueJuUserInfo(RtSdkUserAndYueJuUser rtSdkUserAndYueJuUser) {
		ShareMeetingUserInfo userInfo = rtSdkUserAndYueJuUser.getYuejuUserInfo();
		if (userInfo == null) {
			return;
		}
		avaterHash.put(Long.valueOf(userInfo.getUid()) + 1100000000L, userInfo.getHeaderUrl());
		pariseHash.put(userInfo.getUid(), userInfo.getUserName());
	}

	/**
	 * 公共指令（翻页、点赞、放下举手等）
	 */
	public void sendShareMeetingCommand(String command) {
		rtSdk.chatWithPublic(command, command, this);
	}

	/**
	 * 发给一个人的指令（授权课件），userId 为对方的聊天用户id
	 */
	public void sendPrivateShareMeetingCommand(String command, long userId) {
		rtSdk.chatWithPersion(command, command, userId, this);
	}

	private Handler textChatHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				break;
			case 1:// 加载剩余的全部历史记录
				chatTextBeens.addAll(0, chatOldTextBeens);
				chatOldTextBeens.clear();
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				listView.getRefreshableView().setSelection(0);
				break;
			case 2:// 加载 TEXT_LIMIT_COUNT 条历史记录
				loadOldText();
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				listView.getRefreshableView().setSelection(0);
				break;
			}
		}
	};

	/**
	 * 把最近的 TEXT_LIMIT_COUNT 条历史记录移到显示列表的最前面
	 */
	private void loadOldText() {
		List<ChatTextBeen> subList = chatOldTextBeens.subList(chatOldTextBeens.size() - TEXT_LIMIT_COUNT,
				chatOldTextBeens.size());
		ArrayList<ChatTextBeen> templist = new ArrayList<ChatTextBeen>(subList);
		chatTextBeens.addAll(0, templist);
		chatOldTextBeens.removeAll(templist);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		// 设置聊天回调
		rtSdk.setChatCallback(this);
		if (chatOldTextBeens != null && chatOldTextBeens.size() != 0) {
			if (chatOldTextBeens.size() >= TEXT_LIMIT_COUNT) {
				loadOldText();
			} else {
				chatTextBeens.addAll(0, chatOldTextBeens);
				chatOldTextBeens.clear();
			}
		}
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_share_meeting_text_chat, container, false);
			chatInputText = (ChatEditText) rootView.findViewById(R.id.chat_text_et);
			ImageView addImage = (ImageView) rootView.findViewById(R.id.chat_text_add_iv);
			addImage.setVisibility(View.GONE);
			sendTextView = (TextView) rootView.findViewById(R.id.chat_text_send_tv);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.chat_text_listview);
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase refreshView) {// 下拉加载历史记录
					if (chatOldTextBeens != null && chatOldTextBeens.size() != 0) {
						if (chatOldTextBeens.size() < TEXT_LIMIT_COUNT) {
							textChatHandler.sendEmptyMessage(1);
						} else {
							textChatHandler.sendEmptyMessage(2);
						}
					} else {
						textChatHandler.sendEmptyMessage(0);
					}
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				}
			});
			adapter = new ShareMeetingChatTextAdapter(context, this, chatTextBeens, handler);
			listView.setAdapter(adapter);

			// 长按复制消息文字
			listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					RelativeLayout textChatRelative = (RelativeLayout) arg1;
					int childCount = textChatRelative.getChildCount();
					RelativeLayout chatRlLayout = (RelativeLayout) (textChatRelative.getChildAt(childCount - 1));
					TextView chatTv = (TextView) chatRlLayout.getChildAt(1);
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(chatTv.getText());
					ToastUtil.show(context, "复制成功");
					return false;
				}
			});

			chatInputText.addTextChangedListener(this);
			sendTextView.setOnClickListener(this);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_text_send_tv:
			chatText = chatInputText.getText().toString().trim();
			richText = chatInputText.getRichText().toString().trim();
			if (!TextUtils.isEmpty(richText)) {
				rtSdk.chatWithPublic(chatText, richText, this);
			}
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if (!TextUtils.isEmpty(chatInputText.getText().toString())) {
			sendTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	/**
	 * 新消息：刷新列表，自己发的清空输入框，保存到数据库，没在看聊天时计入未读数
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ChatTextBeen chatTextBeen = (ChatTextBeen) msg.obj;
				chatTextBeens.add(chatTextBeen);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				if (chatTextBeen.getType() == 0 && chatInputText != null) {
					chatInputText.setText("");
				}
				AppContent.dbService.saveChatTextBeen(chatTextBeen,
						ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getGatheringId());
				if (ShareMeetingPageActivity.isShowOffLineMsgNum != null
						&& ShareMeetingPageActivity.isShowOffLineMsgNum) {
					ShareMeetingPageActivity.offLineMsgNum = ShareMeetingPageActivity.offLineMsgNum + 1;
				} else {
					ShareMeetingPageActivity.offLineMsgNum = 0;
				}
				break;
			}
		}
	};

	private Handler sendFailHandler = new Handler() {
		public void handleMessage(Message msg) {
			chatTextBeens.add((ChatTextBeen) msg.obj);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			chatInputText.setText("");
		}
	};

	@Override
	public void onTaskRet(boolean arg0, int arg1, String arg2) {
		// 发送失败的消息显示为失败，可重发
		if (!arg0) {
			ChatTextBeen chatTextBeen = new ChatTextBeen();
			chatTextBeen.setChatMessage(chatText);
			chatTextBeen.setRich(chatText);
			chatTextBeen.setType(0);
			chatTextBeen.setErrorCode(30);
			chatTextBeen.setDate(new Date());
			sendFailHandler.sendMessage(sendFailHandler.obtainMessage(0, chatTextBeen));
		}
	}

	@Override
	public void onChatEnable(boolean arg0) {
	}

	@Override
	public void onChatJoinConfirm(boolean arg0) {
		// 进入聊天后广播自己的网络状态
		if (shareMeetingPageActivity != null && shareMeetingPageActivity.currentUserNetCommand != null) {
			sendShareMeetingCommand(shareMeetingPageActivity.currentUserNetCommand);
		}
	}

	@Override
	public void onChatToPersion(long arg0, String arg1, String arg2) {
	}

	/**
	 * 发给我的指令（主持人授权课件）
	 */
	@Override
	public void onChatWithPersion(UserInfo userInfo, String msg, String rich) {
		if (msg.contains("<CommandId>") && msg.contains("<CommandData>")) {
			sendCommandToPage(msg);
		}
	}

	@Override
	public void onChatWithPublic(UserInfo userInfo, String msg, String rich) {
		if (msg.contains("<CommandId>") && msg.contains("<CommandData>")) {
			sendCommandToPage(msg);
		} else if (msg.contains("<praise>")) {// 点赞："<praise>uid;toUid</praise>"
			if (msg.startsWith("<span>") && msg.endsWith("</span>")) {
				msg = msg.replaceAll("<span>", "");
				msg = msg.replaceAll("</span>", "");
			}
			PraiseBean praiseBean = new PraiseBean();
			int index = msg.indexOf(";");
			String substring = msg.substring(index + 1);
			int indexOf = substring.indexOf("<");
			praiseBean.setUid(msg.substring(8, index));
			praiseBean.setToUid(substring.substring(0, indexOf));
			Message msg1 = new Message();
			msg1.what = 1;
			msg1.obj = praiseBean;
			if (shareMeetingPageActivity != null && shareMeetingPageActivity.instructionHandler != null) {
				shareMeetingPageActivity.instructionHandler.sendMessage(msg1);
			}
		} else {
			ChatTextBeen chatTextBeen = new ChatTextBeen();
			chatTextBeen.setChatMessage(msg);
			chatTextBeen.setRich(rich);
			// 发送人是自己时显示在右边
			if (userInfo.getId() == (Integer.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) + 1100000000L)) {
				chatTextBeen.setType(0);
				ShareMeetingPageActivity.isShowOffLineMsgNum = false;
			} else {
				chatTextBeen.setType(1);
			}
			chatTextBeen.setUserId(userInfo.getId());
			chatTextBeen.setErrorCode(200);
			chatTextBeen.setName(userInfo.getName());
			chatTextBeen.setDate(new Date());

			Message msg1 = new Message();
			msg1.what = 0;
			msg1.obj = chatTextBeen;
			updateHandler.sendMessage(msg1);
		}
	}

	/**
	 * 指令 "&lt;CommandId&gt;id&lt;CommandId&gt;&lt;CommandData&gt;data&lt;CommandData&gt;" 解析后交给页面
	 */
	private void sendCommandToPage(String msg) {
		if (msg.startsWith("<span>") && msg.endsWith("</span>")) {
			msg = msg.replaceAll("<span>", "");
			msg = msg.replaceAll("</span>", "");
		}
		int lookindex = StrUtil.lookindex(msg, '<', 2);
		int index = StrUtil.lookindex(msg, '>', 3);
		int lastIndex = StrUtil.lookindex(msg, '<', 4);
		RtSdkImCommand rtSdkImCommand = new RtSdkImCommand();
		rtSdkImCommand.setCommandId(msg.substring(11, lookindex));
		rtSdkImCommand.setCommandData(msg.substring(index + 1, lastIndex));
		Message msg1 = new Message();
		msg1.what = 0;
		msg1.obj = rtSdkImCommand;
		if (shareMeetingPageActivity != null && shareMeetingPageActivity.instructionHandler != null) {
			shareMeetingPageActivity.instructionHandler.sendMessage(msg1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		moveHandler.sendEmptyMessage(0);
	}
}
