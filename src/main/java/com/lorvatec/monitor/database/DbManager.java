package com.lorvatec.monitor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.info.DeviceInfo.DeviceInfoCache;
import com.lorvatec.monitor.imp.AppInfo;
import com.lorvatec.monitor.imp.AppJsonInfo;
import com.lorvatec.monitor.imp.AppSessionInfo;
import com.lorvatec.monitor.imp.AppUsage;
import com.lorvatec.monitor.imp.CampaignInfo;
import com.lorvatec.monitor.imp.CellInfo;
import com.lorvatec.monitor.imp.EGUser;
import com.lorvatec.monitor.imp.EventInfo;
import com.lorvatec.monitor.imp.NetworkChangeInfo;
import com.lorvatec.monitor.imp.PageInfo2;
import com.lorvatec.monitor.imp.PushIdInfo;
import com.lorvatec.monitor.imp.WakeInfo;
import com.lorvatec.monitor.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主要进行数据库的增删改查工作
 */
public final class DbManager {
    /**
     * Holder idiom: the instance is built on first access to the holder, so creation is lazy and
     * the class loader makes it happen once.
     */
    private static final class SingletonHolder {
        private static final DbManager INSTANCE = new DbManager();
    }

    /**
     * This constructor leaves dbHelper untouched; every method here opens its database through
     * DatabaseManager, not through dbHelper.
     */
    private DbManager() {
    }
    public static Context context;

