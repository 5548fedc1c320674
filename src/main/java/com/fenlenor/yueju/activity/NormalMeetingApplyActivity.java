/*
 * Lets the user write a reason and apply to join the gathering whose id comes in the "GatheringId"
 * intent extra. On creation it requests apply templates through httpClient; responseMuBanList
 * appends the reply to shenQingMuBanBeanList, and requestNetWorkErr appends entries parsed from a
 * bundled XML asset instead. Tapping the quick-write row toggles a template list under the reason
 * box and re-anchors the tips block below whichever of the two is last shown. Picking a template
 * fills its placeholders and puts it in the box, asking first if the box already has text.
 * Submitting sends the trimmed reason, and a reply with code 24 and state 0 opens
 * NormalMeetingRemindCheckActivity for the same gathering.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.QuickWriterContentAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ShenQingMuBanBean;
import com.fenlenor.yueju.net.beans.request.GatheringApplyRequestBean;
import com.fenlenor.yueju.net.xml.parser.XMLParser;
import com.fenlenor.yueju.util.AlerDialogNoTitleDoubleBtnCancleUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class NormalMeetingApplyActivity extends BaseActivity {

	private String memberId;
	private Button submitApplyResonBtn;
	private ArrayList<String> contentStrList;
	private ArrayList<ShenQingMuBanBean> shenQingMuBanBeanList;
	private ArrayList<ContentBean> muBeanList;
	private ListView showQuickContentlv;
	private RelativeLayout shareTipsRl;
	private QuickWriterContentAdapter adapter;
	private EditText submitApplyReson;
	private ImageView diliverLine2;
	private String gatheringId;
	private RelativeLayout applySucessRl;
	private RelativeLayout waitCheckRl;
	private TextView applySucessTv;
	private TextView waitCheckTv;
	private int applySucessWidth;
	private int waitCheckWidth;
	private ImageView showContentIv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_normal_meeting_apply);
		// Created before the template request is sent, so responseMuBanList and requestNetWorkErr
		// have a list to append to.
		shenQingMuBanBeanList = new ArrayList<ShenQingMuBanBean>();
		CloseActivityClass.activityList.add(this);
		// Starts the template request; the two handlers below append whatever arrives to
		// shenQingMuBanBeanList.
		httpClient.getGatheringApplyTemplate();

		Intent intent = getIntent();
		// Used only when submitting and when opening the remind-check screen.
		gatheringId = intent.getStringExtra("GatheringId");
		initView();
	}

	private void initView() {
		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout quicWriteLayout = (RelativeLayout) findViewById(R.id.quic_write_layout);
		shareTipsRl = (RelativeLayout) findViewById(R.id.share_tips_rl);

		RelativeLayout showQuickContent = (RelativeLayout) findViewById(R.id.show_quick_content_rl);
		showContentIv = (ImageView) findViewById(R.id.show_content_iv);
		waitCheckRl = (RelativeLayout) findViewById(R.id.wait_check_rl);
		applySucessRl = (RelativeLayout) findViewById(R.id.apply_sucess_rl);
		waitCheckTv = (TextView) findViewById(R.id.wait_check_tv);
		applySucessTv = (TextView) findViewById(R.id.apply_sucess_tv);
		showQuickContentlv = (ListView) findViewById(R.id.show_quick_content);
		diliverLine2 = (ImageView) findViewById(R.id.diliver_line2);
		submitApplyReson = (EditText) findViewById(R.id.submit_apply_normal_meeting_reason_edt);
		submitApplyResonBtn = (Button) findViewById(R.id.submit_apply_normal_meeting_reason_btn);

		// Must run after waitCheckTv, applySucessTv and their containers are looked up, because it
		// measures and moves them.
		changLocation();

		quicWriteLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list's visibility is the toggle state: GONE opens it and VISIBLE closes it;
				// INVISIBLE matches neither branch and does nothing.
				if (showQuickContentlv.getVisibility() == View.GONE) {
					showContentIv.setBackgroundResource(R.drawable.trade_pull_up_textview_bg);
					showQuickContentlv.setVisibility(View.VISIBLE);
					diliverLine2.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareTipsRl
							.getLayoutParams();
					// While the list is shown, the tips block is anchored under the list instead
					// of under the reason box.
					layoutParams.addRule(RelativeLayout.BELOW,
							R.id.show_quick_content);
					shareTipsRl.setLayoutParams(layoutParams);
					// Builds the adapter on first open, refreshes it afterwards, and installs the
					// item click handler.
					showQuickContent();
				} else if (showQuickContentlv.getVisibility() == View.VISIBLE) {
					showQuickContentlv.setVisibility(View.GONE);
					diliverLine2.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareTipsRl
							.getLayoutParams();
					layoutParams.addRule(RelativeLayout.BELOW,
							R.id.submit_apply_normal_meeting_reason_layout);
					shareTipsRl.setLayoutParams(layoutParams);
					showContentIv
							.setBackgroundResource(R.drawable.trade_pull_down_textview_bg);
				}
			}
		});
		submitApplyReson.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Submit is enabled only when the reason has non-whitespace text; "   " trims to
				// empty and keeps it disabled. Text set from a template also passes through here.
				if (!TextUtils.isEmpty(submitApplyReson.getText().toString()
						.trim())) {
					submitApplyResonBtn.setEnabled(true);
				} else {
					submitApplyResonBtn.setEnabled(false);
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
		submitApplyResonBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submitApply();
			}
		});
	}

	@Override
	public void responseMuBanList(ContentBeanList muBanList) {
		super.responseMuBanList(muBanList);
		// A null reply leaves the list unchanged; otherwise every entry is cast to
		// ShenQingMuBanBean and appended after any entries already there.
		if (muBanList != null) {
			muBeanList = muBanList.getContentBeanList();

			for (int i = 0; i < muBeanList.size(); i++) {
				ShenQingMuBanBean shenQingMuBanBean = (ShenQingMuBanBean) muBeanList
						.get(i);
				shenQingMuBanBeanList.add(shenQingMuBanBean);
			}
		}
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// Only code 24 with state 0 goes further: it opens the remind-check screen for the same
		// gathering and shows the server message. Other codes or states get the base handling
		// alone.
		if (24 == responseCode) {
			if (meta.getState() == 0) {
				Intent intent1 = new Intent(this,
						NormalMeetingRemindCheckActivity.class);
				intent1.putExtra("GatheringId", gatheringId);
				startActivity(intent1);
				ToastUtil.show(this, meta.getMessage());
			}
		}
	}

	@Override
	public void requestNetWorkErr(int errRequestCode) {
		super.requestNetWorkErr(errRequestCode);
		// Fall back to the templates bundled in the assets
		AssetManager assets = getAssets();
		try {
			InputStream in = null;
			in = assets.open("attendtemplate.xml");
			// Entries are appended rather than replacing the list; any exception while opening or
			// parsing is only printed, leaving the list as it was up to that point.
			ArrayList<ContentBean> muBanList = XMLParser.readMuBanXml(in);
			for (Iterator iterator = muBanList.iterator(); iterator.hasNext();) {
				ContentBean contentBean = (ContentBean) iterator.next();
				ShenQingMuBanBean sqBean = (ShenQingMuBanBean) contentBean;

				shenQingMuBanBeanList.add(sqBean);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	protected void submitApply() {
		GatheringApplyRequestBean requestBean = new GatheringApplyRequestBean();
		requestBean.setGid(gatheringId);
		// The submit button is enabled only for a non-empty trimmed reason, so the button never
		// sends an empty one.
		requestBean.setReason(submitApplyReson.getText().toString().trim());
		httpClient.applyGathering(requestBean);
	}

	protected void showQuickContent() {
		// The adapter is created once; later opens call notifyDataSetChanged so templates appended
		// since then, such as those loaded after a network error, are shown.
		if (adapter == null) {
			adapter = new QuickWriterContentAdapter(this, shenQingMuBanBeanList);
			showQuickContentlv.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Each open installs a fresh listener that replaces the previous one.
		showQuickContentlv.setOnItemClickListener(new OnItemClickListener() {
			private String desc;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showContentIv
						.setBackgroundResource(R.drawable.trade_pull_down_textview_bg);
				desc = shenQingMuBanBeanList.get(position).getDesc();
				if (desc.contains("{@1}")
						&& MeetingDetailInfoPageActivity.gatheringDetail != null
						&& MeetingDetailInfoPageActivity.gatheringDetail.getOwnerInfo().getUserName() != null) {
					desc = desc.replaceAll("\\{@1\\}",
							MeetingDetailInfoPageActivity.gatheringDetail.getOwnerInfo().getUserName());
				}
				if (desc.contains("{@2}")
						&& AppContent.USER_DETIALS_INFO != null
						&& AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyName() != null) {
					desc = desc.replaceAll("\\{@2\\}",
							AppContent.USER_DETIALS_INFO.getUserInfo()
									.getCompanyName());
				}
				if (desc.contains("{@3}")
						&& AppContent.USER_DETIALS_INFO != null
						&& AppContent.USER_DETIALS_INFO.getUserInfo().getPosition() != null) {
					desc = desc.replaceAll(
							"\\{@3\\}",
							AppContent.USER_DETIALS_INFO.getUserInfo()
									.getPosition());
				}
				if (desc.contains("{@4}")
						&& AppContent.USER_DETIALS_INFO != null
						&& AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() != null) {
					desc = desc.replaceAll("\\{@4\\}",
							AppContent.USER_DETIALS_INFO.getUserInfo()
									.getUserName());
				}
				// Text the user already typed is not overwritten without confirmation; an empty
				// box takes the template directly, then the list collapses and the tips return
				// under the reason box.
				if (!TextUtils.isEmpty(submitApplyReson.getText().toString()
						.trim())) {
					showWarnDialog(desc);
				} else {
					submitApplyReson.setText(desc);
					showQuickContentlv.setVisibility(View.GONE);
					diliverLine2.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareTipsRl
							.getLayoutParams();
					layoutParams.addRule(RelativeLayout.BELOW,
							R.id.submit_apply_normal_meeting_reason_layout);
					shareTipsRl.setLayoutParams(layoutParams);
				}
			}
		});
	}

	protected void showWarnDialog(final String resonStr) {
		// The confirm callback fills the box and collapses the list the same way the direct path
		// does; the list, tips block, reason-layout id and divider are also passed to the dialog
		// helper.
		new AlerDialogNoTitleDoubleBtnCancleUtil(
				NormalMeetingApplyActivity.this, showQuickContentlv,
				shareTipsRl, R.id.submit_apply_normal_meeting_reason_layout,
				diliverLine2).setConfirmBtnText("使用")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
						submitApplyReson.setText(resonStr);
						showQuickContentlv.setVisibility(View.GONE);
						diliverLine2.setVisibility(View.GONE);
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareTipsRl
								.getLayoutParams();
						layoutParams
								.addRule(RelativeLayout.BELOW,
										R.id.submit_apply_normal_meeting_reason_layout);
						shareTipsRl.setLayoutParams(layoutParams);
					}
				}).setCancelText("不使用")
				.seContent("使用模板会替换掉您输入的内容，是否使用模板").show();

	}

	// Shifts the step labels by half their text width
	private void changLocation() {
		int x = DensityUtil.dip2px(this, 48.44f);
		Rect bounds = new Rect();
		String waitText = waitCheckTv.getText().toString();
		TextPaint paint = waitCheckTv.getPaint();
		paint.getTextBounds(waitText, 0, waitText.length(), bounds);

		// bounds is reused, and getTextBounds overwrites it, so this width must be read before the
		// second label is measured.
		waitCheckWidth = bounds.width();
		String sucessText = applySucessTv.getText().toString();
		TextPaint sucessPaint = applySucessTv.getPaint();
		sucessPaint.getTextBounds(sucessText, 0, sucessText.length(), bounds);
		applySucessWidth = bounds.width();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) waitCheckRl
				.getLayoutParams();
		// Centres each label text x pixels from its side: margin = x - width / 2. Example: x = 100
		// px and a 60 px wide text give a margin of 70; text wider than 2x gives a negative
		// margin.
		int leftMargin = x - waitCheckWidth / 2;
		layoutParams.leftMargin = leftMargin;
		waitCheckRl.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) applySucessRl
				.getLayoutParams();
		int rightMargin = x - applySucessWidth / 2;
		params.rightMargin = rightMargin;
		applySucessRl.setLayoutParams(params);
	}
}
