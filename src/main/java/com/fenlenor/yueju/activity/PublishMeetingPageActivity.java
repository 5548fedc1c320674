/*
 * Runs the form for starting a gathering: the user picks a topic, one of the next seven days, a
 * quarter-hour start time, a duration and industry and field tags, or switches to a second form
 * that sends only a topic and a description. Input arrives through text watchers, bottom pop-up
 * pickers stacked inside datePickerLayout, and results returned by TradeActivity and
 * FieldActivity, and each change calls checkNextBtnOk to restyle the next-step button. The
 * next-step click validates the fields, fills the static CREATE_MEETING_REQUEST_BEAN and asks the
 * server for a time-conflict check, and the success callback opens the additional page. A per-user
 * JSON draft kept in shared preferences is written in onStop and read back in onCreate once
 * initViews has bound the views.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.MeetingDictionaryBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.CreateMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.LecturerRequestWantCreateMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.EmojiFilter;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;
import com.fenlenor.yueju.views.UpLoadImgView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "SimpleDateFormat", "ResourceAsColor", "InflateParams" })
public class PublishMeetingPageActivity extends BaseActivity {

    // Duration picker inside the time_choicer layout. Its three positions are turned into seconds
    // by the listener at the end of initPopViews.
    private NumberPicker duringMeetingTimeMinPicker;

    private TextView meetingTitleTagTv;
    private EditText meetingThemeEt;
    private TextView pageTitleTv;

    private TextView meetingDuringTimeTv;
    private TextView startMeetingTimeTv;
    private TextView startMeetingTimeTv2;
    private TextView inputMeetingWantPersonTv;
    private Button nextStepBtn;

    private RelativeLayout industryLayout;

    private TextView inputMeetingIndustryTv;
    private RelativeLayout fieldLayout;

    private TextView industryTvTag1;
    private TextView industryTvTag2;
    private TextView fieldTvTag1;
    private TextView fieldTvTag2;

    // 一天的毫秒数
    public static final long MS_OF_DAY = 24 * 60 * 60 * 1000;

    // Index 0 is Sunday and 6 is Saturday. getDateNumArr indexes it with Calendar's 1-based
    // DAY_OF_WEEK of today, which lands on the name of the following day.
    public static String[] WEEK_SELECTION_ARR = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    private RelativeLayout dateAndTimePickerLayout;
    private RelativeLayout timePickerLayout;

    // "HH:mm" labels shown by startMeetingTimeNumPicker. Both are rebuilt together whenever a date
    // is confirmed, so a picker position always indexes this array.
    private String[] startMeetingTimeNumPickerUnit;

    // Created in code rather than taken from a layout, and replaced each time the time list
    // changes. It stays null until a date is confirmed or restored from the draft, which the time
    // confirm button checks.
    private NumberPicker startMeetingTimeNumPicker;
    private RelativeLayout startMeetingTimeNumPickerLayout;

    // Panel that the shade tap and the cancel and confirm buttons slide down. Every opener in this
    // class sets it to datePickerLayout.
    private View curPopView;
    private View shadeView;
    private RelativeLayout datePickerLayout;
    // The three inflated sections live side by side in datePickerLayout; each opener shows one of
    // them and hides the other two before sliding the panel up.
    private RelativeLayout timeChoicerLayout;
    private RelativeLayout startMeetingDateChoicer;
    private RelativeLayout startMeetingTimeChoicer;

    private DatePicker startMeetingDatePicker;
    private DatePicker.OnDateChangedListener dateChangeListener;
    private NumberPicker startMeetingDateNumPicker;
    private String[] startMeetingDateNumPickerUnit;
    // 日期选项对应的零点时间，第0项为未选择
    private long[] startMeetingDateNumPickerVal = new long[8];

    private NumberPicker startMeetingTimeHourPicker;
    private NumberPicker startMeetingTimeMinPicker;
    // Hour and minute chosen on the hour and minute pickers in time_choicer. isDateAfter,
    // isDateBefore and the start-time confirm branch all read these instead of asking the pickers.
    private int startMeetingHourIntVal;
    private int startMeetingMinIntVal;
    // Clock time captured once in initPopViews. getTimeNumArr uses this snapshot for the "first"
    // and "last" lists, so those lists do not move forward while the page stays open.
    private int hourOfDay;
    private int minOfHour;

    // Epoch milliseconds set by the "meeting_start" branch of the time_choicer confirm button; the
    // draft restore in onCreate copies it into the request bean.
    private long createMeetingDateLongVal;
    // 持续时间（秒）
    private long meetingDuringTimeLongVal;
    // Pending duration in seconds that follows the duration picker and is copied into
    // meetingDuringTimeLongVal only on confirm. 5400 is 1.5 hours, matching the picker's default
    // position 0.
    private long meetingDuringTimeMin = 5400L;

    // Either "meeting_start" or "meeting_during", set by the opener that showed the panel; the
    // time_choicer confirm button branches on it.
    private String curSelectedTimeStatus = "";

    // 选择的开局日期（毫秒）
    private long selectedStartMeetingTime1 = -1L;
    // 选择的开局时间，距当天零点的毫秒数
    private long selectedStartMeetingTime2 = -1L;

    // Position equals the hour, so the hour picker's position can be parsed from this array
    // directly.
    private String[] startMeetingTimeHourUnit = { "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };
    // Position p stands for p × 15 minutes.
    private String[] startMeetingTimeMinUnit = { "00", "15", "30", "45" };
    // Position p stands for (p + 3) × 30 minutes, the rule the duration listener applies.
    private String[] minUnit = { "1.5小时（推荐）", "2小时", "2.5小时" };

    private Gson gson;
    private Calendar maxDateCalendar;
    private ArrayList<MeetingDictionaryBean> meetingDictionaryList;
    private UpLoadImgView uploadImgView;

    // Public and static, replaced with a new instance in every onCreate and filled just before the
    // conflict check, so other screens of the flow can read the finished request.
    public static CreateMeetingRequestBean CREATE_MEETING_REQUEST_BEAN;

    // Cleared in onCreate and filled by the dictionary response. The next-step click refuses to
    // proceed while it is null.
    public static MeetingDictionaryBean MEETING_DICTIONARY;

    // 页面来源
    private String fromPage;

    // Set when the user confirms abandoning through the on-screen back button. onDestroy then
    // blanks the draft again, because onStop runs after finish and may have written it back.
    private boolean isDeletePublishMeetingInfo = false;

    // 是否前往认证
    private TextView goAuthenTv;

    // 是否前往认证
    private TextView notGoAuthenTv;

    // 是否前往认证
    private RelativeLayout completionGoAuthPublishLayout;
    private RelativeLayout completionNotAuthPublishLayout;
    private RelativeLayout completionBackBtnLayout;

    private RelativeLayout normalMeetingPublishLayout;
    private RelativeLayout shareMeetingPublishLayout;

    private TextView normalMeetingPublishTv;
    private ImageView normalMeetingPublishIv;

    private TextView shareMeetingPublishTv;
    private ImageView shareMeetingPublishIv;

    private TextView completionTitleTv;

    // 分享局布局
    private RelativeLayout shareMeetingLayout;
    private RelativeLayout normalMeetingLayout;
    private EditText shareMeetingThemeEt;
    private EditText shareMeetingDescEt;

    // 分享局提交按钮
    private Button shareMeetingSubmitBtn;

    // Layout that reports keyboard show and hide through the listener set in initViews.
    private IMMListenerRelativeLayout rootView;

    // 用户选择的领域ID列表
    private List<Integer> fieldsIds = new ArrayList<Integer>();
    // 用户选择的行业ID列表
    private List<Integer> industryIds = new ArrayList<Integer>();

    // Set to true by checkNextBtnOk once every required field is filled; onCreate reads it right
    // after restoring a draft.
    private boolean goNext = false;

    // 当前选择的局类型
    private String currentSelectedPublishMeetingType = "";

    // Completion pop-up. It is given an empty click listener so taps on it do not fall through to
    // the form.
    private RelativeLayout completionPopLayout;

    // Static list of open pages in this flow. onCreate adds the current activity, first clearing
    // the list unless the launch extras carry fromPage "PublishOldMeeting".
    public static ArrayList<Activity> PUBLISH_MEETING_ACTIVITY_LIST = new ArrayList<Activity>();

    // Draft parsed from shared preferences. onCreate reloads it to restore the form, and onStop
    // reloads it again before merging the current values.
    public static CreateMeetingRequestBean savedCreateMeetingRequestBean;

    // Undo state for emoji filtering: beforeTextChanged records the text and cursor, and resetText
    // marks the undo's own setText so that change is not snapshotted or checked again.
    private int cursorPos;
    private String tmp;
    private boolean resetText;

    // 日期选择弹窗收起后，接着弹出时间选择
    private Handler finishSelectStartMeetingDateHandler = new Handler() {
        // Passed to AnimUtils when a date is confirmed. It opens the time section in the same
        // panel, or warns that a date is needed when none is stored.
        @Override
        public void handleMessage(Message msg) {

            // Acting only while the panel is GONE means the slide-down has finished before the
            // same panel is reused; the message contents are not read.
            if (datePickerLayout.getVisibility() == View.GONE) {
                if (selectedStartMeetingTime1 != -1) {
                    timeChoicerLayout.setVisibility(View.GONE);
                    startMeetingDateChoicer.setVisibility(View.GONE);

                    SoftKeyBoardUtil.hideKeyBoard(PublishMeetingPageActivity.this);
                    curSelectedTimeStatus = "meeting_start";

                    curPopView = datePickerLayout;

                    startMeetingTimeChoicer.setVisibility(View.VISIBLE);

                    AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
                } else {
                    new AlertDialogNoTitle(PublishMeetingPageActivity.this).seContent("请先选择日期").setCancelText("我知道了").show();
                }
            }
        }
    };

    // Called once the server's conflict check succeeds. It moves on to the additional page and
    // passes the current gathering type.
    @Override
    public void responseGetGatheringTimeConflictRltSucess() {
        Intent intent = new Intent(this, PublishMeetingAdditionalPageActivity.class);
        intent.putExtra("currentSelectedPublishMeetingType", currentSelectedPublishMeetingType);
        startActivity(intent);
    }

    // Keeps the first dictionary entry whose typeId is "1"; the break means later matches are
    // ignored. Each item is cast, so every element must be a MeetingDictionaryBean.
    @Override
    public void responseGetMeetingDictionaryList(ArrayList<ContentBean> contentBeanList) {
        super.responseGetMeetingDictionaryList(contentBeanList);
        for (ContentBean contentBean : contentBeanList) {
            MeetingDictionaryBean meetingDictionary = (MeetingDictionaryBean) contentBean;
            if (meetingDictionary.getTypeId().equals("1")) {
                MEETING_DICTIONARY = meetingDictionary;
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records an analytics event each time the page returns to the foreground.
        MobclickAgent.onEvent(PublishMeetingPageActivity.this, "533");
    }

    // Clears static state left by earlier passes through this flow, binds the views, starts the
    // dictionary request, then restores any saved draft into both the views and the request bean.
    @SuppressLint("Recycle")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isDeletePublishMeetingInfo = false;

        // Contact selections from an earlier flow are dropped so the new gathering starts with
        // none.
        if (ContactsPageActivity.SELECTED_HOLDER_LIST != null) {
            ContactsPageActivity.SELECTED_HOLDER_LIST.clear();
        }

        // With this flag false, onStop saves the form as a draft again.
        PublishMeetingSucessPageActivity.IS_CLEAR_SAVE_MEETING = false;

        setContentView(R.layout.activity_publish_meeting_page);

        gson = new Gson();
        // Upload lists and description text shared with PublishMeetingAdditionalPageActivity are
        // emptied so the next page does not show a previous gathering's data.
        PublishMeetingAdditionalPageActivity.CUR_SELECTED_FILE_PATH_LIST.clear();
        PublishMeetingAdditionalPageActivity.uploadImgObjKeyList.clear();

        MEETING_DICTIONARY = null;
        PublishMeetingAdditionalPageActivity.CUR_MEETING_DESC_STR = "";
        PublishMeetingAdditionalPageActivity.meetingAuditTvStr = "";

        if (PublishMeetingAdditionalPageActivity.meetingAuditNumberList != null) {
            PublishMeetingAdditionalPageActivity.meetingAuditNumberList.clear();
        }

        if (ContactsPageActivity.posList != null) {
            ContactsPageActivity.posList.clear();
        }

        // With no extras at all, the page list is not cleared and this activity is simply
        // appended.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromPage = bundle.getString("fromPage");
            if (fromPage == null || !fromPage.equals("PublishOldMeeting")) {
                PUBLISH_MEETING_ACTIVITY_LIST.clear();
            }
        }

        PUBLISH_MEETING_ACTIVITY_LIST.add(this);

        // A new request bean for every page instance. initViews must run before the draft restore
        // below, because the restore writes into the views it binds.
        CREATE_MEETING_REQUEST_BEAN = new CreateMeetingRequestBean();
        initViews();
        httpClient.getMeetingDictionaryList();

        // Draft key is the same prefix plus the user's uid, as used in onStop, the back dialog and
        // onDestroy. Gson yields null for a missing or empty string, so a blanked draft skips the
        // whole restore.
        String createMeetingStr = SharedUtil.getShareData(this, "create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
        savedCreateMeetingRequestBean = gson.fromJson(createMeetingStr, CreateMeetingRequestBean.class);

        if (savedCreateMeetingRequestBean != null) {
            System.out.println("!!!!!!!!!!!!!");
            System.out.println(savedCreateMeetingRequestBean.getStartTime());
            System.out.println("!!!!!!!!!!!!!");

            if (savedCreateMeetingRequestBean.getGtype() != null) {
                savedCreateMeetingRequestBean.setGtype("1");
            }

            if (savedCreateMeetingRequestBean.getTheme() != null) {
                meetingThemeEt.setText(savedCreateMeetingRequestBean.getTheme());
            }

            // Date is restored only when positive. The loop moves the date picker to the position
            // holding exactly this midnight value; a draft day that has left the seven offered
            // days matches no position.
            if (savedCreateMeetingRequestBean.getSaveStartTime1() != null && savedCreateMeetingRequestBean.getSaveStartTime1() > 0) {

                selectedStartMeetingTime1 = savedCreateMeetingRequestBean.getSaveStartTime1();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(selectedStartMeetingTime1);
                startMeetingTimeTv.setTextColor(AppParams.COLOR_TEXT_BLACK_3);
                startMeetingTimeTv.setText(sdf.format(date));

                int pos;
                for (pos = 0; pos < startMeetingDateNumPickerVal.length; pos++) {
                    if (startMeetingDateNumPickerVal[pos] == selectedStartMeetingTime1) {
                        startMeetingDateNumPicker.setValue(pos);
                    }
                }

                if ((pos + 1) == 1) {
                    startMeetingTimeNumPickerUnit = getTimeNumArr("first");

                    for (String temp : startMeetingTimeNumPickerUnit) {
                        System.out.println(temp);
                    }

                } else {
                    startMeetingTimeNumPickerUnit = getTimeNumArr("middle");
                }

                // A fresh time picker, built the same way as in the date confirm button, so the
                // restored list is shown without an old range or labels.
                startMeetingTimeNumPickerLayout.removeAllViews();
                startMeetingTimeNumPicker = new NumberPicker(PublishMeetingPageActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                startMeetingTimeNumPicker.setLayoutParams(params);
                startMeetingTimeNumPickerLayout.addView(startMeetingTimeNumPicker);

                startMeetingTimeNumPicker
                        .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                startMeetingTimeNumPicker.setMinValue(0);
                startMeetingTimeNumPicker
                        .setMaxValue(startMeetingTimeNumPickerUnit.length - 1);
                startMeetingTimeNumPicker
                        .setDisplayedValues(startMeetingTimeNumPickerUnit);
            }

            // Start time is restored only on top of a restored date, and both are cleared if the
            // combined moment is less than a day away. Example: a saved 14:30 for a day whose
            // midnight is 10 hours from now gives 24.5 hours and is kept; 18.5 hours would be
            // cleared.
            if (selectedStartMeetingTime1 != -1 && savedCreateMeetingRequestBean.getSaveStartTime2() != null && savedCreateMeetingRequestBean.getSaveStartTime2() > 0) {
                selectedStartMeetingTime2 = savedCreateMeetingRequestBean.getSaveStartTime2();

                // 当前时间
                long curTime = System.currentTimeMillis();

                // 选择时间与当前时间的差值
                long afterDayVal = selectedStartMeetingTime1 + selectedStartMeetingTime2 - curTime;
                if (afterDayVal < MS_OF_DAY) {
                    selectedStartMeetingTime1 = -1;
                    selectedStartMeetingTime2 = -1;
                    startMeetingTimeTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
                    startMeetingTimeTv.setText("请选择开局日期");
                    startMeetingTimeTv2.setTextColor(AppParams.COLOR_TEXT_GRAY);
                    startMeetingTimeTv2.setText("请选择开局时间");
                } else {

                    startMeetingTimeTv2.setTextColor(AppParams.COLOR_TEXT_BLACK_3);

                    // Offset back to a label: 52,200,000 ms / 3,600,000 is hour 14, and the
                    // remainder 1,800,000 / 60,000 is minute 30, giving "14:30".
                    int hour = (int) (selectedStartMeetingTime2 / (60 * 60 * 1000));
                    int min = (int) ((selectedStartMeetingTime2 % (60 * 60 * 1000)) / (60 * 1000));
                    String timeStr = ((hour < 10 ? ("0" + hour) : (hour + "")) + ":" + (min < 10 ? ("0" + min) : (min + "")));
                    startMeetingTimeTv2.setText(timeStr);
                    // The picker is moved to the position whose label equals the rebuilt string;
                    // no match leaves it where it was.
                    if (startMeetingTimeNumPickerUnit != null) {
                        for (int i = 0; i < startMeetingTimeNumPickerUnit.length; i++) {
                            if (startMeetingTimeNumPickerUnit[i].equals(timeStr)) {
                                startMeetingTimeNumPicker.setValue(i);
                                break;
                            }
                        }
                    }
                }
            }

            if (savedCreateMeetingRequestBean.getSaveStartTime2() != null) {
                savedCreateMeetingRequestBean.getSaveStartTime2().longValue();
            }

            // Duration is in seconds and is displayed as a float: 7200 / 3600f prints "2.0小时",
            // 5400 prints "1.5小时".
            if (savedCreateMeetingRequestBean.getDurationTime() != null && savedCreateMeetingRequestBean.getDurationTime() != 0) {

                meetingDuringTimeLongVal = savedCreateMeetingRequestBean.getDurationTime();

                float hour = meetingDuringTimeLongVal / (3600f);
                meetingDuringTimeTv.setText(hour + "小时");
                meetingDuringTimeTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
            }

            // Field tags come back with the label strings stored in the draft rather than by
            // looking ids up, and only the first two labels are shown.
            if (savedCreateMeetingRequestBean.getFieldsIds() != null && savedCreateMeetingRequestBean.getFieldsIds().size() > 0) {
                fieldsIds = savedCreateMeetingRequestBean.getFieldsIds();
                if (fieldsIds != null && fieldsIds.size() > 0) {

                    if (inputMeetingWantPersonTv != null) {
                        inputMeetingWantPersonTv.setVisibility(View.GONE);
                    }
                    fieldTvTag1.setVisibility(View.VISIBLE);
                    if (fieldsIds.size() >= 2) {
                        fieldTvTag2.setVisibility(View.VISIBLE);
                        fieldTvTag2.setText(savedCreateMeetingRequestBean
                                .getField2String());
                    } else {
                        fieldTvTag2.setVisibility(View.GONE);
                    }
                    fieldTvTag1.setText(savedCreateMeetingRequestBean.getField1String());
                } else {

                    if (inputMeetingWantPersonTv != null) {
                        inputMeetingWantPersonTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Industry tags are restored the same way, from the stored first and second label
            // strings.
            if (savedCreateMeetingRequestBean.getIndustryIds() != null && savedCreateMeetingRequestBean.getIndustryIds().size() > 0) {

                industryIds = savedCreateMeetingRequestBean.getIndustryIds();
                if (industryIds != null && industryIds.size() > 0) {

                    if (inputMeetingIndustryTv != null) {
                        inputMeetingIndustryTv.setVisibility(View.GONE);
                    }

                    System.out.println("INDUSTRY SIZE:::" + industryIds.size());
                    industryTvTag1.setVisibility(View.VISIBLE);
                    if (industryIds.size() >= 2) {

                        industryTvTag2.setVisibility(View.VISIBLE);
                        industryTvTag2.setText(savedCreateMeetingRequestBean.getIndustry2String());
                    } else {
                        industryTvTag2.setVisibility(View.GONE);
                    }

                    industryTvTag1.setText(savedCreateMeetingRequestBean.getIndustry1String());
                } else {

                    if (inputMeetingIndustryTv != null) {
                        inputMeetingIndustryTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            // checkNextBtnOk sets goNext when the restored form is complete, and only then is the
            // draft copied into the request bean.
            checkNextBtnOk();

            if (goNext) {
                // Start time is taken from createMeetingDateLongVal here, whereas the next-step
                // click uses selectedStartMeetingTime1 + selectedStartMeetingTime2.
                CREATE_MEETING_REQUEST_BEAN.setGtype(currentSelectedPublishMeetingType);
                CREATE_MEETING_REQUEST_BEAN.setTheme(savedCreateMeetingRequestBean.getTheme());
                CREATE_MEETING_REQUEST_BEAN.setStartTime(createMeetingDateLongVal);
                CREATE_MEETING_REQUEST_BEAN.setDurationTime(meetingDuringTimeLongVal);
                CREATE_MEETING_REQUEST_BEAN.setFieldsIds(fieldsIds);
                CREATE_MEETING_REQUEST_BEAN.setIndustryIds(industryIds);
            }
        }

        completionPopLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Choosing not to verify switches the page to the share form and closes the completion
        // pop-up.
        completionNotAuthPublishLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                normalMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                normalMeetingPublishIv.setVisibility(View.GONE);
                shareMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                shareMeetingPublishIv.setVisibility(View.VISIBLE);

                shareMeetingLayout.setVisibility(View.VISIBLE);
                normalMeetingLayout.setVisibility(View.GONE);

                checkNextBtnOk();

                completionPopLayout.setVisibility(View.GONE);
            }
        });

        completionBackBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Two form switches run in sequence; the second one runs last, so the page opens with the
        // share form and its marker shown. Both blocks restyle the next-step button.
        normalMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
        normalMeetingPublishIv.setVisibility(View.VISIBLE);
        shareMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
        shareMeetingPublishIv.setVisibility(View.GONE);

        normalMeetingLayout.setVisibility(View.VISIBLE);
        shareMeetingLayout.setVisibility(View.GONE);
        checkNextBtnOk();

        normalMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
        normalMeetingPublishIv.setVisibility(View.GONE);
        shareMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
        shareMeetingPublishIv.setVisibility(View.VISIBLE);

        shareMeetingLayout.setVisibility(View.VISIBLE);
        normalMeetingLayout.setVisibility(View.GONE);
        checkNextBtnOk();

    }

    // initContentViews calls setHint on meetingThemeEt, which initTitleViews binds, so the title
    // views must be bound first; the pickers and tag views follow.
    public void initViews() {

        rootView = findViewById(R.id.rlRootView);
        rootView.setListener(new InputWindowListener() {

            // Marks the keyboard as shown in the application-wide flag and sends message 1 to the
            // application's handler.
            @Override
            public void show() {
                System.out.println("SHOW KEYBOARD!!!!!!!!!");
                YueJuApplication.isShowKeyBoard = true;
                YueJuApplication.voiceSuspensionMoveHandler.sendEmptyMessage(1);
            }

            @Override
            public void hidden() {
                YueJuApplication.isShowKeyBoard = false;
                System.out.println("HIDE KEYBOARD!!!!!!!!!");
            }
        });

        initTitleViews();
        initContentViews();
        initPopViews();
        initIndustryAndFieldViews();

    }

    public void initTitleViews() {
        meetingThemeEt = findViewById(R.id.input_meeting_title_et);
        // Filters the topic box: backspace characters are stripped, and any inserted slice holding
        // an emoji is undone by restoring the snapshot from beforeTextChanged.
        meetingThemeEt.addTextChangedListener(new TextWatcher() {
            private boolean textChangeFlag;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trimStr = s.toString();
                System.out.println(trimStr);
                // setText with the cleaned string triggers this watcher again, and that nested
                // call takes the else branch on text without "\b".
                if (trimStr.contains("\b")) {
                    meetingThemeEt.setText(trimStr.replaceAll("\b", ""));
                } else {
                    if (!resetText) {
                        if (count != 0) {
                            System.out.println(count);
                            // Only the inserted range s[start, start + count) is checked, so
                            // pasted text is tested as a whole and deletions (count 0) skip the
                            // check.
                            CharSequence input = trimStr.subSequence(start, start + count);
                            if (!EmojiFilter.containsEmoji(input.toString())) {
                            } else {
                                // The flag is raised before setText, so the nested callback
                                // neither replaces the snapshot nor rechecks; it only lowers the
                                // flag again.
                                resetText = true;
                                //是表情符号就将文本还原为输入表情符号之前的内容
                                meetingThemeEt.setText(tmp);
                                meetingThemeEt.invalidate();
                                meetingThemeEt.setSelection(cursorPos);
                                Toast.makeText(PublishMeetingPageActivity.this, "不支持表情输入", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        resetText = false;
                    }
                    // Runs for every change that reaches this branch, including the undo itself,
                    // so the button style follows the restored text.
                    checkNextBtnOk();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // While an undo is in progress the snapshot is left alone, so tmp and cursorPos
                // still hold the text from before the emoji.
                if (!resetText) {
                    cursorPos = meetingThemeEt.getSelectionEnd();
                    tmp = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pageTitleTv = findViewById(R.id.page_name_txt);
        RelativeLayout backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Abandon dialog for the on-screen back button. Confirming blanks the stored
                // draft, hides the keyboard and closes the page with a top slide.
                new AlertDialogNoTitleDoubleBtnUtil(PublishMeetingPageActivity.this).setConfirmBtnText("放弃开局").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        // finish leads to onStop, which can write the draft back; this flag makes
                        // onDestroy blank it once more.
                        isDeletePublishMeetingInfo = true;
                        SoftKeyBoardUtil.hideKeyBoard(PublishMeetingPageActivity.this);

                        HashMap<String, String> saveMap = new HashMap<String, String>();

                        saveMap.put("create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), "");

                        SharedUtil.saveSharedData(PublishMeetingPageActivity.this, saveMap);

                        finish();
                        overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
                    }
                }).setCancelText("继续填写").seContent("您要放弃开局么？").show();
            }
        });

        TextView nextTv = findViewById(R.id.next_txt);
        // The title bar's next text is not used on this page.
        nextTv.setVisibility(View.GONE);

    }

    // Result of the share-form request: state 0 opens the success page and closes this one, and
    // any other state shows the server's message.
    @Override
    public void responseMeplusIntentionRltOpening(Meta meta) {
        super.responseMeplusIntentionRltOpening(meta);
        if (meta.getState() == 0) {

            startActivity(new Intent(this, ShareIntentionSuccessActivity.class));
            finish();
        } else {
            ToastUtil.show(this, meta.getMessage());
        }
    }

    public void initContentViews() {

        TextView meetingFeedBackTv = findViewById(R.id.submit_publish_meeting_feedback_tv);
        // Feedback link for the normal form: it sends analytics click 17 from source 1, opens
        // FeedBackActivity with meetingType "1" and closes this page.
        meetingFeedBackTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                requestBean.setClickId(17);
                requestBean.setSourceId(1);
                httpClient.sendSubmitAnalysis(requestBean);
                Intent it = new Intent(PublishMeetingPageActivity.this, FeedBackActivity.class);
                it.putExtra("meetingType", "1");
                startActivity(it);
                finish();
            }
        });

        TextView shareMeetingFeedBackTv = findViewById(R.id.submit_publish_share_meeting_feedback_tv);
        // Same flow for the share form, with click 18, source 2 and meetingType "2".
        shareMeetingFeedBackTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                requestBean.setClickId(18);
                requestBean.setSourceId(2);
                httpClient.sendSubmitAnalysis(requestBean);
                Intent it = new Intent(PublishMeetingPageActivity.this, FeedBackActivity.class);
                it.putExtra("meetingType", "2");
                startActivity(it);
                finish();

            }
        });

        shareMeetingSubmitBtn = findViewById(R.id.submit_share_meeting_btn);
        // Trimmed topic must be 10 to 25 characters and the description non-empty. Example: a
        // 9-character topic shows the "more than 10" toast, 26 characters the "fewer than 25"
        // toast; if either box is empty nothing happens and no toast appears.
        shareMeetingSubmitBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String shareMeetingThemeStr = shareMeetingThemeEt.getText().toString().trim();
                String shareMeetingDescStr = shareMeetingDescEt.getText().toString().trim();

                if (shareMeetingThemeStr.length() > 0 && shareMeetingDescStr.length() > 0) {
                    if (shareMeetingThemeStr.length() < 10) {
                        ToastUtil.show(PublishMeetingPageActivity.this, "请输入多于10个字的主题");
                    } else if (shareMeetingThemeStr.length() > 25) {
                        ToastUtil.show(PublishMeetingPageActivity.this, "请输入少于25字主题");
                    } else if (shareMeetingDescStr.length() <= 0) {
                        ToastUtil.show(PublishMeetingPageActivity.this, "描述不能为空");
                    } else {
                        // Analytics click 16 is sent before the request; the outcome arrives in
                        // responseMeplusIntentionRltOpening.
                        YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                        requestBean.setClickId(16);
                        requestBean.setSourceId(2);
                        httpClient.sendSubmitAnalysis(requestBean);
                        LecturerRequestWantCreateMeetingRequestBean lecturerRequest = new LecturerRequestWantCreateMeetingRequestBean();
                        lecturerRequest.setTitle(shareMeetingThemeStr.trim());
                        lecturerRequest.setDesc(shareMeetingDescStr.trim());
                        httpClient.lecturerRequestWantCreateMeeting(lecturerRequest);
                    }
                }
            }
        });

        normalMeetingLayout = findViewById(R.id.normal_meeting_layout);
        shareMeetingLayout = findViewById(R.id.share_meeting_layout);

        shareMeetingThemeEt = findViewById(R.id.share_meeting_theme_et);
        // Both share boxes restyle the submit button on every change; the style does not block the
        // click, which does its own checks.
        shareMeetingThemeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkShareMeetingSubmitBtnOk();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        shareMeetingDescEt = findViewById(R.id.share_meeting_desc_et);
        shareMeetingDescEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkShareMeetingSubmitBtnOk();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        normalMeetingPublishTv = findViewById(R.id.normal_meeting_type_tv);
        normalMeetingPublishIv = findViewById(R.id.normal_meeting_type_iv);
        normalMeetingPublishLayout = findViewById(R.id.normal_meeting_type_layout);
        // Both type rows use the same text color, so only the marker image shows which form is
        // active; the share row below mirrors this.
        normalMeetingPublishLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                normalMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                normalMeetingPublishIv.setVisibility(View.VISIBLE);
                shareMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                shareMeetingPublishIv.setVisibility(View.GONE);

                normalMeetingLayout.setVisibility(View.VISIBLE);
                shareMeetingLayout.setVisibility(View.GONE);

                checkNextBtnOk();
            }
        });

        shareMeetingPublishTv = findViewById(R.id.share_meeting_type_tv);
        shareMeetingPublishIv = findViewById(R.id.share_meeting_type_iv);
        shareMeetingPublishLayout = findViewById(R.id.share_meeting_type_layout);
        shareMeetingPublishLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                normalMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                normalMeetingPublishIv.setVisibility(View.GONE);
                shareMeetingPublishTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                shareMeetingPublishIv.setVisibility(View.VISIBLE);

                shareMeetingLayout.setVisibility(View.VISIBLE);
                normalMeetingLayout.setVisibility(View.GONE);

                checkNextBtnOk();
            }
        });

        meetingTitleTagTv = findViewById(R.id.input_meeting_title_tv);
        // The type is set to "1" here and nowhere else in this class, so the checks for an empty
        // type below do not fire for the shown flows.
        currentSelectedPublishMeetingType = "1";
        meetingTitleTagTv.setText("议题");
        meetingThemeEt.setHint("我如何......? (10-25字)");

        startMeetingTimeTv = findViewById(R.id.input_meeting_start_time_tv);
        startMeetingTimeTv2 = findViewById(R.id.input_meeting_start_time_tv_2);
        meetingDuringTimeTv = findViewById(R.id.input_meeting_during_time_tv);

        RelativeLayout rl = findViewById(R.id.input_meeting_start_time_layout);
        // Opens the date section. Taps while the panel is visible are ignored, so an open panel is
        // not restarted.
        rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (datePickerLayout.getVisibility() == View.GONE) {

                    timeChoicerLayout.setVisibility(View.GONE);
                    startMeetingTimeChoicer.setVisibility(View.GONE);

                    SoftKeyBoardUtil.hideKeyBoard(PublishMeetingPageActivity.this);
                    curSelectedTimeStatus = "meeting_start";

                    curPopView = datePickerLayout;

                    startMeetingDateChoicer.setVisibility(View.VISIBLE);

                    AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
                }
            }
        });

        RelativeLayout rl1 = findViewById(R.id.input_meeting_start_time_layout_2);
        // Opens the time section only after a date is stored; otherwise it shows a "choose a date
        // first" dialog.
        rl1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (datePickerLayout.getVisibility() == View.GONE) {

                    if (selectedStartMeetingTime1 != -1) {

                        timeChoicerLayout.setVisibility(View.GONE);
                        startMeetingDateChoicer.setVisibility(View.GONE);

                        SoftKeyBoardUtil.hideKeyBoard(PublishMeetingPageActivity.this);
                        curSelectedTimeStatus = "meeting_start";

                        curPopView = datePickerLayout;

                        startMeetingTimeChoicer.setVisibility(View.VISIBLE);

                        AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
                    } else {
                        new AlertDialogNoTitle(PublishMeetingPageActivity.this).seContent("请先选择日期").setCancelText("我知道了").show();
                    }
                }
            }
        });

        RelativeLayout rl2 = findViewById(R.id.input_meeting_during_time_layout);
        // Opens the duration section, which lives in timeChoicerLayout together with the
        // date-and-time pickers.
        rl2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (datePickerLayout.getVisibility() == View.GONE) {
                    startMeetingDateChoicer.setVisibility(View.GONE);
                    startMeetingTimeChoicer.setVisibility(View.GONE);

                    SoftKeyBoardUtil.hideKeyBoard(PublishMeetingPageActivity.this);
                    curSelectedTimeStatus = "meeting_during";

                    curPopView = datePickerLayout;

                    timeChoicerLayout.setVisibility(View.VISIBLE);
                    timePickerLayout.setVisibility(View.VISIBLE);

                    AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
                }

            }
        });

        nextStepBtn = findViewById(R.id.next_step_btn);
        // Checks run in a fixed order and only the first failing one is reported: topic length,
        // date, time, duration, industry, field, then the dictionary load.
        nextStepBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(PublishMeetingPageActivity.this, "012");

                if (currentSelectedPublishMeetingType.equals("")) {
                    ToastUtil.show(PublishMeetingPageActivity.this, "请选择发布的局类型");
                } else {

                    // Every space is removed before counting, so "a b c" counts as 3; the same
                    // spaceless text is what gets submitted as the theme.
                    String meetingThemeStr = meetingThemeEt.getText().toString().replaceAll(" ", "");
                    if (meetingThemeStr.length() > 0) {
                        if (meetingThemeStr.length() < 10) {
                            ToastUtil.show(PublishMeetingPageActivity.this, "请输入多于10个字的议题");
                        } else if (meetingThemeEt.length() > 25) {
                            ToastUtil.show(PublishMeetingPageActivity.this, "请输入少于25字议题");
                        } else if (selectedStartMeetingTime1 < 0) {
                            ToastUtil.show(PublishMeetingPageActivity.this, "请填写开局日期");
                        } else if (selectedStartMeetingTime2 < 0) {
                            ToastUtil.show(PublishMeetingPageActivity.this, "请填写开局时间");
                        } else if (meetingDuringTimeLongVal == 0) {
                            ToastUtil.show(PublishMeetingPageActivity.this, "请填写持续时间");
                        } else {

                            System.out.println("*****fieldsIds*****");
                            System.out.println(fieldsIds);
                            System.out.println(fieldsIds.size());
                            System.out.println(industryIds);
                            System.out.println(industryIds.size());
                            System.out.println("*****fieldsIds*****");

                            if (industryIds == null || industryIds.size() == 0) {
                                ToastUtil.show(PublishMeetingPageActivity.this, "请填写该局所属行业");
                            } else if (fieldsIds == null || fieldsIds.size() == 0) {
                                ToastUtil.show(PublishMeetingPageActivity.this, "请填写该局需要什么领域的人");
                            } else if (MEETING_DICTIONARY == null) {
                                ToastUtil.show(PublishMeetingPageActivity.this, "正在加载,请稍候重试");
                            } else {
                                System.out.println("FFFFFFFFFFFFFFFFFFFF" + meetingDuringTimeLongVal);
                                CREATE_MEETING_REQUEST_BEAN.setGtype("1");
                                CREATE_MEETING_REQUEST_BEAN.setTheme(meetingThemeStr);
                                // Start is the chosen local midnight plus the time offset, for
                                // example midnight + 52,200,000 ms for 14:30.
                                CREATE_MEETING_REQUEST_BEAN.setStartTime(selectedStartMeetingTime1 + selectedStartMeetingTime2);
                                CREATE_MEETING_REQUEST_BEAN.setDurationTime(meetingDuringTimeLongVal);
                                CREATE_MEETING_REQUEST_BEAN.setFieldsIds(fieldsIds);
                                CREATE_MEETING_REQUEST_BEAN.setIndustryIds(industryIds);

                                // 请求网络,检查当前选择的时间是否处于已建立的局之间
                                httpClient.checkGatheringConflict(CREATE_MEETING_REQUEST_BEAN.getStartTime() + "", CREATE_MEETING_REQUEST_BEAN.getDurationTime() * 1000 + "");
                            }
                        }
                    }
                }
            }
        });
    }

    // Both pickers use request code 123; onActivityResult tells them apart by result code, 100 for
    // industries and 101 for fields.
    public void initIndustryAndFieldViews() {

        industryLayout = findViewById(R.id.input_meeting_industry_layout);
        fieldLayout = findViewById(R.id.input_meeting_want_person_layout);

        industryLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("industryLayout!!!!!!");
                Intent it = new Intent(PublishMeetingPageActivity.this, TradeActivity.class);

                if (industryIds != null) {
                    // The current selection is passed in so the picking page can show it as
                    // already chosen.
                    it.putIntegerArrayListExtra("industryIds", (ArrayList<Integer>) industryIds);
                }
                it.putExtra("fromPage", "PublishMeeting");
                startActivityForResult(it, 123);
            }
        });

        fieldLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("fieldLayout!!!!!!");
                Intent it = new Intent(PublishMeetingPageActivity.this, FieldActivity.class);

                if (fieldsIds != null) {
                    it.putIntegerArrayListExtra("fieldIds", (ArrayList<Integer>) fieldsIds);
                }
                it.putExtra("fromPage", "PublishMeeting");
                startActivityForResult(it, 123);
            }
        });

        inputMeetingWantPersonTv = (TextView) findViewById(R.id.input_meeting_want_person_tv);
        inputMeetingIndustryTv = (TextView) findViewById(R.id.input_meeting_industry_tv);
        industryTvTag1 = findViewById(R.id.input_meeting_industry_tv_1);
        industryTvTag2 = findViewById(R.id.input_meeting_industry_tv_2);
        fieldTvTag1 = findViewById(R.id.input_meeting_want_person_tv_1);
        fieldTvTag2 = findViewById(R.id.input_meeting_want_person_tv_2);

    }

    // Updates the industry or field tags from the returned id list, labelling them through the
    // static id-to-name maps on TradeActivity and FieldActivity and showing at most two labels.
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 100:

                // Ids are looked up as strings, so id 12 is found under key "12".
                industryIds = (List<Integer>) data.getExtras().get("industryIds");

                if (industryIds != null && industryIds.size() > 0) {

                    inputMeetingIndustryTv.setVisibility(View.GONE);

                    System.out.println("INDUSTRY SIZE:::" + industryIds.size());
                    industryTvTag1.setVisibility(View.VISIBLE);
                    if (industryIds.size() >= 2) {

                        industryTvTag2.setVisibility(View.VISIBLE);
                        industryTvTag2.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get("" + String.valueOf(industryIds.get(1))));
                    } else {
                        industryTvTag2.setVisibility(View.GONE);
                    }

                    industryTvTag1.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get("" + String.valueOf(industryIds.get(0))));
                } else if (industryIds != null && industryIds.size() == 0) {

                    industryTvTag1.setVisibility(View.GONE);
                    industryTvTag2.setVisibility(View.GONE);

                    inputMeetingIndustryTv.setVisibility(View.VISIBLE);
                }
                checkNextBtnOk();
                break;
            case 101:

                fieldsIds = (List<Integer>) data.getExtras().get("fieldIds");

                if (fieldsIds != null && fieldsIds.size() > 0) {

                    inputMeetingWantPersonTv.setVisibility(View.GONE);

                    fieldTvTag1.setVisibility(View.VISIBLE);
                    if (fieldsIds.size() >= 2) {

                        fieldTvTag2.setVisibility(View.VISIBLE);
                        fieldTvTag2.setText(FieldActivity.FIELD_IDS_VAL_STR.get("" + String.valueOf(fieldsIds.get(1))));
                    } else {
                        fieldTvTag2.setVisibility(View.GONE);
                    }

                    fieldTvTag1.setText(FieldActivity.FIELD_IDS_VAL_STR.get("" + String.valueOf(fieldsIds.get(0))));
                } else if (fieldsIds != null && fieldsIds.size() == 0) {

                    fieldTvTag1.setVisibility(View.GONE);
                    fieldTvTag2.setVisibility(View.GONE);

                    inputMeetingWantPersonTv.setVisibility(View.VISIBLE);
                }

                checkNextBtnOk();
                break;

            default:
                break;
        }
    }

    // Builds the bottom panel: the shade, three stacked sections and all picker wiring. Labels and
    // limits are computed from the clock at this moment.
    public void initPopViews() {

        completionPopLayout = findViewById(R.id.user_completion_pop_layout);
        completionTitleTv = findViewById(R.id.user_completion_pop_title_tv);
        goAuthenTv = findViewById(R.id.user_completion_pop_go_authentication_tv);
        notGoAuthenTv = findViewById(R.id.user_completion_pop_not_authentication_tv);

        completionGoAuthPublishLayout = findViewById(R.id.user_completion_pop_go_authentication_layout);
        completionNotAuthPublishLayout = findViewById(R.id.user_completion_pop_not_authentication_layout);
        completionBackBtnLayout = findViewById(R.id.user_completion_pop_back_layout);

        shadeView = findViewById(R.id.shade_view);
        // Tapping the shade slides the current panel down and hides the inner time sections.
        shadeView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (curPopView != null) {
                    AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
                    dismissPopInnerLayout();
                }
            }
        });

        datePickerLayout = findViewById(R.id.date_picker_layout);
        // Empty listener so taps inside the panel are consumed instead of reaching the shade or
        // form beneath.
        datePickerLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Sections are inflated without a parent and added to datePickerLayout, where each opener
        // toggles their visibility.
        startMeetingDateChoicer = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.start_meeting_date_choicer, null);
        datePickerLayout.addView(startMeetingDateChoicer);

        startMeetingTimeChoicer = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.start_meeting_time_choicer, null);
        datePickerLayout.addView(startMeetingTimeChoicer);

        timeChoicerLayout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.time_choicer, null);
        datePickerLayout.addView(timeChoicerLayout);

        dateAndTimePickerLayout = timeChoicerLayout
                .findViewById(R.id.date_and_time_picker_layout);
        timePickerLayout = timeChoicerLayout
                .findViewById(R.id.time_picker_layout);

        TextView tv = timeChoicerLayout
                .findViewById(R.id.date_picker_cancel_tv_btn);
        // Cancel in the duration/time section closes only when the panel is actually visible.
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (datePickerLayout.getVisibility() == View.VISIBLE) {
                    AnimUtils.startBottomPopAnimDown(datePickerLayout,
                            shadeView);
                    dismissPopInnerLayout();
                }
            }
        });

        TextView tv1 = timeChoicerLayout
                .findViewById(R.id.date_picker_confirm_tv_btn);
        tv1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm applies the value for whichever mode opened the panel, then restyles the
                // next-step button and hides the inner sections.
                if (datePickerLayout.getVisibility() == View.VISIBLE) {
                    AnimUtils.startBottomPopAnimDown(datePickerLayout,
                            shadeView);

                    // 选择局开始时间
                    if (curSelectedTimeStatus
                            .equals("meeting_start")) {
                        int y = startMeetingDatePicker.getYear();
                        int m = startMeetingDatePicker.getMonth() + 1;
                        int d = startMeetingDatePicker.getDayOfMonth();
                        int hour = startMeetingHourIntVal;
                        int min = startMeetingMinIntVal;

                        // Minute is moved down to its quarter: 37 sets position 2 and stores 30.
                        // The local min keeps its earlier value for the text built below.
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

                        // Month, day, hour and minute are zero-padded, e.g. month 3, day 7, 9:05
                        // gives "-03-07 09:05" after the year.
                        String dateStr = y + "-" + (m < 10 ? ("0" + m) : m) + "-"
                                + (d < 10 ? ("0" + d) : d) + " "
                                + (hour < 10 ? ("0" + hour) : hour) + ":"
                                + (min < 10 ? ("0" + min) : min);
                        System.out.println("DATE:::" + dateStr);

                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm");

                        // 选择时间
                        long dateLongVal = 0;
                        try {
                            // A parse failure leaves dateLongVal at 0 and that value is still
                            // stored.
                            dateLongVal = format.parse(dateStr).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // 当前时间
                        long curTime = System.currentTimeMillis();

                        // 选择时间与当前时间的差值
                        long afterDayVal = dateLongVal - curTime;

                        System.out.println("DATE:::" + dateLongVal);
                        System.out.println("DATE:::" + curTime);
                        System.out.println("DATE:::" + afterDayVal);

                        createMeetingDateLongVal = dateLongVal;
                        startMeetingTimeTv.setTextColor(getResources()
                                .getColor(R.color.text_black));
                        startMeetingTimeTv.setText(dateStr);
                    } else if (curSelectedTimeStatus
                            .equals("meeting_during")) {
                        // The value tracked by the duration listener is committed only here, so
                        // cancelling keeps the earlier duration.
                        meetingDuringTimeLongVal = meetingDuringTimeMin;
                        float hour = meetingDuringTimeLongVal / (3600f);
                        meetingDuringTimeTv.setText(hour + "小时");
                        meetingDuringTimeTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                    }
                    checkNextBtnOk();
                    dismissPopInnerLayout();
                }
            }
        });

        // hourOfDay and minOfHour must be read before getDateNumArr, which moves this same
        // Calendar to midnight and then forward.
        Calendar c = Calendar.getInstance();
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minOfHour = c.get(Calendar.MINUTE);

        startMeetingDateNumPickerUnit = getDateNumArr(c);
        for (String temp : startMeetingDateNumPickerUnit) {
            System.out.println("=====>" + temp);
        }

        // These read c after getDateNumArr has left it at midnight seven days ahead, so the hour
        // picker and the DatePicker's start date come from that day and hour 0.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        c.get(Calendar.MINUTE);

        startMeetingDateNumPicker = startMeetingDateChoicer
                .findViewById(R.id.date_picker_number_picker);

        startMeetingDateNumPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Eight labels, position 0 meaning no choice and 1–7 the next seven days, matching
        // startMeetingDateNumPickerVal.
        startMeetingDateNumPicker
                .setDisplayedValues(startMeetingDateNumPickerUnit);
        startMeetingDateNumPicker.setMinValue(0);
        startMeetingDateNumPicker.setMaxValue(7);

        TextView startMeetingDateConfirmTvBtn = startMeetingDateChoicer
                .findViewById(R.id.picker_confirm_tv_btn);
        // Stores the chosen day, rebuilds the time list for it, keeps the previous time when it
        // still exists in the new list, and chains the time section when a day was chosen.
        startMeetingDateConfirmTvBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                int startMeetingDateNumPickerValue = startMeetingDateNumPicker
                        .getValue();
                // When the clock is 23:45 or later the first day's list is empty (the start hour
                // rounds up to 24), so picking that day is treated as no choice.
                if (startMeetingDateNumPickerValue == 1 && getTimeNumArr("first").length == 0) {
                    ToastUtil.show(PublishMeetingPageActivity.this, "该日期已无可选时间");
                    startMeetingDateNumPickerValue = 0;
                }
                System.out.println("CUR S : "
                        + startMeetingDateNumPickerValue);

                if (startMeetingDateNumPickerValue != 0) {
                    selectedStartMeetingTime1 = startMeetingDateNumPickerVal[startMeetingDateNumPickerValue];

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date(selectedStartMeetingTime1);
                    startMeetingTimeTv.setTextColor(AppParams.COLOR_TEXT_BLACK_3);
                    startMeetingTimeTv.setText(sdf.format(date));

                    // Day 1 offers only times at or after the current clock time rounded up to a
                    // quarter, keeping the start at least a day away; later days offer all 96
                    // quarters.
                    if (startMeetingDateNumPickerValue == 1) {
                        startMeetingTimeNumPickerUnit = getTimeNumArr("first");

                        for (String temp : startMeetingTimeNumPickerUnit) {
                            System.out.println(temp);
                        }

                    } else {
                        startMeetingTimeNumPickerUnit = getTimeNumArr("middle");
                    }

                    // A new NumberPicker replaces the old one, so no range or displayed values
                    // from a different list remain; max is set to length − 1 to match the labels.
                    startMeetingTimeNumPickerLayout.removeAllViews();
                    startMeetingTimeNumPicker = new NumberPicker(PublishMeetingPageActivity.this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    startMeetingTimeNumPicker.setLayoutParams(params);
                    startMeetingTimeNumPickerLayout.addView(startMeetingTimeNumPicker);

                    startMeetingTimeNumPicker
                            .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                    startMeetingTimeNumPicker.setMinValue(0);
                    startMeetingTimeNumPicker
                            .setMaxValue(startMeetingTimeNumPickerUnit.length - 1);
                    startMeetingTimeNumPicker
                            .setDisplayedValues(startMeetingTimeNumPickerUnit);

                    System.out.println(startMeetingTimeNumPickerUnit[0]);
                    // Preselects 13:00 when the list starts before 13. With "middle" that is
                    // position 52; a "first" list starting at 09:30 puts 13:00 at position 14.
                    // Lists starting at 13:00 or later start at 0.
                    if (Integer.valueOf(startMeetingTimeNumPickerUnit[0].split(":")[0]) < 13) {
                        int i = 0;
                        for (String minStr : startMeetingTimeNumPickerUnit) {
                            System.out.println(minStr);
                            int minHourIntVal = Integer.valueOf(minStr
                                    .split(":")[0]);

                            System.out.println("minHourIntVal = "
                                    + minHourIntVal + "|"
                                    + minStr.split(":")[1]);
                            if (minHourIntVal == 13) {
                                break;
                            }
                            i++;
                        }

                        startMeetingTimeNumPicker.setValue(i);
                    } else {
                        startMeetingTimeNumPicker.setValue(0);
                    }


                } else {
                    startMeetingTimeTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
                    startMeetingTimeTv.setText("请选择开局日期");
                    selectedStartMeetingTime1 = -1;
                }

                // The time shown before is looked up in the new list. Example: "08:00" is kept on
                // a later day, but it is missing from a first-day list that starts at 09:30, so
                // the time is cleared.
                int pos = -1;
                String beforeSelectTime = null;
                if (startMeetingDateNumPickerValue != 0) {
                    List<String> unitList = Arrays.asList(startMeetingTimeNumPickerUnit);

                    beforeSelectTime = startMeetingTimeTv2.getText().toString();
                    pos = unitList.indexOf(beforeSelectTime);
                }

                if (pos != -1 && beforeSelectTime != null) {
                    startMeetingTimeTv2.setTextColor(AppParams.COLOR_TEXT_BLACK_3);
                    startMeetingTimeTv2.setText(beforeSelectTime);

                    int selectHour = Integer.valueOf(beforeSelectTime.split(":")[0]);
                    int selectMin = Integer.valueOf(beforeSelectTime.split(":")[1]);

                    // Offset from midnight: hour × 3,600,000 plus minute × 60,000.
                    selectedStartMeetingTime2 = (selectHour * 3600 * 1000) + (selectMin * 60 * 1000);

                    startMeetingTimeNumPicker.setValue(pos);
                } else {

                    startMeetingTimeTv2.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
                    startMeetingTimeTv2.setText("请选择开局时间");
                    selectedStartMeetingTime2 = -1;
                }

                checkNextBtnOk();

                // When a day was chosen the handler is passed along so the time section opens
                // after the date section closes; with no day the panel just slides down.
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

        TextView startMeetingDateCancelTvBtn = startMeetingDateChoicer
                .findViewById(R.id.picker_cancel_tv_btn);
        startMeetingDateCancelTvBtn
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (curPopView != null) {

                            AnimUtils.startBottomPopAnimDown(curPopView,
                                    shadeView);
                            dismissPopInnerLayout();
                        }
                    }
                });

        startMeetingTimeNumPickerLayout = startMeetingTimeChoicer
                .findViewById(R.id.picker_inner_layout);

        TextView startMeetingTimeConfirmTvBtn = startMeetingTimeChoicer
                .findViewById(R.id.picker_confirm_tv_btn);
        // Stores the chosen label as an offset from midnight and shows it. Nothing happens while
        // no time picker has been built yet.
        startMeetingTimeConfirmTvBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (startMeetingTimeNumPicker != null) {
                    int startMeetingTimeNumPickerValue = startMeetingTimeNumPicker.getValue();
                    System.out.println("CUR S : " + startMeetingTimeNumPickerUnit[startMeetingTimeNumPickerValue]);

                    String selectStartMeetingTime = startMeetingTimeNumPickerUnit[startMeetingTimeNumPickerValue];

                    startMeetingTimeTv2.setTextColor(AppParams.COLOR_TEXT_BLACK_3);
                    startMeetingTimeTv2.setText(selectStartMeetingTime);

                    int selectHour = Integer.valueOf(selectStartMeetingTime.split(":")[0]);
                    int selectMin = Integer.valueOf(selectStartMeetingTime.split(":")[1]);

                    // "14:30" becomes 14 × 3,600,000 + 30 × 60,000 = 52,200,000 ms.
                    selectedStartMeetingTime2 = (selectHour * 3600 * 1000) + (selectMin * 60 * 1000);

                    System.out.println("SELECTED == " + selectedStartMeetingTime1);
                    System.out.println("SELECTED == " + selectedStartMeetingTime2);

                    checkNextBtnOk();
                    if (curPopView != null) {

                        AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
                        dismissPopInnerLayout();
                    }
                }

            }
        });

        TextView startMeetingTimeCancelTvBtn = startMeetingTimeChoicer
                .findViewById(R.id.picker_cancel_tv_btn);
        startMeetingTimeCancelTvBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (curPopView != null) {
                    AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
                    dismissPopInnerLayout();
                }
            }
        });

        startMeetingDatePicker = (DatePicker) timeChoicerLayout.findViewById(R.id.datePicker);
        startMeetingDatePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // 当前时间
        long curTimeLongVal = System.currentTimeMillis();
        // Allowed range runs from one day ahead (minus a second, so exactly a day is allowed) to
        // eight days ahead.
        startMeetingDatePicker.setMinDate(curTimeLongVal - 1000 + MS_OF_DAY);
        startMeetingDatePicker.setMaxDate(curTimeLongVal + MS_OF_DAY * 8);

        // Pulls the DatePicker back into range: a moment more than seven days ahead resets to the
        // date seven days from now, and one less than a day ahead resets to the date an hour from
        // now.
        dateChangeListener = new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                if (isDateAfter(view, -1)) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis()
                            + (MS_OF_DAY * 7));

                    int maxYear = c.get(Calendar.YEAR);
                    int maxMonth = c.get(Calendar.MONTH);
                    int maxDay = c.get(Calendar.DAY_OF_MONTH);
                    c.get(Calendar.HOUR_OF_DAY);
                    c.get(Calendar.MINUTE);

                    System.out.println("----------------------");
                    System.out.println(maxYear);
                    System.out.println(maxMonth);
                    System.out.println(maxDay);
                    System.out.println("----------------------");

                    // init sets the date and re-registers this same listener.
                    view.init(maxYear, maxMonth, maxDay, this);
                }

                if (isDateBefore(view, -1)) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis() + (3600 * 1000));

                    int minYear = c.get(Calendar.YEAR);
                    int minMonth = c.get(Calendar.MONTH);
                    int minDay = c.get(Calendar.DAY_OF_MONTH);
                    c.get(Calendar.HOUR_OF_DAY);
                    c.get(Calendar.MINUTE);

                    view.init(minYear, minMonth, minDay, this);
                }
            }
        };
        startMeetingDatePicker.init(year, month, day, dateChangeListener);

        // Walks the DatePicker's child views, first a LinearLayout, then a LinearLayout of
        // NumberPickers, to give each column a right margin of 30; the casts depend on that
        // nesting.
        LinearLayout dpContainer = (LinearLayout) startMeetingDatePicker
                .getChildAt(0);
        LinearLayout dpSpinner = (LinearLayout) dpContainer.getChildAt(0);
        for (int childIndex = 0; childIndex < dpSpinner.getChildCount(); childIndex++) {
            NumberPicker numPicker = (NumberPicker) dpSpinner
                    .getChildAt(childIndex);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.leftMargin = 0;
            params.rightMargin = 30;
            numPicker.setLayoutParams(params);
        }

        android.widget.RelativeLayout.LayoutParams rlParams = (android.widget.RelativeLayout.LayoutParams) startMeetingDatePicker
                .getLayoutParams();
        // Date picker gets three fifths of the screen width and the hour picker one fifth.
        int dateWidth = ((AppParams.SCREEN_WIDTH * 3) / 5);
        rlParams.width = dateWidth;

        startMeetingTimeHourPicker = (NumberPicker) timeChoicerLayout
                .findViewById(R.id.time_hour_picker);
        startMeetingTimeHourPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        startMeetingTimeHourPicker.setDisplayedValues(startMeetingTimeHourUnit);
        startMeetingTimeHourPicker.setMinValue(0);
        startMeetingTimeHourPicker.setMaxValue(23);

        // Starts the hour picker at the hour read from c above.
        startMeetingHourIntVal = hour;
        startMeetingTimeHourPicker
                .setValue(startMeetingHourIntVal);

        // When the chosen hour, taken at minute 59, would be less than a day ahead, the picker
        // snaps back to the current clock hour; otherwise the new hour is stored.
        NumberPicker.OnValueChangeListener startMeetingTimeHourPickerListener = new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                if (isDateBeforeWithOutMin(startMeetingDatePicker)) {

                    Date d = new Date(System.currentTimeMillis());

                    int rightPos = d.getHours();
                    d.getMinutes();
                    System.out.println(d.getHours());

                    startMeetingTimeHourPicker.setValue(rightPos);
                    startMeetingHourIntVal = Integer
                            .valueOf(startMeetingTimeHourUnit[rightPos]);

                } else {
                    startMeetingHourIntVal = Integer
                            .valueOf(startMeetingTimeHourUnit[newVal]);
                }
            }
        };
        startMeetingTimeHourPicker
                .setOnValueChangedListener(startMeetingTimeHourPickerListener);

        RelativeLayout.LayoutParams rlParams1 = (android.widget.RelativeLayout.LayoutParams) startMeetingTimeHourPicker
                .getLayoutParams();
        int timeHourWidth = ((AppParams.SCREEN_WIDTH * 1) / 5);
        rlParams1.width = timeHourWidth;

        startMeetingTimeMinPicker = (NumberPicker) timeChoicerLayout
                .findViewById(R.id.time_min_picker);
        startMeetingTimeMinPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startMeetingTimeMinPicker.setDisplayedValues(startMeetingTimeMinUnit);
        startMeetingTimeMinPicker.setMinValue(0);
        startMeetingTimeMinPicker.setMaxValue(3);

        // Minute picker starts at the current minute's quarter, rounded down: 37 selects position
        // 2, value 30.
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

        // A minute that puts the moment more than seven days ahead or less than one day ahead is
        // rejected: the picker returns to the old position and the stored minute follows it.
        NumberPicker.OnValueChangeListener startMeetingTimeMinPickerListener = new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                System.out.println(isDateAfter(startMeetingDatePicker, Integer
                        .valueOf(startMeetingTimeMinUnit[newVal])));
                System.out.println(isDateBefore(startMeetingDatePicker, Integer
                        .valueOf(startMeetingTimeMinUnit[newVal])));

                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                if (isDateAfter(startMeetingDatePicker,
                        Integer.valueOf(startMeetingTimeMinUnit[newVal]))
                        || isDateBefore(startMeetingDatePicker,
                        Integer.valueOf(startMeetingTimeMinUnit[newVal]))) {
                    startMeetingTimeMinPicker.setValue(oldVal);
                    startMeetingMinIntVal = Integer
                            .valueOf(startMeetingTimeMinUnit[oldVal]);
                } else {

                    startMeetingMinIntVal = Integer
                            .valueOf(startMeetingTimeMinUnit[newVal]);
                }
            }
        };
        startMeetingTimeMinPicker
                .setOnValueChangedListener(startMeetingTimeMinPickerListener);

        RelativeLayout.LayoutParams rlParams2 = (android.widget.RelativeLayout.LayoutParams) startMeetingTimeHourPicker
                .getLayoutParams();
        int timeMinWidth = ((AppParams.SCREEN_WIDTH * 1) / 5);
        rlParams2.width = timeMinWidth;

        duringMeetingTimeMinPicker = (NumberPicker) timeChoicerLayout
                .findViewById(R.id.minuteicker);
        duringMeetingTimeMinPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        duringMeetingTimeMinPicker.setDisplayedValues(minUnit);
        duringMeetingTimeMinPicker.setMinValue(0);
        duringMeetingTimeMinPicker.setMaxValue(2);
        duringMeetingTimeMinPicker.setValue(0);

        NumberPicker.OnValueChangeListener duringMeetingTimeListener = new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Position 0 gives 3 × 30 × 60 = 5400 s, position 1 gives 7200 s, position 2 gives
                // 9000 s.
                meetingDuringTimeMin = (newVal + 3) * 30 * 60;
                System.out.println("meetingDuringTimeMin : "
                        + meetingDuringTimeMin);
            }
        };
        duringMeetingTimeMinPicker
                .setOnValueChangedListener(duringMeetingTimeListener);
    }

    // Builds the date picker's eight labels and fills startMeetingDateNumPickerVal with the
    // matching midnights; the Calendar passed in is changed, not copied.
    private String[] getDateNumArr(Calendar c) {

        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);

        String[] sArr = new String[8];
        sArr[0] = "请选择日期";

        int weekDay = c.get(Calendar.DAY_OF_WEEK);

        Date nowDate = c.getTime();
        // Position 0 holds −1, the "not chosen" value that selectedStartMeetingTime1 also uses.
        startMeetingDateNumPickerVal[0] = -1;
        for (int i = 0; i < 7; i++) {
            String s;
            // Each entry is the previous midnight plus exactly one day, so positions 1–7 are
            // tomorrow through seven days ahead.
            startMeetingDateNumPickerVal[i + 1] = nowDate.getTime() + MS_OF_DAY;
            nowDate.setTime(startMeetingDateNumPickerVal[i + 1]);
            c.setTime(nowDate);

            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DATE);

            String dateStr = (month < 10 ? ("0" + month) : (month + ""))
                    + "月"
                    + (day < 10 ? ("0" + day) : (day + ""))
                    + "日";

            // weekDay starts as today's 1-based DAY_OF_WEEK, which as a 0-based index names
            // tomorrow; it wraps to Sunday after Saturday. Example: a Saturday start reads 7,
            // wraps to 0 and labels "星期日".
            if (weekDay >= 7) {
                weekDay = 0;
            }
            s = WEEK_SELECTION_ARR[weekDay];
            sArr[i + 1] = dateStr + " - " + s;
            weekDay++;
        }
        return sArr;
    }

    // "first" lists quarter hours from the current clock time rounded up to the end of the day,
    // "last" lists from 00:00 up to that rounded time, and any other value lists all 96 quarters.
    private String[] getTimeNumArr(String type) {

        ArrayList<String> timeArrList = new ArrayList<String>();

        if (type.equals("first")) {

            int curHour = hourOfDay;
            int curMin = minOfHour;
            // Rounds up to the next quarter: 9:20 becomes 9:30, 9:00 becomes 9:15, and 9:50
            // becomes 10:00.
            if (curMin < 15) {
                curMin = 15;
            } else if (curMin >= 15 && curMin < 30) {
                curMin = 30;
            } else if (curMin >= 30 && curMin < 45) {
                curMin = 45;
            } else {
                curMin = 0;
                curHour = curHour + 1;
            }

            for (int hour = curHour; hour < 24; hour++) {
                // Minutes step by 15 from the start minute; after :45 the break ends the hour and
                // curMin is reset so later hours start at :00. Example: 9:20 gives 09:30, 09:45,
                // 10:00 … 23:45.
                for (int min = curMin; min == 0 || min == 15 || min == 30
                        || min == 45; min += 15) {
                    timeArrList.add((hour < 10 ? ("0" + hour) : (hour + ""))
                            + ":" + (min == 0 ? ("0" + min) : (min + "")));

                    if (min + 15 >= 60) {
                        curMin = 0;
                        break;
                    }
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
            } else {
                curMin = 0;
                curHour = curHour + 1;
            }

            int startHour = 0;
            int startMin = 0;
            // Stops on reaching the rounded time, so that time itself is excluded. Example:
            // rounded 9:30 gives 00:00 through 09:15.
            while (!(startHour >= curHour && startMin >= curMin)) {
                timeArrList.add((startHour < 10 ? ("0" + startHour) : (startHour + ""))
                        + ":"
                        + (startMin == 0 ? ("0" + startMin) : (startMin + "")));

                startMin = startMin + 15;
                if (startMin >= 60) {
                    startMin = 0;
                    startHour += 1;
                }
            }

            return timeArrList.toArray(new String[timeArrList.size()]);

        } else {

            // Every hour from 0 to 23 at 00, 15, 30 and 45 minutes, 96 labels in total.
            for (int hour = 0; hour < 24; hour++) {
                for (int min = 0; min == 0 || min == 15 || min == 30
                        || min == 45; min += 15) {
                    timeArrList.add((hour < 10 ? ("0" + hour) : (hour + ""))
                            + ":" + (min == 0 ? ("0" + min) : (min + "")));

                    if (min + 15 >= 60) {
                        break;
                    }
                }
            }

            return timeArrList.toArray(new String[timeArrList.size()]);
        }
    }

    // True when the DatePicker's day, at the stored hour and the given minute (or the stored
    // minute when −1 is passed), lies more than seven days after now; a parse failure returns
    // false.
    private boolean isDateAfter(DatePicker tempView, int curMin) {

        int y = startMeetingDatePicker.getYear();
        int m = startMeetingDatePicker.getMonth() + 1;
        int d = startMeetingDatePicker.getDayOfMonth();
        int hour = startMeetingHourIntVal;
        int min = curMin != -1 ? curMin : startMeetingMinIntVal;

        String dateStr = y + "-" + m + "-" + d + " " + hour + ":"
                + (min < 10 ? ("0" + min) : min) + ":00";
        System.out.println("DATE:::" + dateStr);

        // Hyphens and colons separate each number, so the unpadded month, day and hour built above
        // still parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        long dateLongVal = 0;
        try {
            Date date = format.parse(dateStr);
            dateLongVal = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 当前时间
        long curTime = System.currentTimeMillis();

        // 选择时间与当前时间的差值
        long afterDayVal = dateLongVal - curTime;
        if (afterDayVal > MS_OF_DAY * 7) {
            return true;
        }

        return false;
    }

    // Uses minute 59 of the stored hour, so it is true only when even the end of that hour is less
    // than a day away.
    private boolean isDateBeforeWithOutMin(DatePicker tempView) {

        int y = startMeetingDatePicker.getYear();
        int m = startMeetingDatePicker.getMonth() + 1;
        int d = startMeetingDatePicker.getDayOfMonth();
        int hour = startMeetingHourIntVal;
        int min = 59;

        String dateStr = y + "-" + m + "-" + d + " " + hour + ":" + min
                + ":00";
        System.out.println("DATE:::" + dateStr);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        long dateLongVal = 0;
        try {
            Date date = format.parse(dateStr);
            dateLongVal = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 当前时间
        long curTime = System.currentTimeMillis();

        // 选择时间与当前时间的差值
        long afterDayVal = dateLongVal - curTime;
        if (afterDayVal < MS_OF_DAY) {
            return true;
        }

        return false;
    }

    // Same moment as isDateAfter, but true when it is less than a day after now; a parse failure
    // leaves 0, giving true.
    private boolean isDateBefore(DatePicker tempView, int curMin) {

        int y = startMeetingDatePicker.getYear();
        int m = startMeetingDatePicker.getMonth() + 1;
        int d = startMeetingDatePicker.getDayOfMonth();
        int hour = startMeetingHourIntVal;
        int min = curMin != -1 ? curMin : startMeetingMinIntVal;

        String dateStr = y + "-" + m + "-" + d + " " + hour + ":"
                + (min < 10 ? ("0" + min) : min) + ":00";
        System.out.println("DATE:::" + dateStr);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        long dateLongVal = 0;
        try {
            dateLongVal = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 当前时间
        long curTime = System.currentTimeMillis();

        // 选择时间与当前时间的差值
        long afterDayVal = dateLongVal - curTime;
        if (afterDayVal < MS_OF_DAY) {
            return true;
        }

        return false;
    }

    // Hides the date-and-time and duration sections of timeChoicerLayout; the two start sections
    // are left as the next opener sets them.
    private void dismissPopInnerLayout() {
        dateAndTimePickerLayout.setVisibility(View.GONE);
        timePickerLayout.setVisibility(View.GONE);
    }

    // Styles the share submit button as active when both trimmed boxes hold text; it does not
    // disable the button.
    private void checkShareMeetingSubmitBtnOk() {
        // 主题
        String shareMeetingThemeStr = shareMeetingThemeEt.getText().toString().trim();
        if (shareMeetingThemeStr != null && shareMeetingThemeStr.length() > 0) {
            // 描述
            String shareMeetingDescStr = shareMeetingDescEt.getText().toString().trim();
            if (shareMeetingDescStr != null && shareMeetingDescStr.length() > 0) {

                shareMeetingSubmitBtn.setTextColor(AppParams.COLOR_TEXT_BLACK);
                shareMeetingSubmitBtn.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
            } else {
                shareMeetingSubmitBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
                shareMeetingSubmitBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
            }
        } else {
            shareMeetingSubmitBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
            shareMeetingSubmitBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
        }
    }

    // Styles the next-step button as active only when the type, a non-empty topic, date, time,
    // duration, fields and industries are all set. Topic length is checked only on click.
    private void checkNextBtnOk() {

        nextStepBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);

        if (currentSelectedPublishMeetingType.equals("")) {
            nextStepBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
            nextStepBtn.setPadding(0, 0, 0, 0);
        } else {

            String meetingThemeStr = meetingThemeEt.getText().toString().trim();

            if (meetingThemeStr.length() <= 0) {
                nextStepBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
                nextStepBtn.setPadding(0, 0, 0, 0);
            } else if (selectedStartMeetingTime1 < 0) {
                nextStepBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
                nextStepBtn.setPadding(0, 0, 0, 0);
            } else if (selectedStartMeetingTime2 < 0) {
                nextStepBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
                nextStepBtn.setPadding(0, 0, 0, 0);
            } else if (meetingDuringTimeLongVal == 0) {
                nextStepBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
                nextStepBtn.setPadding(0, 0, 0, 0);
            } else if (fieldsIds == null || fieldsIds.size() == 0) {
                nextStepBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
                nextStepBtn.setPadding(0, 0, 0, 0);
            } else if (industryIds == null || industryIds.size() == 0) {
                nextStepBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
                nextStepBtn.setPadding(0, 0, 0, 0);
            } else {
                goNext = true;
                nextStepBtn.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
                nextStepBtn.setTextColor(AppParams.COLOR_TEXT_BLACK);
                nextStepBtn.setPadding(0, 0, 0, 0);
            }
        }
    }


    // Back key opens the abandon dialog instead of closing directly. super is not called, and
    // false is returned for this key.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean s = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:

                new AlertDialogNoTitleDoubleBtnUtil(PublishMeetingPageActivity.this).setConfirmBtnText("放弃发局", AppParams.COLOR_TEXT_BLACK).confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        // Unlike the on-screen back button, this path leaves the draft alone, so
                        // onStop saves the form.
                        finish();
                        overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
                    }
                }).setCancelText("继续填写").seContent("您要放弃发局么？").show();

                break;
            default:
                s = super.onKeyDown(keyCode, event);

                break;
        }
        return s;
    }

    // Unless the success page has set its clear flag, the current form is merged into the stored
    // draft and saved under the per-user key, or the draft is blanked when nothing is filled in.
    @Override
    protected void onStop() {
        super.onStop();

        try {
            if (!PublishMeetingSucessPageActivity.IS_CLEAR_SAVE_MEETING) {

                boolean isHaveSaveData = false;

                String createMeetingStr = SharedUtil.getShareData(this, "create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                // Starts from the stored draft, so a value not filled in now keeps whatever the
                // draft already held.
                savedCreateMeetingRequestBean = gson.fromJson(createMeetingStr, CreateMeetingRequestBean.class);

                if (savedCreateMeetingRequestBean == null) {
                    savedCreateMeetingRequestBean = new CreateMeetingRequestBean();
                }

                String meetingThemeStr = meetingThemeEt.getText().toString().replaceAll(" ", "");
                if (!meetingThemeStr.equals("")) {
                    savedCreateMeetingRequestBean.setTheme(meetingThemeStr);
                    isHaveSaveData = true;
                }
                if (meetingDuringTimeLongVal != 0) {
                    savedCreateMeetingRequestBean.setDurationTime(meetingDuringTimeLongVal);
                    isHaveSaveData = true;
                }

                if (selectedStartMeetingTime1 > 0) {
                    savedCreateMeetingRequestBean.setSaveStartTime1(selectedStartMeetingTime1);
                    isHaveSaveData = true;
                }

                if (selectedStartMeetingTime2 > 0) {
                    savedCreateMeetingRequestBean.setSaveStartTime2(selectedStartMeetingTime2);
                    isHaveSaveData = true;
                }

                if (fieldsIds != null && fieldsIds.size() != 0) {
                    // Tag labels are saved with the ids so onCreate can show them without looking
                    // ids up.
                    String field1Str = fieldTvTag1.getText().toString();
                    String field2Str = fieldTvTag2.getText().toString();

                    if (field1Str != null && !field1Str.equals("")) {
                        savedCreateMeetingRequestBean.setField1String(field1Str);
                    }

                    if (field2Str != null && !field2Str.equals("")) {
                        savedCreateMeetingRequestBean.setField2String(field2Str);
                    }

                    savedCreateMeetingRequestBean.setFieldsIds(fieldsIds);
                    isHaveSaveData = true;
                }

                if (industryIds != null && industryIds.size() != 0) {
                    String industry1Str = industryTvTag1.getText().toString();
                    String industry2Str = industryTvTag2.getText().toString();

                    if (industry1Str != null && !industry1Str.equals("")) {
                        savedCreateMeetingRequestBean.setIndustry1String(industry1Str);
                    }

                    if (industry2Str != null && !industry2Str.equals("")) {
                        savedCreateMeetingRequestBean.setIndustry2String(industry2Str);
                    }

                    savedCreateMeetingRequestBean.setIndustryIds(industryIds);
                    isHaveSaveData = true;
                }

                // The uid is written into the draft as well as into its key.
                if (isHaveSaveData) {
                    savedCreateMeetingRequestBean.setSaveUserIdString(AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                    HashMap<String, String> saveMap = new HashMap<String, String>();
                    saveMap.put("create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), gson.toJson(savedCreateMeetingRequestBean));
                    SharedUtil.saveSharedData(this, saveMap);
                } else {
                    HashMap<String, String> saveMap = new HashMap<String, String>();
                    saveMap.put("create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), "");
                    SharedUtil.saveSharedData(this, saveMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application-wide keyboard flag, since this page's listener can no longer
        // report the keyboard hiding.
        YueJuApplication.isShowKeyBoard = false;

        try {
            // Repeats the blanking done by the abandon dialog, because onStop may have saved a
            // draft after that dialog's write.
            if (isDeletePublishMeetingInfo) {
                HashMap<String, String> saveMap = new HashMap<String, String>();
                saveMap.put("create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), "");
                SharedUtil.saveSharedData(this, saveMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
