/*
 * Shows the signed-in user's message summary, with one row per message category (gathering,
 * activity, system, meeting request) carrying the latest text, time and an unread red dot. Each
 * onResume closes the page when no token is stored; otherwise it requests the summary, and
 * responseGetMessageFirst fills the rows by list position. If every row ends up hidden, it shows a
 * tips fragment instead. A tap opens MineMsgDetailsActivity with the row's page flag as a digit
 * string. A long press opens a dialog and stores the row's code in `type`; the dialog's read and
 * delete buttons route back through onClick, send that code to the server and hide the dot or row
 * locally.
 */
package com.fenlenor.yueju.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.fragment.GatheringTipsFragment;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.PushMessageFirst;
import com.fenlenor.yueju.util.AlertDialogDeleteMineMsg;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.PageTitleUtil;

import java.util.ArrayList;

/**
 * 此页面是我的信息页面
 */
public class MineMsgActivity extends BaseActivity2 implements
		View.OnClickListener, View.OnLongClickListener {
	/**
	 * Page flags that MineMsgDetailsActivity.initPageTiele compares against after parsing the
	 * extra; onClick sends the matching digit strings "0" to "3".
	 */
	public static final int PAGE_FLAG_GATHERING_MSG = 0 ;
	public static final int PAGE_FLAG_ACTIVITY_MSG = 1 ;
	public static final int PAGE_FLAG_SYSTEM_MSG = 2 ;
	public static final int PAGE_FLAG_MESSAGE_APPLY = 3 ;
	public static final int PAGE_FLAG_ZHIZHAO_MSG = 4 ;
	/**
	 * One-based positions in the summary list: index 0 is system, index 1 is gathering and index 2
	 * is meeting request.
	 */
	private final int FLAG_SYSTEM = 1 ; 
	private final int FLAG_GATHERING = 2 ;
	private final int FLAG_MESSAGE_APPLY = 3 ;
	/**
	 * Category codes stored in `type` and sent to postPushMessageRead and
	 * deletePushMessageForType; gathering 2 and system 1 match the codes MineMsgDetailsActivity
	 * lists those pages with.
	 */
	private final int TYPE_SYSTEM = 1 ;
	private final int TYPE_GATHERING = 2 ;
	private final int TYPE_APPLY_MEETING_MSG = 3 ;
	private TextView gatheringMsgConten ;
	private TextView activityMsgConten ;
	private TextView systemMsgConten ;
	private TextView messageApplyMsgContent ;
	private TextView gatheringMsgTime  ;
	private TextView activityMsgTime ;
	/**
	 * The red-dot views are static fields, reassigned on every initView, so they point at the
	 * views of the most recently created instance.
	 */
	public static TextView gatheringRedPoint ;
	public static TextView activityRedPoint ;
	public static TextView systemRedPoint ;
	public static TextView applyMeetingRedPoint ;
	private TextView systemMsgTime ;
	private TextView messageApplyMsgTime ;
	private RelativeLayout gatheringMsg ;//局消息
	private RelativeLayout activityMsg ;//活动消息
	private RelativeLayout systemMsg ;//系统消息
	private RelativeLayout applyMeetingMsgLayout ;//会议申请消息
	private RelativeLayout tipsLayout ;
	private RelativeLayout gatheringBottomLineLayout ;
	private RelativeLayout activityBottomLineLayout ;
	private RelativeLayout systemBootomLineLayout ;
	private RelativeLayout messageApplyBottomLineLayout ;
	/**
	 * Extra key whose value is a digit string, because the details page reads it with
	 * getStringExtra and Integer.valueOf.
	 */
	public static final String INTENT_TO_MSG_DETAILS_PAGE = "pagename" ;
	private AlertDialogDeleteMineMsg alertDialogDeleteMineMsg ;
	private View alertDialogView ;
	/**
	 * Row chosen by the most recent long press, read later by the dialog buttons in onClick; it
	 * starts at 0.
	 */
	private int type = 0 ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_msg);
		initView() ;
	}

	@Override
	protected void onResume() {
		// The summary is fetched again on every resume, so rows and dots reflect reads made on the
		// details page. A null or empty token finishes the page and sends no request.
		super.onResume();
		MobclickAgent.onEvent(this, "526");
		if (AppContent.SAVE_USER_TOKEN == null||AppContent.SAVE_USER_TOKEN.equals("")) {//未登录时直接关闭页面
			finish() ;
		}
		else {
			httpClient2.getPushMessageFirst() ; 
		}
	}

	@Override
	protected void responseGetMessageFirst(BaseBean baseBean) {
		ContentBeanList beanList = (ContentBeanList) baseBean.getData();
		ArrayList<ContentBean> contentBeanList = beanList.getContentBeanList();
		if (contentBeanList!=null&&contentBeanList.size()>0) {
			for (int i = 0; i < contentBeanList.size(); i++) {
				PushMessageFirst pushMessageFirst = (PushMessageFirst) contentBeanList.get(i);
				// Example: a three-item list fills system (i=0), gathering (i=1) and meeting
				// request (i=2). Items past the third are ignored, and a shorter list leaves the
				// missing rows as they were.
				if (i+1==FLAG_GATHERING) {//局消息
					intGatheringMsgItem(pushMessageFirst);
				}
				if (i+1==FLAG_SYSTEM) {//系统消息
					initSystemMsgItem(pushMessageFirst) ;
				}
				if (i+1==FLAG_MESSAGE_APPLY) {//会议申请消息
					initMessageApplyItem(pushMessageFirst) ;
				}
			}
		}
		// activityMsg's visibility is never changed in this class, so for this check it keeps its
		// layout value.
		if (gatheringMsg.getVisibility()==View.GONE&&activityMsg.getVisibility()==View.GONE
				&&systemMsg.getVisibility()==View.GONE&&applyMeetingMsgLayout.getVisibility()==View.GONE) {//当消息都为空的时候显示无消息页
			setNoneMegPage() ;
			// This overrides any visibility the system item set for this line.
			systemBootomLineLayout.setVisibility(View.GONE);
		}else {
			systemBootomLineLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The row shows only when msgId is non-null, and a null item hides it. Content and time are
	 * written only when non-null, so older text stays otherwise.
	 */
	private void initMessageApplyItem(PushMessageFirst pushMessageFirst) {
		if (pushMessageFirst!=null) {
			if (pushMessageFirst.getMsgId()!=null) {
				applyMeetingMsgLayout.setVisibility(View.VISIBLE);
				messageApplyBottomLineLayout.setVisibility(View.VISIBLE);
			}else {
				applyMeetingMsgLayout.setVisibility(View.GONE);
			}
			String mseeageApplyContent = pushMessageFirst.getContent();//会议申请消息内容
			if (mseeageApplyContent!=null) {
				messageApplyMsgContent.setText(mseeageApplyContent);
			}
			String systemTime = pushMessageFirst.getTimeDescr();//会议申请消息时间
			if (systemTime!=null) {
				messageApplyMsgTime.setText(systemTime);
			}
			// The bottom line is shown when the unread count is anything but "0", including null;
			// it is never hidden here.
			if (!"0".equals(pushMessageFirst.getUnReadNum())) {
				messageApplyBottomLineLayout.setVisibility(View.VISIBLE);
			}
			setMessageApplyRedPoint(pushMessageFirst.getUnReadNum());
		}else {
			applyMeetingMsgLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 会议申请通知有无未读消息 改变红点有无显示
	 * @param unReadNum 
	 */
	private void setMessageApplyRedPoint(String unReadNum) {
		// The "0".equals form is null-safe; a null count shows the dot.
		if ("0".equals(unReadNum)) {
			applyMeetingRedPoint.setVisibility(View.GONE);
		}else {
			applyMeetingRedPoint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same rules as the meeting-request item: visible only with a msgId, and text and time kept
	 * when null.
	 */
	private void initSystemMsgItem(PushMessageFirst pushMessageFirst) {
		if (pushMessageFirst!=null) {
			if (pushMessageFirst.getMsgId()!=null) {
				systemMsg.setVisibility(View.VISIBLE);
				systemBootomLineLayout.setVisibility(View.VISIBLE);
			}else {
				systemMsg.setVisibility(View.GONE);
			}
			String systemConten = pushMessageFirst.getContent();//系统消息内容
			if (systemConten!=null) {
				systemMsgConten.setText(systemConten);
			}
			String systemTime = pushMessageFirst.getTimeDescr();//系统消息时间
			if (systemTime!=null) {
				systemMsgTime.setText(systemTime);
			}
			if (!"0".equals(pushMessageFirst.getUnReadNum())) {
				systemBootomLineLayout.setVisibility(View.VISIBLE);
			}
			setSystemRedPoint(pushMessageFirst.getUnReadNum());
		}else {
			systemMsg.setVisibility(View.GONE);
		}
	}
	/**
	 * 改变系统消息列表Item的红点显示与否
	 * @param unReadNum
	 */
	private void setSystemRedPoint(String unReadNum) {
		if ("0".equals(unReadNum)) {
			systemRedPoint.setVisibility(View.GONE);
		}else {
			systemRedPoint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unlike the other items, this one also hides its bottom line, and the final block ties the
	 * line to the row's visibility.
	 */
	private void intGatheringMsgItem(PushMessageFirst pushMessageFirst) {
		if (pushMessageFirst!=null) {
			if (pushMessageFirst.getMsgId()!=null) {
				gatheringMsg.setVisibility(View.VISIBLE);
				gatheringBottomLineLayout.setVisibility(View.VISIBLE);
			}
			else {
				gatheringMsg.setVisibility(View.GONE);
				gatheringBottomLineLayout.setVisibility(View.GONE);
			}
			String gatheringContent = pushMessageFirst.getContent();//局消息内容
			if (gatheringContent!=null) {
				gatheringMsgConten.setText(gatheringContent);
			}
			String gatheringTime = pushMessageFirst.getTimeDescr();//局消息时间
			if (gatheringTime!=null) {
				gatheringMsgTime.setText(gatheringTime);
			}
			if ("0".equals(pushMessageFirst.getUnReadNum())) {
				gatheringBottomLineLayout.setVisibility(View.GONE);
			}else{
				gatheringBottomLineLayout.setVisibility(View.VISIBLE);
			}
			setGatheringRedPoint(pushMessageFirst.getUnReadNum());
		}else {
			gatheringMsg.setVisibility(View.GONE);
			gatheringBottomLineLayout.setVisibility(View.GONE);
		}
		// The line ends visible exactly when the row is visible. Example: msgId non-null with
		// unread "0" hides the line, then this block shows it again.
		if (gatheringMsg.getVisibility()==View.VISIBLE) {
			gatheringBottomLineLayout.setVisibility(View.VISIBLE);
		}else {
			gatheringBottomLineLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 改变局消息列表Item的红点显示与否
	 * @param unReadNum
	 */
	private void setGatheringRedPoint(String unReadNum) {
		if ("0".equals(unReadNum)) {
			gatheringRedPoint.setVisibility(View.GONE);
		}else {
			gatheringRedPoint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * replace rather than add, so repeated calls from later resumes swap the fragment in the
	 * container instead of stacking copies; flag "mine_msg" goes to the fragment as an argument.
	 */
	private void setNoneMegPage() {
		FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
		GatheringTipsFragment tipsFragment = new GatheringTipsFragment() ;
		Bundle bundle = new Bundle() ;
		bundle.putString("flag", "mine_msg");
		tipsFragment.setArguments(bundle);
		transaction.replace(R.id.mine_msg_none_content_tips_layout, tipsFragment);
		transaction.commit();
	}

	/**
	 * Must run after setContentView, since every view is looked up here. The dialog buttons get
	 * their listener separately in onLongClick.
	 */
	private void initView() {
		PageTitleUtil.setPagename(this, "我的消息");
		PageTitleUtil.cancelSetting(this);
		
		tipsLayout = (RelativeLayout) findViewById(R.id.mine_msg_none_content_tips_layout);
		gatheringMsg = (RelativeLayout) findViewById(R.id.mine_msg_gathering_msg_layout);
		activityMsg = (RelativeLayout) findViewById(R.id.mine_msg_activity_msg_layout);
		systemMsg = (RelativeLayout) findViewById(R.id.mine_msg_yueju_msg_layout);
		applyMeetingMsgLayout = (RelativeLayout) findViewById(R.id.mine_msg_apply_meeting_layout);
		gatheringBottomLineLayout = (RelativeLayout) findViewById(R.id.mine_msg_line_one) ;
		activityBottomLineLayout = (RelativeLayout) findViewById(R.id.mine_msg_line_two) ;
		systemBootomLineLayout = (RelativeLayout) findViewById(R.id.mine_msg_line_three) ;
		messageApplyBottomLineLayout = (RelativeLayout) findViewById(R.id.mine_msg_line_four) ;
		
		gatheringMsgConten = (TextView) findViewById(R.id.mine_msg_gathering_msg_content_tv);
		activityMsgConten = (TextView) findViewById(R.id.mine_msg_activity_msg_content_tv);
		systemMsgConten = (TextView) findViewById(R.id.mine_msg_yueju_msg_content_tv);
		messageApplyMsgContent = (TextView) findViewById(R.id.mine_msg_apply_meeting_msg_content_tv);
		gatheringMsgTime = (TextView) findViewById(R.id.mine_msg_gathering_msg_time_tv);
		activityMsgTime = (TextView) findViewById(R.id.mine_msg_activity_msg_time_tv);
		systemMsgTime = (TextView) findViewById(R.id.mine_msg_yueju_msg_time_tv);
		messageApplyMsgTime = (TextView) findViewById(R.id.mine_msg_apply_meeting_msg_time_tv);
		gatheringRedPoint = (TextView) findViewById(R.id.mine_msg_gathering_red_pont_tv);
		activityRedPoint = (TextView) findViewById(R.id.mine_msg_activity_red_pont_tv);
		systemRedPoint = (TextView) findViewById(R.id.mine_msg_yueju_red_pont_tv);
		applyMeetingRedPoint = (TextView) findViewById(R.id.mine_msg_apply_meeting_red_pont_tv);
		
		gatheringMsg.setOnClickListener(this);
		activityMsg.setOnClickListener(this);
		systemMsg.setOnClickListener(this);
		applyMeetingMsgLayout.setOnClickListener(this);
		
		gatheringMsg.setOnLongClickListener(this);
		activityMsg.setOnLongClickListener(this);
		systemMsg.setOnLongClickListener(this);
		applyMeetingMsgLayout.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One intent per tap; only the page-flag extra differs between rows.
		Intent intent = new Intent() ;
		intent.setClass(MineMsgActivity.this, MineMsgDetailsActivity.class);
		switch (v.getId()) {
		case R.id.mine_msg_gathering_msg_layout ://局消息列表
			intent.putExtra(INTENT_TO_MSG_DETAILS_PAGE, "0");
			startActivity(intent);
			break;
		case R.id.mine_msg_activity_msg_layout ://活动消息列表
			intent.putExtra(INTENT_TO_MSG_DETAILS_PAGE, "1");
			startActivity(intent);
			break;
		case R.id.mine_msg_yueju_msg_layout ://悦局消息列表
			intent.putExtra(INTENT_TO_MSG_DETAILS_PAGE, "2");
			startActivity(intent);
			break;
		case R.id.mine_msg_apply_meeting_layout://会议申请消息列表
			intent.putExtra(INTENT_TO_MSG_DETAILS_PAGE, "3");
			startActivity(intent);
			break;
		// Comes from the dialog built in onLongClick. type holds the row that was long-pressed;
		// the activity row sets 0, the type MineMsgDetailsActivity lists activity messages with.
		case R.id.dialog_delete_mine_msg_read :
			// The red dot is hidden locally without refetching. For type 0 (activity row) no dot
			// is hidden.
			httpClient2.postPushMessageRead(type);
			alertDialogDeleteMineMsg.cancelDialog();
			//根据type隐藏对应红点
			switch (type) {
			case TYPE_GATHERING:
				gatheringRedPoint.setVisibility(View.GONE);
				break;
			case TYPE_SYSTEM:
				systemRedPoint.setVisibility(View.GONE);
				break;
			case TYPE_APPLY_MEETING_MSG:
				applyMeetingRedPoint.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			break;
		case R.id.dialog_delete_mine_msg_delet:
			// The row is hidden locally; type 0 hides nothing.
			httpClient2.deletePushMessageForType(type);
			alertDialogDeleteMineMsg.cancelDialog();
			//根据type隐藏对应消息
			switch (type) {
			case TYPE_GATHERING:
				gatheringMsg.setVisibility(View.GONE);
				gatheringBottomLineLayout.setVisibility(View.GONE);
				break;
			case TYPE_SYSTEM:
				systemMsg.setVisibility(View.GONE);
				break;
			case TYPE_APPLY_MEETING_MSG:
				applyMeetingMsgLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// The system line is hidden when both the gathering and system rows are gone; the
			// meeting-request row is not considered.
			if (gatheringMsg.getVisibility()==View.GONE&&systemMsg.getVisibility()==View.GONE) {
				systemBootomLineLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Each long press inflates a fresh dialog view and replaces alertDialogDeleteMineMsg, so
		// cancelDialog in onClick always closes the latest one.
		alertDialogView = LayoutInflater.from(MineMsgActivity.this).inflate(R.layout.alertdialog_delete_mine_msg, null);
		alertDialogDeleteMineMsg = new AlertDialogDeleteMineMsg(MineMsgActivity.this, alertDialogView);
		TextView readTextView = (TextView) alertDialogView.findViewById(R.id.dialog_delete_mine_msg_read);
		readTextView.setOnClickListener(MineMsgActivity.this);
		TextView deletTextView = (TextView) alertDialogView.findViewById(R.id.dialog_delete_mine_msg_delet);
		deletTextView.setOnClickListener(MineMsgActivity.this);
		// The gathering row shows the dialog without calling setTitle. For an unmatched id the
		// dialog is built but not shown, and type keeps its previous value.
		switch (v.getId()) {
		case R.id.mine_msg_gathering_msg_layout://局消息
			type = TYPE_GATHERING;
			alertDialogDeleteMineMsg.show() ;
			break;
		case R.id.mine_msg_activity_msg_layout://活动消息
			type = 0;
			alertDialogDeleteMineMsg.setTitle("活动消息");
			alertDialogDeleteMineMsg.show() ;
			break;
		case R.id.mine_msg_apply_meeting_layout://会议申请消息
			type = TYPE_APPLY_MEETING_MSG;
			alertDialogDeleteMineMsg.setTitle("待审通知");
			alertDialogDeleteMineMsg.show() ;
			break;
		case R.id.mine_msg_yueju_msg_layout://悦局消息
			type = TYPE_SYSTEM;
			alertDialogDeleteMineMsg.setTitle("系统消息");
			alertDialogDeleteMineMsg.show() ;
			break ;
		default:
			break;
		}
		// Returning true consumes the long press, so the normal click handler does not run after it.
		return true;
	}
}
