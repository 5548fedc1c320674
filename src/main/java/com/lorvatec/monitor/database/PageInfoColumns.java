package com.lorvatec.monitor.database;

/**
 * One row per page visit; PageFirstAccess is stored as an integer flag.
 */
public final class PageInfoColumns extends CommonColumns {
    public static final String TABLE_NAME = "PageInfo";
    public static final String COLUMN_PAGE_ID = "PageID";
    public static final String COLUMN_CLASS_NAME = "ClassName";
    public static final String COLUMN_PAGE_START_TIME = "PageStartTime";
    public static final String COLUMN_PAGE_END_TIME = "PageEndTime";
    public static final String COLUMN_PAGE_FIRST_ACCESS = "PageFirstAccess";
    public static final String COLUMN_SESSION_ID = "SessionID";
    public static final String COLUMN_NETWORK_TYPE = "NetworkType";
    public static final String COLUMN_PAGE_FROM = "PageFrom";
    public static final String COLUMN_PAGE_TO = "PageTo";
    public static final String COLUMN_PAGE_URL = "PageUrl";
    public static final String COLUMN_PAGE_PROPERTY_DICTIONARY = "PagePropertyDictionary";
    public static final String COLUMN_CAMPAIGN_ID = "CampaignID";

    /**
     * InsertTime is required; every other column may be null.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists "
            + TABLE_NAME
            + " ( " + COLUMN_ID + " Integer Primary Key Autoincrement , "
            + COLUMN_PAGE_ID + " varchar(100) , "
            + COLUMN_CLASS_NAME + " varchar(200) , "
            + COLUMN_PAGE_START_TIME + " varchar(50) ,"
            + COLUMN_PAGE_END_TIME + " varchar(50) ,"
            + COLUMN_PAGE_FIRST_ACCESS + " Integer ,"
            + COLUMN_SESSION_ID + " char(13) ,"
            + COLUMN_NETWORK_TYPE + " varchar(5) ,"
            + COLUMN_PAGE_FROM + " varchar(200) ,"
            + COLUMN_PAGE_TO + " varchar(200) ,"
            + COLUMN_PAGE_URL + " varchar(200) ,"
            + COLUMN_PAGE_PROPERTY_DICTIONARY + " varchar(500) ,"
            + COLUMN_CAMPAIGN_ID + " varchar(200), "
            + COLUMN_INSERT_TIME + " varchar(50) not null)";
}
