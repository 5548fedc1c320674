/*
 * An Android bound service that takes analytics records through a binder stub and either writes
 * them to SQLite or hands them to an in-memory cache path, then triggers uploads. onBind copies an
 * app key and channel from the binding intent into Config and SettingsHelper and returns the stub.
 * onCreate registers two broadcast receivers and initialises the device info that eventInfo,
 * pageInfo and hostOCInfo later read from DeviceInfoCache. Each direct database write calls
 * DbManager.getInstance(context) before it uses DbManager.context, opens through DatabaseManager,
 * and closes after the write. Every stub method with a body catches Throwable and logs only when
 * DebugConfig.DEBUG is set, so callers never see a failure.
 */
package com.lorvatec.monitor.fangzhou.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.cache.EventSender;
import com.lorvatec.monitor.cache.PageQueue;
import com.lorvatec.monitor.callback.LorvatecDbManager;
import com.lorvatec.monitor.policy.ConfigLoader;
import com.lorvatec.monitor.database.DatabaseManager;
import com.lorvatec.monitor.database.DbManager;
import com.lorvatec.monitor.imp.AppSessionInfo;
import com.lorvatec.monitor.imp.CampaignInfo;
import com.lorvatec.monitor.imp.EGUser;
import com.lorvatec.monitor.imp.EventInfo;
import com.lorvatec.monitor.imp.PageInfo2;
import com.lorvatec.monitor.imp.PushIdInfo;
import com.lorvatec.monitor.imp.WakeInfo;
import com.lorvatec.monitor.info.DeviceInfo;
import com.lorvatec.monitor.info.DeviceInfo.DeviceInfoCache;
import com.lorvatec.monitor.info.UserManager;
import com.lorvatec.monitor.manager.SessionManager;
import com.lorvatec.monitor.manager.UserDeleteRunnable;
import com.lorvatec.monitor.manager.UserSaveRunnable;
import com.lorvatec.monitor.receiver.GLReceiver;
import com.lorvatec.monitor.receiver.NTReceiver;
import com.lorvatec.monitor.task.TaskExecutor;
import com.lorvatec.monitor.upload.UploadManager;
import com.lorvatec.monitor.util.DateUtils;
import com.lorvatec.monitor.util.SettingsHelper;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据采集服务
 */
public class DataService extends Service {

	/**
	 * The field initialiser runs when the service object is built, so the stub and the helper
	 * methods can use this reference before onCreate.
	 */
	Context context = this;

	/**
	 * Stays null until onCreate assigns it, so onDestroy can skip unregistering if onCreate failed
	 * before this point.
	 */
	GLReceiver glReceiver = null;

	NTReceiver ntReceiver = null;

