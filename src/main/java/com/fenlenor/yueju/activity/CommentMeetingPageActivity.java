/*
 * Lets the user write a comment of at most 500 characters on the meeting whose id arrives in the
 * "meetingId" extra. A live counter shows the character count. Tapping the next text sends a
 * GatherCommentRequestBean through httpClient and hides the keyboard; on success, the comment
 * callback shows a toast and closes the screen.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.request.GatherCommentRequestBean;
import com.fenlenor.yueju.util.ToastUtil;

/**
 * comment page
 */
public class CommentMeetingPageActivity extends BaseActivity{
	private String meetingId;
	private EditText commentContentEt;
	public static final int MAX_COMMENT_COUNT = 500;
	private TextView textCountTv;
	
	@Override
	public void responseMeetingComment() {
		super.responseMeetingComment();
		ToastUtil.show(this, "评论成功");
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_comment_meeting_page);
		// Requires the launching Intent to carry a "meetingId" string extra.
		meetingId = getIntent().getExtras().getString("meetingId");
		initTitle();
		commentContentEt = (EditText) findViewById(R.id.userintro_intro);
		commentContentEt.setHint("写写您的感受吧");
		// The LengthFilter stops input at 500 characters, so the counter's len check below always
		// holds for typed text.
		commentContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COMMENT_COUNT)});
		commentContentEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			/**
			 * 当输入内容变化后 , 设置显示的内容
			 */
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String text = s.toString();
				int len = text.length();
				if (len <= MAX_COMMENT_COUNT) {
					// For example, 12 characters produce "12/500".
					textCountTv.setText((new StringBuilder()).append(len).append("/")
							.append(MAX_COMMENT_COUNT).toString());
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
		// Assigned after the watcher is registered, which is fine because the watcher only fires
		// on later edits.
		textCountTv = (TextView) findViewById(R.id.userintro_text_num);
		textCountTv.setText("0/"+MAX_COMMENT_COUNT);
				
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "509");
	}
	
	private void initTitle() {
		TextView tv = (TextView) this.findViewById(R.id.back_txt);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommentMeetingPageActivity.this.finish();
			}
		});
		TextView tv1 = (TextView) this.findViewById(R.id.next_txt);
		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The content is sent exactly as typed, including empty text; nothing here checks
				// it first.
				GatherCommentRequestBean commentRequest = new GatherCommentRequestBean();
				commentRequest.setGid(meetingId);
				commentRequest.setContent(commentContentEt.getText().toString());
				
				httpClient.commentMeeting(commentRequest);
				hideSoftInput(v.getWindowToken());
			}
		});
	}
	
	private void hideSoftInput(IBinder token){
		System.out.println("HIDE !!!!!!!!!!!!!!!!!!!!!!");
		// The keyboard is hidden only when the tapped view has a window token.
		if (token != null ) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
