package com.lorvatec.monitor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作类，负责数据库表的创建、升级等操作
 */
public final class DatabaseHelper2 extends SQLiteOpenHelper {

    // 数据库名
    private static final String DATABASE_NAME = "lorvatec.db";

    // 数据库版本
    private static final int DATABASE_VERSION = 13;

    /**
     * 创建EGUAN_ID表
     */
    private static final String CREATE_LORVATEC_ID_TABLE = "create table if not exists LorvatecId" +
            "(eguanid varchar(50) not null)";

    /**
     * 创建temp_ID表
     */
    private static final String CREATE_TMP_ID_TABLE = "create table if not exists TmpId" +
            "(tmpid varchar(50) not null)";

    /**
     * Names are joined into the SQL, so they must be constant table names.
     */
    private static String DROP_TABLE_PREFIX = "DROP TABLE IF EXISTS ";

    public DatabaseHelper2(Context context) {
        // The wrapper makes the helper open its file with the flags set there.
        super(new DatabaseContext(context), DATABASE_NAME, null,
                DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses "if not exists", so this can run again after onUpgrade; errors are
        // swallowed, which can leave some tables missing.
        try {
            // 创建EGUAN ID表
            db.execSQL(CREATE_LORVATEC_ID_TABLE);

            //创建临时表
            db.execSQL(CREATE_TMP_ID_TABLE);

            db.execSQL(UserInfoColumns.CREATE_TABLE_SQL);

            // 创建启动和页面的数据库
            db.execSQL(ApplicationInfoColumns.CREATE_TABLE_SQL);

            db.execSQL(PageInfoColumns.CREATE_TABLE_SQL);

            db.execSQL(EventInfoColumns.CREATE_TABLE_SQL);

            db.execSQL(WakeInfoColumns.CREATE_TABLE_SQL);

            db.execSQL(AppJsonColumns.CREATE_TABLE_SQL);

            db.execSQL(PushIdInfoColumns.CREATE_TABLE_SQL);

            db.execSQL(CampaignInfoColumns.CREATE_TABLE_SQL);

            db.execSQL("create table if not exists IUUInfo( _id Integer Primary Key Autoincrement , ApplicationPackageName varchar(200) not null , ApplicationName varchar(200) not null , ApplicationVersionCode varchar(50) not null , ActionType varchar(50) not null , ActionHappenTime varchar(50) not null,InsertTime varchar(50) not null);");

            db.execSQL("create table if not exists OCInfo( _id Integer Primary Key Autoincrement , ApplicationOpenTime varchar(50) not null , ApplicationCloseTime varchar(50) not null , ApplicationPackageName varchar(200) not null , ApplicationName varchar(200) not null , ApplicationVersionCode varchar(50) not null,InsertTime varchar(50) not null,Network varchar(50));");

            db.execSQL("create table if not exists NetworkInfo(_id Integer Primary Key Autoincrement , ChangeTime varchar(50) not null , NetworkType varchar(50) not null,InsertTime varchar(50) not null);");

            db.execSQL("create table if not exists SSIDInfo( id Integer Primary Key Autoincrement ,SSIDT long not null , SSID varchar(50) not null , BSSID varchar(50) not null , level varchar(50) not null);");

            db.execSQL("create table if not exists WBGInfo( id Integer Primary Key  Autoincrement ,SSID varchar(50), BSSID varchar(50) , LEVEL varchar(50), LAC varchar(50), CellId varchar(50), CT varchar(50), GL varchar(50),ip varchar(50));");

            db.execSQL("create table if not exists AppUploadInfo( _id Integer Primary Key Autoincrement, Day varchar(20) not null);");
        } catch (final Throwable e) {
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change drops every table along with its data, then rebuilds; nothing is
        // migrated.
        try {
            db.beginTransaction();
            db.execSQL(DROP_TABLE_PREFIX + "LorvatecId");
            db.execSQL(DROP_TABLE_PREFIX + "TmpId");
            db.execSQL(DROP_TABLE_PREFIX + ApplicationInfoColumns.TABLE_NAME);
            db.execSQL(DROP_TABLE_PREFIX + UserInfoColumns.TABLE_NAME);
            db.execSQL(DROP_TABLE_PREFIX + EventInfoColumns.TABLE_NAME);
            db.execSQL(DROP_TABLE_PREFIX + PageInfoColumns.TABLE_NAME);
            db.execSQL(DROP_TABLE_PREFIX + WakeInfoColumns.TABLE_NAME);
            db.execSQL(DROP_TABLE_PREFIX + AppJsonColumns.TABLE_NAME);
            db.execSQL(DROP_TABLE_PREFIX + PushIdInfoColumns.TABLE_NAME);
            db.execSQL(DROP_TABLE_PREFIX + CampaignInfoColumns.TABLE_NAME);
            db.execSQL(DROP_TABLE_PREFIX + "IUUInfo");
            db.execSQL(DROP_TABLE_PREFIX + "OCInfo");
            db.execSQL(DROP_TABLE_PREFIX + "NetworkInfo");
            db.execSQL(DROP_TABLE_PREFIX + "SSIDInfo");
            db.execSQL(DROP_TABLE_PREFIX + "WBGInfo");
            db.execSQL(DROP_TABLE_PREFIX + "AppUploadInfo");
            db.setTransactionSuccessful();
            // The transaction ends before recreating; if a drop throws, endTransaction is skipped.
            db.endTransaction();
            onCreate(db);
        } catch (final Throwable e) {
        }
    }
}
