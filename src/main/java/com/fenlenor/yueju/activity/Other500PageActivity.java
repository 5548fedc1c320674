/*
 * Shows a user's profile menu, read from the serialized "userinfo" extra, with rows for that
 * user's share meetings, normal meetings and questions. A row is made visible only when its
 * matching count string in userInfo is not "0". The share and normal rows open GatheringActivity
 * with a gatheringType code, and the questions row opens MineQuestion400PageActivity with no
 * extras. The final block then removes the left margin of some bottom-line images, depending on
 * which rows stayed hidden.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;

public class Other500PageActivity extends BaseActivity{
	private RelativeLayout rlShareMeetingLayout;
	private RelativeLayout rlNormalMeetingLayout;
	private RelativeLayout rlMineQuestionLayout;
	private ImageView ivShareMeetingBottomLine;
	private ImageView ivNormalMeetingBottomLine;
	/**
	 * gatheringType extra value sent by the share row; NORMALMEETING is the value sent by the
	 * normal row.
	 */
	private static final String SHAREMEETING = "2";
	private static final String NORMALMEETING = "1";
	private User400BaseInfoVo userInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_500_page);
		userInfo = (User400BaseInfoVo) getIntent().getSerializableExtra("userinfo");
		RelativeLayout back_btn = (RelativeLayout)findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Other500PageActivity.this.finish();
			}
		});
		ivShareMeetingBottomLine = (ImageView) findViewById(R.id.iv_share_meeting_bottom_line);
		ivNormalMeetingBottomLine = (ImageView) findViewById(R.id.iv_normal_meeting_bottom_line);
		rlShareMeetingLayout = (RelativeLayout) findViewById(R.id.rl_share_meeting_layout);
		rlShareMeetingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Other500PageActivity.this,
						GatheringActivity.class);
				// Both meeting lists open with the uid and name of the profiled user from userInfo.
				intent.putExtra("uid", userInfo.getUid());
				intent.putExtra("gatheringType", SHAREMEETING);
				intent.putExtra("userName", userInfo.getUserName());
				startActivity(intent);
			}
		});

		rlNormalMeetingLayout = (RelativeLayout) findViewById(R.id.rl_normal_meeting_layout);
		rlNormalMeetingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Other500PageActivity.this,
						GatheringActivity.class);
				intent.putExtra("uid", userInfo.getUid());
				intent.putExtra("gatheringType", NORMALMEETING);
				intent.putExtra("userName", userInfo.getUserName());
				startActivity(intent);
			}
		});
		
		rlMineQuestionLayout = (RelativeLayout) findViewById(R.id.rl_mine_question_layout);
		rlMineQuestionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(Other500PageActivity.this,
						MineQuestion400PageActivity.class);
				startActivity(it);
			}
		});
		// Counts are compared as strings, so only the exact text "0" keeps a row at its layout
		// visibility; a null userInfo leaves all three rows unchanged.
		if(userInfo != null && !userInfo.getPriGatheringTotal().equals("0")){
			rlNormalMeetingLayout.setVisibility(View.VISIBLE);
		}
		if(userInfo != null && !userInfo.getPbGatheringTotal().equals("0")){
			rlShareMeetingLayout.setVisibility(View.VISIBLE);
		}
		if(userInfo != null && !userInfo.getQuestionAnswerCount().equals("0")){
			rlMineQuestionLayout.setVisibility(View.VISIBLE);
		}
		// A row that is still GONE here had a count of "0" or there was no userInfo; when neither
		// the normal row nor the question row shows, the share row's bottom line loses its left
		// margin.
		if(rlNormalMeetingLayout.getVisibility() == View.GONE
				&& rlMineQuestionLayout.getVisibility() == View.GONE){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivShareMeetingBottomLine.getLayoutParams();
			layoutParams.leftMargin = 0;
			ivShareMeetingBottomLine.setLayoutParams(layoutParams);
		}
		// The normal row's bottom line likewise loses its left margin whenever the question row is
		// hidden, regardless of whether the share row is shown.
		if(rlMineQuestionLayout.getVisibility() == View.GONE){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivNormalMeetingBottomLine.getLayoutParams();
			layoutParams.leftMargin = 0;
			ivNormalMeetingBottomLine.setLayoutParams(layoutParams);
		}
	}
}
