package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.OrganizationProductContentBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationRelatedProductResponseBean;
import com.fenlenor.yueju.net.beans.request.CancelCollectProductRequestBean;
import com.fenlenor.yueju.net.beans.request.CollectProductRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.ProductStarView;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情页面(机构的产品详情页面)
 */
public class OrganizationProductDetailPageActivity extends BaseActivity {

	/** Title */
	private TextView pageNameTv;
	
	/** 关注产品 */
	private ImageView attentionProductIv;
	
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions imageLoaderOpts;
	
	private ArrayList<ContentBean> allItemsList;
	
	/** product Logo */
	private ImageView productLogoIv;
	
	/** product Title */
	private TextView productTitleTv;
	
	/** product 分类 */
	private TextView productClassifyTv;
	
	/** product 评价星星 */
	private LinearLayout productStarLayout;
	
	/** product 评价数 */
	private TextView productCommentCountTv;
	private TextView productCommentCountTipTv;
	
	/** 产品介绍Layout */
	private LinearLayout productIntroLayout;
	
	/** 没有产品介绍Layout */
	private RelativeLayout productNoIntroLayout;
	
	/** 产品介绍左右padding */
	private int productIntroMargin;
	
	/** 产品详情请求返回bean */
	private OrganizationProductDetailResponseBean productDetailResponseBean;

	/** 可见部分的Layout */
	private RelativeLayout rlVisibleContentLayout;
	/** 可见部分的Layout高度 */
	private int rlVisibleContentLayoutHeight;

	/** 产品详情上部布局高度 */
	private int contentTopLayoutHeight;
	
	/** 机构产品详情: 机构相关产品请求返回 */
	private ContentBeanList organizationRelatedProductList;

	/** 和参数无关的上部分产品详情 */
	private RelativeLayout productDetailTopLayout;

	/** 有直播的背景 */
	private ImageView ivHasLiveBg;
	private ImageView ivHasLiveBg2;
	/** LoadingDialog工具 */
	private LoadingDialogUtil loadingUtil;
	private RelativeLayout rlProductUnderLayout;
	private int topMargin;

	/** 评论列表分页参数 */
	private int pageNo = 1;
	private int pageSize = 10;
	private int commentType = 0;
	
