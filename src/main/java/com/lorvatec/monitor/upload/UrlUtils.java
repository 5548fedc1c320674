/*
 * Static helpers that pull pieces out of URL strings: the last path segment, the query parameters
 * as a map, and a Base64-encoded value after "=" decoded back to text. Each public method trims
 * its input and splits on literal characters instead of using a URL parser.
 */
package com.lorvatec.monitor.upload;

import android.util.Base64;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class UrlUtils {

	public static String getLastSegment(String url) {
		url = url.trim();

		String[] arr = url.split(("[?]"));
		String path = null;

		if (url.length() > 0 && arr.length > 1 && arr[0] != null) {
			path = arr[0];
			arr = path.split(("/"));
			if (arr.length > 0 && arr[arr.length - 1] != null) {
				return arr[arr.length - 1];
			}
		}

		return null;
	}

	/**
	 * 解析Query字段.
	 * 
	 * @return key-value的Map
	 */
	public static Map<String, String> parseQuery(String url) {
		// For "a=1&b" the map is {a=1, b=""}, and in "a=1=2" the text after the second "=" is
		// dropped; any decode error discards every pair and returns an empty map.
		Map<String, String> map = new HashMap<String, String>();
		try {
			// Each name and value is decoded after splitting, so an encoded "&" or "=" stays
			// inside its value.
			String query = queryPart(url);
			if (query != null) {
				String[] nvs = query.split(("[&]"));
				for (String nv : nvs) {
					String[] _nv = nv.split(("[=]"));
					if (_nv.length > 1) {
						map.put(URLDecoder.decode(_nv[0],"utf-8"), URLDecoder.decode(_nv[1],"utf-8"));
					} else if (!_nv[0].isEmpty()) {
						map.put(URLDecoder.decode(_nv[0],"utf-8"), "");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = new HashMap<String, String>();
		}

		return map;
	}

	/**
	 * URL通过"="分割后, 解码右侧内容.
	 */
	public static String decodeBase64Value(String url) {
		// The text between the first and second "=" is Base64-decoded, turned into a string with
		// the platform charset, then URL-decoded; any exception leaves the empty string.
		String value = "";
		try {
			url = url.trim();
			String rawValue = valuePart(url);
			byte[] bytes = Base64.decode(rawValue,Base64.DEFAULT);
			String decoded = new String(bytes);
			value = URLDecoder.decode(decoded,"utf-8");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return value;
	}

	/**
	 * 获取"?"后的内容.
	 */
	private static String queryPart(String url) {
		// Returns only the text between the first and second "?", or null when nothing follows a
		// "?".
		url = url.trim();
		String[] arr = url.split(("[?]"));
		String query = null;
		if (url.length() > 1 && arr.length > 1 && arr[1] != null) {
			query = arr[1];
		}
		return query;
	}

	/**
	 * 获取"="的右侧内容.
	 */
	private static String valuePart(String url) {
		url = url.trim();
		String[] arr = url.split(("[=]"));
		String vs = null;
		if (url.length() > 1 && arr.length > 1 && arr[1] != null) {
			vs = arr[1];
		}
		return vs;
	}
}
