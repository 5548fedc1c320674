package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter.ViewHolder;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.ResponseUri103MessageApply;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppUtil;
import com.fenlenor.yueju.util.LoginTipsUtils;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;
import java.util.HashMap;

/**
 * Home screen that hosts the meeting lists, the search overlays, the login tips panel and the
 * bottom tab bar; initViews wires every view and listener and ends by selecting the "meeting" tab.
 */
public class IndexPageActivity extends BaseFragmentActivity implements OnClickListener {
    private static RelativeLayout meetingNewMessageApplyLayout;
    private static RelativeLayout meetingProceedingsTagLayout;
    public static TextView redPontTextView_index_page;

    /**
     * Holds the latest search text with slashes removed, so a search result that comes back later
     * can be matched against what is typed now.
     */
    public static String CUR_SEARCH_STR = "";
    /**
     * Set when the "mine" tab is tapped; kept static so other screens can read it.
     */
    public static boolean isclickMine = false;
    /**
     * Set on a search submit, a "mine" tab tap and a join tap; kept static so code outside this
     * class can test and reset it.
     */
    public static boolean isFirstClick = false;
    /**
     * Guards the join button: once cleared, further taps send no new meeting detail request.
     */
    private boolean isCanLogin = true;
    private boolean logMeeting = false;
    private String curShowType = "meeting_lv";
    /**
     * Counts taps on the home tab inside one 200 ms window; the timer thread reads it and then
     * resets it to 0.
     */
    private int firstClickTime = 0;

    private Intent intent;
    private CurrentRunningMeeting currentRunningMeeting; //正在进行的会议
    private GatheringDetail currentRunningGatheringDetail;
    private ResponseUri103MessageApply responseUri103MessageApply; //入会申请

    private RelativeLayout rlTopSearch;

    private RelativeLayout rlShowLoginTips;
    private Button addMeetingBtn;

    private TextView proceedingMeetingTitleTv;
    private TextView ownerUserNameTv;
    private TextView ownerUserTitleTv;

    private RelativeLayout addMeetingLayout;

    private RelativeLayout searchLayout;
    private EditText searchEt;
    private RelativeLayout deleteSearchEtStrBtnLayout;
    private ListView searchRltLv;
    private IndexPageSearchRltAdapter searchRltLvAdapter;
    private TextView noSearchRltTextTv;
    private RelativeLayout noSearchGoCollectionRequireLayout;

    private RelativeLayout searchQuestionAndExpterLayout;
    private EditText searchQuestionAndExpterEt;
    private RelativeLayout deleteSearchQuestionAndExpterBtnLayout;
    private RelativeLayout rlSerach;

    private RelativeLayout askQuestionPageLayout;
    private RelativeLayout mineMsgPageLayout;
    private RelativeLayout minePageLayout;

    private RelativeLayout homePageBtnLayout;
    private ImageView homePageIv;
    private TextView homePageTv;
    private RelativeLayout minePageBtnLayout;
    private ImageView minePageIv;
    private TextView minePageTv;
    private RelativeLayout askQuestionPageBtnLayout;
    private ImageView askQuestionPageIv;
    private TextView askQuestionPageTv;
    private RelativeLayout msgPageBtnLayout;
    private ImageView msgPageIv;
    private TextView msgPageTv;

    private PullToRefreshListViewChild meetingLv;
    private PullToRefreshListViewChild sharedMeetingLv;
    private RelativeLayout meetingTypeTitleOuterLayout;
    /**
     * Non-null only while a 200 ms tap window is open, so a second tap in that window only raises
     * the count and starts no new thread.
     */
    private Thread doubleClickThread;

    private String dataType;

    private LoginTipsUtils windowUtil;
    private View loadingView;
    private ImageView ivDelete;