    /**
     * 单例获取
     * @param context
     * @return
     */
    public static DbManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        DbManager.context = context;
        return SingletonHolder.INSTANCE;
    }

    static DatabaseHelper2 dbHelper;

    /**
     * Creates dbHelper only when none exists yet, so a second call reuses the first helper.
     */
    private DbManager(Context context) {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper2(context);
        }
    }

    /**
     * 清空NetworkInfo表
     */
    public static void clearNetworkInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from NetworkInfo");
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    private static void clearAppJson() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from AppJson;");
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 清除ApplicationInfo表存入的当前用户开启应用Session数据
     */
    public static void clearApplicationInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from ApplicationInfo");
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 清除PageInfo表中的已过期的数据
     */
    public static void clearExpiredPageInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        // Removes rows that are already finished (PageEndTime not empty) and rows inserted on or
        // before the 5-day cutoff, even if they are still open. Rows still open and newer than the
        // cutoff are kept so they can be closed later.
        if (null != db) {
            db.execSQL("delete from PageInfo where PageEndTime != '' or InsertTime <="
                    + DateUtils.getDateDaysAgo(new Date(), 5));
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 清空EventInfo表的内容
     */
    public static void clearEventInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from EventInfo;");
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 删除WakeInfo表中数据
     */
    public static void clearWakeInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from WakeInfo;");
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 清空所有表
     */
    private static void clearAllTables() {
        String sqls[] = {"delete from UserInfo;", "delete from ApplicationInfo;", "delete from PageInfo;",
                "delete from EventInfo;", "delete from WakeInfo;", "delete from CampaignInfo;"};
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (db != null) {

            for (String sql : sqls) {
                db.execSQL(sql);
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    public static void clearCampaignInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from CampaignInfo;");
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Returns 0 when the database is unavailable or the query fails. On failure it returns before
     * closeDatabase is called.
     */
    public static int countOcInfo() {
        int size = 0;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            int count;
            try {
                Cursor cursor = db.rawQuery("select * from OCInfo", null);
                count = cursor.getCount();
                cursor.close();
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
                return size;
            }
            DatabaseManager.getInstance(context).closeDatabase();
            size = count;
        }
        return size;
    }

    /**
     * 查询表AppJson，获取表中的数据
     *
     * @return
     */
    private static List<AppJsonInfo> queryAppJsons() {
        List<AppJsonInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            list = new ArrayList<AppJsonInfo>();
            // The cutoff from DateUtils is concatenated unquoted and compared with InsertTime,
            // which every save here writes as System.currentTimeMillis(). The same 15-day filter
            // is used by the other query methods.
            Cursor cursor = db.rawQuery("select * from AppJson where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15), null);
            while (cursor.moveToNext()) {
                AppJsonInfo info = new AppJsonInfo();
                info.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                info.json = cursor.getString(cursor.getColumnIndexOrThrow("JSON"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * 查询表EventInfo，获取表中的数据
     *
     * @return
     */
    public static List<EventInfo> queryEventInfos() {
        List<EventInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (db != null) {
            list = new ArrayList<EventInfo>();
            Cursor cursor = db.rawQuery("select * from EventInfo where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15), null);
            while (cursor.moveToNext()) {
                EventInfo info = new EventInfo();
                info.eventId = cursor.getString(cursor.getColumnIndexOrThrow("EventID"));
                info.eventHappenTime = cursor.getString(cursor.getColumnIndexOrThrow("EventHappenTime"));
                info.networkType = cursor.getString(cursor.getColumnIndexOrThrow("NetworkType"));
                info.networkIp = cursor.getString(cursor.getColumnIndexOrThrow("NetworkIp"));
                info.sessionId = cursor.getString(cursor.getColumnIndexOrThrow("SessionID"));
                info.geographyLocation = cursor.getString(cursor.getColumnIndexOrThrow("GeographyLocation"));
                info.eventPropertyDictionary = cursor.getString(cursor.getColumnIndexOrThrow("EventPropertyDictionary"));
                // This re-reads EventHappenTime with getColumnIndex. It is the same value that was
                // read above.
                info.eventHappenTime = cursor.getString(cursor.getColumnIndex("EventHappenTime"));
                info.campaignId = cursor.getString(cursor.getColumnIndex("CampaignID"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * 查询PageInfo表的数据
     *
     * @return
     */
    public static List<PageInfo2> queryPageInfos() {
        List<PageInfo2> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (db != null) {
            list = new ArrayList<PageInfo2>();
            // Only completed page views are returned, meaning rows with both a start and an end
            // time, inserted after the 15-day cutoff.
            Cursor cursor = db.rawQuery("select * from PageInfo where InsertTime >"
                            + DateUtils.getDateDaysAgo(new Date(), 15)
                            + " and PageStartTime != '' and PageEndTime != ''"
                    , null);
            PageInfo2 info;
            while (cursor.moveToNext()) {
                info = new PageInfo2();
                info.pageId = cursor.getString(cursor.getColumnIndex("PageID"));
                info.className = cursor.getString(cursor.getColumnIndex("ClassName"));
                info.pageStartTime = cursor.getString(cursor.getColumnIndex("PageStartTime"));
                info.pageEndTime = cursor.getString(cursor.getColumnIndex("PageEndTime"));
                info.pageFirstAccess = cursor.getInt(cursor.getColumnIndex("PageFirstAccess"));
                info.sessionId = cursor.getString(cursor.getColumnIndex("SessionID"));
                info.networkType = cursor.getString(cursor.getColumnIndex("NetworkType"));
                info.pageFrom = cursor.getString(cursor.getColumnIndex("PageFrom"));
                info.pageTo = cursor.getString(cursor.getColumnIndex("PageTo"));
                info.pageUrl = cursor.getString(cursor.getColumnIndex("PageUrl"));
                info.pagePropertyDictionary = cursor.getString(cursor.getColumnIndex("PagePropertyDictionary"));
                info.campaignId = cursor.getString(cursor.getColumnIndex("CampaignID"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * Keeps one row per provider. A row newer than 15 days for the same provider is deleted before
     * the fresh row is inserted. Both steps use the db opened here, so the helpers do not open or
     * close a connection.
     */
    private static void savePushId(PushIdInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            String provider = info.provider;
            boolean isExist = isPushIdExists(db, provider);
            if (isExist) {
                deletePushIdByProvider(db, provider);
            }
            ContentValues values = new ContentValues();
            values.put("provider", info.provider);
            values.put("pushid", info.pushId);
            values.put("InsertTime", System.currentTimeMillis() + "");
            db.insert("PushIdInfo", null, values);
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 根据传入的provider判断PushIdInfo表中是否存在provider值对应的数据
     *
     * @param provider provider值
     * @return 查询结果
     */
    private static boolean isPushIdExists(SQLiteDatabase db, String provider) {
        boolean isExist = false;
        String topSql = "select * from PushIdInfo where InsertTime > " + DateUtils.getDateDaysAgo(new Date(), 15)
                + " and provider = ?;";
        // String.valueOf turns a null provider into the text "null", which then matches only a row
        // stored with that text.
        Cursor cursor = db.rawQuery(topSql, new String[]{String.valueOf(provider)});
        if (cursor.moveToNext()) {
            isExist = true;
        }
        cursor.close();
        return isExist;
    }

    public static List<PushIdInfo> queryPushIds() {
        List<PushIdInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            list = new ArrayList<PushIdInfo>();
            Cursor cursor = db.rawQuery("select * from PushIdInfo where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15), null);
            while (cursor.moveToNext()) {
                PushIdInfo info = new PushIdInfo();
                info.provider = cursor.getString(cursor.getColumnIndexOrThrow("provider"));
                info.pushId = cursor.getString(cursor.getColumnIndexOrThrow("pushid"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * Uses the caller's open database and does not close it. It removes every row for the
     * provider, whatever its age.
     */
    private static void deletePushIdByProvider(SQLiteDatabase db, String provider) {
        db.execSQL("delete from PushIdInfo where provider = ?;", new Object[]{String.valueOf(provider)});
    }

    private static void removePushId(String provider) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from PushIdInfo where provider = ?;", new Object[]{String.valueOf(provider)});
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    private static void deletePushIdInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from PushIdInfo;");
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 保存用户信息到UserInfo表
     *
     * @param user 用户信息数据
     */
    public static void saveUser(EGUser user) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            try {
                deleteUserInfo();
                long rowId = db.insert("UserInfo", null, EGUser.toContentValues(user));
                // insert returns -1 on failure. The message built here is only created, never
                // logged.
                if (rowId == -1 && DebugConfig.DEBUG) {
                    new StringBuilder("用户信息saveDB,fail").append(user.toString());
                }
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }
        }
    }


    public static void saveAppJson(AppJsonInfo caught) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            ContentValues values = new ContentValues();
            values.put("JSON", caught.json);
            values.put("InsertTime", System.currentTimeMillis() + "");
            db.insert("AppJson", null, values);
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    private static void deleteAppJson(long rowId) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL("delete from AppJson where _id = " + rowId + ";");
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 保存WakeInfo数据到WakeInfo表
     *
     * @param info 唤醒的所需数据
     */
    private static void saveWakeInfo(WakeInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            ContentValues values = new ContentValues();
            values.put("HUID", info.huid);
            values.put("WF", info.wf);
            values.put("WT", info.wt);
            values.put("SessionID", info.sessionId);
            values.put("InsertTime", System.currentTimeMillis() + "");
            db.insert("WakeInfo", null, values);
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 保存ApplicationInfo表数据
     *
     * @param info 启动session数据
     */
    private static void saveApplicationInfo(AppSessionInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            ContentValues values = new ContentValues();
            values.put("InstalledFirstStart", info.installedFirstStart);
            values.put("InstalledBackgroundStart", info.installedBackgroundStart);
            values.put("ApplicationStartTime", info.applicationStartTime);
            values.put("ApplicationEndTime", info.applicationEndTime);
            values.put("SessionID", info.sessionId);
            values.put("GeographyLocation", info.geographyLocation);
            values.put("NetworkIp", info.networkIp);
            values.put("NetworkType", info.networkType);
            values.put("InsertTime", System.currentTimeMillis() + "");
            db.insert("ApplicationInfo", null, values);
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 按启动时间更新ApplicationInfo表中的启动和结束时间
     *
     * @param info 启动session数据
     */
    private static void updateApplicationInfo(AppSessionInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            ContentValues values = new ContentValues();
            values.put("ApplicationStartTime", info.applicationStartTime);
            values.put("ApplicationEndTime", info.applicationEndTime);
            db.update("ApplicationInfo", values, "ApplicationStartTime = ?",
                    new String[]{"" + info.applicationStartTime});
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 添加或者修改CampaignInfo表数据
     *
     * @param info 用户添加数据
     */
    private static void saveOrUpdateCampaign(CampaignInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        // Update first and insert only when no row has this campaignid, so each campaign has at
        // most one row. toContentValues is called again for the insert so that it gets its own
        // values object.
        if (null != db) {
            int updateRows = db.update("CampaignInfo", CampaignInfo.toContentValues(info), "campaignid = ?",
                    new String[]{info.campaignId});
            if (updateRows <= 0) {
                db.insert("CampaignInfo", null, CampaignInfo.toContentValues(info));
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 根据传入的campaignid判断CampaignInfo表中是否存在campaignid值对应的数据
     *
     * @param campaignid 广告id值
     * @return 查询结果
     */
    private static boolean isCampaignExists(SQLiteDatabase db, String campaignid) {
        boolean isExist = false;
        String topSql = "select campaignid from CampaignInfo where InsertTime > " + DateUtils.getDateDaysAgo(new Date(), 15)
                + " and campaignid = ?;";
        Cursor cursor = db.rawQuery(topSql, new String[]{String.valueOf(campaignid)});
        if (cursor.moveToNext()) {
            isExist = true;
        }
        cursor.close();
        return isExist;
    }

    /**
     * 查询到所有的wbg的数据
     *
     * @return 获取到的数据
     */
    public static List<CellInfo> queryWbgInfos() {
        List<CellInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            try {
                list = new ArrayList<CellInfo>();
                Cursor cursor = db.rawQuery("select * from WBGInfo", null);
                while (cursor.moveToNext()) {
                    CellInfo info = new CellInfo();
                    info.ssid = cursor.getString(cursor.getColumnIndex("SSID"));
                    info.bssid = cursor.getString(cursor.getColumnIndex("BSSID"));
                    info.level = cursor.getString(cursor.getColumnIndex("LEVEL"));
                    info.lac = cursor.getString(cursor.getColumnIndex("LAC"));
                    info.cellId = cursor.getString(cursor.getColumnIndex("CellId"));
                    info.ct = cursor.getString(cursor.getColumnIndex("CT"));
                    info.gl = cursor.getString(cursor.getColumnIndex("GL"));
                    info.ip = cursor.getString(cursor.getColumnIndex("ip"));
                    list.add(info);
                }
                cursor.close();
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }
        }
        return list;
    }

    /**
     * The joined string built here is never used. Only the parameterized insert below writes data.
     */
    private static void saveWbgInfo(CellInfo info) {
        new StringBuilder().append(info.ssid).append("=").append(info.bssid).append("=").append(info.level)
                .append("=").append(info.lac).append("=").append(info.cellId).append("=").append(info.ct)
                .append("=").append(info.gl);
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            try {
                db.execSQL("insert into WBGInfo(SSID,BSSID,LEVEL,LAC,CellId,CT,GL,ip) values (?,?,?,?,?,?,?,?)",
                        new Object[]{info.ssid, info.bssid, info.level, info.lac, info.cellId, info.ct, info.gl, info.ip});
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }

        }
    }

    private static void clearWbgInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            try {
                db.execSQL("delete from WBGInfo");
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }

        }
    }

    public static List<NetworkChangeInfo> queryNetworkInfos() {
        List<NetworkChangeInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            list = new ArrayList<NetworkChangeInfo>();
            Cursor cursor = db.rawQuery("select * from NetworkInfo where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15), null);
            while (cursor.moveToNext()) {
                NetworkChangeInfo info = new NetworkChangeInfo();
                info.changeTime = cursor.getString(cursor.getColumnIndex("ChangeTime"));
                info.networkType = cursor.getString(cursor.getColumnIndex("NetworkType"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * 保存握手保存网络变化信息
     *
     * @param info 网络变化信息
     */
    public static void saveNetworkInfo(NetworkChangeInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            // Here InsertTime is bound as a long, while other tables store it as a string of the
            // same milliseconds.
            db.execSQL("insert into NetworkInfo(ChangeTime,NetworkType,InsertTime) values (?,?,?)",
                    new Object[]{info.changeTime, info.networkType, System.currentTimeMillis()});
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 查询所有ApplicationInfo表中的数据
     *
     * @return 启动session数据集合
     */
    private static List<AppSessionInfo> queryApplicationInfos() {
        List<AppSessionInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (db != null) {
            list = new ArrayList<AppSessionInfo>();
            Cursor cursor = db.rawQuery("select * from ApplicationInfo where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15), null);
            while (cursor.moveToNext()) {
                AppSessionInfo info = new AppSessionInfo();
                info.applicationStartTime = cursor.getString(cursor.getColumnIndex("ApplicationStartTime"));
                info.applicationEndTime = cursor.getString(cursor.getColumnIndex("ApplicationEndTime"));
                info.installedFirstStart = cursor.getString(cursor.getColumnIndex("InstalledFirstStart"));
                info.installedBackgroundStart = cursor.getString(cursor.getColumnIndex("InstalledBackgroundStart"));
                info.sessionId = cursor.getString(cursor.getColumnIndex("SessionID"));
                info.geographyLocation = cursor.getString(cursor.getColumnIndex("GeographyLocation"));
                info.networkIp = cursor.getString(cursor.getColumnIndex("NetworkIp"));
                info.networkType = cursor.getString(cursor.getColumnIndex("NetworkType"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * 查询表CampaignInfo数据
     *
     * @return 查询结果
     */
    public static List<CampaignInfo> queryCampaignInfos() {
        List<CampaignInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (db != null) {
            list = new ArrayList<CampaignInfo>();
            CampaignInfo info = null;
            String selectSql = "select * from CampaignInfo where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15);
            Cursor cursor = db.rawQuery(selectSql, null);
            while (cursor.moveToNext()) {
                info = new CampaignInfo();
                info.campaignId = cursor.getString(cursor.getColumnIndexOrThrow("campaignid"));
                info.msgType = cursor.getString(cursor.getColumnIndexOrThrow("msgtype"));
                info.campaignClick = cursor.getString(cursor.getColumnIndexOrThrow("CampaignClick"));
                info.campaignPropertyDictionary = cursor.getString(cursor.getColumnIndexOrThrow("CampaignPropertyDictionary"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * 保存PageInfo表数据
     *
     * @param info pageinfo数据
     */
    public static void savePageInfo(PageInfo2 info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            ContentValues values = new ContentValues();
            values.put("PageID", info.pageId);
            values.put("ClassName", info.className);
            values.put("PageStartTime", info.pageStartTime);
            values.put("PageEndTime", info.pageEndTime);
            values.put("PageFirstAccess", info.pageFirstAccess);
            values.put("SessionID", info.sessionId);
            values.put("NetworkType", info.networkType);
            values.put("PageFrom", info.pageFrom);
            values.put("PageTo", info.pageTo);
            values.put("PageUrl", info.pageUrl);
            values.put("PagePropertyDictionary", info.pagePropertyDictionary);
            values.put("CampaignID", info.campaignId);
            values.put("InsertTime", System.currentTimeMillis() + "");
            db.insert("PageInfo", null, values);
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 保存EventInfo表数据
     *
     * @param info
     */
    public static void saveEvent(EventInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            ContentValues values = new ContentValues();
            values.put("EventID", info.eventId);
            values.put("EventHappenTime", info.eventHappenTime);
            values.put("NetworkIp", info.networkIp);
            values.put("NetworkType", info.networkType);
            values.put("SessionID", info.sessionId);
            values.put("GeographyLocation", info.geographyLocation);
            values.put("EventPropertyDictionary", info.eventPropertyDictionary);
            values.put("CampaignID", info.campaignId);
            values.put("InsertTime", System.currentTimeMillis() + "");
            db.insert("EventInfo", null, values);
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /************************************************** IUU **************************************************/
    private static void saveIuuInfo(AppInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL(
                    "insert into IUUInfo(ApplicationPackageName,ApplicationName,ApplicationVersionCode,ActionType,ActionHappenTime,InsertTime) values (?,?,?,?,?,?)",
                    new Object[]{info.packageName, info.appName, info.versionCode, info.actionType, info.actionHappenTime, System.currentTimeMillis()});
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 从数据库中删除监测到的安装应用广播
     *
     * @param list
     */
    public static void deleteIuuInfos(List<AppInfo> list) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            for (int i = 0; i < list.size(); i++) {
                db.execSQL("delete from IUUInfo where ActionHappenTime=?",
                        new Object[]{String.valueOf(list.get(i).actionHappenTime)});
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    public static List<AppInfo> queryIuuInfos() {
        List<AppInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            list = new ArrayList<AppInfo>();
            Cursor cursor = db.rawQuery("select * from IUUInfo where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15), null);
            while (cursor.moveToNext()) {
                AppInfo info = new AppInfo();
                info.packageName = cursor.getString(cursor.getColumnIndex("ApplicationPackageName"));
                info.appName = cursor.getString(cursor.getColumnIndex("ApplicationName"));
                info.versionCode = cursor.getString(cursor.getColumnIndex("ApplicationVersionCode"));
                info.actionType = cursor.getString(cursor.getColumnIndex("ActionType"));
                info.actionHappenTime = cursor.getString(cursor.getColumnIndex("ActionHappenTime"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * Empties the IUU, OC, SSID and WBG tables on one connection.
     */
    private static void clearIuuOcSsidWbgInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            String[] sqls = {"delete from IUUInfo;", "delete from OCInfo;", "delete from SSIDInfo;",
                    "delete from WBGInfo;"};
            for (String sql : sqls) {
                db.execSQL(sql);
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /************************************************** 打开关闭应用 **************************************************/
    private static void updateOcCloseTime(long closeTime) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            try {
                db.execSQL("update OCInfo set ApplicationCloseTime = " + closeTime + " where ApplicationCloseTime='';");
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }
        }
    }

    /**
     * 更新OCInfo表中报活后生成的Close时间
     */
    private static void updateOcCloseTimes(List<AppUsage> usageList) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            for (int i = 0; i < usageList.size(); i++) {
                try {
                    String packagname = usageList.get(i).packageName;
                    // closeTime is concatenated into the SQL text and the package name is bound. A
                    // closeTime that is empty or not numeric makes the statement invalid, and the
                    // catch skips that entry.
                    db.execSQL("update OCInfo set ApplicationCloseTime = " + usageList.get(i).closeTime
                            + " where ApplicationPackageName=? and ApplicationCloseTime='';",
                            new Object[]{String.valueOf(packagname)});
                } catch (Throwable e) {
                    if (DebugConfig.DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    DatabaseManager.getInstance(context).closeDatabase();
                }
            }
        }
    }

    /**
     * Closes the newest PageInfo row only if it is still open, meaning its PageEndTime is the
     * empty string. Stays shorter than 1000 ms are left open. Example: start 5000 and end 5800
     * give 800, so nothing changes; end 6200 gives 1200, so PageEndTime becomes '6200'.
     */
    private static void updatePageEndTime(long endTime) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            // The subquery limits the check to the row with the highest _id. An older open row is
            // never closed here, even if the newest row is already closed.
            Cursor cursor = db.rawQuery("select PageStartTime, _id from PageInfo where PageEndTime = '' and _id = (select MAX(_id) from PageInfo);", null);
            if (cursor.moveToNext()) {
                // PageStartTime is stored as text, so it has to parse as a long here. A row with
                // an empty or non-numeric start time throws NumberFormatException.
                long startTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("PageStartTime")));
                if (endTime - startTime > 1000) {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    db.execSQL("update PageInfo set PageEndTime  = '" + endTime + "' where _id = " + id);
                }
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    private static void saveOcInfos(List<AppUsage> usageList) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            for (int i = 0; i < usageList.size(); i++) {
                db.execSQL(
                        "insert into OCInfo(ApplicationOpenTime,ApplicationCloseTime,ApplicationPackageName,ApplicationName,ApplicationVersionCode,InsertTime,Network) values (?,?,?,?,?,?,?)",
                        new Object[]{usageList.get(i).openTime, usageList.get(i).closeTime, usageList.get(i).packageName,
                                usageList.get(i).appName, usageList.get(i).versionCode, System.currentTimeMillis(), usageList.get(i).network});
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    private static void saveOcInfo(AppUsage usage) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            db.execSQL(
                    "insert into OCInfo(ApplicationOpenTime,ApplicationCloseTime,ApplicationPackageName,ApplicationName,ApplicationVersionCode,InsertTime,Network) values (?,?,?,?,?,?,?)",
                    new Object[]{usage.openTime, usage.closeTime, usage.packageName, usage.appName, usage.versionCode, System.currentTimeMillis(),
                            usage.network});
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 查询手机开启关闭app记录
     *
     * @return
     */
    public static List<AppUsage> queryOcInfos() {
        List<AppUsage> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            list = new ArrayList<AppUsage>();
            // Only finished sessions are returned: rows with a close time, inserted within 15
            // days, oldest open time first.
            Cursor cursor = db
                    .rawQuery(
                            "select * from OCInfo where InsertTime > " + DateUtils.getDateDaysAgo(new Date(), 15)
                                    + " and ApplicationCloseTime is not '' order by ApplicationOpenTime ASC",
                            null);
            while (cursor.moveToNext()) {
                AppUsage in = new AppUsage();
                in.openTime = cursor.getString(cursor.getColumnIndex("ApplicationOpenTime"));
                in.closeTime = cursor.getString(cursor.getColumnIndex("ApplicationCloseTime"));
                in.packageName = cursor.getString(cursor.getColumnIndex("ApplicationPackageName"));
                in.appName = cursor.getString(cursor.getColumnIndex("ApplicationName"));
                in.versionCode = cursor.getString(cursor.getColumnIndex("ApplicationVersionCode"));
                in.network = cursor.getString(cursor.getColumnIndex("Network"));
                list.add(in);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * 删除已被上报上传的数据
     * @param
     */
    private static void deleteOcInfos(List<AppUsage> usageList) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            for (int i = 0; i < usageList.size(); i++) {
                db.execSQL("delete from OCInfo where ApplicationCloseTime=?",
                        new Object[]{String.valueOf(usageList.get(i).closeTime)});
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Returns "" when the table is empty. If there are several rows, the last one read wins. db is
     * not null-checked, so a null db lands in the catch and the method returns "".
     */
    public static String queryLorvatecId() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        String eid = "";
        try {
            Cursor cursor = db.rawQuery("select eguanid from LorvatecId ", null);
            while (cursor.moveToNext()) {
                eid = cursor.getString(0);
            }
            cursor.close();
        } catch (Throwable ex) {
            if (DebugConfig.DEBUG) {
                Log.e(Config.TAG, "------ selectLorvatecId exception -----");
                ex.printStackTrace();
            }
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return eid;
    }

    /**
     * Delete-then-insert keeps LorvatecId to a single row. If the insert fails after the delete, the
     * table is left empty.
     */
    public static void saveLorvatecId(String id) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null == db) {
            DatabaseManager.getInstance(context).closeDatabase();
        } else {
            try {
                db.execSQL("delete from LorvatecId");
                db.execSQL("insert into LorvatecId(eguanid) values (?)", new Object[]{id});
            } catch (Throwable ex) {
                if (DebugConfig.DEBUG) {
                    ex.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }

        }
    }

    private static void clearLorvatecId() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            try {
                db.execSQL("delete from LorvatecId");
            } catch (Throwable ex) {
                if (DebugConfig.DEBUG) {
                    Log.e(Config.TAG, "------ deleteLorvatecId exception -----");
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }

        }
    }

    /**
     * Removes every day except the given one, then inserts that day. Calling it twice with the
     * same day leaves two identical rows.
     */
    private static void saveAppUploadDay(String day) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null == db) {
            DatabaseManager.getInstance(context).closeDatabase();
        } else {
            try {
                db.execSQL("delete from AppUploadInfo where Day != ?", new Object[]{String.valueOf(day)});
                db.execSQL("insert into AppUploadInfo(Day) values (?)", new Object[]{day});
            } catch (Throwable ex) {
                if (DebugConfig.DEBUG) {
                    ex.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }
        }
    }

    /**
     * Returns the given day if it is recorded, otherwise "".
     */
    private static String queryAppUploadDay(String day) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        String info = "";
        try {
            Cursor cursor = db.rawQuery("select Day from AppUploadInfo where Day = ?", new String[]{String.valueOf(day)});
            if (cursor.moveToNext()) {
                info = cursor.getString(0);
            }
        } catch (Throwable ex) {
            if (DebugConfig.DEBUG) {
                Log.e(Config.TAG, "------ selectAppUploadInfo exception -----");
                ex.printStackTrace();
            }
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return info;
    }

    /**
     * Same single-row replacement as saveLorvatecId, applied to TmpId.
     */
    private static void saveTmpId(String id) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null == db) {
            DatabaseManager.getInstance(context).closeDatabase();
        } else {
            try {
                db.execSQL("delete from TmpId");
                db.execSQL("insert into TmpId(tmpid) values (?)", new Object[]{id});

            } catch (Throwable ex) {
                if (DebugConfig.DEBUG) {
                    ex.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }

        }
    }

    private static void clearTmpId() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            try {
                db.execSQL("delete from TmpId");
            } catch (Throwable ex) {
                if (DebugConfig.DEBUG) {
                    Log.e(Config.TAG, "------ deleteLorvatecId exception -----");
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }

        }
    }

    /**
     * Returns "" when TmpId is empty or the query fails. Otherwise it returns the last row read.
     */
    public static String queryTmpId() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        String eid = "";
        try {
            Cursor cursor = db.rawQuery("select tmpid from TmpId ", null);
            while (cursor.moveToNext()) {
                eid = cursor.getString(0);
            }
        } catch (Throwable ex) {
            if (DebugConfig.DEBUG) {
                Log.e(Config.TAG, "------ selectLorvatecId exception -----");
                ex.printStackTrace();
            }
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return eid;
    }

    /************************************************** 用户信息 **************************************************/
    public static void deleteUserInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            try {
                db.delete("UserInfo", null, null);
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                DatabaseManager.getInstance(context).closeDatabase();
            }

        }
    }

    /**
     * Returns null when the database is unavailable or reading fails. The cursor is closed in the
     * finally block even if fromCursor throws.
     */
    public static EGUser queryUser() {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null == db) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("UserInfo", new String[]{"UserID", "UserName", "UserProvider",
                    "Email", "Sex", "Birthday", "PhoneNumber", "QQ", "WechatID", "WeiboID",
                    "UserPropertyDictionary"}, null, null, null, null, null, null);
            return EGUser.fromCursor(cursor);
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return null;

    }

    /************************************************** WakeInfo **************************************************/
    public static WakeInfo queryWakeInfo() {
        WakeInfo wakeInfo = new WakeInfo();
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            Cursor cursor = db.rawQuery("select * from WakeInfo where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15), null);
            if (cursor.moveToNext()) {
                wakeInfo.huid = cursor.getString(cursor.getColumnIndexOrThrow("HUID"));
                wakeInfo.wf = cursor.getString(cursor.getColumnIndexOrThrow("WF"));
                wakeInfo.wt = cursor.getString(cursor.getColumnIndexOrThrow("WT"));
                wakeInfo.sessionId = cursor.getString(cursor.getColumnIndexOrThrow("SessionID"));
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return wakeInfo;
    }

    /**
     * Same as queryWakeInfo, but limited to one session.
     */
    private static WakeInfo queryWakeInfoBySession(String sessionid) {
        WakeInfo wakeInfo = new WakeInfo();
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            Cursor cursor = db.rawQuery("select * from WakeInfo where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15) + " and SessionID = ?;",
                    new String[]{String.valueOf(sessionid)});
            if (cursor.moveToNext()) {
                wakeInfo.huid = cursor.getString(cursor.getColumnIndexOrThrow("HUID"));
                wakeInfo.wf = cursor.getString(cursor.getColumnIndexOrThrow("WF"));
                wakeInfo.wt = cursor.getString(cursor.getColumnIndexOrThrow("WT"));
                wakeInfo.sessionId = cursor.getString(cursor.getColumnIndexOrThrow("SessionID"));
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return wakeInfo;
    }

    /************************************************** PageInfo **************************************************/

    /**
     * 查询PageInfo表的数据
     *
     * @return
     */
    private static List<PageInfo2> queryPageInfosBySession(String sessionid) {
        List<PageInfo2> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (db != null) {
            list = new ArrayList<PageInfo2>();
            Cursor cursor = db.rawQuery("select * from PageInfo where InsertTime >" + DateUtils.getDateDaysAgo(new Date(), 15)
                    + " and PageStartTime != '' and PageEndTime != '' and SessionID = ?;",
                    new String[]{String.valueOf(sessionid)});
            PageInfo2 info;
            while (cursor.moveToNext()) {
                info = new PageInfo2();
                info.pageId = cursor.getString(cursor.getColumnIndex("PageID"));
                info.className = cursor.getString(cursor.getColumnIndex("ClassName"));
                info.pageStartTime = cursor.getString(cursor.getColumnIndex("PageStartTime"));
                info.pageEndTime = cursor.getString(cursor.getColumnIndex("PageEndTime"));
                info.pageFirstAccess = cursor.getInt(cursor.getColumnIndex("PageFirstAccess"));
                info.sessionId = cursor.getString(cursor.getColumnIndex("SessionID"));
                info.networkType = cursor.getString(cursor.getColumnIndex("NetworkType"));
                info.pageFrom = cursor.getString(cursor.getColumnIndex("PageFrom"));
                info.pageTo = cursor.getString(cursor.getColumnIndex("PageTo"));
                info.pageUrl = cursor.getString(cursor.getColumnIndex("PageUrl"));
                info.pagePropertyDictionary = cursor.getString(cursor.getColumnIndex("PagePropertyDictionary"));
                info.campaignId = cursor.getString(cursor.getColumnIndex("CampaignID"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

    /**
     * 更新页面信息
     *
     * @param info PageInfo对象
     * @param type 存在时更新还是插入方式 1为更新页面
     */
    public static void updatePageInfo(PageInfo2 info, int type) {
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null != db) {
            String selectSql = "select _id from PageInfo where PageID = ? order by _id desc";
            String[] selectArgs = new String[]{String.valueOf(info.pageId)};
            Cursor cursor = db.rawQuery(selectSql, selectArgs);
            if (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                // For any type other than 1, sql and args stay as the SELECT, so execSQL only
                // re-runs the lookup and the row is not modified.
                String sql = selectSql;
                Object[] args = selectArgs;
                switch (type) {
                    case 1:
                        sql = "update PageInfo set PageEndTime = ?, NetworkType = ?, PageUrl = ?"
                                + ", PagePropertyDictionary = ? where _id = " + id;
                        // String.valueOf turns a null field into the text "null" rather than a SQL
                        // NULL.
                        args = new Object[]{String.valueOf(info.pageEndTime),
                                String.valueOf(DeviceInfoCache.getInstance().networkType),
                                String.valueOf(info.pageUrl), String.valueOf(info.pagePropertyDictionary)};
                        break;
                }
                db.execSQL(sql, args);
                DatabaseManager.getInstance(context).closeDatabase();
            } else {
                // savePageInfo opens and closes its own connection.
                savePageInfo(info);
            }
        }
    }


    /************************************************** CampaignInfo **************************************************/

    public static String queryClickedCampaignId() {
        String id = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (null == db) return id;
        id = "";
        Cursor cursor = db.rawQuery(
                " select  campaignid from CampaignInfo where CampaignClick='1' order by InsertTime DESC; ", null);
        if (cursor.moveToNext()) {
            id = cursor.getString(cursor.getColumnIndexOrThrow("campaignid"));
        }
        cursor.close();
        DatabaseManager.getInstance(context).closeDatabase();
        return id;
    }

    /**
     * 查询EventInfo表数据
     *
     * @return 查询结果
     */
    private static List<EventInfo> queryEventInfosBySession(String sessionid) {
        List<EventInfo> list = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        if (db != null) {
            list = new ArrayList<EventInfo>();
            EventInfo info = null;
            String selectSql = "select * from EventInfo where InsertTime > " + DateUtils.getDateDaysAgo(new Date(), 15)
                    + " and SessionID = ?;";
            Cursor cursor = db.rawQuery(selectSql, new String[]{String.valueOf(sessionid)});
            while (cursor.moveToNext()) {
                info = new EventInfo();
                info.eventId = cursor.getString(cursor.getColumnIndexOrThrow("EventID"));
                info.eventHappenTime = cursor.getString(cursor.getColumnIndexOrThrow("EventHappenTime"));
                info.networkType = cursor.getString(cursor.getColumnIndexOrThrow("NetworkType"));
                info.networkIp = cursor.getString(cursor.getColumnIndexOrThrow("NetworkIp"));
                info.sessionId = cursor.getString(cursor.getColumnIndexOrThrow("SessionID"));
                info.geographyLocation = cursor.getString(cursor.getColumnIndexOrThrow("GeographyLocation"));
                info.eventPropertyDictionary = cursor.getString(cursor.getColumnIndexOrThrow("EventPropertyDictionary"));
                info.eventHappenTime = cursor.getString(cursor.getColumnIndex("EventHappenTime"));
                info.campaignId = cursor.getString(cursor.getColumnIndex("CampaignID"));
                list.add(info);
            }
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return list;
    }

}
