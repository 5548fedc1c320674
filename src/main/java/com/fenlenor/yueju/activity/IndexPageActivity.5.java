package com.fenlenor.yueju.activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IndexPageMeetingLvAdapter;
import com.fenlenor.yueju.adapter.IndexPageNormalMeetingLvAdapter;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.IndexPageMeetingList;
import com.fenlenor.yueju.net.beans.JoinVoiceMeetingResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ResponseUri103MessageApply;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.UserDetialsInfo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.JumpToOtherPage2;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {
	private RelativeLayout askQuestionPageLayout;             //问答页面Layout
	private PullToRefreshListViewChild meetingLv;             //普通发局的局列表
	private IndexPageNormalMeetingLvAdapter meetingLvAdapter; //普通列表的局Adapter

	private ArrayList<ContentBean> curMeetingList = new ArrayList<ContentBean>();//当前页显示的普通局Bean集合
	private int meetingListCurPage = 1;              //当前页
	private String meetingLoadingStatus = "wait";    //加载中状态字段

	private PullToRefreshListViewChild sharedMeetingLv;             //分享发局的局列表
	private IndexPageMeetingLvAdapter sharedMeetingLvAdapter;       //分享列表的局Adapter

	private ArrayList<ContentBean> curShareMeetingList = new ArrayList<ContentBean>();//当前页显示的分享局Bean集合
	private int sharedMeetingListCurPage = 1;                    //当前页
	private String sharedMeetingLoadingStatus = "wait";          //加载中状态字段

	private RelativeLayout noSearchGoCollectionRequireLayout;    //搜索结果为空的【未找到搜索结果】提示

	private TextView noSearchRltTextTv;

	private Intent intent;

	public static boolean isclickMine = false;

	private String curShowType = "meeting_lv";
	private Gson gson;

	private static RelativeLayout meetingProceedingsTagLayout;        //上方地铁查看正在召开的局点击跳转的Layout
	private static RelativeLayout meetingNewMessageApplyLayout;       //上方地铁查看新的申请消息点击跳转的Layout

	private CurrentRunningMeeting currentRunningMeeting;    //地铁信息(正在进行的局)
	private ResponseUri103MessageApply responseUri103MessageApply;

	private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();  //首页Header轮播区Bean集合
	private ArrayList<CarouselListItemBean> shareMeetingHomePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();  //分享局Header轮播区Bean集合

	@Override
	public void responseUri103MessageApply(ContentBean contentBean) {
		super.responseUri103MessageApply(contentBean);
		if (contentBean != null) {
			this.responseUri103MessageApply = (ResponseUri103MessageApply) contentBean;
			// The banner is touched only when a count is present and not "0"; a zero count leaves
			// its current visibility as it is.
			if (responseUri103MessageApply.getCount() != null && !responseUri103MessageApply.getCount().equals("0")) {
				// The banner shows only on the meeting list or while the Q&A layout is visible,
				// and is hidden on every other screen.
				if (curShowType.equals("meeting_lv") || askQuestionPageLayout.getVisibility() == View.VISIBLE) {
					meetingNewMessageApplyLayout.setVisibility(View.VISIBLE);
				} else {
					meetingNewMessageApplyLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	private IndexPageSearchRltAdapter searchRltLvAdapter;//后台搜索结果Adapter
	private ListView searchRltLv;//后台搜索结果List

	/**
	 * 搜索栏联想查询结果回调
	 */
	@Override
	public void responseIndexPageSearchRlt(ContentBeanList contentBeanList) {
		super.responseIndexPageSearchRlt(contentBeanList);
		{
			if (contentBeanList != null) {
				searchRltLvAdapter = new IndexPageSearchRltAdapter(IndexPageActivity.this, contentBeanList.getContentBeanList());
				searchRltLvAdapter.setKeyWord(searchEt.getText().toString());
				searchRltLv.setAdapter(searchRltLvAdapter);
				// An empty result shows the "no result" text, but the prompt to go and ask for a
				// collection appears only when the search box holds text.
				if (contentBeanList.getContentBeanList().size() <= 0) {
					noSearchRltTextTv.setVisibility(View.VISIBLE);
					if (!searchEt.getText().toString().equals("")) {
						noSearchGoCollectionRequireLayout.setVisibility(View.VISIBLE);
					}
				} else {
					noSearchRltTextTv.setVisibility(View.GONE);
					noSearchGoCollectionRequireLayout.setVisibility(View.GONE);
				}
			} else {
				noSearchRltTextTv.setVisibility(View.VISIBLE);
				if (!searchEt.getText().toString().equals("")) {
					noSearchGoCollectionRequireLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void responseLoginVoiceMeeting(JoinVoiceMeetingResponseBean joinVoiceMeetingResponseBean) {
		super.responseLoginVoiceMeeting(joinVoiceMeetingResponseBean);
		if (joinVoiceMeetingResponseBean != null) {
			AppContent.JOIN_VOICE_MEETING_RESPONSE_BEAN = joinVoiceMeetingResponseBean;
			// The host from the join response becomes the base URL for meeting commands, so it
			// must be set before the meeting page opens and sends anything.
			AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP = joinVoiceMeetingResponseBean.getServerHost();
            /*
			    设置语音服务器的地址
		   */
			MeetingHttpSendCommandClient.BASE_URL = "http://" + AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP;
            /*
			  根据Gtype进入不同类型的局
		  */
			Intent it;
			// Gtype "1" opens the normal meeting page; anything else, including a missing running
			// meeting, opens the shared meeting page.
			if (currentRunningMeeting != null && currentRunningMeeting.getGtype().equals("1")) //普通局
			{
				it = new Intent(IndexPageActivity.this, MeetingPageActivity.class);
				it.putExtra("meetingId", MeetingPageActivity.CURRENT_GATHERING_DETAIL.getGatheringId());
			} else//非普通局
			{
				it = new Intent(IndexPageActivity.this, ShareMeetingPageActivity.class);
				it.putExtra("meetingId", ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getGatheringId());
			}
			// The port is passed as a string, so the receiving page has to parse it.
			it.putExtra("voiceServerIp", joinVoiceMeetingResponseBean.getServerHost());
			it.putExtra("voiceServerPort", joinVoiceMeetingResponseBean.getTcpPort() + "");
			startActivity(it);
		} else {
			// A null join response clears the banners and forgets both the running meeting and the
			// apply count.
			meetingProceedingsTagLayout.setVisibility(View.GONE);
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			currentRunningMeeting = null;
			responseUri103MessageApply = null;
		}
	}

	@Override
	protected void responsePostZhslandLogin(BaseBean baseBean) {
		super.responsePostZhslandLogin(baseBean);
		Meta meta = baseBean.getMeta();
		UserInfo userInfo = (UserInfo) baseBean.getData();
		// State 0 means success; the user's details, base info, running meeting, push count and
		// meeting count are then requested together.
		if (meta.getState() == 0) //无异常返回
		{
			if (userInfo != null) {
				AppContent.LOGIN_USER_INFO = userInfo;
				httpClient.getUserDetailsInfo("0");
				httpClient.getUserBaseInfo("0");
				httpClient.getCurrentRunningMeeting200();
				httpClient.getPushMessageCount();
				httpClient.getMyJuCount("0");
			}
		}

	}

	@Override
	public void responseGetUserInfoByLogin(UserInfo userInfo) {
		super.responseGetUserInfoByLogin(userInfo);
		// The login user is saved as JSON so it can be restored later without a network call.
		if (userInfo != null) {
			AppContent.LOGIN_USER_INFO = userInfo;
			HashMap<String, String> saveMap = new HashMap<String, String>();
			saveMap.put("login_user_info", gson.toJson(AppContent.LOGIN_USER_INFO));
			SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			httpClient.getUserDetailsInfo("0");
			httpClient.getUserBaseInfo("0");
			httpClient.getCurrentRunningMeeting200();
			httpClient.getPushMessageCount();
			httpClient.getMyJuCount("0");
		}
	}

	@Override
	public void responseGetUsetDetialsInfo(UserDetialsInfo userDetialsInfo) {
		super.responseGetUsetDetialsInfo(userDetialsInfo);
		if (userDetialsInfo != null) {
			//async msg
			JPushInterface.setAliasAndTags(IndexPageActivity.this, userDetialsInfo.getUid(), null, new TagAliasCallback() {

				@Override
				public void gotResult(int arg0, String arg1, Set<String> arg2) {
					System.out.println("JPushInterface :" + arg0);
					switch (arg0) {
						case 0:
							System.out.println("JPushInterface : 绑定成功");
							break;
						case 6002:
							System.out.println("JPushInterface : 发送超时,正重新发送");
							System.out.println("JPUSH 发送超时,正重新发送");
							// Result 6002 is a timeout; the binding is retried through the handler
							// after 60000 ms, which is one minute. Other codes are only logged.
							jpushHandler.sendEmptyMessageDelayed(0, 60000);
							break;
					}
				}
			});
			HashMap<String, String> saveMap = new HashMap<String, String>();
			// This stores the global details object and not the bean passed in, so it saves
			// whatever AppContent held when the callback ran.
			saveMap.put("login_user_detail_info", gson.toJson(AppContent.USER_DETIALS_INFO));
			SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			// The details and the base info arrive in separate callbacks, so the same check runs
			// in both and the jump and the dialog fire once both are known.
			if (curShowType.equals("meeting_lv") && AppContent.USER_DETIALS_INFO != null && AppContent.USER_BASE_INFO != null && AppContent.USER_DETIALS_INFO != null) {
				// A pending jump from an SMS link is followed only when both the code and the
				// params are non-empty.
				if (AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE != null && !AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE.equals("") && AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS != null && !AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS.equals(""))//跳转到短信链接界面
				{
					JumpToOtherPage2.jumpToOtherPage(IndexPageActivity.this, AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE, AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS);
				}
				// An unfinished publish draft is stored per user under the uid, and a non-empty
				// value offers to resume it.
				String createMeetingStr = SharedUtil.getShareData(IndexPageActivity.this, "create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
				if (createMeetingStr != null && !createMeetingStr.equals("")) {
					System.out.println("CREATE MEETING STR : " + createMeetingStr);
					new AlertDialogNoTitleDoubleBtnUtil(IndexPageActivity.this).setConfirmBtnText("继续发局").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

						@Override
						public void click() {
							// Login is checked again at click time, because the user may have
							// logged out while the dialog was open.
							if ((AppContent.SAVE_USER_TOKEN == null || AppContent.USER_DETIALS_INFO == null)) {//未登录
								Intent it = new Intent(IndexPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								startActivity(it);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							} else {    //已登录
								Intent intent = new Intent();
								intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}
						}
					}).seContent("您尚有一个发局未完成，是否继续去发局？").show().setCancelText("暂不发局").cancelBtnOnclickListener(new DialogConfirmBtnClick() {

						@Override
						public void click() {
						}
					});
				}
			}
		}
	}

	@Override
	protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
		super.responseGetUserBaseInfo(userBaseInfo);
		if (userBaseInfo != null) {
			AppContent.USER_BASE_INFO = userBaseInfo;
			if (!isclickMine) {
				System.out.println("INDEXPAGE USER_DETAIL");
			}
			HashMap<String, String> saveMap = new HashMap<String, String>();
			saveMap.put("login_user_base_info", gson.toJson(AppContent.USER_BASE_INFO));
			SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			// This check needs the token where the details callback needs the details twice, so
			// whichever callback arrives last decides whether the dialog shows.
			if (curShowType.equals("meeting_lv") && AppContent.SAVE_USER_TOKEN != null && AppContent.USER_BASE_INFO != null && AppContent.USER_DETIALS_INFO != null) {
				if (AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE != null && !AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE.equals("") && AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS != null && !AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS.equals(""))//跳转到短信链接界面
				{
					JumpToOtherPage2.jumpToOtherPage(IndexPageActivity.this, AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE, AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS);
				}
				String createMeetingStr = SharedUtil.getShareData(IndexPageActivity.this, "create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
				if (createMeetingStr != null && !createMeetingStr.equals("")) {
					new AlertDialogNoTitleDoubleBtnUtil(IndexPageActivity.this).setConfirmBtnText("继续发局").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

						@Override
						public void click() {
							if ((AppContent.SAVE_USER_TOKEN == null || AppContent.USER_DETIALS_INFO == null)) {//未登录
								Intent it = new Intent(IndexPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								startActivity(it);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							} else {    //已登录
								Intent intent = new Intent();
								intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}
						}
					}).seContent("您尚有一个发局未完成，是否继续去发局？").show().setCancelText("暂不发局").cancelBtnOnclickListener(new DialogConfirmBtnClick() {

						@Override
						public void click() {
						}
					});
				}
			}
		}

	}

	/**
	 * 共享局数据回调
	 */
	@Override
	public void responseGetSharedMeetingListData(ContentBeanList contentBeanList) {
		super.responseGetSharedMeetingListData(contentBeanList);
		// An increment of "1" on the shared list lights the left dot and clears the right one; the
		// normal list does the reverse, so only one dot shows at a time.
		if (contentBeanList.getIncrement().equals("1")) {
			topLeftPointIv.setVisibility(View.VISIBLE);
			topRightPointIv.setVisibility(View.GONE);
		}
		System.out.println("======page no=======");
		System.out.println(contentBeanList.getPageNo());
		System.out.println("======page no=======");
		ArrayList<ContentBean> meetingList = contentBeanList.getContentBeanList();
		if (meetingList != null && meetingList.size() > 0) {
			// Only page one is written to shared storage, as a JSON list of IndexPageMeetingList;
			// every item must be that type or the cast throws.
			if (contentBeanList.getPageNo() == 1)//请求的是第一页
			{
				ArrayList<IndexPageMeetingList> saveMeetingList = new ArrayList<IndexPageMeetingList>();
				for (ContentBean cb : meetingList) {
					saveMeetingList.add((IndexPageMeetingList) cb);
				}
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("share_gathering_list_json_response", gson.toJson(saveMeetingList));
				SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			}
			// Only a refresh replaces the list; in any other state the new page is appended, so a
			// refresh must set the status to "refresh" before the request goes out.
			if (sharedMeetingLoadingStatus.equals("refresh")) {
				curShareMeetingList.clear();
				if (sharedMeetingLvAdapter != null) {
					sharedMeetingLvAdapter.clearMap();
				}
			}
			curShareMeetingList.addAll(meetingList);
			if (sharedMeetingLvAdapter == null) {
				sharedMeetingLvAdapter = new IndexPageMeetingLvAdapter(IndexPageActivity.this, curShareMeetingList, shareMeetingTitlePicHandler, shareMeetingHomePageCarsoulePicBeanList);
				sharedMeetingLv.setAdapter(sharedMeetingLvAdapter);
			} else {
				sharedMeetingLvAdapter.notifyDataSetChanged();
			}
			// The page counter is bumped on a worker thread one second after the list is shown,
			// and the handler is told with message 3; this list uses 3 where the normal list uses
			// 0, so the two must stay distinct.
			new Thread() {

				@Override
				public void run() {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					sharedMeetingListCurPage++;
					meetingLvHandler.sendEmptyMessage(3);
				}
			}.start();
		}
		// The status is set from hasNext even when the page came back empty, so an empty last page
		// still marks the list "noMore" and stops further loading.
		if (contentBeanList.isHasNext())//还有下一页
		{
			sharedMeetingLoadingStatus = "wait";
		} else//没有更多
		{
			sharedMeetingLoadingStatus = "noMore";
		}
	}

	/**
	 * 普通局数据回调
	 */
	@Override
	public void responseGetMeetingListData(ContentBeanList contentBeanList) {
		super.responseGetMeetingListData(contentBeanList);
		if (contentBeanList.getIncrement().equals("1")) {
			topRightPointIv.setVisibility(View.VISIBLE);
			topLeftPointIv.setVisibility(View.GONE);
		}
		System.out.println("======page no=======");
		System.out.println(contentBeanList.getPageNo());
		System.out.println("======page no=======");
		ArrayList<ContentBean> meetingList = contentBeanList.getContentBeanList();
		if (meetingList != null && meetingList.size() > 0) {
			// Page one is kept under its own key, apart from the shared list's cache, so each tab
			// restores only its own items.
			if (contentBeanList.getPageNo() == 1)//请求的是第一页
			{
				ArrayList<IndexPageMeetingList> saveMeetingList = new ArrayList<IndexPageMeetingList>();
				for (ContentBean cb : meetingList) {
					saveMeetingList.add((IndexPageMeetingList) cb);
				}
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("normal_gathering_list_json_response", gson.toJson(saveMeetingList));
				SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			}
			// A refresh drops the shown items and the adapter's map before the first page is added
			// again; without this, pulling to refresh would duplicate entries.
			if (meetingLoadingStatus.equals("refresh")) {
				curMeetingList.clear();
				if (meetingLvAdapter != null) {
					meetingLvAdapter.clearMap();
				}
			}
			curMeetingList.addAll(meetingList);
			if (meetingLvAdapter == null) {
				meetingLvAdapter = new IndexPageNormalMeetingLvAdapter(IndexPageActivity.this, curMeetingList, meetingTitlePicHandler, homePageCarsoulePicBeanList);
				meetingLv.setAdapter(meetingLvAdapter);
			} else {
				meetingLvAdapter.notifyDataSetChanged();
			}
			// The normal list advances its own page counter after a one second delay and signals
			// the handler with message 0, which the shared list never sends.
			new Thread() {

				@Override
				public void run() {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					meetingListCurPage++;
					meetingLvHandler.sendEmptyMessage(0);
				}
			}.start();
		}
		if (contentBeanList.isHasNext())//还有下一页
		{
			meetingLoadingStatus = "wait";
		} else//没有更多
		{
			meetingLoadingStatus = "noMore";
		}
	}

	private ImageView topLeftPointIv;                               //地铁控件左侧新局提醒小标(红点)
	private ImageView topRightPointIv;                              //地铁控件右侧新局提醒小标(红点)

	@Override
	public void responseGetNewVersion() {
		super.responseGetNewVersion();
	}

	private EditText searchEt;
}
