/*
 * Saves phone contacts into the PersonConnectionBean table and checks incoming contact lists
 * against what is stored for the current user. The save path filters each contact and writes the
 * whole batch in one transaction. The two lookup methods read every stored row whose owner_id is
 * the logged-in user's uid. They then remove those entries from the caller's list and return that
 * same list object. Both depend on AppContent.USER_DETIALS_INFO, and if it is null they return the
 * input unchanged.
 */
package com.fenlenor.yueju.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlenor.yueju.net.beans.PersonConnectionBean;
import com.fenlenor.yueju.util.AppContent;

import java.util.ArrayList;

public class PersonConnectionDbService {
	private DatabaseHelper dbHelper;
	public PersonConnectionDbService(Context context){
		dbHelper = new DatabaseHelper(context);
	}
	
	/**
	 * Skips contacts with a null name or mobile and any mobile whose length is not exactly 11. For
	 * example, "1380013800" has 10 characters and is dropped. Nothing checks for rows already
	 * stored, so saving the same contact twice leaves two rows.
	 */
	public void savePersonConnectionBeanList(ArrayList<PersonConnectionBean> personConnectionBeanList){
		   SQLiteDatabase db = dbHelper.getWritableDatabase(); 
		   // All inserts commit together when setTransactionSuccessful is reached before
		   // endTransaction.
		   db.beginTransaction();
		   for(PersonConnectionBean personConnectionBean : personConnectionBeanList){
			   if( personConnectionBean.getUserName()==null ||  personConnectionBean.getMobile()==null){
				   continue ;
			   }
			   if(personConnectionBean.getMobile().length()!=11){
				   continue ;
			   }
		   	   db.execSQL("insert into PersonConnectionBean values(?,?,?);", new Object[] {
					personConnectionBean.getUserName(),
					personConnectionBean.getMobile(),
					String.valueOf(personConnectionBean.getOwnerId())
		   	   });
		   }
		   db.setTransactionSuccessful() ;
		   db.endTransaction() ;
	}
	
	/**
	 * Mutates and returns the argument itself. removeAll matches with PersonConnectionBean.equals,
	 * so if the input is [A, B, C] and B equals a stored row, the result is [A, C].
	 */
	public ArrayList<PersonConnectionBean> getNotContainsList(ArrayList<PersonConnectionBean> savedOnlinePersonConnectionBeanList){
		ArrayList<PersonConnectionBean> notContainsList = new ArrayList<PersonConnectionBean>();
		if(AppContent.USER_DETIALS_INFO!=null){
			SQLiteDatabase db = dbHelper.getReadableDatabase(); 
			String sqlStr = "select * from PersonConnectionBean where owner_id=?";
		      // The uid is bound as text, and it matches owner_id values written as
		      // String.valueOf(getOwnerId()) at save time.
		      Cursor cursor = db.rawQuery(sqlStr, new String[] { String.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) });
		      PersonConnectionBean curPersonConnectionBean;
		      while(cursor.moveToNext()){
		    	  	curPersonConnectionBean = new PersonConnectionBean();
		    	  	String name = cursor.getString(cursor.getColumnIndex("name"));
		    	 	String phoneNum = cursor.getString(cursor.getColumnIndex("phone_num"));
		    	 	String personOwnerId = cursor.getString(cursor.getColumnIndex("owner_id"));
		    	 	curPersonConnectionBean.setUserName(name);
		    	 	curPersonConnectionBean.setMobile(phoneNum);
		    	 	curPersonConnectionBean.setOwnerId(personOwnerId);
		    	 	notContainsList.add(curPersonConnectionBean);
		      }
		      cursor.close();
		}
		savedOnlinePersonConnectionBeanList.removeAll(notContainsList);
		return savedOnlinePersonConnectionBeanList;
	}

	/**
	 * Does the same lookup and removal as getNotContainsList, and also prints each stored row it
	 * reads.
	 */
	public ArrayList<PersonConnectionBean> getNotContainsList2(ArrayList<PersonConnectionBean> savedOnlinePersonConnectionBeanList){
		ArrayList<PersonConnectionBean> notContainsList = new ArrayList<PersonConnectionBean>();
		if(AppContent.USER_DETIALS_INFO!=null){
			SQLiteDatabase db = dbHelper.getReadableDatabase(); 
			String sqlStr = "select * from PersonConnectionBean where owner_id=?";
		      Cursor cursor = db.rawQuery(sqlStr, new String[] { String.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) });
		      System.out.println("TTTTTTTTTT----------------------");
		      PersonConnectionBean curPersonConnectionBean;
		      while(cursor.moveToNext()){
		    	  	curPersonConnectionBean = new PersonConnectionBean();
		    	  	String name = cursor.getString(cursor.getColumnIndex("name"));
		    	 	String phoneNum = cursor.getString(cursor.getColumnIndex("phone_num"));
		    	 	String personOwnerId = cursor.getString(cursor.getColumnIndex("owner_id"));
		    	 	curPersonConnectionBean.setUserName(name);
		    	 	curPersonConnectionBean.setMobile(phoneNum);
		    	 	curPersonConnectionBean.setOwnerId(personOwnerId);
		    	 	System.out.println("TTTTBATTTT:"+curPersonConnectionBean);
		    	 	notContainsList.add(curPersonConnectionBean);
		      }
		      cursor.close();
		}
		savedOnlinePersonConnectionBeanList.removeAll(notContainsList);
		return savedOnlinePersonConnectionBeanList;
	}


}
