/*
 * Builds the "mine" profile tab: a header with avatar, name, position, company, counters and
 * status badges, plus rows that open the profile, authentication, gathering and settings screens.
 * onCreateView inflates the layout and initView binds every view and first listener. Each onStart
 * then chooses between a logged-out layout and a logged-in layout, using saved credentials and the
 * static session objects in AppContent. In the logged-in case it fires requests through the
 * injected YueJuHttpClient. Fetched beans enter through setPageValue and setMyJuCount, which fill
 * the header and keep the beans for the click handlers. The host must call setIndexPageHandler,
 * and setUid if needed, before the view is created, because onCreateView, initView and onStart
 * read those fields.
 */
package com.fenlenor.yueju.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.activity.GatheringActivity;
import com.fenlenor.yueju.activity.IndexPageActivity;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.activity.MineMsgActivity;
import com.fenlenor.yueju.activity.MySolutionPageActivity;
import com.fenlenor.yueju.activity.SettingActivity;
import com.fenlenor.yueju.activity.SubmitShareIntention;
import com.fenlenor.yueju.activity.UserInfoActivity;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The lint check is suppressed because the only constructor takes the HTTP client, so the creating
 * code must supply it; there is no no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class MineFragment extends Fragment implements OnClickListener {
	private View view;
	private RelativeLayout infoLayout;
	private RelativeLayout otherJuLayout;
	private RelativeLayout aythenticationLayout;
	private RelativeLayout mineJuLayout;
	private RelativeLayout reportLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout lineFive;
	private RelativeLayout lineOne;
	private RelativeLayout lineTwo;
	private FragmentActivity activity;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private RelativeLayout mineLayout;

	private Intent intent;
	/**
	 * Used as the page title in setPageValue; isOtherOrMine replaces it when the host activity's
	 * intent carries a "userName" extra.
	 */
	private String userName = "我的";
	/**
	 * "0" selects the own-profile rows in isOtherOrMine; an intent "uid" extra or setUid overrides
	 * it, and loginShow sends it with every request.
	 */
	private String uid = "0";
	private TextView pageNameTv;

	/**
	 * Supplied by the host; it is passed to YueJuHttpClient2 in onCreateView and is sent message
	 * 99 after a logout, so it must be set before either runs.
	 */
	private Handler indexPageHandler;
	private TextView zanTextView;
	private TextView juTextView;
	private TextView companyNameTv;
	private ImageView avatarImageView;
	private DisplayImageOptions circlePicOptions;
	private ImageView qCodeIv;
	private ImageView qCodeShareIv;
	private ImageView qCodeUserPhoto;
	private RelativeLayout qCodeLayout;
	private RelativeLayout qCodeInnerLayout;
	private TextView qCodeUserNameTv;
	private TextView qCodeUserCompanyTv;
	private TextView qCodePositionTv;
	private User400BaseInfoVo userBaseInfo;
	private TextView incomeTextView;
	/**
	 * One listener instance is shared by every avatar load so its fade-in bookkeeping applies
	 * across calls.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private RelativeLayout applyAnswerMasterLayout;
	private Button applyAnswerMasterBtn;
	/**
	 * Static so another screen can raise it; onStart clears it and notifies indexPageHandler once.
	 */
	public static boolean backFromLogout = false;
	/**
	 * Pixel widths used by setPageValue to fit the name and position on one line: measured text
	 * widths, the width the name may take, and the fixed gap between the two views.
	 */
	private int nameWidth;
	private int positionWidth;
	private int userNameMaxWidth;
	private int spaceWidth;
	private ImageView stateImageView;
	private TextView userNameTv;
	private TextView tradeTv;
	private TextView authenticatiionState;
	private TextView loginTipsTextView;
	private RelativeLayout nameLayout;
	private RelativeLayout shareLecturerLayout;
	private RelativeLayout.LayoutParams mineTwoLayoutParams;
	private LinearLayout mineTwoLayout;
	private TextView shareLecturerTv;
	private TextView applyShareLectureState;
	private TextView userFieldTv1;
	private TextView userFieldTv2;
	private TextView userFieldTv3;
	/**
	 * Kept from setMyJuCount so onClick can pass its per-role counts to GatheringActivity; null
	 * until the first count arrives.
	 */
	private MyJuCountBean myJuCountBean;
	private TextView txtMyJuCount;
	private RelativeLayout mySolutionLayout;

	/**
	 * Must be called before onCreateView, which builds YueJuHttpClient2 from this handler.
	 */
	public void setIndexPageHandler(Handler indexPageHandler) {
		this.indexPageHandler = indexPageHandler;
	}

	/**
	 * Call before onCreateView to affect which rows isOtherOrMine shows; later calls still change
	 * the uid used by loginShow and onClick.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	private YueJuHttpClient httpClient;

	private YueJuHttpClient2 httpClient2;

	/**
	 * The client is stored rather than created here, so the requests in onStart and loginShow go
	 * through the caller's instance.
	 */
	@SuppressLint("ValidFragment")
	public MineFragment(YueJuHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Starting name budget: screen width minus a fixed 121.7 dp of avatar and margins;
		// setPageValue may shrink it further for lecturers or privilege "1".
		userNameMaxWidth = AppParams.SCREEN_WIDTH
				- DensityUtil.dip2px(getActivity(), 80 + 41.7f);
		// Gap kept between the name and position views (8 + 8.8 dp), subtracted when deciding how
		// wide the position may be.
		spaceWidth = DensityUtil.dip2px(getActivity(), 8 + 8.8f);
		// Built here rather than in the constructor so it picks up the handler set through
		// setIndexPageHandler.
		httpClient2 = new YueJuHttpClient2(indexPageHandler);
		// Inflated with no parent, so the root has no layout params; they are set explicitly to
		// MATCH_PARENT just below.
		view = inflater.inflate(R.layout.fragment_mine, null);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		activity = this.getActivity();
		fragmentManager = activity.getSupportFragmentManager();
		// initView needs view, activity and fragmentManager, so it must run after they are
		// assigned.
		initView();
		return view;
	}

	/**
	 * Puts the tab into its logged-out state. Four rows get listeners that open the login screen
	 * with a bottom-to-top animation, replacing the listeners set by initView or an earlier
	 * loginShow. The name block is hidden, the login hint is shown, and the counters and avatar
	 * are reset.
	 */
	@SuppressLint("NewApi")
	public void unLoginShow() {
		infoLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(),
						LoginPage300Activity.class);
				// Only the info row tags the login screen with its origin; the other rows open it
				// without extras.
				it.putExtra("fromPage", "MineFragment");
				startActivity(it);
				getActivity().overridePendingTransition(
						R.anim.in_from_bottom, R.anim.out_to_top);

			}
		});

		aythenticationLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						LoginPage300Activity.class));
				getActivity().overridePendingTransition(
						R.anim.in_from_bottom, R.anim.out_to_top);
			}
		});
		mineJuLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						LoginPage300Activity.class));
				getActivity().overridePendingTransition(
						R.anim.in_from_bottom, R.anim.out_to_top);
			}
		});
		shareLecturerLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						LoginPage300Activity.class));
				getActivity().overridePendingTransition(
						R.anim.in_from_bottom, R.anim.out_to_top);
			}
		});


		// INVISIBLE rather than GONE keeps the name block's space, so the header does not shift
		// when it returns in loginShow.
		nameLayout.setVisibility(View.INVISIBLE);
		authenticatiionState.setVisibility(View.INVISIBLE);
		loginTipsTextView.setVisibility(View.VISIBLE);
		// The red dot on the index page is a static view owned by IndexPageActivity (null unless
		// that page was built); it is hidden here so no unread count shows while logged out.
		if (IndexPageActivity.redPontTextView_index_page != null) {
			IndexPageActivity.redPontTextView_index_page.setVisibility(View.GONE);
		}


		// Clears counts left from a previous login so a logged-out user sees zeros.
		zanTextView.setText("0");
		juTextView.setText("0");
		avatarImageView.setBackgroundResource(R.drawable.default_avatar);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The push-message count is requested only when session details already exist in
		// AppContent.
		if (AppContent.USER_DETIALS_INFO != null) {
			httpClient.getPushMessageCount();
		}

		// These locals shadow the userName field; the page title field is not touched here.
		String userName = SharedUtil.getShareData(getActivity(), "username");
		String password = SharedUtil.getShareData(getActivity(), "password");

		// Counts as remembered login only when uid is set and both saved fields are non-null and
		// non-empty.
		Boolean hasNameANDPwd = (uid != null && userName != null
				&& !userName.equals("") && password != null && !password
					.equals(""));
		Boolean isLogin = (uid != null && AppContent.USER_DETIALS_INFO != null);
		// A saved token alone is enough to treat the user as logged in, whatever the other checks
		// gave.
		if (AppContent.SAVE_USER_TOKEN != null) {
			isLogin = true;
		}
		// Logged-out view only when both tests fail. For example, no saved password and no session
		// info but a non-null token gives isLogin true, so loginShow runs.
		if (!hasNameANDPwd && !isLogin) {
			unLoginShow();

			stateImageView.setVisibility(View.GONE);

		} else {
			loginShow();
		}

		// tell the index page once after returning from logout
		if (MineFragment.backFromLogout) {
			MineFragment.backFromLogout = false;
			indexPageHandler.sendEmptyMessage(99);
		}

	}

	/**
	 * Puts the tab into its logged-in state on each onStart. It requests details, base info and
	 * gathering counts for uid, then restores the fragment as click listener on six rows,
	 * replacing the login redirects set by unLoginShow. The views are filled later through
	 * setPageValue and setMyJuCount, which take the same bean types.
	 */
	private void loginShow() {
		System.out.println("LOGIN SHOW : " + uid);
		httpClient.getUserDetailsInfo(uid);
		httpClient.getUserBaseInfo(uid);
		// The outer layout is made non-clickable while the rows inside are made clickable.
		mineLayout.setClickable(false);

		httpClient.getMyJuCount(uid);

		infoLayout.setClickable(true);
		aythenticationLayout.setClickable(true);
		mineJuLayout.setClickable(true);
		settingLayout.setClickable(true);

		nameLayout.setVisibility(View.VISIBLE);
		authenticatiionState.setVisibility(View.VISIBLE);
		loginTipsTextView.setVisibility(View.INVISIBLE);
		infoLayout.setOnClickListener(this);
		otherJuLayout.setOnClickListener(this);
		aythenticationLayout.setOnClickListener(this);
		mineJuLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		// The lecturer row decides at tap time from the latest session data, so it sees the state
		// as it is when tapped, not as it was when loginShow ran.
		shareLecturerLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without both session objects the user is sent to log in first.
				if (AppContent.USER_DETIALS_INFO == null
						|| AppContent.USER_BASE_INFO == null) {
					startActivity(new Intent(getActivity(),
							LoginPage300Activity.class));
					getActivity().overridePendingTransition(
							R.anim.in_from_bottom, R.anim.out_to_top);
				} else {
					// Only status "2" (shown as authenticated in setState) may apply; every other
					// status gets the authentication prompt instead.
					if (AppContent.USER_BASE_INFO.getStatus().equals("2")) {
						// Check state "0" means an application is pending, so the waiting dialog
						// shows. State "1" together with IsLecturer "0" opens the application
						// form. Any other combination, including a null userBaseInfo, does
						// nothing.
						if (userBaseInfo != null && !TextUtils.isEmpty(userBaseInfo.getLecturerCheckStat()) && 
								"0".equals(userBaseInfo.getLecturerCheckStat())) {
							showCheckingDialog();
						} else if (userBaseInfo != null && !TextUtils.isEmpty(userBaseInfo.getLecturerCheckStat()) 
								&& "1".equals(userBaseInfo.getLecturerCheckStat())
								&& !TextUtils.isEmpty(userBaseInfo.getIsLecturer())
								&& 
								"0".equals(userBaseInfo.getIsLecturer())) {
							startActivity(new Intent(activity,
									SubmitShareIntention.class));
						}
					} else {
						showAuthenticateDialog();
					}
				}

			}
		});

	}

	/**
	 * Writes the authentication label and the lecturer-application badge from the bean. Status
	 * codes "-1" to "6" each set a fixed label; any other code leaves the previous text in place.
	 */
	private void setState(User400BaseInfoVo userBaseInfo) {
		String state = userBaseInfo.getStatus();
		String lecturerCheckStat = userBaseInfo.getLecturerCheckStat();
		if (authenticatiionState != null) {
			if ("-1".equals(state)) {
				authenticatiionState.setText("！永不审核");
			}
			if ("0".equals(state)) {
				authenticatiionState.setText("！未认证");
			}
			if ("1".equals(state)) {
				authenticatiionState.setText("审核中");

			}
			if ("2".equals(state)) {
				authenticatiionState.setText("已认证");
			}
			if ("3".equals(state)) {
				authenticatiionState.setText("！审核未通过");
			}
			if ("4".equals(state)) {
				authenticatiionState.setText("请重新认证");
			}
			if ("5".equals(state)) {
				authenticatiionState.setText("！未认证");
			}
			if ("6".equals(state)) {
				authenticatiionState.setText("预认证");
			}
		}

		// The badge is touched only when the check state is non-empty, is not "1", and has a
		// non-empty description. State "0" shows the pending text; any other qualifying value
		// hides it. State "1" leaves the badge as it was.
		if (!TextUtils.isEmpty(lecturerCheckStat) && 
				!"1".equals(lecturerCheckStat)
				&& !TextUtils.isEmpty(userBaseInfo.getLecturerCheckStatStr())) {
			if ("0".equals(lecturerCheckStat)) {
				if (applyShareLectureState != null) {
					applyShareLectureState.setVisibility(View.VISIBLE);
					applyShareLectureState.setText("审核中");
				}
			} else {
				if (applyShareLectureState != null) {
					applyShareLectureState.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * The bean is stored even when null or without a total, so onClick then sends no counts. The
	 * label updates only for a non-empty total and an existing view.
	 */
	public void setMyJuCount(MyJuCountBean myJuCount) {
		this.myJuCountBean = myJuCount;
		if (myJuCount != null && !TextUtils.isEmpty(myJuCount.getTotal())
				&& txtMyJuCount != null) {
			txtMyJuCount.setText(myJuCount.getTotal());
		}
	}

	/**
	 * Fills the whole header and the QR-code card from one bean and keeps the bean for onClick and
	 * the lecturer row. A null bean changes nothing. Each text view is written only when it
	 * exists; counters and tags are reset first so values from an earlier call do not remain.
	 */
	public void setPageValue(User400BaseInfoVo userBaseInfo) {
		System.out.println("setPageValue!!!!!!!!!!!!!!!");
		if (userBaseInfo != null) {
			this.userBaseInfo = userBaseInfo;
			// A placeholder background is set before the async load, and the load uses the
			// circular options and fade-in listener. With no URL, or no avatar view, the handler
			// loads the default images instead.
			if (userBaseInfo.getHeaderUrl() != null) {
				System.out.println("111111111111111111");
				if (avatarImageView != null) {
					System.out.println("222222222222");
					avatarImageView
							.setBackgroundResource(R.drawable.default_avatar_has_url);
					AppContent.IMAGE_LOADER.displayImage(
							AppContent.getImageUrlHeader("test",
									userBaseInfo.getHeaderUrl()),
							avatarImageView, circlePicOptions,
							animateFirstListener);
				} else {
					System.out.println("3333333333333");
					setUserDetaultPhotoHandler.sendEmptyMessage(0);
				}
				// The QR-card photo uses the loader's default options, so it gets neither the
				// circle crop nor the fade-in.
				if (qCodeUserPhoto != null) {
					System.out.println("444444444444444");
					AppContent.IMAGE_LOADER.displayImage(
							AppContent.getImageUrlHeader("test",
									userBaseInfo.getHeaderUrl()),
							qCodeUserPhoto, null,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(
										String imageUri, View view,
										Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
								}
							});
				} else {
					System.out.println("5555555555555");
					setUserDetaultPhotoHandler.sendEmptyMessage(0);
				}
			} else {
				System.out.println("66666666666666");
				setUserDetaultPhotoHandler.sendEmptyMessage(0);
			}
			this.userBaseInfo = userBaseInfo;

			// The name's pixel width is measured with the view's own paint for the fit check
			// below; nameWidth keeps its earlier value when the name is null.
			if (userBaseInfo.getUserName() != null) {
				if (userNameTv != null) {
					userNameTv.setText(userBaseInfo.getUserName());
					Rect bounds = new Rect();
					String text = userBaseInfo.getUserName();
					TextPaint paint = userNameTv.getPaint();
					paint.getTextBounds(text, 0, text.length(), bounds);
					nameWidth = bounds.width();
				}
				if (qCodeUserNameTv != null) {
					qCodeUserNameTv.setText(userBaseInfo.getUserName());
				}
			} else {
				userNameTv.setText("");
				qCodeUserNameTv.setText("");
			}
			String position = userBaseInfo.getPosition();
			
			// An empty position counts as absent, so positionWidth also keeps the width measured
			// on an earlier call.
			if (userBaseInfo.getPosition() != null && !"".equals(position)) {
				if (tradeTv != null) {
					tradeTv.setText(position);
					Rect bounds = new Rect();
					String text = userBaseInfo.getPosition();
					TextPaint paint = tradeTv.getPaint();
					paint.getTextBounds(text, 0, text.length(), bounds);
					positionWidth = bounds.width();
				}
				if (qCodePositionTv != null) {
					qCodePositionTv.setText(position);
				}
			} else {
				tradeTv.setText("");
				qCodePositionTv.setText("");
			}
			if (userBaseInfo.getCompanyName() != null) {
				if (companyNameTv != null) {
					companyNameTv.setText(userBaseInfo.getCompanyName());
				}
				if (qCodeUserCompanyTv != null) {
					qCodeUserCompanyTv.setText(userBaseInfo.getCompanyName());
				}
			} else {
				companyNameTv.setText("");
				qCodeUserCompanyTv.setText("");
			}
			// setState reads the status, so it runs only when one is present.
			if (userBaseInfo.getStatus() != null) {
				setState(userBaseInfo); 
			}

			String isZhsland = userBaseInfo.getIsZhisland();
			String privilegeId = userBaseInfo.getPrivilegeId();

			String isNeighborhood = userBaseInfo.getIsNeighborhood();

			// IsZhisland "1" shows the badge only for privilege "1", swapping in the alternate
			// drawable when IsNeighborhood is also "1". Any other privilege hides the badge.
			if (isZhsland != null && "1".equals(isZhsland)) {
				if ("1".equals(privilegeId)) {

					// This compares in the order literal-then-value, so a null IsNeighborhood
					// is treated as "not 1".
					if ("1".equals(isNeighborhood)) {
						if (getActivity() != null && stateImageView != null) {
							stateImageView
									.setImageDrawable(getActivity()
											.getResources()
											.getDrawable(
													R.drawable.mine_fragment_yueju_v_logo_imageview_bg));
						}
					}

					if (stateImageView != null) {
						stateImageView.setVisibility(View.VISIBLE);
					}

				} else {
					if (stateImageView != null) {
						stateImageView.setVisibility(View.GONE);
					}
				}
			} else
			{
				// Outside that branch, privilege "1" or "2" shows the badge and other non-empty
				// values hide it. A null or empty privilege leaves the badge as the previous call
				// set it.
				if (privilegeId != null && !"".equals(privilegeId)) {
					if ("1".equals(privilegeId) || "2".equals(privilegeId)) {
						if (stateImageView != null) {
							stateImageView.setVisibility(View.VISIBLE);
						}

					} else {
						if (stateImageView != null) {
							stateImageView.setVisibility(View.GONE);
						}
					}
				}
			}
			// Zeroed first so that a null count shows 0 rather than the number from an earlier
			// bean.
			if (zanTextView != null) {
				zanTextView.setText("0");
			}
			if (juTextView != null) {
				juTextView.setText("0");
			}
			if (incomeTextView != null) {
				incomeTextView.setText("0");
			}
			String zanNum = userBaseInfo.getLikeNum();
			if (zanNum != null) {
				if (zanTextView != null) {
					zanTextView.setText(zanNum);
				}
			}
			String juNum = userBaseInfo.getParticipateNum();
			if (juNum != null) {
				if (juTextView != null) {
					juTextView.setText(juNum);
				}
			}
			String allInCome = userBaseInfo.getAllIncome();
			if (allInCome != null) {
				if (incomeTextView != null) {
					incomeTextView.setText(allInCome);
				}
			}
			// IsLecturer "0" removes another 53.25 dp from the name budget and privilege "1"
			// removes 32.63 dp, which leaves room for the badges. Otherwise the budget keeps
			// whatever value it last had.
			if (userBaseInfo != null && !TextUtils.isEmpty(userBaseInfo.getIsLecturer()) 
					&& "0".equals(userBaseInfo.getIsLecturer())) {
				userNameMaxWidth = AppParams.SCREEN_WIDTH
						- DensityUtil.dip2px(getActivity(), 80 + 41.7f)
						- DensityUtil.dip2px(getActivity(), 50 + 3.25f);
			} else if (userBaseInfo != null
						&& !TextUtils.isEmpty(userBaseInfo.getPrivilegeId()) 
						&& "1".equals(userBaseInfo.getPrivilegeId())) {
				userNameMaxWidth = AppParams.SCREEN_WIDTH
						- DensityUtil.dip2px(getActivity(), 80 + 41.7f)
						- DensityUtil.dip2px(getActivity(), 30 + 2.63f);
			}

			// If the name alone fills the budget, it is clamped and the position is hidden.
			// Otherwise the position gets what is left. For example, with a 600 px budget, a 400
			// px name and a 50 px gap, 150 px remain, so a 300 px position view is narrowed to 150
			// px.
			if (nameWidth >= userNameMaxWidth) {
				LayoutParams layoutParams = userNameTv.getLayoutParams();
				layoutParams.width = userNameMaxWidth;
				userNameTv.setLayoutParams(layoutParams);
				tradeTv.setVisibility(View.GONE);
			} else {
				if (userNameMaxWidth - nameWidth - spaceWidth >= positionWidth) {
					tradeTv.setVisibility(View.VISIBLE);
				} else if (userNameMaxWidth - nameWidth - spaceWidth < positionWidth) {
					tradeTv.setVisibility(View.VISIBLE);
					LayoutParams layoutParams = tradeTv.getLayoutParams();
					layoutParams.width = userNameMaxWidth - nameWidth - spaceWidth;
					tradeTv.setLayoutParams(layoutParams);
				}
			}
			System.out.println("MINE FRAGMENT : "
					+ userBaseInfo.getIsAnswerMaster());

			// Uses the userName field (default or intent extra), not the name from the bean.
			PageTitleUtil.setFragmentPagename(pageNameTv, userName);
			// A null IsAnswerMaster counts as "not 1". Answer masters get the QR-code entry; everyone
			// else gets the apply button.
			if ("1".equals(userBaseInfo.getIsAnswerMaster())) {
				qCodeIv.setVisibility(View.VISIBLE);
				applyAnswerMasterLayout.setVisibility(View.GONE);
			} else {
				qCodeIv.setVisibility(View.GONE);
				applyAnswerMasterLayout.setVisibility(View.VISIBLE);
			}

			if (userBaseInfo.getUserShareUrl() != null
					&& !userBaseInfo.getUserShareUrl().equals("")) {
			}

			// Up to three field tags are shown, in list order; all are hidden first so tags from a
			// longer earlier list disappear.
			userFieldTv1.setVisibility(View.GONE);
			userFieldTv2.setVisibility(View.GONE);
			userFieldTv3.setVisibility(View.GONE);
			if (userBaseInfo.getFieldList() != null
					&& userBaseInfo.getFieldList().size() > 0) {
				// For example, a two-item list shows tags 1 and 2 and leaves tag 3 hidden; a
				// single item shows only tag 1. Items beyond the third are ignored.
				if (userBaseInfo.getFieldList().size() >= 3) {
					userFieldTv3
							.setText(userBaseInfo.getFieldList().get(2).getName());
					userFieldTv2
							.setText(userBaseInfo.getFieldList().get(1).getName());
					userFieldTv3.setVisibility(View.VISIBLE);
					userFieldTv2.setVisibility(View.VISIBLE);
				} else if (userBaseInfo.getFieldList().size() == 2) {
					userFieldTv2.setVisibility(View.VISIBLE);
					userFieldTv2
							.setText(userBaseInfo.getFieldList().get(1).getName());
				}
				userFieldTv1.setVisibility(View.VISIBLE);
				userFieldTv1.setText(userBaseInfo.getFieldList().get(0).getName());
			}
		}

	}

	/**
	 * Binds every view and the listeners that do not depend on login state, resets the header to
	 * empty values, and ends by choosing the own-profile or other-profile rows. onStart later
	 * replaces some of these listeners.
	 */
	private void initView() {
		// The same fallback drawable covers loading, empty URI and failure; results are cached in
		// memory and on disk and drawn through CircleBitmapDisplayer.
		circlePicOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_photo_default_bg)
				.showImageForEmptyUri(R.drawable.user_photo_default_bg)
				.showImageOnFail(R.drawable.user_photo_default_bg)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(
						activity, 0.5f))).build();

		RelativeLayout rl = (RelativeLayout) view
				.findViewById(R.id.mine_title_layout);
		// Setting a listener makes the title bar clickable, so taps on it are handled there.
		rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		lineFive = (RelativeLayout) view.findViewById(R.id.mine_line_seven);
		infoLayout = (RelativeLayout) view.findViewById(R.id.mine_info_layout);
		shareLecturerTv = (TextView) view.findViewById(R.id.mine_share_lecturer_tv);
		juTextView = (TextView) view.findViewById(R.id.mine_ju_num);
		zanTextView = (TextView) view.findViewById(R.id.mine_zan_num);
		incomeTextView = (TextView) view.findViewById(R.id.mine_page_income_val_tv);
		avatarImageView = (ImageView) view.findViewById(R.id.mine_avatar);
		mineTwoLayout = (LinearLayout) view.findViewById(R.id.mine_two_layout);
		mineTwoLayoutParams = (RelativeLayout.LayoutParams) mineTwoLayout
				.getLayoutParams();
		applyAnswerMasterLayout = (RelativeLayout) view
				.findViewById(R.id.apply_answer_master_layout);
		applyAnswerMasterBtn = (Button) view
				.findViewById(R.id.apply_answer_master_btn);
		applyAnswerMasterBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		otherJuLayout = (RelativeLayout) view
				.findViewById(R.id.mine_other_ju_layout);
		aythenticationLayout = (RelativeLayout) view
				.findViewById(R.id.mine_authenticatiion_layout);

		shareLecturerLayout = (RelativeLayout) view
				.findViewById(R.id.mine_share_lecturer_layout);

		mineJuLayout = (RelativeLayout) view
				.findViewById(R.id.mine_mine_ju_layout);
		mySolutionLayout = (RelativeLayout)view.findViewById(R.id.mine_mine_solution_layout);
		mySolutionLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), MySolutionPageActivity.class);
				startActivity(it);
				
			}
		});
		reportLayout = (RelativeLayout) view
				.findViewById(R.id.mine_report_layout);
		settingLayout = (RelativeLayout) view
				.findViewById(R.id.mine_setting_layout);
		lineOne = (RelativeLayout) view.findViewById(R.id.mine_line_four);
		lineTwo = (RelativeLayout) view.findViewById(R.id.mine_line_six);
		authenticatiionState = (TextView) view
				.findViewById(R.id.mine_authenticatiion_state);
		nameLayout = (RelativeLayout) view
				.findViewById(R.id.mine_user_info_layout);
		loginTipsTextView = (TextView) view.findViewById(R.id.mine_login_tips);
		mineLayout = (RelativeLayout) view.findViewById(R.id.mine_layout_);
		stateImageView = (ImageView) view
				.findViewById(R.id.mine_authentication_state);
		txtMyJuCount = (TextView) view.findViewById(R.id.txtMyJuCount);

		stateImageView.setVisibility(View.GONE);
		applyShareLectureState = (TextView) view
				.findViewById(R.id.mine_share_lecturer_state_tv);

		// The fragment handles these six rows in onClick; unLoginShow and loginShow reassign some
		// of them on each start.
		infoLayout.setOnClickListener(this);
		otherJuLayout.setOnClickListener(this);
		aythenticationLayout.setOnClickListener(this);
		mineJuLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		pageNameTv = (TextView) view.findViewById(R.id.page_name_txt);
		// The shared title layout's back text is hidden because this tab has no back action.
		TextView cancel_tv = (TextView) view.findViewById(R.id.back_txt);
		cancel_tv.setVisibility(View.GONE);

		qCodeShareIv = (ImageView) view.findViewById(R.id.q_code_share_iv);
		qCodeUserPhoto = (ImageView) view.findViewById(R.id.q_code_user_photo_iv);
		qCodeUserNameTv = (TextView) view.findViewById(R.id.q_code_user_name_tv);
		qCodePositionTv = (TextView) view.findViewById(R.id.q_code_user_position_tv);
		qCodeUserCompanyTv = (TextView) view.findViewById(R.id.q_code_user_company_tv);
		qCodeLayout = (RelativeLayout) view.findViewById(R.id.q_code_layout);

		// Tapping the dimmed QR overlay closes it.
		qCodeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				qCodeLayout.setVisibility(View.GONE);

			}
		});
		qCodeInnerLayout = (RelativeLayout) view
				.findViewById(R.id.q_code_inner_layout);

		// Setting a listener makes the inner card clickable, so taps on the card are consumed
		// there and do not reach the overlay's close listener.
		qCodeInnerLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		qCodeIv = (ImageView) view.findViewById(R.id.mine_q_code_iv);

		// The QR icon opens the overlay; setPageValue shows the icon only to answer masters.
		qCodeIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				qCodeLayout.setVisibility(View.VISIBLE);

			}
		});

		userNameTv = (TextView) view.findViewById(R.id.mine_user_name);
		tradeTv = (TextView) view.findViewById(R.id.mine_user_trade);
		companyNameTv = (TextView) view.findViewById(R.id.mine_company_name);

		userNameTv.setText("");
		tradeTv.setText("");
		companyNameTv.setText("");

		stateImageView.setVisibility(View.GONE);
		zanTextView.setText("0");
		juTextView.setText("0");
		incomeTextView.setText("0");

		userFieldTv1 = (TextView) view.findViewById(R.id.user_field_tv_1);
		userFieldTv2 = (TextView) view.findViewById(R.id.user_field_tv_2);
		userFieldTv3 = (TextView) view.findViewById(R.id.user_field_tv_3);
		// Narrow screens get smaller tag text: below 350 dp 9 dp, below 400 dp 10 dp; wider
		// screens keep the layout's size.
		if (AppParams.SCREEN_WIDTH_DP < 350) {
			userFieldTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
			userFieldTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
			userFieldTv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		} else if (AppParams.SCREEN_WIDTH_DP < 400) {
			userFieldTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			userFieldTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			userFieldTv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		}
		isOtherOrMine();

	}

	/**
	 * Chooses the rows from the host activity's intent. Both show methods only make views visible
	 * and neither hides anything, so when both run, both sets of rows stay visible.
	 */
	private void isOtherOrMine() {
		intent = activity.getIntent();
		if (intent.hasExtra("userName")) {
			userName = intent.getStringExtra("userName");
			otherShow();
		} else {
			mineShow();
		}
		// The uid check runs after the name check and can call the other show method. For example,
		// a "userName" extra with no "uid" and the default uid "0" runs otherShow and then
		// mineShow.
		if (intent.hasExtra("uid")) {
			uid = intent.getStringExtra("uid");
		}
		if ("0".equals(uid)) {
			mineShow();
		} else {
			otherShow();
		}
	}

	/**
	 * Routes row taps to screens. Every registered row id has a case here; after the switch the
	 * assembled intent is always started.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.mine_info_layout:
			intent.setClass(activity, UserInfoActivity.class);
			intent.putExtra("uid", uid);
			break;

		case R.id.mine_mine_msg_layout:
			intent.setClass(activity, MineMsgActivity.class);
			break;
		case R.id.mine_authenticatiion_layout:
			intent.setClass(activity, AuthenticationActivity.class);

			// The extras need session details; without them AuthenticationActivity opens with no
			// extras.
			if (AppContent.USER_DETIALS_INFO != null) {
				intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo()
						.getUid());
				intent.putExtra("page", "MineFragment");
				// A null company name passes this test and is put as a null extra.
				if (!"".equals(AppContent.USER_DETIALS_INFO.getUserInfo()
						.getCompanyName())) {
					intent.putExtra("companyName", AppContent.USER_DETIALS_INFO
							.getUserInfo().getCompanyName());
				}
				// A position equal to the literal 必填 is not passed on.
				if (!"必填".equals(AppContent.USER_DETIALS_INFO.getUserInfo()
						.getPosition())) {
					intent.putExtra("trade", AppContent.USER_DETIALS_INFO
							.getUserInfo().getPosition());
				}
				intent.putExtra("avatarPath", AppContent.USER_DETIALS_INFO
						.getUserInfo().getHeaderUrl());
			}
			break;
		case R.id.mine_setting_layout:
			intent.setClass(activity, SettingActivity.class);
			break;
		// Both gathering rows open the same screen for the current uid.
		case R.id.mine_other_ju_layout:
		case R.id.mine_mine_ju_layout:
			intent.setClass(activity, GatheringActivity.class);
			intent.putExtra("uid", uid);
			// 我的局 and TA的局 are private boards ("1"), as OtherUserActivity2 passes them
			intent.putExtra("gatheringType", "1");
			// Counts are added only after setMyJuCount has stored a bean; before that the screen
			// gets no counts.
			if (myJuCountBean != null) {
				intent.putExtra("owner", myJuCountBean.getOwner());
				intent.putExtra("waitpass", myJuCountBean.getWaitpass());
				intent.putExtra("auditor", myJuCountBean.getAuditor());
				intent.putExtra("subscribe", myJuCountBean.getSubscribe());
				intent.putExtra("passed", myJuCountBean.getPassed());
				intent.putExtra("presenter", myJuCountBean.getPresenter());
			}

			if (this.userBaseInfo != null) {

				intent.putExtra("status", this.userBaseInfo.getStatus());
				intent.putExtra("usetName", this.userBaseInfo.getUserName());
			}
			break;
		case R.id.mine_report_layout:
			intent.setClass(activity, GatheringActivity.class);
			break;
		}
		startActivity(intent);
	}

	/**
	 * Single-button notice shown while a lecturer application is pending.
	 */
	private void showCheckingDialog() {
		new AlertDialogNoTitle(getActivity())
				.seContent("您已申请成为约局主讲大咖，请等待工作人员审核")
				.setCancelText("我知道了").show();
	}

	/**
	 * Two-button prompt whose confirm action opens AuthenticationActivity with the session uid;
	 * the cancel button only closes it.
	 */
	private void showAuthenticateDialog() {
		new AlertDialogNoTitleDoubleBtnUtil(getActivity())
				.setConfirmBtnText("去认证")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
						// Reads AppContent.USER_DETIALS_INFO at tap time; the caller only shows
						// this dialog after checking that it is non-null.
						Intent intent = new Intent(getActivity(),
								AuthenticationActivity.class);

						intent.putExtra(
								"uid",
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid());
						startActivity(intent);
					}
				}).setCancelText("暂不认证")
				.seContent("您尚未进行身份认证，须经过认证才能申请成为约局主讲大咖").show();
	}

	/**
	 * Shows the rows and separators that belong to the user's own profile.
	 */
	private void mineShow() {
		aythenticationLayout.setVisibility(View.VISIBLE);
		mineJuLayout.setVisibility(View.VISIBLE);
		mySolutionLayout.setVisibility(View.VISIBLE);

		settingLayout.setVisibility(View.VISIBLE);

		lineOne.setVisibility(View.VISIBLE);
		lineTwo.setVisibility(View.VISIBLE);
		lineFive.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the rows used when viewing another user's profile.
	 */
	private void otherShow() {
		otherJuLayout.setVisibility(View.VISIBLE);
		reportLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Loads the default image into both the avatar and the QR photo. Created with the no-argument
	 * Handler constructor, so messages run on the looper of the thread that constructed the
	 * fragment.
	 */
	private Handler setUserDetaultPhotoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", ""), avatarImageView,
					circlePicOptions, animateFirstListener);

			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", ""), qCodeUserPhoto,
					null, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
						}
					});
		}
	};

	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
	 * same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so the first-display record is shared by all instances and lasts for the process
		 * lifetime.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A failed load delivers no bitmap, so the URI is not recorded and the next successful
			// load still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
