/*
 * Lists the user's saved projects, lets one be picked, and sends that project's requirement, with
 * the typed description, to a single user or to a group. Each time the screen resumes it requests
 * the project list; responseGetProjectList rebuilds one row per project and restores the earlier
 * choice from shared preferences. The commit button's listener is swapped as rows are selected or
 * cleared. A successful send stores the send id on IMChat400Activity and closes the screen, and an
 * empty list sends the user straight to the create page instead.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ProjectDetailResponseBean;
import com.fenlenor.yueju.net.beans.RequirementDetailResponseBean;
import com.fenlenor.yueju.net.beans.SendCreateRequirementResponseBean;
import com.fenlenor.yueju.net.beans.request.CreateProjectRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.DeleteRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.SendGroupRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.StatisticsRequirementRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The selection is kept in curSelectRequirementIv and selectProjectDetailBean, and both are read
 * when the commit button fires. isGroup decides between the group send call and the single-user
 * send call.
 */
public class SendRequirementOfInviteList400Activity extends BaseActivity {

    /**
     * Holds one inflated row per project; each row's tag is its ProjectDetailResponseBean, which
     * the delete handler reads back.
     */
    private LinearLayout sendRequirementSavedItemOuterLayout;
    /**
     * Starts with a no-op listener and is rebound each time a row is selected or cleared, so
     * tapping it does nothing while no row is selected.
     */
    private TextView requirementCommitTv;
    /**
     * Selector image of the selected row; null means no row is selected.
     */
    private ImageView curSelectRequirementIv;
    /**
     * Used as the group id when isGroup is not "false"; otherwise it is parsed with Long.valueOf,
     * so it must then be a numeric string.
     */
    private String receivedUserId;
    private TextView createNewProjectTv;
    private RelativeLayout noProjectLayout;
    /**
     * savedProjectId holds the requirement id last saved under "saved_project_requirement_tag".
     * Any non-null isGroup other than "false" selects the group path, and a null isGroup takes the
     * single-user path.
     */
    private String savedProjectId = "", isGroup = "false";
    private ProjectDetailResponseBean selectProjectDetailBean;
    private EditText sendRequirementDescEt;

    /**
     * On a non-null result, publishes the send id through IMChat400Activity's static field and
     * finishes. A null result leaves the screen open.
     */
    @Override
    public void responseSendRequirement(ContentBean contentBean) {
        super.responseSendRequirement(contentBean);
        if (contentBean != null) {
            SendCreateRequirementResponseBean sendCreateRequirementResponseBean = (SendCreateRequirementResponseBean) contentBean;
            IMChat400Activity.sendRequirementId = sendCreateRequirementResponseBean.getSendId();
            System.out.println(sendCreateRequirementResponseBean);
            finish();
        }
    }

