/*
 * Builds a service request from chosen industries, chosen fields and a free-text description, then
 * sends it with httpClient.createDemand420 and handles the reply in responseMeta under code 241.
 * Industries and fields are picked in TradeActivity and FieldActivity, which are started for a
 * result, and their lists come back in onActivityResult. There they are copied into up to three
 * slots each of one shared CreateDemandRequestBean and shown as tag views. Whether submit works
 * depends on the first tag of each group being visible and the description being non-empty, so
 * checkSubmitBtnClickable is rerun after every such change. A keyboard listener on the root layout
 * keeps a static flag on YueJuApplication current while the screen is open.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.CreateDemandRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;

import java.util.ArrayList;
import java.util.List;

public class MakeRequirePageActivity extends BaseActivity {

    private RelativeLayout chooseIndustryLayout, chooseFieldLayout;

    private EditText makeRequireDescEt;
    private TextView makeRequireCounterTv, submitTv;
    /**
     * Each list is replaced wholesale by the list a picker returns, and is sent back to that
     * picker as an extra on its next launch.
     */
    private List<Integer> fieldsIds = new ArrayList<Integer>();
    private List<Integer> industryIds = new ArrayList<Integer>();
    /**
     * Created once in onCreate and filled step by step: slots from each picker result, the
     * description only at submit time. A retry resends this same instance.
     */
    private CreateDemandRequestBean createDemandRequestBean;
    /**
     * The visibility of industryTvTag1 and fieldTvTag1 doubles as the "at least one chosen" signal
     * read by checkSubmitBtnClickable.
     */
    private TextView industryTvTag1, industryTvTag2, industryTvTag3, fieldTvTag1, fieldTvTag2, fieldTvTag3;
    private IMMListenerRelativeLayout rootView;

    /**
     * Only reply code 241 is handled here; a state of 0 counts as success and closes the screen,
     * and any other state offers a retry dialog.
     */
    @Override
    public void responseMeta(int code, Meta meta) {
        super.responseMeta(code, meta);
        // 241: result of createDemand420
        if (code == 241) {

            if (meta.getState() == 0) {
                ToastUtil.show(MakeRequirePageActivity.this, "提交成功，我们将尽快与您联系。");
                MakeRequirePageActivity.this.finish();
            } else {
                new AlertDialogNoTitleDoubleBtnUtil(MakeRequirePageActivity.this)
                        .setConfirmBtnText("确认提交").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The retry resends the bean as it stands, so its description is the one
                        // copied at the last submit click, not the current text box.
                        httpClient.createDemand420(createDemandRequestBean);
                    }
                }).setCancelText("暂不提交").seContent("提交失败，是否重新提交？").show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_require_page);
        // The bean must exist before any submit click. initView must run before
        // checkSubmitBtnClickable, which reads the tag views and submitTv that initView assigns.
        createDemandRequestBean = new CreateDemandRequestBean();
        initView();
        checkSubmitBtnClickable();
    }

    public void initView() {
        rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
        // show() sets the static flag and posts message 1 to the application's handler; hidden()
        // only clears the flag.
        rootView.setListener(new InputWindowListener() {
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
        RelativeLayout backLayout = (RelativeLayout) this.findViewById(R.id.back_btn);
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished first. A failure while hiding the keyboard is only
                // printed, so it cannot stop the screen from closing.
                MakeRequirePageActivity.this.finish();
                try {
                    SoftKeyBoardUtil.hideKeyBoard(MakeRequirePageActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        submitTv = (TextView) this.findViewById(R.id.submit_tv);

        chooseIndustryLayout = (RelativeLayout) this.findViewById(R.id.make_require_industry_layout);
        chooseFieldLayout = (RelativeLayout) this.findViewById(R.id.make_require_field_layout);

        makeRequireDescEt = (EditText) this.findViewById(R.id.make_require_desc_et);
        makeRequireCounterTv = (TextView) this.findViewById(R.id.make_require_counter_tv);

        chooseIndustryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MakeRequirePageActivity.this, TradeActivity.class);
                it.putExtra("fromPage", "MakeRequireActivity");
                // The null check covers a result that left industryIds null. The cast holds for
                // the initial ArrayList value.
                if (industryIds != null) {
                    it.putIntegerArrayListExtra("industryIds", (ArrayList<Integer>) industryIds);
                }
                // Both pickers use request code 123, so onActivityResult tells them apart by
                // resultCode instead.
                startActivityForResult(it, 123);
            }
        });

        chooseFieldLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MakeRequirePageActivity.this, FieldActivity.class);
                it.putExtra("fromPage", "MakeRequireActivity");
                if (fieldsIds != null) {
                    it.putIntegerArrayListExtra("fieldIds", (ArrayList<Integer>) fieldsIds);
                }
                startActivityForResult(it, 123);
            }
        });

        makeRequireDescEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String descStr = s.toString();
                // The counter shows the characters left out of 200; 30 typed characters show
                // "170". Appending "" makes a String, so the CharSequence overload of setText is
                // chosen rather than the resource-id one.
                makeRequireCounterTv.setText(200 - descStr.length() + "");
                // Rechecked on every edit, so clearing the text turns submit back off.
                checkSubmitBtnClickable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        industryTvTag1 = (TextView) this.findViewById(R.id.make_require_industry_tip_tv_1);
        industryTvTag2 = (TextView) this.findViewById(R.id.make_require_industry_tip_tv_2);
        industryTvTag3 = (TextView) this.findViewById(R.id.make_require_industry_tip_tv_3);

        fieldTvTag1 = (TextView) this.findViewById(R.id.make_require_field_tip_tv_1);
        fieldTvTag2 = (TextView) this.findViewById(R.id.make_require_field_tip_tv_2);
        fieldTvTag3 = (TextView) this.findViewById(R.id.make_require_field_tip_tv_3);

    }

    /**
     * Submit is "enabled" by colour and listener rather than setEnabled. With one industry tag,
     * one field tag and non-empty text, the blue colour and a sending listener are set. Otherwise
     * the grey colour and a do-nothing listener are set.
     */
    public void checkSubmitBtnClickable() {
        if (industryTvTag1.getVisibility() == View.VISIBLE && fieldTvTag1.getVisibility() == View.VISIBLE && !makeRequireDescEt.getText().toString().equals("")) {
            submitTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
            submitTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the description is read here; the industry and field slots were already
                    // written into the bean by onActivityResult.
                    createDemandRequestBean.setDesc(makeRequireDescEt.getText().toString());
                    httpClient.createDemand420(createDemandRequestBean);
                    // The clicked view's window token is enough to dismiss the keyboard for this
                    // window.
                    hideSoftInput(v.getWindowToken());
                }
            });

        } else {
            submitTv.setTextColor(AppParams.COLOR_TEXT_NEXT_UNABLE);
            // Replacing the listener with an empty one makes taps do nothing, because the view
            // itself stays clickable.
            submitTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends on the resultCode the picker sets, not on requestCode. Any other
        // code, such as a cancel, leaves selections and tags unchanged.
        switch (resultCode) {
            // industries chosen in TradeActivity
            case 100:
                // data is dereferenced without a check, so this branch expects the picker to
                // always return an Intent with extras.
                industryIds = (List<Integer>) data.getExtras().get("industryIds");
                if (industryIds != null && industryIds.size() > 0) {

                    System.out.println("INDUSTRY SIZE:::" + industryIds.size());
                    industryTvTag1.setVisibility(View.VISIBLE);
                    // Labels come from TradeActivity.INDUSTRY_IDS_VAL_STR, keyed by the id as a
                    // string; id 7 is looked up as "7".
                    industryTvTag1.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(String.valueOf(industryIds.get(0)) + ""));

                    // Only the first three ids are shown and stored; a list of five fills slots 1
                    // to 3 and the rest are dropped.
                    if (industryIds.size() >= 3) {
                        industryTvTag3.setVisibility(View.VISIBLE);
                        industryTvTag3.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(String.valueOf(industryIds.get(2)) + ""));
                        industryTvTag2.setVisibility(View.VISIBLE);
                        industryTvTag2.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(String.valueOf(industryIds.get(1)) + ""));
                        createDemandRequestBean.setIndustryId1(industryIds.get(0));
                        createDemandRequestBean.setIndustryId2(industryIds.get(1));
                        createDemandRequestBean.setIndustryId3(industryIds.get(2));
                    } else if (industryIds.size() == 2) {
                        industryTvTag2.setVisibility(View.VISIBLE);
                        industryTvTag2.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(String.valueOf(industryIds.get(1)) + ""));
                        industryTvTag3.setVisibility(View.GONE);
                        createDemandRequestBean.setIndustryId1(industryIds.get(0));
                        createDemandRequestBean.setIndustryId2(industryIds.get(1));
                        // 0 marks an unused slot in the bean, so shrinking from three picks to two
                        // clears slot 3.
                        createDemandRequestBean.setIndustryId3(0);
                    } else {
                        industryTvTag2.setVisibility(View.GONE);
                        industryTvTag3.setVisibility(View.GONE);
                        createDemandRequestBean.setIndustryId1(industryIds.get(0));
                        createDemandRequestBean.setIndustryId2(0);
                        createDemandRequestBean.setIndustryId3(0);
                    }
                } else if (industryIds != null && industryIds.size() == 0) {
                    industryTvTag1.setVisibility(View.GONE);
                    industryTvTag2.setVisibility(View.GONE);
                    industryTvTag3.setVisibility(View.GONE);
                    createDemandRequestBean.setIndustryId1(0);
                    createDemandRequestBean.setIndustryId2(0);
                    createDemandRequestBean.setIndustryId3(0);
                }
                checkSubmitBtnClickable();
                break;
            // fields chosen in FieldActivity
            case 101:
                // Same handling as the industry branch, with labels from
                // FieldActivity.FIELD_IDS_VAL_STR and the bean's field slots.
                fieldsIds = (List<Integer>) data.getExtras().get("fieldIds");
                if (fieldsIds != null && fieldsIds.size() > 0) {
                    fieldTvTag1.setVisibility(View.VISIBLE);
                    fieldTvTag1.setText(FieldActivity.FIELD_IDS_VAL_STR.get(String.valueOf(fieldsIds.get(0)) + ""));

                    // As with industries, at most three fields are kept, and missing slots are
                    // written as 0.
                    if (fieldsIds.size() >= 3) {
                        fieldTvTag3.setVisibility(View.VISIBLE);
                        fieldTvTag3.setText(FieldActivity.FIELD_IDS_VAL_STR.get(String.valueOf(fieldsIds.get(2)) + ""));
                        fieldTvTag2.setVisibility(View.VISIBLE);
                        fieldTvTag2.setText(FieldActivity.FIELD_IDS_VAL_STR.get(String.valueOf(fieldsIds.get(1)) + ""));
                        createDemandRequestBean.setFieldId1(fieldsIds.get(0));
                        createDemandRequestBean.setFieldId2(fieldsIds.get(1));
                        createDemandRequestBean.setFieldId3(fieldsIds.get(2));
                    } else if (fieldsIds.size() == 2) {
                        fieldTvTag2.setVisibility(View.VISIBLE);
                        fieldTvTag2.setText(FieldActivity.FIELD_IDS_VAL_STR.get(String.valueOf(fieldsIds.get(1)) + ""));
                        fieldTvTag3.setVisibility(View.GONE);
                        createDemandRequestBean.setFieldId1(fieldsIds.get(0));
                        createDemandRequestBean.setFieldId2(fieldsIds.get(1));
                        createDemandRequestBean.setFieldId3(0);
                    } else {
                        fieldTvTag2.setVisibility(View.GONE);
                        fieldTvTag3.setVisibility(View.GONE);
                        createDemandRequestBean.setFieldId1(fieldsIds.get(0));
                        createDemandRequestBean.setFieldId2(0);
                        createDemandRequestBean.setFieldId3(0);
                    }
                } else if (fieldsIds != null && fieldsIds.size() == 0) {
                    fieldTvTag1.setVisibility(View.GONE);
                    fieldTvTag2.setVisibility(View.GONE);
                    fieldTvTag3.setVisibility(View.GONE);
                    createDemandRequestBean.setFieldId1(0);
                    createDemandRequestBean.setFieldId2(0);
                    createDemandRequestBean.setFieldId3(0);
                }
                checkSubmitBtnClickable();
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder windowToken) {
        // A view that is not attached has no token, and then nothing is hidden.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag, so it does not stay true if the screen is destroyed while the
        // keyboard is shown and hidden() never fires.
        YueJuApplication.isShowKeyBoard = false;
    }
}
