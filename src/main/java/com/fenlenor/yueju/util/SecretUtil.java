/*
 * Computes a request signature. The URI, device token, app version and the non-null getter values
 * of an object's fields go into a key-sorted map. They are joined as key=value pairs behind a _k=
 * prefix holding the signing key, and the MD5 hex of that text is returned.
 */
package com.fenlenor.yueju.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;

public class SecretUtil {
	
	//签名用的密钥
	public static final String SECRET_KEY = "YOUR_SECRET_KEY";

	public static String getMD5(String info) {
		String encryMon="";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(info.getBytes("UTF-8"));
			byte[] encryption = md5.digest();
			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < encryption.length; i++) {
				// Masking with 0xff maps a negative byte to 0-255, and single hex digits get a
				// leading zero: 0x0a becomes "0a" and -1 becomes "ff", so a successful result is
				// always 32 characters.
				if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
					strBuf.append("0").append(
							Integer.toHexString(0xff & encryption[i]));
				} else {
					strBuf.append(Integer.toHexString(0xff & encryption[i]));
				}
			}
			return strBuf.toString();
		} catch (NoSuchAlgorithmException e) {
			
		} catch (UnsupportedEncodingException e) {
			
		}
		// Reached only when the digest or the encoding is unavailable; the caller then gets an
		// empty string.
		return encryMon;
	}

	public static String getSecretSign(Object hashmap, String uriStr) throws Exception{

		// TreeMap sorts keys in String order, so the joined text does not depend on field order;
		// object fields named uri, deviceToken or appVersion overwrite these entries.
		TreeMap<String, String> dataMap = new TreeMap<String, String>();
		dataMap.put("uri",uriStr);
		dataMap.put("deviceToken",AppParams.IMEI);
		dataMap.put("appVersion",AppParams.curAppVersion);

		String sourceStr = "";

		sourceStr+="_k="+SECRET_KEY;

		if (hashmap!=null)
		getObjectKVString(dataMap,hashmap);

		Iterator<String> itr = dataMap.keySet().iterator();
		while (itr.hasNext()) {
				Object key = itr.next();
				String keyVal = dataMap.get(key);

				// No separator follows the key prefix, e.g.
				// _k=<key>appVersion=1&deviceToken=d&uri=/a, and null values are written as empty.
				// The map always holds at least three entries, so a trailing & is always there to
				// cut.
				sourceStr += key + "=" + (keyVal == null?"":keyVal)+ "&";
		}

		//去除最后一个&
		sourceStr = sourceStr.substring(0,sourceStr.length()-1);


		return getMD5(StringUtils.chomp(sourceStr));
	}



	public static void getObjectKVString(TreeMap<String, String> dataMap, Object hashmap) throws Exception{

		// Only fields declared on the runtime class are read, not inherited ones. Each needs a
		// public no-argument getter named get plus the field name with its first letter
		// upper-cased; otherwise getMethod throws, and the exception propagates out of
		// getSecretSign.
		Field[] field = hashmap.getClass().getDeclaredFields();
		for (Field field1: field){
			String fieldName = field1.getName();
			String methodName = "get"+fieldName.substring(0,1).toUpperCase() + fieldName.substring(1);

			System.out.println("method.invoke = " + methodName);
			System.out.println("method.invoke = " + hashmap.getClass().getName());
			System.out.println("method.invoke = " + (hashmap.getClass().getMethod(methodName)==null));
			Method method = hashmap.getClass().getMethod(methodName);
			System.out.println("method.invoke = "+ method.getName());
			System.out.println("method.invoke = "+(method.invoke(hashmap) == null));
			Object objVal = method.invoke(hashmap);

			// Null and Map values are left out; a List is rewritten through its toString as a JSON
			// array, e.g. [1, 2] becomes [1,2], and a String[] {a, b} becomes ["a","b"].
			if (objVal!=null&&!(objVal instanceof Map)){

				String fieldVal = "";

				if (objVal instanceof List){
					fieldVal = objVal.toString();
					fieldVal =new JSONArray(fieldVal).toString();
				}else if (objVal instanceof String[]){
					String[] objStr = ((String[])objVal);
					ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(objStr));
					fieldVal = new JSONArray(arrayList).toString();
				}else {
					fieldVal = objVal.toString();
				}
				System.out.println("FILED VAL:"+fieldVal);
				String fieldVal1 = new String(fieldVal.getBytes(),"UTF-8");;
				dataMap.put(fieldName,fieldVal1);
			}
		}
	}

}
