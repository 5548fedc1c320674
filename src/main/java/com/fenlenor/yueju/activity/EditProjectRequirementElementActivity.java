/*
 * Edits one text field of a project requirement that is held in static state of
 * SendRequirementOfInvite400Activity. The "pageName" extra picks the field. That activity's static
 * pageType picks the bean: "create" or "new" use createProjectRequirementRequestBean, and "modify"
 * uses modifyProjectDetailResponseBean. onCreate reads the extra, initView copies the current
 * value into the EditText, and the title bar's save action writes the text back through
 * sendRequirementEditItem before finishing. The caller must set pageType and the matching bean
 * before starting this screen, because both are read directly here.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.NextClick;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;

import java.util.Timer;
import java.util.TimerTask;

public class EditProjectRequirementElementActivity extends BaseActivity {

    private TextView next;
    private EditText editText;
    private String pagename;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_project_requirement_element_400_page);
		// pagename is the field label shown as the page title, and the key that selects which bean
		// property is read and written, so initView expects it to be set.
		if (getIntent().getExtras()!=null) {
			pagename=getIntent().getExtras().getString("pageName");
		}
		
		initView();
		
		// 延迟弹出软键盘
		Timer timer=new Timer();
        // The task runs once on the Timer's own background thread, 500 ms after onCreate, when the
        // window and EditText are normally already shown. toggleSoftInput with SHOW_FORCED then
        // opens the keyboard.
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                 InputMethodManager inputManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                 inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
        
	}
	
	private void initView() {
		next=(TextView) findViewById(R.id.next_txt);
        PageTitleUtil.cancelSetting(this);
        // The field label becomes the page title, and the right-hand title text becomes the save
        // label (保存).
        PageTitleUtil.setPagename(EditProjectRequirementElementActivity.this,
				pagename);
        PageTitleUtil.textSetting(next, "保存");		
        editText=(EditText) findViewById(R.id.requirement_edit_et); 
        
        // Only "create", "new" and "modify" load a value, so any other pageType leaves the
        // EditText empty. Within a branch each of the six labels maps to one bean getter, and an
        // unknown label loads nothing. Example: pageType "modify" with pagename "团队规模" shows
        // modifyProjectDetailResponseBean.getTeamSize().
        if (SendRequirementOfInvite400Activity.pageType.equals("create")||SendRequirementOfInvite400Activity.pageType.equals("new")) {
        	if (pagename.equals("项目名称")) {
        		editText.setText(SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.getProjectName());
    		}else if (pagename.equals("客户群体")) {
    			editText.setText(SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.getCustomerGroup());
    		}else if (pagename.equals("主要产品及服务")) {
    			editText.setText(SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.getProdAndService());
    		}else if (pagename.equals("成立时间")) {
    			editText.setText(SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.getEstablishmentTime());
    		}else if (pagename.equals("团队规模")) {
    			editText.setText(SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.getTeamSize());
    		}else if (pagename.equals("上一年度营收/投后估值")) {
    			editText.setText(SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.getRevenueOrValuation());
    		}
		}else if (SendRequirementOfInvite400Activity.pageType.equals("modify")) {
			if (pagename.equals("项目名称")) {
        		editText.setText(SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.getProjectName());
    		}else if (pagename.equals("客户群体")) {
    			editText.setText(SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.getCustomerGroup());
    		}else if (pagename.equals("主要产品及服务")) {
    			editText.setText(SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.getProdAndService());
    		}else if (pagename.equals("成立时间")) {
    			editText.setText(SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.getEstablishmentTime());
    		}else if (pagename.equals("团队规模")) {
    			editText.setText(SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.getTeamSize());
    		}else if (pagename.equals("上一年度营收/投后估值")) {
    			editText.setText(SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.getRevenueOrValuation());
    		}
		}
        //这里要判断具体是哪个条目，设置各自的长度限制
        if ("公司".equals(pagename)){
            //设置名称长度不超过40
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }
        if ("职位".equals(pagename)) {
            //设置名称长度不超过20
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }

        // The save click hides the keyboard, writes the text into the shared bean and only then
        // finishes, so the bean already holds the new value when the previous screen resumes.
        PageTitleUtil pageTitleUtil = new PageTitleUtil(new NextClick() {

            @Override
            public void click(String introClick) {
                SoftKeyBoardUtil.hideKeyBoard(EditProjectRequirementElementActivity.this);
                sendRequirementEditItem();
                EditProjectRequirementElementActivity.this.finish();
            }
        });
        pageTitleUtil.textShow(this, next, editText);
		
	}
	
	/**
	 * @描述： 根据具体的pagename 保存编辑的条目
	 */
	protected void sendRequirementEditItem() {
		// The text is stored exactly as typed, without trimming or validation.
		String editTextStr=editText.getText().toString();
		// Mirrors the branches in initView. A label added there needs a matching setter branch
		// here, or its edits are dropped.
		if (SendRequirementOfInvite400Activity.pageType.equals("create")||SendRequirementOfInvite400Activity.pageType.equals("new")) {
        	if (pagename.equals("项目名称")) {
        		SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.setProjectName(editTextStr);
    		}else if (pagename.equals("客户群体")) {
    			SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.setCustomerGroup(editTextStr);
    		}else if (pagename.equals("主要产品及服务")) {
    			SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.setProdAndService(editTextStr);;
    		}else if (pagename.equals("成立时间")) {
    			SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.setEstablishmentTime(editTextStr);
    		}else if (pagename.equals("团队规模")) {
    			SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.setTeamSize(editTextStr);
    		}else if (pagename.equals("上一年度营收/投后估值")) {
    			SendRequirementOfInvite400Activity.createProjectRequirementRequestBean.setRevenueOrValuation(editTextStr);
    		}
		}else if (SendRequirementOfInvite400Activity.pageType.equals("modify")) {
			if (pagename.equals("项目名称")) {
				SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.setProjectName(editTextStr);
    		}else if (pagename.equals("客户群体")) {
    			SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.setCustomerGroup(editTextStr);
    		}else if (pagename.equals("主要产品及服务")) {
    			SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.setProdAndService(editTextStr);
    		}else if (pagename.equals("成立时间")) {
    			SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.setEstablishmentTime(editTextStr);
    		}else if (pagename.equals("团队规模")) {
    			SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.setTeamSize(editTextStr);
    		}else if (pagename.equals("上一年度营收/投后估值")) {
    			SendRequirementOfInvite400Activity.modifyProjectDetailResponseBean.setRevenueOrValuation(editTextStr);
    		}
		}
	}
	
	@Override
	public void responseMeta(int reponseCode, Meta meta) {
		if (reponseCode == 190) {
			meta.getState();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports a fixed event id to Umeng analytics on every resume, including a return from
		// another screen.
		MobclickAgent.onEvent(EditProjectRequirementElementActivity.this, "557");
	}
}
