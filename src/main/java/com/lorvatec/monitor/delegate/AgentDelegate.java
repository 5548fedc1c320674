/*
 * Static entry points of a monitoring SDK that check their arguments and log problems when
 * DebugConfig.logEnabled is set. They then hand work to singletons: SessionManager for sessions,
 * PushInfoManager for push campaigns and MessageDispatcher for page and event records. State
 * shared between calls lives on MonitorCore: the application context, the page parameter map, the
 * page start time and the last event id and time. Several methods test MonitorCore.isEnabled on
 * core.context, which initLorvatecDelegate assigns, so initialization should come first. Queued
 * messages follow one pattern: with no MonitorCore.pushManager a pending task is scheduled and
 * delivery is delayed, otherwise the message is sent at once.
 */
package com.lorvatec.monitor.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.MonitorCore;
import com.lorvatec.monitor.MonitorStartTask;
import com.lorvatec.monitor.imp.CampaignInfo;
import com.lorvatec.monitor.imp.EGUser;
import com.lorvatec.monitor.imp.EventInfo;
import com.lorvatec.monitor.imp.PageInfo2;
import com.lorvatec.monitor.task.TaskExecutor;
import com.lorvatec.monitor.task.type.TaskType;
import com.lorvatec.monitor.manager.MessageDispatcher;
import com.lorvatec.monitor.manager.PushInfoManager;
import com.lorvatec.monitor.manager.SessionManager;
import com.lorvatec.monitor.upload.UrlUtils;
import com.lorvatec.monitor.upload.WebBridgeInfo;
import com.lorvatec.monitor.util.DeviceUtils;
import com.lorvatec.monitor.util.OcInfoManager;
import com.lorvatec.monitor.util.SettingsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: API参考说明中接口的总调度实现类
 */
public final class AgentDelegate {

