/*
 * Base activity that routes network responses and session handling to its subclasses. onCreate
 * locks portrait, adds the activity to the list shared with BaseActivity, creates the static HTTP
 * clients and registers for phone-state callbacks. onResume makes this instance the current one,
 * hands its handlers to the static clients and to MyReceiver, and reattaches the app-wide floating
 * playback view; onPause detaches it again. clientHandler reads each response's meta state: on
 * success, msg.what (the request code) selects an empty hook that subclasses override;
 * session-ending states clear the stored login; other states are reported or forwarded.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.jpush.MyReceiver;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.DemoContentBean;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.GatheringData;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.TradeBeen;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.receiver.PhoneStatReceiver;
import com.fenlenor.yueju.receiver.PhoneStateListener;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.HashMap;

/**
 * 抽出的基类Activity，实现一些通用的功能
 */
@SuppressLint("NewApi")
public class BaseActivity2 extends Activity implements PhoneStateListener {
	/**
	 * Set in onResume to whichever instance of this class resumed last; nothing shown here clears
	 * it.
	 */
	public static Activity CUR_RUNNING_ACTIVITY;// 当前运行的Activity

	// 统一的访问接口
	public static YueJuHttpClient2 httpClient2;
	// 统一的访问接口
	public static YueJuHttpClient httpClient;

