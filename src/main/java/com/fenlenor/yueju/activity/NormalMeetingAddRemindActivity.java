/*
 * Offers to add the meeting shown in MeetingDetailInfoPageActivity to the device calendar. Its
 * theme and start time are read from that class's static gatheringDetail. onCreate lays out the
 * step labels. After a 500 ms background sleep it posts to checkPermissionHandler, which runs
 * checkIsRemind on the UI thread. checkIsRemind scans calendar events for a title equal to the
 * theme and sets the button state. addRemind cuts the start time at fixed offsets and inserts a
 * one-hour event into the first calendar, with a 10-minute alert reminder. If no calendar rows are
 * returned, it shows a permission dialog instead.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.CalendarContract.Reminders;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class NormalMeetingAddRemindActivity extends BaseActivity {

	/**
	 * The calendars URI picks the account id for new events. The events URI is used both to insert
	 * events and to scan existing ones.
	 */
	private static String calanderURL = "content://com.android.calendar/calendars";
	private static String calanderEventURL = "content://com.android.calendar/events";
	private static String calanderRemiderURL = "content://com.android.calendar/reminders";
	private String remindTitle;
	private Button addRemindBtn;
	private String remindTime;
	/**
	 * initView calls equals on this, so the intent must carry "isShowStep"; only "showStep" shows
	 * the wait-check layout.
	 */
	private String isShowStep;
	private RelativeLayout waitCheckRl;
	private RelativeLayout applySucessRl;
	private TextView waitCheckTv;
	private TextView applySucessTv;
	private int waitCheckWidth;
	private int applySucessWidth;
	private RelativeLayout signLayout;
	private RelativeLayout diliverStep;
	
	/**
	 * String pieces of remindTime filled by addRemind; remindMonth holds the already zero-based
	 * month when it reaches Calendar.set.
	 */
	private String  remindYear="";
	private String  remindMonth="";
	private String  remindDay="";
	private String  remindHour="";
	private String  remindMinus="";
	private Integer setRemindYear;
	private ArrayList<String> remindTitleList=new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_normal_add_remind);
		isShowStep = getIntent().getStringExtra("isShowStep");
		// When gatheringDetail is null, title and time stay null, and addRemind then returns at
		// its length check without touching the calendar.
		if (MeetingDetailInfoPageActivity.gatheringDetail!=null) {
			remindTitle =MeetingDetailInfoPageActivity.gatheringDetail.getTheme();
			remindTime =MeetingDetailInfoPageActivity.gatheringDetail.getStartTime();
		}
		
		initView();
		// The sleep happens on a worker thread so the UI is not blocked. The calendar query then
		// runs through the handler on the UI thread, where it may update the button. An interrupt
		// skips the check.
		new Thread() {
			public void run() {
				try {
					sleep(500);
					checkPermissionHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	private void initView() {
		// Zero-size UNSPECIFIED specs let signLayout report its natural height before layout;
		// changLocation reads it through getMeasuredHeight.
		int width = View.MeasureSpec.makeMeasureSpec(0,
		        View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0,
		        View.MeasureSpec.UNSPECIFIED);
		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout waitCheckLayout=(RelativeLayout) findViewById(R.id.wait_check_layout);
		if (isShowStep.equals("showStep")) {
			waitCheckLayout.setVisibility(View.VISIBLE);
		}else {
			waitCheckLayout.setVisibility(View.GONE);
		}
		diliverStep = (RelativeLayout) findViewById(R.id.diliver_step_rl);
		signLayout = (RelativeLayout) findViewById(R.id.sign_layout_1);
		signLayout.measure(width,height);
		waitCheckRl = (RelativeLayout) findViewById(R.id.wait_check_rl);
		applySucessRl = (RelativeLayout) findViewById(R.id.apply_sucess_rl);
		waitCheckTv = (TextView) findViewById(R.id.wait_check_tv);
		applySucessTv = (TextView) findViewById(R.id.apply_sucess_tv);
		addRemindBtn = (Button) findViewById(R.id.add_remind_btn);
		// Must follow the measure call and the findViewById lookups above, since it reads
		// signLayout's measured height and the label views.
		changLocation();
		addRemindBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addRemind();
			}
		});
	}
	@SuppressWarnings("deprecation")
	protected void addRemind() {
		// Expects at least 19 characters shaped like yyyy-MM-dd HH:mm:ss. Only the offsets matter:
		// year at 0–4, month at 5–7, day at 8–10, hour at 11–13 and minute at 14–16; the
		// separators are never read.
		if (!TextUtils.isEmpty(remindTime)&&remindTime.length()>=19) {
			remindYear=remindTime.substring(0, 4);
			remindMonth= remindTime.substring(5, 7);
			remindDay=remindTime.substring(8, 10);
			remindHour=remindTime.substring(11, 13);
			remindMinus=remindTime.substring(14, 16);
			// Calendar months start at 0, so a month of "03" is stored as "2" before it is passed
			// to Calendar.set.
			remindMonth =String.valueOf(Integer.valueOf(remindMonth)-1);
			if (remindMonth.equals("01")) {
				setRemindYear=Integer.valueOf(remindYear);
				remindYear=String.valueOf(setRemindYear-1);
				remindMonth="12";
			}
		} else {
			return;
		}
		Cursor userCursor = getContentResolver().query(
				Uri.parse(calanderURL), null, null, null, null);
		// The first row returned by the calendars provider supplies the calendar_id for the new
		// event.
		if (userCursor.getCount() > 0) {
			userCursor.moveToFirst();
			String calId = userCursor.getString(userCursor
					.getColumnIndex(BaseColumns._ID));
			ContentValues event = new ContentValues();
			event.put("title", "参加私董会:"+remindTitle);
			// 插入提醒所对应的账户id
			event.put("calendar_id", calId);
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.set(Integer.valueOf(remindYear), Integer.valueOf(remindMonth), Integer.valueOf(remindDay));
			mCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(remindHour));
			mCalendar.set(Calendar.MINUTE, Integer.valueOf(remindMinus));
			long start = mCalendar.getTime().getTime();
			// Calendar is lenient by default, so hour 23 plus 1 rolls to 00 of the next day; the
			// event always lasts one hour.
			mCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(remindHour)+1);
			long end = mCalendar.getTime().getTime();
			event.put("dtstart", start);
			event.put("dtend", end);
			event.put("hasAlarm", 1); // 设置有闹钟提醒
			TimeZone tz = TimeZone.getDefault(); // 获取默认时区
			event.put("eventTimezone", tz.getID()); // 时区
			// 添加事件
			Uri newEvent = getContentResolver().insert(
					Uri.parse(calanderEventURL), event);
			// 事件提醒的设定
			long id = Long.parseLong(newEvent.getLastPathSegment());
			ContentValues values = new ContentValues();
			values.put(Reminders.EVENT_ID, id);
			// 提前10分钟有提醒
			values.put(Reminders.MINUTES, 10);
			values.put(Reminders.EVENT_ID, id);
			values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
			getContentResolver().insert(Reminders.CONTENT_URI,
					values);
			// Matches the state checkIsRemind shows once this title is found, so the same event is
			// not inserted twice from this screen.
			addRemindBtn.setEnabled(false);
			addRemindBtn.setText("已添加到日历");
		} else {
			final AlertDialogNoTitle dialog = new AlertDialogNoTitle(
					NormalMeetingAddRemindActivity.this);
			dialog.seContent(
					"访问日历未授权，请在系统设置中打开访问日历权限").setCancelText("我知道了").show();

		}

	}
	/**
	 * Starts from the first event's title and walks forward while the title does not equal
	 * remindTitle. Rows whose "deleted" value is empty or "1" are passed over and keep the
	 * previous title. The loop stops on a match or at the last row, and the title it holds then
	 * decides the button text.
	 */
	private void checkIsRemind() {
		Cursor eventCursor = getContentResolver().query(
				Uri.parse(calanderEventURL), null, null, null, null);
		if (eventCursor.getCount()>0) {
			eventCursor.moveToFirst();
			String eventTitle=null;
			if (eventCursor.moveToFirst()) {
				eventTitle = eventCursor.getString(eventCursor
						.getColumnIndex("title"));
				// Drops the six-character "参加私董会:" prefix written by addRemind, so "参加私董会:X"
				// compares as "X".
				if (eventTitle.contains("参加私董会:")) {
					eventTitle = eventTitle.substring(6,
							eventTitle.length());
				}
			}
			while ((eventTitle == null || !eventTitle.equals(remindTitle)) && eventCursor.moveToNext()) {
				String isdeleted = eventCursor.getString(eventCursor
						.getColumnIndex("deleted"));
				if (!TextUtils.isEmpty(isdeleted)&&!isdeleted.equals("1")) {
					eventTitle = eventCursor.getString(eventCursor
							.getColumnIndex("title"));
					if (!TextUtils.isEmpty(eventTitle) && eventTitle.contains("参加私董会:")) {
						eventTitle = eventTitle.substring(6,
								eventTitle.length());
					}
				}
			}
			// Guards the equals call below when no title was read.
			if (eventTitle==null) {
				eventTitle="";
			}
			if (eventTitle.equals(remindTitle)) {
				addRemindBtn.setEnabled(false);
				addRemindBtn.setText("已添加到日历");
			}else {
				addRemindBtn.setEnabled(true);
				addRemindBtn.setText("添加到日历");
			}
		} else {
			addRemindBtn.setEnabled(true);
			addRemindBtn.setText("添加到日历");
		}
	}

	/**
	 * Only message 0, sent by the delayed thread in onCreate, triggers the calendar check.
	 */
	@SuppressLint("HandlerLeak")
	private Handler checkPermissionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				checkIsRemind();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 根据提示文字长度改变提示图片位置
	 */
	private void changLocation() {
		// Centres each step label on a point 48.44dp in from its edge. If dip2px returns 97 and
		// the label is 60px wide, leftMargin becomes 97 − 30 = 67.
		int divierMargin = DensityUtil.dip2px(NormalMeetingAddRemindActivity.this, 48.44f);
		Rect bounds = new Rect();
		String text = waitCheckTv.getText().toString();
		TextPaint paint = waitCheckTv.getPaint();
		paint.getTextBounds(text, 0, text.length(), bounds);
		waitCheckWidth = bounds.width();
		String appleSuWord = applySucessTv.getText().toString();
		TextPaint appleTv = applySucessTv.getPaint();
		// The same Rect is reused; getTextBounds overwrites it, so waitCheckWidth must be read
		// before this call.
		appleTv.getTextBounds(appleSuWord, 0, appleSuWord.length(), bounds);
		applySucessWidth = bounds.width();
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) waitCheckRl
				.getLayoutParams();
		layoutParams.leftMargin = divierMargin - waitCheckWidth / 2;
		waitCheckRl.setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams params = (LayoutParams) applySucessRl
				.getLayoutParams();
		// Mirrors the left label's rule, measured from the right edge.
		params.rightMargin = divierMargin - applySucessWidth / 2;
		applySucessRl.setLayoutParams(params);
		int diviSionHeight = DensityUtil.dip2px(NormalMeetingAddRemindActivity.this, 45.59f);
		RelativeLayout.LayoutParams param = (LayoutParams) diliverStep
				.getLayoutParams();
		// Places the divider 45.59dp plus half of signLayout's height from the top; this uses the
		// measurement taken in initView.
		param.topMargin = diviSionHeight + signLayout.getMeasuredHeight() / 2;
		diliverStep.setLayoutParams(param);
	}
}
