/*
 * Builds one list row per product evaluation in the list it is given. Each row shows the avatar,
 * user name, product logo, name and time, plus a star rating worked out from the score and up to
 * two text sections picked from four optional fields. getView inflates and fills a row only once
 * per position and stores it in mapView, so later calls return that same View and ignore
 * convertView. Rows therefore stay as first built until clearMap empties the cache. Clicks open
 * the product page, the evaluation detail or the edit screen, and the share area posts a message
 * to the Handler passed to the constructor.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.EvaluationDetail440Activity;
import com.fenlenor.yueju.activity.MineOrOtherEvaluationList440Activity;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.PublicEvaluation440Activity;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.ProductStarView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyEvaluationProduct440Adapter extends BaseAdapter {

	/**
	 * Kept by reference, so getCount and getItem always read the caller's current list; positions
	 * index straight into it.
	 */
	private ArrayList<OrganizationProductCommentResponseBean> evaluationProductList;
	private Context context;
	/**
	 * Receives the share-click message built in getView (what = 0, obj = the row's bean).
	 */
	private Handler handle;
	/**
	 * Compared with "0" while a row is built: "0" shows the share/modify bar and any other value
	 * hides it. Because equals is called on it, it must not be null.
	 */
	private String type;
	/**
	 * Avatar options: the default avatar is shown while loading and for an empty URI, a separate
	 * drawable is shown on failure, images are cached in memory and on disc, and they are drawn
	 * through CircleBitmapDisplayer.
	 */
	private DisplayImageOptions circlePicOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_avatar)
	.showImageForEmptyUri(R.drawable.default_avatar)
	.showImageOnFail(R.drawable.default_avatar_has_url)
	.cacheInMemory(true).cacheOnDisc(true)
	.displayer(new CircleBitmapDisplayer(0))
	.build();
	public MyEvaluationProduct440Adapter(Context context,
			ArrayList<OrganizationProductCommentResponseBean> evaluationProductList, Handler h, String type) {
		this.context = context;
		this.evaluationProductList = evaluationProductList;
		this.handle = h;
		this.type = type;
	}

	@Override
	public int getCount() {
		return evaluationProductList.size();
	}


	/**
	 * Built rows keyed by list position. An entry is never overwritten, so a row keeps the data it
	 * was first filled with until clearMap is called.
	 */
	private HashMap<Integer, View> mapView = new HashMap<Integer, View>();
	
	/**
	 * Returns the live map itself, so callers see and change the same cache that getView uses.
	 */
	public HashMap<Integer, View> getMapView() {
		return mapView;
	}

	/**
	 * Empties the row cache so the next getView for each position rebuilds it from the list's
	 * current bean.
	 */
	public void clearMap(){
		this.mapView.clear();
	}
	
	@Override
	public Object getItem(int position) {
		return evaluationProductList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrganizationProductCommentResponseBean organizationProductCommentResponseBean = evaluationProductList
				.get(position);
		// The per-position cache replaces convertView recycling, and all the binding below runs
		// only when no row is cached for this position.
		View view = mapView.get(position);
		if(view == null){
			ViewHold viewHold = null;
			viewHold = new ViewHold();
			view = View.inflate(context, R.layout.item_evaluation_product_440_list, null);
			viewHold.ivEvaluationUserHead = (ImageView) view.findViewById(R.id.iv_evaluation_user_head);
			viewHold.ivProductLogo = (ImageView) view
					.findViewById(R.id.iv_product_logo);
			viewHold.tvEvaluationTime = (TextView) view
					.findViewById(R.id.tv_evaluation_time);
			viewHold.tvEvaluationUserName = (TextView) view
					.findViewById(R.id.tv_evaluation_user_name);
			viewHold.tvProductName = (TextView) view
					.findViewById(R.id.tv_product_name);
			viewHold.tvMostLoveProductReason = (TextView) view
					.findViewById(R.id.tv_most_love_product_reason);
			viewHold.tvProductSolveProblem = (TextView) view
					.findViewById(R.id.tv_product_solve_problem);
			viewHold.rlMoreEvaluationProductLayout = (RelativeLayout) view
					.findViewById(R.id.rl_more_evaluation_product_layout);
			viewHold.rlShareAndModifyEvaluationLayout = (RelativeLayout) view
					.findViewById(R.id.rl_share_and_modify_evaluation_layout);
			viewHold.rlShareEvaluationProductLayout = (RelativeLayout) view
					.findViewById(R.id.rl_share_evaluation_product_layout);
			viewHold.rlModifyEvaluationProductLayout = (RelativeLayout) view
					.findViewById(R.id.rl_modify_evaluation_product_layout);
			viewHold.ivCheckEvaluationFailed = (ImageView) view
					.findViewById(R.id.iv_check_evaluation_failed);
			viewHold.productStarLayout = (LinearLayout) view
					.findViewById(R.id.product_gray_star_layout);
			viewHold.line1 = (ImageView) view
					.findViewById(R.id.line1);
			viewHold.tvMostLoveProductReasonTips = (TextView) view
					.findViewById(R.id.tv_most_love_product_reason_tips);
			viewHold.tvProductSolveProblemTips = (TextView) view
					.findViewById(R.id.tv_product_solve_problem_tips);
			viewHold.rlProductLayout=(RelativeLayout) view
					.findViewById(R.id.rl_product_layout);
			viewHold.expterStatus =  (ImageView) view
			.findViewById(R.id.expter_status);
			view.setTag(viewHold);
			// The bar's visibility depends only on the adapter-wide type, not on the bean.
			if (type.equals("0")) {
				viewHold.rlShareAndModifyEvaluationLayout.setVisibility(View.VISIBLE);
			} else {
				viewHold.rlShareAndModifyEvaluationLayout.setVisibility(View.GONE);
			}
			// Both image URLs are built through AppContent.getImageUrlHeader with the same "test"
			// argument before loading.
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",organizationProductCommentResponseBean.getBasicInfo().getUserHeadUrl()), viewHold.ivEvaluationUserHead , circlePicOptions, null);
			viewHold.rlProductLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final Intent it=new Intent(context,OrganizationProductDetailPageActivity.class);
					it.putExtra("productId", organizationProductCommentResponseBean.getProductId());
					context.startActivity(it);
				}
			});
			
			// Hidden first, then shown with its background for any status other than -1.
			viewHold.expterStatus.setVisibility(View.GONE);
			if(organizationProductCommentResponseBean.getBasicInfo().getUserPrivilegesStatus() != -1){
				viewHold.expterStatus.setVisibility(View.VISIBLE);
				viewHold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
			}
			
			viewHold.productStarLayout.setVisibility(View.GONE);
			// The star layout's children are cast to ProductStarView. The score is divided by 10
			// and rounded, divided by 10 again, then halved onto a 0–5 scale. For example, 870
			// gives 87, then 8.7, then 4.35: four full stars plus a fifth drawn at 0.4. A score of
			// 1000 gives exactly 5, so the i < 5 guard skips the partial star.
			if (organizationProductCommentResponseBean.getScore() > 0) {
				viewHold.productStarLayout.setVisibility(View.VISIBLE);
				float starScore = ((float) Math
						.round(organizationProductCommentResponseBean.getScore() / (float) 10)) / 10;
				starScore = starScore / 2;
				int fullStarCount = (int) starScore;
				int i = 0;
				for (; i < fullStarCount; i++) {
					ProductStarView view1 = (ProductStarView) viewHold.productStarLayout
							.getChildAt(i);
					view1.setDrawPercent(1.0f);
				}
				// Only the first star after the full ones gets a fraction, rounded to one decimal.
				// For example, 4.35 - 4 = 0.35 becomes round(3.5) / 10 = 0.4. setIssys(true) is
				// set before the percentage.
				if (i < 5) {
					ProductStarView view1 = (ProductStarView) viewHold.productStarLayout
							.getChildAt(i);
					view1.setIssys(true);
					view1.setDrawPercent(((float) Math.round((starScore - fullStarCount) * 10)) / 10);
				}
			}
			// All four text views start hidden because the blocks below decide what to show from
			// their visibility.
			viewHold.tvMostLoveProductReasonTips.setVisibility(View.GONE);
			viewHold.tvMostLoveProductReason.setVisibility(View.GONE);
			viewHold.tvProductSolveProblemTips.setVisibility(View.GONE);
			viewHold.tvProductSolveProblem.setVisibility(View.GONE);
			// 体验
			if(organizationProductCommentResponseBean.getProdExperience() != null && !organizationProductCommentResponseBean.getProdExperience().equals("")){
				viewHold.tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
				viewHold.tvMostLoveProductReasonTips.setText("产品体验");
				viewHold.tvMostLoveProductReason.setVisibility(View.VISIBLE);
				viewHold.tvMostLoveProductReason.setText(organizationProductCommentResponseBean.getProdExperience());
			}
			// 部署
			if(organizationProductCommentResponseBean.getDeployment() != null && !organizationProductCommentResponseBean.getDeployment().equals("")){
				// At this point only experience can have filled the upper slot, so the lower slot
				// is still free and needs no check.
				if(viewHold.tvMostLoveProductReasonTips.getVisibility()==View.VISIBLE){
					viewHold.tvProductSolveProblemTips.setVisibility(View.VISIBLE);
					viewHold.tvProductSolveProblem.setVisibility(View.VISIBLE);
					viewHold.tvProductSolveProblemTips.setText("部署实施");
					viewHold.tvProductSolveProblem.setText(organizationProductCommentResponseBean.getDeployment());
				}else{
					viewHold.tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
					viewHold.tvMostLoveProductReasonTips.setText("部署实施");
					viewHold.tvMostLoveProductReason.setVisibility(View.VISIBLE);
					viewHold.tvMostLoveProductReason.setText(organizationProductCommentResponseBean.getDeployment());
				}
			}
			// 售前服务
			if(organizationProductCommentResponseBean.getPreSalesService() != null && !organizationProductCommentResponseBean.getPreSalesService().equals("")){
				if(viewHold.tvMostLoveProductReasonTips.getVisibility()==View.VISIBLE){
					// Here the lower slot may already hold deployment or pre-sales; this check
					// keeps it from being overwritten.
					if(viewHold.tvProductSolveProblemTips.getVisibility()==View.GONE){
						viewHold.tvProductSolveProblemTips.setVisibility(View.VISIBLE);
						viewHold.tvProductSolveProblem.setVisibility(View.VISIBLE);
						viewHold.tvProductSolveProblemTips.setText("售前服务");
						viewHold.tvProductSolveProblem.setText(organizationProductCommentResponseBean.getPreSalesService());
					}
				}else{
					viewHold.tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
					viewHold.tvMostLoveProductReasonTips.setText("售前服务");
					viewHold.tvMostLoveProductReason.setVisibility(View.VISIBLE);
					viewHold.tvMostLoveProductReason.setText(organizationProductCommentResponseBean.getPreSalesService());
				}
			}
			// 售后服务
			if(organizationProductCommentResponseBean.getAfterSalesService() != null && !organizationProductCommentResponseBean.getAfterSalesService().equals("")){
				if(viewHold.tvMostLoveProductReasonTips.getVisibility()==View.VISIBLE){
					if(viewHold.tvProductSolveProblemTips.getVisibility()==View.GONE){
						viewHold.tvProductSolveProblemTips.setVisibility(View.VISIBLE);
						viewHold.tvProductSolveProblem.setVisibility(View.VISIBLE);
						viewHold.tvProductSolveProblemTips.setText("售后服务");
						viewHold.tvProductSolveProblem.setText(organizationProductCommentResponseBean.getAfterSalesService());
					}
				}else{
					viewHold.tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
					viewHold.tvMostLoveProductReasonTips.setText("售后服务");
					viewHold.tvMostLoveProductReason.setVisibility(View.VISIBLE);
					viewHold.tvMostLoveProductReason.setText(organizationProductCommentResponseBean.getAfterSalesService());
				}
			}
			// The divider appears only when both text slots are shown.
			if(viewHold.tvMostLoveProductReasonTips.getVisibility()==View.VISIBLE && viewHold.tvProductSolveProblemTips.getVisibility()==View.VISIBLE){
				viewHold.line1.setVisibility(View.VISIBLE);
			}else{
				viewHold.line1.setVisibility(View.GONE);
			}
			
			// Null options leave the logo to the loader's own default display settings.
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",organizationProductCommentResponseBean.getLogoUrl()), viewHold.ivProductLogo, null, null);
			viewHold.tvEvaluationTime.setText(organizationProductCommentResponseBean
					.getCreateTime());
			viewHold.tvEvaluationUserName
					.setText(organizationProductCommentResponseBean.getBasicInfo().getUserName());
			viewHold.tvProductName.setText(organizationProductCommentResponseBean
					.getProductName());
			
			// A review status of 1 hides the edit entry. Any other status shows it and attaches
			// the listener.
			if (organizationProductCommentResponseBean.getReviewStatus() == 1) {
				viewHold.rlModifyEvaluationProductLayout.setVisibility(View.GONE);
			} else {
				viewHold.rlModifyEvaluationProductLayout.setVisibility(View.VISIBLE);
				viewHold.rlModifyEvaluationProductLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The click casts the adapter's Context to
						// MineOrOtherEvaluationList440Activity, so this adapter must be created
						// with that activity. The bean and the row position go to the edit screen,
						// and the result returns to that activity with request code 0.
						MineOrOtherEvaluationList440Activity mContext = ((MineOrOtherEvaluationList440Activity) context);
						Intent intent = new Intent(mContext, PublicEvaluation440Activity.class);
						intent.putExtra("modifyEvaluationPruduct", organizationProductCommentResponseBean);
						intent.putExtra("modifyPosition", position);
						mContext.startActivityForResult(intent, 0);
					}
				});
			}
			
			// Only review status 2 shows the failed-check icon; every other status hides it.
			if (organizationProductCommentResponseBean.getReviewStatus() == 2) {
				viewHold.ivCheckEvaluationFailed.setVisibility(View.VISIBLE);
			} else {
				viewHold.ivCheckEvaluationFailed.setVisibility(View.GONE);
			}
			
			viewHold.rlMoreEvaluationProductLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,EvaluationDetail440Activity.class);
					// The assessment id is sent as a String by concatenating it with "", together
					// with a fixed "jump" extra.
					intent.putExtra("assessmentId",organizationProductCommentResponseBean.getAssessmentId()+"");
					intent.putExtra("jump","jump");
					context.startActivity(intent);
				}
			});
			viewHold.rlShareEvaluationProductLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The adapter does not act on share itself: the handler's owner receives what
					// 0 and the bean to share.
					Message msg = new Message();
					msg.what = 0;
					msg.obj = organizationProductCommentResponseBean;
					handle.sendMessage(msg);
				}
			});
			
			// Cached only after every view and listener is set, so any later request for this
			// position returns the finished row.
			mapView.put(position, view);
		}
		return view;
	}

	/**
	 * Holds the looked-up child views of one row. It is stored as the row's tag.
	 */
	static class ViewHold {
		public ImageView ivEvaluationUserHead;
		public ImageView ivProductLogo;
		public TextView tvEvaluationTime;
		public TextView tvEvaluationUserName;
		public TextView tvProductName;
		public TextView tvMostLoveProductReason;
		public TextView tvProductSolveProblem;
		public RelativeLayout rlMoreEvaluationProductLayout;
		public RelativeLayout rlShareAndModifyEvaluationLayout;
		public RelativeLayout rlShareEvaluationProductLayout;
		public RelativeLayout rlModifyEvaluationProductLayout;
		public ImageView ivCheckEvaluationFailed;
		public LinearLayout productStarLayout;
		public ImageView line1;
		public TextView tvMostLoveProductReasonTips;
		public TextView tvProductSolveProblemTips;
		public RelativeLayout rlProductLayout;
		public ImageView expterStatus;
	}

}
