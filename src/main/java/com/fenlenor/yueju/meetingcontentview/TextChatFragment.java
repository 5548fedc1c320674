/*
 * Runs the text chat pane of a meeting. Typed text is sent through RtSdk's public chat call.
 * Incoming public chat callbacks are either forwarded to the activity's instructionHandler as a
 * command or praise, or turned into a ChatTextBeen shown in a pull-to-refresh list. Several
 * Handlers put work on the thread that created them: updateHandler refreshes the list and saves
 * messages to the local database, sendFailHandler appends failed sends, and textChatHandler pages
 * older history in ten at a time. The adapter, list view and message lists are static and so
 * shared by every instance. chatTextBeens and chatOldTextBeens are not created in this class, and
 * setRtSdk has to run before onCreateView.
 */
package com.fenlenor.yueju.meetingcontentview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.callback.IChatCallBack;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.MeetingPageActivity;
import com.fenlenor.yueju.adapter.ChatTextAdapter;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.UserHolder;
import com.fenlenor.yueju.ronglianyun.VoIPBean;
import com.fenlenor.yueju.sharemeetingcontentview.beans.PraiseBean;
import com.fenlenor.yueju.sharemeetingcontentview.beans.RtSdkImCommand;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the chat input's text watcher, the click listener for the send and picker buttons, the
 * SDK chat callback, and the result callback for each chat send.
 */
