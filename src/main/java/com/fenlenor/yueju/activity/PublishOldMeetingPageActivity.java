/*
 * Shows a list of past meetings through PublishOldMeetingAdapter and joins
 * PublishMeetingPageActivity.PUBLISH_MEETING_ACTIVITY_LIST so the publish success page can finish
 * it. Tapping any row opens PublishMeetingPageActivity with fromPage "PublishOldMeeting" and an
 * empty meetingId.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.PublishOldMeetingAdapter;

import java.util.ArrayList;

/**
 * 老局页面
 */
public class PublishOldMeetingPageActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublishMeetingPageActivity.PUBLISH_MEETING_ACTIVITY_LIST.add(this);
		setContentView(R.layout.activity_publish_old_meeting_page);
		initViews();
	}

	protected void onResume()
	{
		super.onResume();
		// Logs an analytics event on each resume.
		MobclickAgent.onEvent(this, "535");
	}
	public void initViews() {
		// 模拟数据填充listview
		ArrayList<String> meetingStrList = new ArrayList<String>();

		// Fills ten identical rows.
		for (int i = 0; i < 10; i++) {
			meetingStrList.add("我如何如何清晰定义企业未来发展需要的哈哈哈哈");
		}
		ListView lv = (ListView) findViewById(R.id.old_meeting_lv);
		PublishOldMeetingAdapter adapter = new PublishOldMeetingAdapter(this, meetingStrList);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position is ignored, so every row opens the same empty-id publish
				// page.
				Intent it = new Intent(PublishOldMeetingPageActivity.this, PublishMeetingPageActivity.class);
				it.putExtra("fromPage", "PublishOldMeeting");
				it.putExtra("meetingId", "");
				PublishOldMeetingPageActivity.this.startActivity(it);
			}
		});
	}
}
