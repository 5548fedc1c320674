/*
 * Shows a paged, pull-to-refresh list of product evaluations, either the user's own (type "0") or
 * another user's. For the own list, it also shows a draggable floating red-envelope button that
 * opens a panel for claiming evaluation and share rewards. onCreate sends the reward-open check
 * and the first page request, and the overridden response callbacks merge pages into
 * currentEvaluationProductList and recompute reward fields such as openStatus,
 * assessmentConditionType and shareConditionType. Click handling reads those fields to choose a
 * dialog: bind WeChat, confirm the bound account and claim, or explain why nothing can be claimed.
 * The handler given to the adapter takes message 0 carrying the evaluation to share and slides up
 * the share sheet.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.MyEvaluationProduct440Adapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardGetRequestBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardInfo;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardIsOpenResponseBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 他评价的产品/我评价的产品
 */
public class MineOrOtherEvaluationList440Activity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView evaluationProductContentLv;// 评价列表
	/**
	 * 1-based index of the last requested page. A pull-down resets it to 1, a pull-up advances it
	 * before the request, and a failed load-more rolls it back by one.
	 */
	private int page = 1;
	/**
	 * Paging state: "wait" means idle with more pages possible, "refresh" means a page-1 reload is
	 * in flight, "more" means a next-page request is in flight, and "noMore" means the last page
	 * was reached or the list is empty. Gestures only start a request from "wait" or, for
	 * pull-down, "noMore", so two list requests do not overlap.
	 */
	private String evaluationProductLoadingState = "wait";
	/**
	 * Closes the pull-to-refresh indicator. Posting through this handler runs onRefreshComplete on
	 * a later message-loop pass instead of inside the refresh listener callback.
	 */
	private Handler reflushHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			evaluationProductContentLv.onRefreshComplete();
		}
	};
	private RelativeLayout rlNoEvaluationProductLayout;
	private TextView tvNoEvaluationProduct;
	
	private RelativeLayout sharePopLayout;
	private LinearLayout sharePopBottomLayout;
	private RelativeLayout wxShareBtnLayout;
	private RelativeLayout wxFriendsShareBtnLayout;
	private RelativeLayout yuejuFriendShareBtnLayout;
	private RelativeLayout rlBottomShareLayout;
	
	/**
	 * Intent extra: "0" selects the user's own evaluations and any other value another user's. It
	 * is also passed through Long.valueOf as the list request argument, so it must be numeric.
	 */
	private String type;
	private TextView title_tv;
	/**
	 * Holds only the most recently received page. It is cleared on each non-empty response and
	 * then merged into currentEvaluationProductList.
	 */
	private ArrayList<OrganizationProductCommentResponseBean> evaluationProductList = new ArrayList<OrganizationProductCommentResponseBean>();
	private MyEvaluationProduct440Adapter adapter;
	/**
	 * Backing list given to the adapter. A refresh replaces it, a load-more appends to it, and
	 * onActivityResult replaces single entries by position.
	 */
	private ArrayList<OrganizationProductCommentResponseBean> currentEvaluationProductList = new ArrayList<OrganizationProductCommentResponseBean>();
	/**
	 * Evaluation picked through handler message 0. The WeChat, moments and friend share buttons
	 * all read it.
	 */
	private OrganizationProductCommentResponseBean currentShareEvaluationProduct;
	private ImageView ivRedEnvelopes;
	private ImageView ivRedEnvelopReceiveState;
	private ImageView ivShareRedEnvelopReceiveState;
	private RelativeLayout rlReceiveRedEnvelopeBgLayout;
	/**
	 * Layout params of the floating envelope, kept so the drag handler can store the final top
	 * position in them.
	 */
	private RelativeLayout.LayoutParams ivRedEnvelopeslayoutParams2;
	private TextView tvCanReceiveMoneyTips;
	private LoadingDialogUtil loadingDialog;
	
	/**
	 * Together with the max below, this gives the vertical drag band in pixels. Example at density
	 * 2 with a 1280px screen and a 50px status bar: min is 100 and max is 1280 - 100 - 52 - 50 =
	 * 1078.
	 */
	private int voiceSuspensionBottomViewMinHeight;// 悬浮气泡最小高度
	private int voiceSuspensionBottomViewMaxHeight;// 悬浮气泡最大高度
	private int redEnvelopHeight;// 红包图片高度
	private int alreadyReceiveRedEnvelopHeight;// 领取后红包拆开的图片高度
	private int alreadyReceiveRedEnvelopTopMargin;// 领取后红包图片的上边距
	/**
	 * Request code that onActivityResult matches to take back an edited evaluation.
	 */
	public final static int REQUEST_MODIFY_DODE = 0;

	private long startTime = 0L;
	private long endTime = 0L;
	/**
	 * A vertical move of more than this many dp from the ACTION_DOWN point marks the gesture as a
	 * drag instead of a tap.
	 */
	private int length = 5;// 判定为拖动的最小移动距离（dp）
	private boolean isTouch = false;// 是否为拖动
	
	/**
	 * 绑定微信时的加载对话框
	 */
	private static LoadingDialogUtil loadingDialogUtil;
	/**
	 * Set to true just before WeChat authorization starts from this screen, while the same flag on
	 * the other screens is cleared.
	 */
	public static boolean isBindWX = false;

	/**
	 * 微信授权回调：0 授权成功后绑定微信，1、2 关闭加载对话框
	 */
	public static Handler bindWXHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 carries the authorization code in obj and sends it to bindWx with an empty
			// second argument. httpClient is used here without an activity instance. Messages 1
			// and 2 only close the bind loading dialog.
			switch (msg.what) {
			case 0:
				if (loadingDialogUtil != null) {
					loadingDialogUtil.dismiss();
				}
				String code = (String) msg.obj;
				System.out.println("TEST 绑定 微信");
				httpClient.bindWx(code, "");
				break;
			case 1:
				if (loadingDialogUtil != null) {
					loadingDialogUtil.dismiss();
				}
				break;
			case 2:
				if (loadingDialogUtil != null) {
					loadingDialogUtil.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 carries the evaluation whose share action was chosen. It is stored for the
			// share buttons, and the share sheet slides up.
			switch (msg.what) {
			case 0:
				currentShareEvaluationProduct = (OrganizationProductCommentResponseBean) msg.obj;
				AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
				break;
			default:
				break;
			}
		}
	};


	/**
	 * Condition strings drive the reward UI. "rewarded_type" shows the opened-envelope image,
	 * "reward_type" leads to the claim confirmation, and "wechat_info_type" leads to the bind
	 * dialog. The unfinished, auditing and audit-failed values lead to explanatory dialogs.
	 */
	private String assessmentConditionType;// 评价红包的满足类型
	private String shareConditionType;//分享红包的满足类型
	private String shareWechatName;//分享红包绑定的微信
	/**
	 * Reward amount as received. The panel shows it after integer division by 100, so 250 displays
	 * as 2.
	 */
	private int currentAssessmentReward;//评价可领取的红包和
	private boolean isReviewState = false;//是否有审核状态为1的评价
	private boolean openStatus = false;//活动是否开启
	private boolean canReceiveRedEnvelopn = false;//是否有可领取的红包
	/**
	 * Cached stored flag. Once it is non-empty, the one-time share hint dialog is skipped.
	 */
	private String isShowReceiveRedDialog;//是否显示领取红包的dialog
	private String wechatName;//评价红包绑定的微信

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialogUtil(this);
		// Shown before any request. The list response dismisses it on a non-empty page, an empty
		// page or a failure.
		loadingDialog.show();
		type = getIntent().getStringExtra("type");
		// Converted from dp once here, so the reward-info callback can resize and place the state
		// images directly in pixels.
		redEnvelopHeight = DensityUtil.dip2px(this, 55.77f);
		alreadyReceiveRedEnvelopHeight = DensityUtil.dip2px(this, 125.0f);
		alreadyReceiveRedEnvelopTopMargin = DensityUtil.dip2px(this, 15.4f);
		setContentView(R.layout.activity_mine_evaluation_440_list_page);
		// Must run before the requests below, because their response callbacks use the views it
		// looks up.
		initView();
		// Its response sets openStatus and, when the campaign is open, fetches reward info, which
		// decides whether the floating envelope shows.
		httpClient.organizationProductRewardIsOpen();
		// Page 1 with 10 items. The state is still "wait", so the response replaces the list
		// instead of appending.
		httpClient.getMyCommentProductList(Long.valueOf(type), page, 10);
	}

	private void initView() {
		tvCanReceiveMoneyTips = (TextView) findViewById(R.id.tv_can_receive_money_tips);
		voiceSuspensionBottomViewMinHeight = DensityUtil.dip2px(this, 50.0f);
		voiceSuspensionBottomViewMaxHeight = AppParams.SCREEN_HEIGHT - voiceSuspensionBottomViewMinHeight
				- DensityUtil.dip2px(this, 26.2f) - AppParams.STATUS_BAR_HEIGHT;
		rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
		ivRedEnvelopes = (ImageView) findViewById(R.id.iv_receive_red_envelopes);
		ivRedEnvelopes.setOnClickListener(this);
		ivRedEnvelopeslayoutParams2 = (RelativeLayout.LayoutParams) ivRedEnvelopes.getLayoutParams();
		// Moves the envelope vertically only. left and right are read back from the view
		// unchanged, so the computed dx never moves it sideways.
		ivRedEnvelopes.setOnTouchListener(new View.OnTouchListener() {
			private int left;
			private int top;
			private int right;
			private int bottom;
			private int btnHeight;
			int lastX, lastY;
			int startY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int ea = event.getAction();
				switch (ea) {

				// Records the gesture start, and resets isTouch so each new gesture begins as a
				// tap.
				case MotionEvent.ACTION_DOWN:
					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					startY = (int) event.getRawY();

					isTouch = false;
					startTime = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_MOVE:
					// 移动中动态设置位置
					int dx = (int) event.getRawX() - lastX;
					int dy = (int) event.getRawY() - lastY;
					left = v.getLeft();
					top = v.getTop() + dy;
					right = v.getRight();
					bottom = v.getBottom() + dy;

					// Each clamp fixes one edge and recomputes the other from the view size, so
					// the height never changes. Example: with min 100, a view top of 110 and dy
					// -30, top becomes 80, is clamped to 100, and bottom becomes 100 plus the
					// height.
					if (left < 0) {
						left = 0;
						right = left + v.getWidth();
					}
					if (top < voiceSuspensionBottomViewMinHeight) {
						top = voiceSuspensionBottomViewMinHeight;
						bottom = top + v.getHeight();
					}
					if (bottom > voiceSuspensionBottomViewMaxHeight) {
						bottom = voiceSuspensionBottomViewMaxHeight;
						top = bottom - v.getHeight();
					}
					v.layout(left, top, right, bottom);
					// Distance is measured from the gesture start, not the previous event, so a
					// slow drag still counts once its total exceeds 5dp.
					if (length < DensityUtil.px2dip(MineOrOtherEvaluationList440Activity.this,
							Math.abs(event.getRawY() - startY))) {
						isTouch = true;
					}
					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					break;

				case MotionEvent.ACTION_UP:
					endTime = System.currentTimeMillis();

					// 拖动结束后保存位置
					if (isTouch) {
						// layout() alone only moves the view until the next layout pass. Storing
						// the new top in the layout params keeps the dragged position when the
						// parent lays out again.
						ivRedEnvelopeslayoutParams2.topMargin = top;
						ivRedEnvelopes.setLayoutParams(ivRedEnvelopeslayoutParams2);
					}

					v.layout(left, top, right, bottom);
					break;
				}

				// Once dragging, returning true consumes the events, so the release is not
				// delivered to the view as a click that would open the reward panel.
				return isTouch;
			}

		});

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRedEnvelopes.getLayoutParams();
		// Initial position is 55% of the screen height minus the envelope height. For example, a
		// 1280px screen and a 112px envelope give (1280 - 112) * 0.55 = 642px.
		layoutParams.topMargin = (int) ((AppParams.SCREEN_HEIGHT - redEnvelopHeight) * 0.55);
		ivRedEnvelopes.setLayoutParams(layoutParams);

		rlReceiveRedEnvelopeBgLayout = (RelativeLayout) findViewById(R.id.rl_receive_red_envelope_bg_layout);
		rlReceiveRedEnvelopeBgLayout.setOnClickListener(this);
		ivRedEnvelopReceiveState = (ImageView) findViewById(R.id.iv_red_envelop_receive_state);
		ivRedEnvelopReceiveState.setOnClickListener(this);
		ivShareRedEnvelopReceiveState = (ImageView) findViewById(R.id.iv_share_red_envelop_receive_state);
		ivShareRedEnvelopReceiveState.setOnClickListener(this);
		ImageView ivCancleReceiveRedEnvelop = (ImageView) findViewById(R.id.iv_cancle_receive_red_envelop);
		ivCancleReceiveRedEnvelop.setOnClickListener(this);
		evaluationProductContentLv = (PullToRefreshListView) findViewById(R.id.evaluation_product_content_lv);

		evaluationProductContentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Allowed only from "wait" or "noMore", so a pull during an in-flight request is
				// ignored until that response closes the indicator. Reward info is refetched too,
				// so the envelope state refreshes along with the list.
				if (evaluationProductLoadingState.equals("wait") || evaluationProductLoadingState.equals("noMore")) {
					evaluationProductLoadingState = "refresh";
					page = 1;
					httpClient.organizationProductRewardInfo();
					httpClient.getMyCommentProductList(Long.valueOf(type), page, 10);
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Load-more starts only from "wait". page is advanced before the request, and the
				// failure branch of the list response moves it back.
				if (evaluationProductLoadingState.equals("wait") && !evaluationProductLoadingState.equals("noMore")) {
					evaluationProductLoadingState = "more";
					page++;
					httpClient.getMyCommentProductList(Long.valueOf(type), page, 10);
				}
				// No response will arrive to close the indicator in this case, so it is closed
				// through reflushHandler.
				if (evaluationProductLoadingState.equals("noMore")) {
					reflushHandler.sendEmptyMessage(0);
				}
			}

		});
		rlNoEvaluationProductLayout = (RelativeLayout) findViewById(R.id.rl_no_evaluation_product_layout);
		tvNoEvaluationProduct = (TextView) findViewById(R.id.tv_no_evaluation_product);

		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		title_tv = (TextView) findViewById(R.id.title_tv);
		// Only the own list gets the tappable empty-state text that opens the product list for
		// writing an evaluation.
		if (type.equals("0")) {
			title_tv.setText("我评价的产品");
			tvNoEvaluationProduct.setText("您还未发表评价，去评价 >");
			tvNoEvaluationProduct.setTextColor(getResources().getColor(R.color.blue_btn_2));
			tvNoEvaluationProduct.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(MineOrOtherEvaluationList440Activity.this,
							OrganizationProductListPageActivity.class);
					startActivity(it);
				}
			});
		} else {
			title_tv.setText("他评价的产品");
			tvNoEvaluationProduct.setText("暂无评价");
		}
		
		sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
		sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
		wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
		wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
		yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);
		wxShareBtnLayout.setOnClickListener(this);
		wxFriendsShareBtnLayout.setOnClickListener(this);
		yuejuFriendShareBtnLayout.setOnClickListener(this);
		// Tapping the dimmed backdrop closes the share sheet. The bottom panel has its own
		// listener whose id falls to the default case, so taps on it consume the click without
		// closing the sheet.
		sharePopLayout.setOnClickListener(this);
		sharePopBottomLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetched on every return to this screen, for example after SafetyActivity or a share,
		// so the reward panel matches the server. Any leftover bind loading dialog is also closed.
		httpClient.organizationProductRewardInfo();
		if (loadingDialogUtil != null) {
			loadingDialogUtil.dismiss();
		}
	}

	@Override
	public void responseOrganizationProductRewardInfo(ContentBeanList contentBean) {
		super.responseOrganizationProductRewardInfo(contentBean);
		if (contentBean != null && contentBean.getContentBeanList() != null
				&& contentBean.getContentBeanList().size() > 0) {
			// Becomes true if any entry is "reward_type" or "wechat_info_type". That decides
			// between the spinning claimable icon and the static one below.
			canReceiveRedEnvelopn = false;
			for (int i = 0; i < contentBean.getContentBeanList().size(); i++) {
				OrganizationProductRewardInfo contentBean2 = (OrganizationProductRewardInfo) contentBean
						.getContentBeanList().get(i);
				if (contentBean2.getConditionType().equals("reward_type")) {
					canReceiveRedEnvelopn = true;
				}
				if (contentBean2.getConditionType().equals("wechat_info_type")) {
					canReceiveRedEnvelopn = true;
				}

				// Entries are sorted by reward type into the evaluation fields and the share
				// fields. If two entries have the same type, the later one overwrites the earlier.
				if (contentBean2.getRewardType().equals("assessment_type")) {
					currentAssessmentReward = contentBean2.getCurrentReward();
					assessmentConditionType = contentBean2.getConditionType();
					wechatName = contentBean2.getWechatName();
					System.out.println("TEST NAME " + wechatName);
				} else if (contentBean2.getRewardType().equals("shared_type")) {
					shareConditionType = contentBean2.getConditionType();
					shareWechatName = contentBean2.getWechatName();
					System.out.println("TEST SHARE NAME " + shareWechatName);
				}
			}
			// The envelope shows only on the own list while openStatus is true, and hides once
			// both rewards are "rewarded_type". If this response arrives before the open check,
			// openStatus is still false and the envelope stays hidden until the open check fetches
			// reward info again.
			if (type.equals("0") && openStatus) {
				if (assessmentConditionType.equals("rewarded_type") && shareConditionType.equals("rewarded_type")) {
					ivRedEnvelopes.setVisibility(View.GONE);
				} else {
					ivRedEnvelopes.setVisibility(View.VISIBLE);
				}
			} else {
				ivRedEnvelopes.setVisibility(View.GONE);
			}
			// Hidden here and shown again only in the claimable evaluation branch below, so an
			// earlier amount does not stay on screen.
			tvCanReceiveMoneyTips.setVisibility(View.GONE);
			if (canReceiveRedEnvelopn && type.equals("0")) {
				ivRedEnvelopes.setBackgroundResource(R.drawable.ic_recceive_red_envelope);
				AnimUtils.startAnima = true;
				AnimUtils.startRotateAnimation(ivRedEnvelopes);
			} else {
				AnimUtils.startAnima = false;
				ivRedEnvelopes.clearAnimation();
				ivRedEnvelopes.setBackgroundResource(R.drawable.ic_can_not_receive_float_envelop);
			}
			// An already-claimed reward swaps in the opened-envelope image, which is 125dp tall
			// and placed 15.4dp from the top instead of the default size and position.
			if (assessmentConditionType.equals("rewarded_type")) {
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivRedEnvelopReceiveState
						.getLayoutParams();
				ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_already_receive_red_envelop);
				layoutParams2.height = alreadyReceiveRedEnvelopHeight;
				layoutParams2.topMargin = alreadyReceiveRedEnvelopTopMargin;
				ivRedEnvelopReceiveState.setLayoutParams(layoutParams2);
			} else if (assessmentConditionType.equals("reward_type")
					|| assessmentConditionType.equals("wechat_info_type")) {
				// Whole yuan from the raw amount, for example 1999 / 100 = 19, so the tip reads
				// 可领取19元.
				int canReceiveRedCount = currentAssessmentReward / 100;
				ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_receive_red_envelop);
				tvCanReceiveMoneyTips.setVisibility(View.VISIBLE);
				tvCanReceiveMoneyTips.setText("可领取" + canReceiveRedCount + "元");
			} else {
				ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_not_receive_red_envelop);
			}
			if (shareConditionType.equals("rewarded_type")) {
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivShareRedEnvelopReceiveState
						.getLayoutParams();
				ivShareRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_already_receive_red_envelop);
				layoutParams2.height = alreadyReceiveRedEnvelopHeight;
				layoutParams2.topMargin = alreadyReceiveRedEnvelopTopMargin;
				ivShareRedEnvelopReceiveState.setLayoutParams(layoutParams2);
			} else if (shareConditionType.equals("reward_type") || shareConditionType.equals("wechat_info_type")) {
				ivShareRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_receive_red_envelop);
			} else {
				ivShareRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_not_receive_red_envelop);
			}
		}
	}

	@Override
	public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
		super.responseOrganizationProductRewardIsOpen(contentBean);
		// openStatus changes only when a response body arrives, so a null response keeps the
		// previous value. Reward info is requested only when the status is 1.
		if (contentBean != null) {
			OrganizationProductRewardIsOpenResponseBean bean = (OrganizationProductRewardIsOpenResponseBean) contentBean;
			if (bean.getOpenStatus() == 1) {
				openStatus = true;
				httpClient.organizationProductRewardInfo();
			} else {
				openStatus = false;
			}
		}
	}

	/**
	 * 点击修改评价后的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_MODIFY_DODE:
			if (data != null) {
				OrganizationProductCommentResponseBean serializableExtra = (OrganizationProductCommentResponseBean) data
						.getSerializableExtra("modifyEvaluationPruduct");
			int	modifyPosition = data
							.getIntExtra("modifyPosition", -1);
				// -1 is the default for a missing position, and without an adapter there is no
				// list to update. The adapter's view map is cleared before notifying, which is the
				// same step the list response uses before redrawing.
				if (modifyPosition != -1 && adapter != null) {
					currentEvaluationProductList.set(modifyPosition, serializableExtra);
					adapter.getMapView().clear();
					adapter.notifyDataSetChanged();
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void responseOrganizationProductMyOrOtherAssessmentList(ContentBeanList contentBeanList) {

		super.responseOrganizationProductMyOrOtherAssessmentList(contentBeanList);
		// Three outcomes are handled: a page with items, an empty page, and a null response or
		// list, which is treated as a failed request.
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null) {
			if (contentBeanList.getContentBeanList().size() > 0) {
				evaluationProductContentLv.setVisibility(View.VISIBLE);
				rlNoEvaluationProductLayout.setVisibility(View.GONE);
				evaluationProductList.clear();
				// Recomputed for each page: it is true if any item on this page has review status
				// 1.
				isReviewState = false;
				for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
					OrganizationProductCommentResponseBean contentBean = (OrganizationProductCommentResponseBean) contentBeanList.getContentBeanList().get(i);
					evaluationProductList.add(contentBean);
					if (contentBean.getReviewStatus() == 1) {
						isReviewState = true;
					}
				}
				// Shows the share hint at most until the stored flag is set, and the flag is
				// written before the dialog opens. It also requires both condition types already
				// loaded, at least one not "rewarded_type", the own list, an open campaign and a
				// status-1 item on this page.
				isShowReceiveRedDialog = SharedUtil.getString(MineOrOtherEvaluationList440Activity.this, "isShowReceiveRedDialog", "");
				if(TextUtils.isEmpty(isShowReceiveRedDialog)) {
					if (isReviewState && openStatus && type.equals("0") && !TextUtils.isEmpty(assessmentConditionType) && !TextUtils.isEmpty(shareConditionType)) {
						if(!(assessmentConditionType.equals("rewarded_type") && shareConditionType.equals("rewarded_type"))) {
							SharedUtil.putString(MineOrOtherEvaluationList440Activity.this, "isShowReceiveRedDialog", "isShowReceiveRedDialog");
							new AlertDialogNoTitle(this).seContent("点击评价下方按钮分享到朋友圈，即可领取分享红包哦。").setCancelText("太好了").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
								@Override
								public void click() {
								}
							});
						}
					}
				}
				// "more" appends the page. "refresh" and the initial "wait" both replace the whole
				// list with it.
				if (evaluationProductLoadingState.equals("refresh")) {
					currentEvaluationProductList.clear();
					currentEvaluationProductList.addAll(evaluationProductList);
				} else if (evaluationProductLoadingState.equals("more")) {
					currentEvaluationProductList.addAll(evaluationProductList);
				} else {
					currentEvaluationProductList.clear();
					currentEvaluationProductList.addAll(evaluationProductList);
				}

				// The adapter is created on the first non-empty page. Later responses clear its
				// view map and notify it.
				if (adapter == null) {
					adapter = new MyEvaluationProduct440Adapter(this, currentEvaluationProductList, handler, type);
					evaluationProductContentLv.setAdapter(adapter);
				} else {
					adapter.getMapView().clear();
					adapter.notifyDataSetChanged();
				}
				evaluationProductContentLv.onRefreshComplete();
				// Example: with a total of 3 pages, pages 1 and 2 leave "wait" so a pull-up can
				// load more, and page 3 sets "noMore".
				if (page < contentBeanList.getTotalPage()) {
					evaluationProductLoadingState = "wait";
				} else {
					evaluationProductLoadingState = "noMore";
				}
				loadingDialog.dismiss();
			} else {
				// An empty page swaps in the empty-state layout and stops paging with "noMore".
				evaluationProductContentLv.setVisibility(View.GONE);
				rlNoEvaluationProductLayout.setVisibility(View.VISIBLE);
				evaluationProductContentLv.onRefreshComplete();
				evaluationProductLoadingState = "noMore";
				loadingDialog.dismiss();
			}
		} else {
			// After a failed load-more, page is moved back so the next pull-up asks for the same
			// page again. The state returns to "wait" in every failure case.
			if (evaluationProductLoadingState.equals("more")) {
				page--;
			}
			evaluationProductLoadingState = "wait";
			evaluationProductContentLv.onRefreshComplete();
			loadingDialog.dismiss();
		}
	}


	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// Each of these three codes with state 0 refetches reward info, so the envelope images and
		// floating button follow the change. The first two also show a toast.
		if(responseCode == 289 && meta.getState() == 0) {
			ToastUtil.show(MineOrOtherEvaluationList440Activity.this, "红包已发出，请前往微信查收");
			httpClient.organizationProductRewardInfo();
		} else if (responseCode == 147 && meta.getState() == 0) {
			ToastUtil.show(MineOrOtherEvaluationList440Activity.this, "绑定成功");
			httpClient.organizationProductRewardInfo();
		} else if(responseCode == 290 && meta.getState() == 0) {
			System.out.println("TEST FENXIANG ");
			httpClient.organizationProductRewardInfo();
		}
	}

	@Override
	protected void responsegetHasBindWx(Meta meta) {
		super.responsegetHasBindWx(meta);
		String content;
		// State 202 shows the message text from the response. Any other state shows a fixed
		// bind-failure text.
		if (meta.getState() == 202) {
			content = meta.getMessage();
		} else {
			content = "绑定失败，请联系易选型小秘书 400-000-0000";
		}
		new AlertDialogNoTitle(this).seContent(content).setCancelText("知道了").show()
				.cencalBtnOnclickListener();
	}

	/**
	 * Maps the three not-yet-claimable evaluation states to explanatory text, and any other value
	 * leaves content null. The button closes the reward panel and opens the product list so the
	 * user can write an evaluation.
	 */
	public void showCanNotReceiveRedEnvelopDialog(String checkState) {
		String content = null;
		if (checkState.equals("unfinished_type")) {
			content = "您尚未发布产品评价，请发布后领取红包。";
		} else if (checkState.equals("auditing_type")) {
			content = "您发布的评价正在审核中，请耐心等待，关注我们发给您的信息。";
		} else if (checkState.equals("audit_failed_type")) {
			content = "很抱歉，您发布的评价未通过审核。您可以在“我的评价”里修改后重新发布，或发布其他产品评价来领取红包。有任何疑问请拨打客服电话：13000000000。";
		}
		new AlertDialogNoTitle(this).seContent(content).setCancelText("发布评价").show()
				.dismissDialogListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
					}
				}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
						rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
						Intent it = new Intent(MineOrOtherEvaluationList440Activity.this,
								OrganizationProductListPageActivity.class);
						startActivity(it);
					}
				});
	}

	/**
	 * Used when the share reward is "unfinished_type". Its button only closes the reward panel,
	 * leaving the user on this list to pick an evaluation and share it.
	 */
	public void showShareRedEnvelopDialog() {
		new AlertDialogNoTitle(this).seContent("快去分享一篇自己写的评价到朋友圈，领取红包吧。\n评价审核通过才有效哦。").setCancelText("去分享").show()
				.dismissDialogListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
					}
				}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
						rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
					}
				});
	}
	public void showBindWxDialog() {
		new AlertDialogNoTitle(this).seContent("请您绑定微信号，此微信号将用于接收易选型发来的红包。").setCancelText("去绑定").show()
				.dismissDialogListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
					}
				}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
						rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
						// WeChat must be installed before authorization. Otherwise only a toast is
						// shown and no flags change.
						if (!SocialStageUtil.isWXAppInstalledAndSupported(MineOrOtherEvaluationList440Activity.this)) {
							ToastUtil.show(MineOrOtherEvaluationList440Activity.this, "您尚未安装微信");
						} else {
							// Stored in the static field so that bindWXHandler, or onResume on
							// return, can close it once authorization finishes.
							loadingDialogUtil = new LoadingDialogUtil(MineOrOtherEvaluationList440Activity.this);
							loadingDialogUtil.show();
							// This screen's flag is set and the same flag on four other screens is
							// cleared, so only this screen is marked as having started the bind.
							isBindWX = true;
							LoginPage300Activity.isBindWX = false;
							SafetyActivity.isBindWX = false;
							EvaluationDetail440Activity.isBindWX = false;
							OrganizationProductDetailPageActivity.isBindWX = false;
							SocialStageUtil.getWxOpenId(MineOrOtherEvaluationList440Activity.this);
						}
					}
				});


	}
	public void showChangeBindWxDialog(final int rewardType) {
		String wxName = null;
		// 1 selects the evaluation reward's bound WeChat name. Any other value, which is 2 from
		// the share box, selects the share reward's name.
		if(rewardType == 1) {
			wxName = wechatName;
		} else {
			wxName = shareWechatName;
		}
		new AlertDialogNoTitleDoubleBtnUtil(this).setConfirmBtnText("领红包").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
			
			@Override
			public void click() {
				OrganizationProductRewardGetRequestBean organizationProductRewardGetRequestBean = new OrganizationProductRewardGetRequestBean();
				// The claim request carries the same 1 or 2 passed in, so the claim matches the
				// reward box that was tapped.
				organizationProductRewardGetRequestBean.setRewardType(rewardType);
				httpClient.organizationProductRewardGet(organizationProductRewardGetRequestBean);
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
			}
		}).setCancelText("去更改").seContent("请确定"+wxName+"是您的微信号，此微信号将用于接收易选型发来的红包，如不是，请点击去更改。").show().dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				// Opens SafetyActivity to change the bound account. onResume refetches reward info
				// when the user comes back.
				startActivity(new Intent(MineOrOtherEvaluationList440Activity.this,SafetyActivity.class));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.share_pop_layout:
			AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			break;
		case R.id.wx_share_btn_layout:// 微信好友
			if (!SocialStageUtil.isWXAppInstalledAndSupported(this)) {
				ToastUtil.show(this, "您尚未安装微信");
			} else {
				int picId = R.drawable.social_share_yueju_logo;
				// The description is the first non-null of experience, deployment, pre-sales and
				// after-sales text, cut to 30 characters plus "...". For example, 45 characters
				// give the first 30 and an ellipsis, while text of exactly 30 characters is kept
				// whole.
				String content = "";
				if (currentShareEvaluationProduct.getProdExperience() != null) {
					if (currentShareEvaluationProduct.getProdExperience().length() > 30) {
						content = currentShareEvaluationProduct.getProdExperience().substring(0, 30) + "...";
					} else {
						content = currentShareEvaluationProduct.getProdExperience();
					}
				} else if (currentShareEvaluationProduct.getDeployment() != null) {
					if (currentShareEvaluationProduct.getDeployment().length() > 30) {
						content = currentShareEvaluationProduct.getDeployment().substring(0, 30) + "...";
					} else {
						content = currentShareEvaluationProduct.getDeployment();
					}
				} else if (currentShareEvaluationProduct.getPreSalesService() != null) {
					if (currentShareEvaluationProduct.getPreSalesService().length() > 30) {
						content = currentShareEvaluationProduct.getPreSalesService().substring(0, 30) + "...";
					} else {
						content = currentShareEvaluationProduct.getPreSalesService();
					}
				} else if (currentShareEvaluationProduct.getAfterSalesService() != null) {
					if (currentShareEvaluationProduct.getAfterSalesService().length() > 30) {
						content = currentShareEvaluationProduct.getAfterSalesService().substring(0, 30) + "...";
					} else {
						content = currentShareEvaluationProduct.getAfterSalesService();
					}
				}
				String title = null;
				// The title mentions the cash reward only while openStatus is true.
				if(openStatus) {
					title = "易选型|我评价了" + currentShareEvaluationProduct.getProductName() + "产品" + "，还领取了现金红包";
				} else {
					title = "易选型|我评价了" + currentShareEvaluationProduct.getProductName() + "产品";
				}
				SocialStageUtil.shareWx(this, title, content, picId, currentShareEvaluationProduct.getShareUrl());
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			}
			break;
		case R.id.wx_friends_share_btn_layout:// 微信朋友圈
			if (!SocialStageUtil.isWXAppInstalledAndSupported(this)) {
				ToastUtil.show(this, "您尚未安装微信");
			} else {
				int picId = R.drawable.social_share_yueju_logo;
				String kTitle = null;
				if(openStatus) {
					kTitle = "易选型|我评价了" + currentShareEvaluationProduct.getProductName() + "产品"+"，还领取了现金红包，快来围观！";
				} else {
					kTitle = "易选型|我评价了" + currentShareEvaluationProduct.getProductName() + "产品"+"，快来围观！";
				}
				// Static fields on EvaluationDetail440Activity record that a moments share is
				// under way and which evaluation is being shared.
				EvaluationDetail440Activity.isSharedEvaluationToWxFriends = true;
				EvaluationDetail440Activity.organizationProductCommentResponseBean=currentShareEvaluationProduct;
				SocialStageUtil.shareWxFriends(this, kTitle, "", picId, currentShareEvaluationProduct.getShareUrl());
					AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			}
			break;
		case R.id.yueju_friends_share_btn_layout:// 分享给好友
			Intent intent = new Intent(MineOrOtherEvaluationList440Activity.this, MyFriendsActivity.class);
			// The chosen evaluation is passed as a Serializable extra to the friend picker.
			intent.putExtra("product_evaluation", currentShareEvaluationProduct);
			startActivity(intent);
			AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			break;
			case R.id.iv_receive_red_envelopes:
				// Logs an analytics event with the button's location, then opens the reward panel.
				Map<String,Object> customMap=new HashMap<>();
				customMap.put("RedPacketLocation","评价列表页");
				LorvatecMonitorAgent.getInstance().eventInfo(this, "PageRedPacketButton",customMap);
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_red_envelop_receive_state:
				Map<String,Object> customMap1=new HashMap<>();
				customMap1.put("RedPacketType","评价红包");
				LorvatecMonitorAgent.getInstance().eventInfo(this, "PageRedPacketBox",customMap1);
				// Picks the dialog from the evaluation condition. "rewarded_type" and any unlisted
				// value show nothing.
				if (assessmentConditionType.equals("wechat_info_type")) {
					this.showBindWxDialog();
				} else if (assessmentConditionType.equals("reward_type")) {
					showChangeBindWxDialog(1);
				} else if (assessmentConditionType.equals("unfinished_type")
						|| assessmentConditionType.equals("auditing_type")
						|| assessmentConditionType.equals("audit_failed_type")) {
					showCanNotReceiveRedEnvelopDialog(assessmentConditionType);
				}
				break;
			case R.id.iv_share_red_envelop_receive_state:
				Map<String,Object> customMap2=new HashMap<>();
				customMap2.put("RedPacketType","分享红包");
				LorvatecMonitorAgent.getInstance().eventInfo(this, "PageRedPacketBox",customMap2);
				// The share box has a dialog only for "wechat_info_type", "reward_type" and
				// "unfinished_type"; other values show nothing.
				if (shareConditionType.equals("wechat_info_type")) {
					this.showBindWxDialog();
				} else if(shareConditionType.equals("reward_type")) {
					showChangeBindWxDialog(2);
				} else if(shareConditionType.equals("unfinished_type")){
					showShareRedEnvelopDialog();
				}
				break;
			case R.id.iv_cancle_receive_red_envelop:
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Any key first closes the share sheet, then the reward panel, and only when neither is
		// visible reaches the default handling. The branches that close an overlay return false.
		if(sharePopLayout.getVisibility() == View.VISIBLE) {
			AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
		} else if(rlReceiveRedEnvelopeBgLayout.getVisibility() == View.VISIBLE) {
			rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
