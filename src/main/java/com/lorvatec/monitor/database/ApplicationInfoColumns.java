package com.lorvatec.monitor.database;

public final class ApplicationInfoColumns extends CommonColumns {
    public static final String TABLE_NAME = "ApplicationInfo";
    public static final String COLUMN_APP_START_TIME = "ApplicationStartTime";
    public static final String COLUMN_APP_END_TIME = "ApplicationEndTime";
    public static final String COLUMN_INSTALLED_FIRST_START = "InstalledFirstStart";
    public static final String COLUMN_INSTALLED_BACKGROUND_START = "InstalledBackgroundStart";
    public static final String COLUMN_SESSION_ID = "SessionID";
    public static final String COLUMN_GEOGRAPHY_LOCATION = "GeographyLocation";
    public static final String COLUMN_NETWORK_IP = "NetworkIp";
    public static final String COLUMN_NETWORK_TYPE = "NetworkType";

    /**
     * Times are strings; InsertTime is required, so inserts without it fail.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists "
            + TABLE_NAME
            + " (" + COLUMN_ID + " Integer Primary Key Autoincrement , "
            + COLUMN_APP_START_TIME + " varchar(20) , "
            + COLUMN_APP_END_TIME + " varchar(20) ,"
            + COLUMN_INSTALLED_FIRST_START + " varchar(5) ,"
            + COLUMN_INSTALLED_BACKGROUND_START + " varchar(5) ,"
            + COLUMN_SESSION_ID + " char(13) ,"
            + COLUMN_GEOGRAPHY_LOCATION + " varchar(50) ,"
            + COLUMN_NETWORK_IP + " varchar(15) ,"
            + COLUMN_NETWORK_TYPE + " varchar(5) ,"
            + COLUMN_INSERT_TIME + " varchar(50) not null)";
}
