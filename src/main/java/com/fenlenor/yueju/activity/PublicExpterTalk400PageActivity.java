/*
 * Lets the user invite the person named in the launching intent to a talk. The user picks a start
 * day, a quarter-hour start time and a duration in bottom popups, types a description, and sends
 * it to the server. Three picker layouts are inflated into one shared popup container. The row
 * click handlers show one of them, record the field being edited in curSelectedTimeStatus and
 * curPopView, and slide the popup up over a shade view. Each confirm handler writes its choice
 * into a TextView and calls chaeckSubmitButton, and submit reads those TextViews back to build the
 * request. The list of start days is built once at setup, measured from the clock at that moment
 * plus ten minutes.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.CreateExpertMeetingResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.CreateExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发布会谈
 */
public class PublicExpterTalk400PageActivity extends BaseActivity {

	/**
	 * Milliseconds in 24 hours: 1000*60*60*24 = 86,400,000, which fits in int before it widens to
	 * long. It is the step between listed start days and the unit for the booking window bounds.
	 */
	public static final long MS_OF_DAY = 1000 * 60 * 60 * 24;

	private TextView tvSubmit;
	private EditText shareMeetingEt;
	private Button shareMeetingSubmitBtn;

	/**
	 * Epoch millis of the start, built by the time choicer's confirm handler in meeting_start
	 * mode; it stays 0 if that text fails to parse.
	 */
	private long createMeetingDateLongVal;

	private long meetingDuringTimeLongVal;

	private TextView duringTimeTv;
	private RelativeLayout duringTimeLayout;
	private RelativeLayout openTimeLayout;
	private View shadeView;
	private RelativeLayout dateAndTimePickerLayout;
	private RelativeLayout timePickerLayout;
	private DatePicker.OnDateChangedListener dateChangeListener;
	private TextView startMeetingTimeTv;
	private TextView startMeetingTimeTv2;
	private TextView meetingDuringTimeTv;
	private RelativeLayout startMeetingDateChoicer;
	private NumberPicker startMeetingDateNumPicker;
	/**
	 * Labels and epoch values of the start-day picker share indices. Slot 0 is the prompt with
	 * value -1; slots 1 to 7 are consecutive midnights, filled by getDateNumArr.
	 */
	private String[] startMeetingDateNumPickerUnit;
	private long[] startMeetingDateNumPickerVal = new long[8];
	private RelativeLayout startMeetingTimeChoicer;
	private NumberPicker startMeetingTimeNumPicker;
	private RelativeLayout startMeetingTimeNumPickerLayout;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday is index 0.
	 */
	public static String[] WEEK_SELECTION_ARR = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * Displayed values of the start-time picker, as HH:mm strings; getTimeNumArr rebuilds them
	 * each time a start day is confirmed.
	 */
	private String[] startMeetingTimeNumPickerUnit;

	private NumberPicker startMeetingTimeHourPicker;
	private NumberPicker startMeetingTimeMinPicker;
	private NumberPicker duringMeetingTimeMinPicker;