	/**
	 * Container in this activity's layout that holds the floating playback view; it stays null
	 * when the layout has no view with that id.
	 */
	private RelativeLayout voiceSuspensionLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 锁定竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// This is the same list BaseActivity uses, so activities of both base classes share one
		// stack; onDestroy removes the entry.
		BaseActivity.ACTIVITY_LIST.add(this);
		httpClient2 = new YueJuHttpClient2(clientHandler);
		httpClient = new YueJuHttpClient(clientHandler);
		// Registers this activity for the receivePhoneCall, incomingAccept, incomingIdel and
		// outGoingCall callbacks below.
		PhoneStatReceiver.registListener(this);
	}

	// 收起键盘
	public boolean onTouchEvent(MotionEvent event) {
		// While any view has focus, a touch that no child consumed hides the keyboard. The result
		// of hideSoftInputFromWindow is returned, so super never sees that event.
		if (getCurrentFocus() != null) {
			// 隐藏键盘
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			return mInputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (AppContent.IMAGE_LOADER != null) {
			AppContent.IMAGE_LOADER.clearMemoryCache();
			System.gc();
		}
		// Push messages are delivered to receiverHandler of the activity that resumed last.
		MyReceiver.handler = receiverHandler;

		CUR_RUNNING_ACTIVITY = this;
		// The clients are static and shared, so each resume passes them this activity's handler;
		// they are created again only if the fields are null.
		if (httpClient2 == null) {
			httpClient2 = new YueJuHttpClient2(clientHandler);
		} else {
			httpClient2.setCurPageHandler(clientHandler);
		}

		if (httpClient == null) {
			httpClient = new YueJuHttpClient(clientHandler);
		} else {
			httpClient.setCurPageHandler(clientHandler);
		}
		// onPause detaches the playback view and onStart does not run after a pause alone, so it
		// is attached again here.
		initVoiceSuspensionLayout();
		// Analytics session start, paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initVoiceSuspensionLayout();
	}

	/**
	 * 初始化悬浮播放控件
	 */
	public void initVoiceSuspensionLayout() {
		if (voiceSuspensionLayout == null) {
			voiceSuspensionLayout = (RelativeLayout) this
					.findViewById(R.id.voice_suspension_layout);
		}

		// The lookup repeats on every call, so the field follows the current content view.
		voiceSuspensionLayout = (RelativeLayout) this
				.findViewById(R.id.voice_suspension_layout);
		// A view may have only one parent, and addView throws if the child is still attached
		// elsewhere. The empty-container check keeps the onStart and onResume calls from adding it
		// twice; onPause removes it so the next activity can take it.
		if (voiceSuspensionLayout != null
				&& voiceSuspensionLayout.getChildCount() == 0) {
			voiceSuspensionLayout
					.addView(YueJuApplication.voiceSuspensionLayout);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Frees the shared playback view before another activity attaches it.
		if (voiceSuspensionLayout != null) {
			voiceSuspensionLayout
					.removeView(YueJuApplication.voiceSuspensionLayout);
		}
		MobclickAgent.onPause(this);
	}

	/**
	 * Called for every decoded BaseBean before any per-request hook, with msg.what as the request
	 * code, whatever the meta state. Subclasses branch on the code and on meta.getState().
	 */
	public void responseMeta(int responseCode, Meta meta) {
	}

	public void responseGetDemoData(DemoContentBean demoBean) {
	}

	/**
	 * Receives the error code the client sends with RESPONSE_NETWORK_ERR, or -1 when a response
	 * carried no BaseBean.
	 */
	public void requestNetWorkErr(int errRespCode) {
	}

	public void responseGetNewVersion() {
	}

	public void responseGetUserInfoByLogin(UserInfo userInfo) {
	};

	public void responseGetUserInfoByRegist(UserInfo userInfo) {
	};

	protected void responseGetUserFieldsInfo(FieldBeen fieldBeen) {
	};

	protected void responseGetUserTradeInfo(TradeBeen tradeBeen) {
	};

	protected void responsePostUserInfo(Meta meta) {
	};

	protected void responsePostZhslandLogin(BaseBean baseBean) {
	}

	protected void responsePostTongbu(BaseBean baseBean) {
	}

	protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
	}

	public void responseGetUsetDetialsInfo(BaseBean baseBean) {
	};

	public void responseGetUsetDetialsInfo(User400BaseInfoVo userInfo) {
	};

	protected void responseGetGatheringData(GatheringData gatheringData) {
	};

	protected void responseGetUserInfoFixCheck(BaseBean baseBean) {
	}

	protected void responseGetMessageCount(BaseBean baseBean) {
	}

	protected void responseGetMessageList(BaseBean baseBean) {
	}

	protected void responsePostMessageRead(BaseBean baseBean) {
	}

	protected void responseDeleteMessageForType(BaseBean baseBean) {
	}

	protected void responseGetMessageFirst(BaseBean baseBean) {
	}

	protected void responseExit(BaseBean baseBean) {
	}

	protected void responseReceiverHandler(Bundle bundle) {
	}

	protected void responseReportUser(Meta meta) {
	}

	protected void responseGetH5PagePath(BaseBean baseBean) {
	}

	protected void responseFeedback(Meta meta) {
	}

	// 设置免扰
	protected void responseSettingDisturb(BaseBean baseBean) {
	}

	protected void responseCancelDisturb(BaseBean baseBean) {
	}

	protected void responseGetDisturbState(BaseBean baseBean) {
	}

	protected void responseGetMyJuCount(MyJuCountBean myJuCountBean) {

	}

	public void responseUserCompletion(Meta meta) {
	}

	public void responsePostUserFields(FieldBeen Field) {
	};

	/**
	 * msg.what is either RESPONSE_NETWORK_ERR, with an Integer in msg.obj, or a request code with
	 * a BaseBean in msg.obj.
	 */
	public Handler clientHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == YueJuHttpClient.RESPONSE_NETWORK_ERR) {
				int errorResponseCode = (Integer) msg.obj;
				ToastUtil.show(BaseActivity2.this, "网络好像有问题");
				requestNetWorkErr(errorResponseCode);
			} else {
				BaseBean baseBean = (BaseBean) msg.obj; // 将接口的JSON数据转换为BaseBean实体
				if (baseBean != null) {
					/** 接口返回的meta信息 */
					Meta meta = baseBean.getMeta();
					// Assumes every BaseBean carries a Meta; getState() is called on it without a
					// null check.
					final int resState = meta.getState();
					responseMeta(msg.what, meta);
					// State 0 is success, 4001 is dropped silently, 1000, 2000 and 3000 end the
					// session, and any other state is an error reported by request code.
					switch (resState) {
					case 0:// 接口返回时正常的
						switch (msg.what) {
						// The token is written to shared preferences and AppContent before the
						// hook runs, so the subclass already sees it; a null user or null token
						// skips the save.
						case 63:// 新注册用户 用户信息
							UserInfo registUserInfo = (UserInfo) baseBean
									.getData();
							if (registUserInfo != null
									&& registUserInfo.getAuthToken() != null) {
								HashMap<String, String> saveMap = new HashMap<String, String>();
								saveMap.put("token",
										registUserInfo.getAuthToken());
								SharedUtil
										.saveSharedData(BaseActivity2.this,
												saveMap);
								AppContent.SAVE_USER_TOKEN = registUserInfo
										.getAuthToken();
							}
							responseGetUserInfoByRegist(registUserInfo);
							break;
						// Cases 1 and 65 both fall through to the same token save and login hook.
						case 1:// 登录获取用 户信息
						case 65:// 重新开启app 自动登录获取token 登录 用户信息
							UserInfo userInfo = (UserInfo) baseBean.getData();
							if (userInfo != null
									&& userInfo.getAuthToken() != null) {
								HashMap<String, String> saveMap = new HashMap<String, String>();
								saveMap.put("token", userInfo.getAuthToken());
								SharedUtil.saveSharedData(BaseActivity2.this,
										saveMap);
								AppContent.SAVE_USER_TOKEN = userInfo
										.getAuthToken();
							}
							responseGetUserInfoByLogin(userInfo);
							break;
						case 2:// post 用户领域信息
							FieldBeen Field = (FieldBeen) baseBean.getData();

							responsePostUserFields(Field);
							break;

						case 11:// get 用户领域信息
							FieldBeen fieldBeen = (FieldBeen) baseBean
									.getData();
							responseGetUserFieldsInfo(fieldBeen);
							break;
						case 12:// get 用户交易信息
							TradeBeen tradeBeen = (TradeBeen) baseBean
									.getData();
							// This logs tradeBeen.getList() before the callback. A missing bean
							// or list is logged as null.
							System.out.println("tradeBeen==="
									+ (tradeBeen == null ? null : tradeBeen.getList()));
							responseGetUserTradeInfo(tradeBeen);
							break;
						case 13:// post 用户信息
							responsePostUserInfo(baseBean.getMeta());
							break;
						// Request 148 hands over only the meta, not the data.
						case 148:// user completion
							responseUserCompletion(meta);
							break;
						case 21:// get 用户个人信息
							User400BaseInfoVo userDetialsInfo = (User400BaseInfoVo) baseBean
									.getData();

							System.out.println("userDetialsInfo=="
									+ (userDetialsInfo == null));
							// Both overloads are called, one with the cast data and one with the
							// raw bean, so a subclass may override either.
							responseGetUsetDetialsInfo(userDetialsInfo);
							responseGetUsetDetialsInfo(baseBean);
							break;
						case 22:// 退出
							responseExit(baseBean);

							break;
						case 23:// 数据展示
						// Requests 23 to 28 all carry GatheringData and share one hook.
						case 24:
						case 25:
						case 26:
						case 27:
						case 28:
							GatheringData gatheringData = (GatheringData) baseBean
									.getData();
							responseGetGatheringData(gatheringData);
							break;
						case 33:// 检查用户信息是否填写完整
							responseGetUserInfoFixCheck(baseBean);
							break;
						case 35:// 获取未读的消息
							responseGetMessageCount(baseBean);
							break;
						case 36:// 消息中心 获取消息列表
							responseGetMessageList(baseBean);
							break;
						case 37:// 跟新消息已读状态
							responsePostMessageRead(baseBean);
							break;
						case 38:// 删除消息记录
							responseDeleteMessageForType(baseBean);
							break;
						// Requests 9996 to 9999 are only printed to standard output.
						case 9996:
						case 9997:
						case 9998:
						case 9999:
							System.out.println("==============");
							System.out.println(baseBean.getData());
							System.out.println(baseBean.getMeta());
							System.out.println("==============");
							break;
						case 40:// 获取第一条消息
							responseGetMessageFirst(baseBean);
							break;
						case 41:// 举报群或好友
							responseReportUser(meta);
							break;
						case 42:// 意见反馈
							responseFeedback(meta);
							break;
						case 43:// 获取活动详情 相关 页面 H5 链接
							responseGetH5PagePath(baseBean);
							break;
						case 49:// 免打扰
							responseSettingDisturb(baseBean);
							break;
						case 50:// 取消免打扰
							responseCancelDisturb(baseBean);
							break;
						case 51:
							responseGetDisturbState(baseBean);
							break;
						case 168:// 获取我的本月约局次数
							MyJuCountBean myJuCountBean = (MyJuCountBean) baseBean
									.getData();
							responseGetMyJuCount(myJuCountBean);
							break;
						case 46:// 正和岛账号登录
							responsePostZhslandLogin(baseBean);
							break;
						case 47:// 同步正和岛信息
							responsePostTongbu(baseBean);
							break;
						default:
							break;
						}
						break;
					// State 4001 produces no toast and no hook call.
					case 4001:
						break;
					case 1000:
					case 2000:
					case 3000:
						// For example, state 3000 shows the server message, clears the in-memory
						// user objects and both preference stores, stops push and nulls both
						// tokens. State 2000 does the same and then opens the login page.
						ToastUtil.show(BaseActivity2.this, meta.getMessage());

						AppContent.LOGIN_USER_INFO = null;
						AppContent.USER_BASE_INFO = null;
						AppContent.USER_DETIALS_INFO = null;

						getSharedPreferences("user_info_spf_name", 0).edit()
								.clear().commit();
						SharedUtil.clearData(BaseActivity2.this);

						JPushInterface.stopPush(BaseActivity2.this);
						HashMap<String, String> saveMap = new HashMap<String, String>();
						saveMap.put("token", null);
						SharedUtil.saveSharedData(BaseActivity2.this, saveMap);
						AppContent.SAVE_USER_TOKEN = null;

						HashMap<String, String> saveMap1 = new HashMap<String, String>();
						saveMap1.put("rong_yun_user_token", null);
						SharedUtil.saveSharedData(BaseActivity2.this, saveMap1);
						if (resState == 2000) {
							// Looks at the last entry of ACTIVITY_LIST so that a second login page
							// is not pushed on top of an existing one.
							if (!(BaseActivity.ACTIVITY_LIST.get(BaseActivity.ACTIVITY_LIST.size() - 1) instanceof LoginPage300Activity)) {
								Intent it = new Intent(BaseActivity2.this,
										LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								startActivity(it);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}
						}
						break;
					default:
						// 异常数据返回
						switch (msg.what) {
						case 98:
							break;
						case 64:
							// For request 64 only state 32 is silent; for request 19 only state 1
							// is.
							if (resState != 32) {
								ToastUtil.show(BaseActivity2.this,
										meta.getMessage());
							}
							break;
						case 19:// 获取融云用户token
							if (resState != 1) {
								ToastUtil.show(BaseActivity2.this,
										meta.getMessage());
							}
							break;
						// On error, requests 50 and 77 are ignored; on success, 50 reaches
						// responseCancelDisturb.
						case 50:
						case 77:
							break;
						// The login and sync pages show these failures themselves.
						case 46:
							responsePostZhslandLogin(baseBean);
							break;
						case 47:
							responsePostTongbu(baseBean);
							break;
						case 51:
							responseGetDisturbState(baseBean);
							break;
						case 506:
						case 507:
							// Requests 506 and 507 show the message in a dialog instead of a
							// toast.
							new AlertDialogNoTitle(BaseActivity2.this)
									.seContent(meta.getMessage()).show()
									.cencalBtnOnclickListener();

							break;
						default:
							ToastUtil.show(BaseActivity2.this,
									meta.getMessage());
							break;
						}
						break;
					}
				} else {
					// A message with a null BaseBean is treated as a network error, with code -1.
					ToastUtil.show(BaseActivity2.this, "网络好像有问题");
					requestNetWorkErr(-1);
				}

			}
		};
	};

	/**
	 * Broadcasts commandStr under the "command" extra with action com.fenlenor.yueju.command.
	 */
	public void sendMsgToReceiver(String commandStr) {
		Intent intent = new Intent("com.fenlenor.yueju.command");
		intent.putExtra("command", commandStr);
		sendBroadcast(intent);
	}

	protected void onDestroy() {
		super.onDestroy();
		BaseActivity.ACTIVITY_LIST.remove(this);
	};

	/**
	 * Each phone callback pauses playback unless mediaPlayingStatus already matches the string it
	 * checks.
	 */
	@Override
	public void receivePhoneCall() {
		// 接听电话通话中
		if (!MediaPlayerUtil.mediaPlayingStatus.equals("pause"))
			MediaPlayerUtil.pauseVoice();
	}

	@Override
	public void incomingAccept() {
		// 来电话听
		if (!MediaPlayerUtil.mediaPlayingStatus.equals("pause"))
			MediaPlayerUtil.pauseVoice();
	}

	@Override
	public void incomingIdel() {
		// 挂断电话
		if (!MediaPlayerUtil.mediaPlayingStatus.equals("playing"))
			MediaPlayerUtil.pauseVoice();

	}

	@Override
	public void outGoingCall() {

		// 打电话
		if (!MediaPlayerUtil.mediaPlayingStatus.equals("pause"))
			MediaPlayerUtil.pauseVoice();

	}

	/**
	 * MyReceiver.handler points here after onResume; only what 6754 is forwarded, with the
	 * message's Bundle.
	 */
	@SuppressLint("HandlerLeak")
	private Handler receiverHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6754:
				Bundle bundle = msg.getData();
				responseReceiverHandler(bundle);
				break;
			default:
				break;
			}
		}
	};
}
