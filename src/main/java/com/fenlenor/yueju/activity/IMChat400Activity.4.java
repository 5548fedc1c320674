package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.DicIndustryLabelForTree;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.net.beans.request.ProductDemandRequestBean;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.MaxListView;
import java.util.ArrayList;

public class IMChat400Activity extends BaseActivity {
	private static int REQUESO_CODE = 0;
	private TextView tv1Bugest1;
	private TextView tv1Bugest2;
	private TextView tv1Bugest3;
	private TextView tv1Bugest4;
	private TextView tv1Bugest5;
	private RelativeLayout rlBuggestLayout2;
	private TextView tvDescriptionRequirement2;
	private TextView tvShowIndustryName1;
	private TextView tvProductClassficationName;
	private TextView tvProductClassficationName1;

	private RelativeLayout rlSelectInstudryLayout1;
	private ImageView ivIndustryArrow1;
	private TextView tvIndustryName1;
	private TextView tvIndustryTipsName1;

	private RelativeLayout rlSelectInstudryLayout2;
	private ImageView ivIndustryArrow2;
	private TextView tvIndustryName2;
	private TextView tvIndustryName3;
	private TextView tvIndustryTipsName2;
	private TextView tvIndustryTipsName3;

	private RelativeLayout rlSelectInstudryLayout3;
	private ImageView ivIndustryArrow3;

	private EditText edtDescriptionRequirement;
	private TextView tvInputCount;

	private ScrollView scrooView;
	private LinearLayout llContentLayout;
	private RelativeLayout rlBottomFunctionLayout;

	private RelativeLayout rlSendSelectionRequirementsLayout;
	private TextView tvSubmitSelectionRequirement;

	private TextView tvShowBudgetName;
	private LinearLayout llShowSubmitRequirementContentLayout;
	
	private ArrayList<String> bugestList = new ArrayList<String>();
	/**第一个选择行业*/
	private ArrayList<DicIndustryLabelForTree> selectInsdutyList1 = new ArrayList<DicIndustryLabelForTree>();
	/**第二个选择行业*/
	private ArrayList<ArrayList<DicIndustryLabelForTree>> selectInsdutyList2 = new ArrayList<ArrayList<DicIndustryLabelForTree>>();
	/**第三个选择行业*/
	private ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> selectInsdutyList3 = new ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>>();

	private PopupWindow selectInsdutryPop1;
	private MaxListView maxListView1;
	private TextView tvProductInsdutryName1;
	private ImageView ivSelectedBtn1;

	private PopupWindow selectInsdutryPop2;
	private MaxListView maxListView2;
	private TextView tvProductInsdutryName2;
	private ImageView ivSelectedBtn2;

	private PopupWindow selectInsdutryPop3;
	private MaxListView maxListView3;
	private TextView tvProductInsdutryName3;
	private ImageView ivSelectedBtn3;

	private OrganizationProductFieldsResponseBean selectProductClassfy;

	private int edtHeightDifference;
	private int[] locations;
	private DicIndustryLabelForTree dicIndustryLabelForTree;
	
	private boolean canSubmit = false;
	/**选择的预算项*/
	private int selectBugestPosition = 0;
	protected int firstIndustryPosition = 0;
	protected int secondIndustryPosition = 0;

