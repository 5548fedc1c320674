/*
 * Parses a push payload string into a JpushExtras bean, first as an org.json object and then
 * through Gson. Malformed JSON yields null after the error is printed.
 */
package com.fenlenor.yueju.util;

import com.google.gson.Gson;
import com.fenlenor.yueju.net.beans.JpushExtras;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushJsonUtil {
	public static JpushExtras parseJson(String jsonStr){
		JpushExtras jpushMessage = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
			jpushMessage = new Gson().fromJson(jsonObject.toString(), JpushExtras.class);		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jpushMessage;	
	}
}