	private DatePicker startMeetingDatePicker;
	/**
	 * -1 means not chosen. Time1 holds the chosen day's midnight in epoch millis; Time2 holds the
	 * chosen HH:mm as milliseconds since midnight.
	 */
	private long selectedStartMeetingTime1 = -1;
	private long selectedStartMeetingTime2 = -1;
	/**
	 * Index equals hour, so a picker index can be used directly as the hour.
	 */
	private String[] startMeetingTimeHourUnit = { "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
			"11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
	/**
	 * Quarter-hour labels; index k stands for 15*k minutes.
	 */
	private String[] startMeetingTimeMinUnit = { "00", "15", "30", "45" };
	/**
	 * Hour and minute last accepted by the hour and minute pickers. They feed the isDate* range
	 * checks and the time choicer's confirm handler.
	 */
	private int startMeetingHourIntVal;
	private int startMeetingMinIntVal;
	/**
	 * The default label matches minUnit[1], the duration picker's starting index. Submit drops the
	 * last two characters of the shown label and reads the rest as hours.
	 */
	private String time = "1小时";
	private String[] minUnit = { "0.5小时", "1小时", "1.5小时", "2小时" };

	private RelativeLayout timeChoicerLayout;
	private RelativeLayout datePickerLayout;
	private RelativeLayout rl;
	/**
	 * curPopView is the popup that the shade and cancel buttons slide down. curSelectedTimeStatus
	 * tells the time choicer's confirm which field to write, meeting_start or meeting_during.
	 */
	private View curPopView;
	private String curSelectedTimeStatus = "";

	/** 开局日期选择弹窗收起后，弹出开局时间选择器 */
	private Handler finishSelectStartMeetingDateHandler = new Handler() {
		// Handed to AnimUtils.startBottomPopAnimDownWithHandler when a start day is confirmed.
		// This chains the day choice straight into reopening the popup with the start-time
		// choicer, using the same steps as the start-time row.
		@Override
		public void handleMessage(Message msg) {
			// Acts only once the popup is GONE; if it is still visible the message does nothing.
			if (datePickerLayout.getVisibility() == View.GONE) {
				if (selectedStartMeetingTime1 != -1) {
					timeChoicerLayout.setVisibility(View.GONE);
					startMeetingDateChoicer.setVisibility(View.GONE);
					SoftKeyBoardUtil.hideKeyBoard(PublicExpterTalk400PageActivity.this);
					curSelectedTimeStatus = "meeting_start";
					curPopView = datePickerLayout;
					startMeetingTimeChoicer.setVisibility(View.VISIBLE);
					AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
				} else {
					// With no day stored, it shows the choose-a-date-first dialog instead of
					// opening the time list, which depends on the day.
					new AlertDialogNoTitle(PublicExpterTalk400PageActivity.this).seContent("请先选择日期").setCancelText("我知道了")
							.show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

						public void click() {
						}
					});
				}
			}
		}
	};
	/**
	 * Set only by chaeckSubmitButton; the submit click does nothing while it is false.
	 */
	private boolean canSubmit = false;
	/**
	 * Kept so the same launching intent is returned with RESULT_OK after a successful create.
	 */
	private Intent intent;
	private String userName;
	/**
	 * Must hold a decimal number, because submit parses it with Long.valueOf, which throws on null
	 * or non-numeric text.
	 */
	private String userId;
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_400_public_expter_talk);
		intent = getIntent();
		userName = intent.getStringExtra("userName");
		userId = intent.getStringExtra("userId");
		// Both views are set up before the user can tap anything. initView's row listeners rely on
		// datePickerLayout and the choicers, which initPopViews creates.
		initView();
		initPopViews();
		// Sends an analytics event for opening this page through the inherited httpClient.
		YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
		requestBean.setClickId(102);
		requestBean.setSourceId(10);
		httpClient.sendRepairAnalysis(requestBean);
	}

	private void initView() {
		tvSubmit = (TextView) findViewById(R.id.tv_submit);
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		// Back closes the page without setting a result.
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PublicExpterTalk400PageActivity.this.finish();
			}
		});
		shareMeetingEt = (EditText) findViewById(R.id.share_meeting_theme_et);
		shareMeetingSubmitBtn = (Button) findViewById(R.id.submit_share_meeting_btn);

		tvSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignored until chaeckSubmitButton has seen all three fields filled in.
				if (canSubmit) {
					// A separate analytics event is sent before the create request.
					YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
					requestBean.setClickId(46);
					requestBean.setSourceId(10);
					httpClient.sendSubmitAnalysis(requestBean);
					
					CreateExpertMeetingRequestBean createExpertMeetingRequestBean = new CreateExpertMeetingRequestBean();
					// Duration labels end in a two-character unit, so cutting the last two
					// characters leaves the hours. For example, 1.5小时 becomes 1.5, and 1.5*60*60 =
					// 5400 seconds.
					String duration = meetingDuringTimeTv.getText().toString()
							.substring(0, meetingDuringTimeTv.getText().toString().length() - 2);
					float durationTime = Float.valueOf(duration);
					Long time = (long) (durationTime * 60 * 60);
					createExpertMeetingRequestBean.setDuration(time);
					// Throws NumberFormatException if the userId extra is not numeric.
					createExpertMeetingRequestBean.setExpertUserId(Long.valueOf(userId));
					createExpertMeetingRequestBean.setGatheringDesc(shareMeetingEt.getText().toString().trim());
					// Start time is sent as yyyy-MM-dd HH:mm:00: the date text set by the
					// start-day confirm, a space, the HH:mm text from the start-time picker, then
					// fixed zero seconds.
					createExpertMeetingRequestBean
							.setStartTime(startMeetingTimeTv.getText().toString() + " " + startMeetingTimeTv2.getText().toString() + ":00");
					// The JSON is built only for printing; the bean itself is what goes to
					// createExpertMeeting.
					Gson gson = new Gson();
					String json = gson.toJson(createExpertMeetingRequestBean);
					System.out.println("jsonjson " + json);

					// The reply arrives asynchronously, through responseCreateExpertMeeting or
					// responseMeta.
					httpClient.createExpertMeeting(createExpertMeetingRequestBean);

				}
			}
		});

		TextView chatName = (TextView) findViewById(R.id.share_meeting_sign_title_tv);
		// If the userName extra is missing, string concatenation shows the word null in the title.
		chatName.setText("您正在邀请" + userName + "进行会谈");
		startMeetingTimeTv = (TextView) findViewById(R.id.input_meeting_start_time_tv);
		startMeetingTimeTv2 = (TextView) findViewById(R.id.input_meeting_start_time_tv_2);
		meetingDuringTimeTv = (TextView) findViewById(R.id.input_meeting_during_time_tv);

		// Start-day row. Like the other rows, it opens the shared popup only while the popup is
		// GONE, so tapping during an open popup does nothing.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.input_meeting_start_time_layout);
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (datePickerLayout.getVisibility() == View.GONE) {
					timeChoicerLayout.setVisibility(View.GONE);
					startMeetingTimeChoicer.setVisibility(View.GONE);
					SoftKeyBoardUtil.hideKeyBoard(PublicExpterTalk400PageActivity.this);
					curSelectedTimeStatus = "meeting_start";
					curPopView = datePickerLayout;
					// Of the three choicers in the popup, only the day choicer is left visible.
					startMeetingDateChoicer.setVisibility(View.VISIBLE);
					System.out.println("startMeetingDateChoicer " + startMeetingDateChoicer.getChildCount());
					AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
				}
			}
		});

		// Start-time row. It needs a confirmed day first, because the time list depends on whether
		// that day is the first listed one.
		RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.input_meeting_start_time_layout_2);
		rl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (datePickerLayout.getVisibility() == View.GONE) {
					if (selectedStartMeetingTime1 != -1) {
						timeChoicerLayout.setVisibility(View.GONE);
						startMeetingDateChoicer.setVisibility(View.GONE);
						SoftKeyBoardUtil.hideKeyBoard(PublicExpterTalk400PageActivity.this);
						curSelectedTimeStatus = "meeting_start";
						curPopView = datePickerLayout;
						startMeetingTimeChoicer.setVisibility(View.VISIBLE);
						AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
					} else {
						new AlertDialogNoTitle(PublicExpterTalk400PageActivity.this).seContent("请先选择日期")
								.setCancelText("我知道了").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

									public void click() {
									}
								});
					}
				}
			}
		});

		// Duration row. It shows the time choicer and its inner time_picker_layout;
		// dateAndTimePickerLayout stays as dismissPopInnerLayout last left it.
		RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.input_meeting_during_time_layout);
		rl2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (datePickerLayout.getVisibility() == View.GONE) {
					startMeetingDateChoicer.setVisibility(View.GONE);
					startMeetingTimeChoicer.setVisibility(View.GONE);
					SoftKeyBoardUtil.hideKeyBoard(PublicExpterTalk400PageActivity.this);
					curSelectedTimeStatus = "meeting_during";
					curPopView = datePickerLayout;
					timeChoicerLayout.setVisibility(View.VISIBLE);
					timePickerLayout.setVisibility(View.VISIBLE);
					AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
				}
			}
		});
	}

	/**
	 * Runs the base handling first. For request code 198 with meta state 402, it tells the user
	 * that one side already has a meeting in that slot. The dialog's button only closes it, so the
	 * page stays open for another choice.
	 */
	@Override
	public void responseMeta(int state_code, Meta meta) {
		super.responseMeta(state_code, meta);
		if (state_code == 198) {
			if (meta.getState() == 402) {
				// 所选时间段已有别的局，弹框告诉用户
				new AlertDialogNoTitle(this).seContent("您或对方在该时间段已有别的局，请选择其他时间").setCancelText("我知道了").show()
						.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

							public void click() {
							}
						});
			}

		}
	}

	/**
	 * On success it shows a toast, returns RESULT_OK with the launching intent, and closes the
	 * page.
	 */
	@Override
	public void responseCreateExpertMeeting(CreateExpertMeetingResponseBean contentBeanList) {
		super.responseCreateExpertMeeting(contentBeanList);
		ToastUtil.show(this, "发布成功！您可在消息/会谈列表页查看");
		setResult(RESULT_OK, intent);
		finish();
	}

	/** 初始化弹出窗口里的布局 */
	private void initPopViews() {
		// Tapping the shade slides down whichever popup is open; curPopView is null until a row
		// has opened one.
		shadeView = findViewById(R.id.shade_view);
		shadeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (curPopView != null) {
					AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
					dismissPopInnerLayout();
				}
			}
		});

		datePickerLayout = (RelativeLayout) findViewById(R.id.date_picker_layout);
		// A registered click listener makes the popup clickable, so taps on its empty area stop
		// here instead of reaching views behind it.
		datePickerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		//初始化开局日期选择器布局
		startMeetingDateChoicer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.start_meeting_date_choicer,
				null);
		// All three choicers share this one container; the row handlers switch their visibility
		// instead of inflating them on each use.
		datePickerLayout.addView(startMeetingDateChoicer);

		//初始化开局时间选择器布局
		startMeetingTimeChoicer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.start_meeting_time_choicer,
				null);
		datePickerLayout.addView(startMeetingTimeChoicer);

		//初始化时间选择器布局
		timeChoicerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_choicer, null);
		datePickerLayout.addView(timeChoicerLayout);
		// Inner sections of time_choicer that dismissPopInnerLayout hides on every close.
		dateAndTimePickerLayout = (RelativeLayout) timeChoicerLayout.findViewById(R.id.date_and_time_picker_layout);
		timePickerLayout = (RelativeLayout) timeChoicerLayout.findViewById(R.id.time_picker_layout);

		TextView tv = (TextView) timeChoicerLayout.findViewById(R.id.date_picker_cancel_tv_btn);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (datePickerLayout.getVisibility() == View.VISIBLE) {
					AnimUtils.startBottomPopAnimDown(datePickerLayout, shadeView);
					dismissPopInnerLayout();
				}
			}
		});

		// Confirm button of the time choicer; it acts only while the popup is visible and branches
		// on curSelectedTimeStatus.
		TextView tv1 = (TextView) timeChoicerLayout.findViewById(R.id.date_picker_confirm_tv_btn);
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (datePickerLayout.getVisibility() == View.VISIBLE) {
					AnimUtils.startBottomPopAnimDown(datePickerLayout, shadeView);
					// In meeting_start mode, the start is built from the DatePicker plus the
					// stored hour and minute fields.
					if (curSelectedTimeStatus.equals("meeting_start")) {
						int y = startMeetingDatePicker.getYear();
						int m = startMeetingDatePicker.getMonth() + 1;
						int d = startMeetingDatePicker.getDayOfMonth();
						int hour = startMeetingHourIntVal;
						int min = startMeetingMinIntVal;
						// Snaps the minute picker down to its quarter: 37 is below 45, so index 2
						// and 30. The dateStr below uses the local min read before this step.
						if (min < 15) {
							startMeetingTimeMinPicker.setValue(0);
							startMeetingMinIntVal = 0;
						} else if (min < 30) {
							startMeetingTimeMinPicker.setValue(1);
							startMeetingMinIntVal = 15;
						} else if (min < 45) {
							startMeetingTimeMinPicker.setValue(2);
							startMeetingMinIntVal = 30;
						} else {
							startMeetingTimeMinPicker.setValue(3);
							startMeetingMinIntVal = 45;
						}

						// Zero-pads month, day, hour and minute to match yyyy-MM-dd HH:mm, so hour
						// 9 and minute 5 become 09:05.
						String dateStr = y + "-" + (m < 10 ? "0" + m : m) + "-" + (d < 10 ? "0" + d : d) + " "
								+ (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min);
						System.out.println("DATE:::" + dateStr);
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");//创建一个时间格式化对象
						long dateLongVal = 0;
						// If parsing fails, dateLongVal stays 0.
						try {
							Date date = format.parse(dateStr);//将字符串转换为date类型
							dateLongVal = date.getTime();
						} catch (ParseException e) {
							e.printStackTrace();
						}
						long curTime = System.currentTimeMillis();
						long afterDayVal = dateLongVal - curTime;
						System.out.println("DATE:::" + dateLongVal);
						System.out.println("DATE:::" + curTime);
						System.out.println("DATE:::" + afterDayVal);
						createMeetingDateLongVal = dateLongVal;
						startMeetingTimeTv.setTextColor(getResources().getColor(R.color.text_black));
						startMeetingTimeTv.setText(dateStr);
						chaeckSubmitButton();
					} else if (curSelectedTimeStatus.equals("meeting_during")) {
						meetingDuringTimeTv.setText(time);
						System.out.println("time:::   " + time);
						meetingDuringTimeTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
						chaeckSubmitButton();
					}
					// Inner layouts are hidden after every confirm, whichever field was edited.
					dismissPopInnerLayout();
				}
			}
		});

		// Everything below is measured from now plus ten minutes, including the first listed day
		// and the first start-time entry.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		c.add(Calendar.MINUTE, 10);
		System.out.println("时间 " + sdf.format(c.getTime()) + "  " + c.get(Calendar.MINUTE));
		// These must be read before getDateNumArr, which zeroes c's time fields and moves c
		// forward by days.
		hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		minOfHour = c.get(Calendar.MINUTE);
		startMeetingDateNumPickerUnit = getDateNumArr(c);
		for (String s : startMeetingDateNumPickerUnit) {
			System.out.println("=====>" + s);
		}

		// getDateNumArr has left c at midnight of the last listed day. These values therefore read
		// that day with hour and minute 0, and the DatePicker and hour picker start from them.
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);

		//初始化信息选择控件
		startMeetingDateNumPicker = (NumberPicker) startMeetingDateChoicer.findViewById(R.id.date_picker_number_picker);
		// Blocking descendant focus keeps the picker's inner text field from taking focus and
		// opening the keyboard.
		startMeetingDateNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		startMeetingDateNumPicker.setDisplayedValues(startMeetingDateNumPickerUnit);
		startMeetingDateNumPicker.setMinValue(0);
		// One index per label: 0 is the prompt, and 1 to 7 are the listed days.
		startMeetingDateNumPicker.setMaxValue(startMeetingDateNumPickerUnit.length - 1);
		TextView startMeetingDateConfirmTvBtn = (TextView) startMeetingDateChoicer.findViewById(R.id.picker_confirm_tv_btn);
		startMeetingDateConfirmTvBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 0 is the prompt, so choosing it clears both the day and the time. Any
				// other index takes startMeetingDateNumPickerVal at that index.
				int startMeetingDateNumPickerValue = startMeetingDateNumPicker.getValue();
				System.out.println("CUR S : " + startMeetingDateNumPickerValue);
				if (startMeetingDateNumPickerValue != 0) {
					// The slot value is that day's midnight, shown as yyyy-MM-dd; submit later
					// sends this text as the date part.
					selectedStartMeetingTime1 = startMeetingDateNumPickerVal[startMeetingDateNumPickerValue];
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = new Date(selectedStartMeetingTime1);
					startMeetingTimeTv.setTextColor(AppParams.COLOR_TEXT_BLACK_3);
					startMeetingTimeTv.setText(sdf.format(date));

					// Index 1 is the first listed day, whose times start from the setup time.
					// Later days get all 96 quarter-hours from 00:00 to 23:45.
					if (startMeetingDateNumPickerValue == 1) {
						startMeetingTimeNumPickerUnit = getTimeNumArr("first");
						for (String s : startMeetingTimeNumPickerUnit) {
							System.out.println(s);
						}
					} else {
						startMeetingTimeNumPickerUnit = getTimeNumArr("middle");
					}

					// The old time picker is replaced, not reused. NumberPicker rejects a
					// displayed-values array shorter than its current range, and the new list can
					// be shorter than the last one. Setting the max before the displayed values
					// keeps the range equal to the array length.
					if (startMeetingTimeNumPicker != null) {
						startMeetingTimeNumPickerLayout.removeView(startMeetingTimeNumPicker);
					}

					startMeetingTimeNumPicker = new NumberPicker(PublicExpterTalk400PageActivity.this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					startMeetingTimeNumPicker.setLayoutParams(params);
					startMeetingTimeNumPickerLayout.addView(startMeetingTimeNumPicker);

					startMeetingTimeNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
					startMeetingTimeNumPicker.setMinValue(0);
					startMeetingTimeNumPicker.setMaxValue(startMeetingTimeNumPickerUnit.length - 1);
					startMeetingTimeNumPicker.setDisplayedValues(startMeetingTimeNumPickerUnit);

					System.out.println(startMeetingTimeNumPickerUnit[0]);
					// Picks the default position. When the list starts before 13:00, i counts
					// entries up to the first one with hour 13, which is 52 in the full-day list
					// (13*4). If the chosen day's text equals today's date, entry 0 is chosen
					// instead.
					int minHourIntVal = Integer.valueOf(startMeetingTimeNumPickerUnit[0].split(":")[0]);
					if (minHourIntVal < 13) {
						int i = 0;
						for (String timeStr : startMeetingTimeNumPickerUnit) {
							System.out.println(timeStr);
							minHourIntVal = Integer.valueOf(timeStr.split(":")[0]);
							System.out.println("minHourIntVal = " + minHourIntVal + "|" + timeStr.split(":")[1]);
							if (minHourIntVal == 13) {
								break;
							}
							i++;
						}
						SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
						Date date2 = new Date();
						String trim = startMeetingTimeTv.getText().toString().trim();
						if (trim.equals(sdf2.format(date2))) {
							startMeetingTimeNumPicker.setValue(0);
						} else {
							startMeetingTimeNumPicker.setValue(i);
						}
					} else {
						startMeetingTimeNumPicker.setValue(0);
					}
				} else {
					startMeetingTimeTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
					startMeetingTimeTv.setText("请选择开局日期");
					selectedStartMeetingTime1 = -1;
					chaeckSubmitButton();
				}
				// Keeps a previously chosen start time if it still appears in the new list. pos
				// stays -1 when the prompt was chosen, which resets the time text to its prompt.
				List<String> unitList = null;
				int pos = -1;
				String trim = null;
				if (startMeetingDateNumPickerValue != 0) {
					unitList = Arrays.asList(startMeetingTimeNumPickerUnit);
					trim = startMeetingTimeTv2.getText().toString();
					pos = unitList.indexOf(trim);
				}

				if (pos != -1 && trim != null) {
					startMeetingTimeTv2.setTextColor(AppParams.COLOR_TEXT_BLACK_3);
					startMeetingTimeTv2.setText(trim);
					chaeckSubmitButton();
					// Milliseconds since midnight: 13:30 gives 13*3,600,000 + 30*60,000 =
					// 48,600,000, well within int range.
					int selectHour = Integer.valueOf(trim.split(":")[0]);
					int selectMin = Integer.valueOf(trim.split(":")[1]);
					selectedStartMeetingTime2 = selectHour * 60 * 60 * 1000 + selectMin * 60 * 1000;
					startMeetingTimeNumPicker.setValue(pos);
				} else {
					startMeetingTimeTv2.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
					startMeetingTimeTv2.setText("请选择开局时间");
					selectedStartMeetingTime2 = -1;
					chaeckSubmitButton();
				}

				// With a day chosen, the slide-down carries finishSelectStartMeetingDateHandler so
				// the start-time choicer can open next. Clearing the day just closes the popup.
				if (curPopView != null) {
					if (startMeetingDateNumPickerValue != 0) {
						AnimUtils.startBottomPopAnimDownWithHandler(curPopView, shadeView, finishSelectStartMeetingDateHandler);
					} else {
						AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
					}
					dismissPopInnerLayout();
				}
			}
		});
		// Cancel closes the popup and leaves the stored day and texts unchanged.
		TextView startMeetingDateCancelTvBtn = (TextView) startMeetingDateChoicer.findViewById(R.id.picker_cancel_tv_btn);
		startMeetingDateCancelTvBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (curPopView != null) {
					AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
					dismissPopInnerLayout();
				}
			}
		});

		//初始化时间选择控件
		startMeetingTimeNumPickerLayout = (RelativeLayout) startMeetingTimeChoicer.findViewById(R.id.picker_inner_layout);

		// Does nothing until a start day has been confirmed, since that is the step that creates
		// startMeetingTimeNumPicker.
		TextView startMeetingTimeConfirmTvBtn = (TextView) startMeetingTimeChoicer.findViewById(R.id.picker_confirm_tv_btn);
		startMeetingTimeConfirmTvBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != startMeetingTimeNumPicker) {
					int startMeetingTimeNumPickerValue = startMeetingTimeNumPicker.getValue();
					System.out.println("CUR S : " + startMeetingTimeNumPickerUnit[startMeetingTimeNumPickerValue]);
					String selectStartMeetingTime = startMeetingTimeNumPickerUnit[startMeetingTimeNumPickerValue];
					startMeetingTimeTv2.setTextColor(AppParams.COLOR_TEXT_BLACK_3);
					startMeetingTimeTv2.setText(selectStartMeetingTime);
					int selectHour = Integer.valueOf(selectStartMeetingTime.split(":")[0]);
					int selectMin = Integer.valueOf(selectStartMeetingTime.split(":")[1]);
					// Same milliseconds-since-midnight form as in the start-day confirm, for
					// example 09:15 gives 33,300,000.
					selectedStartMeetingTime2 = selectHour * 60 * 60 * 1000 + selectMin * 60 * 1000;

					System.out.println("SELECTED == " + selectedStartMeetingTime1);
					System.out.println("SELECTED == " + selectedStartMeetingTime2);
					if (curPopView != null) {
						AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
						dismissPopInnerLayout();
					}

					// Runs after the text is set, so the submit state reflects the new time.
					chaeckSubmitButton();
				}
			}
		});
		TextView startMeetingTimeCancelTvBtn = (TextView) startMeetingTimeChoicer.findViewById(R.id.picker_cancel_tv_btn);
		startMeetingTimeCancelTvBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (curPopView != null) {
					AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
					dismissPopInnerLayout();
				}
			}
		});

		startMeetingDatePicker = (DatePicker) timeChoicerLayout.findViewById(R.id.datePicker);
		startMeetingDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		long curTimeLongVal = System.currentTimeMillis();
		// Allowed range runs from one second short of 24 hours ahead up to eight days ahead.
		startMeetingDatePicker.setMinDate(curTimeLongVal - 1000 + MS_OF_DAY);
		startMeetingDatePicker.setMaxDate(curTimeLongVal + (MS_OF_DAY * 8));
		dateChangeListener = new DatePicker.OnDateChangedListener() {

			// Keeps the DatePicker inside the booking window, using the stored hour and minute. If
			// the result is more than seven days ahead, the picker jumps to the date seven days
			// from now. If it is less than a day ahead, it jumps to the date one hour from now.
			// init re-attaches this same listener.
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if (isDateAfter(view, -1)) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis() + (7 * MS_OF_DAY));
					int maxYear = c.get(Calendar.YEAR);
					int maxMonth = c.get(Calendar.MONTH);
					int maxDay = c.get(Calendar.DATE);
					int hour = c.get(Calendar.HOUR_OF_DAY);
					int min = c.get(Calendar.MINUTE);
					System.out.println("----------------------");
					System.out.println(maxYear);
					System.out.println(maxMonth);
					System.out.println(maxDay);
					System.out.println("----------------------");
					view.init(maxYear, maxMonth, maxDay, this);
				}
				if (isDateBefore(view, -1)) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis() + (60 * 60 * 1000));
					int minYear = c.get(Calendar.YEAR);
					int minMonth = c.get(Calendar.MONTH);
					int minDay = c.get(Calendar.DATE);
					int hour = c.get(Calendar.HOUR_OF_DAY);
					int min = c.get(Calendar.MINUTE);
					view.init(minYear, minMonth, minDay, this);
				}
			}
		};
		startMeetingDatePicker.init(year, month, day, dateChangeListener);
		// 设定DatePicker的日期

		LinearLayout dpContainer = (LinearLayout) startMeetingDatePicker.getChildAt(0);
		// Relies on the spinner-style DatePicker keeping its NumberPickers inside the first child
		// of its first child; the casts fail on any other structure. Each column gets a 30-pixel
		// right margin.
		LinearLayout dpSpinner = (LinearLayout) dpContainer.getChildAt(0);
		LinearLayout.LayoutParams params;
		//遍历DatePicker中的NumberPicker
		for (int i = 0, childCount = dpSpinner.getChildCount(); i < childCount; i++) {
			NumberPicker numPicker = (NumberPicker) dpSpinner.getChildAt(i);
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 0;
			params.rightMargin = 30;
			numPicker.setLayoutParams(params);
		}
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) startMeetingDatePicker.getLayoutParams();
		// The date picker takes three fifths of the screen width, and the hour picker one fifth.
		rlParams.width = AppParams.SCREEN_WIDTH * 3 / 5;

		startMeetingTimeHourPicker = (NumberPicker) timeChoicerLayout.findViewById(R.id.time_hour_picker);
		startMeetingTimeHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		startMeetingTimeHourPicker.setDisplayedValues(startMeetingTimeHourUnit);
		startMeetingTimeHourPicker.setMinValue(0);
		startMeetingTimeHourPicker.setMaxValue(startMeetingTimeHourUnit.length - 1);
		// Starts at the hour read from c; since index equals hour, it is used directly as the
		// index.
		startMeetingHourIntVal = hour;
		startMeetingTimeHourPicker.setValue(startMeetingHourIntVal);
		startMeetingTimeHourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Rejects an hour when the chosen date, at the stored hour's :59, is less than a
				// day ahead, and snaps back to the current hour. The check reads
				// startMeetingHourIntVal, which still holds the previous hour here. Only the else
				// branch stores newVal.
				if (isDateBeforeWithOutMin(startMeetingDatePicker)) {
					Date d = new Date(System.currentTimeMillis());
					int rightPos = d.getHours();
					int min = d.getMinutes();
					System.out.println(d.getHours());
					startMeetingTimeHourPicker.setValue(rightPos);
					startMeetingHourIntVal = Integer.valueOf(startMeetingTimeHourUnit[rightPos]);
				} else {
					startMeetingHourIntVal = Integer.valueOf(startMeetingTimeHourUnit[newVal]);
				}
			}
		});
		RelativeLayout.LayoutParams rlParams1 = (RelativeLayout.LayoutParams) startMeetingTimeHourPicker.getLayoutParams();
		rlParams1.width = AppParams.SCREEN_WIDTH * 1 / 5;

		startMeetingTimeMinPicker = (NumberPicker) timeChoicerLayout.findViewById(R.id.time_min_picker);
		startMeetingTimeMinPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		startMeetingTimeMinPicker.setDisplayedValues(startMeetingTimeMinUnit);
		startMeetingTimeMinPicker.setMinValue(0);
		startMeetingTimeMinPicker.setMaxValue(startMeetingTimeMinUnit.length - 1);
		// The starting minute index is the quarter containing the current minute: minute 52 gives
		// index 3, which is 45.
		Date d = new Date(System.currentTimeMillis());
		int minPos = d.getMinutes();
		if (minPos < 15) {
			startMeetingTimeMinPicker.setValue(0);
			startMeetingMinIntVal = 0;
		} else if (minPos < 30) {
			startMeetingTimeMinPicker.setValue(1);
			startMeetingMinIntVal = 15;
		} else if (minPos < 45) {
			startMeetingTimeMinPicker.setValue(2);
			startMeetingMinIntVal = 30;
		} else {
			startMeetingTimeMinPicker.setValue(3);
			startMeetingMinIntVal = 45;
		}
		startMeetingTimeMinPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

				System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
				System.out.println(isDateAfter(startMeetingDatePicker, Integer.valueOf(startMeetingTimeMinUnit[newVal])));
				System.out.println(isDateBefore(startMeetingDatePicker, Integer.valueOf(startMeetingTimeMinUnit[newVal])));
				System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

				// Refuses a minute that, with the stored hour and day, lies more than seven days
				// or less than one day ahead. The picker returns to oldVal, and the stored minute
				// follows it.
				if (isDateAfter(startMeetingDatePicker, Integer.valueOf(startMeetingTimeMinUnit[newVal]))
						|| isDateBefore(startMeetingDatePicker, Integer.valueOf(startMeetingTimeMinUnit[newVal]))) {
					startMeetingTimeMinPicker.setValue(oldVal);
					startMeetingMinIntVal = Integer.valueOf(startMeetingTimeMinUnit[oldVal]);
				} else {
					startMeetingMinIntVal = Integer.valueOf(startMeetingTimeMinUnit[newVal]);
				}

			}
		});
		RelativeLayout.LayoutParams rlParams2 = (RelativeLayout.LayoutParams) startMeetingTimeHourPicker.getLayoutParams();
		rlParams2.width = AppParams.SCREEN_WIDTH * 1 / 5;

		duringMeetingTimeMinPicker = (NumberPicker) timeChoicerLayout.findViewById(R.id.minuteicker);
		duringMeetingTimeMinPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		duringMeetingTimeMinPicker.setDisplayedValues(minUnit);
		duringMeetingTimeMinPicker.setMinValue(0);
		duringMeetingTimeMinPicker.setMaxValue(minUnit.length - 1);
		// Index 1 matches the default time label.
		duringMeetingTimeMinPicker.setValue(1);
		duringMeetingTimeMinPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Only remembers the label; it reaches the duration text when the time choicer's
				// confirm runs in meeting_during mode.
				time = minUnit[newVal];
			}
		});
	}

	/**
	 * Enables submit only when the date, time and duration texts are all non-blank and none equals
	 * its prompt. The text colour shows the state, and canSubmit gates the click.
	 */
	protected void chaeckSubmitButton() {
		if (!TextUtils.isEmpty(startMeetingTimeTv.getText().toString().trim())
				&& !startMeetingTimeTv.getText().toString().trim().equals("请选择开局日期")
				&& !TextUtils.isEmpty(startMeetingTimeTv2.getText().toString().trim())
				&& !startMeetingTimeTv2.getText().toString().trim().equals("请选择开局时间")
				&& !TextUtils.isEmpty(meetingDuringTimeTv.getText().toString().trim())
				&& !meetingDuringTimeTv.getText().toString().trim().equals("请选择持续时间")) {
			tvSubmit.setTextColor(getResources().getColor(R.color.blue_btn_2));
			canSubmit = true;
		} else {
			tvSubmit.setTextColor(getResources().getColor(R.color.text_light_gray));
			canSubmit = false;
		}
	}

	/**
	 * Hour and minute of now plus ten minutes, captured in initPopViews. The 'first' and 'last'
	 * modes of getTimeNumArr build their lists from them.
	 */
	private int hourOfDay;
	private int minOfHour;

	/**
	 * 判断选择器设定的日期时间与当前时间的差是否大于七天
	 *
	 * @param tempView
	 *            传入的DatePicker
	 * @param curMin
	 *            指定的分钟，为-1时使用当前选择的分钟
	 * @return 时差是否大于七天
	 */
	private boolean isDateAfter(DatePicker tempView, int curMin) {
		// Reads startMeetingDatePicker and the stored hour, with curMin, or the stored minute when
		// curMin is -1. It pads only the minutes into y-M-d H:mm:00, which SimpleDateFormat's
		// default lenient parsing accepts against yyyy-M-dd HH:mm:ss.
		int y = startMeetingDatePicker.getYear();
		int m = startMeetingDatePicker.getMonth() + 1;
		int d = startMeetingDatePicker.getDayOfMonth();
		int hour = startMeetingHourIntVal;
		int min;
		if (curMin != -1) {
			min = curMin;
		} else {
			min = startMeetingMinIntVal;
		}
		String dateStr = y + "-" + m + "-" + d + " " + hour + ":" + (min < 10 ? "0" + min : min) + ":" + "00";
		System.out.println("DATE:::" + dateStr);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");//创建一个时间格式化对象
		long dateLongVal = 0;
		try {
			Date date = format.parse(dateStr);//将字符串转换为date类型
			dateLongVal = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long curTime = System.currentTimeMillis();
		// True only when the start is strictly more than 7 * 86,400,000 ms ahead. A parse failure
		// leaves 0, which gives a negative difference and false.
		if (dateLongVal - curTime > (7 * MS_OF_DAY)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断选择器设定的日期和小时（按59分计）与当前时间的差是否小于一天
	 *
	 * @param tempView
	 *            传入的DatePicker
	 * @return 时差是否小于一天
	 */
	private boolean isDateBeforeWithOutMin(DatePicker tempView) {
		// The minute is fixed at 59, so an hour is rejected only if even its last minute is under
		// a day away. With now at 10:20, tomorrow's hour 10 gives 10:59, 24h39m ahead, and is
		// accepted; hour 9 gives 9:59, 23h39m ahead, and is rejected.
		int y = startMeetingDatePicker.getYear();
		int m = startMeetingDatePicker.getMonth() + 1;
		int d = startMeetingDatePicker.getDayOfMonth();
		int hour = startMeetingHourIntVal;
		int min = 59;
		String dateStr = y + "-" + m + "-" + d + " " + hour + ":" + min + ":" + "00";
		System.out.println("DATE:::" + dateStr);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");//创建一个时间格式化对象
		long dateLongVal = 0;
		try {
			Date date = format.parse(dateStr);//将字符串转换为date类型
			dateLongVal = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long curTime = System.currentTimeMillis();
		if (dateLongVal - curTime < MS_OF_DAY) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断选择器设定的日期时间与当前时间的差是否小于一天
	 *
	 * @param tempView
	 *            传入的DatePicker
	 * @param curMin
	 *            指定的分钟，为-1时使用当前选择的分钟
	 * @return 时差是否小于一天
	 */
	private boolean isDateBefore(DatePicker tempView, int curMin) {
		// Same string build and parse as isDateAfter. A parse failure leaves 0, which gives a
		// negative difference and true.
		int y = startMeetingDatePicker.getYear();
		int m = startMeetingDatePicker.getMonth() + 1;
		int d = startMeetingDatePicker.getDayOfMonth();
		int hour = startMeetingHourIntVal;
		int min;
		if (curMin != -1) {
			min = curMin;
		} else {
			min = startMeetingMinIntVal;
		}
		String dateStr = y + "-" + m + "-" + d + " " + hour + ":" + (min < 10 ? "0" + min : min) + ":" + "00";
		System.out.println("DATE:::" + dateStr);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");//创建一个时间格式化对象
		long dateLongVal = 0;
		try {
			Date date = format.parse(dateStr);//将字符串转换为date类型
			dateLongVal = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long curTime = System.currentTimeMillis();
		if (dateLongVal - curTime < MS_OF_DAY) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 隐藏弹窗内的日期时间选择布局
	 */
	private void dismissPopInnerLayout() {
		// Hides only the two sections inside time_choicer. The three choicer containers keep their
		// visibility until a row handler switches them.
		dateAndTimePickerLayout.setVisibility(View.GONE);
		timePickerLayout.setVisibility(View.GONE);
	}

	/**
	 * Mutates c: it clears the time to midnight and steps the day forward, so the caller's
	 * Calendar ends at midnight of the seventh listed day.
	 */
	private String[] getDateNumArr(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Eight labels: the prompt, then seven days starting with c's own day.
		String[] sArr = new String[8];
		sArr[0] = "请选择日期";
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one indexes WEEK_SELECTION_ARR. The
		// index wraps from 7 to 0 below: starting on Friday gives 5, then Saturday 6, then Sunday
		// 0.
		int WEEK_OF_DAY = c.get(Calendar.DAY_OF_WEEK) - 1;
		Date nowDate = c.getTime();
		startMeetingDateNumPickerVal[0] = -1;
		for (int i = 0; i < sArr.length - 1; i++) {
			// The first day is c's midnight; each later day adds 86,400,000 ms to the previous
			// value.
			if (i == 0) {
				startMeetingDateNumPickerVal[i + 1] = nowDate.getTime();
			} else {
				startMeetingDateNumPickerVal[i + 1] = nowDate.getTime() + MS_OF_DAY;
			}
			nowDate.setTime(startMeetingDateNumPickerVal[i + 1]);
			c.setTime(nowDate);
			int month = c.get(Calendar.MONTH) + 1;
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Each label is a two-digit month and day, each followed by its unit sign, then " - "
			// and the weekday name.
			String dateStr = (month < 10 ? "0" + month : month + "") + "月" + (day < 10 ? "0" + day : day + "") + "日";
			String s;
			if (WEEK_OF_DAY >= 7) {
				WEEK_OF_DAY = 0;
			}
			s = WEEK_SELECTION_ARR[WEEK_OF_DAY];
			sArr[i + 1] = dateStr + " - " + s;
			WEEK_OF_DAY++;
		}
		return sArr;
	}

	/**
	 * Returns HH:mm start labels by mode. 'first' lists from the setup time to 23:45. 'last' lists
	 * from 00:00 up to, but not including, the rounded setup time. Any other value lists a whole
	 * day.
	 */
	private String[] getTimeNumArr(String type) {
		ArrayList<String> timeArrList = new ArrayList<String>();
		if (type.equals("first")) {
			int curHour = hourOfDay;
			int curMin = minOfHour;
			int addedMin = curMin;
			int addedHour = curHour;
			if (addedMin > 60) {
				addedMin = addedMin - 60;
				addedHour++;
				if (addedHour >= 24) {
					addedHour = 0;
				}
			}
			// The first entry is the setup time as captured, unrounded, for example 09:07.
			timeArrList.add((addedHour < 10 ? "0" + addedHour : "" + addedHour) + ":" + (addedMin < 10 ? "0" + addedMin : "" + addedMin));
			// Rounds up to the next quarter, then lists every quarter to 23:45. With 9 and 7 the
			// list is 09:07, 09:15, 09:30 and so on to 23:45. A minute of 15 moves to 30, and
			// 23:50 leaves only the first entry.
			if (curMin < 15) {
				curMin = 15;
			} else if (curMin >= 15 && curMin < 30) {
				curMin = 30;
			} else if (curMin >= 30 && curMin < 45) {
				curMin = 45;
			} else if (curMin >= 45 && curMin <= 60) {
				curMin = 0;
				curHour += 1;
			}
			while (curHour < 24) {
				// Minutes here are 0, 15, 30 or 45, so only 0 needs padding.
				String str = (curHour < 10 ? "0" + curHour : "" + curHour) + ":" + (curMin == 0 ? "0" + curMin : "" + curMin);
				timeArrList.add(str);
				curMin = curMin + 15;
				if (curMin >= 60) {
					curMin = 0;
					curHour += 1;
				}
			}
			return timeArrList.toArray(new String[timeArrList.size()]);
		} else if (type.equals("last")) {
			int curHour = hourOfDay;
			int curMin = minOfHour;
			if (curMin < 15) {
				curMin = 15;
			} else if (curMin >= 15 && curMin < 30) {
				curMin = 30;
			} else if (curMin >= 30 && curMin < 45) {
				curMin = 45;
			} else if (curMin >= 45 && curMin <= 60) {
				curMin = 0;
				curHour += 1;
			}
			int i = 0, j = 0;
			// Runs until i and j both reach the rounded hour and minute. For example, a rounded
			// 02:30 yields 00:00 through 02:15.
			while (i < curHour || j < curMin) {
				String str = (i < 10 ? "0" + i : "" + i) + ":" + (j == 0 ? "0" + j : "" + j);
				timeArrList.add(str);
				if (j == 45) {
					i += 1;
					j = 0;
					continue;
				}
				if (j < 60) {
					j += 15;
				}
			}
			return timeArrList.toArray(new String[timeArrList.size()]);
		} else {
			// Default mode: all 96 quarters of the day, from 00:00 to 23:45, with j reset to 0
			// after 45 as the hour advances.
			int i = 0, j = 0;
			while (i < 24) {
				String str = (i < 10 ? "0" + i : "" + i) + ":" + (j == 0 ? "0" + j : "" + j);
				timeArrList.add(str);
				if (j == 45) {
					i += 1;
					j = 0;
					continue;
				}
				if (j < 60) {
					j += 15;
				}
			}
			return timeArrList.toArray(new String[timeArrList.size()]);
		}
	}

}
