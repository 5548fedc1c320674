package com.lorvatec.monitor.database;

/**
 * Profile fields of the app user, with extra properties as a dictionary string.
 */
public final class UserInfoColumns extends CommonColumns {
    public static final String COLUMN_USER_ID = "UserID";
    public static final String TABLE_NAME = "UserInfo";
    public static final String COLUMN_USER_NAME = "UserName";
    public static final String COLUMN_EMAIL = "Email";
    public static final String COLUMN_PHONE_NUMBER = "PhoneNumber";
    public static final String COLUMN_SEX = "Sex";
    public static final String COLUMN_BIRTHDAY = "Birthday";
    public static final String COLUMN_QQ = "QQ";
    public static final String COLUMN_WECHAT_ID = "WechatID";
    public static final String COLUMN_WEIBO_ID = "WeiboID";
    public static final String COLUMN_USER_PROPERTY_DICTIONARY = "UserPropertyDictionary";
    public static final String COLUMN_USER_PROVIDER = "UserProvider";
    /**
     * Sex is stored as an integer; every other field is text.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists "
            + TABLE_NAME
            + " ( "
            + COLUMN_ID
            + " Integer Primary Key Autoincrement , "
            + COLUMN_USER_ID
            + " varchar(50) , "
            + COLUMN_USER_NAME
            + " varchar(50) , "
            + COLUMN_USER_PROVIDER
            + " varchar(50) ,"
            + COLUMN_EMAIL
            + " varchar(50),"
            + COLUMN_PHONE_NUMBER
            + " varchar(20) ,"
            + COLUMN_SEX
            + " Integer ,"
            + COLUMN_BIRTHDAY
            + " varchar(20) ,"
            + COLUMN_QQ
            + " varchar(15) ,"
            + COLUMN_WECHAT_ID
            + " varchar(5) ,"
            + COLUMN_WEIBO_ID
            + " varchar(5) ,"
            + COLUMN_USER_PROPERTY_DICTIONARY
            + " varchar(500) ," + COLUMN_INSERT_TIME + " varchar(50))";

}
