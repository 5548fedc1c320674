/*
 * Fills static fields with device-wide values when init is called: the device ID, screen size in
 * pixels and dp, a scale ratio against a 750x1334 design, the status bar height, banner layout
 * sizes, resolved colors and the app version. init is the entry point: it stores the display
 * metrics first, then calls initOthers, initIntColors, getVersion and initIndexPageBanner, and
 * creates the two download folders. The size helpers work only from the stored metrics. getVersion
 * compares the version name saved in shared data with the installed one to set isFistInstall, then
 * saves the current name.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenlenor.yueju.R;

import java.io.File;
import java.util.HashMap;

public class AppParams {

	/**
	 * Set to true by getVersion when the saved version name differs from the current one; nothing
	 * here sets it back to false.
	 */
	public static boolean isFistInstall = false;

	public static String curAppVersion = "";

	public static int curAppVersionCode;

	public static int SCREEN_WIDTH = 0;

	public static int SCREEN_HEIGHT = 0;

	public static int SCREEN_HEIGHT_NO_STATUS_BAR = 0;

	// 状态栏高度
	public static int STATUS_BAR_HEIGHT = 0;

	public static float SCREEN_WIDTH_DP = 0f;

	public static float SCREEN_HEIGHT_DP = 0f;

	public static float SCREEN_DENSITY = 0f;

	public static float SCREEN_HORIZONTAL_RATIO;

	public static float SCREEN_VERTICAL_RATIO;

	public static final int MSG_TYPE_COUNT = 10;
	
	public static int SCREEN_CENTER_X;

	public static int SCREEN_CENTER_Y;
	
//	UI适配相关数据 start
	
	/**
	 * 图片原始像素宽
	 */
	public static final int IMG_SOURCE_SCREEN_WIDTH = 750;
	/**
	 * 图片原始像素高
	 */
	public static final int IMG_SOURCE_SCREEN_HEIGHT = 1334;

	/**
	 * 宽度比
	 */
	public static float IMG_SOURCE_SCREEN_HORI_RATIO = 0f;
	/**
	 * 高度比
	 */
	public static float IMG_SOURCE_SCREEN_VERTI_RATIO = 0f;
	/**
	 * 图片按照宽高比中较大的
	 */
	public static float IMG_SOURCE_SCREEN_RATIO = 0f;
	
	
	/**
	 * 应用首页banner图片高度
	 */
	public static int INDEX_PAGE_TITLE_PIC_HEIGHT;
	
	public static final int BASE_SCREEN_WIDTH = 1080;
	
	public static final int BASE_SCREEN_HEIGHT = 1920;
	
	
	
	public static final float BASE_4_7_INCH_WIDTH_DP = 360;
	
	public static final float BASE_4_7_INCH_HEIGHT_DP = 640;
	
	public static final float BASE_MEETING_TAG_TEXT_SIZE = 13;
//	UI适配相关数据 end
	
	
	
//	图片下载地址 start
	
	public static final String YUE_JU_DOWN_LOAD_IMG_PATH = "/sdcard/yueju";
	
	public static final String YUE_JU_DOWN_LOAD_ZHIBO_PATH = "/sdcard/yueju/zhibo";
	
//	图片下载地址 end

	public static final float ONE_DAY_MSEC = 86400000f;
	
//	标签文字大小
	public static float INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP;
	
	
	/**
	 * 每个会议界面，用户头像尺寸
	 */
	public static final int USER_PHOTO_LENGTH = 200;
	
	/**
	 * 定义分割线颜色
	 */
	public static int COLOR_YELLOW_LINE;
	
