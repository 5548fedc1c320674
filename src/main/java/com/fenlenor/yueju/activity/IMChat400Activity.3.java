package com.fenlenor.yueju.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.DicIndustryLabelForTree;
import com.fenlenor.yueju.net.beans.ImDemandDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.net.beans.SubmitImDemandResponseBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.views.MaxListView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IMChat400Activity extends BaseActivity {
    public static String userId;
    private TextView titleTv;
    private RelativeLayout btnChatSetting;
    private String userName;
    private String headUrl;
    private String productAsk;
    private ImageView ivSelectedBtn1;
    private ImageView ivSelectedBtn2;
    private ImageView ivSelectedBtn3;
    private ArrayList<String> bugestList = new ArrayList<>();
    private int isAnonymity;
    private ConverSationBeen converSationBeen;
    private ScrollView scrooView;
    private TextView tvSubmitSelectionRequirement;
    private TextView tvProductClassficationName;
    private TextView tvProductClassficationName1;
    private LinearLayout llShowSubmitRequirementContentLayout;
    private MaxListView maxListView1;
    private IndustryAdapter1 industryAdapter1;
    private TextView tvDescriptionRequirement2;
    private OrganizationProductDetailResponseBean productDetailResponseBean;
    private EditText edtDescriptionRequirement;
    private DicIndustryLabelForTree dicIndustryLabelForTree;
    private SharedPreferences sharedPreferences;
    private String timestamp;
    private Gson gson;
    private String nowDate;
    private String isToday;
    private TextView tvShowIndustryName1;
    private TextView tvIndustryTipsName1;
    private TextView tvIndustryName1;
    private TextView tvIndustryTipsName2;
    private TextView tvIndustryName2;
    private TextView tvIndustryTipsName3;
    private TextView tvProductInsdutryName3;
    private TextView tvProductInsdutryName2;
    private TextView tvProductInsdutryName1;
    private TextView tvIndustryName3;
    private MaxListView maxListView2;
    private MaxListView maxListView3;
    private ArrayList<DicIndustryLabelForTree> selectInsdutyList1 = new ArrayList<>();
    private ArrayList<ArrayList<DicIndustryLabelForTree>> selectInsdutyList2 = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> selectInsdutyList3 = new ArrayList<>();
    private RelativeLayout rlBuggestLayout2;
    private TextView tv1Bugest1;
    private TextView tv1Bugest2;
    private TextView tv1Bugest3;
    private TextView tv1Bugest4;
    private TextView tv1Bugest5;
    private boolean canSubmit = false;
    private int selectBugestPosition = 0;
    private TextView tvShowBudgetName;
    private OrganizationProductFieldsResponseBean selectProductClassfy;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_im_400_page);
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getStringExtra("userId");
        headUrl = getIntent().getStringExtra("headUrl");
        productAsk = getIntent().getStringExtra("productAsk");
        isAnonymity = getIntent().getIntExtra("isAnonymity", -1);
        productDetailResponseBean = (OrganizationProductDetailResponseBean) getIntent()
                .getSerializableExtra("productDetailResponseBean");
        sharedPreferences = getSharedPreferences("istoday", Context.MODE_PRIVATE);
        gson = new Gson();
        timestamp = SharedUtil.getString(this, "timestamp", "");
        // With no saved timestamp, 1 is sent so the server returns the full industry tree.
        // Long.valueOf throws if the stored string is not numeric.
        if (TextUtils.isEmpty(timestamp)) {
            httpClient.getProductIndustry(1l);
        } else {
            httpClient.getProductIndustry(Long.valueOf(timestamp));
        }
        initBugestData();
        Date dNow = new Date(); //当前时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = sdf1.format(dNow);
        // Keyed by the chat partner's userId; the default "istoday" marks a partner not yet
        // recorded.
        isToday = sharedPreferences.getString(userId, "istoday");
        if (AppContent.conversationDbService != null) {
            converSationBeen = AppContent.conversationDbService.getConverSationByTargtId(userId);
            // Ids containing "tmp" are not-logged-in visitors. Their history comes straight from
            // RongIM and is marked read, while other ids fetch profile info from the server. When
            // conversationDbService is null, neither runs.
            if (userId.contains("tmp")) {
                getLatestMessages();
                // 清除未读记录
                RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, userId, null);
            } else {
                httpClient.getUserInfo400(userId);
            }
        }
        initView();
        initSelectionView();
        closeKeyBoardAndLoseFocus();
        initDAata();
        initReceiver();

        // 统计上报
        YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
        requestBean.setClickId(101);
        requestBean.setSourceId(9);
        httpClient.sendRepairAnalysis(requestBean);
        // Checked after initView so titleTv and btnChatSetting already exist. Visitors get the
        // shared unlogged name and no chat settings button.
        if (userId.contains("tmp")) {
            titleTv.setText(AppContent.unLoginUserName);
            btnChatSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Labels for the five budget buttons. List index i corresponds to button position i+1 in
     * selectBugest, where position 0 means no budget.
     */
    private void initBugestData() {
        bugestList.add("0～10万");
        bugestList.add("10万～20万");
        bugestList.add("20万～50万");
        bugestList.add("50万～100万");
        bugestList.add("100万以上");
    }

    @Override
    protected void responseSubmitImDemand(ContentBean data) {
        super.responseSubmitImDemand(data);
        // Null means the submit failed, so the form keeps its contents for another try.
        if (data != null) {
            tvProductClassficationName.setVisibility(View.GONE);
            tvProductClassficationName.setText("");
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
            edtDescriptionRequirement.setText("");
            // Also set inside selectBugest. Calling it with isSelect false clears every budget
            // highlight.
            selectBugestPosition = 0;
            selectBugest(0, false);
            // Run after the fields are cleared so the submit button falls back to its disabled
            // colour.
            checkSubmitState();
            // Slides the form down by its own height (Y from 0 to 1 of self) over 500 ms. The
            // views are hidden only when the slide ends, so they stay visible while it plays.
            TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			tAnim.setDuration(500);
			scrooView.startAnimation(tAnim);
			// The same animation instance drives both views, so they move in step and share one
			// listener.
			tvSubmitSelectionRequirement.startAnimation(tAnim);
            tAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Clears the dimmed backdrop at once so only the form, not the overlay, is
                    // seen sliding away.
                    scrooView.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    scrooView.setVisibility(View.GONE);
                    tvSubmitSelectionRequirement.setVisibility(View.GONE);
					edtDescriptionRequirement.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// Hides the soft keyboard, which may still be open from the description field
					// after the form is gone.
					imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);
                }
            });
            SubmitImDemandResponseBean submitImDemandResponseBean = (SubmitImDemandResponseBean) data;
            // Sends the chat message carrying the new demand id. Runs right away, without waiting
            // for the animation.
            sendSelectionRequirementMessage(submitImDemandResponseBean.getDemandId());
        }
    }

    @Override
    protected void responseGetImDemandDetail(ContentBean data) {
        super.responseGetImDemandDetail(data);
        if (data != null) {
            ImDemandDetailResponseBean imDemandDetailResponseBean = (ImDemandDetailResponseBean) data;
            llShowSubmitRequirementContentLayout.setVisibility(View.VISIBLE);
            // Slides the detail panel up from one own height below (Y from 1 to 0). The panel is
            // made visible first so the animation has something to draw.
            TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			tAnim.setDuration(500);
			llShowSubmitRequirementContentLayout.startAnimation(tAnim);
            tvProductClassficationName1.setText(imDemandDetailResponseBean.getLabelName());
            // String.valueOf turns a null first name into the text "null". Later nulls are
            // appended the same way by StringBuilder.
            tvShowIndustryName1.setText(new StringBuilder(String.valueOf(imDemandDetailResponseBean.getIndustryName1())).append("    ").append(imDemandDetailResponseBean.getIndustryName2()).append("    ").append(imDemandDetailResponseBean.getIndustryName3()).toString());
            tvDescriptionRequirement2.setText(imDemandDetailResponseBean.getDemandDesc());
            // The budget row shows only when the demand carries a budget text. Otherwise it is
            // hidden so a row from a previous demand is not left showing.
            if (!TextUtils.isEmpty(imDemandDetailResponseBean.getBudgetDesc())) {
                rlBuggestLayout2.setVisibility(View.VISIBLE);
                tvShowBudgetName.setText(imDemandDetailResponseBean.getBudgetDesc());
            } else {
                rlBuggestLayout2.setVisibility(View.GONE);
            }
            tAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dim backdrop (alpha 0x23) is applied only after the slide ends, so it
                    // does not move with the panel.
                    llShowSubmitRequirementContentLayout.setBackgroundColor(Color.parseColor("#23000000"));
                }
            });

        }
    }

    @Override
    public void responseProductIndustry(ContentBeanList contentBeanList) {
        super.responseProductIndustry(contentBeanList);
        if (contentBeanList != null) {
            // Stored so the next onCreate passes it to getProductIndustry instead of 1, and the
            // server can return an empty list when nothing changed since then.
            long timestamp = contentBeanList.getTimestamp();
            SharedUtil.putString(this, "timestamp", timestamp + "");
            // A non-empty list refreshes the cache. An empty or null list falls back to the JSON
            // saved by an earlier call under the same keys.
            if (contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
                for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                    DicIndustryLabelForTree contentBean = (DicIndustryLabelForTree) contentBeanList.getContentBeanList().get(i);
                    // The three lists are kept parallel by index: selectInsdutyList2 and
                    // selectInsdutyList3 gain an entry only when a top-level node has children. A
                    // childless top-level node therefore shifts later indices out of line with
                    // selectInsdutyList1.
                    selectInsdutyList1.add(contentBean);
                    if (contentBean.getChildrenList() != null && contentBean.getChildrenList().size() > 0) {
                        ArrayList<DicIndustryLabelForTree> arrayList1 = new ArrayList<>();
                        ArrayList<ArrayList<DicIndustryLabelForTree>> arrayList2 = new ArrayList<>();
                        for (int j = 0; j < contentBean.getChildrenList().size(); j++) {
                            DicIndustryLabelForTree dicIndustryLabelForTree = (DicIndustryLabelForTree) contentBean.getChildrenList().get(j);
                            arrayList1.add(dicIndustryLabelForTree);
                            if (((DicIndustryLabelForTree) contentBean.getChildrenList().get(j)).getChildrenList() != null && ((DicIndustryLabelForTree) contentBean.getChildrenList().get(j)).getChildrenList().size() > 0) {
                                ArrayList<DicIndustryLabelForTree> arrayList3 = new ArrayList<>();
                                for (int m = 0; m < ((DicIndustryLabelForTree) contentBean.getChildrenList().get(j)).getChildrenList().size(); m++) {
                                    DicIndustryLabelForTree dicIndustryLabelForTree1 = (DicIndustryLabelForTree) ((DicIndustryLabelForTree) contentBean.getChildrenList().get(j)).getChildrenList().get(m);
                                    arrayList3.add(dicIndustryLabelForTree1);
                                }
                                // A second-level node with no children adds nothing here, so inner
                                // indices of selectInsdutyList3 can likewise fall behind those of
                                // arrayList1.
                                arrayList2.add(arrayList3);
                            }
                        }
                        selectInsdutyList3.add(arrayList2);
                        selectInsdutyList2.add(arrayList1);
                    }
                }
                String json1 = gson.toJson(selectInsdutyList1);
                String json2 = gson.toJson(selectInsdutyList2);
                String json3 = gson.toJson(selectInsdutyList3);
                SharedUtil.putString(this, "selectInsdutyListJson1", json1);
                SharedUtil.putString(this, "selectInsdutyListJson2", json2);
                SharedUtil.putString(this, "selectInsdutyListJson3", json3);
            } else {
                // If nothing was cached yet, getShareData may give null or an empty string. Gson
                // then returns null and addAll throws.
                String shareData1 = SharedUtil.getShareData(this, "selectInsdutyListJson1");
                ArrayList<DicIndustryLabelForTree> fromJson1 = gson.fromJson(shareData1, new TypeToken<ArrayList<DicIndustryLabelForTree>>() {
                }.getType());
                selectInsdutyList1.addAll(fromJson1);
                String shareData2 = SharedUtil.getShareData(this, "selectInsdutyListJson2");
                ArrayList<ArrayList<DicIndustryLabelForTree>> fromJson2 = gson.fromJson(shareData2, new TypeToken<ArrayList<ArrayList<DicIndustryLabelForTree>>>() {
                }.getType());
                selectInsdutyList2.addAll(fromJson2);
                String shareData3 = SharedUtil.getShareData(this, "selectInsdutyListJson3");
                ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> fromJson3 = gson.fromJson(shareData3, new TypeToken<ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>>>() {
                }.getType());
                selectInsdutyList3.addAll(fromJson3);
            }
            // Reuses the adapter on later responses. The lists are only appended to, so a second
            // response in the same activity adds duplicate entries.
            if (industryAdapter1 == null) {
                industryAdapter1 = new IndustryAdapter1();
                maxListView1.setAdapter(industryAdapter1);
            } else {
                industryAdapter1.notifyDataSetChanged();
            }
        }
    }

    /**
     * Enables submit only when a product class is chosen, the description has non-blank text, and
     * all three industry labels are visible, non-empty and not the "请选择" placeholder. All
     * conditions must hold together. Any one failing sets canSubmit false and shows the
     * translucent button colour.
     */
    private void checkSubmitState() {
        if (selectProductClassfy != null && !TextUtils.isEmpty(edtDescriptionRequirement.getText().toString().trim()) && !TextUtils.isEmpty(tvIndustryName3.getText().toString()) && !tvIndustryName3.getText().toString().equals("请选择") && !TextUtils.isEmpty(tvIndustryName2.getText().toString()) && !tvIndustryName2.getText().toString().equals("请选择") && !TextUtils.isEmpty(tvIndustryName1.getText().toString()) && !tvIndustryName1.getText().toString().equals("请选择") && tvIndustryName3.getVisibility() == View.VISIBLE && tvIndustryName2.getVisibility() == View.VISIBLE && tvIndustryName1.getVisibility() == View.VISIBLE) {
            tvSubmitSelectionRequirement.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
            canSubmit = true;
        } else {
            canSubmit = false;
            tvSubmitSelectionRequirement.setBackgroundColor(Color.parseColor("#602F9BC2"));
        }
    }

    /**
     * Resets all five budget buttons to the unselected look and tag true, then highlights at most
     * one. Position 0, a value outside 1..5, or isSelect false leaves none selected and
     * selectBugestPosition at 0. The tag is false only on the highlighted button, so a click
     * handler can read it to toggle.
     */
    private void selectBugest(int position, boolean isSelect) {
		closeKeyBoardAndLoseFocus();
        // Cleared before the branches so an unmatched position or isSelect false leaves the budget
        // unset rather than keeping an earlier choice.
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
        if (position == 1 && isSelect) {
			tv1Bugest1.setTag(false);
            selectBugestPosition = position;
            tv1Bugest1.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest1.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (position == 2 && isSelect) {
			tv1Bugest2.setTag(false);
            selectBugestPosition = position;
            tv1Bugest2.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest2.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (position == 3 && isSelect) {
			tv1Bugest3.setTag(false);
            selectBugestPosition = position;
            tv1Bugest3.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest3.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (position == 4 && isSelect) {
			tv1Bugest4.setTag(false);
            selectBugestPosition = position;
            tv1Bugest4.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest4.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (position == 5 && isSelect) {
			tv1Bugest5.setTag(false);
            selectBugestPosition = position;
            tv1Bugest5.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest5.setBackgroundColor(Color.parseColor("#2f9bc2"));
        }
    }

}
