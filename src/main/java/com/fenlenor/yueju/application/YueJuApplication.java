package com.fenlenor.yueju.application;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.meetingcontentview.VoipUserAndYueJuUser;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.Province;
import com.fenlenor.yueju.views.AudioPlayButtonView;
import com.fenlenor.yueju.views.MyRotateImageView;
import java.util.HashMap;
import java.util.List;

public class YueJuApplication extends Application implements Thread.UncaughtExceptionHandler {

	public static String CHANNEL_STR = "and-guanwang";

	private WindowManager.LayoutParams windowManagerParams;
	// 跟踪应用程序的前后台状态使用的变量
	private static int appCount = 0;
	// 定义一个全局播放语音的变量
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	// 定义标记播放第几个的标记变量
	public static int currentPlayPosition = 0;
	public static ImageView closeExpandBtn;
	public static RelativeLayout voiceExpandLayout;
	public static AudioPlayButtonView audioPlayBtn;
	private static long startTime = 0;
	private static long endTime = 0;
	private static boolean isTouch = false;
	public static RelativeLayout voiceSuspensionLayout;
	public static MyRotateImageView voiceCircleBgIv;
	public static RelativeLayout voiceCircleBorderLayout;
	public static TextView voiceSuspensionTitleTv;
	public static TextView voiceSuspensionTimeTv;
	public static String videoId = null;
	public static String videoUrl = null;
	private Gson gson;
	private static YueJuApplication instance;
	public static int lastX = 0;
	public static int lastY = 0;
	public static int startY = 0;
	public static int curY = 0;
	public static int preY = 0;
	private int left;
	private int right;
	private int top;
	private int bottom;
	private SurfaceView svFloatWindowView;
	private int btnHeight;
	private View floatWindowView;
	private int floatViewLastX;
	private int floatViewLastY;
	private int folatViewStartX;
	private int folatViewStartY;
	public static Handler pageHandler;
	private static Index400PageActivity index400PageActivity;
	public static View voiceSuspensionBottomView;
	public static RelativeLayout.LayoutParams voiceSuspensionBottomViewParams;
	public static int voiceSuspensionBottomViewMinHeight;
	public static int voiceSuspensionBottomViewMaxHeight;
	public static boolean isShowKeyBoard = false;

	// 调整声音悬浮窗底部视图的高度：0 按偏移量移动并限制在最小与最大高度之间，1 恢复到最小高度
	public static Handler voiceSuspensionMoveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				// msg.obj must be an Integer offset in pixels; a null or other type makes the
				// unboxing cast throw.
				int moveY = (Integer) msg.obj;
				// While the keyboard is shown, move messages are ignored so the bottom view keeps
				// its height.
				if (!isShowKeyBoard) {
					// The new height is the current one plus the offset, clamped to the min..max
					// range. For example, with min 100, max 400 and height 380, an offset of 50
					// gives 400 and an offset of -300 gives 100.
					int curHeight = voiceSuspensionBottomViewParams.height + moveY;
					if (curHeight < voiceSuspensionBottomViewMinHeight) {
						curHeight = voiceSuspensionBottomViewMinHeight;
					} else if (curHeight > voiceSuspensionBottomViewMaxHeight) {
						curHeight = voiceSuspensionBottomViewMaxHeight;
					}
					voiceSuspensionBottomViewParams.height = curHeight;
					// The params object and the view must both be assigned before any message
					// arrives, or this throws a NullPointerException.
					voiceSuspensionBottomView.setLayoutParams(voiceSuspensionBottomViewParams);
				}
				break;
			}
			// Resetting to the minimum ignores the keyboard flag and any pending offset.
			case 1: {
				int curHeight1 = voiceSuspensionBottomViewMinHeight;
				voiceSuspensionBottomViewParams.height = curHeight1;
				voiceSuspensionBottomView.setLayoutParams(voiceSuspensionBottomViewParams);
				break;
			}
			default:
				break;
			}
		}
	};

	private String senderUserId;
	private List<Province> list;
	private io.rong.imlib.model.Message message;
	private io.rong.imlib.model.Message groupMessage;
	private ImageView pbSending;
	private YueJuHttpClient httpClient;
	private YueJuHttpClient groupHttpClient;
	private static final String TAG = "JPush";

	// 融联云初始化成功与失败的标记
	public static final int VOICE_RONG_LIAN_YUN_LOGIN_SUCESS = 7000;
	public static final int VOICE_RONG_LIAN_YUN_LOGIN_FAILED = 7002;
	// 融联云其它账号登录标记
	public static final int VOICE_RONG_LIAN_YUN_OTHER_ACCOUNT_LOGIN = 7001;
	// 融联云电话接通TAG
	public static final int VOICE_RONG_LIAN_YUN_CALL_ANSWERED = 7010;
	public static final int VOICE_RONG_LIAN_YUN_CALL_FAILED = 7011;
	// 融联云网络异常
	public static final int VOICE_RONG_LIAN_YUN_NET_WORK_ERR = 7100;
	// finish语音界面的标记
	public static final int VOICE_RONG_LIAN_YUN_FINISH_PAGE = 7101;
	// 接收到IM消息的通知
	public static final int IM_GET_A_MESSAGE = 8001;
	// 融联云第一次登录OR登出成功的标记
	public static boolean RONG_LIAN_YUN_LOGOUT_RLT = true;
	// 融联云第一次登录的标记
	public static boolean IS_FIRST_TIME_LOGIN = true;
	// 是否第一次进行拨打与接听
	public static boolean IS_FIRST_TIME_MAKE_CALL = true;

	private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

	private static VoipUserAndYueJuUser vyUser = null;
	public static HashMap<String, String> cityHashMap = null;
	public static String ROOM_ID = null;
	/**
	 * This counter is static and process-wide. It is not reset by anything shown here.
	 */
	public static int RECEIVE_MESSAGE_COUNT = 0;

}
