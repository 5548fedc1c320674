/*
 * Drives one form screen for project details in three modes picked by the "pageType" extra: "new"
 * builds a requirement and sends it on to a user or group chat, "create" saves a new project, and
 * "modify" loads an existing project by id and saves edits. The six field values live in two
 * public static beans, so onResume re-reads them each time the page returns to the front, redraws
 * the text views and enables the submit or save control only when every field is non-empty. Server
 * replies arrive through response callbacks inherited from BaseActivity: a created requirement in
 * "new" mode triggers the send, while the send reply, a create reply in any other mode, or
 * interface code 190 closes the page. A bottom year/month picker writes the establishment time
 * straight into whichever bean the mode uses.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ProjectDetailResponseBean;
import com.fenlenor.yueju.net.beans.RequirementDetailResponseBean;
import com.fenlenor.yueju.net.beans.SendCreateRequirementResponseBean;
import com.fenlenor.yueju.net.beans.request.CreateProjectRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.SendGroupRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.StatisticsRequirementRequestBean;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;

import java.util.Calendar;
import java.util.HashMap;

public class SendRequirementOfInvite400Activity extends BaseActivity{
	/**
	 * Mode of the page, read from the "pageType" extra; the code compares it with "new", "create"
	 * and "modify". Being static, it keeps the last instance's value when the page starts without
	 * extras.
	 */
	public static String pageType = "";//新建项目 编辑 并发送需求页面 
	/**
	 * Any value other than null or "false" makes responseCreateRequirement send to a group; set
	 * from the "isGroup" extra in onCreate.
	 */
	public static String isGroup = "false";
	/**
	 * Shared form state for "new" and "create" modes: onResume reads it to fill the views,
	 * isCanCreate checks it, and the date picker writes the establishment time into it.
	 */
	public static CreateProjectRequirementRequestBean createProjectRequirementRequestBean = new CreateProjectRequirementRequestBean();
	/**
	 * Form state for "modify" mode; replaced by the server reply in responseGetProjectDetail, and
	 * that same object is what the save button passes to updateProjectRequirement.
	 */
	public static ProjectDetailResponseBean modifyProjectDetailResponseBean = new ProjectDetailResponseBean();
	public static boolean modifyTag = false;
	
	private RelativeLayout projectNameEditLayout2;
	private RelativeLayout projectNameEditLayout;
	private RelativeLayout customGroupLayout;
	private RelativeLayout projectServiceLayout;
	private RelativeLayout createTimeLayout;
	private RelativeLayout personCountLayout;
	private RelativeLayout preYearIncomeLayout;
	private RelativeLayout projectNameLayout2;
	private RelativeLayout inputRequirementContentLayout;
	private TextView commitRequireTv;
	private TextView pageNameTv;
	private EditText inputRequirementContentEt;
	private Button saveProjectBtn;
	
	private TextView projectNameContentTv;
	private TextView projectNameContentTv2;
	private TextView customGroupTv;
	private TextView projectServiceContentTv;
	private TextView organCreateTimeContentTv;
	private TextView personCountContentTv;
	private TextView preYearIncomeContentTv;
	
	
	/**
	 * Set only in "new" mode and read when the created requirement is sent on.
	 */
	private String receivedUserId;
	private String requirementId = "";
	private View shadeView;
	private IMMListenerRelativeLayout rootView;
	
	//月份 年份选择
	private View curPopView;
	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private RelativeLayout datePickerLayout;
	/**
	 * These initial contents are replaced by initTheYearOfMonth before either picker reads them;
	 * the confirm handler indexes this array by the year picker's value.
	 */
	private String[] yearPickerUnit = { "2017","2018","2019"};// 年选择
	/**
	 * Full month list, shown whenever a year before the current one is picked.
	 */
	private String[] monthPickerUnit1 = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };// 月选择
	/**
	 * Months up to the current one, shown when the last (current) year is picked.
	 */
	private String[] monthPickerUnit2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_requirement_of_invite_400_page);
		// Extras must be read before initView, which chooses visible rows, title and listeners
		// from pageType.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			pageType = bundle.getString("pageType");
			if (pageType.equals("modify")) {//编辑项目
				System.out.println("SendRequirementOfInvite400Activity!!!!!!!!!!!!!!");
				requirementId = bundle.getString("requirementId");
				// The detail arrives later in responseGetProjectDetail, which fills the views;
				// until then onResume shows whatever the static modify bean holds.
				httpClient.getProjectDetail(requirementId);
			}else if(pageType.equals("new")){//发送需求
				receivedUserId = bundle.getString("receivedUserId"); 
			}
			// Read in every mode; a missing extra leaves null, which counts as not a group.
			isGroup = bundle.getString("isGroup");
		}
		initView();
	}
	
	@Override
	public void responseSendRequirement(ContentBean responseBean) {
		super.responseSendRequirement(responseBean);
		if (responseBean != null) {
			SendCreateRequirementResponseBean sendCreateRequirementResponseBean = (SendCreateRequirementResponseBean)responseBean;
			// The reply's send id is handed to IMChat400Activity through its static field before
			// this page closes.
			IMChat400Activity.sendRequirementId = sendCreateRequirementResponseBean.getSendId();
			System.out.println(sendCreateRequirementResponseBean);
			finish();
		}
	}

	@Override
	public void responseCreateRequirement(ContentBean responseBean) {
		super.responseCreateRequirement(responseBean);

		if (responseBean != null) {
			if (pageType.equals("new")) {//新建项目发送需求
				RequirementDetailResponseBean requirementDetailResponseBean = (RequirementDetailResponseBean)responseBean;
				// The new requirement id is stored in shared data under
				// "saved_project_requirement_tag"; the +"" turns it into a string whatever its
				// type.
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("saved_project_requirement_tag", requirementDetailResponseBean.getRequirementId()+"");
				SharedUtil.saveSharedData(SendRequirementOfInvite400Activity.this, saveMap);
				// receivedUserId is the group id in a group chat, else the user's id. otherDesc is
				// taken from the text box as it is now.
				if (isGroup != null && !(isGroup.equals("false"))) {//如果是群聊
					SendGroupRequirementRequestBean sendGroupRequirementRequestBean = new SendGroupRequirementRequestBean();
					sendGroupRequirementRequestBean.setOtherDesc(inputRequirementContentEt.getText().toString());
					sendGroupRequirementRequestBean.setReceiveGroupId(receivedUserId);
					sendGroupRequirementRequestBean.setRequirementId(requirementDetailResponseBean.getRequirementId());
					httpClient.sendGroupRequirement(sendGroupRequirementRequestBean);
				}else{
					StatisticsRequirementRequestBean statisticsRequirementRequestBean = new StatisticsRequirementRequestBean();
					statisticsRequirementRequestBean.setOtherDesc(inputRequirementContentEt.getText().toString());
					// Long.valueOf throws NumberFormatException if receivedUserId is null or not a
					// whole number.
					statisticsRequirementRequestBean.setReceiveUserId(Long.valueOf(receivedUserId));
					statisticsRequirementRequestBean.setRequirementId(requirementDetailResponseBean.getRequirementId());
					httpClient.sendRequirement(statisticsRequirementRequestBean);
				}
			}else {//新建项目
				// Outside "new" mode creation needs no send step, so the page just closes.
				finish();
			}
		}
		
	}
	
	@Override
	public void responseMeta(int interfaceCode, Meta meta) {
		super.responseMeta(interfaceCode, meta);
		// Only interface code 190 closes the page here; every other code gets just the base class
		// handling.
		if (interfaceCode == 190) {
			finish();
		}
	}
	
	@Override
	public void responseGetProjectDetail(ContentBean responseBean) {
		super.responseGetProjectDetail(responseBean);
		if (responseBean!=null) {
			// Storing the reply in the static field makes later picker edits and the save click
			// act on this same object.
			modifyProjectDetailResponseBean = (ProjectDetailResponseBean) responseBean;
			if (pageType.equals("modify")) {//如果是修改的情况下
				projectNameContentTv2.setText(modifyProjectDetailResponseBean.getProjectName());
				projectNameContentTv.setText(modifyProjectDetailResponseBean.getProjectName());
				customGroupTv.setText(modifyProjectDetailResponseBean.getCustomerGroup());
				projectServiceContentTv.setText(modifyProjectDetailResponseBean.getProdAndService());
				organCreateTimeContentTv.setText(modifyProjectDetailResponseBean.getEstablishmentTime());
				personCountContentTv.setText(modifyProjectDetailResponseBean.getTeamSize());
				preYearIncomeContentTv.setText(modifyProjectDetailResponseBean.getRevenueOrValuation());
				// Same enable rule as onResume's modify branch; repeated here because the reply
				// can land after onResume has already run.
				if (isCanModify()) {
					saveProjectBtn.setTextColor(getResources().getColor(R.color.white));
					saveProjectBtn.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
					saveProjectBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							//点击保存项目
							httpClient.updateProjectRequirement(modifyProjectDetailResponseBean);
						}
					});
				}else {
					// The disabled state installs an empty listener so a listener set on an
					// earlier pass no longer fires.
					saveProjectBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
					saveProjectBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
					saveProjectBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							
						}
					});
				}
			}
		}
		
	}
	
	//初始化年份和月份选项
	public void initTheYearOfMonth() {
		// Fifty years ending with the current one: for current year Y, index 0 holds Y-49 and
		// index 49 holds Y, so the year picker's last index is always the current year.
		yearPickerUnit = new String[50];
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int curYear = year - 49;
		for (int i = 0; i < yearPickerUnit.length; i++) {
			yearPickerUnit[i] = curYear + i +"";
		}
		int month = Calendar.getInstance().get(Calendar.MONTH);//得到月份 0-11
		// Calendar.MONTH is 0-based, so month + 1 is always between 1 and 12 and the array is
		// never empty.
		monthPickerUnit2 = new String[month + 1];
		// j always equals i, so entry i is the month number i+1; for Calendar.MONTH 3 the list is
		// "1" to "4".
		int j  =0;
		for(int i=0;i<=month;i++){
			monthPickerUnit2[j] = (i + 1)+"";
			j = j+1;
		}
	}
	
	private void initView() {
		rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
		// Keeps the application-wide keyboard flag in step with this layout's show and hide
		// events; on show it also sends message 1 to the application's handler.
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

		// 时间选择器
		initTheYearOfMonth();
		// initTheYearOfMonth must run first because both picker ranges and labels come from the
		// arrays it builds.
		yearPicker = (NumberPicker) findViewById(R.id.year_picker);
		yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 禁止键盘弹出
		yearPicker.setMinValue(0);
		yearPicker.setMaxValue(yearPickerUnit.length - 1);
		yearPicker.setDisplayedValues(yearPickerUnit);
		// Starts on the current year, which is why the month picker below starts with the
		// shortened list.
		yearPicker.setValue(yearPickerUnit.length-1);
		// monthPicker is assigned further down; this listener only runs on user changes, after
		// initView has finished.
		yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						// Moving to the current year lowers the max before swapping in the shorter
						// list, so the range never exceeds the labels; moving away loads the
						// twelve labels before widening the range. For Calendar.MONTH 3 the range
						// shrinks to 0..3.
						if (newVal == yearPickerUnit.length - 1) {
							monthPicker.setMinValue(0);
							monthPicker.setMaxValue(monthPickerUnit2.length - 1);
							monthPicker.setDisplayedValues(monthPickerUnit2);
						} else {
							monthPicker.setDisplayedValues(monthPickerUnit1);
							monthPicker.setMinValue(0);
							monthPicker.setMaxValue(monthPickerUnit1.length - 1);
						}
					}
				});

		monthPicker = (NumberPicker) findViewById(R.id.month_picker);
		monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 禁止键盘弹出
		monthPicker.setMinValue(0);
		monthPicker.setMaxValue(monthPickerUnit2.length - 1);
		monthPicker.setDisplayedValues(monthPickerUnit2);
		
		TextView tv = (TextView) findViewById(R.id.date_picker_confirm_tv_btn);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The year label comes from the fixed year array, since the year picker's labels
				// never change after setup.
				String selectYear = yearPickerUnit[yearPicker.getValue()];
				// 当前年份只显示截至本月的月份，需按实际显示的列表取值
				String selectMonth = monthPicker.getDisplayedValues()[monthPicker.getValue()];
				// The text is year + "年" + month + "月"; it goes into the bean of the current mode
				// and straight into the view.
				if (pageType.equals("modify")) {
					modifyProjectDetailResponseBean.setEstablishmentTime(selectYear + "年" + selectMonth + "月");
					organCreateTimeContentTv.setText(modifyProjectDetailResponseBean.getEstablishmentTime());
				}else {
					createProjectRequirementRequestBean.setEstablishmentTime(selectYear + "年" + selectMonth + "月");
					organCreateTimeContentTv.setText(createProjectRequirementRequestBean.getEstablishmentTime());
				}
				// Slides the panel down and then forces it GONE; cancel uses the same pair.
				AnimUtils.startBottomPopAnimDown(datePickerLayout, shadeView);
				dismissPopInnerLayout();
			}
		});
		
		TextView tv1 = (TextView) findViewById(R.id.date_picker_cancel_tv_btn);
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel only animates when the panel is showing, so a tap while it is hidden does
				// nothing.
				if (datePickerLayout.getVisibility() == View.VISIBLE) {
					AnimUtils.startBottomPopAnimDown(datePickerLayout, shadeView);
					dismissPopInnerLayout();
				}
			}
		});
	
		datePickerLayout = (RelativeLayout) findViewById(R.id.date_picker_layout);
		// An empty listener makes the panel clickable, so taps inside it are consumed rather than
		// reaching views behind it such as the shade.
		datePickerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		
		shadeView = findViewById(R.id.shade_view);
		shadeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// curPopView is set only when the establishment-time row opens the picker, so
				// before that a tap on the shade does nothing.
				if (curPopView != null) {
					AnimUtils.startBottomPopAnimDown(curPopView, shadeView);
				}
			}
		});
		
		TextView backText = (TextView) findViewById(R.id.back_btn_tv);
		backText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SendRequirementOfInvite400Activity.this.finish();
			}
		});
		
		pageNameTv = (TextView) findViewById(R.id.page_name_txt);
		projectNameLayout2 = (RelativeLayout) findViewById(R.id.project_name_tip_tv_layout_2);
		
		projectNameEditLayout2 = (RelativeLayout) findViewById(R.id.project_name_edit_layout_2);
		projectNameEditLayout = (RelativeLayout) findViewById(R.id.project_name_edit_layout);
		customGroupLayout = (RelativeLayout) findViewById(R.id.custom_group_edit_layout);
		projectServiceLayout = (RelativeLayout) findViewById(R.id.project_service_edit_layout);
		createTimeLayout = (RelativeLayout) findViewById(R.id.organ_create_time_edit_layout);
		personCountLayout = (RelativeLayout) findViewById(R.id.person_count_edit_layout);
		preYearIncomeLayout = (RelativeLayout) findViewById(R.id.pre_year_income_edit_layout);
		
		// Each text-field row opens EditProjectRequirementElementActivity with the field's title
		// as "pageName"; this page redraws from the static beans in onResume when it comes back to
		// the front.
		projectNameEditLayout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SendRequirementOfInvite400Activity.this, EditProjectRequirementElementActivity.class);
				intent.putExtra("pageName", "项目名称");
				startActivity(intent);
			}
		});
		
		// Two project-name rows exist because the mode switch below shows one or the other; both
		// open the same editor.
		projectNameEditLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SendRequirementOfInvite400Activity.this, EditProjectRequirementElementActivity.class);
				intent.putExtra("pageName", "项目名称");
				startActivity(intent);
			}
		});
		
		customGroupLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SendRequirementOfInvite400Activity.this, EditProjectRequirementElementActivity.class);
				intent.putExtra("pageName", "客户群体");
				startActivity(intent);
			}
		});
		
		projectServiceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SendRequirementOfInvite400Activity.this, EditProjectRequirementElementActivity.class);
				intent.putExtra("pageName", "主要产品及服务");
				startActivity(intent);
			}
		});
		
		// Establishment time uses the in-page picker instead of a separate editor; the keyboard is
		// hidden before the panel slides up.
		createTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				curPopView = datePickerLayout;
				SoftKeyBoardUtil.hideKeyBoard(SendRequirementOfInvite400Activity.this);
				AnimUtils.startBottomPopAnimUp(datePickerLayout, shadeView);
			}
		});
		
		personCountLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SendRequirementOfInvite400Activity.this, EditProjectRequirementElementActivity.class);
				intent.putExtra("pageName", "团队规模");
				startActivity(intent);
			}
		});
		
		preYearIncomeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SendRequirementOfInvite400Activity.this, EditProjectRequirementElementActivity.class);
				intent.putExtra("pageName", "上一年度营收/投后估值");
				startActivity(intent);
			}
		});
		
		inputRequirementContentLayout = (RelativeLayout) findViewById(R.id.input_requirement_content_layout);
		commitRequireTv = (TextView) findViewById(R.id.commit_require_tv);
		
		projectNameContentTv2 = (TextView) findViewById(R.id.project_name_edit_content_tv_2);
		projectNameContentTv = (TextView) findViewById(R.id.project_name_edit_content_tv);
		customGroupTv = (TextView) findViewById(R.id.custom_group_content_tv);
		projectServiceContentTv = (TextView) findViewById(R.id.project_service_edit_content_tv);
		organCreateTimeContentTv = (TextView) findViewById(R.id.organ_create_time_content_tv);
		personCountContentTv = (TextView) findViewById(R.id.person_count_content_tv);
		preYearIncomeContentTv = (TextView) findViewById(R.id.pre_year_income_content_tv);
		
		
		inputRequirementContentEt = (EditText) findViewById(R.id.input_requirement_content_et);
		saveProjectBtn = (Button) findViewById(R.id.save_project_btn);
		
		// This listener sends without setting otherDesc; onResume, which always follows onCreate,
		// replaces it while the shared bean is non-null.
		if (pageType.equals("new")) {//发送需求
			projectNameLayout2.setVisibility(View.GONE);
			projectNameEditLayout2.setVisibility(View.GONE);
			projectNameEditLayout.setVisibility(View.VISIBLE);
			pageNameTv.setText("提交需求");
			commitRequireTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					//发送需求
					httpClient.createProjectRequirement(createProjectRequirementRequestBean);
				}
			});
			saveProjectBtn.setVisibility(View.GONE);
		}else if(pageType.equals("create")){//创建项目
			// "create" and "modify" hide the requirement text box and commit control; saving goes
			// through saveProjectBtn, wired in onResume or responseGetProjectDetail. Any other
			// pageType leaves the layout as inflated.
			projectNameEditLayout.setVisibility(View.GONE);
			projectNameLayout2.setVisibility(View.VISIBLE);
			projectNameEditLayout2.setVisibility(View.VISIBLE);
			pageNameTv.setText("新建项目");
			inputRequirementContentLayout.setVisibility(View.GONE);
			commitRequireTv.setVisibility(View.GONE);
		}else if(pageType.equals("modify")){//编辑项目
			projectNameEditLayout.setVisibility(View.GONE);
			projectNameLayout2.setVisibility(View.VISIBLE);
			projectNameEditLayout2.setVisibility(View.VISIBLE);
			pageNameTv.setText("新建项目");
			inputRequirementContentLayout.setVisibility(View.GONE);
			commitRequireTv.setVisibility(View.GONE);
		}
		
	}
	
	private void dismissPopInnerLayout() {
		// Forces the panel GONE; the confirm and cancel handlers call this after starting the
		// slide-down.
		datePickerLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the page returns to the front, so field values are redrawn and each
		// control's enabled state is worked out again.
		if (createProjectRequirementRequestBean != null) {
			if (pageType.equals("new")){//提交需求页面
				//设置项目的信息
				projectNameContentTv2.setText(createProjectRequirementRequestBean.getProjectName());
				
				projectNameContentTv.setText(createProjectRequirementRequestBean.getProjectName());
				customGroupTv.setText(createProjectRequirementRequestBean.getCustomerGroup());
				projectServiceContentTv.setText(createProjectRequirementRequestBean.getProdAndService());
				organCreateTimeContentTv.setText(createProjectRequirementRequestBean.getEstablishmentTime());
				personCountContentTv.setText(createProjectRequirementRequestBean.getTeamSize());
				preYearIncomeContentTv.setText(createProjectRequirementRequestBean.getRevenueOrValuation());
				// Commit is active only when all six fields are filled; the active listener copies
				// the text box into otherDesc just before the create call.
				if (isCanCreate()) {
					commitRequireTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
					commitRequireTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							//发送需求
							createProjectRequirementRequestBean.setOtherDesc(inputRequirementContentEt.getText().toString());
							httpClient.createProjectRequirement(createProjectRequirementRequestBean);
						}
					});
				}else {
					// Gray text plus an empty listener make the commit control inert, replacing
					// any earlier active listener.
					commitRequireTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
					commitRequireTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					});
				}
			}else if (pageType.equals("create")) {//新建项目页面
				//设置项目的信息
				projectNameContentTv2.setText(createProjectRequirementRequestBean.getProjectName());
				
				projectNameContentTv.setText(createProjectRequirementRequestBean.getProjectName());
				customGroupTv.setText(createProjectRequirementRequestBean.getCustomerGroup());
				projectServiceContentTv.setText(createProjectRequirementRequestBean.getProdAndService());
				organCreateTimeContentTv.setText(createProjectRequirementRequestBean.getEstablishmentTime());
				personCountContentTv.setText(createProjectRequirementRequestBean.getTeamSize());
				preYearIncomeContentTv.setText(createProjectRequirementRequestBean.getRevenueOrValuation());
				// In "create" mode the save button makes the create call, and
				// responseCreateRequirement closes the page afterwards.
				if (isCanCreate()) {
					saveProjectBtn.setTextColor(getResources().getColor(R.color.white));
					saveProjectBtn.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
					saveProjectBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							//发送需求
							httpClient.createProjectRequirement(createProjectRequirementRequestBean);
						}
					});
				}else {
					saveProjectBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
					saveProjectBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
					saveProjectBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					});
				}
				
			}else {
				if (pageType.equals("modify")) {//项目详情页面
					// Until the detail reply arrives, these values come from whatever the static
					// modify bean holds at that moment.
					projectNameContentTv2.setText(modifyProjectDetailResponseBean.getProjectName());
					
					projectNameContentTv.setText(modifyProjectDetailResponseBean.getProjectName());
					customGroupTv.setText(modifyProjectDetailResponseBean.getCustomerGroup());
					projectServiceContentTv.setText(modifyProjectDetailResponseBean.getProdAndService());
					organCreateTimeContentTv.setText(modifyProjectDetailResponseBean.getEstablishmentTime());
					personCountContentTv.setText(modifyProjectDetailResponseBean.getTeamSize());
					preYearIncomeContentTv.setText(modifyProjectDetailResponseBean.getRevenueOrValuation());
					if (isCanModify()) {
						saveProjectBtn.setTextColor(getResources().getColor(R.color.white));
						saveProjectBtn.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
						saveProjectBtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								//点击保存项目
								httpClient.updateProjectRequirement(modifyProjectDetailResponseBean);
							}
						});
					}else {
						saveProjectBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
						saveProjectBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
						saveProjectBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								
							}
						});
					}
				}
			}
			
		}
	}
	
	private boolean isCanCreate() {
		// True only when all six create fields are non-null and non-empty; the null test comes
		// first in each pair so equals is never called on null. A value of only spaces counts as
		// filled.
		return createProjectRequirementRequestBean.getProjectName() != null && 
				!createProjectRequirementRequestBean.getProjectName().equals("") && 
				createProjectRequirementRequestBean.getCustomerGroup() != null && 
				!createProjectRequirementRequestBean.getCustomerGroup().equals("") && 
				createProjectRequirementRequestBean.getProdAndService() != null &&
				!createProjectRequirementRequestBean.getProdAndService().equals("") && 
				createProjectRequirementRequestBean.getEstablishmentTime() != null && 
				!createProjectRequirementRequestBean.getEstablishmentTime().equals("") && 
				createProjectRequirementRequestBean.getTeamSize() !=null && 
				!createProjectRequirementRequestBean.getTeamSize().equals("") && 
				createProjectRequirementRequestBean.getRevenueOrValuation() != null && 
				!createProjectRequirementRequestBean.getRevenueOrValuation().equals("");
	}
	
	private boolean isCanModify() {
		// Same six-field rule as isCanCreate, applied to the modify bean; it also prints the bean
		// to standard output.
		System.out.println("FFFFFFFFFFFFFFFFF"+modifyProjectDetailResponseBean);
		return modifyProjectDetailResponseBean.getProjectName() != null && 
				!modifyProjectDetailResponseBean.getProjectName().equals("") && 
				modifyProjectDetailResponseBean.getCustomerGroup() != null && 
				!modifyProjectDetailResponseBean.getCustomerGroup().equals("") && 
				modifyProjectDetailResponseBean.getProdAndService() != null &&
				!modifyProjectDetailResponseBean.getProdAndService().equals("") && 
				modifyProjectDetailResponseBean.getEstablishmentTime() != null && 
				!modifyProjectDetailResponseBean.getEstablishmentTime().equals("") && 
				modifyProjectDetailResponseBean.getTeamSize() !=null && 
				!modifyProjectDetailResponseBean.getTeamSize().equals("") && 
				modifyProjectDetailResponseBean.getRevenueOrValuation() != null && 
				!modifyProjectDetailResponseBean.getRevenueOrValuation().equals("");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application-wide keyboard flag so it does not stay true after the page closes
		// with the keyboard up.
		YueJuApplication.isShowKeyBoard = false;
	}
}
