package com.lorvatec.monitor.database;

public final class AppJsonColumns extends CommonColumns {
    public static final String TABLE_NAME = "AppJson";
    public static final String COLUMN_JSON = "JSON";

    /**
     * Stores one JSON text per row with its insert time.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists "
            + TABLE_NAME
            + " (" + COLUMN_ID + " Integer Primary Key Autoincrement , "
            + COLUMN_JSON + " text, " + COLUMN_INSERT_TIME + " varchar(50))";
}
