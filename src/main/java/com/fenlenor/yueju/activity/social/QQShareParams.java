/*
 * Plain mutable holder of four public strings: title, summary, target URL and image URL.
 */
package com.fenlenor.yueju.activity.social;

public class QQShareParams {
	public String title;

	public String summary;
	
	public String targetUrl;

	public String imageUrl;
}
