package com.lorvatec.monitor.util;

import android.content.Context;

import com.lorvatec.monitor.upload.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the start time of a page and the name and end time from its end event in one shared map.
 */
public final class PageEventTracker {
	// 用于读取自定义页面时的数据类型
	private String eventType = "";
	private Map<String, String> eventParams = new HashMap<String, String>();

	private static final String PAGE_START_TAG = "EGPageStart";
	private static final String PAGE_END_TAG = "EGPageEnd";
	// 比如：click事件
	private static final String EVENT_TAG = "EGEvent";
	private static final String PAGE_NAME_KEY = "pageName";

	Map<String, Object> trackParams = new HashMap<String, Object>();

	private Context context;
	private static PageEventTracker sInstance;

	private PageEventTracker(Context context) {
		this.context = context;
	}

	/**
	 * Lazy singleton without locking; the first caller's context is kept.
	 */
	private static PageEventTracker getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PageEventTracker(context);
		}
		return sInstance;
	}

	/**
	 * Calls with no query parameters are ignored, whatever their type.
	 */
	private void handleEvent(String uri) {
		eventType = UrlUtils.getLastSegment(uri);
		eventParams = UrlUtils.parseQuery(uri);

		if (!eventParams.isEmpty()) {
			// 页面开始
			if (PAGE_START_TAG.equals(eventType)) {
				// Times are stored as strings of epoch milliseconds.
				trackParams.put("PST", "" + System.currentTimeMillis());
			} else if (PAGE_END_TAG.equals(eventType)) {
				// 页面结束
				trackParams.put("PN", eventParams.get(PAGE_NAME_KEY));
				trackParams.put("CT", "");
				trackParams.put("PET", "" + System.currentTimeMillis());
			}
		}

	}
}