	/**
	 * Builds the requirement form: five budget options, a three-level industry picker in popups,
	 * the product category entry, the description box, and the submit and close controls. Each
	 * listener captures fields that are assigned further down, so all of them must be set before
	 * any user input arrives.
	 */
	private void initSelectionView() {
		tv1Bugest1 = (TextView) findViewById(R.id.tv_bugest1);
		tv1Bugest2 = (TextView) findViewById(R.id.tv_bugest2);
		tv1Bugest3 = (TextView) findViewById(R.id.tv_bugest3);
		tv1Bugest4 = (TextView) findViewById(R.id.tv_bugest4);
		tv1Bugest5 = (TextView) findViewById(R.id.tv_bugest5);

		// Each budget option carries its state as a Boolean tag. The click handlers cast the tag
		// back to boolean, so every option needs one set here; a missing tag would fail the
		// unboxing.
		tv1Bugest1.setTag(true);
		tv1Bugest2.setTag(true);
		tv1Bugest3.setTag(true);
		tv1Bugest4.setTag(true);
		tv1Bugest5.setTag(true);
		
		// The options pass 1 to 5 to selectBugest. selectBugestPosition keeps 0 for "no budget",
		// and submit reads bugestList at selectBugestPosition - 1 (position 3 reads index 2).
		tv1Bugest1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest1.getTag();
				selectBugest(1, isSelect);
			}
		});
		tv1Bugest2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest2.getTag();
				selectBugest(2, isSelect);
			}
		});
		tv1Bugest3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest3.getTag();
				selectBugest(3, isSelect);
			}
		});
		tv1Bugest4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest4.getTag();
				selectBugest(4, isSelect);
			}
		});
		tv1Bugest5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest5.getTag();
				selectBugest(5, isSelect);
			}
		});

		tvShowBudgetName = (TextView)findViewById(R.id.tv_show_budget_name);
		rlBuggestLayout2 = (RelativeLayout)findViewById(R.id.rl_buggest_layout_2);
		tvDescriptionRequirement2 = (TextView)findViewById(R.id.tv_description_requirement_2);
		tvShowIndustryName1 = (TextView)findViewById(R.id.tv_show_industry_name1);
		tvProductClassficationName1 = (TextView)findViewById(R.id.tv_product_classfication_name1);
		llShowSubmitRequirementContentLayout = (LinearLayout)findViewById(R.id.ll_show_submit_requirement_content_layout);
		ImageView ivCloseSelectionRequirenment1 = (ImageView) findViewById(R.id.iv_close_selection_requirenment_1);
		ivCloseSelectionRequirenment1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Slides the panel down by its own full height (the Y delta of 1f is relative to
				// itself). The view is hidden only in onAnimationEnd, because a TranslateAnimation
				// moves the drawing but not the layout.
				TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, // FromXDelta
						Animation.RELATIVE_TO_SELF, 0f, // ToXDelta
						Animation.RELATIVE_TO_SELF, 0f, // FromYDelta
						Animation.RELATIVE_TO_SELF, 1f); // ToYDelta
				tAnim.setDuration(500);
				llShowSubmitRequirementContentLayout.startAnimation(tAnim);
				tAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						llShowSubmitRequirementContentLayout.setBackgroundColor(Color.TRANSPARENT);
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						llShowSubmitRequirementContentLayout.setVisibility(View.GONE);
					}
				});
			}
		});

		ivIndustryArrow3 = (ImageView) findViewById(R.id.iv_industry_arrow3);
		ivIndustryArrow2 = (ImageView) findViewById(R.id.iv_industry_arrow2);
		ivIndustryArrow1 = (ImageView) findViewById(R.id.iv_industry_arrow1);
		
		// The first two industry lists share this height in dp. The third level uses a smaller one
		// further down.
		int maxListHeight = DensityUtil.dip2px(this, 173.70001f);
		View view1 = View.inflate(this, R.layout.view_select_insdutry_620_pop, null);
		RelativeLayout rlSelectLayout1 = (RelativeLayout) view1.findViewById(R.id.rl_select_layout);
		// Tapping the popup's own header cancels level 1. It clears every level-1 flag and resets
		// the labels of levels 2 and 3 to their tip text, so no lower choice stays shown under an
		// empty parent.
		rlSelectLayout1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				selectInsdutryPop1.dismiss();
				tvIndustryTipsName1.setVisibility(View.VISIBLE);
				tvIndustryName1.setVisibility(View.GONE);
				ivSelectedBtn1.setVisibility(View.VISIBLE);
				tvProductInsdutryName1.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				
				for (int i = 0; i < selectInsdutyList1.size(); i++) {
					selectInsdutyList1.get(i).setSelected(false);
				}
				tvIndustryTipsName2.setVisibility(View.VISIBLE);
				tvIndustryName2.setVisibility(View.GONE);
				maxListView2.setVisibility(View.GONE);
				ivSelectedBtn2.setVisibility(View.VISIBLE);
				tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				
				tvIndustryTipsName3.setVisibility(View.VISIBLE);
				tvIndustryName3.setVisibility(View.GONE);
				maxListView3.setVisibility(View.GONE);
				ivSelectedBtn3.setVisibility(View.VISIBLE);
				tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				checkSubmitState();
			}
		});
		tvProductInsdutryName1 = (TextView) view1.findViewById(R.id.tv_product_insdutry_name);
		ivSelectedBtn1 = (ImageView) view1.findViewById(R.id.iv_selected_btn);
		maxListView1 = (MaxListView) view1.findViewById(R.id.max_list_view);
		maxListView1.setListViewHeight(maxListHeight);
		// 创建 第一级行业选择 的pop
		selectInsdutryPop1 = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectInsdutryPop1.setFocusable(true);
		selectInsdutryPop1.setTouchable(true); // 设置PopupWindow可触摸
		selectInsdutryPop1.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		// A background drawable is set so that outside touches can dismiss the popup. Without one,
		// setOutsideTouchable does not dismiss it on older platform versions.
		selectInsdutryPop1.setBackgroundDrawable(new BitmapDrawable());
		maxListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			// This adapter belongs to the listener instance. It is created on the first pick and
			// only refreshed afterwards, so maxListView2 keeps one adapter that reads whatever
			// firstIndustryPosition now points to.
			private IndustryAdapter2 industryAdapter2;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a different level-1 item clears the level-2 flags of the newly picked
				// branch and resets level 3. Re-picking the same item keeps the lower choices.
				// firstIndustryPosition starts at 0, so a first pick of item 0 also takes the
				// "same item" path.
				if (position != firstIndustryPosition) {
					tvIndustryTipsName2.setVisibility(View.VISIBLE);
					tvIndustryName2.setVisibility(View.GONE);
					ivSelectedBtn2.setVisibility(View.VISIBLE);
					tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
					
					for (int i = 0; i < selectInsdutyList2.get(position).size(); i++) {
						selectInsdutyList2.get(position).get(i).setSelected(false);
					}
					maxListView3.setVisibility(View.GONE);
					tvIndustryTipsName3.setVisibility(View.VISIBLE);
					tvIndustryName3.setVisibility(View.GONE);
					ivSelectedBtn3.setVisibility(View.VISIBLE);
					tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				}
				maxListView2.setVisibility(View.VISIBLE);
				// Must be updated before the adapter refresh below, which is expected to show the
				// children of this position.
				firstIndustryPosition = position;

				if (industryAdapter2 == null) {
					industryAdapter2 = new IndustryAdapter2();
					maxListView2.setAdapter(industryAdapter2);
				} else {
					industryAdapter2.notifyDataSetChanged();
				}
				
				selectInsdutryPop1.dismiss();
				// Exactly one level-1 item is flagged selected after this loop; all others are
				// cleared.
				DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList1.get(position);
				for (int i = 0; i < selectInsdutyList1.size(); i++) {
					if (i == position) {
						selectInsdutyList1.get(i).setSelected(true);
					} else {
						selectInsdutyList1.get(i).setSelected(false);
					}
				}
				ivSelectedBtn1.setVisibility(View.GONE);
				tvProductInsdutryName1.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
				tvIndustryName1.setText(dicIndustryLabelForTree.getLabelWord());
				tvIndustryName1.setVisibility(View.VISIBLE);
				tvIndustryTipsName1.setVisibility(View.GONE);
				checkSubmitState();
			}
		});

		View view2 = View.inflate(this, R.layout.view_select_insdutry_620_pop, null);
		RelativeLayout rlSelectLayout2 = (RelativeLayout) view2.findViewById(R.id.rl_select_layout);
		rlSelectLayout2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				selectInsdutryPop2.dismiss();
				tvIndustryTipsName2.setVisibility(View.VISIBLE);
				tvIndustryName2.setVisibility(View.GONE);
				ivSelectedBtn2.setVisibility(View.VISIBLE);
				tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				// Clears only the children of the current level-1 branch; the other branches keep
				// their flags.
				for (int i = 0; i < selectInsdutyList2.get(firstIndustryPosition).size(); i++) {
					selectInsdutyList2.get(firstIndustryPosition).get(i).setSelected(false);
				}
				tvIndustryTipsName3.setVisibility(View.VISIBLE);
				tvIndustryName3.setVisibility(View.GONE);
				maxListView3.setVisibility(View.GONE);
				ivSelectedBtn3.setVisibility(View.VISIBLE);
				tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				checkSubmitState();
			}
		});
		tvProductInsdutryName2 = (TextView) view2.findViewById(R.id.tv_product_insdutry_name);
		ivSelectedBtn2 = (ImageView) view2.findViewById(R.id.iv_selected_btn);
		maxListView2 = (MaxListView) view2.findViewById(R.id.max_list_view);
		maxListView2.setListViewHeight(maxListHeight);

		// 创建 第二级行业选择 的pop
		selectInsdutryPop2 = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectInsdutryPop2.setFocusable(true);
		selectInsdutryPop2.setTouchable(true); // 设置PopupWindow可触摸
		selectInsdutryPop2.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		selectInsdutryPop2.setBackgroundDrawable(new BitmapDrawable());
		maxListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private IndustryAdapter3 industryAdapter3;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same rule as level 1: a new level-2 pick clears the level-3 flags under it. The
				// list is found through both stored positions, so firstIndustryPosition must
				// already point to the current branch.
				if (position != secondIndustryPosition) {
					tvIndustryTipsName3.setVisibility(View.VISIBLE);
					tvIndustryName3.setVisibility(View.GONE);
					ivSelectedBtn3.setVisibility(View.VISIBLE);
					tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
					// Indexes selectInsdutyList3 by [level-1][level-2]. All three lists must stay
					// parallel in shape, or these lookups go out of bounds.
					for (int i = 0; i < selectInsdutyList3.get(firstIndustryPosition).get(position).size(); i++) {
						selectInsdutyList3.get(firstIndustryPosition).get(position).get(i).setSelected(false);
					}
				}
				secondIndustryPosition = position;
				
				if (industryAdapter3 == null) {
					industryAdapter3 = new IndustryAdapter3();
					maxListView3.setAdapter(industryAdapter3);
				} else {
					industryAdapter3.notifyDataSetChanged();
				}
				maxListView3.setVisibility(View.VISIBLE);

				selectInsdutryPop2.dismiss();
				DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList2.get(firstIndustryPosition).get(position);
				for (int i = 0; i < selectInsdutyList2.get(firstIndustryPosition).size(); i++) {
					if (i == position) {
						selectInsdutyList2.get(firstIndustryPosition).get(i).setSelected(true);
					} else {
						selectInsdutyList2.get(firstIndustryPosition).get(i).setSelected(false);
					}
				}

				ivSelectedBtn2.setVisibility(View.GONE);
				tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
				tvIndustryName2.setText(dicIndustryLabelForTree.getLabelWord());
				tvIndustryName2.setVisibility(View.VISIBLE);
				tvIndustryTipsName2.setVisibility(View.GONE);
				checkSubmitState();
			}
		});

		View view3 = View.inflate(this, R.layout.view_select_insdutry_620_pop, null);
		RelativeLayout rlSelectLayout3 = (RelativeLayout) view3.findViewById(R.id.rl_select_layout);
		rlSelectLayout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectInsdutryPop3.dismiss();
				tvIndustryTipsName3.setVisibility(View.VISIBLE);
				tvIndustryName3.setVisibility(View.GONE);
				ivSelectedBtn3.setVisibility(View.VISIBLE);
				tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				// Both stored positions must still describe the branch that maxListView3 is
				// showing.
				for (int i = 0; i < selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).size(); i++) {
					selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(i).setSelected(false);
				}
				checkSubmitState();
			}
		});
		tvProductInsdutryName3 = (TextView) view3.findViewById(R.id.tv_product_insdutry_name);
		ivSelectedBtn3 = (ImageView) view3.findViewById(R.id.iv_selected_btn);

		// The third-level list is 133.7 dp high, 40 dp less than the two levels above it.
		int maxListHeight3 = DensityUtil.dip2px(this, 133.70001f);
		maxListView3 = (MaxListView) view3.findViewById(R.id.max_list_view);
		maxListView3.setListViewHeight(maxListHeight3);
		// 创建 第三级行业选择 的pop
		selectInsdutryPop3 = new PopupWindow(view3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectInsdutryPop3.setFocusable(true);
		selectInsdutryPop3.setTouchable(true); // 设置PopupWindow可触摸
		selectInsdutryPop3.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		selectInsdutryPop3.setBackgroundDrawable(new BitmapDrawable());
		maxListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectInsdutryPop3.dismiss();
				// This field, not a local, holds the final level-3 choice. Submit reads its label
				// id as the industry id.
				dicIndustryLabelForTree = selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(position);
				for (int i = 0; i < selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).size(); i++) {
					if (i == position) {
						selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(i).setSelected(true);
					} else {
						selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(i).setSelected(false);
					}
				}

				ivSelectedBtn3.setVisibility(View.GONE);
				tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
				tvIndustryName3.setText(dicIndustryLabelForTree.getLabelWord());
				tvIndustryName3.setVisibility(View.VISIBLE);
				tvIndustryTipsName3.setVisibility(View.GONE);
				checkSubmitState();
			}
		});

		// 选择产品分类
		RelativeLayout rlSelectProductClassficationLayout = (RelativeLayout) findViewById(R.id.rl_select_product_classfication_layout);
		rlSelectProductClassficationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageSelectProductClassification", null);
				Intent intent = new Intent(IMChat400Activity.this, SelectProduct620Activity.class);
				// The current category is passed back into the picker only when one exists. The
				// result arrives through REQUESO_CODE.
				if (selectProductClassfy != null) {
					intent.putExtra("aldreadyselectProductClassfy", selectProductClassfy);
				}
				startActivityForResult(intent, REQUESO_CODE);
			}
		});
		tvProductClassficationName = (TextView) findViewById(R.id.tv_product_classfication_name);

		// 选择行业
		rlSelectInstudryLayout1 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout1);
		rlSelectInstudryLayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageSelectIndustry", null);
				// Focus and the soft keyboard are dropped before the dropdown opens, so the
				// keyboard does not cover the popup or shift its anchor.
				edtDescriptionRequirement.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);

				selectInsdutryPop1.showAsDropDown(rlSelectInstudryLayout1);

				// 改变箭头方向
				ivIndustryArrow1.setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
			}
		});
		
		selectInsdutryPop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivIndustryArrow1.setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
			}
		});
		
		tvIndustryName1 = (TextView) findViewById(R.id.tv_industry_name1);
		tvIndustryTipsName1 = (TextView) findViewById(R.id.tv_industry_tips_name1);

		rlSelectInstudryLayout2 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout2);
		rlSelectInstudryLayout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The analytics event fires only once level 2 has been revealed, which only a
				// level-1 pick does. The popup itself still opens either way.
				if (maxListView2.getVisibility() == View.VISIBLE) {
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageSelectIndustry", null);
				}
				edtDescriptionRequirement.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);

				selectInsdutryPop2.showAsDropDown(rlSelectInstudryLayout2);

				// 改变箭头方向
				ivIndustryArrow2.setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
			}
		});
		
		selectInsdutryPop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivIndustryArrow2.setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
			}
		});
		tvIndustryName2 = (TextView) findViewById(R.id.tv_industry_name2);
		tvIndustryTipsName2 = (TextView) findViewById(R.id.tv_industry_tips_name2);

		rlSelectInstudryLayout3 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout3);
		rlSelectInstudryLayout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (maxListView3.getVisibility() == View.VISIBLE) {
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageSelectIndustry", null);
				}
				edtDescriptionRequirement.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);

				selectInsdutryPop3.showAsDropDown(rlSelectInstudryLayout3);

				// 改变箭头方向
				ivIndustryArrow3.setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
			}
		});
		
		selectInsdutryPop3.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivIndustryArrow3.setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
			}
		});
		tvIndustryName3 = (TextView) findViewById(R.id.tv_industry_name3);
		tvIndustryTipsName3 = (TextView) findViewById(R.id.tv_industry_tips_name3);

		locations = new int[2];

		tvSubmitSelectionRequirement = (TextView) findViewById(R.id.tv_submit_selection_requirement);
		tvSubmitSelectionRequirement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission is gated by canSubmit, which checkSubmitState keeps current after
				// every selection and text change. The body reads selectProductClassfy and
				// dicIndustryLabelForTree without null checks, so those must be set whenever
				// canSubmit is true.
				if (canSubmit) {
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageDemandPageSubmitButton", null);
					
					ProductDemandRequestBean productDemandRequestBean = new ProductDemandRequestBean();

					// The field id is turned into text and parsed back into an Integer. This only
					// works if its text form is a plain integer within int range; otherwise
					// valueOf throws NumberFormatException.
					productDemandRequestBean.setProdFieldId(Integer.valueOf(selectProductClassfy.getFieldsId() + ""));
					productDemandRequestBean.setDemandDesc(edtDescriptionRequirement.getText().toString().trim());
					productDemandRequestBean.setProdIndustryId(dicIndustryLabelForTree.getLabelId());
					
					// A budget is optional: with position 0 no budget description is sent.
					if (selectBugestPosition > 0) {
						productDemandRequestBean.setBudgetDesc(bugestList.get(selectBugestPosition - 1));
					}

					httpClient.submitIMDemand(productDemandRequestBean);
				}
			}
		});
		rlSendSelectionRequirementsLayout = (RelativeLayout)findViewById(R.id.rl_send_selection_requirements_layout);
		tvSubmitSelectionRequirement = (TextView)findViewById(R.id.tv_submit_selection_requirement);

		scrooView = (ScrollView) findViewById(R.id.scrollview);
		// Focus goes to the scroll view before its children, and it can take focus itself. This
		// keeps the EditText from grabbing focus, and opening the keyboard, when the form first
		// appears.
		scrooView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		scrooView.setFocusable(true);
		scrooView.setFocusableInTouchMode(true);
		
		scrooView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// 需求描述输入框及剩余字数
		edtDescriptionRequirement = (EditText) findViewById(R.id.edt_description_requirement);
		tvInputCount = (TextView) findViewById(R.id.tv_input_count);

		// 需要对键盘挤压的view进行监听
		llContentLayout = (LinearLayout) findViewById(R.id.ll_content_layout);
		llContentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edtDescriptionRequirement.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);
			}
		});
		// Each layout pass of the content adds one extra listener on the EditText's tree. That
		// listener removes itself after its first run, so each one measures the keyboard only
		// once.
		llContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				edtDescriptionRequirement.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						edtDescriptionRequirement.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						Rect r = new Rect();

						// 获取窗口可见区域
						getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

						// The keyboard height is taken as root height minus the bottom of the
						// visible frame. For example, 1920 - 1100 = 820 means open, while 1920 -
						// 1920 = 0 means closed.
						int screenHeight = getWindow().getDecorView().getRootView().getHeight();
						edtHeightDifference = screenHeight - r.bottom;

						if (edtHeightDifference == 0) {
							// 键盘关闭状态
							if (scrooView.getVisibility() == View.VISIBLE) {
								tvSubmitSelectionRequirement.setVisibility(View.VISIBLE);
								// With the keyboard closed and the form shown, the submit button
								// comes back and the form scrolls to the top.
								scrooView.scrollTo(0, 0);
							} else {
								tvSubmitSelectionRequirement.setVisibility(View.GONE);
							}
						} else {
							// 键盘打开状态
							if (edtHeightDifference > 0) {
								tvSubmitSelectionRequirement.setVisibility(View.GONE);
								// With the keyboard open and an empty description, the form
								// scrolls down 181 dp to bring the input into view. Once there is
								// text, the user's scroll position is left as it is.
								if (TextUtils.isEmpty(edtDescriptionRequirement.getText().toString().trim())) {
									scrooView.scrollTo(0, DensityUtil.dip2px(IMChat400Activity.this, 181));
								}
							}
						}
					}
				});
			}
		});
		edtDescriptionRequirement.setOnTouchListener(new View.OnTouchListener() {

			@Override

			public boolean onTouch(View view, MotionEvent motionEvent) {

				/** 解决scrollView中嵌套EditText导致不能上下滚动 **/

				if ((view.getId() == R.id.edt_description_requirement)) {

					// While the EditText can scroll its own text, the ScrollView is told not to
					// steal the gesture. The block is lifted on ACTION_UP. Returning false lets
					// the EditText still handle the touch itself.
					if (canVerticalScroll(edtDescriptionRequirement)) {

						// 解决滑动冲突 通知父控件不要干扰

						view.getParent().requestDisallowInterceptTouchEvent(true);

						if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

							view.getParent().requestDisallowInterceptTouchEvent(false);

						}

					}

				}

				return false;

			}

		});
		edtDescriptionRequirement.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkSubmitState();
				if (!TextUtils.isEmpty(s.toString().trim())) {
					// The counter shows 200 minus the trimmed length. For example, "  abc " has 3
					// characters after trimming and shows 197, so surrounding spaces are not
					// counted.
					tvInputCount.setText((200 - s.toString().trim().length()) + "");
				} else {
					tvInputCount.setText("200");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		edtDescriptionRequirement.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageFocusOnDescription", null);
				}
			}
		});
		
		ImageView ivCloseSelectionRequirenment = (ImageView) findViewById(R.id.iv_close_selection_requirenment);
		ivCloseSelectionRequirenment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, // FromXDelta
						Animation.RELATIVE_TO_SELF, 0f, // ToXDelta
						Animation.RELATIVE_TO_SELF, 0f, // FromYDelta
						Animation.RELATIVE_TO_SELF, 1f); // ToYDelta
				tAnim.setDuration(500);
				// One animation object drives both views, so they slide out together. Both become
				// GONE and the keyboard is closed only after the slide ends.
				scrooView.startAnimation(tAnim);
				tvSubmitSelectionRequirement.startAnimation(tAnim);
				tAnim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						scrooView.setBackgroundColor(Color.TRANSPARENT);
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						scrooView.setBackgroundColor(Color.TRANSPARENT);
						scrooView.setVisibility(View.GONE);
						tvSubmitSelectionRequirement.setVisibility(View.GONE);
						
						edtDescriptionRequirement.clearFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);
					}
				});
			}
		});
		
		
		rlSendSelectionRequirementsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//点击了需求
				LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageDemand", null);
				// The bottom function bar is hidden while the form is open. Nothing in this method
				// shows it again.
				rlBottomFunctionLayout.setVisibility(View.GONE);
				
				tvSubmitSelectionRequirement.setVisibility(View.VISIBLE);
				scrooView.setVisibility(View.VISIBLE);
				// The form slides up from one own-height below its place. It is made VISIBLE
				// first, since a GONE view does not animate.
				TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, // FromXDelta
						Animation.RELATIVE_TO_SELF, 0f, // ToXDelta
						Animation.RELATIVE_TO_SELF, 1f, // FromYDelta
						Animation.RELATIVE_TO_SELF, 0f); // ToYDelta
				tAnim.setDuration(500);
				scrooView.startAnimation(tAnim);
				tvSubmitSelectionRequirement.startAnimation(tAnim);
				tAnim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// The dim backdrop is applied only after the slide ends, so it does not
						// move with the panel. The 0x23 alpha gives a light translucent black.
						scrooView.setBackgroundColor(Color.parseColor("#23000000"));
					}
				});
			}
		});
	}

}
