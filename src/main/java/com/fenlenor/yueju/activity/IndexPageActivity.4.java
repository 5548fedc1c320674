package com.fenlenor.yueju.activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.fenlenor.yueju.adapter.IndexPageMeetingLvAdapter;
import com.fenlenor.yueju.adapter.IndexPageNormalMeetingLvAdapter;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.IndexPageMeetingList;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.ShareMeetingPptItemInfo;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class IndexPageActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private TextView ownerUserNameTv;
	private TextView ownerUserTitleTv;
	private TextView proceedingMeetingTitleTv;
	private static RelativeLayout meetingProceedingsTagLayout;
	private static RelativeLayout meetingNewMessageApplyLayout;
	private PullToRefreshListViewChild meetingLv;
	private PullToRefreshListViewChild sharedMeetingLv;
	private RelativeLayout askQuestionPageLayout;
	protected PullToRefreshListView askQuestionlv;
	private PullToRefreshListViewChild getExpterlv;
	private IndexPageNormalMeetingLvAdapter meetingLvAdapter;
	private IndexPageMeetingLvAdapter sharedMeetingLvAdapter;
	private ArrayList<ContentBean> curMeetingList = new ArrayList<ContentBean>();
	private String meetingLoadingStatus = "wait";
	private ArrayList<ContentBean> curShareMeetingList = new ArrayList<ContentBean>();
	private String sharedMeetingLoadingStatus = "wait";
	private String answerListLoadingStatus;
	private String getExpterLoadingStatus;
	private Gson gson;
	private boolean isCanLogin = true;
	private MyJuCountBean myJuCountBean;
	private boolean logMeeting = false;
	private String curShowType = "meeting_lv";
	private CurrentRunningMeeting currentRunningMeeting;
	private GatheringDetail currentRunningGatheringDetail;
	private ShareGatheringDetail currentRunningShareGatheringDetail;

	private ArrayList<CarouselListItemBean> curCarouselList = new ArrayList<CarouselListItemBean>();
	private boolean isLoginMeeingLate = false;
	private String loginMeetingLateTips;

	private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<CarouselListItemBean> shareMeetingHomePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<CarouselListItemBean> homeAskQuestionPicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<CarouselListItemBean> recommdExpterPicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<CarouselListItemBean> expterPicBeanList = new ArrayList<CarouselListItemBean>();

	@Override
	public void requestNetWorkErr(int errorResponseCode) {
		super.requestNetWorkErr(errorResponseCode);
		// On these codes each list that is not in the "wait" state is rebuilt from its cached
		// JSON, so a failed refresh still shows the last saved content instead of an empty list.
		if (errorResponseCode == 500 || errorResponseCode == 67) {

			System.out.println("errorResponseCode");
			System.out.println(meetingLoadingStatus);
			System.out.println(sharedMeetingLoadingStatus);
			System.out.println("errorResponseCode");
			// Fall back to the cached meeting lists
			if (meetingLv != null && sharedMeetingLv != null) {

				// "wait" means no load is in flight for this list. Any other value means a pull or
				// load started, so the cached list is restored and the pull-to-refresh spinner is
				// stopped.
				if (!meetingLoadingStatus.equals("wait")) {
					String saveMeetingJsonStr = SharedUtil.getShareData(
							IndexPageActivity.this,
							"normal_gathering_list_json_response");
					if (saveMeetingJsonStr != null
							&& !saveMeetingJsonStr.equals("")) {
						JSONArray jArr = null;
						try {
							jArr = new JSONArray(saveMeetingJsonStr);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (jArr != null) {
							// Entries that fail to parse are skipped one by one. A cache holding 5
							// entries with 1 malformed still restores the other 4.
							ArrayList<IndexPageMeetingList> saveMeetingList = new ArrayList<IndexPageMeetingList>();
							for (int i = 0; i < jArr.length(); i++) {
								try {
									saveMeetingList.add(gson.fromJson(
											((JSONObject) jArr.get(i)).toString(),
											IndexPageMeetingList.class));
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							// The current list is replaced only when at least one cached entry
							// parsed. On an empty or unreadable cache the list on screen stays
							// unchanged.
							if (!saveMeetingList.isEmpty()) {
								curMeetingList.clear();
								if (meetingLvAdapter != null) {
									// The adapter's map is cleared together with the list, so no
									// per-row state from the old entries carries over to the new
									// ones.
									meetingLvAdapter.clearMap();
								}
								curMeetingList.addAll(saveMeetingList);

								// The adapter wraps curMeetingList itself. It is built once, and
								// later calls refill that same list and only notify, so the
								// reference must not be replaced.
								if (meetingLvAdapter == null) {
									meetingLvAdapter = new IndexPageNormalMeetingLvAdapter(
											IndexPageActivity.this,
											curMeetingList, meetingTitlePicHandler,
											homePageCarsoulePicBeanList);
									meetingLv.setAdapter(meetingLvAdapter);
								} else {
									meetingLvAdapter.notifyDataSetChanged();
								}
							}
						}
					}
					// This runs even when no cache was found, so the spinner never stays stuck and
					// the state always returns to "wait".
					meetingLv.onRefreshComplete();
					meetingLoadingStatus = "wait";
				}

				// This mirrors the normal meeting branch, using the share list, its cache key and
				// its adapter.
				if (!sharedMeetingLoadingStatus.equals("wait")) {
					String saveMeetingJsonStr = SharedUtil.getShareData(
							IndexPageActivity.this,
							"share_gathering_list_json_response");
					if (saveMeetingJsonStr != null
							&& !saveMeetingJsonStr.equals("")) {
						JSONArray jArr = null;
						try {
							jArr = new JSONArray(saveMeetingJsonStr);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (jArr != null) {
							ArrayList<IndexPageMeetingList> saveMeetingList = new ArrayList<IndexPageMeetingList>();
							for (int i = 0; i < jArr.length(); i++) {
								try {
									saveMeetingList.add(gson.fromJson(
											((JSONObject) jArr.get(i)).toString(),
											IndexPageMeetingList.class));
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							if (!saveMeetingList.isEmpty()) {
								curShareMeetingList.clear();
								if (sharedMeetingLvAdapter != null) {
									sharedMeetingLvAdapter.clearMap();
								}
								curShareMeetingList.addAll(saveMeetingList);

								if (sharedMeetingLvAdapter == null) {
									sharedMeetingLvAdapter = new IndexPageMeetingLvAdapter(
											IndexPageActivity.this,
											curShareMeetingList,
											shareMeetingTitlePicHandler,
											shareMeetingHomePageCarsoulePicBeanList);
									sharedMeetingLv
											.setAdapter(sharedMeetingLvAdapter);
								} else {
									sharedMeetingLvAdapter.notifyDataSetChanged();
								}
							}
						}
					}

					sharedMeetingLv.onRefreshComplete();
					sharedMeetingLoadingStatus = "wait";
				}
			}
		} else if (errorResponseCode == 1) {
			String saveUserInfoStr = SharedUtil.getShareData(
					IndexPageActivity.this, "login_user_info");
			if (saveUserInfoStr != null && !saveUserInfoStr.equals("")) {
				// The cached user info is parsed and passed to the normal success handler, so the
				// screen fills in as if the request had succeeded.
				AppContent.LOGIN_USER_INFO = gson.fromJson(saveUserInfoStr,
						UserInfo.class);
				responseGetUserInfoByLogin(AppContent.LOGIN_USER_INFO);
			}
		} else if (errorResponseCode == 21) {
			SharedUtil.getShareData(
					IndexPageActivity.this, "login_user_detail_info");
		} else if (errorResponseCode == 20) {
			String saveUserBaseInfoStr = SharedUtil.getShareData(
					IndexPageActivity.this, "login_user_base_info");
			if (saveUserBaseInfoStr != null && !saveUserBaseInfoStr.equals("")) {
				// The cached base info is restored into the global and passed on in the same way
				// as a live response.
				AppContent.USER_BASE_INFO = gson.fromJson(saveUserBaseInfoStr,
						UserBaseInfo.class);
				responseGetUserBaseInfo(AppContent.USER_BASE_INFO);
			}
		} else if (errorResponseCode == 169) {
			String saveMyJuCountStr = SharedUtil.getShareData(
					IndexPageActivity.this, "my_ju_count_response");
			if (saveMyJuCountStr != null && !saveMyJuCountStr.equals("")) {
				// This local variable hides the field of the same name. Only the handler receives
				// the cached value.
				MyJuCountBean myJuCountBean = gson.fromJson(saveMyJuCountStr,
						MyJuCountBean.class);
				responseGetMyJuCount(myJuCountBean);
			}
		}

		// The ask-question and expert lists are reset after every error code, not only the codes
		// handled above.
		if (askQuestionlv != null) {
			askQuestionlv.onRefreshComplete();
			answerListLoadingStatus = "wait";
		}

		if (getExpterlv != null) {
			getExpterlv.onRefreshComplete();
			getExpterLoadingStatus = "wait";
		}
	}

	@Override
	public void responseGetCarouselList(ContentBeanList contentBeanList) {
		super.responseGetCarouselList(contentBeanList);
		if (curCarouselList != null) {
			curCarouselList.clear();
		}
		curCarouselList.clear();
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			CarouselListItemBean contentBean = null;

			for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
				contentBean = (CarouselListItemBean) contentBeanList
						.getContentBeanList().get(i);
				curCarouselList.add(contentBean);
			}

		} else {
			homePageCarsoulePicBeanList.clear();
			shareMeetingHomePageCarsoulePicBeanList.clear();
			homeAskQuestionPicBeanList.clear();
			recommdExpterPicBeanList.clear();
			expterPicBeanList.clear();
		}
		// The argument 10 is passed through to the request as given.
		httpClient.getCurrentShareGatheringList(10);
	}

	@Override
	public void responseShareGatheringCurrent(ContentBeanList contentBeanList) {
		super.responseShareGatheringCurrent(contentBeanList);
		ArrayList<CarouselListItemBean> currentList = new ArrayList<CarouselListItemBean>();
		homePageCarsoulePicBeanList.clear();
		shareMeetingHomePageCarsoulePicBeanList.clear();
		homeAskQuestionPicBeanList.clear();
		recommdExpterPicBeanList.clear();
		expterPicBeanList.clear();
		// The default banner is dropped from the disk and memory caches, so the image loader
		// fetches it again rather than showing an older cached copy under the same URL.
		String beforeImageUrl = AppContent.getImageUrlHeader("default",
				"app/yueju-default-banner.png");
		DiskCacheUtils.removeFromCache(beforeImageUrl, ImageLoader
				.getInstance().getDiskCache());
		MemoryCacheUtils.removeFromCache(beforeImageUrl, ImageLoader
				.getInstance().getMemoryCache());
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			for (ContentBean contentBean : contentBeanList.getContentBeanList()) {
				IndexPageMeetingList indexPageMeeting = (IndexPageMeetingList) contentBean;
				CarouselListItemBean carouselItem = new CarouselListItemBean();
				carouselItem.setImgUrl("app/yueju-default-banner.png");
				carouselItem.setIndexPageMeeting(indexPageMeeting);
				// Type "3" marks a banner built from a gathering. Its jump target is the gathering
				// id.
				carouselItem.setAppType("3");
				carouselItem.setAppJumpUrl(carouselItem.getIndexPageMeeting()
						.getGatheringId());
				currentList.add(carouselItem);
			}
			currentList.addAll(curCarouselList);
			homePageCarsoulePicBeanList.addAll(currentList);
			shareMeetingHomePageCarsoulePicBeanList.addAll(currentList);
			homeAskQuestionPicBeanList.addAll(currentList);
			recommdExpterPicBeanList.addAll(currentList);
			expterPicBeanList.addAll(currentList);

			// The font colour is taken from this response only when it has gatherings. Otherwise
			// the previous value is kept.
			AppParams.INDEX_PAGE_BANNER_TEXT_COLOR = contentBeanList
					.getFontColor();
		} else {
			// With no current gatherings, the banners fall back to the carousel items alone.
			if (curCarouselList.size() > 0) {
				homePageCarsoulePicBeanList.addAll(curCarouselList);
				shareMeetingHomePageCarsoulePicBeanList.addAll(curCarouselList);
				homeAskQuestionPicBeanList.addAll(curCarouselList);
				recommdExpterPicBeanList.addAll(curCarouselList);
				expterPicBeanList.addAll(curCarouselList);
			}
		}

		// With banners, the carousel views are set up right away and the handler messages follow
		// after 500 ms. Without banners, the carousel is requested again through
		// getCarouselListHandler.
		if (homePageCarsoulePicBeanList.size() > 0) {
			changItemHandler.sendEmptyMessageDelayed(4, 500);
			changItemHandler.sendEmptyMessageDelayed(6, 500);
			changItemHandler.sendEmptyMessageDelayed(7, 500);
			changItemHandler.sendEmptyMessageDelayed(8, 500);
			changItemHandler.sendEmptyMessageDelayed(9, 500);
			initViewCarouselPic();
			initAskQuestionCarouselPic();
			initRecommandExpterCarouselPic();
			initExpterPic();
		} else {
			getCarouselListHandler.sendEmptyMessage(1);
			changItemHandler.sendEmptyMessageDelayed(3, 500);
			changItemHandler.sendEmptyMessageDelayed(5, 500);
			changItemHandler.sendEmptyMessageDelayed(7, 500);
			changItemHandler.sendEmptyMessageDelayed(8, 500);
			changItemHandler.sendEmptyMessageDelayed(9, 500);

		}

	}


	@Override
	public void responseGetShareMeetingPagePptInfoList(
			ContentBeanList contentBeanList) {
		super.responseGetShareMeetingPagePptInfoList(contentBeanList);
		ArrayList<ShareMeetingPptItemInfo> shareMeetingPptItemInfoList = new ArrayList<ShareMeetingPptItemInfo>();
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			for (ContentBean cb : contentBeanList.getContentBeanList()) {
				shareMeetingPptItemInfoList.add((ShareMeetingPptItemInfo) cb);
			}
		}

		if (ShareMeetingPageActivity.CURRENT_GATHERING_PPT_INFO_ITEM_LIST != null) {
			ShareMeetingPageActivity.CURRENT_GATHERING_PPT_INFO_ITEM_LIST
					.clear();
		}
		ShareMeetingPageActivity.CURRENT_GATHERING_PPT_INFO_ITEM_LIST = shareMeetingPptItemInfoList;

		// The proceedings tag is shown only while the meeting list tab is active. The new message
		// apply layout is always hidden here.
		if (curShowType.equals("meeting_lv")) {
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			meetingProceedingsTagLayout.setVisibility(View.VISIBLE);
		} else {
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			meetingProceedingsTagLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void responsegetShareGatheringAuditorList(
			ContentBeanList contentBeanList) {
		super.responsegetShareGatheringAuditorList(contentBeanList);
		ArrayList<ShareGatheringMemberInfo> gatheringMemList = new ArrayList<ShareGatheringMemberInfo>();
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			for (ContentBean cb : contentBeanList.getContentBeanList()) {
				gatheringMemList.add((ShareGatheringMemberInfo) cb);
			}
		}

		ShareMeetingPageActivity.CURRENT_GATHERING_MEMLIST = gatheringMemList;
		httpClient.getShareMeetingPptList(
				currentRunningShareGatheringDetail.getGatheringId(), "1", "1000");
	}

	@Override
	public void responseGetShareGatheringDetail(
			ShareGatheringDetail shareGatheringDetail) {
		super.responseGetShareGatheringDetail(shareGatheringDetail);
		if (shareGatheringDetail != null && currentRunningMeeting != null) {
			currentRunningShareGatheringDetail = shareGatheringDetail;
			ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL = shareGatheringDetail;
			LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();

			loginShareMeetingRequestBean
			.setGid(currentRunningMeeting.getGatheringId());
			httpClient.login301ShareMeeting(loginShareMeetingRequestBean);
		}
	}

	@Override
	public void responseGetMeetingDetail(GatheringDetail gatheringDetail) {
		super.responseGetMeetingDetail(gatheringDetail);
		currentRunningGatheringDetail = gatheringDetail;
		if (gatheringDetail != null) {
			MeetingPageActivity.CURRENT_GATHERING_DETAIL = gatheringDetail;
		}

		if (curShowType.equals("meeting_lv")) {
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			meetingProceedingsTagLayout.setVisibility(View.VISIBLE);
		} else {
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			meetingProceedingsTagLayout.setVisibility(View.GONE);
		}

		// This continues the normal meeting join chain: detail, then login301Meeting, then member
		// list, then opening MeetingPageActivity.
		if (gatheringDetail != null && currentRunningMeeting != null) {
			LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();

			loginShareMeetingRequestBean
			.setGid(currentRunningMeeting.getGatheringId());
			httpClient.login301Meeting(loginShareMeetingRequestBean);
		}
	}

	@Override
	public void responseGetMeetingMemList(ContentBean contentBean) {
		super.responseGetMeetingMemList(contentBean);
		if (contentBean != null) {
			logMeeting = true;
			CurrentProceedingShareMeetingInfo info = (CurrentProceedingShareMeetingInfo) contentBean;
			Intent it = new Intent(IndexPageActivity.this,
					MeetingPageActivity.class);
			startActivity(it);
			// isCanLogin is set back to true once the meeting page opens or the late-join notice
			// arrives, so a join can be tried again.
			isCanLogin = true;
		}
	}

	@Override
	public void responseGetShareMeetingMemList(ContentBean contentBean) {
		super.responseGetShareMeetingMemList(contentBean);
		CurrentProceedingShareMeetingInfo currentProceedingShareMeetingInfo = (CurrentProceedingShareMeetingInfo) contentBean;
		if (currentProceedingShareMeetingInfo != null) {
			ShareMeetingPageActivity.CURRENT_PROCEEDING_SHARE_MEETING_INFO = currentProceedingShareMeetingInfo;

			Intent it = new Intent(this, ShareMeetingPageActivity.class);
			startActivity(it);
			isCanLogin = true;
		}
	}

	@Override
	protected void responseGetNotLoginMeeting301(String message) {
		super.responseGetNotLoginMeeting301(message);
		System.out.println("responseGetNotLoginMeeting301");
		isLoginMeeingLate = true;
		loginMeetingLateTips = message;
		isCanLogin = true;
		ToastUtil.show(this, message);
	}

	@Override
	public void responseLoginMeeting301(ContentBean contentBean) {
		super.responseLoginMeeting301(contentBean);
		// A successful login clears the late flag set by responseGetNotLoginMeeting301.
		isLoginMeeingLate = false;
		if (contentBean != null) {
			LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = (LoginShareMeeting301ResponseBean) contentBean;
			MeetingPageActivity.loginMeeting301ResponseBean = loginShareMeeting301ResponseBean;
			httpClient.getMeetingMemList(loginShareMeeting301ResponseBean
					.getGatheringId());
		}
	}

	@Override
	public void responseLoginShareMeeting301(ContentBean contentBean) {
		super.responseLoginShareMeeting301(contentBean);
		if (contentBean != null) {
			LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = (LoginShareMeeting301ResponseBean) contentBean;
			System.out.println("DESTORY : 3");
			ShareMeetingPageActivity.loginShareMeeting301ResponseBean = loginShareMeeting301ResponseBean;
			System.out.println("DESTORY : 4");
			httpClient
			.getShareMeetingMemList(loginShareMeeting301ResponseBean
					.getGatheringId());
		}
	}

	@Override
	public void responseGetCurrentRunningMeeting(
			CurrentRunningMeeting currentRunningMeeting) {
		super.responseGetCurrentRunningMeeting(currentRunningMeeting);
		// A null meeting means nothing is running. The proceedings tag is hidden and pending apply
		// messages are requested instead.
		this.currentRunningMeeting = currentRunningMeeting;

		SharedUtil.getShareData(IndexPageActivity.this,
				"pre_meeting_type_id");

		if (currentRunningMeeting != null) {
			proceedingMeetingTitleTv.setText(currentRunningMeeting.getTheme());
			ownerUserNameTv.setText(currentRunningMeeting.getUserName());
			ownerUserTitleTv.setText(currentRunningMeeting.getPosition());

			// The tag is also shown while the ask-question page is visible, not only on the
			// meeting list tab.
			if (curShowType.equals("meeting_lv")
					|| askQuestionPageLayout.getVisibility() == View.VISIBLE) {
				meetingNewMessageApplyLayout.setVisibility(View.GONE);
				meetingProceedingsTagLayout.setVisibility(View.VISIBLE);
			} else {
				meetingNewMessageApplyLayout.setVisibility(View.GONE);
				meetingProceedingsTagLayout.setVisibility(View.GONE);
			}

		} else {
			if (meetingProceedingsTagLayout.getVisibility() == View.VISIBLE) {
				System.out.println("meetingProceedingsTagLayout VISIBLE");
				meetingProceedingsTagLayout.setVisibility(View.GONE);
			}
			httpClient.getMessageApply();
		}
	}
}
