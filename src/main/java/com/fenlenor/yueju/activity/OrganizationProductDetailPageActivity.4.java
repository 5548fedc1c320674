package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardIsOpenResponseBean;
import com.fenlenor.yueju.net.beans.SnsUserRelation;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.views.ProductStarView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class OrganizationProductDetailPageActivity extends BaseActivity {

	private LinearLayout productCommentLayout;
	private RelativeLayout productHaveCommentLayout;
	private RelativeLayout productNoCommentLayout;
	/** 评论列表实体 */
	private ArrayList<ContentBean> commentList = new ArrayList<ContentBean>();
	/** 评论列表的页面 */
	private int pageNo = 1;
	/** 评论列表状态 */
	private String productCommentListStatus = "wait";

	private PullToRefreshScrollView organizationCenterScrollView;

	private Handler organizationScrollViewHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			organizationCenterScrollView.onRefreshComplete();
		}
	};
	private Intent curImIntent;
	private String assessmentBeanUserName;
	private int commentTotalCount;

	private boolean openStatus = false;
	private OrganizationProductRewardIsOpenResponseBean organizationProductRewardIsOpenResponseBean;
	private DisplayImageOptions circleImageLoaderOpts;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private int length = 5;

	@Override
	public void responseGet410UserRelation(SnsUserRelation snsUserRelationBean) {
		super.responseGet410UserRelation(snsUserRelationBean);
		if (snsUserRelationBean != null) {
			final String uid = snsUserRelationBean.getTargetUserId() + "";
			// Only a friend relation opens the profile; otherwise a dialog offers to send a friend
			// request instead.
			if (snsUserRelationBean.getIsFriend().equals("1")) {
				Intent it = new Intent(this, OtherUserActivity2.class);
				it.putExtra("uid", uid);
				it.putExtra("userName", assessmentBeanUserName);
				startActivity(it);
			} else {
				System.out.println("responseGet410UserRelation == > " + snsUserRelationBean.getIsFriend());
				new AlertDialogNoTitle(this).seContent("添加成为好友后，即可知道此人的身份")
						.setCancelText("添加好友")
						.show()
						.dismissDialogListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
							}
						}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {

							@Override
							public void click() {
								// 申请加好友
								Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
										BecomeFriendApplyActivity.class);
								intent.putExtra("otherUserId", uid);
								startActivity(intent);
							}
						});
			}
		}
	}

	@Override
	public void responseOrganizationProductAssessmentList(ContentBeanList contentBeanList) {
		super.responseOrganizationProductAssessmentList(contentBeanList);
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			// A refresh drops both the stored list and the inflated rows before the new page is
			// added; any other status appends to what is shown.
			if (productCommentListStatus.equals("refresh")) {
				commentList.clear();
				productCommentLayout.removeAllViews();
			}

			commentList.addAll(contentBeanList.getContentBeanList());

			for (ContentBean contentBean : contentBeanList.getContentBeanList()) {
				// Each entry is cast to the product comment type; an entry of another ContentBean
				// type would throw here.
				final OrganizationProductCommentResponseBean commentResponseBean = (OrganizationProductCommentResponseBean) contentBean;
				RelativeLayout commentLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
						R.layout.organization_product_comment_item, null);
				ImageView commentUserPhotoIv = (ImageView) commentLayout.findViewById(R.id.comment_user_photo);
				TextView commentUserNameTv = (TextView) commentLayout.findViewById(R.id.comment_user_name_tv);
				LinearLayout commentStarLayout = (LinearLayout) commentLayout.findViewById(R.id.comment_gray_star_layout);
				TextView commentDateTv = (TextView) commentLayout.findViewById(R.id.comment_date_tv);

				final ImageView ivCommentSuggestionBg = (ImageView) commentLayout
						.findViewById(R.id.iv_comment_suggestion_bg);

				RelativeLayout commentAspectLayout1 = (RelativeLayout) commentLayout
						.findViewById(R.id.function_comment_layout_1);
				TextView commentAspectTitleTv1 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_1_title_tv);
				TextView commentAspectContentTv1 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_1_content_tv);

				RelativeLayout commentAspectLayout2 = (RelativeLayout) commentLayout
						.findViewById(R.id.function_comment_layout_2);
				TextView commentAspectTitleTv2 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_2_title_tv);
				TextView commentAspectContentTv2 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_2_content_tv);

				RelativeLayout commentAspectLayout3 = (RelativeLayout) commentLayout
						.findViewById(R.id.function_comment_layout_3);
				TextView commentAspectTitleTv3 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_3_title_tv);
				TextView commentAspectContentTv3 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_3_content_tv);

				RelativeLayout commentAspectLayout4 = (RelativeLayout) commentLayout
						.findViewById(R.id.function_comment_layout_4);
				TextView commentAspectTitleTv4 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_4_title_tv);
				TextView commentAspectContentTv4 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_4_content_tv);

				RelativeLayout rlAdvisoryLayout = (RelativeLayout) commentLayout.findViewById(R.id.rl_advisory_layout);
				//屏蔽自己
				if (AppContent.USER_DETIALS_INFO != null &&
						AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(commentResponseBean.getBasicInfo().getUserId()+"")) {
					rlAdvisoryLayout.setVisibility(View.GONE);
				}
				rlAdvisoryLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this,
								"CommentListPageConsultHimButton", null);
						// 发起聊天
						curImIntent = new Intent(OrganizationProductDetailPageActivity.this, IMChat400Activity.class);
						curImIntent.putExtra("userName", commentResponseBean.getBasicInfo().getUserName());
						curImIntent.putExtra("userId", commentResponseBean.getBasicInfo().getUserId() + "");
						curImIntent.putExtra("headUrl", commentResponseBean.getBasicInfo().getUserHeadUrl());
						curImIntent.putExtra("isAnonymity", commentResponseBean.getIsAnonymity());
						httpClient.imSendCheck("1", commentResponseBean.getBasicInfo().getUserId() + "");
					}
				});

				commentAspectContentTv1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
								EvaluationDetail440Activity.class);
						intent.putExtra("assessmentId", commentResponseBean.getAssessmentId() + "");
						intent.putExtra("fromPage", "fromPage");
						startActivity(intent);
					}
				});
				commentAspectContentTv2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
								EvaluationDetail440Activity.class);
						intent.putExtra("assessmentId", commentResponseBean.getAssessmentId() + "");
						intent.putExtra("fromPage", "fromPage");
						startActivity(intent);
					}
				});
				commentAspectContentTv3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
								EvaluationDetail440Activity.class);
						intent.putExtra("assessmentId", commentResponseBean.getAssessmentId() + "");
						intent.putExtra("fromPage", "fromPage");
						startActivity(intent);
					}
				});
				commentAspectContentTv4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
								EvaluationDetail440Activity.class);
						intent.putExtra("assessmentId", commentResponseBean.getAssessmentId() + "");
						intent.putExtra("fromPage", "fromPage");
						startActivity(intent);
					}
				});

				TextView tvCommentSuggestionTip = (TextView) commentLayout.findViewById(R.id.comment_suggestion_tip_tv);

				if (commentResponseBean.getIsTop() == 1) {
					ivCommentSuggestionBg.setVisibility(View.VISIBLE);
				}

				TextView exploreTv = (TextView) commentLayout.findViewById(R.id.product_comment_explore_tv);
				exploreTv.setTag(commentLayout);
				ImageView userRoleIv = (ImageView) commentLayout.findViewById(R.id.expert_icon_iv);

				if (commentResponseBean.getBasicInfo().getUserPrivilegesStatus() != -1) {
					userRoleIv.setVisibility(View.VISIBLE);
					userRoleIv.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
				} else {
					userRoleIv.setVisibility(View.GONE);
				}

				AppContent.IMAGE_LOADER.displayImage(
						AppContent.getImageUrlHeader("test", commentResponseBean.getBasicInfo().getUserHeadUrl()),
						commentUserPhotoIv, circleImageLoaderOpts, animateFirstListener);

				commentUserPhotoIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String uid = commentResponseBean.getBasicInfo().getUserId() + "";

						// For an anonymous comment the profile cannot be opened directly: the
						// author's own comment opens the profile page with no extras, and any
						// other one asks for the friend relation first.
						if (commentResponseBean.getIsAnonymity() == 1) {
							// 匿名用户不能查看用户个人中心
							if (AppContent.USER_DETIALS_INFO != null
									&& uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
								Intent it = new Intent(OrganizationProductDetailPageActivity.this,
										OtherUserActivity2.class);
								startActivity(it);

							} else {
								// The name is kept in a field because the relation response
								// arrives in a separate callback that needs it.
								assessmentBeanUserName = commentResponseBean.getBasicInfo().getUserName();

								httpClient.getUserRelation(uid);
							}
						} else {
							Intent it = new Intent(OrganizationProductDetailPageActivity.this, OtherUserActivity2.class);
							it.putExtra("uid", commentResponseBean.getBasicInfo().getUserId() + "");
							it.putExtra("userName", commentResponseBean.getBasicInfo().getUserName());
							startActivity(it);
						}

					}
				});

				String userNameTvStr = commentResponseBean.getBasicInfo().getUserName();
				// Names longer than three characters are cut to the first three plus an ellipsis;
				// null is passed through to the view unchanged.
				if (userNameTvStr != null && userNameTvStr.length() > 3) {
					userNameTvStr = userNameTvStr.substring(0, 3) + "...";
				}

				commentUserNameTv.setText(userNameTvStr);
				// Score is divided by 10, rounded, then divided by 10 again, giving a one-decimal
				// value; e.g. score 87 -> round(8.7)=9 -> 0.9, score 870 -> 87 -> 8.7.
				float fScore2 = (float) (Math.round(commentResponseBean.getScore() / 10f)) / (float) 10;

				// A score of zero or below leaves every star at its layout default and skips the
				// star drawing entirely.
				if (commentResponseBean.getScore() > 0) {
					// Halving maps the value onto five stars; e.g. 8.7 gives 4.35, so four full
					// stars and a fifth drawn at 0.4 of its width.
					float fScore = fScore2 / 2f;
					int iScore = (int) (fScore2 / 2f);

					int i = 0;
					for (; i < iScore; i++) {
						ProductStarView starView = (ProductStarView) commentStarLayout.getChildAt(i);
						starView.setDrawPercent(1);
					}

					// Guards the partial star: once all five stars are full there is no sixth
					// child to draw into.
					if (i < 5) {
						ProductStarView starView = (ProductStarView) commentStarLayout.getChildAt(i);
						// The partial fraction is rounded to one decimal, so 4.35 - 4 = 0.35 draws
						// at 0.4 (Math.round rounds half up).
						starView.setDrawPercent((float) Math.round((fScore - iScore) * 10f) / 10f);
					}
				}

				commentDateTv.setText(commentResponseBean.getCreateTime());

				LinkedHashMap<String, String> showStrMap = new LinkedHashMap<String, String>();

				if (commentResponseBean.getProdExperience() != null) {
					showStrMap.put("产品体验", commentResponseBean.getProdExperience());
				}
				if (commentResponseBean.getDeployment() != null) {
					showStrMap.put("部署实施", commentResponseBean.getDeployment());
				}
				if (commentResponseBean.getPreSalesService() != null) {
					showStrMap.put("售前服务", commentResponseBean.getPreSalesService());
				}
				if (commentResponseBean.getAfterSalesService() != null) {
					showStrMap.put("售后服务", commentResponseBean.getAfterSalesService());
				}

				commentAspectLayout1.setVisibility(View.GONE);
				commentAspectLayout2.setVisibility(View.GONE);
				commentAspectLayout3.setVisibility(View.GONE);
				commentAspectLayout4.setVisibility(View.GONE);

				// The tag records whether a slot received content; the expand click reads it so
				// that only filled slots three and four become visible.
				commentAspectLayout1.setTag(false);
				commentAspectLayout2.setTag(false);
				commentAspectLayout3.setTag(false);
				commentAspectLayout4.setTag(false);

				Set<String> keys = showStrMap.keySet();

				// Two or fewer filled aspects all fit in the always-visible slots, so the expand
				// control is hidden.
				if (keys.size() <= 2) {
					exploreTv.setVisibility(View.GONE);
				} else {
					exploreTv.setVisibility(View.VISIBLE);

					exploreTv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The row is taken from the tag set on the explore view rather than
							// the loop variables, so each click acts on its own row.
							RelativeLayout commentLayout = (RelativeLayout) v.getTag();

							RelativeLayout commentAspectLayout3 = (RelativeLayout) commentLayout
									.findViewById(R.id.function_comment_layout_3);
							if ((Boolean) commentAspectLayout3.getTag()) {
								commentAspectLayout3.setVisibility(View.VISIBLE);
							}
							RelativeLayout commentAspectLayout4 = (RelativeLayout) commentLayout
									.findViewById(R.id.function_comment_layout_4);
							if ((Boolean) commentAspectLayout4.getTag()) {
								commentAspectLayout4.setVisibility(View.VISIBLE);
							}

							// The expand control hides itself after one use; the row cannot be
							// collapsed again.
							v.setVisibility(View.GONE);
						}
					});
				}

				String valStr;

				int c = 0;

				// 前两项直接显示，后两项在点击展开后显示
				for (String key : keys) {
					valStr = showStrMap.get(key);

					switch (c) {
						case 0:
							commentAspectLayout1.setTag(true);
							commentAspectLayout1.setVisibility(View.VISIBLE);
							commentAspectTitleTv1.setText(key);
							commentAspectContentTv1.setText(valStr);
							break;
						case 1:
							commentAspectLayout2.setTag(true);
							commentAspectLayout2.setVisibility(View.VISIBLE);
							commentAspectTitleTv2.setText(key);
							commentAspectContentTv2.setText(valStr);
							break;
						// Slots three and four get their text and tag here but stay hidden until
						// the expand control is clicked.
						case 2:
							commentAspectLayout3.setTag(true);
							commentAspectTitleTv3.setText(key);
							commentAspectContentTv3.setText(valStr);
							break;
						case 3:
							commentAspectLayout4.setTag(true);
							commentAspectTitleTv4.setText(key);
							commentAspectContentTv4.setText(valStr);
							break;
					}

					c++;
				}

				productCommentLayout.addView(commentLayout);
			}

			commentTotalCount = contentBeanList.getTotal();
			int totalPage = contentBeanList.getTotalPage();
			// Ten or fewer comments in total turns off pull-up loading; more than ten allows both
			// pull directions.
			if (commentTotalCount <= 10) {
				organizationCenterScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			} else {
				organizationCenterScrollView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			System.out.println("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF commentTotalCount: " + commentTotalCount);
			System.out.println("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF commentList.size(): " + commentList.size());
			// The status goes back to "wait" while pages remain, otherwise "noMore"; pageNo is
			// compared as it stands and is not advanced here.
			if (totalPage > pageNo) {
				productCommentListStatus = "wait";
			} else {
				productCommentListStatus = "noMore";
			}

			// Finishing the refresh goes through the handler so that onRefreshComplete runs as a
			// posted message, not inside this callback.
			organizationScrollViewHandler.sendEmptyMessage(0);
		} else {
			productCommentListStatus = "wait";
			organizationScrollViewHandler.sendEmptyMessage(0);
		}

		// The empty-state view depends on the whole stored list, not on this page, so an empty
		// later page keeps earlier comments visible.
		if (commentList.size() > 0) {
			productHaveCommentLayout.setVisibility(View.VISIBLE);
			productNoCommentLayout.setVisibility(View.GONE);
		} else {
			productHaveCommentLayout.setVisibility(View.GONE);
			productNoCommentLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
		super.responseOrganizationProductRewardIsOpen(contentBean);
		if (contentBean != null) {
			organizationProductRewardIsOpenResponseBean = (OrganizationProductRewardIsOpenResponseBean) contentBean;
			// Only an open status of exactly 1 counts as open; any other value clears the flag.
			if (organizationProductRewardIsOpenResponseBean.getOpenStatus() == 1) {
				openStatus = true;
			} else {
				openStatus = false;
			}
			// The reward info request goes out only after a non-null open-status response, and
			// openStatus is set before it.
			httpClient.organizationProductRewardInfo();
		}
	}
}
