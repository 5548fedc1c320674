package com.lorvatec.monitor.database;

/**
 * One push id per provider row; both are required.
 */
public final class PushIdInfoColumns extends CommonColumns {
    public static final String TABLE_NAME = "PushIdInfo";
    public static final String COLUMN_PROVIDER = "provider";
    public static final String COLUMN_PUSH_ID = "pushid";

    public static final String CREATE_TABLE_SQL = "create table if not exists "
            + TABLE_NAME
            + " (" + COLUMN_ID + " Integer Primary Key Autoincrement , "
            + COLUMN_PROVIDER + " varchar(200) not null, "
            + COLUMN_PUSH_ID + " varchar(200) not null, "
            + COLUMN_INSERT_TIME + " varchar(50))";
}