	/**
	 * 提供给上游App调用的接口
	 */
	private final LorvatecDbManager.LorvatecDbManagerStub callback = new LorvatecDbManager.LorvatecDbManagerStub() {

		/**
		 * 保存用户信息
		 * 
		 */
		@Override
		public final void saveUserInfo(EGUser user) {
			// A null user is ignored. The in-memory copy is updated on the binder thread, but the
			// database write runs later on TaskExecutor, so a read straight after this call may
			// still find the old row.
			try {
				Context con = context;
				if (con != null && user != null) {
					// 缓存在内存中
					UserManager.save(user);
					// 保存到数据库
					TaskExecutor.execute(new UserSaveRunnable(con, user));
				}
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "saveUserInfo: " + e.toString());
				}
			}

		}

		/**
		 * 删除用户账户绑定
		 * 
		 */
		@Override
		public final void deleteUserInfo() {

			// There is no null check here. The memory is cleared at once and the database delete
			// runs asynchronously, like in saveUserInfo.
			try {
				Context con = context;
				// 清除内存中的用户信息
				UserManager.clear();
				// 同步到数据库
				TaskExecutor.execute(new UserDeleteRunnable(con));
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "deleteUserInfo: " + e.toString());
				}
			}

		}

		/**
		 * 触发数据上报
		 * 
		 */
		@Override
		public final void uploadAppInfo(int sessionType) {

			try {
				// The empty string is passed as the second argument. hostOCInfo also ends by
				// calling this method with its apiType as the session type.
				UploadManager.getInstance(context, "").upload(sessionType);
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "uploadAppInfo: " + e.toString());
				}
			}

		}

		@Override
		public final void addCampaign(final CampaignInfo campaign) {
			try {
				// The outer catch covers only scheduling the task, so failures inside saveCampaign
				// must be caught by the inner catch that runs on the executor thread.
				TaskExecutor.execute(new Runnable() {

					@Override
					public final void run() {
						try {
							saveCampaign(campaign);
						} catch (Throwable e) {
							if (DebugConfig.DEBUG) {
								Log.e(Config.TAG, "processCampaign: " + e.toString());
								e.printStackTrace();
							}
						}

					}
				});
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "addCampaign: " + e.toString());
					e.printStackTrace();
				}
			}
		}

		@Override
		public final void disablePush(final String provider) {
			try {
				// Removes every stored row for the provider, whatever its InsertTime.
				DbManager.getInstance(context);
				SQLiteDatabase db = DatabaseManager.getInstance(DbManager.context).openDatabase();
				if (db != null) {
					String sql = "delete from PushIdInfo where provider = ?;";
					db.execSQL(sql, new Object[] { provider });
					DatabaseManager.getInstance(DbManager.context).closeDatabase();
				}
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "disablePush: " + e.toString());
					e.printStackTrace();
				}
			}

		}

		@Override
		public final void enablePush(String provider, String pushId) {
			try {
				PushIdInfo pushIdInfo = new PushIdInfo();
				pushIdInfo.provider = provider;
				pushIdInfo.pushId = pushId;

				DbManager.getInstance(context);
				SQLiteDatabase db = DatabaseManager.getInstance(DbManager.context).openDatabase();
				if (db != null) {

					// InsertTime is compared with the value DateUtils.getDateDaysAgo returns for
					// 15 days before now. Only the provider value is bound as a parameter.
					String controlSql = "select * from PushIdInfo where InsertTime > " + DateUtils.getDateDaysAgo(new Date(), 15)
							+ " and provider = ?;";

					Cursor cr = db.rawQuery(controlSql, new String[] { String.valueOf(pushIdInfo.provider) });
					boolean exist = cr.moveToNext();
					cr.close();

					// The delete removes all rows for the provider once any recent row exists. If
					// the provider has only rows older than the cutoff, they are kept, and the
					// insert below adds a second row.
					if (exist) {
						String sql = "delete from PushIdInfo where provider = ?;";
						db.execSQL(sql, new Object[] { pushIdInfo.provider });
					}

					ContentValues cv = new ContentValues();
					cv.put("provider", pushIdInfo.provider);
					cv.put("pushid", pushIdInfo.pushId);
					// InsertTime is stored as the text of epoch milliseconds, as in wakeInfo and
					// hostOCInfo.
					cv.put("InsertTime", System.currentTimeMillis() + "");
					db.insert("PushIdInfo", null, cv);

					DatabaseManager.getInstance(DbManager.context).closeDatabase();
				}
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "enablePush: " + e.toString());
					e.printStackTrace();
				}
			}
		}

		@Override
		public final void eventInfo(Map m) {
			try {
				// Reads the keys EI, EHT, SSD and EPD. A value under the first three that is not a
				// String throws ClassCastException, and the whole event is dropped by the catch.
				EventInfo eventInfo = new EventInfo();
				eventInfo.eventId = (String) m.get("EI");
				eventInfo.eventHappenTime = (String) m.get("EHT");
				eventInfo.sessionId = (String) m.get("SSD");
				eventInfo.networkType = DeviceInfoCache.getInstance().networkType;
				eventInfo.geographyLocation = DeviceInfoCache.getInstance().geographyLocation;
				DbManager.getInstance(context);
				String campaignId = DbManager.queryClickedCampaignId();
				eventInfo.campaignId = campaignId;
				Object eventParamsObj = m.get("EPD");
				// Any Map becomes JSON text, so an empty map gives "{}". Anything else, including
				// a missing key, gives the empty string.
				if (eventParamsObj instanceof Map) {
					eventInfo.eventPropertyDictionary = new JSONObject((Map) eventParamsObj).toString();
				} else {
					eventInfo.eventPropertyDictionary = "";
				}
				// The loader's cacheEnabled flag picks the path: EventSender when it is set, a
				// direct DbManager.saveEvent write when it is not.
				if (ConfigLoader.getInstance(context).cacheEnabled) {
					EventSender.send(context, eventInfo);
				} else {
					DbManager.getInstance(context);
					DbManager.saveEvent(eventInfo);
				}
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "eventInfo: " + e.toString());
					e.printStackTrace();
				}
			}

		}

		@Override
		public final void pageInfo(Map data, int pageType) {

			try {
				PageInfo2 pageInfo = new PageInfo2();
				pageInfo.pageId = (String) data.get("PID");
				pageInfo.className = (String) data.get("CN");
				pageInfo.pageStartTime = (String) data.get("PST");
				pageInfo.pageEndTime = (String) data.get("PET");
				// PFA must be a numeric String. A missing or non-numeric value throws here, and
				// the page record is lost.
				pageInfo.pageFirstAccess = Integer.valueOf((String) data.get("PFA"));
				pageInfo.sessionId = (String) data.get("SSD");
				pageInfo.networkType = DeviceInfoCache.getInstance().networkType;
				pageInfo.pageFrom = (String) data.get("PF");
				pageInfo.pageTo = (String) data.get("PT");
				pageInfo.pageUrl = (String) data.get("URL");
				// Only pageType 0, a new page record, is tagged with the clicked campaign id.
				// Update types leave campaignId unset.
				if (pageType == 0) {
					DbManager.getInstance(context);
					String campaignId = DbManager.queryClickedCampaignId();
					pageInfo.campaignId = campaignId;
				}

				Object pageParamsObj = data.get("PPD");
				// Unlike eventInfo, an empty parameter map gives the empty string here instead of
				// "{}".
				if (pageParamsObj instanceof Map && ((Map) pageParamsObj).size() > 0) {
					pageInfo.pagePropertyDictionary = new JSONObject((Map) pageParamsObj).toString();
				} else {
					pageInfo.pagePropertyDictionary = "";
				}
				if (ConfigLoader.getInstance(context).cacheEnabled) {
					if (pageType == 0) {
						EventSender.send(context, pageInfo);
					} else {
						// 更新缓存队列中的页面信息
						final PageQueue pageQueue = PageQueue.getInstance(context);
						// The newest cached page, at the tail of the queue, is patched in place,
						// so the queue order is kept. If the queue is empty, the update is
						// dropped.
						PageInfo2 newPageInfo = null;
						// The loop walks the whole queue only to keep its last element. The fields
						// are then changed on that queued object itself, so nothing is re-queued.
						for (PageInfo2 queuedPageInfo : pageQueue.queue) {
							newPageInfo = queuedPageInfo;
						}
						if (newPageInfo != null) {
							// pageType 1 patches only the end time, 2 patches class, url and
							// params, and 3 patches all four. Any other value leaves the entry
							// unchanged.
							if (pageType == 1) {
								newPageInfo.pageEndTime = pageInfo.pageEndTime;
							} else if (pageType == 2) {
								newPageInfo.className = pageInfo.className;
								newPageInfo.pageUrl = pageInfo.pageUrl;
								newPageInfo.pagePropertyDictionary = pageInfo.pagePropertyDictionary;
							} else if (pageType == 3) {
								newPageInfo.pageEndTime = pageInfo.pageEndTime;
								newPageInfo.className = pageInfo.className;
								newPageInfo.pageUrl = pageInfo.pageUrl;
								newPageInfo.pagePropertyDictionary = pageInfo.pagePropertyDictionary;
							}
						}
					}
				} else {
					// Without the cache, pageType 0 inserts a new row and any other type is passed
					// to DbManager.updatePageInfo together with the type.
					if (pageType == 0) {
						DbManager.getInstance(context);
						DbManager.savePageInfo(pageInfo);
					} else {
						DbManager.getInstance(context);
						DbManager.updatePageInfo(pageInfo, pageType);
					}
				}
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "pageInfo: " + e.toString());
					e.printStackTrace();
				}
			}

		}

		@Override
		public final void wakeInfo(Map m) {
			// Wake records skip the cacheEnabled check and are always written directly to the
			// WakeInfo table.
			WakeInfo aInfo;
			try {
				aInfo = new WakeInfo();
				aInfo.huid = (String) m.get("HUID");
				aInfo.wakeFrom = (String) m.get("WF");
				aInfo.wakeType = (String) m.get("WT");
				aInfo.sessionId = (String) m.get("SSD");
				DbManager.getInstance(context);
				SQLiteDatabase db = DatabaseManager.getInstance(DbManager.context).openDatabase();
				if (db != null) {
					ContentValues cv = new ContentValues();
					cv.put("HUID", aInfo.huid);
					cv.put("WF", aInfo.wakeFrom);
					cv.put("WT", aInfo.wakeType);
					cv.put("SessionID", aInfo.sessionId);
					cv.put("InsertTime", System.currentTimeMillis() + "");
					db.insert("WakeInfo", null, cv);
					DatabaseManager.getInstance(DbManager.context).closeDatabase();
				}
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "wakeInfo: " + e.toString());
					e.printStackTrace();
				}
			}

		}

		@Override
		public final void hostOCInfo(Map m, int apiType) {
			try {
				// The shared SessionManager.sessionId is set first, so it changes even if a later
				// step in this method throws.
				SessionManager.sessionId = (String) m.get("SSD");

				AppSessionInfo appSessionInfo = new AppSessionInfo();
				// IFS, IBS and AST must be present. A missing key makes toString throw, which
				// aborts the insert, the page fix-up and the upload.
				appSessionInfo.installedFirstStart = m.get("IFS").toString();
				appSessionInfo.installedBackgroundStart = m.get("IBS").toString();
				appSessionInfo.applicationStartTime = m.get("AST").toString();
				// apiType 0 stores an empty end time. Any other type requires AET, and here it may
				// be any type because toString is used.
				if (apiType == 0) {
					appSessionInfo.applicationEndTime = "";
				} else {
					appSessionInfo.applicationEndTime = m.get("AET").toString();
				}
				appSessionInfo.sessionId = (String) m.get("SSD");
				appSessionInfo.geographyLocation = DeviceInfoCache.getInstance().geographyLocation;
				appSessionInfo.networkType = DeviceInfoCache.getInstance().networkType;
				DbManager.getInstance(context);
				SQLiteDatabase dbAdapter = DatabaseManager.getInstance(DbManager.context).openDatabase();
				if (dbAdapter != null) {
					ContentValues cv = new ContentValues();
					cv.put("InstalledFirstStart", appSessionInfo.installedFirstStart);
					cv.put("InstalledBackgroundStart", appSessionInfo.installedBackgroundStart);
					cv.put("ApplicationStartTime", appSessionInfo.applicationStartTime);
					cv.put("ApplicationEndTime", appSessionInfo.applicationEndTime);
					cv.put("SessionID", appSessionInfo.sessionId);
					cv.put("GeographyLocation", appSessionInfo.geographyLocation);
					// networkIp is never assigned in this method, so the column receives whatever
					// AppSessionInfo holds by default.
					cv.put("NetworkIp", appSessionInfo.networkIp);
					cv.put("NetworkType", appSessionInfo.networkType);
					cv.put("InsertTime", System.currentTimeMillis() + "");
					dbAdapter.insert("ApplicationInfo", null, cv);
					DatabaseManager.getInstance(DbManager.context).closeDatabase();
				}

				// UploadManager keeps the latest session in a shared static field, set even when
				// the database could not be opened.
				UploadManager.appCollector = appSessionInfo;

				// 补全上一个页面的结束时间
				if (apiType == 2) {
					DbManager.getInstance(context);
					// For apiType 2, AET must be a Long. Any other type throws ClassCastException
					// here, after the session row has already been saved.
					long endTime = (Long) m.get("AET");
					SQLiteDatabase db = DatabaseManager.getInstance(DbManager.context).openDatabase();
					if (db != null) {
						// 查询最后一条未结束的页面记录并更新结束时间
						String sqlSelect = "select PageStartTime, _id from PageInfo where PageEndTime = '' and _id = (select MAX(_id) from PageInfo);";
						Cursor cursor = db.rawQuery(sqlSelect, null);
						// The end time is written only when it is more than 1000 ms after the page
						// start. For example, start 10000 and end 10800 gives 800, so the row
						// stays open, while end 11500 gives 1500, so PageEndTime becomes 11500.
						if (cursor.moveToNext()
								&& endTime - Long.parseLong(cursor.getString(cursor.getColumnIndex("PageStartTime"))) > 1000L) {
							int id = cursor.getInt(cursor.getColumnIndex("_id"));
							String sql = "update PageInfo set PageEndTime  = '" + endTime + "' where _id = " + id;
							db.execSQL(sql);
						}
						cursor.close();
						DatabaseManager.getInstance(DbManager.context).closeDatabase();
					}
				}

				// Triggers the upload through the stub's own method, with the session call type as
				// its argument.
				uploadAppInfo(apiType);
			} catch (Throwable e) {
				if (DebugConfig.DEBUG) {
					Log.e(Config.TAG, "hostOCInfo: " + e.toString());
					e.printStackTrace();
				}
			}

		}

		@Override
		public final void handleNoop(Map data) {

		}
	};

	/**
	 * 提供给自身App调用的方式
	 */
	private void handleIntentExtras(Intent intent) {

		// Empty or missing extras leave the earlier Config and SettingsHelper values in place.
		// SettingsHelper.init runs before each setter.
		try {
			String appKey = intent.getStringExtra("monitor_app_key");
			String appChannel = intent.getStringExtra("monitor_app_channel");

			if (!TextUtils.isEmpty(appKey)) {
				Config.appKey = appKey;
				SettingsHelper.init(context);
				SettingsHelper.setAppKey(appKey);
			}

			if (!TextUtils.isEmpty(appChannel)) {
				Config.appChannel = appChannel;
				SettingsHelper.init(context);
				SettingsHelper.setAppChannel(appChannel);
			}

		} catch (Throwable e) {
			if (DebugConfig.DEBUG) {
				Log.e(Config.TAG, "DataService -> getKeyAndChannel: " + e.toString());
			}
		}

	}

	/**
	 * Upserts by campaign id: it updates the matching rows and inserts a new row only when the
	 * update changed none. It runs on the TaskExecutor thread.
	 */
	private void saveCampaign(CampaignInfo campaign) {
		DbManager.getInstance(context);
		SQLiteDatabase db = DatabaseManager.getInstance(DbManager.context).openDatabase();
		if (db != null) {
			int count = db.update("CampaignInfo", CampaignInfo.toContentValues(campaign),
					"campaignid = ?", new String[] { campaign.campaignId });
			if (count <= 0) {
				db.insert("CampaignInfo", null, CampaignInfo.toContentValues(campaign));
			}
			DatabaseManager.getInstance(DbManager.context).closeDatabase();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Applies the same key and channel handling as handleIntentExtras, once for each bind
		// intent. A failure here is logged and does not stop the bind.
		try {

			// 处理appkey和channel
			String appKey = intent.getStringExtra("monitor_app_key");
			String appChannel = intent.getStringExtra("monitor_app_channel");
			if (!TextUtils.isEmpty(appKey)) {
				Config.appKey = appKey;
				SettingsHelper.init(context);
				SettingsHelper.setAppKey(appKey);
			}

			if (!TextUtils.isEmpty(appChannel)) {
				Config.appChannel = appChannel;
				SettingsHelper.init(context);
				SettingsHelper.setAppChannel(appChannel);
			}

		} catch (Throwable e) {
			if (DebugConfig.DEBUG) {
				Log.e(Config.TAG, "DataService -> getKeyAndChannel: " + e.toString());
			}
		}

		// Every client gets the same stub instance, so all bound callers share one set of handlers
		// and one context.
		return callback;
	}

	@Override
	public void onCreate() {
		try {
			// The receivers listen only for the two monitor action strings. If registering the
			// first one throws, the second receiver and the device info setup are skipped.
			super.onCreate();

			// 注册GL广播接收器
			glReceiver = new GLReceiver();
			IntentFilter glIntentFilter = new IntentFilter();
			glIntentFilter.addAction("com.lorvatec.monitor.ACTION_GL");
			registerReceiver(glReceiver, glIntentFilter);

			// 注册NT广播接收器
			ntReceiver = new NTReceiver();
			IntentFilter ntIntentFilter = new IntentFilter();
			ntIntentFilter.addAction("com.lorvatec.monitor.ACTION_NT");
			registerReceiver(ntReceiver, ntIntentFilter);

			// 初始化设备信息
			DeviceInfoCache.getInstance();
			// Runs here so that DeviceInfoCache is populated before any stub method reads
			// networkType or geographyLocation from it.
			DeviceInfo.init(this);
		} catch (Throwable e) {
			if (DebugConfig.DEBUG) {
				Log.e(Config.SERVICE_TAG, "DataService -> onCreate: " + e.toString());
			}
		}

	}

	@Override
	public void onDestroy() {
		try {
			// Unregistering is guarded by the null checks, so a receiver that onCreate never
			// assigned is not passed to unregisterReceiver.
			super.onDestroy();
			if (glReceiver != null) {
				unregisterReceiver(glReceiver);
			}
			if (ntReceiver != null) {
				unregisterReceiver(ntReceiver);
			}
		} catch (Throwable e) {
			if (DebugConfig.DEBUG) {
				e.printStackTrace();
			}
		}

	}

}
