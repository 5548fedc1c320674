/*
 * Edits one profile field (name, company or position), chosen by the "pagename" extra, and sends
 * it to the server. On save, the text is trimmed and checked for script words. It then goes either
 * straight to sendCompanyNameORUserNameToServer or, when the "isMine" extra is present, first
 * through the getUserInfoFixCheck server check. After a send, responseMeta closes the loading
 * dialog and writes the new value into the shared AppContent user info. It then sets a per-field
 * result code and finishes, opening AuthenticationActivity first when the user confirmed
 * re-authentication.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.inter_face.NextClick;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfoFixCheck;
import com.fenlenor.yueju.net.beans.request.CompanyName;
import com.fenlenor.yueju.net.beans.request.Position;
import com.fenlenor.yueju.net.beans.request.UserNameRequestBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DeleteStringUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.PopupWindowUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;

/**
 * 设置姓名，公司，职位界面
 */
public class UserOrCompanyNameActivity extends BaseActivity2 {


    private EditText editText;
    private TextView next;
    private String pagename;
    private PopupWindowUtil windowUtil;
    /**
     * This is the Intent that started the page; it is reused as result data so the caller gets the
     * new text back under "intro".
     */
    private Intent intent;
    /**
     * Holds the trimmed text from the last save click; it is sent to the server and, on success,
     * stored locally.
     */
    private String intro;
    /**
     * A new dialog is created on each accepted save click, so this stays null until the first one.
     */
    private LoadingDialogUtil loadingDialogUtil;
    // 请求类型：
    // 1：修改姓名
    // 2：修改公司
    // 3：修改职位
    private int classType = 0;
    // 判断是否为post or put(0是post,1是put)
    private int flag_post_put = 0;
    private String pageType;
    /**
     * Set once a save starts from this page; responseMeta handles results only while this is true.
     */
    private Boolean isCurrentPageBoolean=false;
    private Button deleteButton;
    //  判断是否跳转身份认证页面
    private Boolean jupToAuthentication=false;
    /**
     * Set by sendCompanyNameORUserNameToServer so responseMeta ignores meta callbacks that arrive
     * before any field was sent.
     */
    private Boolean senInfo=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_or_company_name);
        if (this.getIntent().hasExtra("pageType")) {
            pageType = this.getIntent().getStringExtra("pageType");
        }
        // Starts as 0 (post) on create; onRestart switches it to 1 (put) when the page comes back
        // to the foreground.
        flag_post_put = 0;
        initView();
    }

    /**
     * 检查认证信息是否能更改
     *
     * @param baseBean
     */
    @Override
    protected void responseGetUserInfoFixCheck(BaseBean baseBean) {
        UserInfoFixCheck userInfoFixCheck = (UserInfoFixCheck) baseBean.getData();
        Meta meta = baseBean.getMeta();
        String count = userInfoFixCheck.getCount();
        // Any count above 0 blocks the change. For example, "2" shows the cannot-change dialog and
        // nothing is sent, while null or "0" goes on to the next check.
        if(count!=null&&Integer.valueOf(count)>0){
            // The save click showed this dialog, but no request follows on this path, so it is
            // closed here.
            if (loadingDialogUtil!=null){
                loadingDialogUtil.dismiss();
            }
            new AlertDialogHavaTitleSingleBtnUtil(this)
                    .seContent("您开的局或应的局结束前，不能更改认证信息。您可以等局结束后再更改。")
                    .seTitle("您现在不能更改" + pagename + "！")
                    .setCancelText("我知道了").show();
        }else {
            // A user status of "2" first asks the user to confirm, warning that they must
            // authenticate again. Confirming sets jupToAuthentication so that success opens
            // AuthenticationActivity; cancelling sends nothing.
            if("2".equals(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus())){
                new AlertDialogHavaTitleUtil(this)
                        .seContent("更改"+pagename+"后，需要您重新认证身份。")
                        .seTitle("确认更改"+pagename+"？")
                        .setCancelText("先不改了")
                        .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                            @Override
                            public void click() {
                                jupToAuthentication=true;
                                sendCompanyNameORUserNameToServer();
                            }
                        }).show();
            }else {
                sendCompanyNameORUserNameToServer();
            }
        }
    }

    /**
     * 发起请求
     */
    protected void sendCompanyNameORUserNameToServer() {
        // Must be set before the request so that responseMeta accepts the reply.
        senInfo=true;
        // loadingDialogUtil is created in the save click handler, so this method relies on being
        // reached through that path.
        loadingDialogUtil.show();
        // Each branch sends a classType (1, 2 or 3) that tells postPositionOrCompanyName which
        // field the body holds. For any other pagename, no request goes out.
        if ("姓名".equals(pagename)) {
            classType = 1;
            UserNameRequestBean userName = new UserNameRequestBean();
            userName.setUserName(intro);
            httpClient2.postPositionOrCompanyName(userName, classType, flag_post_put);
        }

        if ("公司".equals(pagename)) {
            classType = 2;
            CompanyName companyName = new CompanyName();
            companyName.setCompanyName(intro);
            httpClient2.postPositionOrCompanyName(companyName, classType, flag_post_put);
        }
        if ("职位".equals(pagename)) {
            classType = 3;
            Position companyName = new Position();
            companyName.setPosition(intro);
            httpClient2.postPositionOrCompanyName(companyName, classType, flag_post_put);
        }
    }

    /**
     * 界面初始化
     */
    private void initView() {
        next = (TextView) findViewById(R.id.next_txt);
        intent = getIntent();
        // pagename drives the title, length limit, request type and result code, so a save only
        // does something when it is 姓名, 公司 or 职位.
        pagename = intent.getStringExtra("pagename");
        String hint = intent.getStringExtra("hint");
        String text = intent.getStringExtra("text");

        PageTitleUtil.cancelSetting(this);
        PageTitleUtil.setPagename(this, pagename);
        PageTitleUtil.textSetting(next, "保存");

        editText = (EditText) findViewById(R.id.user_company_info);
        DeleteStringUtil.delectString(this, editText);
        // Only non-empty text is prefilled; setSelectionPosition then places the cursor.
        if (text != null && !"".equals(text)) {
            editText.setText(text);
        }
        DeleteStringUtil.setSelectionPosition(editText);


        editText.setHint(hint);

        // Company allows up to 40 characters, name and position up to 20; setFilters replaces any
        // filters set earlier.
        if ("公司".equals(pagename)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }
        if ("职位".equals(pagename) || "姓名".equals(pagename)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }

        // This callback runs when the "保存" text is clicked; textShow wires it to next and editText
        // and passes the current input.
        PageTitleUtil titleUtil = new PageTitleUtil(new NextClick() {
            @Override
            public void click(String introClick) {
                SoftKeyBoardUtil.hideKeyBoard(UserOrCompanyNameActivity.this);
                intro = introClick.trim();
                // Text containing script words is refused with a toast, and no request or dialog
                // is made.
                if (StrUtil.hasScriptWord(intro)){
                    ToastUtil.show(UserOrCompanyNameActivity.this, "包含敏感代码，提交失败");
                }else {
                    loadingDialogUtil = new LoadingDialogUtil(UserOrCompanyNameActivity.this);
                    loadingDialogUtil.setContent("提交中...");
                    isCurrentPageBoolean=true;
                    // With the "isMine" extra, the server check runs first and
                    // responseGetUserInfoFixCheck decides whether to send.
                    if (getIntent().hasExtra("isMine")){
                        httpClient2.getUserInfoFixCheck();
                    }else {
                        sendCompanyNameORUserNameToServer();
                    }
                }
            }
        });
        titleUtil.textShow(this, next, editText);
    }

    @Override
    public void responseMeta(int reponseCode, Meta meta) {
        // Meta callbacks for other requests, such as the fix check, also arrive here. senInfo and
        // isCurrentPageBoolean filter them out until a field send has started.
        if (senInfo){
            // 第一步先判断，判断不为空，防止空指针异常
            if (loadingDialogUtil != null&&isCurrentPageBoolean) {
                loadingDialogUtil.dismiss();
                // 请求成功后保存修改的信息，并把结果返回上一页面
                if (meta.getState() == 0) {
                    this.intent.putExtra("intro", this.intro);
                    if ("姓名".equals(pagename)) {
                        if (AppContent.USER_DETIALS_INFO != null) {
                            AppContent.USER_DETIALS_INFO.getUserInfo().setUserName(intro);
                        }
                        // Result codes are 99 for name, 6 for company and 8 for position, so the
                        // caller can tell which field changed.
                        this.setResult(99, this.intent);
                    }
                    if ("公司".equals(pagename)) {
                        if (AppContent.USER_DETIALS_INFO != null) {
                            AppContent.USER_DETIALS_INFO.getUserInfo().setCompanyName(intro);
                        }
                        this.setResult(6, this.intent);
                    }
                    if ("职位".equals(pagename)) {
                        if (AppContent.USER_DETIALS_INFO != null) {
                            AppContent.USER_DETIALS_INFO.getUserInfo().setPosition(intro);
                        }
                        this.setResult(8, this.intent);
                    }
                    // After the user confirmed re-authentication, the next page receives the
                    // user's uid; this page finishes either way.
                    if (jupToAuthentication){
                        Intent intent1 = new Intent(this,
                                AuthenticationActivity.class);
                        intent1.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                        this.startActivity(intent1);
                        this.finish();
                    }else {
                        this.finish();
                    }
                } else {
                    // A non-zero state shows the server's message and keeps the page open so the
                    // user can try again.
                    new AlertDialogNoTitle(this).seContent(meta.getMessage()).show();
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this page switches later sends from post to put.
        flag_post_put = 1;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records an analytics event each time the screen comes to the front.
        MobclickAgent.onEvent(this, "557");
    }
}
