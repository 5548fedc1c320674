/*
 * Stores and looks up conversation rows in the ConversationListBean table, keyed by the
 * conversation target id. saveConverSationBeen always appends a row and never checks for one
 * already there. getConverSationByTargtId returns the first stored row for that id, or null.
 */
package com.fenlenor.yueju.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlenor.yueju.net.beans.ConverSationBeen;

public class ConversationDbService {
	private DatabaseHelper dbHelper;
	public ConversationDbService(Context context){
		dbHelper = new DatabaseHelper(context);
	}
	
	public void saveConverSationBeen(ConverSationBeen converSationBeen, String targetId){
		   SQLiteDatabase db = dbHelper.getWritableDatabase(); 
		   
		   // Values bind by position to conversationId, name, headUrl and status in table order.
		   // String.valueOf turns any null field into the text "null", which is what the getter
		   // later reads back.
		   db.execSQL("insert into ConversationListBean values(?,?,?,?);", new Object[] {
				   String.valueOf(targetId),
				   String.valueOf(converSationBeen.getConversationUserName()),
				   String.valueOf(converSationBeen.getConversationUserHeadUrl()),
				   String.valueOf(converSationBeen.getConversationStatus())
		   });
	}
	
	/**
	 * The returned bean has name, head URL and status filled, but the conversation id is not set
	 * on it.
	 */
	public ConverSationBeen getConverSationByTargtId(String targetId){
		ConverSationBeen converSationBeen = null;
		   SQLiteDatabase db = dbHelper.getReadableDatabase(); 
		   String sqlStr = "select * from ConversationListBean where conversationId=?";
			      System.out.println(sqlStr);
			      Cursor cursor = db.rawQuery(sqlStr, new String[] { String.valueOf(targetId) });
			     if(cursor!=null){
			    	 if(cursor.moveToNext()){
			    		 converSationBeen = new ConverSationBeen();
							converSationBeen.setConversationUserName(cursor.getString(cursor.getColumnIndex("name")));
							converSationBeen.setConversationUserHeadUrl(cursor.getString(cursor.getColumnIndex("headUrl")));
							converSationBeen.setConversationStatus(cursor.getString(cursor.getColumnIndex("status")));
							// The database is closed only on the found path; when nothing
							// matches it stays open.
							db.close();
						}
			    	 cursor.close();
			     }
			      
		return converSationBeen;
			   
	}
	

}
