package com.fenlenor.yueju.sharemeetingcontentview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.adapter.NormalPicPptAdapter;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.widget.VerticalViewPager;

import java.util.ArrayList;

/**
 * 分享会页面的课件页（ShareMeetingPageActivity 的第三页，有课件时才有）：
 * 课件逐页显示。主讲人（成员状态 "3"）或被授权的人翻页时，通过页面的翻页 handler（99）同步给所有人；
 * 点击课件或放大按钮进入全屏课件（页面的大图 ViewPager，handler 消息 1）。
 * 其他人翻页时页面调用 setGalleryPosition 跟随。
 */
public class ShareMeetingPPTFragment extends Fragment {

	private View rootView;
	private Gallery pptGallery;
	private ArrayList<PptVo> pptList;
	/** 页面的全屏课件 ViewPager **/
	private VerticalViewPager viewPager;
	/** 页面的全屏课件布局 **/
	private RelativeLayout bigPptLayout;
	private MeetingHttpSendCommandClient commandClient;
	/** 页面的课件 handler：0 显示小图，1 进入全屏课件，99 翻到 obj 页并同步给所有人 **/
	private Handler shareMeetingPptPageHandler;
	/** 当前显示的页 **/
	private int galleryPosition = 0;

	public ShareMeetingPPTFragment() {

	}

	public void setPptList(ArrayList<PptVo> pptList) {
		this.pptList = pptList;
	}

	public void setViewPager(VerticalViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void setBigPptLayout(RelativeLayout bigPptLayout) {
		this.bigPptLayout = bigPptLayout;
	}

	public void setCommandClient(MeetingHttpSendCommandClient commandClient) {
		this.commandClient = commandClient;
	}

	public void setShareMeetingPptPageHandler(Handler shareMeetingPptPageHandler) {
		this.shareMeetingPptPageHandler = shareMeetingPptPageHandler;
	}

	/**
	 * 翻到第 position 页（页面收到翻页指令、在小图或全屏课件里翻页时调用）
	 */
	public void setGalleryPosition(int position) {
		galleryPosition = position;
		if (pptGallery != null) {
			pptGallery.setSelection(position);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_share_meeting_ppt, container, false);
			pptGallery = (Gallery) rootView.findViewById(R.id.normal_ppt_gallery);
			pptGallery.setAdapter(new NormalPicPptAdapter(getActivity(), pptList));
			pptGallery.setSelection(galleryPosition);
			pptGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Only a page turned here by the presenter (or the member granted the slides)
					// is sent on; a turn that came from setGalleryPosition is already in step.
					if (position != galleryPosition) {
						galleryPosition = position;
						if (canTurnPage() && shareMeetingPptPageHandler != null) {
							Message msg = new Message();
							msg.what = 99;
							msg.obj = position;
							shareMeetingPptPageHandler.sendMessage(msg);
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			pptGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					showBigPpt();
				}
			});

			// 放大按钮
			RelativeLayout expandPptLayout = (RelativeLayout) rootView.findViewById(R.id.expand_ppt_layout);
			expandPptLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showBigPpt();
				}
			});
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	/**
	 * 主讲人（成员状态 "3"）或被主持人授权课件的人可以翻页
	 */
	private boolean canTurnPage() {
		return ShareMeetingPageActivity.isGrantToSharePerson
				|| (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL != null
						&& "3".equals(ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus()));
	}

	/**
	 * 全屏课件从当前页开始
	 */
	private void showBigPpt() {
		if (viewPager != null) {
			viewPager.setCurrentItem(galleryPosition);
		}
		if (shareMeetingPptPageHandler != null) {
			shareMeetingPptPageHandler.sendEmptyMessage(1);
		}
	}
}
