/*
 * Collects a product demand and sends it through httpClient.productDemand. The demand is made of a
 * product category picked in another activity, a free-text description, a three-level industry
 * label picked from three drop-down popups, and an optional budget from five toggle chips. The
 * industry tree arrives in responseProductIndustry, which flattens it into three parallel nested
 * lists indexed by firstIndustryPosition and secondIndustryPosition and caches them as JSON for
 * replies that carry no entries. Every change to a choice or to the text calls checkSubmitState,
 * which sets canSubmit and the button color; the submit click and the retry dialog build the same
 * request from the same fields. A global layout listener judges from the visible window frame
 * whether the soft keyboard is up, and hides the submit button and scrolls the page while it is.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.DicIndustryLabelForTree;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.net.beans.request.ProductDemandRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.MaxListView;

import java.util.ArrayList;

/**
 * 620新提交需求页面
 * 
 */
public class SubmitRequirement620Activity extends BaseActivity {
    /**
     * The five budget chips. Each one's tag is a Boolean that is true while the chip is not
     * chosen; a click passes that tag to selectBugest, so a second click on the chosen chip clears
     * the choice.
     */
    private TextView tv1Bugest1;
    private TextView tv1Bugest2;
    private TextView tv1Bugest3;
    private TextView tv1Bugest4;
    private TextView tv1Bugest5;
    /**
     * Budget labels in chip order, filled by initBugestData. A request uses the entry at
     * selectBugestPosition - 1, so chip n maps to index n - 1.
     */
    private ArrayList<String> bugestList = new ArrayList<String>();
    /**
     * List views inside the three popups. The visibility of the second and third lists is also
     * read as a state flag: visible means a choice was made one level up.
     */
    private MaxListView maxListView1;
    private MaxListView maxListView2;
    private MaxListView maxListView3;
    private IndustryAdapter1 industryAdapter1;
    private IndustryAdapter2 industryAdapter2;
    private IndustryAdapter3 industryAdapter3;
    /**
     * Level one of the industry tree, with one entry per top-level label. The selected flag on
     * each label decides whether the adapters draw a check mark for that row.
     */
    private ArrayList<DicIndustryLabelForTree> selectInsdutyList1 = new ArrayList<DicIndustryLabelForTree>();
    /**
     * Level two, parallel to level one. Entry i holds the children of entry i of
     * selectInsdutyList1, or an empty list when that label has none.
     */
    private ArrayList<ArrayList<DicIndustryLabelForTree>> selectInsdutyList2 = new ArrayList<ArrayList<DicIndustryLabelForTree>>();
    /**
     * Level three. Entry [i][j] holds the children of entry [i][j] of selectInsdutyList2, or an
     * empty list, so [firstIndustryPosition][secondIndustryPosition] names the rows that the third
     * popup shows.
     */
    private ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> selectInsdutyList3 = new ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>>();
    /**
     * Index into selectInsdutyList1 of the last first-level pick. IndustryAdapter2 and
     * IndustryAdapter3 read it on every call, so it must be updated before they are created or
     * notified.
     */
    protected int firstIndustryPosition = 0;
    /**
     * Index of the last second-level pick within the current first-level row. IndustryAdapter3
     * reads it together with firstIndustryPosition to pick its row of list three.
     */
    protected int secondIndustryPosition = 0;
    /**
     * Drop-down popups for the three industry levels. initView builds each from the same popup
     * layout, and each has its own clear row, check mark and list.
     */
    private PopupWindow selectInsdutryPop1;
    private PopupWindow selectInsdutryPop2;
    private PopupWindow selectInsdutryPop3;
    /**
     * Serializes the three lists into the SharedUtil cache and reads them back when the server
     * sends no entries.
     */
    private Gson gson;
    /**
     * String form of the server timestamp from the last industry fetch. onCreate reads it from
     * SharedUtil and sends it back with the next fetch.
     */
    private String timestamp;
    private RelativeLayout rlSelectInstudryLayout1;
    private RelativeLayout rlSelectInstudryLayout2;
    private RelativeLayout rlSelectInstudryLayout3;
    /**
     * The tips and name views show either the hint or the chosen label for each level, and
     * checkSubmitState treats a hidden name view as no choice. The three ProductInsdutryName views
     * are the titles of the clear rows at the top of each popup. tvInputCount shows how many
     * characters are left.
     */
    private TextView tvIndustryTipsName1, tvIndustryName1, tvIndustryTipsName2,
            tvIndustryName2, tvIndustryTipsName3, tvIndustryName3,
            tvProductInsdutryName1, tvProductInsdutryName2,
            tvProductInsdutryName3, tvInputCount;
    private EditText edtDescriptionRequirement;
    /**
     * The selected buttons are the check marks on each popup's clear row, shown while that level
     * has no choice. Each arrow flips up while its popup is open.
     */
    private ImageView ivSelectedBtn1, ivSelectedBtn2, ivSelectedBtn3,
            ivIndustryArrow3, ivIndustryArrow2, ivIndustryArrow1;
    /**
     * Set only by checkSubmitState; the submit click sends nothing while it is false.
     */
    private boolean canSubmit = false;
    /**
     * Last measured gap in pixels between the root view's height and the bottom of the visible
     * window frame.
     */
    private int edtHeightDifference;
    /**
     * Share sheet views: a backdrop layout and a panel, which AnimUtils slides up and down
     * together.
     */
    private RelativeLayout rlBottomShareLayout;
    private RelativeLayout sharePopLayout;
    private LinearLayout sharePopBottomLayout;
    private RelativeLayout wxShareBtnLayout;
    private RelativeLayout wxFriendsShareBtnLayout;
    private TextView tvSubmitSelectionRequirement;// 提交选型需求按钮
    /**
     * The chosen third-level label, set in the third popup's item click. Its label id is sent as
     * the industry id. Changing an upper level does not reset it, which is why checkSubmitState
     * also requires the third name view to be visible.
     */
    private DicIndustryLabelForTree dicIndustryLabelForTree;// 行业三级标签
    private TextView tvWhiteBg;
    private ScrollView scrooView;
    private int[] locations;
    /**
     * 0 when no budget is chosen, otherwise 1 to 5 for the chosen chip.
     */
    private int selectBugestPosition = 0;
    private RelativeLayout rlSelectProductClassficationLayout;
    /**
     * Request code passed to startActivityForResult for the category picker. onActivityResult
     * matches the returned result code against this same value.
     */
    private static int REQUESO_CODE = 0;
    private TextView tvProductClassficationName;
    /**
     * Stays null until the picker returns a category, and checkSubmitState blocks submit while it
     * is null. It is also handed back to the picker so the picker can show the earlier choice.
     */
    private OrganizationProductFieldsResponseBean selectProductClassfy;// 选择完之后的产品品类data
    /**
     * Root content layout. A tap on it hides the keyboard, and its layout passes drive the
     * keyboard check.
     */
    private LinearLayout llContentLayout;

