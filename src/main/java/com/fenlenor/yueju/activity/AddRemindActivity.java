/*
 * Shows the share-meeting application screen and adds the current share meeting to the device
 * calendar as a one-hour event with a reminder. The meeting's theme and start time are copied from
 * ShareMeetingDetailInfoPageActivity's static detail in onCreate. initView wires the views and
 * positions the step labels through changLocation. Half a second later, checkIsRemind runs on the
 * UI thread and sets addRemindBtn by whether a matching event already exists. Pressing the button
 * runs addRemind, which parses remindTime, inserts the event and its reminder, and then disables
 * the button.
 */
package com.fenlenor.yueju.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.DensityUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class AddRemindActivity extends BaseActivity {
	private RelativeLayout diliverStep;
	private RelativeLayout signLayout;
	private RelativeLayout waitCheckRl;
	private TextView waitCheckTv;
	private int waitCheckWidth;
	private TextView applySucessTv;
	private int applySucessWidth;
	private RelativeLayout applySucessRl;
	private Button addRemindBtn;
	private String isShowStep;

	private String remindTitle = "";
	private String remindTime = "";
	private static String calanderURL = "content://com.android.calendar/calendars";
	/**
	 * Queried in checkIsRemind, which walks every event row the calendar provider returns.
	 */
	private static String calanderEventURL = "content://com.android.calendar/events";
	private static String calanderRemiderURL = "content://com.android.calendar/reminders";
	/**
	 * Filled by addRemind from remindTime; while remindYear is still empty, addRemind returns
	 * without touching the calendar.
	 */
	private String remindYear = "";
	private String remindMonth = "";
	private String remindDay = "";
	private String remindHour = "";
	private String remindMinus = "";
	private Integer setRemindYear;

	/**
	 * Created with the activity on the UI thread, so checkIsRemind runs there and may update
	 * addRemindBtn even though the message is sent from a background thread.
	 */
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_share_meeting);
		isShowStep = getIntent().getStringExtra("isShowStep");
		// When the shared detail is null, the title and time stay empty, and addRemind returns
		// early because remindTime is empty.
		if (ShareMeetingDetailInfoPageActivity.shareGatheringDetail != null) {
			remindTitle = ShareMeetingDetailInfoPageActivity.shareGatheringDetail
					.getTheme();
			remindTime = ShareMeetingDetailInfoPageActivity.shareGatheringDetail
					.getStartTime();
		}

		initView();
		// Waits 500 ms off the UI thread, then hands the calendar check back through
		// checkPermissionHandler; if the sleep is interrupted, the check is skipped and the button
		// keeps its layout text.
		new Thread() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
					checkPermissionHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}.start();

	}

	private void initView() {
		// Zero-size UNSPECIFIED specs let signLayout measure to its content, so changLocation can
		// read its measured height before the first layout pass.
		int width = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout waitCheckLayout = (RelativeLayout) findViewById(R.id.wait_check_layout);
		// The step layout is shown only when the "showStep" extra is passed in.
		if (isShowStep.equals("showStep")) {
			waitCheckLayout.setVisibility(View.VISIBLE);
		} else {
			waitCheckLayout.setVisibility(View.GONE);
		}
		diliverStep = (RelativeLayout) findViewById(R.id.diliver_step_rl);
		signLayout = (RelativeLayout) findViewById(R.id.sign_layout_1);
		signLayout.measure(width, height);
		waitCheckRl = (RelativeLayout) findViewById(R.id.wait_check_rl);
		applySucessRl = (RelativeLayout) findViewById(R.id.apply_sucess_rl);
		waitCheckTv = (TextView) findViewById(R.id.wait_check_tv);
		applySucessTv = (TextView) findViewById(R.id.apply_sucess_tv);
		addRemindBtn = (Button) findViewById(R.id.add_remind_btn);
		// Must run after signLayout.measure and the lookups above, because it reads the measured
		// height and each label's text.
		changLocation();
		addRemindBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addRemind();
			}

		});
	}

	/**
	 * Decides whether the meeting is already in the calendar by comparing event titles, with the
	 * prefix added by addRemind removed, against remindTitle, then enables or disables
	 * addRemindBtn to match.
	 */
	private void checkIsRemind() {
		// 读取已经有的日历事件
		Cursor eventCursor = getContentResolver().query(
				Uri.parse(calanderEventURL), null, null, null, null);

		String eventTitle = null;
		System.out.println("eventTitle : checkIsRemind");

		// The rows are read until one's title matches remindTitle. The first row is read without
		// checking DELETED.
		if (eventCursor.getCount() > 0) {

			eventCursor.moveToFirst();
			if (eventCursor.moveToFirst()) {
				eventTitle = eventCursor.getString(eventCursor
						.getColumnIndex(Events.TITLE));

				// The prefix is six characters long, so substring(6) leaves the bare theme, which
				// is the form addRemind wrote, for comparison with remindTitle.
				if (eventTitle != null && eventTitle.contains("参加分享会:")) {
					eventTitle = eventTitle
							.substring(6, eventTitle.length());
				}
			}
			while ((eventTitle == null || !eventTitle.equals(remindTitle))
					&& eventCursor.moveToNext()) {
				String isDeleted = eventCursor.getString(eventCursor
						.getColumnIndex(Events.DELETED));
				// For a skipped row the title is not read, so eventTitle keeps the value from the
				// previous row.
				if (TextUtils.isEmpty(isDeleted) || isDeleted.equals("1")) {
					continue;
				}
				eventTitle = eventCursor.getString(eventCursor
						.getColumnIndex(Events.TITLE));
				if (!TextUtils.isEmpty(eventTitle)) {
					if (eventTitle.contains("参加分享会:")) {
						eventTitle = eventTitle
								.substring(6, eventTitle.length());
					}
				}

			}
			if (eventTitle == null) {
				eventTitle = "";
			}

			// A match leaves the button disabled with the "added" text; any other outcome,
			// including a cursor with no rows, lets the user add it.
			if (eventTitle.equals(remindTitle)) {
				addRemindBtn.setEnabled(false);
				addRemindBtn.setText("已添加到日历");
			} else {
				addRemindBtn.setEnabled(true);
				addRemindBtn.setText("添加到日历");
			}

		} else {
			addRemindBtn.setEnabled(true);
			addRemindBtn.setText("添加到日历");
		}

	}

	protected void addRemind() {

		// remindTime is read by position: year at 0-3, month 5-6, day 8-9, hour 11-12, minute
		// 14-15. When it is shorter than 19 characters, the fields keep their earlier values,
		// which start empty, and nothing is added.
		if (!TextUtils.isEmpty(remindTime) && remindTime.length() >= 19) {
			remindYear = remindTime.substring(0, 4);
			remindMonth = remindTime.substring(5, 7);
			remindDay = remindTime.substring(8, 10);
			remindHour = remindTime.substring(11, 13);
			remindMinus = remindTime.substring(14, 16);
			// Calendar months are 0-based, so the month is lowered by one; for example, "05"
			// becomes 4, which Calendar treats as the fifth month.
			Integer setRemindMouth = Integer.valueOf(remindMonth);
			remindMonth = String.valueOf((setRemindMouth - 1));
			if (remindMonth.equals("01")) {
				setRemindYear = Integer.valueOf(remindYear);
				remindYear = String.valueOf((setRemindYear - 1));
				remindMonth = "12";
			}
		}

		if (TextUtils.isEmpty(remindYear)) {
			return;
		}

		// The first calendar row's _ID becomes the event's calendar; a query with no rows is
		// reported to the user as missing calendar permission.
		Cursor userCursor = getContentResolver().query(
				CalendarContract.Calendars.CONTENT_URI, null, null, null, null);

		if (userCursor.getCount() > 0) {
			userCursor.moveToFirst();
			String accountID = userCursor.getString(userCursor
					.getColumnIndex(BaseColumns._ID));

			ContentValues event = new ContentValues();
			event.put(Events.TITLE, "参加分享会:" + remindTitle);
			event.put(Events.CALENDAR_ID, accountID);

			Calendar mCalendar = Calendar.getInstance();

			// For example, hour "14" and minute "30" give a 14:30 start, and raising the hour by
			// one gives a 15:30 end; seconds and milliseconds keep the current clock values from
			// getInstance.
			mCalendar.set(Integer.valueOf(remindYear),
					Integer.valueOf(remindMonth), Integer.valueOf(remindDay));
			mCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(remindHour));
			mCalendar.set(Calendar.MINUTE, Integer.valueOf(remindMinus));

			long dtstart = mCalendar.getTime().getTime();

			mCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(remindHour) + 1);

			long dtend = mCalendar.getTime().getTime();
			event.put(Events.DTSTART, dtstart);// 这里的单位是毫秒
			event.put(Events.DTEND, dtend);

			event.put(Events.HAS_ALARM, 1); // 设置有闹钟提醒
			event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()); // 这个是时区，必须有，

			Uri newEvent = getContentResolver().insert(
					CalendarContract.Events.CONTENT_URI, event);

			// The provider returns the new event's URI, and its last path segment is the row id
			// that links the reminder to this event.
			long id = Long.parseLong(newEvent.getLastPathSegment());

			ContentValues values = new ContentValues();
			values.put("event_id", id);
			// The reminder fires as an alert 10 minutes before dtstart.
			values.put(Reminders.MINUTES, 10);

			values.put(Reminders.EVENT_ID, id);
			values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
			getContentResolver().insert(Reminders.CONTENT_URI, values);
			// The button is switched to the added state directly, without querying the calendar
			// again.
			addRemindBtn.setEnabled(false);
			addRemindBtn.setText("已添加到日历");

		} else {

			new AlertDialogNoTitle(this).seContent("访问日历未授权，请在系统设置中打开访问日历权限").setCancelText("我知道了").show();
		}
	}

	private void changLocation() {
		// 110.3 dp is the anchor point that both step labels are centred on, measured from the
		// left and the right edges.
		int leftMargin = DensityUtil.dip2px(this, 110.3f);
		String text = "";
		Rect bounds = new Rect();
		text = waitCheckTv.getText().toString();
		TextPaint paint = waitCheckTv.getPaint();
		paint.getTextBounds(text, 0, text.length(), bounds);
		waitCheckWidth = bounds.width();
		text = applySucessTv.getText().toString();
		TextPaint paint2 = applySucessTv.getPaint();
		paint2.getTextBounds(text, 0, text.length(), bounds);
		applySucessWidth = bounds.width();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) waitCheckRl
				.getLayoutParams();
		// Centres the label on the anchor: with an anchor of 300 px and text 80 px wide,
		// leftMargin is 260.
		layoutParams.leftMargin = leftMargin - waitCheckWidth / 2;
		waitCheckRl.setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) applySucessRl
				.getLayoutParams();
		// Mirrors the same centring from the right edge for the success label.
		params.rightMargin = leftMargin - applySucessWidth / 2;
		applySucessRl.setLayoutParams(params);

		int dip2px = DensityUtil.dip2px(this, 45.59f);
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) diliverStep
				.getLayoutParams();
		// Places the divider 45.59 dp down, plus half of signLayout's height as measured in
		// initView.
		param.topMargin = dip2px + signLayout.getMeasuredHeight() / 2;
		diliverStep.setLayoutParams(param);
	}
}
