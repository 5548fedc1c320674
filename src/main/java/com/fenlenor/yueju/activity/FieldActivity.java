/*
 * Lets the user pick fields of expertise, shown as checkboxes in flowLayout, up to selectCount of
 * them. Each checked box places a matching chip in selectLayout. The field list comes from the
 * cached AppContent.FIELD_BEEN, from getFieldInfo, or from getExpterFieldInfo when opened from
 * MakeRequireActivity. The response handlers build the boxes and pre-check any ids passed in the
 * "fieldIds" extra. The next button either returns the checked ids to the caller as a result or
 * posts them through commiData, whose answer is handled in responsePostUserInfo. Much of the
 * behaviour branches on the "fromPage" extra, and the shared counter count must match the number
 * of checked boxes.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.PostUserinfo;
import com.fenlenor.yueju.net.beans.request.PostFieldsIds;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FieldActivity extends BaseActivity {
	private Intent fromIntent;
	/**
	 * onCreate replaces this with the intent extra, which may be null. Every comparison is written
	 * as "literal".equals(fromPage), so null simply matches no page.
	 */
	private String fromPage = "";
	private FlowLayout selectLayout, flowLayout;
	private List<FieldInfo> fieldInfos;
	private TextView next;
	private LoadingDialogUtil loadingDialogUtil;
	public static final int FIELD_ACTIVITY_RESULT = 101;
	/**
	 * Static, so it is shared by all instances. In this class it is only added to: each box
	 * checked when next is pressed stores its id mapped to its name.
	 */
	public static TreeMap<String,String> FIELD_IDS_VAL_STR = new TreeMap<String, String>();
	/**
	 * Lowered to 2 in initView when fromPage is "PublishMeeting".
	 */
	private int selectCount = 3;// 最多可选个数
	/**POST方式请求标志位**/
	private int flag_post_put = 0;
	/**
	 * Number of currently checked boxes. It is kept by the check listener in addChildView and read
	 * by the two setNextBtnClickable methods.
	 */
	private int count = 0;

	
	
	@Override
	public void responsePostUserInfo(Meta meta) {
		super.responsePostUserInfo(meta);
		loadingDialogUtil.dismiss();

		if(meta.getState() == 0){
			if("confirm".equals(fromPage)
					|| "ApplyAnswerMasterActivity".equals(fromPage)){
				finish();
			}else{
				startActivity(new Intent(FieldActivity.this, UserInfoActivity.class));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_field);
		CloseActivityClass.activityList.add(this);
		fromIntent = getIntent();
		fromPage = fromIntent.getStringExtra("fromPage");
		flag_post_put = 0;
		initView();
		if ("MakeRequireActivity".equals(fromPage)) {
			httpClient.getExpterFieldInfo();
		} else {
			// A cached list is passed straight to the response handler, which builds the views
			// without a network call.
			if(AppContent.FIELD_BEEN != null){
				responseGetUserFieldsInfo(AppContent.FIELD_BEEN);
			}else{
				httpClient.getFieldInfo();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "513");
	}

	@Override
	protected void responseGet400UserFieldsInfo(FieldBeen fieldBeen400) {
		super.responseGet400UserFieldsInfo(fieldBeen400);
		if (fieldBeen400 != null) {
			fieldInfos = fieldBeen400.getList();
			System.out.println("field====" + fieldInfos);
			List<Integer> fieldIds = null;
			// Preselected ids come from the "fieldIds" extra as Integer values, which addChildView
			// compares against the string ids.
			Intent initSelectFieldItemValueIntent = getIntent();
			Bundle initSelectFieldItemValueBundle = initSelectFieldItemValueIntent
					.getExtras();
			if (initSelectFieldItemValueBundle != null) {
				fieldIds = (List<Integer>) initSelectFieldItemValueBundle
						.get("fieldIds");
			}
			addChildView(flowLayout, selectLayout, fieldIds);
		}
		// This runs after addChildView has pre-checked boxes, whose listener makes next clickable.
		// It therefore leaves next disabled and gray on these pages even when boxes start checked.
		if ("confirm".equals(fromPage)
				|| "ApplyAnswerMasterActivity".equals(fromPage)
				|| "CollectionRequireActivity".equals(fromPage)
				|| "MakeRequireActivity".equals(fromPage)) {
			next.setClickable(false);
			next.setTextColor(getResources()
					.getColor(R.color.text_gray_next));
		}

	}

	@Override
	public void responseGetUserFieldsInfo(FieldBeen fieldBeen) {
		super.responseGetUserFieldsInfo(fieldBeen);
		System.out.println("field====" + (fieldBeen == null));
		if (fieldBeen != null) {
			// Only the first response is cached, and later ones do not replace it.
			if(AppContent.FIELD_BEEN == null){
				AppContent.FIELD_BEEN = fieldBeen; 
			}
			fieldInfos = fieldBeen.getList();
			System.out.println("field====" + fieldInfos);
			List<Integer> fieldIds = null;
			Intent initSelectFieldItemValueIntent = getIntent();
			Bundle initSelectFieldItemValueBundle = initSelectFieldItemValueIntent
					.getExtras();
			if (initSelectFieldItemValueBundle != null) {
				fieldIds = (List<Integer>) initSelectFieldItemValueBundle
						.get("fieldIds");
			}
			addChildView(flowLayout, selectLayout, fieldIds);
		}
		if ("confirm".equals(fromPage)
				|| "ApplyAnswerMasterActivity".equals(fromPage)
				|| "CollectionRequireActivity".equals(fromPage)
				|| "MakeRequireActivity".equals(fromPage)) {
			next.setClickable(false);
			next.setTextColor(getResources()
					.getColor(R.color.text_gray_next));
		}


	}

	protected void setNextBtnClickableTrue() {
		// Re-enabling happens only for these two pages and only while at least one box is checked.
		if (("confirm".equals(fromPage)
				|| "ApplyAnswerMasterActivity".equals(fromPage))
				&& count > 0) {
			next.setClickable(true);
			next.setTextColor(getResources()
					.getColor(R.color.blue_btn_2));
		}
	}

	protected void setNextBtnClickableFalse() {
		// Disables next once the last box is unchecked, for any of the four pages that start with
		// it disabled.
		if (("confirm".equals(fromPage)
				|| "ApplyAnswerMasterActivity".equals(fromPage)
				|| "CollectionRequireActivity".equals(fromPage)
				|| "MakeRequireActivity".equals(fromPage))
				&& count <= 0) {
			next.setClickable(false);
			next.setTextColor(getResources()
					.getColor(R.color.text_gray_next));
		}
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		next = (TextView) findViewById(R.id.next_txt);
		if ("confirm".equals(fromPage)
				|| "ApplyAnswerMasterActivity".equals(fromPage)
				|| "CollectionRequireActivity".equals(fromPage)
				|| "MakeRequireActivity".equals(fromPage)) {
			next.setClickable(false);
			next.setTextColor(getResources()
					.getColor(R.color.text_gray_next));
		}
		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "擅长领域");
		// Chooses the title and button label. PublishMeeting, CollectionRequireActivity and
		// MakeRequireActivity get "完成" (PublishMeeting with a limit of 2). Confirm and
		// ApplyAnswerMasterActivity get "保存", and all other pages get "下一步" plus change and back
		// handling.
		if (!"PublishMeeting".equals(fromPage)
				&& !"CollectionRequireActivity".equals(fromPage)
				&& !"MakeRequireActivity".equals(fromPage)) {
			if (!"confirm".equals(fromPage)
					&& !"ApplyAnswerMasterActivity".equals(fromPage)) {
				PageTitleUtil.textSetting(next, "下一步");
				PageTitleUtil.change(this);
				PageTitleUtil.back(this);
			} else {
				PageTitleUtil.textSetting(next, "保存");
			}

		} else {
			PageTitleUtil.setPagename(this, "选择领域");
			PageTitleUtil.textSetting(next, "完成");
			if ("PublishMeeting".equals(fromPage)) {
				selectCount = 2;
			}
		}
		TextView field_head_tips = (TextView) findViewById(R.id.field_head_tips);
		field_head_tips.setText("请选择您想找哪些领域的人，最多可选" + selectCount + "项。");

		// This sets the colour to blue for every page, replacing the gray set above, while the
		// clickable state stays as set there.
		next.setTextColor(getResources().getColor(R.color.blue_btn_2));
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				MobclickAgent.onEvent(FieldActivity.this,"009");
				// Child index i matches fieldInfos index because addChildView adds exactly one
				// checkbox per field, in list order.
				int childCount = flowLayout.getChildCount();
				List<Integer> fieldsIds = new ArrayList<Integer>();
				for (int i = 0; i < childCount; i++) {
					final CheckBox checkBox = (CheckBox) flowLayout
							.getChildAt(i);
					if (checkBox.isChecked()) {
						FieldInfo fieldInfo = fieldInfos.get(i);
						String id = fieldInfo.getId();
						fieldsIds.add(Integer.valueOf(id));
						FIELD_IDS_VAL_STR.put(id, fieldInfo.getName());
					}
				}
				// With a fromPage extra, the ids are returned in the launching intent under
				// "fieldIds". Confirm and ApplyAnswerMasterActivity also submit them, and the
				// other pages just finish. Without fromPage, an empty selection asks the user to
				// confirm skipping.
				if (null != fromIntent && null != fromPage) {
					Bundle bundle = new Bundle();
					bundle.putIntegerArrayList("fieldIds",
							(ArrayList<Integer>) fieldsIds);
					fromIntent.putExtras(bundle);
					setResult(FIELD_ACTIVITY_RESULT, fromIntent);
					if ("confirm".equals(fromPage)
							|| "ApplyAnswerMasterActivity".equals(fromPage)) {
						commiData();
					}else{
						finish();
					}
				} else {
					// 跳过此项将影响您的易选型精准度和成功率。
					if (fieldsIds.size() <= 0) {
						new AlertDialogHavaTitleUtil(FieldActivity.this)
								.seTitle("确认跳过？")
								.seContent("跳过此项将影响您的易选型精准度和成功率。")
								.confirmBtnOnclickListener(
										new DialogConfirmBtnClick() {

											@Override
											public void click() {
												// On confirmed skip, calls postDelectTradeField(1)
												// and opens UserInfoActivity.
												httpClient.postDelectTradeField(1);
												Intent intent = new Intent(
														FieldActivity.this,
														UserInfoActivity.class);
												startActivity(intent);
											}
										}).show();
					} else {
						commiData();
					}
				}
			}
		});

		selectLayout = (FlowLayout) findViewById(R.id.field_selected_item_layout);
		flowLayout = (FlowLayout) findViewById(R.id.field_flowlayout);
	}
	

	/**
	 * Collects the checked ids by index again, copies them through PostUserinfo into
	 * PostFieldsIds, and shows a loading dialog that responsePostUserInfo dismisses.
	 */
	private void commiData() {
		int childCount = flowLayout.getChildCount();
		List<Integer> fieldsIds = new ArrayList<Integer>();
		for (int i = 0; i < childCount; i++) {
			CheckBox checkBox = (CheckBox) flowLayout.getChildAt(i);
			if (checkBox.isChecked()) {
				String id = fieldInfos.get(i).getId();
				fieldsIds.add(Integer.valueOf(id));
			}
		}
		PostUserinfo postUserinfo = new PostUserinfo();
		System.out.println("method.invoke=" + postUserinfo);
		postUserinfo.setFieldsIds(fieldsIds);
		PostFieldsIds postFieldsIds = new PostFieldsIds();
		postFieldsIds.setFieldsIds(postUserinfo.getFieldsIds());
		loadingDialogUtil = new LoadingDialogUtil(FieldActivity.this);
		loadingDialogUtil.setContent("提交中...");
		loadingDialogUtil.show();
		httpClient.postFiledInfo(postFieldsIds,flag_post_put);
	}


	/**
	 * For each field it inflates a checkbox and a paired chip view. The chip is added to
	 * selectLayout on check and removed on uncheck. An empty or null list returns early and leaves
	 * both layouts empty.
	 */
	private void addChildView(FlowLayout flowLayout,
			final FlowLayout selectLayout, List<Integer> fieldIds) {
		if (fieldInfos == null || fieldInfos.size() <= 0) {
			return;
		}
		int infoCount = fieldInfos.size();
		for (int i = 0; i < infoCount; i++) {
			final CheckBox checkBox = (CheckBox) LayoutInflater.from(
					FieldActivity.this).inflate(R.layout.checkbox_, null);
			String subId = fieldInfos.get(i).getId();
			checkBox.setText(fieldInfos.get(i).getName());

			final View view = LayoutInflater.from(FieldActivity.this).inflate(
					R.layout.checkbox_delect, null);

			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0,
						boolean isChecked) {
					// Any change, including an uncheck, first makes next clickable and blue; the
					// per-page methods below may then turn it back off.
					next.setClickable(true);
					next.setTextColor(getResources()
							.getColor(R.color.blue_btn_2));
					
					final CheckBox selectShow = (CheckBox) view
							.findViewById(R.id.check_text);

					if (isChecked) {
						// Over the limit, the box is unchecked again. That re-entry runs the
						// unchecked branch and decrements count, so count is raised first to
						// stay equal to the real number of checked boxes.
						if (count < selectCount) {
							count++;
							setNextBtnClickableTrue();
							selectShow.setText(checkBox.getText());
							// Keeps selectLayout at no more than selectCount chips.
							if(selectLayout.getChildCount() < selectCount){
								selectLayout.addView(view);
							}
						} else {
							count++;
							// Example with selectCount 3 and count 3: checking a fourth box raises
							// count to 4. The uncheck below then re-enters the listener, which
							// lowers count back to 3 and removes the chip, which was never added,
							// so nothing changes there.
							checkBox.setChecked(false);
							ToastUtil.show(FieldActivity.this, "最多选择" + selectCount
									+ "个领域");
						}
					} else {
						count--;
						selectLayout.removeView(view);
						setNextBtnClickableFalse();
					}
					// Reattached on every change. Tapping the chip removes it and unchecks the
					// box, which runs the unchecked branch, lowering count and calling removeView
					// again without effect.
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							selectLayout.removeView(arg0);
							checkBox.setChecked(false);
						}
					});
					LogUtil.show("count", count + "");
				}
			});
			// The listener is attached before pre-checking, so count, the chips and the limit all
			// apply here. Ids beyond selectCount are unchecked again with a toast.
			if (fieldIds != null && fieldIds.size() > 0) {
				for (Integer industryId : fieldIds) {
					// Ids are compared as strings because FieldInfo ids are strings.
					if (industryId.toString().equals(subId)) {
						checkBox.setChecked(true);
					}
				}
			}
			flowLayout.addView(checkBox);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only a return from a stopped state sets this. Any commiData after that passes 1 to
		// postFiledInfo until onCreate resets it to 0.
		flag_post_put = 1;
	}
}
