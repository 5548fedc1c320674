package com.lorvatec.monitor.database;

/**
 * Column names shared by every table class that extends this.
 */
public class CommonColumns {

	public static final String COLUMN_ID = "_id";

	/**
	 * Most tables store this as varchar text.
	 */
	public static final String COLUMN_INSERT_TIME = "InsertTime";
}
