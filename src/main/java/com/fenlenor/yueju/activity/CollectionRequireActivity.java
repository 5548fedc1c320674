/*
 * Collects which industries and fields a user wants to meet, plus an optional note, and submits
 * them as one intention request. Tapping either row opens a picker screen; the picker's result
 * comes back through onActivityResult, which stores the returned id list, shows up to three labels
 * and copies the first three ids into intentionRequestBean, with 0 meaning an empty slot.
 * checkSubmitBtnClickable restyles the submit button and lets a submit through only when both a
 * first industry and a first field are set. A successful reply shows a thank-you toast and closes
 * the screen.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.UserShareMeetingIntentionRequestBean;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionRequireActivity extends BaseActivity{
	
	private IMMListenerRelativeLayout rootView;
	private RelativeLayout industryLayout;
	private RelativeLayout fieldLayout;
	
	private RelativeLayout backBtnLayout;
	/**
	 * Pixel width the three tag labels may take together: screen width minus 129.3dp. It is
	 * compared against their measured widths when three items are picked.
	 */
	private int maxWidth;
	private TextView industryTitleTagTv;
	private TextView fieldTitleTagTv;
	
	private TextView industryTvTag1;
	private TextView industryTvTag2;
	private TextView industryTvTag3;
	private TextView inputIndustrTv4;
	private TextView fieldTvTag1;
	private TextView fieldTvTag2;
	private TextView fieldTvTag3;
	private TextView fieldTvTag4;
	
	private Button requireSubmitBtn;
	private EditText otherRequireEt;
	
	/**
	 * Latest id lists returned by the pickers. They are passed back to the pickers as
	 * preselection, which relies on them being ArrayLists for the casts in the click handlers.
	 */
	private List<Integer> fieldsIds = new ArrayList<Integer>();
	private List<Integer> industryIds = new ArrayList<Integer>();
	/**
	 * Created once in onCreate and updated on every picker result. Each id slot holds 0 until
	 * filled, and checkSubmitBtnClickable reads those zeros.
	 */
	private UserShareMeetingIntentionRequestBean intentionRequestBean;
	
	@Override
	public void responseMeplusIntentionRltJoining(Meta meta) {
		super.responseMeplusIntentionRltJoining(meta);
		ToastUtil.show(this, "提交成功，感谢您的反馈");
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_collection_require_page);
		intentionRequestBean = new UserShareMeetingIntentionRequestBean();
		initView();
		// Computed after initView, but it is only read in onActivityResult, so the order is
		// harmless.
		maxWidth = AppParams.SCREEN_WIDTH-DensityUtil.dip2px(this, 129.3f);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "508");
	}
	
	private void initTopView() {
		backBtnLayout  = (RelativeLayout) findViewById(R.id.back_btn);
		backBtnLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void initView(){
		rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
		// Keyboard visibility is published through the global YueJuApplication.isShowKeyBoard
		// flag. On show, message 1 is also sent to the application's voiceSuspensionMoveHandler;
		// on hide, only the flag is cleared.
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
		
		initTopView();
		
		industryLayout = (RelativeLayout) findViewById(R.id.input_meeting_industry_layout);
		fieldLayout = (RelativeLayout) findViewById(R.id.input_meeting_want_person_layout);
		industryLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("industryLayout!!!!!!");
				Intent it = new Intent(CollectionRequireActivity.this, TradeActivity.class);
				if(industryIds != null){
					it.putIntegerArrayListExtra("industryIds", (ArrayList<Integer>) industryIds);
				}
				it.putExtra("fromPage", "CollectionRequireActivity");
				// Both pickers use request code 123, so onActivityResult tells them apart by
				// resultCode (100 for industries, 101 for fields) rather than by request code.
				startActivityForResult(it, 123);
			}
		});
		
		fieldLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("fieldLayout!!!!!!");
				Intent it = new Intent(CollectionRequireActivity.this, FieldActivity.class);
				if(fieldsIds != null){
					it.putIntegerArrayListExtra("fieldIds", (ArrayList<Integer>) fieldsIds);
				}
				it.putExtra("fromPage", "CollectionRequireActivity");
				startActivityForResult(it, 123);
			}
		});
		
		industryTitleTagTv = (TextView) findViewById(R.id.input_meeting_industry_tv);
		fieldTitleTagTv = (TextView) findViewById(R.id.input_meeting_want_person_tv);
		industryTvTag1 = (TextView) findViewById(R.id.input_meeting_industry_tv_1);
		industryTvTag2 = (TextView) findViewById(R.id.input_meeting_industry_tv_2);
		industryTvTag3 = (TextView) findViewById(R.id.input_meeting_industry_tv_3);
		inputIndustrTv4 = (TextView) findViewById(R.id.input_meeting_industry_tv_4);
		fieldTvTag1 = (TextView) findViewById(R.id.input_meeting_want_person_tv_1);
		fieldTvTag2 = (TextView) findViewById(R.id.input_meeting_want_person_tv_2);
		fieldTvTag3 = (TextView) findViewById(R.id.input_meeting_want_person_tv_3);
		fieldTvTag4 = (TextView) findViewById(R.id.input_meeting_want_person_tv_4);
		requireSubmitBtn = (Button) findViewById(R.id.collection_require_submit_btn);
		requireSubmitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The note is read at click time, so text typed after the last picker result is
				// still sent.
				if(checkSubmitBtnClickable()){
					intentionRequestBean.setDesc(otherRequireEt.getText().toString());
					httpClient.userShareMeetingIntentionRequestBean(intentionRequestBean);
				}
			}
		});
		
		otherRequireEt = (EditText) findViewById(R.id.other_require_content_et);
		otherRequireEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			/**
			 * 当输入内容变化后 , 设置显示的内容
			 */
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Text longer than 200 characters is cut back to its first 200 by replacing the
				// content. The replacement fires this watcher again, but the length is then 200,
				// so it stops.
				if(otherRequireEt.getText().toString().length() > 200){
					otherRequireEt.setText(otherRequireEt.getText().toString().subSequence(0, 200));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker results are told apart by resultCode: 100 carries industries and 101 carries
		// fields. Any other code, such as a cancelled picker, changes nothing.
		switch (resultCode) {
		case 100:
			// Replaces the previous selection entirely. If the extra is null, neither branch below
			// runs and the request bean keeps its old ids.
			industryIds = (List<Integer>) data.getExtras().get("industryIds");
			if (industryIds != null && industryIds.size() > 0) {
				industryTitleTagTv.setVisibility(View.GONE);
				System.out.println("INDUSTRY SIZE:::"+industryIds.size());
				industryTvTag1.setVisibility(View.VISIBLE);
				// Labels come from TradeActivity.INDUSTRY_IDS_VAL_STR, keyed by the id as a
				// string; for example, id 7 is looked up as "7".
				industryTvTag1.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(""+String.valueOf(industryIds.get(0))));
				// Only the first three ids reach the bean and the labels; any ids after the third
				// are ignored.
				if (industryIds.size() >= 3) {
					industryTvTag3.setVisibility(View.VISIBLE);
					industryTvTag3.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(""+String.valueOf(industryIds.get(2))));
					industryTvTag2.setVisibility(View.VISIBLE);
					industryTvTag2.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(""+String.valueOf(industryIds.get(1))));
					
					intentionRequestBean.setIndustryIdFirst(industryIds.get(0));
					intentionRequestBean.setIndustryIdSecond(industryIds.get(1));
					intentionRequestBean.setIndustryIdThrid(industryIds.get(2));
					
					// UNSPECIFIED specs let each label report the natural width of its text. For
					// example, with maxWidth 600 and widths 200, 250 and 180 the total is 630,
					// which exceeds 600, so the third label is shown in inputIndustrTv4 instead of
					// industryTvTag3.
					int w = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int h = View.MeasureSpec
							.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					industryTvTag1.measure(w, h);
					industryTvTag2.measure(w, h);
					industryTvTag3.measure(w, h);
					int widthTv1 = industryTvTag1.getMeasuredWidth();
					int widthTv2 = industryTvTag2.getMeasuredWidth();
					int widthTv3 = industryTvTag3.getMeasuredWidth();
					if (maxWidth < widthTv1+widthTv2+widthTv3) {
						inputIndustrTv4.setVisibility(View.VISIBLE);
						industryTvTag3.setVisibility(View.GONE);
						inputIndustrTv4.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(""+String.valueOf(industryIds.get(2))));
					} else {
						inputIndustrTv4.setVisibility(View.GONE);
						industryTvTag3.setVisibility(View.VISIBLE);
					}
				} else if (industryIds.size() == 2) {
					inputIndustrTv4.setVisibility(View.GONE);
					industryTvTag2.setVisibility(View.VISIBLE);
					industryTvTag2.setText(TradeActivity.INDUSTRY_IDS_VAL_STR.get(""+String.valueOf(industryIds.get(1))));
					industryTvTag3.setVisibility(View.GONE);
					
					intentionRequestBean.setIndustryIdFirst(industryIds.get(0));
					intentionRequestBean.setIndustryIdSecond(industryIds.get(1));
					intentionRequestBean.setIndustryIdThrid(0);
				} else {
					inputIndustrTv4.setVisibility(View.GONE);
					industryTvTag2.setVisibility(View.GONE);
					industryTvTag3.setVisibility(View.GONE);
					
					intentionRequestBean.setIndustryIdFirst(industryIds.get(0));
					intentionRequestBean.setIndustryIdSecond(0);
					intentionRequestBean.setIndustryIdThrid(0);
				}
			} else if (industryIds != null && industryIds.size() == 0) {
				industryTitleTagTv.setVisibility(View.VISIBLE);
				industryTvTag1.setVisibility(View.GONE);
				industryTvTag2.setVisibility(View.GONE);
				industryTvTag3.setVisibility(View.GONE);
				inputIndustrTv4.setVisibility(View.GONE);
				
				intentionRequestBean.setIndustryIdFirst(0);
				intentionRequestBean.setIndustryIdSecond(0);
				intentionRequestBean.setIndustryIdThrid(0);
			}
			// Called here only to refresh the button's look; the returned value is ignored.
			checkSubmitBtnClickable();
			break;
		case 101:
			// The same flow as the industry case, with labels from FieldActivity.FIELD_IDS_VAL_STR
			// and the overflow label in fieldTvTag4.
			fieldsIds = (List<Integer>) data.getExtras().get("fieldIds");
			if (fieldsIds != null && fieldsIds.size() > 0) {
				fieldTitleTagTv.setVisibility(View.GONE);
				fieldTvTag1.setVisibility(View.VISIBLE);
				fieldTvTag1.setText(FieldActivity.FIELD_IDS_VAL_STR.get(""+String.valueOf(fieldsIds.get(0))));
				if (fieldsIds.size() >= 3) {
					fieldTvTag3.setVisibility(View.VISIBLE);
					fieldTvTag3.setText(FieldActivity.FIELD_IDS_VAL_STR.get(""+String.valueOf(fieldsIds.get(2))));
					fieldTvTag2.setVisibility(View.VISIBLE);
					fieldTvTag2.setText(FieldActivity.FIELD_IDS_VAL_STR.get(""+String.valueOf(fieldsIds.get(1))));
					
					intentionRequestBean.setFieldIdFirst(fieldsIds.get(0));
					intentionRequestBean.setFieldIdSecond(fieldsIds.get(1));
					intentionRequestBean.setFieldIdThrid(fieldsIds.get(2));
					
					int w = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int h = View.MeasureSpec
							.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					fieldTvTag1.measure(w, h);
					fieldTvTag2.measure(w, h);
					fieldTvTag3.measure(w, h);
					int widthTv1 = fieldTvTag1.getMeasuredWidth();
					int widthTv2 = fieldTvTag2.getMeasuredWidth();
					int widthTv3 = fieldTvTag3.getMeasuredWidth();
					if (maxWidth < widthTv1+widthTv2+widthTv3) {
						fieldTvTag4.setVisibility(View.VISIBLE);
						fieldTvTag3.setVisibility(View.GONE);
						fieldTvTag4.setText(FieldActivity.FIELD_IDS_VAL_STR.get(""+String.valueOf(fieldsIds.get(2))));
					} else {
						fieldTvTag4.setVisibility(View.GONE);
						fieldTvTag3.setVisibility(View.VISIBLE);
					}
				} else if(fieldsIds.size() == 2){
					fieldTvTag2.setVisibility(View.VISIBLE);
					fieldTvTag2.setText(FieldActivity.FIELD_IDS_VAL_STR.get(""+String.valueOf(fieldsIds.get(1))));
					fieldTvTag3.setVisibility(View.GONE);
					fieldTvTag4.setVisibility(View.GONE);
					
					intentionRequestBean.setFieldIdFirst(fieldsIds.get(0));
					intentionRequestBean.setFieldIdSecond(fieldsIds.get(1));
					intentionRequestBean.setFieldIdThrid(0);
				} else {
					fieldTvTag2.setVisibility(View.GONE);
					fieldTvTag3.setVisibility(View.GONE);
					fieldTvTag4.setVisibility(View.GONE);
					
					intentionRequestBean.setFieldIdFirst(fieldsIds.get(0));
					intentionRequestBean.setFieldIdSecond(0);
					intentionRequestBean.setFieldIdThrid(0);
				}
			} else if (fieldsIds != null && fieldsIds.size() == 0) {
				fieldTitleTagTv.setVisibility(View.VISIBLE);
				fieldTvTag1.setVisibility(View.GONE);
				fieldTvTag2.setVisibility(View.GONE);
				fieldTvTag3.setVisibility(View.GONE);
				fieldTvTag4.setVisibility(View.GONE);
				
				intentionRequestBean.setFieldIdFirst(0);
				intentionRequestBean.setFieldIdSecond(0);
				intentionRequestBean.setFieldIdThrid(0);
			}
			checkSubmitBtnClickable();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 检查能否点击按钮
	 */
	public boolean checkSubmitBtnClickable(){
		// Returns false when the bean is missing, or when either the first field id or the first
		// industry id is 0, so at least one pick from each picker is needed. Both outcomes keep
		// black text and differ only in the background drawable.
		if(intentionRequestBean == null || intentionRequestBean != null &&(intentionRequestBean.getFieldIdFirst() == 0
				|| intentionRequestBean.getIndustryIdFirst() == 0)){
			requireSubmitBtn.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
			requireSubmitBtn.setTextColor(AppParams.COLOR_TEXT_BLACK);
			return false;
		}else{
			requireSubmitBtn.setTextColor(AppParams.COLOR_TEXT_BLACK);
			requireSubmitBtn.setBackgroundResource(R.drawable.selector_new_confirm_btn);
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the global keyboard flag so it does not stay true if the screen closes while the
		// keyboard is showing.
		YueJuApplication.isShowKeyBoard = false;
	}
}
