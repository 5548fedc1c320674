/*
 * Persists chat messages in the ChatTextBeen table, grouped by a meeting id. Messages are written
 * one at a time and read back for a single meeting. They can be deleted one by one by creation
 * time, or in bulk for every meeting except the given one.
 */
package com.fenlenor.yueju.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlenor.yueju.net.beans.ChatTextBeen;

import java.util.ArrayList;
import java.util.Date;

public class TextChatDbService {
	private DatabaseHelper dbHelper;
	public TextChatDbService(Context context){
		dbHelper = new DatabaseHelper(context);
	}
	
	/**
	 * Binds 13 values in the exact column order of the ChatTextBeen table, so reordering either
	 * side shifts fields into the wrong columns. getDate() must not be null because its time in
	 * milliseconds becomes createTime. Null text fields are stored as the text "null".
	 */
	public void saveChatTextBeen(ChatTextBeen chatBeen, String meetingId){
		System.out.println("sql === " + meetingId);
		   SQLiteDatabase db = dbHelper.getWritableDatabase(); 
		   
		   // 使用绑定参数，消息中的字符'无需转义
		   db.execSQL("insert into ChatTextBeen values(?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[] {
					String.valueOf(meetingId),
					String.valueOf(chatBeen.getChatImage()),
					String.valueOf(chatBeen.getName()),
					chatBeen.getDate().getTime(),
					chatBeen.getType(),
					String.valueOf(chatBeen.getMsgTag()),
					chatBeen.getErrorCode(),
					String.valueOf(chatBeen.getVoip()),
					String.valueOf(chatBeen.getChatMessage()),
					String.valueOf(chatBeen.getRemoteUrl()),
					String.valueOf(chatBeen.getThumbnailUrl()),
					String.valueOf(chatBeen.getUserId()),
					String.valueOf(chatBeen.getUserHeadUrl())
		   });
	}
	
	
	/**
	 * Deletes by timestamp alone, so messages from any meeting that share the same createTime in
	 * milliseconds are all removed.
	 */
	public void deleteChatRecord(long createTime){
		SQLiteDatabase db = dbHelper.getWritableDatabase(); 
		   String sql = "delete from ChatTextBeen where createTime=" +createTime;
		db.execSQL(sql);
	}
	
	/**
	 * Returns an empty list when the meeting has no rows. Rows come back in the order SQLite
	 * returns them, since there is no ORDER BY, and meeting_id is not copied into the beans.
	 */
	public ArrayList<ChatTextBeen> getChatByMeetingId(String meetingId){
		ArrayList<ChatTextBeen> chatTextBeenList = new ArrayList<ChatTextBeen>();
		   SQLiteDatabase db = dbHelper.getReadableDatabase(); 
		      String sqlStr = "select * from ChatTextBeen where meeting_id=?";
		      System.out.println(sqlStr);
		      Cursor cursor = db.rawQuery(sqlStr, new String[] { String.valueOf(meetingId) });
		      ChatTextBeen chatBeen ;
		      while(cursor.moveToNext()){
		    	  chatBeen = new ChatTextBeen();
		    	  System.out.println("========Column=========");
		    	  for(int i = 0; i < cursor.getColumnNames().length; i++){
		    		  System.out.println(cursor.getColumnNames()[i]);
		    	  }
		    	  System.out.println("========Column=========");
			    	 chatBeen.setChatImage(cursor.getString(cursor.getColumnIndex("chatImage")));
			    	 chatBeen.setName(cursor.getString(cursor.getColumnIndex("name")));
			    	 // createTime holds milliseconds since the epoch, as written by
			    	 // saveChatTextBeen, and becomes the bean's Date again here.
			    	 chatBeen.setDate(new Date(cursor.getLong(cursor.getColumnIndex("createTime"))));
			    	 chatBeen.setType(cursor.getInt(cursor.getColumnIndex("type")));
			    	 chatBeen.setMsgTag(cursor.getString(cursor.getColumnIndex("msgTag")));
			    	 chatBeen.setErrorCode(cursor.getInt(cursor.getColumnIndex("errorCode")));
			    	 chatBeen.setVoip(cursor.getString(cursor.getColumnIndex("voip")));
			    	 chatBeen.setChatMessage(cursor.getString(cursor.getColumnIndex("chatMessage")));
			    	 chatBeen.setRemoteUrl(cursor.getString(cursor.getColumnIndex("remoteUrl")));
			    	 chatBeen.setThumbnailUrl(cursor.getString(cursor.getColumnIndex("thumbnailUrl")));
			    	 chatBeen.setUserId(cursor.getLong(cursor.getColumnIndex("userId")));
			    	 chatBeen.setUserHeadUrl(cursor.getString(cursor.getColumnIndex("userHeadUrl")));
			    	 
			    	 chatTextBeenList.add(chatBeen);
		      }
		      cursor.close();
		 return chatTextBeenList;
	}
	/**
	 * Keeps only the given meeting's messages. Because of SQL's NULL rules, rows with a NULL
	 * meeting_id do not match <> and are left in place, but saveChatTextBeen never writes NULL
	 * there.
	 */
	public void deleteChatWhereNotMeetingId(String meetingId){
		SQLiteDatabase db = dbHelper.getWritableDatabase(); 
		   String sql = "delete from ChatTextBeen where meeting_id<>?";
		db.execSQL(sql, new Object[] { String.valueOf(meetingId) });
	}
	
}