//	颜色值定义 start 
	/**
	 * 半透明色
	 */
	public static int COLOR_BLACK_SHADE;

	/**
	 * 蓝色1
	 */
	public static int COLOR_TEXT_BLUE_1;
	/**
	 * 半透明文字颜色 1
	 */
	public static int COLOR_TEXT_ALPHA_BLUE_1;
	
	/**
	 * 半透明白色
	 */
	public static int COLOR_TEXT_ALPHA_WHITE;

	/**
	 * 定义蓝色文字颜色2
	 */
	public static int COLOR_TEXT_BLUE_2;
	
	/**
	 * 定义蓝色文字颜色3
	 */
	public static int COLOR_TEXT_BLUE_3;
	
	/**
	 * 定义我的界面用户基本信息背景颜色
	 */
	public static int COLOR_TEXT_BLACK_4;
	
	
	/**
	 * 黑色文字颜色
	 */
	public static int COLOR_TEXT_BLACK;

	/**
	 * 定义轻黑色文字颜色
	 */
	public static int COLOR_TEXT_BLACK_3;

	public static int COLOR_TEXT_GRAY_2;
	
	/**
	 * 浅灰色字
	 */
	public static int COLOR_TEXT_LIGHT_GRAY;

	/**
	 * 灰色文字颜色
	 */
	public static int COLOR_TEXT_GRAY;
	
	/**
	 * 黄色文字颜色
	 */
	public static int COLOR_TEXT_YELLOW;

	/**
	 * 灰色文字颜色
	 */
	public static int COLOR_TIP_TEXT_GRAY;

	/**
	 * 红色文字颜色 说明 价格
	 */
	public static int COLOR_TIP_TEXT_RED;

	/**
	 * 暗灰色文字颜色
	 */
	public static int COLOR_TEXT_NEXT_UNABLE;

	/**
	 * 暗灰色文字颜色
	 */
	public static int COLOR_TEXT_GRAY_22;
	
	/**
	 * 暗灰色文字颜色
	 */
	public static int COLOR_TEXT_GRAY_32;
	
	/**
	 * 暗灰色文字颜色
	 */
	public static int COLOR_TEXT_GRAY_34;
	
	
	
	
	
	
	/**
	 * 白色文字颜色
	 */
	public static int YXX_COLOR_WHITE;

	/**
	 * 蓝色文字颜色
	 */
	public static int YXX_COLOR_TEXT_BLUE_1;

	/**
	 * 深蓝色文字颜色
	 */
	public static int YXX_COLOR_TEXT_BLUE_2;

	/**
	 * 浅蓝色文字颜色
	 */
	public static int YXX_COLOR_TEXT_BLUE_3;

	/**
	 * 灰色文字颜色
	 */
	public static int YXX_COLOR_TEXT_GRAY;
	
