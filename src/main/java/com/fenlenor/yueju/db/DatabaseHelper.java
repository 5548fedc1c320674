/*
 * Opens YueJu.db at version 8 and defines its four tables: chat messages, conversations, phone
 * contacts and audio play positions. On an upgrade it drops the chat, conversation and audio
 * tables and rebuilds them, so their rows are lost. PersonConnectionBean is not dropped, and the
 * IF NOT EXISTS in onCreate leaves it unchanged.
 */
package com.fenlenor.yueju.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String name = "YueJu.db"; //数据库名称
	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade on existing installs the next time
	 * the database is opened.
	 */
	private static final int version = 8; //数据库版本

	public DatabaseHelper(Context context) {

		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("CREATE TABLE!!!!!!!!!!");
		db.execSQL("CREATE TABLE IF NOT EXISTS ChatTextBeen (meeting_id varchar(100), chatImage varchar(100), name varchar(100), createTime long, type INTEGER, msgTag varchar(100), errorCode INTEGER, voip varchar(100), chatMessage TEXT, remoteUrl varchar(100), thumbnailUrl varchar(100), userId long,userHeadUrl varchar(100))");
		db.execSQL("CREATE TABLE IF NOT EXISTS ConversationListBean (conversationId varchar(100),name varchar(100), headUrl varchar(100), status varchar(100))");
		db.execSQL("CREATE TABLE IF NOT EXISTS PersonConnectionBean (name varchar(100), phone_num varchar(20), owner_id varchar(20))");
		db.execSQL("CREATE TABLE IF NOT EXISTS AudioPlayInfo(voiceId varchar(100), currentPlayPos int, saveTime long)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "drop table if exists ChatTextBeen";
		db.execSQL(sql);
		String sql1 = "drop table if exists ConversationListBean";
		db.execSQL(sql1);
		String sql2 = "drop table if exists AudioPlayInfo";
		db.execSQL(sql2);
		// Recreates the dropped tables. The IF NOT EXISTS clauses keep it from failing on the
		// table that survives.
		onCreate(db);
		System.out.println("DROP TABLE!!!!!!!!!!!!!");
	}

}
