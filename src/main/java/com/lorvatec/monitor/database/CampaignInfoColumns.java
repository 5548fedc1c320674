package com.lorvatec.monitor.database;

/**
 * Campaign action records, linked to user action through MsgID.
 */
public final class CampaignInfoColumns extends CommonColumns {
    public static final String TABLE_NAME = "CampaignInfo";

    public static final String COLUMN_CAMPAIGN_ID = "campaignid";
    public static final String COLUMN_MSG_TYPE = "msgtype";
    public static final String COLUMN_CAMPAIGN_PROPERTY_DICTIONARY = "CampaignPropertyDictionary";
    // 操作行为
    public static final String COLUMN_CAMPAIGN_CLICK = "CampaignClick";
    // 用户行为
    public static final String COLUMN_ACTION_TYPE = "ActionType";
    // 消息id,用户与操作行为记录的关联
    public static final String COLUMN_MSG_ID = "MsgID";
    public static final String COLUMN_ACTION = "Action";

    /**
     * campaignid is the only required column besides the key.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists " + TABLE_NAME
            + " (" + COLUMN_ID + " Integer Primary Key Autoincrement , "
            + COLUMN_CAMPAIGN_ID + " varchar(50) not null, "
            + COLUMN_MSG_TYPE + " varchar(10), "
            + COLUMN_CAMPAIGN_PROPERTY_DICTIONARY + " varchar(200), "
            + COLUMN_ACTION_TYPE + " varchar(2), "
            + COLUMN_ACTION + " varchar(500), "
            + COLUMN_MSG_ID + " varchar(2), "
            + COLUMN_CAMPAIGN_CLICK + " varchar(2), "
            + COLUMN_INSERT_TIME + " varchar(50))";
}
