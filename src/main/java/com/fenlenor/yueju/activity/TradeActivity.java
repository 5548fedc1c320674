/*
 * Lets the user pick up to three industry sub-tags, or two when fromPage is "PublishMeeting",
 * grouped under top-level industries. It then either returns the chosen ids to the calling page or
 * submits them to the server. Industry data comes from the cached AppContent.TRADE_BEEN or a
 * request made in onCreate; responseGetUserTradeInfo inflates one row per industry, and
 * addView2Flowlayout fills each row with checkboxes. Checking a box adds a chip view tagged with
 * its sub-id to selectFlowLayout, and the next button reads the chips' tags as the selection. The
 * shared counter count, the limit selectCount and the string fromPage decide which branch every
 * handler takes.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.Trade;
import com.fenlenor.yueju.net.beans.TradeBeen;
import com.fenlenor.yueju.net.beans.TradeType;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.request.IndustryLabelIds;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.FlowLayout;
import com.fenlenor.yueju.widget.FlowLayout2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TradeActivity extends BaseActivity2 {
	/**
	 * Result code passed to setResult whenever the chosen ids are handed back to the launching
	 * page.
	 */
	public final static int TRADE_ACTIVITY_RESULT = 100;

	/**
	 * Static list replaced in responseGetUserTradeInfo; addView2Flowlayout reads entry i for row
	 * i, so rows must be inflated in the same order as this list.
	 */
	public static List<TradeType> tradeList;
	/**
	 * Static map keyed by sub-id string, filled each time next is pressed and never cleared here,
	 * so entries from earlier selections stay for the life of the process.
	 */
	public static TreeMap<String, String> INDUSTRY_IDS_VAL_STR = new TreeMap<String, String>();// 记录行业id和选择行业值的映射。

	private Intent intent;
	private String fromPage = "";
	/**
	 * count tracks how many boxes are checked across all rows; selectCount is the upper limit and
	 * is lowered to 2 in initView for "PublishMeeting".
	 */
	private int count = 0, selectCount = 3;
	private FlowLayout selectFlowLayout;
	private TextView next;
	/**
	 * Overwritten on every loop pass in addView2Flowlayout, so after the loop it points at the
	 * last row's content; the header listeners only log it and use layouts.get(tag) for the real
	 * work.
	 */
	private RelativeLayout contentflowLayout;// 每个选项的内容布局（包括选项标签）
	private Handler handler = new Handler();
	private LoadingDialogUtil loadingDialogUtil;
	private List<FieldInfo> fieldList;
	private String id;

	/**
	 * Passed to postTradeIds in commiData: 0 on a fresh start, 1 once the activity has come back
	 * through onRestart.
	 */
	private int flag_post_put = 0; //页面重新回到前台时设为1
	/**
	 * layouts and nextIconList are appended in row order, so the header tag i indexes the matching
	 * content panel and arrow.
	 */
	private List<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
	private List<TextView> nextIconList = new ArrayList<TextView>();
	private List<RelativeLayout> tipsLayouts = new ArrayList<RelativeLayout>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade);
		// 获取初始Intent
		intent = getIntent();
		// Registers this instance in the shared CloseActivityClass list.
		CloseActivityClass.activityList.add(this);
		/* 获取来源Activity页面标识 */
		fromPage = intent.getStringExtra("fromPage");
		System.out.println("FFFFFFFFFFFFFFFFFFF" + fromPage);
		// Reset here so a newly created instance always submits with 0, whatever a previous
		// instance held.
		flag_post_put=0;
		initView();

		// Reuses the cached industry data when present; otherwise it is requested from the server.
		if (AppContent.TRADE_BEEN != null) {
			responseGetUserTradeInfo(AppContent.TRADE_BEEN);
		} else {
			httpClient2.getTradeInfo();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Marks that the page came back to the foreground, which changes the flag sent with the
		// next submission.
		flag_post_put=1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onEvent(TradeActivity.this, "554");
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void responseGetUserTradeInfo(TradeBeen tradeBeen) {
		super.responseGetUserTradeInfo(tradeBeen);
		if (tradeBeen != null) {
			// Only the first data received is cached; later calls leave the existing cache
			// untouched.
			if(AppContent.TRADE_BEEN == null){
				AppContent.TRADE_BEEN = tradeBeen;
			}
			System.out.println("tradeBeen=====" + tradeBeen.toString());
			tradeList = tradeBeen.getList();

			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.trade_conten_layout);

			List<View> list = new ArrayList<View>();
			// One trade_item row per top-level industry, added in list order so that child index i
			// in addView2Flowlayout matches tradeList.get(i).
			for (int i = 0; i < tradeList.size(); i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.trade_item, null);
				linearLayout.addView(view);

				TextView tradeTitle = (TextView) view
						.findViewById(R.id.trade_item_tips_tv);
				tradeTitle.setText(tradeList.get(i).getName());
				list.add(view);
			}

			selectFlowLayout = (FlowLayout) findViewById(R.id.trade_select);

			// Ids sent by the launching page preselect boxes; the unchecked cast assumes the extra
			// is a list of Integer.
			List<Integer> industryIds = null;
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();

			if (bundle != null) {
				industryIds = (List<Integer>) bundle.get("industryIds");
			}

			// Preselecting boxes here fires their listeners, which turn next blue and clickable,
			// so the block below greys it again for the editing pages until the user changes
			// something.
			addView2Flowlayout(linearLayout, selectFlowLayout, industryIds);
		}
		if ("confirm".equals(fromPage)
				|| "CollectionRequireActivity".equals(fromPage)
				|| "MakeRequireActivity".equals(fromPage)) {
			if (next != null) {
				next.setClickable(false);
				next.setTextColor(getResources()
						.getColor(R.color.text_gray_next));
			}
		}
	}

	private void initView() {
		next = (TextView) findViewById(R.id.next_txt);
		// On the editing pages next starts disabled until a box changes.
		if ("confirm".equals(fromPage)
				|| "CollectionRequireActivity".equals(fromPage)
				|| "MakeRequireActivity".equals(fromPage)) {
			next.setClickable(false);
			next.setTextColor(getResources().getColor(R.color.text_gray_next));
		}
		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "选择行业");
		// Sets the button label by source page; a null or unknown fromPage is treated as the
		// post-registration flow, which also shows a toast.
		if ("PublishMeeting".equals(fromPage)
				|| "CollectionRequireActivity".equals(fromPage)
				|| "MakeRequireActivity".equals(fromPage)) {
			PageTitleUtil.textSetting(next, "完成");
			// 发布会议时最多可选两项
			if ("PublishMeeting".equals(fromPage)) {
				selectCount = 2;
			}
		} else if ("confirm".equals(fromPage)) {
			PageTitleUtil.textSetting(next, "保存");
		} else {
			PageTitleUtil.textSetting(next, "下一步");
			ToastUtil.show(getApplicationContext(), "注册成功！请完善个人信息");
			PageTitleUtil.hide(TradeActivity.this);
		}

		TextView trade_tips = (TextView) findViewById(R.id.trade_tips);
		// Must run after selectCount is set above so the hint shows the right limit.
		trade_tips.setText("请选择所属行业，最多可选" + selectCount + "项。");

		// Repaints next blue even on the pages just greyed; clickability stays false, and
		// responseGetUserTradeInfo greys it again after loading.
		next.setTextColor(getResources().getColor(R.color.blue_btn_2));
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 友盟
				MobclickAgent.onEvent(TradeActivity.this, "008");

				System.out.println("OnClickListeners 点击开始");
				// Collects ids from the chips in display order; each chip's tag is the sub-id
				// string set when its box was checked. Integer.valueOf throws
				// NumberFormatException if a tag is not numeric.
				List<Integer> industryIds = new ArrayList<Integer>();
				if (selectFlowLayout != null) {
					for (int i = 0; i < selectFlowLayout.getChildCount(); i++) {
						FrameLayout frameLayout = (FrameLayout) selectFlowLayout
								.getChildAt(i);
						String selectId = (String) frameLayout.getTag();
						industryIds.add(Integer.valueOf(selectId));

						// Child 0 of each chip is assumed to be its CheckBox, whose label becomes
						// the map value.
						CheckBox selectBox = (CheckBox) frameLayout
								.getChildAt(0);
						INDUSTRY_IDS_VAL_STR.put(selectId, selectBox.getText()
								.toString().trim());
					}
				}

				// 返回当前页面
				if (intent != null && fromPage != null) {
					Bundle bundle = new Bundle();
					bundle.putIntegerArrayList("industryIds",
							(ArrayList<Integer>) industryIds);
					intent.putExtras(bundle);
					// The result is set before commiData, so it is already in place when the page
					// finishes after submission.
					TradeActivity.this.setResult(TRADE_ACTIVITY_RESULT, intent);

					if ("confirm".equals(fromPage)) {
						System.out.println("提交数据了");
						commiData(industryIds);
					} else {
						finish();
					}

				} else { // 进入下一页面
					// In the registration flow an empty selection asks for confirmation to skip.
					// Confirming clears the industry field on the server with 0 and requests user
					// details, which moves on to FieldActivity.
					if (industryIds.size() <= 0) {
						new AlertDialogHavaTitleUtil(TradeActivity.this)
								.seTitle("确认跳过？")
								.seContent("跳过此项将影响您的易选型精准度和成功率。")
								.confirmBtnOnclickListener(
										new DialogConfirmBtnClick() {

											@Override
											public void click() {
												List<Integer> industryIds = new ArrayList<Integer>();
												httpClient2
														.postDelectTradeField(0);
												httpClient2
														.getUserDetailsInfo("0");
											}
										}).show();
					} else {
						commiData(industryIds);
					}
				}
			}

		});
	}

	/***
	 * commiData:提交选择的行业数据. 
	 */
	protected void commiData(List<Integer> industryIds) {
		// A new loading dialog is made for each submission; responseGetUsetDetialsInfo dismisses
		// it.
		loadingDialogUtil = new LoadingDialogUtil(TradeActivity.this);
		loadingDialogUtil.setContent("提交中...");
		loadingDialogUtil.show();

		IndustryLabelIds industryLabelIds = new IndustryLabelIds();
		industryLabelIds.setIndustryLabelIds(industryIds);
		System.out.println("OnClickListeners 开始山上传数据");
		httpClient2.postTradeIds(industryLabelIds, flag_post_put);
	}

	/**
	 * 根据ID请求字段数据 初始化字段数据
	 */
	@Override
	public void responseGetUsetDetialsInfo(BaseBean bean) {
		// Closes the submission dialog first. The cast assumes the reply data is a
		// User400BaseInfoVo, and a null data or meta would throw here.
		super.responseGetUsetDetialsInfo(bean);
		if (loadingDialogUtil != null) {
			loadingDialogUtil.dismiss();
		}
		User400BaseInfoVo info = (User400BaseInfoVo) bean.getData();
		fieldList = info.getFieldList();
		Meta meta = bean.getMeta();

		// Nothing happens unless the meta state is 0. "confirm" then closes; every other source
		// opens FieldActivity with the ids of the user's current fields.
		if (meta.getState() == 0) {
			if ("confirm".equals(fromPage)) {
				finish();
			} else {
				Intent intent_register = new Intent(TradeActivity.this,
						FieldActivity.class);
				Bundle bundle = new Bundle();
				// Stays an empty list when the user has no fields, so FieldActivity always
				// receives the extra.
				ArrayList<Integer> fieldIds = new ArrayList<Integer>();
				if (fieldList != null && fieldList.size() > 0) {
					for (FieldInfo fieldInfo : fieldList) {
						fieldIds.add(Integer.valueOf(fieldInfo.getId()));
					}
				}
				bundle.putIntegerArrayList("fieldIds", fieldIds);
				intent_register.putExtras(bundle);
				startActivity(intent_register);
			}
		}
	}

	@Override
	protected void responsePostUserInfo(Meta meta) {
		super.responsePostUserInfo(meta);
		// Reloads user details after the post, so responseGetUsetDetialsInfo decides where to go
		// next.
		httpClient2.getUserDetailsInfo("0");
	}

	/**
	 * 添加行业数据，并勾选传入的行业ID集合中的行业 @param linearLayout @param
	 * selectLayout @param industryIds
	 */
	private void addView2Flowlayout(final LinearLayout linearLayout,
			final FlowLayout selectLayout, final List<Integer> industryIds) {

		// Layout assumptions for each row: child 1 is the header, the last child is the content
		// panel, header child 2 is the arrow, and panel child 0 is a FlowLayout2.
		for (int i = 0; i < linearLayout.getChildCount(); i++) {

			final RelativeLayout relativeLayout = (RelativeLayout) linearLayout
					.getChildAt(i);

			RelativeLayout tipsLayout = (RelativeLayout) relativeLayout
					.getChildAt(1);
			// The tag lets the shared click logic find this row's panel and arrow in layouts and
			// nextIconList.
			tipsLayout.setTag(i);
			contentflowLayout = (RelativeLayout) relativeLayout
					.getChildAt(relativeLayout.getChildCount() - 1);
			TextView nextIcon = (TextView) tipsLayout.getChildAt(2);
			nextIconList.add(nextIcon);
			layouts.add(contentflowLayout);
			contentflowLayout.setVisibility(View.GONE);
			tipsLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int tag = (Integer) v.getTag();
					LogUtil.show("asfdas",contentflowLayout.getVisibility()+"");
					// A header click only expands its panel and hides the arrow; expanded panels
					// are never collapsed.
					if (layouts.get(tag)
							.getVisibility() != View.VISIBLE) {
						layouts.get(tag).setVisibility(
								View.VISIBLE);
						LogUtil.show("asfdas","显示");
						nextIconList.get(tag).setVisibility(View.INVISIBLE);
					}

				}
			});

			FlowLayout2 flowLayout = (FlowLayout2) contentflowLayout.getChildAt(0);
			// Only the first row starts expanded.
			if (i == 0) {
				contentflowLayout.setVisibility(View.VISIBLE);
				nextIcon.setVisibility(View.INVISIBLE);
			}

			List<Trade> subList = tradeList.get(i).getSubList();
			if (subList != null) {
				for (int j = 0; j < subList.size(); j++) {

					FrameLayout fragment = (FrameLayout) LayoutInflater.from(
							this).inflate(R.layout.checkbox_fixation, null);

					final CheckBox checkBox = (CheckBox) fragment.findViewById(R.id.check_fixation_text);

					final View view = LayoutInflater.from(this).inflate(
							R.layout.checkbox_delect_fixation, null);
					subList.get(j).getSubName();
					checkBox.setText(subList.get(j).getSubName());
					String subId = subList.get(j).getSubId();
					checkBox.setTag(subId);
					checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

							// Any change enables next first; setNextBtnClickableFalse may grey it
							// again below when the last box is unchecked on an editing page.
							if (next != null) {
								next.setClickable(true);
								next.setTextColor(getResources().getColor(R.color.blue_btn_2));
							}
							final CheckBox selectShow = (CheckBox) view.findViewById(R.id.check_fixation_text);
							if (isChecked) {
								// Example with selectCount 3: the first three checks raise count
								// to 3 and add three chips; a fourth goes to the else branch.
								if (count < selectCount) {
									count++;
									if (next != null) {
										setNextBtnClickableTrue();
									}
									selectShow.setText(checkBox.getText());
									view.setTag(checkBox.getTag());
									// A second guard so the chip area never exceeds the limit even
									// if count drifted.
									if (selectLayout.getChildCount() < selectCount) {
										selectLayout.addView(view);
									}

								} else {
									// Unchecking here calls this listener again with isChecked
									// false, which runs count-- and removeView once more. The chip
									// was never added, so count is raised first to stay equal to
									// the number of checked boxes.
									count++;
									checkBox.setChecked(false);
									ToastUtil.show(TradeActivity.this,
											"最多选择" + selectCount + "个行业");
								}

							} else {
								// Removing a view that is not in selectLayout does nothing, which
								// keeps the rebound uncheck path harmless.
								count--;
								selectLayout.removeView(view);
								if (next != null) {
									setNextBtnClickableFalse();
								}

							}

							// The chip's click handler is rebound on every state change. Clicking
							// a chip removes it and unchecks its box, and that runs this listener
							// again with false, lowering count.
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									if (next != null) {
										next.setClickable(true);
										next.setTextColor(getResources().getColor(R.color.blue_btn_2));
									}

									selectLayout.removeView(v);
									checkBox.setChecked(false);

									// 设置完成按钮的点击事件设置,对情况进行分类处理
									if (selectLayout.getChildCount() <= 0 && next != null) {

										next.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {

												//清空选择的标签的情况
												if(count <= 0 && TextUtils.isEmpty(fromPage)){
													new AlertDialogHavaTitleUtil(
															TradeActivity.this)
															.seTitle("确认跳过？")
															.seContent("跳过此项将影响您的易选型精准度和成功率。")
															.confirmBtnOnclickListener(
																	new DialogConfirmBtnClick() {

																		@Override
																		public void click() {
																			List<Integer> industryIds = new ArrayList<Integer>();
																			httpClient2
																					.postDelectTradeField(0);
																			httpClient2
																					.getUserDetailsInfo("0");
																		}
																	}).show();
												}else if(count <= 0 && !TextUtils.isEmpty(fromPage)){
													next.setTextColor(getResources()
															.getColor(R.color.text_gray_next));
												}else{
													// Same collection and return logic as the original
													// next handler in initView.
													List<Integer> industryIds = new ArrayList<Integer>();
													if (selectFlowLayout != null) {
														for (int i = 0; i < selectFlowLayout
																.getChildCount(); i++) {
															FrameLayout frameLayout = (FrameLayout) selectFlowLayout
																	.getChildAt(i);
															String selectId = (String) frameLayout
																	.getTag();
															industryIds
																	.add(Integer
																			.valueOf(selectId));

															CheckBox selectBox = (CheckBox) frameLayout
																	.getChildAt(0);
															INDUSTRY_IDS_VAL_STR
																	.put(selectId,
																			selectBox
																					.getText()
																					.toString()
																					.trim());
														}
													}

													// 返回当前页面
													if (intent != null
															&& fromPage != null) {
														Bundle bundle = new Bundle();
														bundle.putIntegerArrayList(
																"industryIds",
																(ArrayList<Integer>) industryIds);
														intent.putExtras(bundle);
														TradeActivity.this
																.setResult(
																		TRADE_ACTIVITY_RESULT,
																		intent);

														if ("confirm"
																.equals(fromPage)) {
															commiData(industryIds);
														} else {
															finish();
														}

													} else { // 进入下一页面
														commiData(industryIds);
													}
												}




											}
										});
									}
								}
							});
							LogUtil.show("count", count + "");
						}
					});

					// Boxes are checked before the fragment is attached. Ids beyond selectCount
					// are refused by the listener with a toast, so at most selectCount
					// preselections survive.
					if (industryIds != null && industryIds.size() > 0) {
						for (Integer industryId : industryIds) {
							if (industryId.toString().equals(subId)) {
								checkBox.setChecked(true);
							}
						}
					}

					// Adds the box to this row's own flow layout; the chips live separately in
					// selectLayout.
					flowLayout.addView(fragment);

				}
			}
			System.out.println("flowLayout ChildCount="
					+ flowLayout.getChildCount());
		}
	}

	/**
	 * 添加行业数据 一个行业数据对只对应一个所属ID @param linearLayout @param
	 * selectLayout @param industryId @param isAdd
	 */
	private void addView2Flowlayout(final LinearLayout linearLayout,
			final FlowLayout selectLayout, final Integer industryId,
			final Boolean isAdd) {

		// Alternate builder that checks a single id. Each call adds another full set of boxes to
		// every row and appends again to layouts, nextIconList and tipsLayouts, while the header
		// tags still index the first call's entries.
		for (int i = 0; i < linearLayout.getChildCount(); i++) {

			final RelativeLayout relativeLayout = (RelativeLayout) linearLayout
					.getChildAt(i);

			RelativeLayout tipsLayout = (RelativeLayout) relativeLayout
					.getChildAt(1);
			tipsLayout.setTag(i);
			tipsLayouts.add(tipsLayout);
			contentflowLayout = (RelativeLayout) relativeLayout
					.getChildAt(relativeLayout.getChildCount() - 1);
			TextView nextIcon = (TextView) tipsLayout.getChildAt(2);
			nextIconList.add(nextIcon);
			layouts.add(contentflowLayout);
			contentflowLayout.setVisibility(View.GONE);
			tipsLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int tag = (Integer) v.getTag();
					LogUtil.show("asfdas", contentflowLayout.getVisibility()+"");
					if (layouts.get(tag)
							.getVisibility() != View.VISIBLE) {
						layouts.get(tag).setVisibility(
								View.VISIBLE);
						LogUtil.show("asfdas","显示");
						nextIconList.get(tag).setVisibility(View.INVISIBLE);
					}

				}
			});

			LinearLayout flowLayout = (LinearLayout) contentflowLayout
					.getChildAt(0);
			if (i == 0) {
				contentflowLayout.setVisibility(View.VISIBLE);
				nextIcon.setVisibility(View.INVISIBLE);
			}

			List<Trade> subList = tradeList.get(i).getSubList();
			if (subList != null) {
				// Stops at size - 1, so the last sub-item of each industry gets no box; a sub-list
				// of one item yields none.
				for (int j = 0; j < subList.size() - 1; j++) {

					FrameLayout fragment = (FrameLayout) LayoutInflater.from(
							this).inflate(R.layout.checkbox_fixation, null);

					final CheckBox checkBox = (CheckBox) fragment
							.findViewById(R.id.check_fixation_text);

					final View view = LayoutInflater.from(this).inflate(
							R.layout.checkbox_delect_fixation, null);
					checkBox.setText(subList.get(j).getSubName());
					String subId = subList.get(j).getSubId();
					checkBox.setTag(subId);
					checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							final CheckBox selectShow = (CheckBox) view
									.findViewById(R.id.check_fixation_text);
							if (isChecked) {
								if (count < selectCount) {
									count++;
									setNextBtnClickableTrue();
									selectShow.setText(checkBox.getText());
									view.setTag(checkBox.getTag());
									if (selectLayout.getChildCount() < selectCount) {
										selectLayout.addView(view);
									}

								} else {
									count++;
									checkBox.setChecked(false);
									ToastUtil.show(TradeActivity.this,
											"最多选择" + selectCount + "个行业");
								}

							} else {
								count--;
								selectLayout.removeView(view);
								setNextBtnClickableFalse();
							}

							// Here a chip click only removes the chip and unchecks its box; next's
							// handler is left unchanged.
							view.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									selectLayout.removeView(v);
									checkBox.setChecked(false);
								}
							});
							LogUtil.show("count", count + "");
						}
					});

					// Compares the id's string form with the sub-id string; with the default 0 and
					// isAdd false nothing is checked.
					if ((industryId.toString().equals(subId) && isAdd)) {
						checkBox.setChecked(true);
					}

					flowLayout.addView(fragment);

				}
			}

			// On the "confirm" page each row leaves next greyed, undoing any enabling from the
			// preselection above.
			if ("confirm".equals(fromPage) && next != null) {
				next.setClickable(false);
				next.setTextColor(getResources()
						.getColor(R.color.text_gray_next));
			}
		}
	}

	protected void setNextBtnClickableTrue() {
		// Only the "confirm" page re-enables here, and only while at least one box is checked; the
		// other pages rely on the enabling in the listener.
		if (("confirm".equals(fromPage) && count > 0)) {
			next.setClickable(true);
			next.setTextColor(getResources().getColor(R.color.blue_btn_2));
		}
	}

	protected void setNextBtnClickableFalse() {
		if ("confirm".equals(fromPage)
				|| "CollectionRequireActivity".equals(fromPage)
				|| "MakeRequireActivity".equals(fromPage)) {
			// Greys next only on the three editing pages, and only when count falls to 0 or below.
			if (count <= 0) {
				next.setClickable(false);
				next.setTextColor(getResources().getColor(
						R.color.text_gray_next));
			}
		}
	}

	/**
	 * 判断对顺添加行业数据 一个行业数据对只对应一个所属ID，根据传过来的行业集合匹配 @param linearLayout @param
	 * selectLayout @param industryIds
	 */
	private void selectTradeAction(final LinearLayout linearLayout,
			final FlowLayout selectLayout, List<Integer> industryIds) {

		// With ids, the overload runs once per id with isAdd true; with none, it runs once with 0
		// and false, so no box is checked.
		Boolean isAdd = false;
		Integer industryId = 0;
		if (industryIds != null && industryIds.size() > 0) {

			isAdd = true;
			for (Integer industryId1 : industryIds) {
				addView2Flowlayout(linearLayout, selectLayout, industryId1,
						isAdd);
			}
		} else {
			addView2Flowlayout(linearLayout, selectLayout, industryId, isAdd);
		}
	}

	/*
	 * 重写返回健
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back works normally only for the listed source pages; in the registration flow,
		// including a null fromPage, the press is consumed and the page stays.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("PublishMeeting".equals(fromPage)
					|| "confirm".equals(fromPage)
					|| "CollectionRequireActivity".equals(fromPage)
					|| "MakeRequireActivity".equals(fromPage)) {

				return super.onKeyDown(keyCode, event);
			} else {
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