    public void initViews() {

        rlTopSearch = (RelativeLayout) findViewById(R.id.home_page_top_search_title_rl);

        rlShowLoginTips = (RelativeLayout) findViewById(R.id.rlShowLoginTips);


        // The login tips panel is inflated with no parent and attached to rlShowLoginTips further
        // down.
        loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_logintips, null);
        ivDelete = (ImageView) loadingView.findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each button in the panel closes the popup window first, so the panel is not left
                // open under the next screen.
                windowUtil.cencelWindow();
            }
        });
        TextView txtGoRegsit = (TextView) loadingView.findViewById(R.id.txtGoRegsit);
        txtGoRegsit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                windowUtil.cencelWindow();
                Intent intent = new Intent(getApplicationContext(), NewRegsiterActivity.class);
                intent.putExtra("pagename", "使用手机号注册");
                startActivity(intent);
            }
        });
        TextView txtLogin = (TextView) loadingView.findViewById(R.id.txtLogin);
        txtLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                windowUtil.cencelWindow();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));

            }
        });

        // The panel is attached only after all its listeners are set.
        rlShowLoginTips.addView(loadingView);

        // Static so code outside this activity can update the unread badge.
        redPontTextView_index_page = (TextView) findViewById(R.id.index_page_red_pont_tv);

        meetingNewMessageApplyLayout = (RelativeLayout) findViewById(R.id.meeting_new_message_apply_layout);
        meetingNewMessageApplyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply banner is hidden before opening the message details, so it does not
                // show again on return.
                meetingNewMessageApplyLayout.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
                intent.putExtra("pagename", "3");
                startActivity(intent);
            }
        });

        // This layout and the one above are static and are hidden from several tab handlers below.
        meetingProceedingsTagLayout = (RelativeLayout) findViewById(R.id.meeting_proceedings_tag_layout);
        // An empty click listener still consumes taps, so they do not reach the list under the
        // banner; the real join action is on join_proceeding_meeting_btn.
        meetingProceedingsTagLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        proceedingMeetingTitleTv = (TextView) findViewById(R.id.proceeding_meeting_title_tv);

        ownerUserNameTv = (TextView) findViewById(R.id.initiate_meeting_user_name_tv);
        ownerUserTitleTv = (TextView) findViewById(R.id.initiate_meeting_user_title_tv);

        RelativeLayout rlHomePageSearch = (RelativeLayout) findViewById(R.id.search_btn_layout);
        rlHomePageSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchLayout is assigned a few lines below; the click can only happen after
                // initViews returns, so the field is set by then.
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        // The empty listeners on the overlays below take touches, so taps do not fall through to
        // the views beneath.
        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        searchQuestionAndExpterLayout = (RelativeLayout) findViewById(R.id.search_question_and_expter_layout);
        searchQuestionAndExpterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyBoardUtil.hideKeyBoard(IndexPageActivity.this);
                searchQuestionAndExpterLayout.setVisibility(View.GONE);
                searchQuestionAndExpterEt.setText("");
            }
        });

        rlSerach = (RelativeLayout) findViewById(R.id.rl_serach);
        searchQuestionAndExpterEt = (EditText) findViewById(R.id.search_question_and_expter_et);
        deleteSearchQuestionAndExpterBtnLayout = (RelativeLayout) findViewById(R.id.delete_select_question_and_exter_btn_layout);
        rlSerach.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An input of only spaces counts as empty and shows a hint toast, not a search.
                if (TextUtils.isEmpty(searchQuestionAndExpterEt.getText().toString().trim())) {
                    ToastUtil.show(IndexPageActivity.this, "请输入要搜索的内容");
                } else {
                    // A submit only sets the flag and closes the overlay; the text is cleared
                    // after the keyboard is hidden.
                    isFirstClick = true;
                    SoftKeyBoardUtil.hideKeyBoard(IndexPageActivity.this);
                    searchQuestionAndExpterLayout.setVisibility(View.GONE);
                    searchQuestionAndExpterEt.setText("");
                }
            }
        });

        deleteSearchQuestionAndExpterBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchQuestionAndExpterEt.setText("");
            }
        });
        searchQuestionAndExpterEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only when the trimmed text is not empty.
                if (TextUtils.isEmpty(searchQuestionAndExpterEt.getText().toString().trim())) {
                    deleteSearchQuestionAndExpterBtnLayout.setVisibility(View.GONE);
                } else {
                    deleteSearchQuestionAndExpterBtnLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        deleteSearchEtStrBtnLayout = (RelativeLayout) findViewById(R.id.delete_select_btn_layout);
        deleteSearchEtStrBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
            }
        });

        // searchEt is assigned after the clear button listener; that listener runs only on a later
        // tap, so the field is set by then.
        searchEt = (EditText) findViewById(R.id.search_et);

        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchStr = s.toString();
                System.out.println("TEXT CHANGED :" + searchStr + ";");
                // Forward and back slashes are removed from the query. Calling setText here fires
                // onTextChanged again with the cleaned text, and that nested call sends the
                // request; the outer call then sends the same query again.
                if (searchStr.contains("/") || searchStr.contains("\\")) {
                    // "\\\\" in Java source is the regex \\, which matches one backslash, so
                    // "a/b\c" becomes "abc".
                    searchStr = searchStr.replaceAll("/", "").replaceAll("\\\\", "");
                    searchEt.setText(searchStr);
                    Editable etext = searchEt.getText();
                    // setText puts the cursor at the start, so it is moved back to the end for
                    // further typing.
                    Selection.setSelection(etext, etext.length());
                }

                CUR_SEARCH_STR = searchStr;

                if (!searchStr.equals("")) {
                    deleteSearchEtStrBtnLayout.setVisibility(View.VISIBLE);
                    // A new request goes out on every change. The "1" and "3" arguments are passed
                    // as they stand.
                    httpClient.getIndexPageSearchRlt200(searchStr, "1", "3");
                } else {
                    deleteSearchEtStrBtnLayout.setVisibility(View.GONE);
                    // The adapter can still be null before the first search result comes in; in
                    // that case there is nothing to clear.
                    if (searchRltLvAdapter != null) {
                        searchRltLvAdapter.getSearchRltList().clear();
                        searchRltLvAdapter.notifyDataSetChanged();
                        noSearchRltTextTv.setVisibility(View.GONE);
                        noSearchGoCollectionRequireLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        noSearchRltTextTv = (TextView) findViewById(R.id.search_content_no_search_rlt_tv);
        noSearchRltTextTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("noSearchRltTextTv!!!");
            }
        });

        noSearchGoCollectionRequireLayout = (RelativeLayout) findViewById(R.id.search_content_no_search_rlt_go_collection_require_tv_layout);
        Button makeRequireBtn = (Button) findViewById(R.id.make_require_btn);
        makeRequireBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(IndexPageActivity.this, CollectionRequireActivity.class);
                startActivity(it);
            }
        });

        searchRltLv = (ListView) findViewById(R.id.search_content_lv);

        searchRltLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row's holder carries either a meeting or a user; a holder with neither does
                // nothing on tap.
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder.searchRltMeeting != null) {
                    Intent it = null;
                    // Only gtype "1" (meeting) and "2" (shared meeting) lead to a page; any other
                    // value starts nothing.
                    if (holder.searchRltMeeting.getGtype().equals("1")) {
                        it = new Intent(IndexPageActivity.this, MeetingDetailInfoPageActivity.class);
                    } else if (holder.searchRltMeeting.getGtype().equals("2")) {
                        it = new Intent(IndexPageActivity.this, ShareMeetingDetailInfoPageActivity.class);
                    }
                    if (it != null) {
                        it.putExtra("meetingId", holder.searchRltMeeting.getGatheringId());
                        startActivity(it);
                    }
                } else if (holder.searchRltUser != null) {
                    Intent it = new Intent(IndexPageActivity.this, OtherUserActivity2.class);
                    // The uid and name extras are added only when there is no logged-in user or
                    // the row is someone else. Tapping your own row opens OtherUserActivity2 with
                    // no extras.
                    if (AppContent.USER_DETIALS_INFO == null
                            || (AppContent.USER_DETIALS_INFO != null && !holder.searchRltUser.getUserId().equals(
                            AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
                        it.putExtra("uid", holder.searchRltUser.getUserId());
                        it.putExtra("userName", holder.searchRltUser.getUserName());
                    }
                    startActivity(it);
                }
            }
        });

        Button btn = (Button) findViewById(R.id.cancel_search_btn);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SoftKeyBoardUtil.hideKeyBoard(IndexPageActivity.this);
                searchLayout.setVisibility(View.GONE);
                // The query is cleared before the adapter list, and clearing it makes the text
                // watcher empty the results too.
                if (searchEt != null) {
                    searchEt.setText("");
                    if (searchRltLvAdapter != null) {
                        searchRltLvAdapter.getSearchRltList().clear();
                        searchRltLvAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        askQuestionPageLayout = (RelativeLayout) findViewById(R.id.ask_question_page_layout);
        askQuestionPageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mineMsgPageLayout = (RelativeLayout) findViewById(R.id.mine_msg_page_layout);
        mineMsgPageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        minePageLayout = (RelativeLayout) findViewById(R.id.mine_page_layout);
        minePageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The msg, ask and mine pages are set up before the tab views are found, and the tab bar
        // is selected only at the end.
        initMsgPage();
        initAskQuestionPage();

        initMinePage();

        homePageIv = (ImageView) findViewById(R.id.index_page_ask_meeting_btn_iv);

        homePageTv = (TextView) findViewById(R.id.index_page_meeting_btn_tv);

        homePageBtnLayout = (RelativeLayout) findViewById(R.id.index_page_btn_layout);
        homePageBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tap count logic: on the first tap a thread sleeps 200 ms, then sends message 1
                // to meetingLvHandler if there was one tap, or message 2 if there were more, then
                // resets the count and the thread.
                logMeeting = false;
                // firstClickTime and doubleClickThread are changed on the UI thread and on the
                // timer thread without locking.
                firstClickTime++;
                // Count clicks within 200 ms to tell a single click from a double click
                if (doubleClickThread == null) {
                    doubleClickThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            System.out.println("TIME : " + firstClickTime);
                            if (firstClickTime == 1) {
                                meetingLvHandler.sendEmptyMessage(1);
                            } else {
                                meetingLvHandler.sendEmptyMessage(2);
                            }
                            firstClickTime = 0;
                            doubleClickThread = null;
                        }
                    };
                    doubleClickThread.start();
                }
            }
        });

        minePageIv = (ImageView) findViewById(R.id.user_center_btn_iv);

        minePageTv = (TextView) findViewById(R.id.user_center_btn_tv);

        minePageBtnLayout = (RelativeLayout) findViewById(R.id.user_center_btn_layout);
        minePageBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Selecting "mine" hides both meeting lists and both banners, and drops the
                // running meeting and the apply data, so returning to the home tab needs them
                // loaded again.
                dataType = "new";
                isclickMine = true;
                isFirstClick = true;

                clickIndexPageBottom("mine");
                // The two banners are hidden twice in this handler.
                meetingProceedingsTagLayout.setVisibility(View.GONE);
                meetingNewMessageApplyLayout.setVisibility(View.GONE);
                currentRunningMeeting = null;
                responseUri103MessageApply = null;
                curShowType = "user_center";
                meetingLv.setVisibility(View.GONE);
                sharedMeetingLv.setVisibility(View.GONE);
                meetingTypeTitleOuterLayout.setVisibility(View.GONE);
                meetingProceedingsTagLayout.setVisibility(View.GONE);
                meetingNewMessageApplyLayout.setVisibility(View.GONE);
            }
        });

        askQuestionPageIv = (ImageView) findViewById(R.id.index_page_ask_question_btn_iv);

        askQuestionPageTv = (TextView) findViewById(R.id.index_page_ask_question_btn_tv);

        askQuestionPageBtnLayout = (RelativeLayout) findViewById(R.id.index_page_ask_question_btn_layout);
        askQuestionPageBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, the running meeting is requested again. When logged out, the
                // banners and cached data are cleared.
                if (AppContent.USER_DETIALS_INFO != null) {
                    httpClient.getCurrentRunningMeeting200();
                } else {
                    meetingProceedingsTagLayout.setVisibility(View.GONE);
                    meetingNewMessageApplyLayout.setVisibility(View.GONE);
                    currentRunningMeeting = null;
                    responseUri103MessageApply = null;
                }
                // The tab is selected at once, while the request sent above is still running.
                clickIndexPageBottom("ask");
            }
        });

        msgPageIv = (ImageView) findViewById(R.id.index_page_msg_btn_iv);

        msgPageTv = (TextView) findViewById(R.id.index_page_msg_btn_tv);

        msgPageBtnLayout = (RelativeLayout) findViewById(R.id.index_page_btn_msg_layout);
        msgPageBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingProceedingsTagLayout.setVisibility(View.GONE);
                meetingNewMessageApplyLayout.setVisibility(View.GONE);
                curShowType = "msg_page";
                clickIndexPageBottom("msg");
                refreshMsgPage();
            }
        });


        Button btn1 = (Button) findViewById(R.id.join_proceeding_meeting_btn);
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstClick = true;

                // A join is blocked while taps come too fast or while the previous meeting service
                // logout has not finished.
                if (AppUtil.isFastClickLoginMeeting() || (!YueJuApplication.RONG_LIAN_YUN_LOGOUT_RLT)) {
                    ToastUtil.show(IndexPageActivity.this, "正在退出会议，请稍后点击");
                } else {
                    System.out.println("========SSSSSSSSS==========");
                    System.out.println(currentRunningMeeting == null);
                    System.out.println(currentRunningGatheringDetail == null);
                    System.out.println(ShareMeetingPageActivity.loginShareMeeting301ResponseBean == null);
                    System.out.println(ShareMeetingPageActivity.CURRENT_PROCEEDING_SHARE_MEETING_INFO == null);
                    System.out.println("========SSSSSSSSS==========");

                    // isCanLogin is cleared before the detail request goes out, to block repeat
                    // taps. Nothing in this method sets it back to true.
                    if (isCanLogin) {
                        // Without a running meeting or a logged-in uid, the session is treated as
                        // expired and the banner is hidden.
                        if (currentRunningMeeting != null && AppContent.USER_DETIALS_INFO != null
                                && AppContent.USER_DETIALS_INFO.getUserInfo().getUid() != null) {
                            // gtype "1" requests getMeetingDetail; gtype "2" requests
                            // getMeetingDetail200. For any other value, isCanLogin stays true and
                            // nothing is sent.
                            if (currentRunningMeeting != null && currentRunningMeeting.getGtype().equals("1")) {
                                isCanLogin = false;
                                httpClient.getMeetingDetail(currentRunningMeeting.getGatheringId());
                            } else if (currentRunningMeeting != null && currentRunningMeeting.getGtype().equals("2")) {
                                isCanLogin = false;
                                httpClient.getMeetingDetail200(currentRunningMeeting.getGatheringId());
                            }
                        } else {
                            meetingProceedingsTagLayout.setVisibility(View.GONE);
                            ToastUtil.show(IndexPageActivity.this, "您的登录已过期，请重新登录");

                        }
                    }
                }
            }
        });

        addMeetingLayout = (RelativeLayout) findViewById(R.id.add_meeting_layout);
        addMeetingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the "011" analytics event before the login check, so taps from
                // logged-out users are counted too.
                MobclickAgent.onEvent(IndexPageActivity.this, "011");
                if (AppContent.SAVE_USER_TOKEN != null && AppContent.USER_DETIALS_INFO != null) {
                    // A saved draft is stored under a key for each user,
                    // "create_meeting_request_bean_" plus the uid.
                    String createMeetingStr = SharedUtil.getShareData(IndexPageActivity.this,
                            "create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                    // A null or empty draft counts as having no draft, and the publish page opens
                    // directly.
                    if (createMeetingStr != null && !createMeetingStr.equals("")) {
                        new AlertDialogNoTitleDoubleBtnUtil(IndexPageActivity.this).setConfirmBtnText("继续发局")
                                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        Intent intent = new Intent();
                                        intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }
                                }).seContent("您尚有一个发局未完成，是否继续去发局？").show().setCancelText("去发新局")
                                .cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        HashMap<String, String> saveMap = new HashMap<String, String>();
                                        // Choosing a new meeting writes an empty string over the
                                        // draft instead of removing the key; the empty check above
                                        // treats that the same as having no draft.
                                        saveMap.put("create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), "");
                                        SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
                                        Intent intent = new Intent();
                                        intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }
                                });
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                    }
                } else {
                    // Without both a token and user details, the login page opens with fromPage
                    // "other".
                    Intent it = new Intent(IndexPageActivity.this, LoginPage300Activity.class);
                    it.putExtra("fromPage", "other");
                    startActivity(it);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }

            }
        });

        addMeetingBtn = (Button) findViewById(R.id.add_meeting_btn);

        // The meeting tab is selected last, once every tab view above has been found.
        clickIndexPageBottom("meeting");
        initView110();

    }

}