public class TextChatFragment extends Fragment implements TextWatcher,
		View.OnClickListener, IChatCallBack, OnTaskRet {

	private TextView sendTextView; // 发送
	private ImageView addImage; // 加号
	public ChatEditText chatInputText; // 聊天text
	private Context context;
	private Bitmap photo; // 压缩图片
	/**
	 * Set by intentCamera to the file the camera app is asked to write the photo into.
	 */
	public static Uri uri; // 拍照后图片的Uri
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg"; // 裁剪后临时照片名称
	private Bitmap cutedBitmap; // 裁剪后图片
	private static final int PHOTO_REQUEST_CAREMA = 11111; // 拍照
	private static final int PHOTO_REQUEST_GALLERY = 22222; // 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 33333; // 结果
	FileOutputStream fileOutputStream;
	public String filePath;
	private List<ChatTextBeen> list;
	private PhonePickUtil windowUtil;
	private View rootView;
	File cameraPicFile;
	private File tempFile;
	private Intent cropData;
	/**
	 * Handler message code that the adapter can use to ask for a message to be resent.
	 */
	private static final int RESENT_MESSAGE = 0; // 重发消息
	/**
	 * These four are static, so a new fragment instance sees the list contents and adapter left by
	 * an earlier one until onDestroy clears the adapter.
	 */
	public static ChatTextAdapter adapter;
	public static PullToRefreshListView listView;
	public static ArrayList<ChatTextBeen> chatTextBeens;
	public static ArrayList<ChatTextBeen> chatOldTextBeens;
	public VoipUserAndYueJuUser meVoipUser;
	public VoipUserAndYueJuUser ownerVoipUser;
	public static HashMap<UserHolder, VoipUserAndYueJuUser> userMap = new HashMap<UserHolder, VoipUserAndYueJuUser>();

	/**
	 * Sends the same string as both plain and rich text; the outcome comes back through onTaskRet.
	 */
	protected void resendMessage(String message) {
		rtSdk.chatWithPublic(message, message, this);
	}

	public void setMovePositionHandler(Handler hanlder) {
		moveHandler = hanlder;
	}

	public static final int currentPage_textChat = 2222;
	public static final int currentPage_not_textChat = 1111;
	public static int OLD_TEXT_START_COUNT = 0;
	public static int CURRENT_OLD_TEXT_PAGE = 0;
	/**
	 * Page size for moving history from chatOldTextBeens into the visible list.
	 */
	public static final int TEXT_LIMIT_COUNT = 10;
	private PullToRefreshBase.OnRefreshListener2 pullDownListener;
	/**
	 * avaterHash is keyed by the offset long id that chat callbacks report, and pariseHash by the
	 * raw user id string.
	 */
	public HashMap<Long, String> avaterHash;
	public HashMap<String, String> pariseHash;
	private String chatText;
	private String richText;
	private MeetingPageActivity meetingPageActivity;
	private RtSdk rtSdk;
	private Boolean isOnKeyDown = false;
	private RelativeLayout phonePickLayout;
	private View loadingView;
	private String meetingLoadingStatus = "wait";

	public TextChatFragment() {
		avaterHash = new HashMap<Long, String>();
		pariseHash = new HashMap<String, String>();
	}

	/**
	 * Given to the adapter. Code 0 resends the string in obj. Code 1000 appends the bean, redraws,
	 * and saves it under the VOICE_ROOM_ID and VOIP values joined by an underscore.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case RESENT_MESSAGE:
				String message = (String) msg.obj;
				resendMessage(message);
				break;
			case 1000: // 聊天消息
				ChatTextBeen chatTextBeen = (ChatTextBeen) msg.obj;
				chatTextBeens.add(chatTextBeen);
				adapter.notifyDataSetChanged();
				AppContent.dbService.saveChatTextBeen(chatTextBeen,VoIPBean.VOICE_ROOM_ID + "_"+ VoIPBean.VOIP);
				break;
			}

		}

	};

	public void setTextFragmentData(
			ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserList) {
		RtSdkUserAndYueJuUser userInMeeting;
		for (int i = 0; i < rtSdkUserAndYueJuUserList.size(); i++) {
			userInMeeting = rtSdkUserAndYueJuUserList.get(i);
			// The key is the numeric user id plus 1100000000L, so "25" becomes 1100000025, the
			// same form as the ids checked in setPublicMessage and onChatWithPublic. A non-numeric
			// id throws NumberFormatException.
			avaterHash.put(Integer.valueOf(
					userInMeeting.getMeetingMember400ResponseBean().getUserId())
					+ 1100000000L, userInMeeting
					.getMeetingMember400ResponseBean().getUserBasicInfo()
					.getUserHeadUrl());
			pariseHash
					.put(userInMeeting.getMeetingMember400ResponseBean()
							.getUserId(), userInMeeting
							.getMeetingMember400ResponseBean()
							.getUserBasicInfo().getUserName());
		}
	}

	/**
	 * Builds a display bean from a public message and adds it to the list right away;
	 * updateHandler then redraws, saves it and updates the offline counter.
	 */
	public void setPublicMessage(UserInfo userInfo, String msg, String rich,MeetingPageActivity meetingPageActivity) {
		this.meetingPageActivity = meetingPageActivity;
		ChatTextBeen chatTextBeen = new ChatTextBeen();
		chatTextBeen.setChatMessage(msg);
		chatTextBeen.setRich(rich);
		// 判断消息发送人id是不是自己id，是自己则右边显示
		if (userInfo.getId() == (Integer.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) + 1100000000L)) {
			chatTextBeen.setType(0);
			// Sending one's own message turns off the offline unread count, but only if the flag
			// was already set.
			if(MeetingPageActivity.isShowOffLineMsgNum!=null)
			MeetingPageActivity.isShowOffLineMsgNum = false;
		} else {
			chatTextBeen.setType(1);
		}
		chatTextBeen.setUserId(userInfo.getId());
		// 200 marks a delivered message; onTaskRet uses 30 for a failed send.
		chatTextBeen.setErrorCode(200);
		chatTextBeen.setName(userInfo.getName());
		chatTextBeen.setDate(new Date());
		chatTextBeens.add(chatTextBeen);
		Message msg1 = new Message();
		msg1.what = 0;
		msg1.obj = chatTextBeen;
		updateHandler.sendMessage(msg1);
	}

	public void setRtSdk(RtSdk rtSdk, MeetingPageActivity meetingPageActivity) {
		this.meetingPageActivity = meetingPageActivity;
		this.rtSdk = rtSdk;
	}

	/**
	 * Commands go out as ordinary public chat text, and receivers pick them out by their tags in
	 * onChatWithPublic.
	 */
	public void sendShareMeetingCommand(String command) {
		rtSdk.chatWithPublic(command, command, this);
	}

	/**
	 * -1000 means public chat. Nothing in this class changes it, so onClick always takes the
	 * chatWithPublic branch.
	 */
	private int mUserID = -1000;
	/**
	 * Code 0 only ends the refresh spinner, code 1 moves all remaining history, and code 2 moves
	 * the newest ten of it.
	 */
	private Handler textChatHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				break;

			case 1:// 把历史记录中list里的数据全部加载完

				// Inserting at index 0 keeps older history above the messages already shown.
				chatTextBeens.addAll(0, chatOldTextBeens);
				chatOldTextBeens.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listView.onRefreshComplete();

				// The 200 ms delay gives the list time to lay out the new rows before jumping to
				// the top.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						listView.getRefreshableView().smoothScrollToPosition(0); // 下拉刷新事，滚动条定位到刚加载过的最上面；
						listView.getRefreshableView().setSelection(0);

					}
				}, 200);

				break;

			case 2:
				// With 25 old items this takes items 15 to 24 and prepends them, and 15 remain for
				// the next pull. The slice is copied into templist first because calling removeAll
				// on the subList view while its backing list changes would not be valid.
				List<ChatTextBeen> subList = chatOldTextBeens.subList(
						(chatOldTextBeens.size() - TEXT_LIMIT_COUNT),
						chatOldTextBeens.size());
				chatTextBeens.addAll(0, subList);
				List<ChatTextBeen> templist = new ArrayList<ChatTextBeen>();
				for (int i = 0; i < TEXT_LIMIT_COUNT; i++) {
					ChatTextBeen ccb = subList.get(i);
					templist.add(ccb);

				}
				chatOldTextBeens.removeAll(templist);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listView.onRefreshComplete();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						listView.getRefreshableView().smoothScrollToPosition(0); // 下拉刷新事，滚动条定位到刚加载过的最上面；
						listView.getRefreshableView().setSelection(0);

					}
				}, 200);

				break;
			}

		};

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getActivity();
		// 设置聊天回调
		rtSdk.setChatCallback(this);
		// The first screen gets the same paging as a pull: the last ten of the history, or all of
		// it when there are fewer than ten.
		if (chatOldTextBeens != null && chatOldTextBeens.size() != 0) {
			if (chatOldTextBeens.size() >= TEXT_LIMIT_COUNT) {
				List<ChatTextBeen> subList = chatOldTextBeens.subList(
						(chatOldTextBeens.size() - TEXT_LIMIT_COUNT),
						chatOldTextBeens.size());
				chatTextBeens.addAll(0, subList);
				List<ChatTextBeen> templist = new ArrayList<ChatTextBeen>();
				for (int i = 0; i < TEXT_LIMIT_COUNT; i++) {
					ChatTextBeen ccb = subList.get(i);
					templist.add(ccb);

				}
				chatOldTextBeens.removeAll(templist);

			} else {
				chatTextBeens.addAll(0, chatOldTextBeens);
				chatOldTextBeens.clear();
			}

		}
		// The inflated view is kept and reused, so listeners are only wired the first time. On
		// later calls it is detached from its old parent, because a view may have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_text_chat, container,
					false);
			chatInputText = (ChatEditText) rootView
					.findViewById(R.id.chat_text_et);
			addImage = (ImageView) rootView.findViewById(R.id.chat_text_add_iv);
			addImage.setVisibility(View.GONE);
			sendTextView = (TextView) rootView
					.findViewById(R.id.chat_text_send_tv);

			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.chat_text_listview);
			// Only pulling down from the top is enabled, and it loads older messages.
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			pullDownListener = new PullToRefreshBase.OnRefreshListener2() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase refreshView) {// 下拉

					// Seven old items send code 1, twelve send code 2, and none send code 0, which
					// just stops the spinner.
					if (chatOldTextBeens != null
							&& chatOldTextBeens.size() != 0) {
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

			};
			listView.setOnRefreshListener(pullDownListener);
			// The picker overlay lives in the activity's layout, not in this fragment's view.
			phonePickLayout = (RelativeLayout) ((Activity) context).findViewById(R.id.meeting_page_phone_pick_bg_layout);
			// The static adapter is attached only when it is first created; onResume attaches it
			// again.
			if (adapter == null) {
				adapter = new ChatTextAdapter(context, this, chatTextBeens,handler);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

			
			  // Long press copies the text of the row. This relies on the row being a
			  // RelativeLayout whose last child is a RelativeLayout with a TextView as its second
			  // child, so changing the adapter's row layout breaks these casts.
			  listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                 @Override
                 public boolean onItemLongClick(AdapterView<?> arg0,
                         View arg1, int arg2, long arg3) {
                     RelativeLayout textChatRelative = (RelativeLayout)arg1;
                     int ChildCount =  textChatRelative.getChildCount();
                     RelativeLayout chatRlLayout = (RelativeLayout) (textChatRelative.getChildAt(ChildCount - 1));
                     TextView chatTv = (TextView) chatRlLayout.getChildAt(1);
                     ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
                 
                     cmb.setText(chatTv.getText());
                     ToastUtil.show(context, "复制成功");
                     return false;
                 }
            });
			

			// 选取照片
			loadingView = LayoutInflater.from(context).inflate(
					R.layout.avatar_select, null);
			// The picker sheet is added to the overlay once, and PhonePickUtil shows and hides it.
			phonePickLayout.addView(loadingView);
			TextView photograph = (TextView) loadingView
					.findViewById(R.id.avatar_photograph);
			TextView potoPick = (TextView) loadingView
					.findViewById(R.id.avatar_pick_photo);
			TextView cancle = (TextView) loadingView
					.findViewById(R.id.popupwindow_cancel);
			// 相机
			photograph.setOnClickListener(this);
			// 从相册中选择
			potoPick.setOnClickListener(this);
			cancle.setOnClickListener(this);
			// The empty listener takes taps on the overlay background so they do not reach the
			// views beneath it.
			phonePickLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
						
				}
			});
			chatInputText.addTextChangedListener(this);
			addImage.setOnClickListener(this);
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
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The add button is hidden in onCreateView, so this case runs only if it is made visible
		// again.
		case R.id.chat_text_add_iv:
			// 选择图片框
			windowUtil = new PhonePickUtil(context, phonePickLayout,loadingView);

			windowUtil.showWindow();
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(chatInputText.getWindowToken(), 0);// 隐藏软件盘

			break;
		case R.id.chat_text_send_tv:
			// Nothing is sent when the rich text is empty after trimming. The input is not cleared
			// here; updateHandler clears it when the user's own message comes back, and
			// sendFailHandler clears it on failure.
			chatText = chatInputText.getText().toString().trim();
			richText = chatInputText.getRichText().toString().trim();
			if (!TextUtils.isEmpty(richText)) {
				if (mUserID == -1000) {
					rtSdk.chatWithPublic(chatText, richText, this);
				} else {
					rtSdk.chatWithPersion(chatText, richText, mUserID, this);
				}
			}
			break;
		// windowUtil is only created in the add-button case, so the picker buttons depend on that
		// having run first.
		case R.id.avatar_photograph:
			camera();// 启动相机程序
			windowUtil.cencelWindow();
			break;
		case R.id.avatar_pick_photo:
			gallery();// 启动相册程序
			windowUtil.cencelWindow();
			break;
		case R.id.popupwindow_cancel: // 取消
			windowUtil.cencelWindow();
			windowUtil.setBackgroundAlpha(getActivity(), 1f);
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// The send button is only ever shown here, never hidden again.
		String chatTextMsg = chatInputText.getText().toString();
		if (!TextUtils.isEmpty(chatTextMsg))
			sendTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shrinks by the smaller of the two rounded ratios, so the decoded image stays near the
	 * requested size on at least one side. For a 4000x3000 image and a 1000x1000 request, the
	 * ratios are 4 and 3, giving 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = Math.round((float) height / reqHeight);
			int widthRatio = Math.round((float) width / reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * The static adapter is cleared so the next onCreateView builds one bound to the new context.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cutedBitmap != null) {
			ArrayList<Bitmap> bitList = new ArrayList<Bitmap>();
			bitList.add(cutedBitmap);
			ImageUtil.recyclePageBitList(bitList);
		}
		if (photo != null && !photo.isRecycled()) {
			photo.recycle();
			photo = null;
		}
		adapter = null;

	}

	// 判断sd卡是否存在，如果存在 则调用相机
	public void camera() {
		// Photos are written to external storage, so the camera is not started unless it is
		// mounted.
		if (hasSdcard()) {
			intentCamera();// 启动照相
		} else {
			Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！",
					Toast.LENGTH_SHORT).show();
		}
		// The picker closes even when no camera was started.
		windowUtil.cencelWindow();
	}

	// 启动手机相机
	private void intentCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断文件是否存在
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/Images");
		if (!file.exists()) {
			file.mkdirs();// 不存在则创建
		}
		// The current time in milliseconds in the name stops a new photo from overwriting an
		// earlier one.
		cameraPicFile = new File(Environment.getExternalStorageDirectory()
				+ "/Images/", "cameraImg" + String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		// 从文件中创建uri
		uri = Uri.fromFile(cameraPicFile);
		// The camera app writes the full image to this file. Its result arrives in
		// onActivityResult with PHOTO_REQUEST_CAREMA, which here only passes it to super.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		cameraIntent.putExtra("return-data", true);
		// 不裁剪
		startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);

	}

	// 判断内存卡是否存在
	private boolean hasSdcard() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	// 启动相册
	public void gallery() {
		// The chosen image comes back to onActivityResult with PHOTO_REQUEST_GALLERY.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");// 相片类型
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		windowUtil.cencelWindow();
	}

	/**
	 * Code 0 runs after a bean has been added to chatTextBeens. It redraws the list, clears the
	 * input for the user's own message, stores non-praise messages and updates the offline
	 * counter.
	 */
	private Handler updateHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0: // 聊天消息
				ChatTextBeen chatTextBeen = (ChatTextBeen) msg.obj;
				
				if (adapter != null)
					adapter.notifyDataSetChanged();
				if (chatTextBeen != null && chatTextBeen.getType() == 0)
					chatInputText.setText("");
				// Praise messages are not stored. Other messages are saved under the current
				// gathering id.
				if (!TextUtils.isEmpty(chatTextBeen.getChatMessage())
						&& !chatTextBeen.getChatMessage().contains("<praise>")) {
					AppContent.dbService.saveChatTextBeen(chatTextBeen,
							MeetingPageActivity.CURRENT_GATHERING_DETAIL
									.getGatheringId());
				}
				// The count grows by one per message while the flag is true; otherwise it is reset
				// to zero.
				if (MeetingPageActivity.isShowOffLineMsgNum!=null && MeetingPageActivity.isShowOffLineMsgNum) {
					MeetingPageActivity.offLineMsgNum = MeetingPageActivity.offLineMsgNum + 1;
				}else{
					MeetingPageActivity.offLineMsgNum =0;
				}
				break;
			}
		}
	};

	/**
	 * Waits 200 ms so the list can lay out, then scrolls to the last row; onResume uses it.
	 */
	private Handler movePositionHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						listView.getRefreshableView().smoothScrollToPosition(
								chatTextBeens.size());
						listView.getRefreshableView().setSelection(
								chatTextBeens.size());

					}
				}, 200);
				break;

			}

		};
	};


	/**
	 * Public and replaceable through setMovePositionHandler. Code 0 scrolls to the bottom at once
	 * and does nothing while listView is null.
	 */
	public Handler moveHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (listView != null) {
					listView.getRefreshableView().smoothScrollToPosition(
							chatTextBeens.size());
					listView.getRefreshableView().setSelection(
							chatTextBeens.size());
					break;
				}
			}
		}
	};

	/**
	 * Appends the failed bean that onTaskRet builds and clears the input, on this handler's
	 * thread.
	 */
	private Handler sendFailHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			chatTextBeens.add((ChatTextBeen) msg.obj);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			chatInputText.setText("");
		}
	};

	/**
	 * Only failures are handled. A successful send appears when the SDK echoes it back through
	 * onChatWithPublic. The failed entry reuses the last chatText and has no user id or name.
	 */
	@Override
	public void onTaskRet(boolean arg0, int arg1, String arg2) {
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
		// Once chat joining is confirmed, the activity's current command is sent again.
		if(meetingPageActivity!=null&&meetingPageActivity.currentUserNetCommand!=null){
			sendShareMeetingCommand(meetingPageActivity.currentUserNetCommand);
		}
	}

	@Override
	public void onChatToPersion(long arg0, String arg1, String arg2) {

	}

	@Override
	public void onChatWithPersion(UserInfo arg0, String arg1, String arg2) {

	}

	@Override
	public void onChatWithPublic(UserInfo userInfo, String msg, String rich) {
		// Command messages are parsed and passed to the activity with code 0 instead of being
		// shown.
		if (msg.contains("<CommandId>") && msg.contains("<CommandData>")) {
			// A message wrapped in span tags is unwrapped first, so the offsets below count from
			// the start of the command markup.
			if (msg.startsWith("<span>") && msg.endsWith("</span>")) {
				msg = msg.replaceAll("<span>", "");
				msg = msg.replaceAll("</span>", "");
			}
			// 进行指令解析
			int lookindex = StrUtil.lookindex(msg, '<', 2);
			int index = StrUtil.lookindex(msg, '>', 3);
			int lastIndex = StrUtil.lookindex(msg, '<', 4);
			RtSdkImCommand rtSdkImCommand = new RtSdkImCommand();
			// The id starts right after the 11-character "<CommandId>" tag and ends where
			// lookindex finds the second '<'. The data runs from just after the third '>' to the
			// fourth '<'.
			String commandId = msg.substring(11, lookindex);
			String commandData = msg.substring(index + 1, lastIndex);
			rtSdkImCommand.setCommandId(commandId);
			rtSdkImCommand.setCommandData(commandData);
			Message msg1 = new Message();
			msg1.what = 0;
			msg1.obj = rtSdkImCommand;
			if(meetingPageActivity!=null&&meetingPageActivity.instructionHandler!=null){
				meetingPageActivity.instructionHandler.sendMessage(msg1);
			}

		} else if (msg.contains("<praise>")) {// 点赞
			// A praise is passed to the activity with code 1 and is not shown as chat.
			if (msg.startsWith("<span>") && msg.endsWith("</span>")) {
				msg = msg.replaceAll("<span>", "");
				msg = msg.replaceAll("</span>", "");
			}
			PraiseBean praiseBean = new PraiseBean();
			int index = msg.indexOf(";");
			String substring = msg.substring(index + 1);
			int indexOf = substring.indexOf("<");
			String praisedPersonIdStr = substring.substring(0, indexOf);
			// "<praise>" is 8 characters long. For "<praise>12;34</praise>", uid is "12" and toUid
			// is "34".
			praiseBean.setUid(msg.substring(8, index));
			praiseBean.setToUid(praisedPersonIdStr);
			Message msg1 = new Message();
			msg1.what = 1;
			msg1.obj = praiseBean;
			if(meetingPageActivity!=null&&meetingPageActivity.instructionHandler!=null)
			meetingPageActivity.instructionHandler.sendMessage(msg1);
		} else {
			final ChatTextBeen chatTextBeen = new ChatTextBeen();
			chatTextBeen.setChatMessage(msg);
			chatTextBeen.setRich(rich);
			// 判断消息发送人id是不是自己id，是自己则右边显示
			if (userInfo.getId() == (Integer.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) + 1100000000L)) {
				chatTextBeen.setType(0);
				if(MeetingPageActivity.isShowOffLineMsgNum!=null)
				MeetingPageActivity.isShowOffLineMsgNum = false;
			} else {
				chatTextBeen.setType(1);
			}
			chatTextBeen.setUserId(userInfo.getId());
			chatTextBeen.setErrorCode(200);
			chatTextBeen.setName(userInfo.getName());
			chatTextBeen.setDate(new Date());
			// The add is posted before the code 0 message on the same queue, so the bean is
			// already in the list when updateHandler redraws and saves it.
			updateHandler.post(new Runnable() {
				@Override
				public void run() {
					chatTextBeens.add(chatTextBeen);
				}
			});

			Message msg1 = new Message();
			msg1.what = 0;
			msg1.obj = chatTextBeen;
			updateHandler.sendMessage(msg1);
		}
		
	}

	/**
	 * Reattaches the shared adapter and scrolls to the newest message once the list has laid out.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (listView != null) {
			movePositionHandler.sendEmptyMessage(0);
			listView.setAdapter(adapter);
		}
		
	}
}