    /**
     * Starts the industry fetch, then fills the budget labels and builds the views.
     * closeKeyBoardAndLoseFocus must come after initView because it uses the description field
     * that initView looks up.
     */
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_620_submit_selection_requirement);
        gson = new Gson();
        long timestamp1;
        // An empty cache means there was no earlier fetch, so 1 is sent as the timestamp.
        // Otherwise the stored server timestamp is parsed and sent. Both branches call the same
        // endpoint.
        timestamp = SharedUtil.getString(this, "timestamp", "");
        if (TextUtils.isEmpty(timestamp)) {
            timestamp1 = 1;
            httpClient.getProductIndustry(timestamp1);// 行业标签接口
        } else {
            timestamp1 = Long.valueOf(timestamp);
            httpClient.getProductIndustry(timestamp1);// 行业标签接口
        }
        initBugestData();
        initView();
        closeKeyBoardAndLoseFocus();// 关闭软键盘
    }

    // 1.初始化预算值数据
    private void initBugestData() {
        bugestList.add("0～10万");
        bugestList.add("10万～20万");
        bugestList.add("20万～50万");
        bugestList.add("50万～100万");
        bugestList.add("100万以上");
    }

    // 5.检查提交按钮的提交状态
    private void checkSubmitState() {
        if (selectProductClassfy == null
                || TextUtils.isEmpty(edtDescriptionRequirement.getText()
                        .toString().trim())
                || TextUtils.isEmpty(tvIndustryName3.getText().toString())
                || tvIndustryName3.getText().toString().equals("请选择")
                || TextUtils.isEmpty(tvIndustryName2.getText().toString())
                || tvIndustryName2.getText().toString().equals("请选择")
                || TextUtils.isEmpty(tvIndustryName1.getText().toString())
                || tvIndustryName1.getText().toString().equals("请选择")
                || tvIndustryName3.getVisibility() != View.VISIBLE
                || tvIndustryName2.getVisibility() != View.VISIBLE
                || tvIndustryName1.getVisibility() != View.VISIBLE) {
            canSubmit = false;
            // A failed check gives the button a dimmed background; a passing check gives it the
            // normal blue color resource.
            tvSubmitSelectionRequirement.setBackgroundColor(Color
                    .parseColor("#602F9BC2"));
        } else {
            tvSubmitSelectionRequirement
                    .setBackgroundColor(getResources().getColor(
                            R.color.yxx_text_blue_1));
            canSubmit = true;
        }
    }

    // 选择完产品品类后的返回值
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUESO_CODE && data != null) {
            tvProductClassficationName.setVisibility(View.VISIBLE);
            selectProductClassfy = (OrganizationProductFieldsResponseBean) data
                    .getSerializableExtra("selectProductClassfy");
            tvProductClassficationName
                    .setText(selectProductClassfy.getFieldsWord());
            checkSubmitState();
        }
    }

    // 2.判断提交结果
    @Override
    public void responseMeta(int flag, Meta meta) {
        super.responseMeta(flag, meta);
        if (flag == 301 && meta.getState() == 0) {
            // 提交成功之后弹框,按钮点击finish
            new AlertDialogNoTitle(this)
                    .seContent("您的选型需求已提交，我们工作人员将为您安排对接").show()
                    .setCancelText("我知道了")
                    .cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                        @Override
                        public void click() {
                            finish();
                        }
                    });
        }
    }

    // 3.提交选型需求失败时的弹框
    @Override
    protected void responseSubmitProductDemandFaile(Meta meta) {
        super.responseSubmitProductDemandFaile(meta);
        new AlertDialogNoTitleDoubleBtnUtil(this)
                .setConfirmBtnText("确认提交")
                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        ProductDemandRequestBean productDemandRequestBean = new ProductDemandRequestBean();
                        // getFieldsId is turned into a string and parsed back with
                        // Integer.valueOf, so the id must be a decimal number within int range.
                        productDemandRequestBean
                                .setProdFieldId(Integer.valueOf(selectProductClassfy
                                        .getFieldsId() + ""));// 产品品类id
                        productDemandRequestBean
                                .setDemandDesc(edtDescriptionRequirement
                                        .getText().toString().trim());// 需求描述
                        productDemandRequestBean
                                .setProdIndustryId(dicIndustryLabelForTree
                                        .getLabelId());// 三级标签id
                        // Budget is optional: position 0 means none chosen, so setBudgetDesc is
                        // skipped.
                        if (selectBugestPosition > 0) {
                            productDemandRequestBean
                                    .setBudgetDesc(bugestList
                                            .get(selectBugestPosition - 1));// 预算
                        }
                        httpClient.productDemand(productDemandRequestBean);
                    }
                })
                .setCancelText("暂不提交")
                .seContent("提交失败，请重新提交。")
                .show()
                .cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                    }
                });

    }

    // 4.获得行业标签数据之后的处理
    @Override
    public void responseProductIndustry(ContentBeanList data) {
        super.responseProductIndustry(data);
        if (data != null) {
            long timestamp2 = data.getTimestamp();
            // Saved before the content check, so an empty reply still replaces the stored
            // timestamp.
            SharedUtil.putString(this, "timestamp", timestamp2 + "");
            if (data.getContentBeanList() != null
                    && data.getContentBeanList().size() > 0) {// 有数据的情况
                // 遍历一级
                for (int i = 0; i < data.getContentBeanList().size(); i++) {
                    // The loop re-reads each item through data.getContentBeanList().get(i) and
                    // casts it each time. The local variable holds the same object.
                    DicIndustryLabelForTree DicIndustryLabelForTree1 = ((DicIndustryLabelForTree) data
                            .getContentBeanList().get(i));
                    // Every first-level entry is added to list 1. Lists 2 and 3 get an entry for
                    // every first-level item too, empty when it has no children, so the positions
                    // in all three lists match.
                    selectInsdutyList1.add(DicIndustryLabelForTree1);
                    // 判断有无二级
                    if (((DicIndustryLabelForTree) data.getContentBeanList().get(i)).getChildrenList() != null
                            && ((DicIndustryLabelForTree) data.getContentBeanList().get(i))
                                    .getChildrenList().size() > 0) {
                        // 遍历二级
                        ArrayList<DicIndustryLabelForTree> DicIndustryLabelForTree2 = new ArrayList<DicIndustryLabelForTree>();
                        // This collects, for one first-level item, one third-level row per
                        // second-level child, empty when it has no children of its own.
                        ArrayList<ArrayList<DicIndustryLabelForTree>> DicIndustryLabelForTree32 = new ArrayList<ArrayList<DicIndustryLabelForTree>>();

                        for (int j = 0; j < ((DicIndustryLabelForTree) data.getContentBeanList().get(i))
                                .getChildrenList().size(); j++) {
                            DicIndustryLabelForTree DicIndustryLabelForTree2j = ((DicIndustryLabelForTree) data
                                    .getContentBeanList().get(i))
                                    .getChildrenList().get(j);
                            // Second-level children are kept in server order, so a position in the
                            // second popup is also the index into this label's children.
                            DicIndustryLabelForTree2.add(DicIndustryLabelForTree2j);
                            // 判断有无三级
                            if (((DicIndustryLabelForTree) data.getContentBeanList().get(i))
                                    .getChildrenList().get(j).getChildrenList() != null
                                    && ((DicIndustryLabelForTree) data.getContentBeanList().get(i))
                                            .getChildrenList().get(j)
                                            .getChildrenList().size() > 0) {
                                // 遍历三级

                                ArrayList<DicIndustryLabelForTree> DicIndustryLabelForTree3 = new ArrayList<DicIndustryLabelForTree>();// 每行
                                for (int k = 0; k < ((DicIndustryLabelForTree) data.getContentBeanList()
                                        .get(i)).getChildrenList().get(j)
                                        .getChildrenList().size(); k++) {
                                    DicIndustryLabelForTree DicIndustryLabelForTree3k = ((DicIndustryLabelForTree) data
                                            .getContentBeanList().get(i))
                                            .getChildrenList().get(j)
                                            .getChildrenList().get(k);
                                    // Third-level children keep server order too, which lets a
                                    // position in the third popup index straight into row [i][j].
                                    DicIndustryLabelForTree3.add(DicIndustryLabelForTree3k);
                                }
                                // 将每一行数据添加到总的列表中
                                DicIndustryLabelForTree32
                                        .add(DicIndustryLabelForTree3);
                            } else {
                                DicIndustryLabelForTree32
                                        .add(new ArrayList<DicIndustryLabelForTree>());
                            }
                        }
                        // 添加到三级集合中
                        selectInsdutyList3.add(DicIndustryLabelForTree32);
                        // 添加到二级集合中
                        selectInsdutyList2.add(DicIndustryLabelForTree2);
                    } else {
                        selectInsdutyList3.add(new ArrayList<ArrayList<DicIndustryLabelForTree>>());
                        selectInsdutyList2.add(new ArrayList<DicIndustryLabelForTree>());
                    }
                }
                // 将三级集合在本地缓存
                String selectInsdutyListJson1 = gson.toJson(selectInsdutyList1);
                String selectInsdutyListJson2 = gson.toJson(selectInsdutyList2);
                String selectInsdutyListJson3 = gson.toJson(selectInsdutyList3);
                SharedUtil.putString(this, "selectInsdutyListJson1",
                        selectInsdutyListJson1);
                SharedUtil.putString(this, "selectInsdutyListJson2",
                        selectInsdutyListJson2);
                SharedUtil.putString(this, "selectInsdutyListJson3",
                        selectInsdutyListJson3);
            } else {// 代表没有数据,拿上一次缓存的数据
                String shareData2 = SharedUtil.getShareData(this,
                        "selectInsdutyListJson1");
                // If nothing was cached under this key, fromJson returns null and nothing is
                // added.
                ArrayList<DicIndustryLabelForTree> oldselectInsdutyList1 = gson
                        .fromJson(
                                shareData2,
                                new TypeToken<ArrayList<DicIndustryLabelForTree>>() {
                                }.getType());
                if (oldselectInsdutyList1 != null) {
                    selectInsdutyList1.addAll(oldselectInsdutyList1);
                }
                String shareData3 = SharedUtil.getShareData(this,
                        "selectInsdutyListJson2");
                ArrayList<ArrayList<DicIndustryLabelForTree>> oldSelectInsdutyList2 = gson
                        .fromJson(
                                shareData3,
                                new TypeToken<ArrayList<ArrayList<DicIndustryLabelForTree>>>() {
                                }.getType());
                if (oldSelectInsdutyList2 != null) {
                    selectInsdutyList2.addAll(oldSelectInsdutyList2);
                }
                String shareData4 = SharedUtil.getShareData(this,
                        "selectInsdutyListJson3");
                ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> oldSelectInsdutyList3 = gson
                        .fromJson(
                                shareData4,
                                new TypeToken<ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>>>() {
                                }.getType());
                if (oldSelectInsdutyList3 != null) {
                    selectInsdutyList3.addAll(oldSelectInsdutyList3);
                }
            }
            // 初始化行业一级弹框adpter
            if (industryAdapter1 == null) {
                industryAdapter1 = new IndustryAdapter1();
                maxListView1.setAdapter(industryAdapter1);
            } else {
                industryAdapter1.notifyDataSetChanged();
            }
        }
    }

    // 选择预算
    private void selectBugest(int postionBugest, boolean b) {
        closeKeyBoardAndLoseFocus();// 关闭软键盘
        selectBugestPosition = 0;
        tv1Bugest1.setTextColor(Color.parseColor("#666666"));
        tv1Bugest2.setTextColor(Color.parseColor("#666666"));
        tv1Bugest3.setTextColor(Color.parseColor("#666666"));
        tv1Bugest4.setTextColor(Color.parseColor("#666666"));
        tv1Bugest5.setTextColor(Color.parseColor("#666666"));
        tv1Bugest1.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest2.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest3.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest4.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest5.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest1.setTag(true);
        tv1Bugest2.setTag(true);
        tv1Bugest3.setTag(true);
        tv1Bugest4.setTag(true);
        tv1Bugest5.setTag(true);
        if (postionBugest == 1 && b) {
            tv1Bugest1.setTag(false);
            selectBugestPosition = postionBugest;
            tv1Bugest1.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest1.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (postionBugest == 2 && b) {
            tv1Bugest2.setTag(false);
            selectBugestPosition = postionBugest;
            tv1Bugest2.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest2.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (postionBugest == 3 && b) {
            tv1Bugest3.setTag(false);
            selectBugestPosition = postionBugest;
            tv1Bugest3.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest3.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (postionBugest == 4 && b) {
            tv1Bugest4.setTag(false);
            selectBugestPosition = postionBugest;
            tv1Bugest4.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest4.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (postionBugest == 5 && b) {
            tv1Bugest5.setTag(false);
            selectBugestPosition = postionBugest;
            tv1Bugest5.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest5.setBackgroundColor(Color.parseColor("#2f9bc2"));
        }

    }

    /**
     * The title bar back button and the clear rows at the top of the three industry popups.
     */
    private RelativeLayout back_btn, rlSelectLayout1, rlSelectLayout2,
            rlSelectLayout3;

    /**
     * Looks up the views and wires the listeners. It also creates the three industry popups, which
     * hold maxListView1 to 3 and the clear-row views, so the adapters and responseProductIndustry
     * use views that exist only after this runs.
     */
    private void initView() {
        tvWhiteBg = (TextView) findViewById(R.id.tv_white_bg);
        // 预算
        tv1Bugest1 = (TextView) findViewById(R.id.tv_bugest1);
        tv1Bugest2 = (TextView) findViewById(R.id.tv_bugest2);
        tv1Bugest3 = (TextView) findViewById(R.id.tv_bugest3);
        tv1Bugest4 = (TextView) findViewById(R.id.tv_bugest4);
        tv1Bugest5 = (TextView) findViewById(R.id.tv_bugest5);
        // true marks a chip as not chosen. The click listeners cast the tag to Boolean, so every
        // chip needs a tag before its first click.
        tv1Bugest1.setTag(true);
        tv1Bugest2.setTag(true);
        tv1Bugest3.setTag(true);
        tv1Bugest4.setTag(true);
        tv1Bugest5.setTag(true);
        tv1Bugest1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is read at click time, so the same listener both selects the chip and,
                // once it is chosen, clears it.
                boolean b = (Boolean) tv1Bugest1.getTag();
                selectBugest(1, b);
            }
        });
        tv1Bugest2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean b = (Boolean) tv1Bugest2.getTag();
                selectBugest(2, b);
            }
        });
        tv1Bugest3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean b = (Boolean) tv1Bugest3.getTag();
                selectBugest(3, b);
            }
        });
        tv1Bugest4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean b = (Boolean) tv1Bugest4.getTag();
                selectBugest(4, b);

            }
        });
        tv1Bugest5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean b = (Boolean) tv1Bugest5.getTag();
                selectBugest(5, b);
            }
        });
        // 行业标签箭头
        ivIndustryArrow3 = (ImageView) findViewById(R.id.iv_industry_arrow3);
        ivIndustryArrow2 = (ImageView) findViewById(R.id.iv_industry_arrow2);
        ivIndustryArrow1 = (ImageView) findViewById(R.id.iv_industry_arrow1);
        // 行业标签一级弹框
        int maxListHeight1 = DensityUtil.dip2px(this, 262.7f);
        View inflateView = View.inflate(this,
                R.layout.view_select_insdutry_620_pop, null);
        // The popup's top row clears the choice at this level and at every level below it.
        rlSelectLayout1 = (RelativeLayout) inflateView
                .findViewById(R.id.rl_select_layout);
        rlSelectLayout1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses first, then restores the hint text and clear-row check for all three
                // levels and clears every first-level flag. It hides the second and third lists so
                // their popups show only the clear row. The name views are hidden rather than
                // emptied, which checkSubmitState reads as no choice.
                selectInsdutryPop1.dismiss();
                // 设置第一个布局的显示
                tvIndustryTipsName1.setVisibility(View.VISIBLE);
                tvIndustryName1.setVisibility(View.GONE);
                ivSelectedBtn1.setVisibility(View.VISIBLE);
                tvProductInsdutryName1
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_blue_1));
                for (int m = 0; m < selectInsdutyList1.size(); m++) {
                    selectInsdutyList1.get(m).setSelected(false);
                }
                // 设置第二个布局
                tvIndustryTipsName2.setVisibility(View.VISIBLE);
                tvIndustryName2.setVisibility(View.GONE);
                // With the second list hidden, the next first-level pick always takes the reset
                // branch in its item click, even for the same position.
                maxListView2.setVisibility(View.GONE);
                ivSelectedBtn2.setVisibility(View.VISIBLE);
                tvProductInsdutryName2
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_blue_1));
                // 设置第三个布局
                tvIndustryTipsName3.setVisibility(View.VISIBLE);
                tvIndustryName3.setVisibility(View.GONE);
                maxListView3.setVisibility(View.GONE);
                ivSelectedBtn3.setVisibility(View.VISIBLE);
                tvProductInsdutryName3
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_blue_1));
                checkSubmitState();
            }
        });
        tvProductInsdutryName1 = (TextView) inflateView
                .findViewById(R.id.tv_product_insdutry_name);
        ivSelectedBtn1 = (ImageView) inflateView
                .findViewById(R.id.iv_selected_btn);
        maxListView1 = (MaxListView) inflateView
                .findViewById(R.id.max_list_view);
        maxListView1.setListViewHeight(maxListHeight1);
        selectInsdutryPop1 = new PopupWindow(inflateView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable and outside-touchable and has a background drawable, so a tap
        // outside closes it and fires its dismiss listener, which resets the arrow. On older
        // platform versions outside taps dismiss only a popup that has a background.
        selectInsdutryPop1.setFocusable(true);
        selectInsdutryPop1.setTouchable(true);
        selectInsdutryPop1.setOutsideTouchable(true);
        selectInsdutryPop1.setBackgroundDrawable(new BitmapDrawable());
        // A first-level pick resets the lower levels when needed and records the position. It then
        // shows and refreshes the second list, marks only the picked item as selected and shows
        // its label word.
        maxListView1.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Picking a different first-level item, or any item while level two is hidden,
                // clears the old level-two flags for the new position and hides level three.
                // Picking the same one keeps the lower choices.
                if (position != firstIndustryPosition
                        || maxListView2.getVisibility() != View.VISIBLE) {
                    // 设置第二个布局显示
                    tvIndustryTipsName2.setVisibility(View.VISIBLE);
                    // The second name view is hidden rather than cleared, so its old text is
                    // ignored until a new second-level pick shows it again.
                    tvIndustryName2.setVisibility(View.GONE);
                    ivSelectedBtn2.setVisibility(View.VISIBLE);
                    tvProductInsdutryName2.setTextColor(getResources()
                            .getColor(R.color.yxx_text_blue_1));
                    for (int n = 0; n < selectInsdutyList2.get(position).size(); n++) {
                        selectInsdutyList2.get(position).get(n)
                                .setSelected(false);
                    }
                    // 设置第三个布局
                    maxListView3.setVisibility(View.GONE);
                    tvIndustryTipsName3.setVisibility(View.VISIBLE);
                    tvIndustryName3.setVisibility(View.GONE);
                    ivSelectedBtn3.setVisibility(View.VISIBLE);
                    tvProductInsdutryName3.setTextColor(getResources()
                            .getColor(R.color.yxx_text_blue_1));
                }
                maxListView2.setVisibility(View.VISIBLE);
                // Updated before the adapter is created or notified, since IndustryAdapter2 reads
                // it for its count and its items.
                firstIndustryPosition = position;
                if (industryAdapter2 == null) {
                    industryAdapter2 = new IndustryAdapter2();
                    maxListView2.setAdapter(industryAdapter2);
                } else {
                    // The adapter is kept and only notified. Its count follows
                    // firstIndustryPosition, so notifying swaps in the new row of children.
                    industryAdapter2.notifyDataSetChanged();
                }
                selectInsdutryPop1.dismiss();
                DicIndustryLabelForTree dicIndustryLabelForTree1 = selectInsdutyList1
                        .get(position);
                // Exactly one first-level flag stays true, so IndustryAdapter1 shows a single
                // check the next time the popup opens.
                for (int i = 0; i < selectInsdutyList1.size(); i++) {
                    if (i == position) {
                        selectInsdutyList1.get(i).setSelected(true);
                    } else {
                        selectInsdutyList1.get(i).setSelected(false);
                    }
                }
                // 设置选中之后
                ivSelectedBtn1.setVisibility(View.GONE);
                tvProductInsdutryName1
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_black_1));
                // The name view holds the chosen label, and making it visible is what
                // checkSubmitState needs for level one.
                tvIndustryName1.setText(dicIndustryLabelForTree1.getLabelWord());
                tvIndustryName1.setVisibility(View.VISIBLE);
                tvIndustryTipsName1.setVisibility(View.GONE);
                checkSubmitState();
            }
        });

        // 行业二级弹窗
        View inflateView2 = View.inflate(this,
                R.layout.view_select_insdutry_620_pop, null);
        // The second popup is built like the first, but its clear row resets only levels two and
        // three.
        rlSelectLayout2 = (RelativeLayout) inflateView2
                .findViewById(R.id.rl_select_layout);
        rlSelectLayout2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restores the hint for levels two and three, clears the second-level flags in the
                // current first-level row and hides the third list. The first-level choice stays
                // intact.
                selectInsdutryPop2.dismiss();
                // 设置第二个
                tvIndustryTipsName2.setVisibility(View.VISIBLE);
                tvIndustryName2.setVisibility(View.GONE);
                ivSelectedBtn2.setVisibility(View.VISIBLE);
                tvProductInsdutryName2
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_blue_1));
                for (int n = 0; n < selectInsdutyList2.get(firstIndustryPosition)
                        .size(); n++) {
                    selectInsdutyList2.get(firstIndustryPosition).get(n)
                            .setSelected(false);
                }
                // 设置第三个布局
                tvIndustryTipsName3.setVisibility(View.VISIBLE);
                tvIndustryName3.setVisibility(View.GONE);
                // Hiding the third list stops the third popup's clear row from touching flags and
                // puts the next second-level pick on its reset path.
                maxListView3.setVisibility(View.GONE);
                ivSelectedBtn3.setVisibility(View.VISIBLE);
                tvProductInsdutryName3
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_blue_1));
                checkSubmitState();
            }
        });
        tvProductInsdutryName2 = (TextView) inflateView2
                .findViewById(R.id.tv_product_insdutry_name);
        ivSelectedBtn2 = (ImageView) inflateView2
                .findViewById(R.id.iv_selected_btn);
        maxListView2 = (MaxListView) inflateView2
                .findViewById(R.id.max_list_view);
        maxListView2.setListViewHeight(maxListHeight1);
        selectInsdutryPop2 = new PopupWindow(inflateView2,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        selectInsdutryPop2.setFocusable(true);
        selectInsdutryPop2.setTouchable(true);
        selectInsdutryPop2.setOutsideTouchable(true);
        selectInsdutryPop2.setBackgroundDrawable(new BitmapDrawable());
        // A second-level pick within row firstIndustryPosition resets level three when needed and
        // records the position. It then shows and refreshes the third list and marks only the
        // picked item as selected.
        maxListView2.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // A new second-level choice, or any choice while level three is hidden (a new
                // first-level choice or a cleared level two), clears the third-level flags of the
                // row, so no old third-level pick shows as selected.
                if (position != secondIndustryPosition
                        || maxListView3.getVisibility() != View.VISIBLE) {
                    // 设置第三个布局显示
                    tvIndustryTipsName3.setVisibility(View.VISIBLE);
                    tvIndustryName3.setVisibility(View.GONE);
                    ivSelectedBtn3.setVisibility(View.VISIBLE);
                    tvProductInsdutryName3.setTextColor(getResources()
                            .getColor(R.color.yxx_text_blue_1));
                    // Clears the flags of the row for the newly picked item, since that row is
                    // about to be shown in the third list.
                    for (int n = 0; n < selectInsdutyList3.get(
                            firstIndustryPosition).get(position).size(); n++) {
                        selectInsdutyList3.get(firstIndustryPosition)
                                .get(position).get(n).setSelected(false);
                    }
                }
                // Set before IndustryAdapter3 is created or notified, since that adapter indexes
                // list three with both positions.
                secondIndustryPosition = position;
                // 设置第三个数据源
                if (industryAdapter3 == null) {
                    industryAdapter3 = new IndustryAdapter3();
                    maxListView3.setAdapter(industryAdapter3);
                } else {
                    industryAdapter3.notifyDataSetChanged();
                }
                // Made visible after the adapter is set or notified, so the list shows the row for
                // the new positions.
                maxListView3.setVisibility(View.VISIBLE);
                selectInsdutryPop2.dismiss();
                // Read after secondIndustryPosition is set. With the tree in the response example,
                // first position 0 and a tap on row 1 give A2, and the third list is then empty.
                DicIndustryLabelForTree dicIndustryLabelForTree2 = selectInsdutyList2
                        .get(firstIndustryPosition).get(position);
                for (int i = 0; i < selectInsdutyList2.get(
                        firstIndustryPosition).size(); i++) {
                    if (i == position) {
                        selectInsdutyList2.get(firstIndustryPosition).get(i)
                                .setSelected(true);
                    } else {
                        selectInsdutyList2.get(firstIndustryPosition).get(i)
                                .setSelected(false);
                    }
                }
                // 设置第二个之后
                ivSelectedBtn2.setVisibility(View.GONE);
                tvProductInsdutryName2
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_black_1));
                // Showing the second name makes level two count as chosen. Level three still holds
                // its hint until a third-level pick.
                tvIndustryName2.setText(dicIndustryLabelForTree2.getLabelWord());
                tvIndustryName2.setVisibility(View.VISIBLE);
                tvIndustryTipsName2.setVisibility(View.GONE);
                checkSubmitState();
            }
        });
        // 行业三级弹窗
        View inflateView3 = View.inflate(this,
                R.layout.view_select_insdutry_620_pop, null);
        // The third popup uses a shorter list height, 222.7 dp, than the other two.
        rlSelectLayout3 = (RelativeLayout) inflateView3
                .findViewById(R.id.rl_select_layout);
        rlSelectLayout3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the third name and restores its hint and check. Flags are cleared only
                // while the third list is visible, which is the state in which both positions
                // point at the row it shows.
                selectInsdutryPop3.dismiss();
                // 设置第三个
                tvIndustryTipsName3.setVisibility(View.VISIBLE);
                tvIndustryName3.setVisibility(View.GONE);
                ivSelectedBtn3.setVisibility(View.VISIBLE);
                tvProductInsdutryName3
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_blue_1));
                if (maxListView3.getVisibility() == View.VISIBLE) {
                    for (int n = 0; n < selectInsdutyList3
                            .get(firstIndustryPosition).get(secondIndustryPosition)
                            .size(); n++) {
                        selectInsdutyList3.get(firstIndustryPosition)
                                .get(secondIndustryPosition).get(n)
                                .setSelected(false);
                    }
                }
                // The third name view is now hidden, so this check disables submit.
                checkSubmitState();
            }
        });
        tvProductInsdutryName3 = (TextView) inflateView3
                .findViewById(R.id.tv_product_insdutry_name);
        ivSelectedBtn3 = (ImageView) inflateView3
                .findViewById(R.id.iv_selected_btn);
        int maxListHeight3 = DensityUtil.dip2px(this, 222.7f);
        maxListView3 = (MaxListView) inflateView3
                .findViewById(R.id.max_list_view);
        maxListView3.setListViewHeight(maxListHeight3);
        selectInsdutryPop3 = new PopupWindow(inflateView3,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        selectInsdutryPop3.setFocusable(true);
        selectInsdutryPop3.setTouchable(true);
        selectInsdutryPop3.setOutsideTouchable(true);
        selectInsdutryPop3.setBackgroundDrawable(new BitmapDrawable());
        maxListView3.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // A third-level pick stores the leaf label that is sent as the industry id on
                // submit. It keeps exactly one flag true in that row and shows the label word,
                // which makes level three count as chosen.
                selectInsdutryPop3.dismiss();
                dicIndustryLabelForTree = selectInsdutyList3
                        .get(firstIndustryPosition).get(secondIndustryPosition)
                        .get(position);
                for (int i = 0; i < selectInsdutyList3.get(
                        firstIndustryPosition).get(secondIndustryPosition)
                        .size(); i++) {
                    if (i == position) {
                        selectInsdutyList3.get(firstIndustryPosition)
                                .get(secondIndustryPosition).get(i)
                                .setSelected(true);
                    } else {
                        selectInsdutyList3.get(firstIndustryPosition)
                                .get(secondIndustryPosition).get(i)
                                .setSelected(false);
                    }
                }
                // 设置第三个之后
                ivSelectedBtn3.setVisibility(View.GONE);
                tvProductInsdutryName3
                        .setTextColor(getResources().getColor(
                                R.color.yxx_text_black_1));
                // Only this click makes the third name view visible, so the label it shows and
                // dicIndustryLabelForTree are set together.
                tvIndustryName3.setText(dicIndustryLabelForTree.getLabelWord());
                tvIndustryName3.setVisibility(View.VISIBLE);
                tvIndustryTipsName3.setVisibility(View.GONE);
                checkSubmitState();
            }
        });
        // 屏蔽scrollview滚动到输入框的问题
        scrooView = (ScrollView) findViewById(R.id.scrollview);
        scrooView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrooView.setFocusable(true);
        scrooView.setFocusableInTouchMode(true);
        // Returning false leaves every touch to the scroll view's normal handling.
        scrooView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        back_btn = (RelativeLayout) findViewById(R.id.back_btn);// 返回按钮
        back_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeKeyBoardAndLoseFocus();// 关闭软键盘
                finish();
            }
        });
        // 蒙层布局
        rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
        // 弹出层布局
        sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
        // 分享弹出底层
        sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
        // 微信分享按钮
        wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
        // 微信朋友圈分享按钮
        wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
        // If isWXAppInstalledAndSupported passes, this shares a fixed title, description, logo
        // resource and link through SocialStageUtil.shareWx and then slides the share sheet down.
        // Otherwise only a toast appears and the sheet stays open.
        wxShareBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SocialStageUtil
                        .isWXAppInstalledAndSupported(SubmitRequirement620Activity.this)) {
                    ToastUtil.show(SubmitRequirement620Activity.this, "您尚未安装微信");
                } else {
                    int preViewResId = R.drawable.social_share_yueju_logo;
                    String title = "慧采通|企业IT选型一站式服务平台！";
                    String description = "针对您的选型需求，慧采通为您全面解决选型难题。";
                    String targetUrl = "https://m.demand-portal.example/product/demand";
                    SocialStageUtil.shareWx(SubmitRequirement620Activity.this,
                            title, description, preViewResId, targetUrl);
                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout,
                            sharePopLayout);
                }
            }
        });
        // Same as the button above, but through shareWxFriends with a longer title and an empty
        // description.
        wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SocialStageUtil
                        .isWXAppInstalledAndSupported(SubmitRequirement620Activity.this)) {
                    ToastUtil.show(SubmitRequirement620Activity.this, "您尚未安装微信");
                } else {
                    int preViewResId = R.drawable.social_share_yueju_logo;
                    String title = "慧采通|企业IT选型一站式服务平台，有选型需求？提出来就解决。";
                    String description = "";
                    String targetUrl = "https://m.demand-portal.example/product/demand";
                    SocialStageUtil.shareWxFriends(
                            SubmitRequirement620Activity.this, title,
                            description, preViewResId, targetUrl);
                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout,
                            sharePopLayout);
                }
            }
        });
        // 弹出层布局
        sharePopLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap anywhere on the sheet layout slides it back down, in the same way as a
                // finished share.
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout,
                        sharePopLayout);
            }
        });
        // The empty listener makes this layout clickable, so taps on it are consumed here and do
        // not reach the sheet layout's close listener.
        sharePopBottomLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // 分享按钮
        Button topShareBtn = (Button) findViewById(R.id.share_btn);
        topShareBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the keyboard first, then slides the share sheet up over the page.
                closeKeyBoardAndLoseFocus();// 关闭软键盘
                AnimUtils.startBottomPopAnimUp(rlBottomShareLayout,
                        sharePopLayout);
            }
        });
        // 选择产品品类入口
        rlSelectProductClassficationLayout = (RelativeLayout) findViewById(R.id.rl_select_product_classfication_layout);
        rlSelectProductClassficationLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Logs an event, then opens SelectProduct620Activity for a result. The current
                // category is passed along when there is one, and the picker's answer comes back
                // in onActivityResult.
                LorvatecMonitorAgent.getInstance().eventInfo(
                        SubmitRequirement620Activity.this,
                        "HomepageSelectProductClassification", null);
                // 跳转到选择产品品类界面
                Intent intent = new Intent(SubmitRequirement620Activity.this,
                        SelectProduct620Activity.class);
                if (selectProductClassfy != null) {
                    // 表示之前已经选择过品类了,此次需要带过去
                    intent.putExtra("aldreadyselectProductClassfy",
                            selectProductClassfy);
                }
                startActivityForResult(intent, REQUESO_CODE);

            }
        });
        // 选择产品品类后的展示
        tvProductClassficationName = (TextView) findViewById(R.id.tv_product_classfication_name);
        // 行业标签一级
        rlSelectInstudryLayout1 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout1);
        rlSelectInstudryLayout1.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Opens the first popup below its row and flips the arrow up. The dismiss listener
                // below flips it back however the popup closes: by a pick, by the clear row or by
                // an outside tap.
                closeKeyBoardAndLoseFocus();// 关闭软键盘
                LorvatecMonitorAgent.getInstance().eventInfo(
                        SubmitRequirement620Activity.this,
                        "HomepageSelectIndustry", null);
                selectInsdutryPop1.showAsDropDown(rlSelectInstudryLayout1);
                ivIndustryArrow1
                        .setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
            }
        });
        selectInsdutryPop1.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                ivIndustryArrow1
                        .setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
            }
        });
        tvIndustryName1 = (TextView) findViewById(R.id.tv_industry_name1);// 一级标签
        tvIndustryTipsName1 = (TextView) findViewById(R.id.tv_industry_tips_name1);// 设置提示文字
        // 行业标签二级
        rlSelectInstudryLayout2 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout2);
        rlSelectInstudryLayout2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeKeyBoardAndLoseFocus();// 关闭软键盘
                // The second popup opens even before a first-level pick, and then shows only its
                // clear row. The event is logged only when the list is visible.
                if (maxListView2.getVisibility() == View.VISIBLE) {

                    LorvatecMonitorAgent.getInstance().eventInfo(
                            SubmitRequirement620Activity.this,
                            "HomepageSelectIndustry", null);
                }
                selectInsdutryPop2.showAsDropDown(rlSelectInstudryLayout2);
                ivIndustryArrow2
                        .setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
            }
        });
        selectInsdutryPop2.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                ivIndustryArrow2
                        .setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
            }
        });
        tvIndustryName2 = (TextView) findViewById(R.id.tv_industry_name2);// 二级标签
        tvIndustryTipsName2 = (TextView) findViewById(R.id.tv_industry_tips_name2);// 设置提示文字
        // 行业标签三级
        rlSelectInstudryLayout3 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout3);
        rlSelectInstudryLayout3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // As with level two, the popup opens with or without a list, and the event is
                // logged only when the third list is visible.
                if (maxListView3.getVisibility() == View.VISIBLE) {
                    LorvatecMonitorAgent.getInstance().eventInfo(
                            SubmitRequirement620Activity.this,
                            "HomepageSelectIndustry", null);
                }
                closeKeyBoardAndLoseFocus();// 关闭软键盘
                selectInsdutryPop3.showAsDropDown(rlSelectInstudryLayout3);
                ivIndustryArrow3
                        .setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
            }
        });
        selectInsdutryPop3.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                ivIndustryArrow3
                        .setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
            }
        });
        tvIndustryName3 = (TextView) findViewById(R.id.tv_industry_name3);// 三级标签
        tvIndustryTipsName3 = (TextView) findViewById(R.id.tv_industry_tips_name3);// 设置提示文字
        // 需要你细致详细地描述需求 输入框
        edtDescriptionRequirement = (EditText) findViewById(R.id.edt_description_requirement);
        tvInputCount = (TextView) findViewById(R.id.tv_input_count);

        locations = new int[2];
        tvSubmitSelectionRequirement = (TextView) findViewById(R.id.tv_submit_selection_requirement);
        tvSubmitSelectionRequirement.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing while canSubmit is false. Otherwise it logs an event and sends the
                // category id, the trimmed description, the third-level label id and, if one is
                // chosen, the budget label.
                if (canSubmit) {// 有提交权限
                    LorvatecMonitorAgent.getInstance().eventInfo(
                            SubmitRequirement620Activity.this,
                            "HomepageDemandPageSubmitButton", null);
                    // 点击提交选型需求,提交数据
                    ProductDemandRequestBean productDemandRequestBean = new ProductDemandRequestBean();
                    // Uses the same id conversion as the retry dialog: the fields id must parse as
                    // a decimal int.
                    productDemandRequestBean.setProdFieldId(Integer
                            .valueOf(selectProductClassfy.getFieldsId() + ""));// 产品品类id
                    productDemandRequestBean
                            .setDemandDesc(edtDescriptionRequirement.getText()
                                    .toString().trim());// 需求描述
                    productDemandRequestBean
                            .setProdIndustryId(dicIndustryLabelForTree
                                    .getLabelId());// 三级标签id

                    if (selectBugestPosition > 0) {
                        productDemandRequestBean
                                .setBudgetDesc(bugestList
                                        .get(selectBugestPosition - 1));// 预算
                    }
                    httpClient.productDemand(productDemandRequestBean);
                }
            }
        });

        llContentLayout = (LinearLayout) findViewById(R.id.ll_content_layout);
        // 点击文本框之外的区域后关闭软键盘
        llContentLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A tap on the content outside the field drops focus and hides the keyboard.
                closeKeyBoardAndLoseFocus();// 关闭软键盘
            }
        });

        // On every layout pass of the content, a one-shot listener is added to the description
        // field. It removes itself on its first run and then checks whether the keyboard is up.
        llContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        edtDescriptionRequirement
                                .getViewTreeObserver()
                                .addOnGlobalLayoutListener(
                                        new OnGlobalLayoutListener() {

                                            @Override
                                            public void onGlobalLayout() {
                                                edtDescriptionRequirement
                                                        .getViewTreeObserver()
                                                        .removeGlobalOnLayoutListener(
                                                                this);
                                                // 应用可以显示的区域。此处包括应用占用的区域
                                                // 以及ActionBar和状态栏，但不含设备底部的虚拟导航栏
                                                Rect r = new Rect();
                                                getWindow()
                                                        .getDecorView()
                                                        .getWindowVisibleDisplayFrame(
                                                                r);
                                                // The root view's height is used as the screen
                                                // height, so the gap below the visible frame covers
                                                // the keyboard plus any navigation bar.
                                                int screenHeight = getWindow()
                                                        .getDecorView()
                                                        .getRootView()
                                                        .getHeight();
                                                // 将当前的底部减去底部的差值是键盘的高度(含虚拟导航栏的高度)
                                                int heightDifference = screenHeight
                                                        - r.bottom;
                                                // The split point is a quarter of the root height.
                                                // With a 1920 px root, a visible bottom of 1800
                                                // gives 120, at most 480, so the keyboard counts as
                                                // closed: the submit button returns and the page
                                                // scrolls to the top. A bottom of 1000 gives 920, so
                                                // the keyboard counts as open: the button hides and
                                                // the page scrolls 133 dp down.
                                                edtHeightDifference = heightDifference;
                                                // 判断键盘高度,大于屏幕高度的1/4说明键盘弹起,否则(仅有导航栏)说明键盘关闭
                                                if (edtHeightDifference <= screenHeight / 4) {// 说明键盘被关闭
                                                    tvWhiteBg
                                                            .setVisibility(View.VISIBLE);
                                                    tvSubmitSelectionRequirement
                                                            .setVisibility(View.VISIBLE);
                                                    scrooView.scrollTo(0, 0);
                                                } else if (edtHeightDifference > 0) {// 说明键盘开启
                                                    tvWhiteBg
                                                            .setVisibility(View.GONE);
                                                    tvSubmitSelectionRequirement
                                                            .setVisibility(View.GONE);
                                                    scrooView
                                                            .scrollTo(
                                                                    0,
                                                                    DensityUtil
                                                                            .dip2px(SubmitRequirement620Activity.this,
                                                                                    133));
                                                }
                                            }
                                        });
                    }
                });
        //edittext和scrollview滚动冲突
        edtDescriptionRequirement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the description field can scroll its own text, the parent is asked not to
                // take over the gesture, so drags scroll the field. On finger up the parent may
                // intercept again. Returning false still lets the field handle the touch.
                if (view.getId() == R.id.edt_description_requirement) {
                    if (canVerticalScroll(edtDescriptionRequirement)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // 添加输入框焦点监听
        edtDescriptionRequirement
                .setOnFocusChangeListener(new OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Logs an event each time the description field gains focus, not on every
                        // key press.
                        if (hasFocus) {
                            LorvatecMonitorAgent.getInstance().eventInfo(
                                    SubmitRequirement620Activity.this,
                                    "HomepageFocusOnDescription", null);
                        }
                    }
                });

        edtDescriptionRequirement.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Runs on every edit. It rechecks submit, then shows 200 minus the trimmed length:
                // "  hello " leaves 195, and blank text shows 200.
                checkSubmitState();
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    tvInputCount.setText((200 - s.toString().trim().length())
                            + "");
                } else {
                    tvInputCount.setText(200 + "");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    // 一级行业数据
    class IndustryAdapter1 extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts level one only; the adapter has no copy of the data, so changes show after
            // notifyDataSetChanged.
            return selectInsdutyList1.size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList1.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, and the item clicks use position rather than id.
            return position;
        }

        /**
         * Rows are reused through ViewHold. A selected label shows the check with blue text and
         * any other label hides it with black text, so each bind sets both states and a recycled
         * row never keeps an old look.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            DicIndustryLabelForTree DicIndustryLabelForTree = selectInsdutyList1
                    .get(position);
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(SubmitRequirement620Activity.this,
                        R.layout.item_620_select_product_instrudry_layout,
                        null);
                viewHold.ivSelectedBtn = (ImageView) convertView
                        .findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView
                        .findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(DicIndustryLabelForTree
                    .getLabelWord());
            if (DicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources()
                        .getColor(R.color.yxx_text_blue_1));
            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources()
                        .getColor(R.color.yxx_text_black_1));
            }

            return convertView;
        }
    }

    // 二级行业数据
    class IndustryAdapter2 extends BaseAdapter {

        /**
         * Counts the children of the current first-level item. Notifying after
         * firstIndustryPosition changes is what swaps the rows.
         */
        @Override
        public int getCount() {
            return selectInsdutyList2.get(firstIndustryPosition).size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList2.get(firstIndustryPosition).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds rows like level one. A selected row also hides the popup's clear-row check and
         * darkens its title while the list is visible, so the header never looks chosen next to a
         * chosen row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            DicIndustryLabelForTree DicIndustryLabelForTree = selectInsdutyList2
                    .get(firstIndustryPosition).get(position);
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(SubmitRequirement620Activity.this,
                        R.layout.item_620_select_product_instrudry_layout,
                        null);
                viewHold.ivSelectedBtn = (ImageView) convertView
                        .findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView
                        .findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(DicIndustryLabelForTree
                    .getLabelWord());
            if (DicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources()
                        .getColor(R.color.yxx_text_blue_1));
                if (maxListView2.getVisibility() == View.VISIBLE) {
                    ivSelectedBtn2.setVisibility(View.GONE);
                    tvProductInsdutryName2
                            .setTextColor(getResources().getColor(
                                    R.color.yxx_text_black_1));
                }
            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources()
                        .getColor(R.color.yxx_text_black_1));
            }

            return convertView;
        }
    }

    // 三级行业数据
    class IndustryAdapter3 extends BaseAdapter {

        /**
         * Counts row [firstIndustryPosition][secondIndustryPosition] of list three. That row is
         * empty for a second-level item without children, and the list then shows no rows.
         */
        @Override
        public int getCount() {
            return selectInsdutyList3.get(firstIndustryPosition)
                    .get(secondIndustryPosition).size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList3.get(firstIndustryPosition)
                    .get(secondIndustryPosition).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds rows like level two, but updates the third popup's clear row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            DicIndustryLabelForTree DicIndustryLabelForTree = selectInsdutyList3
                    .get(firstIndustryPosition).get(secondIndustryPosition)
                    .get(position);
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(SubmitRequirement620Activity.this,
                        R.layout.item_620_select_product_instrudry_layout,
                        null);
                viewHold.ivSelectedBtn = (ImageView) convertView
                        .findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView
                        .findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(DicIndustryLabelForTree
                    .getLabelWord());
            if (DicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources()
                        .getColor(R.color.yxx_text_blue_1));
                if (maxListView3.getVisibility() == View.VISIBLE) {
                    ivSelectedBtn3.setVisibility(View.GONE);
                    tvProductInsdutryName3
                            .setTextColor(getResources().getColor(
                                    R.color.yxx_text_black_1));
                }
            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources()
                        .getColor(R.color.yxx_text_black_1));
            }
            return convertView;
        }
    }

    /**
     * Holds the row views found once for each inflated row and stored as the row's tag, so
     * recycled rows skip findViewById.
     */
    private class ViewHold {
        ImageView ivSelectedBtn;
        TextView tvProductInsdutryName;
        ImageView ivBottomLine;
    }

    /**
     * Compares the height of the text layout with the field's usable height, which is its height
     * minus the compound paddings and a further 24 dp, and reports whether there is room to scroll
     * from the current position.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom() - DensityUtil.dip2px(this, 24);
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
 
        // When the text exactly fills the usable height there is nothing to scroll.
        if(scrollDifference == 0) {
            return false;
        }
 
        // With a 600 px text layout and a 400 px usable height the difference is 200, and at
        // scrollY 0 the check 0 < 199 gives true. With 300 px of text the difference is -100, and
        // at scrollY 0 both checks fail, so the result is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    // 关闭软件盘并失去焦点
    private void closeKeyBoardAndLoseFocus() {
        edtDescriptionRequirement.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                edtDescriptionRequirement.getWindowToken(), 0);
    }
}
