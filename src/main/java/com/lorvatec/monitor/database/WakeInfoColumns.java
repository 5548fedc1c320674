package com.lorvatec.monitor.database;

/**
 * Column names are used as they stand in the schema.
 */
public final class WakeInfoColumns extends CommonColumns {
	public static final String TABLE_NAME = "WakeInfo";
	public static final String COLUMN_HUID = "HUID";
	public static final String COLUMN_WF = "WF";
	public static final String COLUMN_WT = "WT";
	public static final String COLUMN_SESSION_ID = "SessionID";

	/**
	 * WT and SessionID are char(13), sized for millisecond timestamp strings; InsertTime is
	 * required.
	 */
	public static final String CREATE_TABLE_SQL = "create table if not exists "
			+ TABLE_NAME
			+ " (" + COLUMN_ID + " Integer Primary Key Autoincrement , "
			+ COLUMN_HUID + " varchar(100) , "
			+ COLUMN_WF + " varchar(2) , "
			+ COLUMN_WT + " char(13) , "
			+ COLUMN_SESSION_ID + " char(13) ,"
			+ COLUMN_INSERT_TIME + " varchar(50) not null)";
}