    /**
     * Sends a just-created requirement to the same recipient, using the same group or single-user
     * branching as the commit button, and takes the description from the text field at the moment
     * the response arrives.
     */
    @Override
    public void responseCreateRequirement(ContentBean contentBean) {
        super.responseCreateRequirement(contentBean);
        if (contentBean != null) {
            RequirementDetailResponseBean requirementDetailResponseBean = (RequirementDetailResponseBean) contentBean;
            if (isGroup != null && !isGroup.equals("false")) {
                SendGroupRequirementRequestBean sendGroupRequirementRequestBean = new SendGroupRequirementRequestBean();
                sendGroupRequirementRequestBean.setOtherDesc(sendRequirementDescEt.getText().toString());
                sendGroupRequirementRequestBean.setReceiveGroupId(receivedUserId);
                sendGroupRequirementRequestBean.setRequirementId(requirementDetailResponseBean.getRequirementId());
                httpClient.sendGroupRequirement(sendGroupRequirementRequestBean);
            } else {
                StatisticsRequirementRequestBean statisticsRequirementRequestBean = new StatisticsRequirementRequestBean();
                statisticsRequirementRequestBean.setOtherDesc(sendRequirementDescEt.getText().toString());
                // Long.valueOf throws NumberFormatException if receivedUserId is null or not a
                // number.
                statisticsRequirementRequestBean.setReceiveUserId(Long.valueOf(receivedUserId));
                statisticsRequirementRequestBean.setRequirementId(requirementDetailResponseBean.getRequirementId());
                httpClient.sendRequirement(statisticsRequirementRequestBean);
            }
        }
    }

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        // A meta response with code 191 triggers a fresh project-list request, which rebuilds the
        // rows.
        if (responseCode == 191) {
            httpClient.getProjectList();
        }
    }

    @Override
    public void responseGetProjectList(ContentBeanList contentBeanList) {
        super.responseGetProjectList(contentBeanList);
        // Clearing first keeps rows from being duplicated, since this runs on every onResume and
        // after every code-191 reload.
        sendRequirementSavedItemOuterLayout.removeAllViews();
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
            noProjectLayout.setVisibility(View.GONE);
            ArrayList<ContentBean> saveProjectItemList = contentBeanList.getContentBeanList();
            for (int i = 0; i < saveProjectItemList.size(); i++) {
                final ProjectDetailResponseBean projectDetailBean = (ProjectDetailResponseBean) saveProjectItemList.get(i);
                RelativeLayout sendRequirementSaveItemInnerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.saved_requirement_project_item, null);
                sendRequirementSaveItemInnerLayout.setTag(projectDetailBean);
                TextView sendRequirementTitleTv = (TextView) sendRequirementSaveItemInnerLayout.findViewById(R.id.requirement_title_tv);
                sendRequirementTitleTv.setText(projectDetailBean.getProjectName());
                final ImageView selecotrIv = (ImageView) sendRequirementSaveItemInnerLayout.findViewById(R.id.selector_iv);

                // Restores the saved choice by comparing strings. For example, a saved "42"
                // matches a row whose requirement id is 42, because "" + 42 gives "42". If several
                // rows match, each match overwrites the selection, so the last one wins.
                if (savedProjectId != null && !savedProjectId.equals("") && savedProjectId.equals("" + projectDetailBean.getRequirementId())) {
                    selectProjectDetailBean = projectDetailBean;
                    curSelectRequirementIv = selecotrIv;
                    curSelectRequirementIv.setBackgroundResource(R.drawable.saved_requirement_project_item_selector_1);
                    requirementCommitTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
                    // Arms the commit button for the restored row. This does the same work as the
                    // listener set when a row is picked by hand.
                    requirementCommitTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectProjectDetailBean != null) {
                                if (isGroup != null && !isGroup.equals("false")) {
                                    SendGroupRequirementRequestBean sendGroupRequirementRequestBean = new SendGroupRequirementRequestBean();
                                    sendGroupRequirementRequestBean.setOtherDesc(sendRequirementDescEt.getText().toString());
                                    sendGroupRequirementRequestBean.setReceiveGroupId(receivedUserId);
                                    sendGroupRequirementRequestBean.setRequirementId(selectProjectDetailBean.getRequirementId());
                                    httpClient.sendGroupRequirement(sendGroupRequirementRequestBean);
                                } else {
                                    StatisticsRequirementRequestBean statisticsRequirementRequestBean = new StatisticsRequirementRequestBean();
                                    statisticsRequirementRequestBean.setOtherDesc(sendRequirementDescEt.getText().toString());
                                    statisticsRequirementRequestBean.setReceiveUserId(Long.valueOf(receivedUserId));
                                    statisticsRequirementRequestBean.setRequirementId(selectProjectDetailBean.getRequirementId());
                                    httpClient.sendRequirement(statisticsRequirementRequestBean);
                                }
                            }
                        }
                    });
                }

                selecotrIv.setTag(projectDetailBean);
                selecotrIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ImageView iv = (ImageView) v;
                        // Any tap while a row is selected only clears that selection and greys out
                        // and disables commit, even if a different row was tapped; a second tap is
                        // needed to select. Clearing leaves selectProjectDetailBean and the saved
                        // preference unchanged.
                        if (curSelectRequirementIv != null) {
                            curSelectRequirementIv.setBackgroundResource(R.drawable.saved_requirement_project_item_selector_0);
                            curSelectRequirementIv = null;
                            requirementCommitTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
                            requirementCommitTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            // The project comes from the tapped view's tag, so the bean always
                            // matches the tapped row.
                            selectProjectDetailBean = (ProjectDetailResponseBean) v.getTag();
                            curSelectRequirementIv = iv;
                            curSelectRequirementIv.setBackgroundResource(R.drawable.saved_requirement_project_item_selector_1);

                            // Persists the requirement id so onCreate can restore this choice the
                            // next time the screen opens.
                            HashMap<String, String> saveMap = new HashMap<>();
                            saveMap.put("saved_project_requirement_tag", "" + selectProjectDetailBean.getRequirementId());
                            SharedUtil.saveSharedData(SendRequirementOfInviteList400Activity.this, saveMap);

                            requirementCommitTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
                            requirementCommitTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The null check guards a commit before any bean has been
                                    // assigned; the recipient and description are read at tap
                                    // time.
                                    if (selectProjectDetailBean != null) {
                                        if (isGroup != null && !isGroup.equals("false")) {
                                            SendGroupRequirementRequestBean sendGroupRequirementRequestBean = new SendGroupRequirementRequestBean();
                                            sendGroupRequirementRequestBean.setOtherDesc(sendRequirementDescEt.getText().toString());
                                            sendGroupRequirementRequestBean.setReceiveGroupId(receivedUserId);
                                            sendGroupRequirementRequestBean.setRequirementId(selectProjectDetailBean.getRequirementId());
                                            httpClient.sendGroupRequirement(sendGroupRequirementRequestBean);
                                        } else {
                                            StatisticsRequirementRequestBean statisticsRequirementRequestBean = new StatisticsRequirementRequestBean();
                                            statisticsRequirementRequestBean.setOtherDesc(sendRequirementDescEt.getText().toString());
                                            statisticsRequirementRequestBean.setReceiveUserId(Long.valueOf(receivedUserId));
                                            statisticsRequirementRequestBean.setRequirementId(selectProjectDetailBean.getRequirementId());
                                            httpClient.sendRequirement(statisticsRequirementRequestBean);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                // Edit hands the bean to SendRequirementOfInvite400Activity through its static
                // field and passes the requirement id as a string extra in "modify" mode. Changes
                // show up through the onResume reload when this screen returns.
                RelativeLayout editLayout = (RelativeLayout) sendRequirementSaveItemInnerLayout.findViewById(R.id.edit_layout);
                editLayout.setTag(projectDetailBean);
                editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProjectDetailResponseBean projectDetailResponseBean = (ProjectDetailResponseBean) v.getTag();
                        SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean = projectDetailResponseBean;
                        Intent intent = new Intent(SendRequirementOfInviteList400Activity.this, SendRequirementOfInvite400Activity.class);
                        intent.putExtra("pageType", "modify");
                        intent.putExtra("requirementId", "" + projectDetailResponseBean.getRequirementId());
                        startActivity(intent);
                    }
                });
                RelativeLayout deleteLayout = (RelativeLayout) sendRequirementSaveItemInnerLayout.findViewById(R.id.delete_layout);
                deleteLayout.setTag(projectDetailBean);
                deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // final lets the bean be used inside the confirm callback, which runs only
                        // after the user confirms in the dialog.
                        final ProjectDetailResponseBean projectDetailResponseBean = (ProjectDetailResponseBean) v.getTag();
                        new AlertDialogNoTitleDoubleBtnUtil(SendRequirementOfInviteList400Activity.this)
                                .setConfirmBtnText("确认")
                                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        DeleteRequirementRequestBean deleteRequirementRequestBean = new DeleteRequirementRequestBean();
                                        deleteRequirementRequestBean.setRequirementId(projectDetailResponseBean.getRequirementId());
                                        // The delete request is sent and the row is removed at
                                        // once, without waiting for the server's reply.
                                        httpClient.deleteProjectRequirement(deleteRequirementRequestBean);
                                        // Find the child and remove it.
                                        for (int i = 0; i < sendRequirementSavedItemOuterLayout.getChildCount(); i++) {
                                            RelativeLayout deleteInnerLayout = (RelativeLayout) sendRequirementSavedItemOuterLayout.getChildAt(i);
                                            ProjectDetailResponseBean projectDetailBean = (ProjectDetailResponseBean) deleteInnerLayout.getTag();
                                            // Requirement ids are compared with ==, matching the
                                            // row whose tag has the same id as the deleted
                                            // project.
                                            if (projectDetailBean.getRequirementId() == projectDetailResponseBean.getRequirementId()) {
                                                sendRequirementSavedItemOuterLayout.removeView(deleteInnerLayout);
                                            }
                                        }
                                        System.out.println("DELETED CHILD COUNT == " + sendRequirementSavedItemOuterLayout.getChildCount());
                                        // Shows the empty-state layout once the last row is gone.
                                        // The create button's colour and limit are not reset here
                                        // and are only recomputed on the next list load.
                                        if (sendRequirementSavedItemOuterLayout.getChildCount() == 0) {
                                            noProjectLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            noProjectLayout.setVisibility(View.GONE);
                                        }
                                    }
                                })
                                .setCancelText("取消")
                                .seContent("确认删除此项目？")
                                .show();
                    }
                });
                sendRequirementSavedItemOuterLayout.addView(sendRequirementSaveItemInnerLayout);
            }
            // At most 10 projects may be created. With 9 the button is blue and opens the create
            // page; at 10 or more it turns grey and only shows a toast.
            if (saveProjectItemList.size() >= 10) {
                createNewProjectTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
                createNewProjectTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show(SendRequirementOfInviteList400Activity.this, "项目最多可以有10个");
                    }
                });
            } else {
                createNewProjectTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
                createNewProjectTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SendRequirementOfInviteList400Activity.this, SendRequirementOfInvite400Activity.class);
                        // A fresh static request bean is set before the page starts, so the create
                        // page does not begin with data from an earlier creation.
                        SendRequirementOfInvite400Activity.createProjectRequirementRequestBean = new CreateProjectRequirementRequestBean();
                        intent.putExtra("pageType", "create");
                        startActivity(intent);
                    }
                });
            }
        } else {
            // With a null or empty list, the create page opens in "new" mode with the recipient
            // and isGroup passed along. This screen then finishes, so pressing back does not
            // return to an empty list.
            Intent intent = new Intent(SendRequirementOfInviteList400Activity.this, SendRequirementOfInvite400Activity.class);
            SendRequirementOfInvite400Activity.createProjectRequirementRequestBean = new CreateProjectRequirementRequestBean();
            intent.putExtra("pageType", "new");
            intent.putExtra("receivedUserId", receivedUserId);
            intent.putExtra("isGroup", isGroup);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_requirement_of_invite_list_400_page);

        // Without extras, receivedUserId stays null and isGroup keeps its "false" default. With
        // extras, isGroup becomes null if the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            receivedUserId = bundle.getString("receivedUserId");
            isGroup = bundle.getString("isGroup");
        }

        // Reads the saved id before any list response can arrive, so the first rebuild can restore
        // the selection.
        savedProjectId = SharedUtil.getShareData(SendRequirementOfInviteList400Activity.this, "saved_project_requirement_tag");

        // Views must be bound here, because the list is only requested in onResume, which runs
        // after onCreate, and the response handlers use these fields.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up projects created, edited or deleted on the create and
        // edit page.
        httpClient.getProjectList();
    }

    /**
     * Binds the views that the response handlers use. The empty commit listener keeps the button
     * inert until a row is selected.
     */
    private void initView() {
        TextView backTv = (TextView) findViewById(R.id.back_btn_tv);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noProjectLayout = (RelativeLayout) findViewById(R.id.no_project_layout);
        requirementCommitTv = (TextView) findViewById(R.id.commit_require_tv);
        requirementCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        createNewProjectTv = (TextView) findViewById(R.id.create_new_project_tv);
        sendRequirementSavedItemOuterLayout = (LinearLayout) findViewById(R.id.project_item_list_layout);
        sendRequirementDescEt = (EditText) findViewById(R.id.input_requirement_et);

    }


}