	/**
	 * 第三方布码时，会先执行的接口，判断推送服务与传入参数是否合理
	 * 
	 * @param activity
	 */
	private static void onCreateDelegate2(final Activity activity,
			final PushInfoManager.PushListener pushListener) {

		// Acts only on a launch whose intent data is a URI with one fixed scheme and host. Any
		// other launch, a null activity or a disabled SDK leaves this method without effect.
		try {
			if (activity == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "onCreateDelegate()传入Activity参数为空!");
				}
				return;
			}
			MonitorCore core = MonitorCore.getInstance();
			// The enabled check uses core.context rather than the activity, so it depends on the
			// context that initLorvatecDelegate stored.
			if (MonitorCore.isEnabled(core.context)) {
				Intent intent = activity.getIntent();
				// 如果缺乏必要的intent,则不再做任何工作
				if (intent.getData() != null) {
					// 尝试解析Uri
					Uri uri = Uri.parse(intent.getDataString());
					if (uri != null) {
						String scheme = uri.getScheme();
						String host = uri.getHost();
						// 判断scheme与host是否匹配
						if ("h5sdk".equals(scheme)
								&& "monitor.sdk.example".equals(host)) {
							// The listener and URI are stored on the SessionManager singleton
							// before any of its tasks is queued.
							SessionManager manager = SessionManager
									.getInstance(core.context);
							// 设置监听
							manager.pushListener = pushListener;
							manager.uri = uri;
							// The resume task is queued once without a type, then again with
							// ACTIVATE when no push manager exists or DEACTIVATE when one does.
							// The ACTIVATE branch returns early.
							manager.taskExecutor.execute(manager.resumeTask);
							if (MonitorCore.pushManager == null) {
								manager.taskExecutor.execute(manager.resumeTask,
										TaskType.ACTIVATE);
								return;
							} else {
								manager.taskExecutor.execute(manager.resumeTask,
										TaskType.DEACTIVATE);
							}
						}
					}
				}
			}
		} catch (Throwable e) {
			// Throwable is caught, so no failure here reaches the host app. The stack trace prints
			// only when traceEnabled is set.
			if (DebugConfig.traceEnabled) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 统计会话
	 * 
	 * @param context
	 */
	private static void onResumeDelegate(final Context context) {
		// Does work only below API 14. From 14 on, initLorvatecDelegate registers activity
		// lifecycle callbacks instead, so a manual call here does nothing on those devices.
		try {
			// 检查context非空
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG,
							"LorvatecMonitorAgent接口onResume()传入Context参数为空!");
				}
				return;
			}

			MonitorCore.getInstance();
			if (MonitorCore.isEnabled(context)) {
				// 如果大于等于14,使用自动统计
				if (Build.VERSION.SDK_INT < 14) {
					// 开启页面统计
					SessionManager manager = SessionManager
							.getInstance(context);
					manager.resumeSession();
				}
			}
		} catch (Throwable e) {
			if (DebugConfig.traceEnabled) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置用户信息
	 * 
	 * @param context
	 */
	private static void onProfileSignOnDelegate2(final Context context,
			final EGUser user) {
		try {
			// 检查context非空
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "onProfileSignOnDelegate()传入Context参数为空!");
				}
				return;
			}
			// The user id must be 1 to 64 non-whitespace characters. "u123" passes, "u 123" fails
			// on the space, and an empty id or a 65-character id fails on length. The pattern
			// counts characters, not bytes. A null user or id throws and is swallowed by the
			// catch.
			if (!user.userId.matches("^\\S{1,64}$")) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "userid异常,请重新检查,用户账号ID，长度小于64字节");
				}
				return;
			}
			MonitorCore core = MonitorCore.getInstance();
			// This delegate does not test isEnabled itself before passing the user to MonitorCore.
			core.onProfileSignOn(context, user);

		} catch (Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 推送打开成功后,获取推送相关信息
	 */
	public static void addCampaign2(final Context context, final String pushInfo,
			final boolean dynamic, final PushInfoManager.PushListener pushListener) {
		try {
			// 检查context非空
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "addCampaign()传入Context参数为空!");
				}
				return;
			}
			// 检查campaign非空
			if (TextUtils.isEmpty(pushInfo)) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "addCampaign传入campaign参数为空!");
				}
				return;
			}
			
			MonitorCore.getInstance();
			try {
				if (MonitorCore.isEnabled(context)) {
					// pushInfo may be a JSON object that wraps the campaign under EGPUSH_CINFO, in
					// which case that value is used; otherwise the whole string is kept. A string
					// that is not a JSON object makes the constructor throw, and the inner catch
					// drops the call without sending anything.
					String campaign = pushInfo;
					JSONObject jsonObject = new JSONObject(pushInfo);
					if(jsonObject.has("EGPUSH_CINFO")){
						campaign = jsonObject.optString("EGPUSH_CINFO");
					}
					CampaignInfo cInfo = CampaignInfo.create(campaign, dynamic);
					// 解析campaign，设置动态推送监听
					if (dynamic) {
						PushInfoManager pushManager = PushInfoManager
								.getInstance(context);
						pushManager.register(campaign, pushListener);
					}
					PushInfoManager pushManager = PushInfoManager
							.getInstance(context);
					// Message what 1 carries the CampaignInfo to the push handler. With no push
					// manager yet, the pending task is scheduled first and delivery is held back
					// 300 ms; otherwise the message goes out immediately.
					Message message = Message.obtain(pushManager.handler);
					message.what = 1;
					message.obj = cInfo;
					if (MonitorCore.pushManager == null) {
						MonitorCore.getInstance().scheduleTask(pushManager.pendingTask);
						pushManager.handler.sendMessageDelayed(message, 300L);
					} else {
						pushManager.handler.sendMessage(message);
					}
				}
			} catch (Throwable t) {
				// 忽略异常
			}
		} catch (final Throwable t) {
			// 忽略异常
		}
	}


	/**
	 * 统计一条事件
	 * 
	 * @param context
	 */
	private static void eventInfoDelegate(final Context context,
			final String eventId, final Map<String, Object> data) {
		try {
			// 检查context非空
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG,
							"LorvatecMonitorAgent接口eventInfo()传入Context参数为空!");
				}
				return;
			}
			// 检查eventId非空
			if (TextUtils.isEmpty(eventId)) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG,
							"LorvatecMonitorAgent接口eventInfo()传入eventID参数为空!");
				}
			}
			MonitorCore core = MonitorCore.getInstance();
			if (MonitorCore.isEnabled(core.context)) {
				// 相同不同步
				if ((TextUtils.isEmpty(core.lastEventId) || !core.lastEventId
						.equals(eventId))
						|| (core.lastEventTime != 0
						&& (System.currentTimeMillis() - core.lastEventTime) > 1000L)) {
					core.lastEventId = eventId;
					try {
						// EI holds eventId, EHT the current time in milliseconds as text, SSD the
						// session start, and EPD the caller's data or an empty string when data is
						// null. NT, IP and GL are set empty here.
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("EI", eventId);
						params.put("EHT", System
								.currentTimeMillis() + "");
						params.put("NT", "");
						params.put("SSD",
								SessionManager.getSessionStart());
						params.put("IP", "");
						params.put("GL", "");
						params.put("EPD",
								(data == null ? "" : data));
                        MessageDispatcher dispatcher = MessageDispatcher.getInstance(context);
                        // Message what 3 marks an event record for the dispatcher. As with page
                        // messages, delivery waits 500 ms when no push manager exists.
                        Message message = Message.obtain(dispatcher.handler);
                        message.what = 3;
                        message.obj = params;
                        if (MonitorCore.pushManager == null) {
                            MonitorCore.getInstance().scheduleTask(dispatcher.pendingTask);
                            dispatcher.handler.sendMessageDelayed(message, 500);
                        } else {
                            dispatcher.handler.sendMessage(message);
                        }
					} catch (Throwable t) {
						// 忽略异常
					}
				}
				// lastEventTime is updated on every enabled call, skipped ones included. So the
				// same id repeated at gaps of 1000 ms or less stays suppressed until a longer gap
				// occurs.
				core.lastEventTime = System.currentTimeMillis();
			}
		} catch (final Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 页面手动统计方法时间
	 * 
	 * @param context
	 */
	private static void onPageStartDelegate(final Context context,
			final String viewScreenName) {

		try {
			// 检查context非空
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG,
							"LorvatecMonitorAgent接口onPageStart()传入Context参数为空!");
				}
				return;
			}
			if (TextUtils.isEmpty(viewScreenName) && DebugConfig.logEnabled) {
				Log.e(DebugConfig.TAG,
						"LorvatecMonitorAgent接口onPageStart()传入pageId参数为空!");
			}
			MonitorCore core = MonitorCore.getInstance();
			// pageStartTime is stamped before the enabled check. onPageEndDelegate measures the
			// elapsed time from this value.
			core.pageStartTime = System.currentTimeMillis();
			// 使用手动统计
			if (context != null) {
				try {
					MonitorCore instance = core;
					if (MonitorCore.isEnabled(instance.context)) {
						// The shared pageParams map is cleared and rebuilt on each start.
						// onPageEndDelegate later writes its end fields into the same map.
						instance.pageParams.clear();
						String contextName = context.getClass()
								.getCanonicalName();
						// The page flag is looked up by the canonical class name of the context. A
						// value of 1 is reported as PFA "1", and the flag is then cleared through
						// clearPageFlag.
						int flag = SettingsHelper.getPageFlag(context,
								contextName);
						instance.pageParams
								.put("SSD",
										SessionManager.getSessionStart());
						instance.pageParams.put("PST",
								instance.pageStartTime + "");
						instance.pageParams.put("CN",
								contextName);
						instance.pageParams.put("PET", "");
						instance.pageParams.put("PID",
								viewScreenName);
						instance.pageParams.put("NT", "");
						instance.pageParams.put("PF", "");
						instance.pageParams.put("PT", "");
						instance.pageParams.put("URL", "");
						instance.pageParams.put("PFA",
								(flag == 1 ? "1" : "0"));
						if (flag == 1) {
							SettingsHelper.clearPageFlag(context, contextName);
						}
                        MessageDispatcher dispatcher = MessageDispatcher.getInstance(instance.context);
                        // The dispatcher receives a copy, so a later clear of pageParams does not
                        // alter a queued message. Message what 1 marks a page start.
                        Map<String, Object> params = new HashMap<String, Object>(instance.pageParams);
                        Message message = Message.obtain(dispatcher.handler);
                        message.what = 1;
                        message.obj = params;
						if (MonitorCore.pushManager == null) {
                            MonitorCore.getInstance().scheduleTask(dispatcher.pendingTask);
							dispatcher.handler.sendMessageDelayed(
									message, 500);
						} else {
							dispatcher.handler.sendMessage(message);
						}
					}
				} catch (Throwable t) {
					// 忽略异常
				}
			}
		} catch (final Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 手动统计停留时间，页面在onPause()中调用
	 * 
	 * @param context
	 */
	private static void onPageEndDelegate(final Context context,
			final String viewScreenName, final String lastViewScreen,
			final Map<String, Object> hashMap) {
		// 检查context非空
		try {
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG,
							"LorvatecMonitorAgent接口onPageEnd()传入Context参数为空!");
				}
				return;
			}
			if (TextUtils.isEmpty(viewScreenName) && DebugConfig.logEnabled) {
				Log.e(DebugConfig.TAG,
						"LorvatecMonitorAgent接口onPageEnd()传入pageId参数为空!");
			}

			if (TextUtils.isEmpty(lastViewScreen) && DebugConfig.logEnabled) {
				Log.e(DebugConfig.TAG,
						"LorvatecMonitorAgent接口onPageEnd()传入url参数为空!");
			}
			MonitorCore core = MonitorCore.getInstance();
			// 使用手动统计方法停留时间
			if (MonitorCore.isEnabled(context)) {
				long pageEndTime = System.currentTimeMillis();
				// Nothing is sent unless a start was recorded and more than 1000 ms have passed. A
				// start at 10000 with an end at 10800 gives 800 ms and is dropped; an end at 11200
				// gives 1200 ms and is sent. pageStartTime is not reset here, so a second end call
				// measures from the same start.
				if (core.pageStartTime != 0
						&& pageEndTime - core.pageStartTime > 1000L) {
					try {
						// PET, PID, URL and PPD overwrite the start values in the shared map. A
						// null lastViewScreen or hashMap becomes an empty string.
						core.pageParams.put("PET",
								pageEndTime + "");
						core.pageParams.put("PID", viewScreenName);
						core.pageParams
						.put("URL",
								(lastViewScreen == null ? "" : lastViewScreen));
						core.pageParams.put("PPD",
								(hashMap == null ? "" : hashMap));
                        MessageDispatcher dispatcher = MessageDispatcher.getInstance(context);
                        // Sends a copy of the shared pageParams map that onPageStartDelegate filled, so
                        // PST, CN, SSD and PFA come from the last page start; the next start
                        // clears and refills the shared map.
                        Map<String, Object> params = new HashMap<String, Object>(core.pageParams);
                        Message message = Message.obtain(dispatcher.handler);
                        // Message what 2 marks a page end for the dispatcher.
                        message.what = 2;
                        message.obj = params;
						if (MonitorCore.pushManager == null) {
                            MonitorCore.getInstance().scheduleTask(dispatcher.pendingTask);
							dispatcher.handler.sendMessageDelayed(
									message, 500);
						} else {
							dispatcher.handler.sendMessage(message);
                        }
					} catch (Throwable t) {
						// 忽略异常
					}
				}
			}
		} catch (final Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 关闭推送
	 * 
	 * @param context
	 * @param pushProvider
	 */
	private static void disablePush2(final Context context,
			final String pushProvider) {
		try {
			// 检查context非空
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "disablePush()传入Context参数为空!");
				}
				return;
			}
			// 检查provider非空
			if (TextUtils.isEmpty(pushProvider)) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "disablePush传入provider参数为空!");
				}
				return;
			}

			MonitorCore.getInstance();
			try {
				// Acts only when a push manager already exists. Otherwise the call returns quietly
				// and queues nothing, unlike campaign handling.
				if (MonitorCore.isEnabled(context)
						&& MonitorCore.pushManager != null) {
					MonitorCore.pushManager.disablePush(pushProvider);
				}
			} catch (Throwable t) {
				// 忽略异常
			}

		} catch (final Throwable t) {
			// 忽略异常
		}

	}

	/**
	 * 开启推送
	 * 
	 * @param context
	 * @param pushProvider
	 * @param pushId
	 */
	private static void enablePush2(final Context context,
			final String pushProvider, final String pushId) {
		try {
			// 检查context是否为空
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "enablePush()传入Context参数为空!");
				}
				return;
			}
			// 检查provider是否为空
			if (TextUtils.isEmpty(pushProvider)) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "enablePush传入provider参数为空!");
				}
				return;
			}
			// 检查pushId是否为空
			if (TextUtils.isEmpty(pushId)) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "enablePush传入pushId参数为空!");
				}
				return;
			}

			MonitorCore.getInstance();
			try {
				// As in disablePush2, the provider and id reach the push manager only if one
				// exists; otherwise the call has no effect.
				if (MonitorCore.isEnabled(context)
						&& MonitorCore.pushManager != null) {
					MonitorCore.pushManager.enablePush(pushProvider, pushId);
				}
			} catch (Throwable t) {
				// 忽略异常
			}

		} catch (final Throwable t) {
			// 忽略异常
		}
	}

	/**
	 * 进程退出
	 * 
	 * @param context
	 */
	private static void onKillProcessDelegate(final Context context) {
		// 检查context非空
		try {
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG,
							"LorvatecMonitorAgent接口onKillProcessDelegate()传入Context参数为空!");
				}
				return;
			}
			MonitorCore core = MonitorCore.getInstance();
			if (MonitorCore.isEnabled(context)) {
				SessionManager manager = SessionManager
						.getInstance(context);
				// The exit time is kept in the static appExitTime and copied into the session
				// parameters as AET. This happens before the kill task is queued and handleKill(2)
				// runs.
				SessionManager.appExitTime = System.currentTimeMillis();
				manager.params.put("AET",
						SessionManager.appExitTime);
				manager.taskExecutor.execute(manager.killTask);
				manager.handleKill(2);
				try {
					// The calling thread sleeps 300 ms before the service is unbound. An interrupt
					// ends the wait early, and its stack trace prints regardless of traceEnabled.
					Thread.sleep(300L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The connection is unbound only when core reports the service as bound, and the
				// reference is then dropped.
				if (core.serviceBound) {
					context.unbindService(core.serviceConnection);
					core.serviceConnection = null;
				}
			}
		} catch (final Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 供H5布码调用
	 * 
	 * @param webview
	 * @param url
	 */
	private static void onLoadResourceDelegate2(final WebView webview,
			final String url) {
		try {
			// 检查webview非空
			if (webview == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "onLoadResourceDelegate()传入WebView参数为空!");
				}
				return;
			}
			// 检查url非空
			if (TextUtils.isEmpty(url)) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "onLoadResourceDelegate()传入url参数为空!");
				}
				return;
			}

			MonitorCore core = MonitorCore.getInstance();

			if (MonitorCore.isEnabled(core.context)) {
				WebBridgeInfo webBridgeInfo = WebBridgeInfo
						.getInstance(core.context);
				// The last URL segment selects the event type, which is stored on the shared
				// WebBridgeInfo singleton. Each type takes its payload from
				// UrlUtils.decodeBase64Value on the same URL, and any type other than the four
				// handled is ignored.
				webBridgeInfo.eventType = UrlUtils.getLastSegment(url);
				if ("EGPageStart".equals(webBridgeInfo.eventType)) {
					Map<String, Object> pageInfo = PageInfo2.create(
							UrlUtils.decodeBase64Value(url), webview);
					MonitorCore.getInstance().pageStart(pageInfo);
				} else if ("EGPageEnd".equals(webBridgeInfo.eventType)) {
					Map<String, Object> pageInfo = PageInfo2.create(
							UrlUtils.decodeBase64Value(url), webview);
					MonitorCore.getInstance().pageEnd(pageInfo);
				} else if ("EGEvent".equals(webBridgeInfo.eventType)) {
					Map<String, Object> eventInfo = EventInfo.create(UrlUtils
							.decodeBase64Value(url));
					MonitorCore.getInstance().eventInfo(eventInfo);
				} else if ("EGUInfo".equals(webBridgeInfo.eventType)) {
					EGUser user = EGUser.create(UrlUtils
							.decodeBase64Value(url));
					// The sign-on here uses the bridge's appContext rather than core.context.
					core.onProfileSignOn(
							webBridgeInfo.appContext, user);
				}
			}
		} catch (final Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}

	}

	/**
	 * 用户注销
	 * 
	 * @param context
	 */
	private static void onProfileSignOffDelegate2(Context context) {
		try {
			// 检查context非空
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "onProfileSignOffDelegate()传入Context参数为空!");
				}
				return;
			}
			MonitorCore.getInstance();
			try {
				// Sign-off is passed on only when a push manager exists; without one, this method
				// records nothing.
				if (MonitorCore.isEnabled(context)
						&& MonitorCore.pushManager != null) {
					MonitorCore.pushManager.onProfileSignOff();
				}
			} catch (Throwable t) {
				// 忽略异常
			}

		} catch (Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 初始化接口，检查key，启动相关服务
	 * 
	 * @param context
	 * @param key
	 * @param channel
	 */
	private static void initLorvatecDelegate(final Context context, final String key,
			final String channel) {

		// 检查context非空
		try {
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "initLorvatec()传入Context参数为空!");
				}
				return;
			}
			// 检查Key值非空
			if (TextUtils.isEmpty(key)) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG, "请检查 initLorvatec()传入Key值!");
				}
				return;
			}
			MonitorCore core = MonitorCore.getInstance();
			// The application context is stored instead of the caller's context. The other
			// delegates test isEnabled against this field.
			core.context = context.getApplicationContext();
			// 设置 Key
			Config.appKey = key;
			// 设置渠道
			Config.appChannel = channel;
			// OcInfoManager clears its stored info asynchronously on every init.
			OcInfoManager.SingletonHolder.getInstance().clearOcInfoAsync(context);

			// The monitor service is started in the background only when it is not already
			// running, its class is present and the setting flag is not "1". The flag is read
			// after SettingsHelper.init. A null flag throws at equals, and the catch then skips
			// the rest of init.
			boolean isMoinitroServiceRunning = DeviceUtils.isServiceRunning(
					context, "com.lorvatec.monitor.fangzhou.service.MonitorService");

			SettingsHelper.init(context);
			String settingFlag = SettingsHelper.getSettingFlag();

			// 启动moitor服务
			if (!isMoinitroServiceRunning
					&& DeviceUtils
							.isClassAvailable("com.lorvatec.monitor.fangzhou.service.MonitorService")
					&& !settingFlag.equals("1")) {
				TaskExecutor.runAsync(new MonitorStartTask(core, context));
			}

			if (MonitorCore.isEnabled(context)) {

				// 在支持服务环境下,启动DataService
				if (DeviceUtils
						.isClassAvailable("com.lorvatec.monitor.fangzhou.service.DataService")) {
					// DataService is started only when its class is present in the app.
					core.startDataService(context);
				}

				// From API 14, lifecycle callbacks on core take over automatic tracking, which is
				// why onResumeDelegate and onPauseDelegate act only below 14. The cast relies on
				// getApplicationContext returning an Application.
				if (Build.VERSION.SDK_INT >= 14) {
					((Application) context.getApplicationContext())
							.registerActivityLifecycleCallbacks(core.new LifecycleCallbacks());
				}
			}

		} catch (final Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * debug模式设置API
	 * 
	 * @param context
	 * @param debug
	 *            =true,标记为开发模式
	 */
	private static void setDebugModeDelegate(final Context context, boolean debug) {

		// 检查context非空
		try {
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG,
							"LorvatecMonitorAgent接口setDebugModeDelegate()传入Context参数为空!");
				}
				return;
			}

			MonitorCore.getInstance();
			if (MonitorCore.isEnabled(context)) {
				// Setting debug also sets DebugConfig.logEnabled, so every error log in this class
				// turns on or off with it.
				Config.debugMode = debug;
				DebugConfig.logEnabled = debug;

				// 储存开发模式的标记
				SettingsHelper.init(context);
				// The flag is persisted through SettingsHelper. A true value points both the
				// server and report URLs at a fixed test endpoint, and false defers to
				// MonitorCore.restoreNormalMode.
				SettingsHelper.setDebugFlag(debug);

				if (debug) {// 开发模式下使用测试地址
					Config.serverUrl = "http://apptest.monitor.example:10031";
					Config.reportUrl = "http://apptest.monitor.example:10031";
				} else {
					MonitorCore.restoreNormalMode();
				}
			}

		} catch (final Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 统计会话结束
	 * 
	 * @param context
	 */
	private static void onPauseDelegate(Context context) {
		/** 检查context非空 **/
		try {
			if (context == null) {
				if (DebugConfig.logEnabled) {
					Log.e(DebugConfig.TAG,
							"LorvatecMonitorAgent接口onPause()传入Context参数为空!");
				}
				return;
			}
			MonitorCore.getInstance();
			if (MonitorCore.isEnabled(context)) {
				// 低于14时手动结束会话统计
				if (Build.VERSION.SDK_INT < 14) {
					SessionManager manager = SessionManager
							.getInstance(context);
					manager.pauseSession();
				}
			}
		} catch (final Throwable t) {
			if (DebugConfig.traceEnabled) {
				t.printStackTrace();
			}
		}
	}
}
