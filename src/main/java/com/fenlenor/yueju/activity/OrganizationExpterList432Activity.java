/*
 * Lists the experts of an organization, using the id passed in the "organizationId" intent extra.
 * onCreate requests one page of up to 100 experts. Each non-empty reply is appended to
 * allExpertBeanList, and the adapter is created on the first reply. Tapping a row opens that
 * expert's profile. Replies for request type 506 either start an intent the adapter has prepared
 * or show a dialog, including a prompt to complete authentication.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.OrganizationExpterItemAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ExpertInListBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 机构专家列表
 */
public class OrganizationExpterList432Activity extends BaseActivity {

    private PullToRefreshListView       organizationExpertListView;
    /**
     * Holds only the most recent reply's list.
     */
    private ArrayList<ContentBean>      curExpertBeanList = new ArrayList<ContentBean>();
    /**
     * Accumulates all replies. The adapter is built on this same list object, so
     * notifyDataSetChanged shows any rows added later.
     */
    private ArrayList<ContentBean>      allExpertBeanList = new ArrayList<ContentBean>();
    private String                      organizationId;
    private OrganizationExpterItemAdapter organizationExpterItemAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_expter_432_list);
        organizationId = getIntent().getStringExtra("organizationId");

        // Single request for page 1 with size 100; nothing here asks for further pages.
        httpClient.getExpertListByAgency(organizationId, 1, 100);

        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        organizationExpertListView = (PullToRefreshListView) findViewById(R.id.organization_expert_list_view);
        // Pull gestures are off, so this list is filled only by the request made in onCreate.
        organizationExpertListView.setMode(PullToRefreshBase.Mode.DISABLED);
        organizationExpertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the row position down by one before indexing, so position 1 reads the
                // first expert. Entries are assumed to be ExpertInListBean.
                ExpertInListBean contentBean = (ExpertInListBean) allExpertBeanList.get(position - 1);
                String userId = String.valueOf(contentBean.getUserId());
                Intent it = new Intent(OrganizationExpterList432Activity.this, OtherUserActivity2.class);
                // The uid and userName extras are added only when no user is logged in or the
                // tapped expert is someone else. Tapping your own entry starts OtherUserActivity2
                // without them.
                if (AppContent.USER_DETIALS_INFO == null || (AppContent.USER_DETIALS_INFO != null && !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
                    it.putExtra("uid", userId);
                    it.putExtra("userName", contentBean.getUserName());
                }
                startActivity(it);
            }
        });
    }


    @Override
    public void responseMeta(int requestType, Meta meta) {
        super.responseMeta(requestType, meta);
        // Beyond the base handling, only request type 506 is handled here.
        if (requestType == 506) {
            if (meta.getState()==0) {
                // Starts the intent the adapter has prepared, if there is one, and logs a
                // send-message event tagged with this list's location.
                Intent curImIntent = organizationExpterItemAdapter.getCurImIntent();
                if(curImIntent != null){
                    startActivity(curImIntent);
                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put("IMLocation","机构下专家列表发消息");
                    LorvatecMonitorAgent.getInstance().eventInfo(this,"SendMessageButton",customMap);
                }
            } else if (meta.getState() == 62) {
                // State 62 shows the server message with a single dismiss button whose handler
                // does nothing.
                new AlertDialogNoTitle(OrganizationExpterList432Activity.this).seContent(meta.getMessage()).setCancelText("我知道了").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
            } else if (meta.getState() == 65 || meta.getState() == 63 || meta.getState() == 61) {
                // States 65, 63 and 61 share the authentication prompt; any other state gets no
                // handling here.
                showAutherDialog(meta.getMessage());
            }
        }
    }


    /**
     * Shows two buttons. Confirm opens AuthenticationActivity (with the uid when logged in) if
     * checkUserWithoutType passes; otherwise it opens UserInfoActivity in "completion" mode with
     * needAuth set. No handler is attached to the cancel button.
     */
    protected void showAutherDialog(String content) {
        new AlertDialogNoTitleDoubleBtnUtil(this)
                .setConfirmBtnText("去认证")
                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
                            Intent intent = new Intent(OrganizationExpterList432Activity.this, AuthenticationActivity.class);
                            if (AppContent.USER_DETIALS_INFO != null) {
                                intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OrganizationExpterList432Activity.this, UserInfoActivity.class);
                            intent.putExtra("pageType", "completion");
                            intent.putExtra("needAuth", true);
                            startActivity(intent);
                        }
                    }
                })
                .setCancelText("暂不认证")
                .seContent(content)
                .show();
    }

    @Override
    public void responseGetExpertByAgency(ContentBeanList contentBeanList) {
        super.responseGetExpertByAgency(contentBeanList);
        // A null or empty reply leaves the list and adapter untouched.
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
            curExpertBeanList = contentBeanList.getContentBeanList();
            // Appends without removing duplicates, so repeated replies would list the same experts
            // twice.
            allExpertBeanList.addAll(curExpertBeanList);
            // The adapter is created lazily on the first non-empty reply and receives httpClient.
            if (organizationExpterItemAdapter == null) {
                organizationExpterItemAdapter = new OrganizationExpterItemAdapter(this, allExpertBeanList, httpClient);
                organizationExpertListView.setAdapter(organizationExpterItemAdapter);
            } else {
                organizationExpterItemAdapter.notifyDataSetChanged();
            }
        }
    }

}
