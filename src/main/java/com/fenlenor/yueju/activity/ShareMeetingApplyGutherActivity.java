/*
 * Asks for missing profile fields (company and/or position), saves them, then signs the user up
 * for a gathering. The "message" extra hides one of the two rows; submitting checks the visible
 * rows and sends a profile update built from the cached AppContent.USER_DETIALS_INFO with the new
 * values merged in. responseMeta chains the steps: code 76 with state 0 sends the sign-up request,
 * and code 70 with state 0 opens ShareMeetingApplySeccessActivity.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ModifyShareUserInfoRequestBean;
import com.fenlenor.yueju.net.beans.ShareGatheringApplyRequestBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;

/**
 * 活动参与信息收集
 */

public class ShareMeetingApplyGutherActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back_btn;
    private Button btnSubmit;
    private RelativeLayout rlCompanyLayout;
    private RelativeLayout rlPositionLayout;
    private EditText edtCompany;
    private EditText edtPosition;
    private String message;
    private ShareGatheringDetail gatheringDetail;
    /**
     * Set when the profile update succeeds, then passed to the success screen once the sign-up
     * succeeds.
     */
    String hasApply = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_submit_gathering_apply);
        CloseActivityClass.activityList.add(this);
        message = getIntent().getStringExtra("message");
        // Needed later in responseMeta for the gathering id.
        gatheringDetail = (ShareGatheringDetail) getIntent().getSerializableExtra("gatheringDetail");
        initView();
    }

    private void initView() {
        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        rlCompanyLayout = (RelativeLayout) findViewById(R.id.rlCompanyLayout);
        rlPositionLayout = (RelativeLayout) findViewById(R.id.rlPositionLayout);
        edtCompany = (EditText) findViewById(R.id.edtCompany);
        edtPosition = (EditText) findViewById(R.id.edtPosition);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // "positionisempty" hides the company row so only the position is asked for,
        // "companyisempty" does the reverse, and any other or missing value shows both rows.
        if (!TextUtils.isEmpty(message)) {
            if (message.equals("positionisempty")) {
                rlCompanyLayout.setVisibility(View.GONE);
            } else if (message.equals("companyisempty")) {
                rlPositionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btnSubmit:
                submitCompleteInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "545");
    }

    /**
     * 提交信息收集结果
     */
    private void submitCompleteInfo() {
        // Only visible rows are checked, company first, so at most one toast appears per tap and
        // nothing is sent.
        if (rlCompanyLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtCompany.getText().toString().trim())) {
            ToastUtil.show(getApplicationContext(), "公司名称不能为空");
            return;
        } else if (rlPositionLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtPosition.getText().toString().trim())) {
            ToastUtil.show(getApplicationContext(), "职位不能为空");
            return;
        }
        ModifyShareUserInfoRequestBean modifyShareUserInfoRequestBean = new ModifyShareUserInfoRequestBean();
        // The profile fields are set only when AppContent.USER_BASE_INFO is non-null; otherwise
        // the bean is sent as constructed.
        if (AppContent.USER_BASE_INFO != null) {
            modifyShareUserInfoRequestBean.setUserId(Long.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()));
            if (rlPositionLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(edtPosition.getText().toString().trim())) {
                // The trimmed input also goes through StrUtil's filter before it is stored.
                String position = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(edtPosition.getText().toString().trim());
                modifyShareUserInfoRequestBean.setPosition(position);
            } else {
                // A hidden row keeps the cached value, so the update does not blank a field the
                // user was not asked for.
                modifyShareUserInfoRequestBean.setPosition(AppContent.USER_DETIALS_INFO.getUserInfo().getPosition());
            }
            // The fields that are not edited here are copied unchanged from the cached details,
            // since the whole profile is sent.
            modifyShareUserInfoRequestBean.setIntroduce(AppContent.USER_DETIALS_INFO.getUserInfo().getIntroduce());
            modifyShareUserInfoRequestBean.setHeadImgPath(AppContent.USER_DETIALS_INFO.getUserInfo().getHeadImgPath());
            if (rlCompanyLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(edtCompany.getText().toString().trim())) {
                String company = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(edtCompany.getText().toString().trim());
                modifyShareUserInfoRequestBean.setCompanyName(company);
            } else {
                modifyShareUserInfoRequestBean.setCompanyName(AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyName());
            }

            modifyShareUserInfoRequestBean.setCompanyIntroduce(AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyIntroduce());
            modifyShareUserInfoRequestBean.setBusinessCardPath(AppContent.USER_DETIALS_INFO.getUserInfo().getBusinessCardPath());
        }
        httpClient.modifyUserInfo200(modifyShareUserInfoRequestBean);
    }

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        // 76 is the profile-update result; the sign-up is sent only after it succeeds.
        if (76 == responseCode) {
            // 资料修改成功后提交报名
            if (meta.getState() == 0) {
                // Status "1", "2" or "3" maps to "haspassedapply" and any other status to
                // "nopassedapply"; the value travels to the success screen.
                if (AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2") || AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("3") || AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("1")) {
                    hasApply = "haspassedapply";
                } else {
                    hasApply = "nopassedapply";
                }
                ShareGatheringApplyRequestBean gatheringApplyRequestBean = new ShareGatheringApplyRequestBean();
                gatheringApplyRequestBean.setGid(gatheringDetail.getGatheringId());
                httpClient.applyShareGathering200(gatheringApplyRequestBean);
            }
        }
        // 70 is the sign-up result; the success screen gets hasApply and the user id, and this
        // screen stays open.
        if (70 == responseCode) {
            if (meta.getState() == 0) {
                Intent intent = new Intent(this, ShareMeetingApplySeccessActivity.class);
                intent.putExtra("hasApply", hasApply);
                // The key is spelled "uesrid" and the receiving screen must use the same spelling.
                intent.putExtra("uesrid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                startActivity(intent);
            }
        }

    }
}
