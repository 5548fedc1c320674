/*
 * Collects a theme and a description for a share intention and submits them through
 * httpClient.lecturerRequestWantCreateMeeting. Text watchers on both fields keep the submit button
 * enabled only while both are non-blank, and the click handler adds a stricter rule that the
 * trimmed theme has at least 10 characters. The reply arrives in
 * responseMeplusIntentionRltOpening, which opens ShareIntentionSuccessActivity on state 0 and
 * otherwise shows the meta message as a toast.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.LecturerRequestWantCreateMeetingRequestBean;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.ToastUtil;

public class SubmitShareIntention extends BaseActivity implements View.OnClickListener {

    private View back_btn;
    private EditText shareIntentionTheme, shareIntentionDescrition;
    private Button submitShareIntentionBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_submit_share_intention);
        CloseActivityClass.activityList.add(this);
        initView();
    }

    private void initView() {
        // Cast to RelativeLayout but kept as a plain View, since only its click listener is used;
        // its id is matched in onClick.
        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        shareIntentionTheme = (EditText) findViewById(R.id.submit_share_intention_themt_edt);

        shareIntentionDescrition = (EditText) findViewById(R.id.submit_share_intention_description_edt);
        submitShareIntentionBtn = (Button) findViewById(R.id.submit_share_intention_btn);
        submitShareIntentionBtn.setOnClickListener(this);

        // Runs after both EditTexts and the button are looked up, because the watchers are
        // attached to both fields and read all three.
        changeBtnClickState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics event with id 552 is sent on every resume, not only when the activity is
        // first created.
        MobclickAgent.onEvent(this, "552");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.submit_share_intention_btn:
                // Both fields are trimmed before checking, so whitespace-only input counts as
                // empty. Example: a 12-character theme with any non-blank description sends the
                // request, while a 9-character theme falls through to the else branch.
                if (!TextUtils.isEmpty(shareIntentionTheme.getText().toString().trim()) && shareIntentionTheme.getText().toString().trim().length() >= 10
                        && !TextUtils.isEmpty(shareIntentionDescrition.getText().toString().trim())) {
                    LecturerRequestWantCreateMeetingRequestBean lecturerRequest = new LecturerRequestWantCreateMeetingRequestBean();
                    lecturerRequest.setTitle(shareIntentionTheme.getText().toString().trim());
                    lecturerRequest.setDesc(shareIntentionDescrition.getText().toString().trim());
                    // The trimmed values are sent, matching exactly what was validated above.
                    httpClient.lecturerRequestWantCreateMeeting(lecturerRequest);

                } else {
                    // The toast appears only when a short theme is the sole problem; if either
                    // field is blank nothing is shown, and the disabled button normally keeps that
                    // case from being reached.
                    if (!TextUtils.isEmpty(shareIntentionTheme.getText().toString().trim()) && shareIntentionTheme.getText().toString().trim().length() < 10
                            && !TextUtils.isEmpty(shareIntentionDescrition.getText().toString().trim())) {
                        ToastUtil.show(this, "请输入多于10个字的议题");
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void responseMeplusIntentionRltOpening(Meta meta) {
        super.responseMeplusIntentionRltOpening(meta);
        // State 0 opens the success screen without finishing this activity, so it stays on the
        // back stack; any other state shows meta.getMessage().
        if (meta.getState() == 0) {
            startActivity(new Intent(this, ShareIntentionSuccessActivity.class));
        } else {
            ToastUtil.show(this, meta.getMessage());
        }
    }

    // Submit button is enabled only while both theme and description are non-blank
    private void changeBtnClickState() {
        shareIntentionTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers check both fields, so the button state is right whichever field
                // was edited last.
                if (!TextUtils.isEmpty(shareIntentionTheme.getText().toString().trim()) && !TextUtils.isEmpty(shareIntentionDescrition.getText().toString().trim())) {
                    submitShareIntentionBtn.setEnabled(true);
                } else {
                    submitShareIntentionBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        shareIntentionDescrition.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(shareIntentionTheme.getText().toString().trim()) && !TextUtils.isEmpty(shareIntentionDescrition.getText().toString().trim())) {
                    submitShareIntentionBtn.setEnabled(true);
                } else {
                    submitShareIntentionBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
