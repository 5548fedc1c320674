package com.lorvatec.monitor.database;

/**
 * One row per event, tied to a session and optionally a campaign.
 */
public final class EventInfoColumns extends CommonColumns {
    public static final String TABLE_NAME = "EventInfo";
    public static final String COLUMN_EVENT_ID = "EventID";
    public static final String COLUMN_EVENT_PROPERTY_DICTIONARY = "EventPropertyDictionary";
    public static final String COLUMN_EVENT_HAPPEN_TIME = "EventHappenTime";
    public static final String COLUMN_SESSION_ID = "SessionID";
    public static final String COLUMN_NETWORK_IP = "NetworkIp";
    public static final String COLUMN_NETWORK_TYPE = "NetworkType";
    public static final String COLUMN_GEOGRAPHY_LOCATION = "GeographyLocation";
    public static final String COLUMN_CAMPAIGN_ID = "CampaignID";

    /**
     * SQLite does not enforce these varchar lengths; they only document the expected sizes.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists "
            + TABLE_NAME
            + " (" + COLUMN_ID + " Integer Primary Key Autoincrement , "
            + COLUMN_EVENT_ID + " varchar(50) , "
            + COLUMN_EVENT_PROPERTY_DICTIONARY + " varchar(500), "
            + COLUMN_EVENT_HAPPEN_TIME + " varchar(50),"
            + COLUMN_SESSION_ID + " char(13) ,"
            + COLUMN_NETWORK_IP + " varchar(15) ,"
            + COLUMN_NETWORK_TYPE + " varchar(5) ,"
            + COLUMN_GEOGRAPHY_LOCATION + " varchar(50) ,"
            + COLUMN_CAMPAIGN_ID + " varchar(50), "
            + COLUMN_INSERT_TIME + " varchar(50))";
}
