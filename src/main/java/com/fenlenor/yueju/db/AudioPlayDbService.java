/*
 * Keeps a saved playback position for each voice clip in the AudioPlayInfo table, so playback can
 * resume where it stopped. saveAudioInfo looks up the voiceId first and then updates that row or
 * inserts a new one, so repeated saves keep a single row per clip. getAudioInfoById reads the
 * position back, and deleteAudioInfoById removes it.
 */
package com.fenlenor.yueju.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlenor.yueju.sound.AudioInfo;

/**
 * 播放语音 数据库服务类
 */
public class AudioPlayDbService {
	/**
	 * Each service builds its own helper, so opening this object creates or upgrades YueJu.db
	 * through DatabaseHelper.
	 */
	private DatabaseHelper dbHelper;
	public AudioPlayDbService(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	/**
	 * Upsert keyed by voiceId: if a row exists, only its position and save time change, otherwise
	 * a row is added. For example, saving clip "a" at 3000 inserts a row, and saving it at 4500
	 * later updates that same row.
	 */
	public void saveAudioInfo(String voiceId,int audioCurrentTime){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from AudioPlayInfo where voiceId=?;";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(voiceId) });
        System.out.println("SEEK TO POSITION : " + audioCurrentTime);
        if(cursor.getCount()>0){
        	System.out.println("SEEK TO POSITION===> update audio info");
        	ContentValues cv = new ContentValues();
        	cv.put("currentPlayPos", audioCurrentTime);
        	cv.put("saveTime",System.currentTimeMillis());
        	db.update("AudioPlayInfo", cv, "voiceId = ?", new String[] {
        		voiceId
        	});
        }else{
        	System.out.println("SEEK TO POSITION===> insert audio info");
        	ContentValues cv = new ContentValues();
        	cv.put("voiceId", voiceId);
        	cv.put("currentPlayPos", audioCurrentTime);
        	cv.put("saveTime",System.currentTimeMillis());
        	db.insert("AudioPlayInfo", null, cv);
        }
        cursor.close();
	}
	/**
	 * Returns null when no row matches the voiceId; if several match, only the first row is read.
	 */
	public AudioInfo getAudioInfoById(String voiceId){
		AudioInfo audioInfo = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select * from AudioPlayInfo where voiceId=?;";
        // String.valueOf turns a null id into the text "null", so the lookup then matches only a
        // row stored under that text.
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(voiceId) });
        System.out.println("SEEK TO POSITION : SEEK COUNT : "  + cursor.getCount());
        if(cursor.getCount()!=0){
			if(cursor.moveToNext()){
				audioInfo = new AudioInfo();
				audioInfo.setVoiceId(voiceId);
				audioInfo.setCurrentPlayPos(cursor.getInt(cursor.getColumnIndex("currentPlayPos")));
				audioInfo.setSaveTime(cursor.getLong(cursor.getColumnIndex("saveTime")));
			}
        }
		cursor.close();
		return audioInfo;
	}
	
	/**
	 * 通过声音ID删除语音播放信息
	 * @param voiceId
	 */
	public void deleteAudioInfoById(String voiceId){
		// Removes every row for the voiceId, and nothing happens if none exist.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "delete from AudioPlayInfo where voiceId=?;";
		db.execSQL(sql, new Object[] { String.valueOf(voiceId) });
	}
}