	@Override
	public void responseOrganizationProductDetail(ContentBean result) {
		super.responseOrganizationProductDetail(result);
		if (result != null) {
			// Hide the under layout once detail data has arrived.
			rlProductUnderLayout.setVisibility(View.GONE);
			productDetailResponseBean = (OrganizationProductDetailResponseBean) result;
			pageNameTv.setText(productDetailResponseBean.getProductName());
			if (productDetailResponseBean.getCollection() == 1) {
				attentionProductIv.setBackgroundResource(R.drawable.attention_product_bg_2);
				attentionProductIv.setTag(true);
			} else {
				attentionProductIv.setBackgroundResource(R.drawable.attention_product_bg_1);
				attentionProductIv.setTag(false);
			}
			attentionProductIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag holds the collected state set from the detail response. The request
					// is sent and the icon and toast change at once, without waiting for the
					// server's reply.
					Boolean isSelected = (Boolean) v.getTag();
					if (isSelected) {
						//取消收藏
						CancelCollectProductRequestBean cancelCollectProductRequestBean = new CancelCollectProductRequestBean();
						List<Long> productIds = new ArrayList<Long>();
						productIds.add(productDetailResponseBean.getProductId());
						cancelCollectProductRequestBean.setProductIds(productIds);
						httpClient.cancelCollectProduct(cancelCollectProductRequestBean);
						attentionProductIv.setBackgroundResource(R.drawable.attention_product_bg_1);
						ToastUtil.show(OrganizationProductDetailPageActivity.this, "取消关注成功");
					} else {
						//统计： 产品详情页：关注按钮
						LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this,
								"ProductDetailsPageAttentionButton", null);
						//执行收藏
						CollectProductRequestBean collectProductRequestBean = new CollectProductRequestBean();
						collectProductRequestBean.setProductId(productDetailResponseBean.getProductId());
						httpClient.collectProduct(collectProductRequestBean);
						attentionProductIv.setBackgroundResource(R.drawable.attention_product_bg_2);
						ToastUtil.show(OrganizationProductDetailPageActivity.this, "关注成功");
					}
					// Flip the tag only after acting on the old value, so the next click takes the
					// opposite branch.
					v.setTag(!isSelected);
				}
			});
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productDetailResponseBean.getLogoUrl()), productLogoIv, imageLoaderOpts, animateFirstListener);
			productTitleTv.setText(productDetailResponseBean.getProductName());
			productClassifyTv.setText(productDetailResponseBean.getProdFieldsName());
			productClassifyTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrganizationProductDetailPageActivity.this, OrganizationProductListPageActivity.class);
					// The field id is sent as a string extra, not a number.
					intent.putExtra("productFieldId", productDetailResponseBean.getProdFieldsId() + "");
					intent.putExtra("productFieldName", productDetailResponseBean.getProdFieldsName());
					startActivity(intent);
				}
			});
			
			//处理评分
			float scores = Math.round(productDetailResponseBean.getTotalScore() / 10.0f) / 10.0f;
			ProductStarView productStarView;
			// A zero score skips all star drawing, so the stars keep whatever state the layout
			// gives them.
			if (productDetailResponseBean.getTotalScore() > 0) {
				// Ten points map to five stars. A score of 8.6 gives 4.3 stars: four full stars
				// and a fifth drawn at 0.3.
				float percent = (float) scores / 2.0f;
				int locePercent = (int) percent;

				int i = 0;
				for (i = 0; i < locePercent; i++) {
					productStarView = (ProductStarView)productStarLayout.getChildAt(i);
					productStarView.setDrawPercent(1.0f);
				}
				
				// A perfect 10 gives exactly 5 full stars. Then i reaches 5, and this guard stops
				// a sixth child from being read.
				if(i < 5){
					productStarView = (ProductStarView)productStarLayout.getChildAt(i);
					productStarView.setIssys(true);
					System.out.println("ProductStarView : "+  Math.round((percent - locePercent) * 10.0f) / 10.0f);
					// The fraction is rounded to one decimal place, so the partial star fills in
					// steps of a tenth.
					productStarView.setDrawPercent(Math.round((percent - locePercent) * 10.0f) / 10.0f);  
				}
			}
			productCommentCountTv.setText(String.valueOf(scores) + "分");
			
			int commentCount = productDetailResponseBean.getCommentCount();
			if(commentCount > 9999){
				// The count shown is capped at 9999 to keep the label short. Larger counts still
				// display as 9999.
				commentCount = 9999;
			}
			productCommentCountTipTv.setText("全部评价(" + (commentCount) + ")");

			// The intro section is shown if any one of intros, funcs, a broadcast, or related
			// products is present. Otherwise the empty-state layout is shown.
			if ((productDetailResponseBean.getIntros() != null && productDetailResponseBean.getIntros().size() > 0) || 
					(productDetailResponseBean.getFuncs() != null && productDetailResponseBean.getFuncs().size() > 0) || 
					productDetailResponseBean.getBroadcastBean() != null ||
					((organizationRelatedProductList != null && 
					organizationRelatedProductList.getContentBeanList() != null && organizationRelatedProductList.getContentBeanList().size() > 0))) {
				productIntroLayout.setVisibility(View.VISIBLE);
				productNoIntroLayout.setVisibility(View.GONE);
				//添加产品介绍
				productIntroLayout.removeAllViews();
				//添加Layout 占位
				RelativeLayout introAndFunctionItemLayoutT = (RelativeLayout) LayoutInflater.from(OrganizationProductDetailPageActivity.this).inflate(R.layout.inflater_organization_intro_function_item, null);
				TextView contentTvT = (TextView) introAndFunctionItemLayoutT.findViewById(R.id.content_tv);
				contentTvT.setVisibility(View.VISIBLE);
				contentTvT.setText("");
				RelativeLayout.LayoutParams paramsT = (RelativeLayout.LayoutParams)contentTvT.getLayoutParams();
				paramsT.topMargin = 0;
				paramsT.leftMargin = 0;
				paramsT.rightMargin = 0;
				paramsT.height = 0;
				contentTvT.setLayoutParams(paramsT);
				productIntroLayout.addView(introAndFunctionItemLayoutT);
				
				// Intros come first, then funcs. This order sets both the display order and the
				// image order in the picture viewer.
				allItemsList = new ArrayList<ContentBean>();
				if (productDetailResponseBean.getIntros() != null) {
					allItemsList.addAll(productDetailResponseBean.getIntros());	
				}
				if (productDetailResponseBean.getFuncs() != null) {
					allItemsList.addAll(productDetailResponseBean.getFuncs());	
				}

				// i counts positions in allItemsList, not children of productIntroLayout, which
				// already holds the placeholder at index 0.
				int i = -1;
				for (ContentBean contentBean : allItemsList) {
					i++;
					final ContentBean introAndFunctionBean = contentBean;
					RelativeLayout introAndFunctionItemLayout = null;
					if (introAndFunctionBean instanceof OrganizationProductContentBean) {
						final OrganizationProductContentBean intros = (OrganizationProductContentBean)introAndFunctionBean;
						introAndFunctionItemLayout = (RelativeLayout)LayoutInflater.from(OrganizationProductDetailPageActivity.this).inflate(R.layout.inflater_organization_intro_function_item, null);
						if (intros.getContentType().equals("title_type")) {
							TextView titleTv = (TextView) introAndFunctionItemLayout.findViewById(R.id.title_tv);
							titleTv.setVisibility(View.VISIBLE);
							titleTv.setText(intros.getContent());
							
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleTv.getLayoutParams();
							// Only the first item in the combined list gets the 28.8dp top gap.
							// Later items keep the margin from the layout file.
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							titleTv.setLayoutParams(params);
							
						} else if (intros.getContentType().equals("word_type")) {
							TextView contentTv = (TextView) introAndFunctionItemLayout.findViewById(R.id.content_tv);
							contentTv.setVisibility(View.VISIBLE);
							contentTv.setText(intros.getContent());
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentTv.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							contentTv.setLayoutParams(params);
						} else if (intros.getContentType().equals("img_type")) {
							final ImageView contentIv = (ImageView) introAndFunctionItemLayout.findViewById(R.id.content_iv);
							RelativeLayout contentIvLayout = (RelativeLayout) introAndFunctionItemLayout.findViewById(R.id.content_iv_layout);
							contentIvLayout.setVisibility(View.VISIBLE);
							
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentIvLayout.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							contentIvLayout.setLayoutParams(params);
							
							RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)contentIv.getLayoutParams();
							// Images fill the screen width minus a 31.6dp inset and keep their
							// aspect ratio. On a 1080px screen with a 95px inset the width is 985,
							// so a 600x400 picture is shown 656px high.
							int newWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 31.6f);
							int newHeight = (int)((float)newWidth/intros.getPicWidth() * intros.getPicHeight());
							params1.width = newWidth;
							params1.height = newHeight;
							contentIv.setLayoutParams(params1);
							// Loading is posted to the view's queue so it runs after the new size
							// has been applied.
							contentIv.post(new Runnable() {
	                            @Override
	                            public void run() {
	                            	System.out.println("newHeight--  " + intros.getPicWidth() + "   " + intros.getPicHeight());

	        						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", intros.getContent()), contentIv, imageLoaderOpts, animateFirstListener);
	                        		
	                            }
	                        });
						}
					} else if (introAndFunctionBean instanceof OrganizationProductContentBean) {
						final OrganizationProductContentBean funcs = (OrganizationProductContentBean)introAndFunctionBean;
						introAndFunctionItemLayout = (RelativeLayout)LayoutInflater.from(OrganizationProductDetailPageActivity.this).inflate(R.layout.inflater_organization_intro_function_item, null);
						if (funcs.getContentType().equals("title_type")) {
							TextView titleTv = (TextView) introAndFunctionItemLayout.findViewById(R.id.title_tv);
							titleTv.setVisibility(View.VISIBLE);
							titleTv.setText(funcs.getContent());
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleTv.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							titleTv.setLayoutParams(params);
						} else if (funcs.getContentType().equals("word_type")) {
							TextView contentTv = (TextView) introAndFunctionItemLayout.findViewById(R.id.content_tv);
							contentTv.setVisibility(View.VISIBLE);
							contentTv.setText(funcs.getContent());
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentTv.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							contentTv.setLayoutParams(params);
						} else if (funcs.getContentType().equals("img_type")) {
							final ImageView contentIv = (ImageView) introAndFunctionItemLayout.findViewById(R.id.content_iv);
							RelativeLayout contentIvLayout = (RelativeLayout) introAndFunctionItemLayout.findViewById(R.id.content_iv_layout);
							contentIvLayout.setVisibility(View.VISIBLE);
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentIvLayout.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							contentIvLayout.setLayoutParams(params);
							RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)contentIv.getLayoutParams();
							int newWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 31.6f);
							int newHeight = (int)((float)newWidth/funcs.getPicWidth() * funcs.getPicHeight());
							params1.width = newWidth;
							params1.height = newHeight;
							contentIv.setLayoutParams(params1);
							
							System.out.println("newHeight::  " + funcs.getPicWidth() + "   " + funcs.getPicHeight());
							
							contentIv.post(new Runnable() {
	                            @Override
	                            public void run() {
	        						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", funcs.getContent()), contentIv, imageLoaderOpts, animateFirstListener);
	                            }
	                        });
						}
					}

					if (introAndFunctionItemLayout != null) {
						productIntroLayout.addView(introAndFunctionItemLayout);
						if (introAndFunctionBean instanceof OrganizationProductContentBean) {
							final OrganizationProductContentBean funcs = (OrganizationProductContentBean)introAndFunctionBean;
							if(funcs.getContentType().equals("img_type")){
								introAndFunctionItemLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ArrayList<String> imgList = new ArrayList<String>();
										int pos = 0;
										// The viewer gets only the images, in page order. pos is
										// the clicked image's index among them, matched by content
										// URL. If the same URL appears twice, the last match wins.
										for (ContentBean contentBean : allItemsList) {
											// Every item in allItemsList is cast here, so the list
											// must hold only OrganizationProductContentBean
											// entries.
											OrganizationProductContentBean contentBean2 = (OrganizationProductContentBean)contentBean;
											if (contentBean2.getContentType().equals("img_type")) {
												imgList.add(contentBean2.getContent());
												if (funcs.getContent().equals(contentBean2.getContent())) {
													pos = imgList.size() - 1;
												}
											}
										}
										
										Intent intent = new Intent(OrganizationProductDetailPageActivity.this, SeeProductDetailPicPageActivity.class);
										intent.putExtra("pos", pos);
										intent.putExtra("img_list", imgList);
										startActivity(intent);
									}
								});
							}
						}
					}
				}
				
				//添加直播的回放
				if (productDetailResponseBean.getBroadcastBean() != null) {
					ivHasLiveBg.setVisibility(View.VISIBLE);
					ivHasLiveBg2.setVisibility(View.VISIBLE);
					// The replay card is added after the intro and function items and before the
					// related products, which fixes their order on the page.
					View view = View.inflate(this, R.layout.item_632_product_live_layout, null);
					ImageView ivDefalutPoster = (ImageView) view.findViewById(R.id.iv_defalut_poster);
					ImageView ivPlayBtn = (ImageView) view.findViewById(R.id.iv_live_full_play_btn);
					TextView tvVideoTitle = (TextView) view.findViewById(R.id.tv_video_title);
					tvVideoTitle.setText(productDetailResponseBean.getBroadcastBean().getTheme());
					
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDefalutPoster.getLayoutParams();
					layoutParams.width = AppParams.SCREEN_WIDTH;
					// The poster spans the full screen width at a 345:193 ratio. On a 1080px
					// screen it is 604px high.
					layoutParams.height = AppParams.SCREEN_WIDTH*193/345;
					ivDefalutPoster.setLayoutParams(layoutParams);
					
					ivPlayBtn.setVisibility(View.VISIBLE);
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productDetailResponseBean.getBroadcastBean().getPosterUrl()), ivDefalutPoster, imageLoaderOpts,  null);
					
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent it = new Intent(OrganizationProductDetailPageActivity.this, VideoDetail610Activity.class);
							// The live id is passed as a string extra.
							it.putExtra("liveId", productDetailResponseBean.getBroadcastBean().getLiveId()+"");
							startActivity(it);
						}
					});
					productIntroLayout.addView(view);
				}else {
					// INVISIBLE rather than GONE keeps the space these backgrounds take in the
					// layout.
					ivHasLiveBg.setVisibility(View.INVISIBLE);
					ivHasLiveBg2.setVisibility(View.INVISIBLE);
				}
				
				//添加机构相关的产品
				if (organizationRelatedProductList != null && 
					   organizationRelatedProductList.getContentBeanList() != null && organizationRelatedProductList.getContentBeanList().size() > 0) {
					//获取机构相关的产品的布局填充
					View view = View.inflate(OrganizationProductDetailPageActivity.this, R.layout.item_632_organization_related_layout, null);
					LinearLayout llRelatedProductLayout = (LinearLayout) view.findViewById(R.id.ll_related_product_layout);
					//循环填充机构相关产品布局
					for (int j = 0; j < organizationRelatedProductList.getContentBeanList().size(); j++) {
						//取数据
						final OrganizationRelatedProductResponseBean productInfoBean = (OrganizationRelatedProductResponseBean)organizationRelatedProductList.getContentBeanList().get(j);
						//填充产品布局
						View itemView = View.inflate(OrganizationProductDetailPageActivity.this, R.layout.item_video_detail_610_relevant_pruduct_layout, null);
						ImageView organizationProductLogoIv = (ImageView) itemView.findViewById(R.id.product_logo_iv);
						TextView productNameTv = (TextView) itemView.findViewById(R.id.product_name_tv);
						TextView productClassifyTv = (TextView) itemView.findViewById(R.id.product_classify_tv);
						TextView productScoreLeftScoreTv1 = (TextView) itemView.findViewById(R.id.product_score_left_score_tv_1);
						TextView productScoreRightCommentCountTv = (TextView) itemView.findViewById(R.id.product_score_right_comment_count_tv);
						ImageView bottomLine = (ImageView) itemView.findViewById(R.id.bottom_line);
						// Each related product row shows its bottom divider.
						bottomLine.setVisibility(View.VISIBLE);
						
						RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams)organizationProductLogoIv.getLayoutParams();
						// Related product logos are inset 15dp from the left.
						params.leftMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 15.0f);
						organizationProductLogoIv.setLayoutParams(params);
						//填数据
						float productScores = Math.round(productInfoBean.getTotalScore() / 10.0f) / 10.0f;
						productScoreLeftScoreTv1.setText(productScores+"");
						productScoreRightCommentCountTv.setText(productInfoBean.getCommentCount() + "条评价");
						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productInfoBean.getLogoUrl()), organizationProductLogoIv, imageLoaderOpts,  null);
						productNameTv.setText(productInfoBean.getProductName());
						productClassifyTv.setText("分类：" + productInfoBean.getProdFieldsName());
						//添加布局
						llRelatedProductLayout.addView(itemView);
						itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping a related product opens a new instance of this same page
								// for that product id.
								Intent it = new Intent(OrganizationProductDetailPageActivity.this, OrganizationProductDetailPageActivity.class);
								it.putExtra("productId", productInfoBean.getProductId());
								startActivity(it);
							}
						});
					}
					productIntroLayout.addView(view);
				}
			}else{
				productIntroLayout.setVisibility(View.GONE);
				productNoIntroLayout.setVisibility(View.VISIBLE);
			}
			
			// The first page of comments, 10 items of type 0, is requested only after the detail
			// has arrived, because the product id comes from it.
			httpClient.getCommentProductList600(productDetailResponseBean.getProductId(), pageNo, pageSize, commentType);
			// The loading dialog is dismissed once the detail is drawn, not after the comment list
			// returns.
			loadingUtil.dismiss();
			
			
			//ContentTopLayout 高度获取
			ViewTreeObserver vto1 = productDetailTopLayout.getViewTreeObserver();
			vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                	// Remove the listener on the first layout pass so the height is recorded only
                	// once, after this response's content is in place.
                	productDetailTopLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                	contentTopLayoutHeight = productDetailTopLayout.getHeight();
                    System.out.println("getViewHeight TOP " + contentTopLayoutHeight);
                    
                }
            });
			
			//rlVisibleContentLayout 高度获取
			ViewTreeObserver vto7 = rlVisibleContentLayout.getViewTreeObserver();
			vto7.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                	// Same one-time measurement for the visible area's height.
                	rlVisibleContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                	rlVisibleContentLayoutHeight = rlVisibleContentLayout.getHeight();
                    System.out.println("getViewHeight rlVisibleContentLayout " + rlVisibleContentLayoutHeight);
                }
            });
			
		}
	}

}
