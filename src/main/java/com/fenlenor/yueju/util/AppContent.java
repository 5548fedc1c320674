/*
 * Holds process-wide static state: server and asset URL prefixes, storage names, session beans,
 * database services and two decoded bitmaps. initYueJuParams sets the server host, prefixes and
 * storage names, and hands an HTTPS base URL built from the host to both HTTP client classes.
 * init(Context) then creates the database helper, builds the three database services, fills the
 * image prefix map and decodes the star bitmaps. The map copies the prefixes at the moment init
 * runs, so initYueJuParams must be called before init. getImageUrlHeader later uses that map to
 * turn relative image paths into full URLs.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.db.AudioPlayDbService;
import com.fenlenor.yueju.db.ConversationDbService;
import com.fenlenor.yueju.db.DatabaseHelper;
import com.fenlenor.yueju.db.TextChatDbService;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.AnswerMasterDetailBean;
import com.fenlenor.yueju.net.beans.AppVersionInfoBean;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.JoinVoiceMeetingResponseBean;
import com.fenlenor.yueju.net.beans.TradeBeen;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;

import java.util.HashMap;

public class AppContent {

	public static ImageLoader IMAGE_LOADER;

	public static final String YUE_JU_BANNER_DEFAULT_IMG_URL = "app/yueju-default-banner.png";

	public static final String TEMP_FILE_PATH_AHEAD = "/sdcard/yueju/temp/";

	public static final String GENSEE_FILE_PATH = "/sdcard/gensee/log";

	public static final String GENSEE_ZIP_FILE_PATH = "/sdcard/gensee/";

	// 微信AppID
	public static String WX_APP_ID;
	
	// App服务器连接IP
	public static String YUE_JU_HTTP_SERVER_IP;
	// 公众号作业 看视频 发语音 发图片IP
	public static String MEETING_HTTP_SEND_COMMAND_SERVER_IP;

	// 第三方付款
	public static String SELLER;
	
	// 语音图片等公共空间
	public static String YUE_JU_IMAGE_URL_TITLE;
	public static String YUE_JU_TITLE_PIC_TITLE;

	// 图片云存储的BUCKET 名字
	public static String YUE_JU_IMAGE_UPLOAD_BUCKET_NAME;

	/**
	 * Given a value both here and in initYueJuParams, so it can be read even before that method
	 * runs.
	 */
	public static String YUE_JU_VOICE_FILE_UPLOAD_BUCKET_NAME = "yueju-zhizhao2";

	// 语音文件上传路径
	public static String YUE_JU_VOICE_FIEL_PATH = "app_voice/";

	public static String YUE_JU_TIME_TYPE;

	public static JoinVoiceMeetingResponseBean JOIN_VOICE_MEETING_RESPONSE_BEAN;

	public static AnswerMasterDetailBean ANSWER_MASTER_DETAIL_BEAN;

	public static FieldBeen FIELD_BEEN;

	public static TradeBeen TRADE_BEEN;

	public static UserInfo LOGIN_USER_INFO;

	public static AppVersionInfoBean VERSION_INFO;

	public static UserBaseInfo USER_BASE_INFO;

	public static UserInfo400ResponseBean USER_DETIALS_INFO;

	public static String SAVE_USER_TOKEN;

	public static String unLoginUserHeadUrl;

	public static String unLoginUserName;

	public static String RSA_PRIVATE;

	public static String PARTNER;

	public static String MEETING_DETAIL_SHARE_URL = "";

	public static int TEMP_FILE_COUNTER = 0;

	public static String SHORT_MESSAGE_PUSH_JUMP_CODE;

	public static String SHORT_MESSAGE_PUSH_JUMP_PARAMS;

	public static DatabaseHelper dbHelper;

	public static ConversationDbService conversationDbService;

	public static TextChatDbService dbService;

	public static AudioPlayDbService audioPlayDbService;

	public static String TEMP_FILE_PATH = "";

	public static String YUE_JU_DEFAULT_USER_NAME = "尚未填写姓名";

	/**
	 * Maps an image type key to the URL prefix that getImageUrlHeader puts before relative paths;
	 * init fills the keys "test" and "default".
	 */
	public static HashMap<String, String> IMAGE_HEADER_TYPE_MAP = new HashMap<String, String>();

	public static Bitmap yellowStarBit;

	public static Bitmap blueStarBit;

	/**
	 * Sets the host, asset prefixes and storage names, then builds the base URL of both HTTP
	 * clients from the host, so the host must be assigned before those two lines read it.
	 */
	public static void initYueJuParams() {

		WX_APP_ID = "YOUR_WX_APP_ID";
		
		// 目前公众号作业 看视频 发语音 发图片IP和App登录IP相同
		MEETING_HTTP_SEND_COMMAND_SERVER_IP = "api.sample-service.example";
		
		// App服务器连接IP
		YUE_JU_HTTP_SERVER_IP = "api.sample-service.example";

		YUE_JU_IMAGE_URL_TITLE = "http://image-assets.example/";

		// 默认的图片url
		YUE_JU_TITLE_PIC_TITLE = "http://default-assets.example/";

		// 图片云存储的BUCKET 名字
		YUE_JU_IMAGE_UPLOAD_BUCKET_NAME = "yueju-imgs";

		// 音频云存储的BUCKET 名字
		YUE_JU_VOICE_FILE_UPLOAD_BUCKET_NAME = "yueju-zhizhao2";

		// 语音文件上传路径
		YUE_JU_VOICE_FIEL_PATH = "app_voice/";

		YUE_JU_TIME_TYPE = "FORMAL";

		YueJuHttpClient.BASE_URL = "https://" + YUE_JU_HTTP_SERVER_IP;

		YueJuHttpClient2.BASE_URL = "https://" + YUE_JU_HTTP_SERVER_IP;
	}

	/**
	 * Each call creates a new helper, new services and new bitmaps, and overwrites the two map
	 * entries, so a repeated call still leaves exactly two keys in the map.
	 */
	public static void init(Context context) {
		dbHelper = new DatabaseHelper(context);
		dbHelper.getWritableDatabase();
		unLoginUserHeadUrl = "https://default-assets.example/wap/default_head.png";
		unLoginUserName = "临时用户";
		dbService = new TextChatDbService(context);

		conversationDbService = new ConversationDbService(context);

		audioPlayDbService = new AudioPlayDbService(context);

		IMAGE_HEADER_TYPE_MAP.put("test", AppContent.YUE_JU_IMAGE_URL_TITLE);
		IMAGE_HEADER_TYPE_MAP.put("default", AppContent.YUE_JU_TITLE_PIC_TITLE);

		initAppBitmap(context);
	}

	/**
	 * Decodes both star drawables once into shared bitmaps; init calls it last, and it can be
	 * called again with another context to decode them again.
	 */
	public static void initAppBitmap(Context context) {
		yellowStarBit = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.product_list_yellow_star);
		blueStarBit = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.product_list_blue_star);
	}

	public static String getImageUrlHeader(String type, String originImgUrl) {
		if (null != originImgUrl) {
			if (!originImgUrl.contains("http://")
					&& !originImgUrl.contains("https://")) {
				originImgUrl = IMAGE_HEADER_TYPE_MAP.get(type) + originImgUrl;
			}
		} else {
			originImgUrl = "";
		}
		return originImgUrl;
	}

}
