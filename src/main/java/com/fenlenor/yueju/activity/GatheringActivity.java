/*
 * Shows a summary screen of one user's gatherings: six rows, each with a label and a count, and
 * each row opens a list screen. onCreate reads uid, gatheringType and userName from the launching
 * intent and binds the views. It then sets the rows' visibility, the title and the labels from
 * those extras, and finally requests the counts from the network. responseGetGtheringTypeCount
 * writes the returned counts into the rows. A click on a row passes uid, gatheringType and a
 * listType key on to the next screen.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.GtheringTypeCountBean;

public class GatheringActivity extends BaseActivity implements View.OnClickListener {

    /**
     * uid and gatheringType come from the launching intent in onCreate and are passed unchanged on
     * every row click.
     */
    String uid, gatheringType, status;
    private TextView pageNameTv;
    private RelativeLayout applyGatheringLayout, attentionGatheringLayout, hostGatheringLayout, auditGatheringLayout;
    private RelativeLayout sponsorGatheringLayout, joinGatheringLayout;

    /**
     * One count view per row, filled from the count response; they keep their layout text until a
     * non-empty value arrives.
     */
    private TextView txtMySponsorCount, txtMyApplyCount, txtMyJoinCount, txtMyAttentionCount, txtMyHostCount, txtMyAuditCount;
    /**
     * Label views whose wording depends on whether the page is the viewer's own (uid "0") or
     * another user's.
     */
    private TextView sponsorTextView, applyTextView, joinTextView, attentionTextView, hostTextView, asuditTextView;
    private String userName;
    LinearLayout linearLayout;
    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering);

        // The extras are read before initView because initData decides visibility, title and
        // labels from them.
        intent = getIntent();
        uid = intent.getStringExtra("uid");
        gatheringType = intent.getStringExtra("gatheringType"); //私董会或者分享会
        userName = intent.getStringExtra("userName");

        initView();

        // The counts are requested last, after initView has bound the count views that the
        // response override writes into.
        httpClient.get400UserGatheringCount(uid, gatheringType);
    }

    /**
     * Binds the back button, title, the six rows with their label and count views, and registers
     * this activity as the click listener of the rows.
     */
    private void initView() {

        RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GatheringActivity.this.finish();
            }
        });

        pageNameTv = (TextView) findViewById(R.id.page_name_txt);

        linearLayout = (LinearLayout) findViewById(R.id.gathering_info_layout);


        txtMySponsorCount = (TextView) findViewById(R.id.txtMySponsorCount);
        txtMyApplyCount = (TextView) findViewById(R.id.txtMyApplyCount);
        txtMyJoinCount = (TextView) findViewById(R.id.txtMyJoinCount);
        txtMyAttentionCount = (TextView) findViewById(R.id.txtMyAttentionCount);
        txtMyHostCount = (TextView) findViewById(R.id.txtMyHostCount);
        txtMyAuditCount = (TextView) findViewById(R.id.txtMyAuditCount);

        sponsorTextView = (TextView) findViewById(R.id.gathering_sponsor_tv);
        applyTextView = (TextView) findViewById(R.id.gathering_apply_tv);
        joinTextView = (TextView) findViewById(R.id.gathering_join_tv);
        attentionTextView = (TextView) findViewById(R.id.gathering_attention_tv);
        hostTextView = (TextView) findViewById(R.id.gathering_host_tv);
        asuditTextView = (TextView) findViewById(R.id.gathering_audit_tv);


        sponsorGatheringLayout = (RelativeLayout) findViewById(R.id.gathering_sponsor_layout);
        applyGatheringLayout = (RelativeLayout) findViewById(R.id.gathering_apply_layout);
        joinGatheringLayout = (RelativeLayout) findViewById(R.id.gathering_join_layout);
        attentionGatheringLayout = (RelativeLayout) findViewById(R.id.gathering_attention_layout);
        hostGatheringLayout = (RelativeLayout) findViewById(R.id.gathering_host_layout);
        auditGatheringLayout = (RelativeLayout) findViewById(R.id.gathering_audit_layout);

        sponsorGatheringLayout.setOnClickListener(this);
        applyGatheringLayout.setOnClickListener(this);
        joinGatheringLayout.setOnClickListener(this);
        attentionGatheringLayout.setOnClickListener(this);
        hostGatheringLayout.setOnClickListener(this);
        auditGatheringLayout.setOnClickListener(this);

        // Runs last because it touches the row layouts and label views that are bound above.
        initData();
    }

    private void initData() {
        //私董会和分享会
        if (!TextUtils.isEmpty(gatheringType)) {
            // A gatheringType other than "1" or "2" leaves the attention and host rows at their
            // layout-defined visibility.
            if (gatheringType.equals("1")) {
                //私董会
                attentionGatheringLayout.setVisibility(View.VISIBLE);
            } else if (gatheringType.equals("2")) {
                //分享会
                attentionGatheringLayout.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(uid)) {
            // If uid is empty or null, both branches are skipped, so the title, the labels and the
            // apply row keep their layout defaults.
            if (uid.equals("0")) {
                //自己的页面
                applyGatheringLayout.setVisibility(View.VISIBLE);

                // The host row is shown only for type "1". Type "2" hides it, whoever owns the
                // page.
                if (!TextUtils.isEmpty(gatheringType)) {
                    if (gatheringType.equals("1")) {
                        pageNameTv.setText("我的私董会");
                        hostGatheringLayout.setVisibility(View.VISIBLE);
                    } else if (gatheringType.equals("2")) {
                        pageNameTv.setText("我的分享会");
                        hostGatheringLayout.setVisibility(View.GONE);
                    }
                }

                sponsorTextView.setText("我分享的");
                applyTextView.setText("我申请的");
                joinTextView.setText("我参与的");
                attentionTextView.setText("我预约的局");
                hostTextView.setText("我主持的局");
                asuditTextView.setText("我收听的");

            } else {
                //他人的页面
                applyGatheringLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(gatheringType)) {
                    if (gatheringType.equals("1")) {
                        // When userName is empty, the title keeps the layout's text and is not
                        // given a bare suffix.
                        if (!TextUtils.isEmpty(userName)) {
                            pageNameTv.setText(userName + "的私董会");
                        }
                        hostGatheringLayout.setVisibility(View.VISIBLE);
                    } else if (gatheringType.equals("2")) {
                        if (!TextUtils.isEmpty(userName)) {
                            pageNameTv.setText(userName + "的分享会");
                        }
                        hostGatheringLayout.setVisibility(View.GONE);
                    }
                }

                sponsorTextView.setText("他分享的");
                applyTextView.setText("他申请的局");
                joinTextView.setText("他参与的");
                attentionTextView.setText("他预约的局");
                hostTextView.setText("他主持的局");
                asuditTextView.setText("他收听的");

            }
        }

    }



    @Override
    protected void responseGetGtheringTypeCount(GtheringTypeCountBean gtheringTypeCountBean) {
        super.responseGetGtheringTypeCount(gtheringTypeCountBean);

        // Each count is set only when it is non-empty, so a missing field keeps the view's
        // previous text. For example, owner "3" shows 3 in the sponsor row, while a null waitpass
        // leaves the apply count as it was.
        if (gtheringTypeCountBean!=null){
            if (!TextUtils.isEmpty(gtheringTypeCountBean.getOwner())){
                txtMySponsorCount.setText(gtheringTypeCountBean.getOwner());
            }
            if (!TextUtils.isEmpty(gtheringTypeCountBean.getWaitpass())){
                txtMyApplyCount.setText(gtheringTypeCountBean.getWaitpass());
            }
            if (!TextUtils.isEmpty(gtheringTypeCountBean.getPassed())){
                txtMyJoinCount.setText(gtheringTypeCountBean.getPassed());
            }
            if (!TextUtils.isEmpty(gtheringTypeCountBean.getSubscribe())){
                txtMyAttentionCount.setText(gtheringTypeCountBean.getSubscribe());
            }
            if (!TextUtils.isEmpty(gtheringTypeCountBean.getPresenter())){
                txtMyHostCount.setText(gtheringTypeCountBean.getPresenter());
            }
            if (!TextUtils.isEmpty(gtheringTypeCountBean.getAuditor())){
                txtMyAuditCount.setText(gtheringTypeCountBean.getAuditor());
            }
        }
    }


    protected void onResume() {
        super.onResume();
        // Sends a fixed analytics event id each time the screen comes back to the foreground, not
        // only when it is first created.
        MobclickAgent.onEvent(this, "514");
    }


    @Override
    public void onClick(View arg0) {
        // A new local Intent hides the field of the same name, so the intent that launched this
        // screen is not changed.
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        intent.putExtra("gatheringType", gatheringType);
        // Only the six row layouts use this listener; the back button has its own. Every row
        // except the sponsor row opens SubscribeActivity, and listType alone tells them apart.
        switch (arg0.getId()) {
            case R.id.gathering_sponsor_layout:
                intent.setClass(GatheringActivity.this, SponsorGatheringActivity.class);
                intent.putExtra("listType", "launch");
                break;
            case R.id.gathering_apply_layout:
                intent.setClass(GatheringActivity.this, SubscribeActivity.class);
                intent.putExtra("listType", "apply");
                break;
            case R.id.gathering_join_layout:
                intent.setClass(GatheringActivity.this, SubscribeActivity.class);
                intent.putExtra("listType", "reply");
                break;
            case R.id.gathering_attention_layout:
                intent.setClass(GatheringActivity.this, SubscribeActivity.class);
                intent.putExtra("listType", "subscribe");
                break;
            case R.id.gathering_host_layout:
                intent.setClass(GatheringActivity.this, SubscribeActivity.class);
                intent.putExtra("listType", "presiding");
                break;
            case R.id.gathering_audit_layout:
                intent.setClass(GatheringActivity.this, SubscribeActivity.class);
                intent.putExtra("listType", "audit");
                break;
            default:
                break;
        }
        startActivity(intent);
    }
}