//	颜色值定义 end

	public static String INDEX_PAGE_BANNER_TEXT_COLOR;
	
	
	
	
	
	
	
	
	public static int SHARE_MEETING_IN_BANNER_USER_NAME_LEFT_MARGIN;
	public static int SHARE_MEETING_IN_BANNER_USER_NAME_TOP_MARGIN;
	public static int SHARE_MEETING_IN_BANNER_USER_NAME_TEXT_SIZE;
	
	public static int SHARE_MEETING_IN_BANNER_USER_POSITION_LEFT_MARGIN;
	public static int SHARE_MEETING_IN_BANNER_USER_POSITION_TOP_MARGIN;
	public static int SHARE_MEETING_IN_BANNER_USER_POSITION_TEXT_SIZE;
	
	
	
	public static int SHARE_MEETING_IN_BANNER_TITLE_LEFT_MARGIN;
	public static int SHARE_MEETING_IN_BANNER_TITLE_RIGHT_MARGIN;
	
	public static int SHARE_MEETING_IN_BANNER_TITLE_TOP_MARGIN;
	
	public static int SHARE_MEETING_IN_BANNER_TITLE_TEXT_SIZE;

	public static String MEETING_SERVER_IP_ADDRESS = "192.168.7.45";

	/**
	 * Filled in init from TelephonyManager.getDeviceId, which on Android needs the phone-state
	 * permission.
	 */
	public static String IMEI;

	/**
	 * 音频传输上传端口
	 */
	public static final int MEETING_AUDIO_SERVER_UP_PORT = 20086;

	/**
	 * 音频传输下载端口
	 */
	public static final int MEETING_AUDIO_SERVER_DOWN_PORT = 20087;

	/**
	 * Reads the device ID and display metrics, then derives everything else from them. The helper
	 * calls below depend on SCREEN_WIDTH and SCREEN_WIDTH_DP, so they must stay after the metrics
	 * are stored. Until init runs, the size fields keep their zero defaults.
	 */
	public static void init(WindowManager windowManager, Context context) {
		
		TelephonyManager TelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		IMEI = TelephonyMgr.getDeviceId();

		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels;
		SCREEN_DENSITY = dm.density;

		SCREEN_WIDTH_DP = DensityUtil.px2dip(context, SCREEN_WIDTH);
		
		System.out.println("SCREEN_WIDTH_DP : " + SCREEN_WIDTH_DP);
		
		SCREEN_HEIGHT_DP = DensityUtil.px2dip(context, SCREEN_HEIGHT);

		System.out.println("SCREEN WIDTH:" + SCREEN_WIDTH);

		System.out.println("SCREEN HEIGHT:" + SCREEN_HEIGHT);

		System.out.println("DENSITY:" + SCREEN_DENSITY);

		System.out.println("SCREEN WIDTH DP : " + SCREEN_WIDTH_DP);

		System.out.println("SCREEN HEIGHT DP : " + SCREEN_HEIGHT_DP);
		
		// Integer halves: an odd width such as 1081 gives a center of 540.
		SCREEN_CENTER_X = SCREEN_WIDTH / 2;
		SCREEN_CENTER_Y = SCREEN_HEIGHT / 2;
		
		// The float cast keeps the ratio fractional, where 1080 / 750 in int math would be 1. For
		// a 1080x1920 screen the two ratios are 1.44 and about 1.439.
		IMG_SOURCE_SCREEN_HORI_RATIO = SCREEN_WIDTH
				/ (float) IMG_SOURCE_SCREEN_WIDTH;
		IMG_SOURCE_SCREEN_VERTI_RATIO = SCREEN_HEIGHT
				/ (float) IMG_SOURCE_SCREEN_HEIGHT;

		// Keeping the larger ratio means a 750x1334 design scaled by it reaches at least the
		// screen size both ways: with 1.44, 750 becomes 1080 and 1334 becomes about 1921, which
		// covers 1920.
		if (IMG_SOURCE_SCREEN_HORI_RATIO > IMG_SOURCE_SCREEN_VERTI_RATIO) {
			IMG_SOURCE_SCREEN_RATIO = IMG_SOURCE_SCREEN_HORI_RATIO;
		} else {
			IMG_SOURCE_SCREEN_RATIO = IMG_SOURCE_SCREEN_VERTI_RATIO;
		}

		// getStatusBarHeight returns 0 when the resource is absent; the height without the status
		// bar then equals the full height.
		STATUS_BAR_HEIGHT = getStatusBarHeight(context);
		SCREEN_HEIGHT_NO_STATUS_BAR = SCREEN_HEIGHT - STATUS_BAR_HEIGHT;

		initOthers();

		initIntColors(context);

		getVersion(context);

		// mkdirs also creates any missing parent folder, and each folder is created only when it
		// does not exist yet.
		File folder = new File(YUE_JU_DOWN_LOAD_IMG_PATH);

		if (!folder.exists()) {
			folder.mkdirs();
		}

		File folderZhiBo = new File(YUE_JU_DOWN_LOAD_ZHIBO_PATH);

		if (!folderZhiBo.exists()) {
			folderZhiBo.mkdirs();
		}
		
		initIndexPageBanner();
	}

	/**
	 * Looks up the platform dimension named status_bar_height in the android package.
	 * getIdentifier gives 0 when no such resource exists, so the result then stays 0 instead of
	 * throwing.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources()
					.getDimensionPixelSize(resourceId);
		}
		return result;
	}
/**
 * 
 * @param context
 * 获取当前版本号与本地版本号相比较 得到是否更新操作
 */
	public static void getVersion(Context context) {
		// Every step sits inside one try, so any exception is printed and swallowed, and the steps
		// after the failing one, including saving the version, are skipped.
		try {

			String oldVersion = SharedUtil.getShareData(context, "cur_version");

			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);

			curAppVersion = info.versionName;
			
			curAppVersionCode = info.versionCode;

			// Any change of versionName, whether a first install, an upgrade or a downgrade, sets
			// the flag; equal names leave it as it was.
			if (!oldVersion.equals(curAppVersion)) {
				isFistInstall = true;
			}

			// Saving the current name makes the next launch compare against it, so the flag is
			// raised only once per change.
			HashMap<String, String> saveMap = new HashMap<String, String>();

			saveMap.put("cur_version", curAppVersion);

			SharedUtil.saveSharedData(context, saveMap);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Scales the tag text size by screen width against a 360 dp reference and then by 0.9. A 360
	 * dp screen gives 13 * 1 * 0.9 = 11.7, and a 411 dp screen gives about 13.4. SCREEN_WIDTH_DP
	 * must be set first, or the result is 0.
	 */
	public static void initOthers() {
		float densityRatio = SCREEN_WIDTH_DP / BASE_4_7_INCH_WIDTH_DP;
		INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP = BASE_MEETING_TAG_TEXT_SIZE
				* densityRatio * 0.9f;
	}
	
	/**
	 * Every banner size is a fraction of the screen width or of the banner height, truncated by
	 * the int casts. For a width of 1080 px: height 288, title left margin 322, right margin 97,
	 * top margin 64, title text 46, user name top margin 5, name and position text 34, position
	 * left margin 14.
	 */
	public static void initIndexPageBanner() {
		// Multiplying before dividing keeps precision: a width of 1000 gives 4000 / 15 = 266,
		// where dividing first would give 66 * 4 = 264.
		INDEX_PAGE_TITLE_PIC_HEIGHT = (SCREEN_WIDTH * 4 )/ 15;
		
		SHARE_MEETING_IN_BANNER_TITLE_LEFT_MARGIN = 
				(int)(SCREEN_WIDTH * 0.2987);
		SHARE_MEETING_IN_BANNER_TITLE_RIGHT_MARGIN = 
				(int)(SCREEN_WIDTH * 0.0907);
		// The top margins use the banner height computed above, so that line must come first.
		SHARE_MEETING_IN_BANNER_TITLE_TOP_MARGIN = 
				(int)(INDEX_PAGE_TITLE_PIC_HEIGHT * 0.225);
		
		SHARE_MEETING_IN_BANNER_TITLE_TEXT_SIZE = 
				(int)(SCREEN_WIDTH * 0.0427);
		
		
		
		System.out.println("HAS INDEX MEETING : " + SHARE_MEETING_IN_BANNER_TITLE_LEFT_MARGIN);
		
		System.out.println("HAS INDEX MEETING : " + SHARE_MEETING_IN_BANNER_TITLE_TOP_MARGIN);
		
		System.out.println("HAS INDEX MEETING : " + SHARE_MEETING_IN_BANNER_TITLE_TEXT_SIZE);
		
		// The user name lines up with the left edge of the title.
		SHARE_MEETING_IN_BANNER_USER_NAME_LEFT_MARGIN = SHARE_MEETING_IN_BANNER_TITLE_LEFT_MARGIN;
		SHARE_MEETING_IN_BANNER_USER_NAME_TOP_MARGIN = 
				(int)(INDEX_PAGE_TITLE_PIC_HEIGHT * 0.02);
		SHARE_MEETING_IN_BANNER_USER_NAME_TEXT_SIZE = 
				(int)(SCREEN_WIDTH * 0.032);
		
		
		SHARE_MEETING_IN_BANNER_USER_POSITION_LEFT_MARGIN =
				(int)(SCREEN_WIDTH * 0.0134);
		SHARE_MEETING_IN_BANNER_USER_POSITION_TOP_MARGIN = 
				(int)(INDEX_PAGE_TITLE_PIC_HEIGHT * 0.02);
		SHARE_MEETING_IN_BANNER_USER_POSITION_TEXT_SIZE = 
				(int)(SCREEN_WIDTH * 0.032);

	}

	/**
	 * Resolves color resources once into int fields so drawing code can read them directly.
	 * Several field names do not match their resource names; for example COLOR_TEXT_GRAY_2 holds
	 * more_choose_category_text_bg_color, so check the resource id before reusing a field.
	 */
	public static void initIntColors(Context context) {
		YXX_COLOR_WHITE = context.getResources().getColor(R.color.yxx_white);
		YXX_COLOR_TEXT_BLUE_1 = context.getResources().getColor(
				R.color.yxx_text_blue_1);
		YXX_COLOR_TEXT_BLUE_2 = context.getResources().getColor(
				R.color.yxx_text_blue_2);
		YXX_COLOR_TEXT_BLUE_3 = context.getResources().getColor(
				R.color.yxx_text_blue_3);

		YXX_COLOR_TEXT_GRAY = context.getResources().getColor(
				R.color.yxx_text_gray);
		
		COLOR_TEXT_BLACK = context.getResources().getColor(
				R.color.text_black);
		
		COLOR_TEXT_BLACK_3 = context.getResources().getColor(
				R.color.text_black_3);
		
		COLOR_TEXT_GRAY_2 = context.getResources().getColor(
				R.color.more_choose_category_text_bg_color);
		
		COLOR_TEXT_LIGHT_GRAY = context.getResources().getColor(
				R.color.text_light_gray);
		
		COLOR_TEXT_GRAY = context.getResources().getColor(
				R.color.text_gray);
		
		COLOR_TEXT_YELLOW = context.getResources().getColor(
				R.color.yellow);
		
		COLOR_YELLOW_LINE = context.getResources().getColor(
				R.color.index_page_meeting_classify_divider_line_color);
		
		COLOR_BLACK_SHADE = context.getResources().getColor(
				R.color.black_shade);
		
		COLOR_TEXT_BLUE_1 = context.getResources().getColor(
				R.color.text_blue_1);
		
		COLOR_TEXT_ALPHA_BLUE_1 = context.getResources().getColor(
				R.color.text_alpha_blue);
		
		COLOR_TEXT_BLUE_2 = context.getResources().getColor(
				R.color.meeting_list_blue_tag);
		
		COLOR_TEXT_BLUE_3 = context.getResources().getColor(
				R.color.blue_btn_2);
		
		COLOR_TEXT_BLACK_4 = context.getResources().getColor(
				R.color.text_black_4);
		
		COLOR_TEXT_ALPHA_WHITE = context.getResources().getColor(
				R.color.text_alpha_white);
		
		COLOR_TIP_TEXT_GRAY = context.getResources().getColor(
				R.color.text_gray_23);
		
		COLOR_TIP_TEXT_RED = context.getResources().getColor(
				R.color.text_red);
		
		COLOR_TEXT_NEXT_UNABLE = context.getResources().getColor(
				R.color.text_next_unenable);
		
		COLOR_TEXT_GRAY_22 = context.getResources().getColor(
				R.color.text_gray_22);
		
		COLOR_TEXT_GRAY_32 = context.getResources().getColor(
				R.color.text_gray_32);
		
		COLOR_TEXT_GRAY_34 = context.getResources().getColor(
				R.color.text_gray_34);
		
	}
}
