/*
 * Lets the user pick one core product category from a list grouped by initial letter and returns
 * the pick to the caller. onCreate shows a loading dialog and requests product fields with the
 * cached timestamp. responseProductFields then merges the fresh or cached list and sorts it with
 * PinyinComparator. It splits the list into one group per initial letter and fills both the list
 * adapter and the letter side bar. The side bar jumps the list through alphaIndexer and shows a
 * floating letter that OverlayThread hides after 500 ms, and tapping an unselected category sends
 * it back as the result and closes the screen.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.views.MyLetterListView;
import com.fenlenor.yueju.widget.FlowLayout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 机构选择核心产品界面
 */
public class SelectProduct620Activity extends BaseActivity {

    /**
     * Maps each group letter to its index in sortProduvtClassfyItemList. This is also its ListView
     * position, because the adapter shows one group per row.
     */
    private HashMap<String, Integer> alphaIndexer;
    private ListView listView;
    private TextView letterIndex;
    private MyLetterListView myLetterListView01;
    private OverlayThread overlayThread;
    private LoadingDialogUtil loadingDialogUtil;
    private String productclassfytimestamp;
    private Gson gson;
    /**
     * Flat list of all categories, appended to on each response and sorted before grouping.
     */
    private ArrayList<OrganizationProductFieldsResponseBean> productClassfyList1 = new ArrayList<OrganizationProductFieldsResponseBean>();
    /**
     * itemCountList1 and itemCountList2 hold the group currently being filled while
     * responseProductFields walks the sorted list.
     */
    private ArrayList<OrganizationProductFieldsResponseBean> itemCountList1;
    private ArrayList<OrganizationProductFieldsResponseBean> itemCountList2;
    /**
     * Groups before repeats are removed; a group is appended again for every member it gains, so
     * the same list object can appear several times in a row.
     */
    private ArrayList<ArrayList<OrganizationProductFieldsResponseBean>> itemProductClassfyList1 = new ArrayList<ArrayList<OrganizationProductFieldsResponseBean>>();
    private ArrayList<ArrayList<OrganizationProductFieldsResponseBean>> sortProduvtClassfyItemList;
    /**
     * Letters for the side bar, in the same order as the groups.
     */
    private ArrayList<String> mobileUserFirstWordArr = new ArrayList<String>();
    // 已经选中的核心产品类别
    private OrganizationProductFieldsResponseBean aldreadyselectProductClassfy;

    /**
     * No messages are handled; the handler is only used to post and cancel OverlayThread on the
     * main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Chips shown as already selected; a tap on another category clears their tick and check state
     * before returning the choice.
     */
    private ArrayList<View> selectViewList = new ArrayList<View>();

    @Override
    public void responseProductFields(ContentBeanList contentBeanList) {
        super.responseProductFields(contentBeanList);
        // A null response does nothing here, so the loading dialog stays open and the list stays
        // empty.
        if (contentBeanList != null) {
            // The server timestamp is saved so the next onCreate requests with it instead of the
            // starting value 1.
            long timestamp = contentBeanList.getTimestamp();
            SharedUtil.putString(this, "productclassfytimestamp", timestamp + "");
            // A non-empty payload is appended to productClassfyList1, and the whole list is then
            // cached as JSON. An empty payload falls back to that cache.
            if (contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
                for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                    OrganizationProductFieldsResponseBean contentBean = (OrganizationProductFieldsResponseBean) contentBeanList.getContentBeanList().get(i);
                    productClassfyList1.add(contentBean);
                }

                String json1 = gson.toJson(productClassfyList1);
                SharedUtil.putString(this, "productclassfyListJson1", json1);
            } else {
                String shareData1 = SharedUtil.getShareData(this, "productclassfyListJson1");
                // This relies on an earlier run having cached the list. If nothing is stored,
                // Gson returns null and nothing is added.
                ArrayList<OrganizationProductFieldsResponseBean> fromJson = gson.fromJson(shareData1, new TypeToken<ArrayList<OrganizationProductFieldsResponseBean>>() {
                }.getType());
                if (fromJson != null) {
                    productClassfyList1.addAll(fromJson);
                }
            }

            // Sorting first puts items with the same initial letter next to each other, which the
            // grouping loop below depends on.
            Collections.sort(productClassfyList1, new PinyinComparator());
            // An item opens a new group when its letter differs from the previous item's and
            // otherwise joins the current group. Example: letters A, A, B add list L=[a1], then L
            // again after a2 joins it, then M=[b], giving [L, L, M].
            for (int i = 0; i < productClassfyList1.size(); i++) {
                String currentStr = getAlpha(productClassfyList1.get(i).getFieldsWord());
                String previewStr;
                if ((i - 1) >= 0) {
                    previewStr = getAlpha(productClassfyList1.get(i - 1).getFieldsWord());
                } else {
                    // A single space never equals a letter or "#", so the first item always opens
                    // a new group.
                    previewStr = " ";
                }
                if (TextUtils.isEmpty(previewStr)) {
                    itemCountList1 = new ArrayList<OrganizationProductFieldsResponseBean>();
                    itemCountList1.add(productClassfyList1.get(i));
                    itemProductClassfyList1.add(itemCountList1);
                } else if (!previewStr.equals(currentStr)) {
                    itemCountList2 = new ArrayList<OrganizationProductFieldsResponseBean>();
                    itemCountList2.add(productClassfyList1.get(i));
                    itemProductClassfyList1.add(itemCountList2);
                } else {
                    if (itemCountList2 == null) {
                        itemCountList1.add(productClassfyList1.get(i));
                        itemProductClassfyList1.add(itemCountList1);
                    } else {
                        itemCountList2.add(productClassfyList1.get(i));
                        itemProductClassfyList1.add(itemCountList2);
                    }
                }
            }

            // Dropping repeated entries leaves one entry per group, e.g. [L, L, M] becomes [L, M].
            sortProduvtClassfyItemList = getNewList(itemProductClassfyList1);
            for (int i = 0; i < sortProduvtClassfyItemList.size(); i++) {
                // The first member's letter labels the whole group, both in the side bar and in
                // alphaIndexer.
                mobileUserFirstWordArr.add(getAlpha(sortProduvtClassfyItemList.get(i).get(0).getFieldsWord()));
                alphaIndexer.put(getAlpha(sortProduvtClassfyItemList.get(i).get(0).getFieldsWord()), i);
            }

            myLetterListView01.setLetterWordArr(mobileUserFirstWordArr);
            myLetterListView01.setVisibility(View.VISIBLE);
            SelectProductClassfyAdapter selectProductClassfyAdapter = new SelectProductClassfyAdapter();
            listView.setAdapter(selectProductClassfyAdapter);
            loadingDialogUtil.dismiss();
        }
    }


    /**
     * 去掉集合中重复内容
     */
    public ArrayList<ArrayList<OrganizationProductFieldsResponseBean>> getNewList(
            ArrayList<ArrayList<OrganizationProductFieldsResponseBean>> li) {
        // contains compares lists with ArrayList.equals, element by element. Two separate groups
        // with equal contents would therefore also collapse into one. Order of first appearance is
        // kept.
        ArrayList<ArrayList<OrganizationProductFieldsResponseBean>> list = new ArrayList<ArrayList<OrganizationProductFieldsResponseBean>>();
        for (int i = 0; i < li.size(); i++) {
            ArrayList<OrganizationProductFieldsResponseBean> str = li.get(i);
            if (!list.contains(str)) {
                list.add(str);
            }
        }
        return list;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_620_select_product_classfy_layout);
        loadingDialogUtil = new LoadingDialogUtil(this);
        loadingDialogUtil.show();
        overlayThread = new OverlayThread();
        gson = new Gson();
        alphaIndexer = new HashMap<String, Integer>();
        // An empty stored timestamp means no earlier response was saved; the request then uses 1.
        productclassfytimestamp = SharedUtil.getString(this, "productclassfytimestamp", "");
        // The category chosen earlier, if any, is later shown ticked in the list and cannot be
        // tapped again.
        aldreadyselectProductClassfy= (OrganizationProductFieldsResponseBean) getIntent().getSerializableExtra("aldreadyselectProductClassfy");
        if (TextUtils.isEmpty(productclassfytimestamp)) {
            httpClient.getProductFields(1l);

        } else {
            httpClient.getProductFields(Long.valueOf(productclassfytimestamp));
        }

        // initView assigns listView, the letter bar and the floating letter, all of which
        // responseProductFields and the listeners use.
        initView();

    }

    private void initView() {
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.list_view);
        myLetterListView01 = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        // The letter bar stays hidden until responseProductFields has set its letters.
        myLetterListView01.setVisibility(View.GONE);
        myLetterListView01.setOnTouchingLetterChangedListener(new LetterListViewListener());
        letterIndex = (TextView) findViewById(R.id.letter_index);
    }

    /**
     * Returns the upper-case initial used for grouping. A Latin letter is upper-cased, and a
     * Chinese character gives the first letter of its first pinyin reading. Null, blank or
     * anything else gives "#". Examples: "apple" gives "A", "手机" gives "S", "3D" gives "#".
     */
    private String getAlpha(String str) {
        String sortStr;
        if (str == null) {
            sortStr = "#";
        } else if (str.trim().length() == 0) {
            sortStr = "#";
        } else {
            char firstWord = str.trim().substring(0, 1).charAt(0);
            // PinyinHelper returns null for characters that are not Chinese, so the original
            // character is kept and tested by the pattern.
            String[] hanyuPinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(firstWord);
            if (hanyuPinyinStringArray != null && hanyuPinyinStringArray.length > 0) {
                firstWord = hanyuPinyinStringArray[0].trim().substring(0, 1).charAt(0);
            }
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(firstWord + "").matches()) {
                sortStr = (firstWord + "").toUpperCase();
            } else {
                sortStr = "#";
            }
        }
        return sortStr;
    }

    /**
     * Builds the sort key for PinyinComparator. For each Chinese character it appends the first
     * pinyin reading, tone digit included. A non-Chinese character appends the whole input string
     * instead. The result is upper-cased.
     */
    public static String getPinYinHeadChar(String str) {
        String convert = "";
        for (int j = 0; j < str.length(); j++) {
            char word = str.charAt(j);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                convert += pinyinArray[0];
            } else {
                convert += str;
            }
        }
        return convert.toUpperCase();
    }

    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no group are ignored. Otherwise the list jumps to that group's row and
            // the big letter is shown. Any pending hide is replaced by a new one 500 ms later, so
            // the letter stays up while the finger keeps moving.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                listView.setSelection(position);
                letterIndex.setText(s);
                letterIndex.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 500);
            }

        }

        @Override
        public void onTouchingLetterChanged(float p, float y) {
            // Moves the floating letter with the touch: its top margin becomes y minus 100 dp,
            // e.g. y = 600 px with 100 dp equal to 200 px gives 400 px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) letterIndex.getLayoutParams();
            layoutParams.topMargin = (int) y - DensityUtil.dip2px(SelectProduct620Activity.this, 100);
            letterIndex.setLayoutParams(layoutParams);

        }
    }

    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            // Runs on the main thread through handler, 500 ms after the last letter change.
            letterIndex.setVisibility(View.GONE);
        }
    }

    private class PinyinComparator implements Comparator<OrganizationProductFieldsResponseBean> {

        public int compare(OrganizationProductFieldsResponseBean o1, OrganizationProductFieldsResponseBean o2) {
            // Items whose initial is "#" sort after all lettered items and compare equal to each
            // other. The rest are ordered by their getPinYinHeadChar keys.
            if (getAlpha(o1.getFieldsWord()).equals("#")
                    && getAlpha(o2.getFieldsWord()).equals("#")) {
                return 0;
            }
            if (getAlpha(o1.getFieldsWord()).equals("@")
                    || getAlpha(o2.getFieldsWord()).equals("#")) {
                return -1;
            } else if (getAlpha(o1.getFieldsWord()).equals("#")
                    || getAlpha(o2.getFieldsWord()).equals("@")) {
                return 1;
            } else {
                return getPinYinHeadChar(o1.getFieldsWord()).compareTo(
                        getPinYinHeadChar(o2.getFieldsWord()));
            }
        }
    }

    class SelectProductClassfyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per letter group, not per category.
            return sortProduvtClassfyItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return sortProduvtClassfyItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ArrayList<OrganizationProductFieldsResponseBean> itemList = sortProduvtClassfyItemList.get(position);
            ViewHold hold;
            if (convertView == null) {
                hold = new ViewHold();
                // A row is inflated only when ListView offers no recycled view; the holder spares
                // repeated findViewById calls.
                convertView = View.inflate(SelectProduct620Activity.this, R.layout.item_620_product_classfy_layout, null);
                hold.flProductClassfyNameLayout = (FlowLayout2) convertView.findViewById(R.id.fl_product_classfy_name_layout);
                hold.tvLetterName = (TextView) convertView.findViewById(R.id.tv_letter_name);
                convertView.setTag(hold);
            } else {
                hold = (ViewHold) convertView.getTag();
            }

            hold.tvLetterName.setText(getAlpha(itemList.get(0).getFieldsWord()));
            // A recycled row still holds the chips of its previous group, so they are removed
            // before this group's chips are added.
            hold.flProductClassfyNameLayout.removeAllViews();
            for (int i = 0; i < itemList.size(); i++) {
                final OrganizationProductFieldsResponseBean bean = itemList.get(i);
                // Each category becomes a chip with its name on a CheckBox, its product count and
                // a tick image, all inflated fresh on every getView call.
                View view = View.inflate(SelectProduct620Activity.this, R.layout.item_620_product_classfy_view, null);
                final CheckBox productClassfyName = (CheckBox) view.findViewById(R.id.product_classfy_name);
                final ImageView ivSelectProductClassfy = (ImageView) view.findViewById(R.id.iv_select_product_classfy);
                TextView tvProductCount = (TextView) view.findViewById(R.id.tv_product_count);
                productClassfyName.setText(bean.getFieldsWord());
                tvProductCount.setText(bean.getProdCount() + "");
                // The chip of the category passed in by the caller is ticked, checked and disabled
                // so taps are ignored, and it is remembered in selectViewList.
                if (aldreadyselectProductClassfy != null && aldreadyselectProductClassfy.getFieldsId() == bean.getFieldsId()) {
                    ivSelectProductClassfy.setVisibility(View.VISIBLE);
                    productClassfyName.setChecked(true);
                    productClassfyName.setClickable(false);
                    productClassfyName.setEnabled(false);
                    selectViewList.add(view);
                }
                productClassfyName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap on an unticked chip clears every remembered selection and ticks
                        // this chip. It then returns the bean under "selectProductClassfy" with
                        // result code 0, the same value as Activity.RESULT_CANCELED, and closes
                        // the screen. A tap on a ticked chip only hides its tick.
                        if (ivSelectProductClassfy.getVisibility() !=View.VISIBLE) {
                            for (int j = 0; j < selectViewList.size(); j++) {
                                View view = selectViewList.get(j);
                                CheckBox cbSelected = (CheckBox) view.findViewById(R.id.product_classfy_name);
                                ImageView imageView = (ImageView) view.findViewById(R.id.iv_select_product_classfy);
                                imageView.setVisibility(View.GONE);
                                cbSelected.setChecked(false);
                            }
                            ivSelectProductClassfy.setVisibility(View.VISIBLE);
                            Intent intent = new Intent();
                            intent.putExtra("selectProductClassfy", bean);
                            setResult(0, intent);
                            finish();
                        }else {
                            ivSelectProductClassfy.setVisibility(View.GONE);

                        }

                    }
                });
                // A chip already checked at this point, the preselected one, is 34 dp tall; all
                // others are 39 dp.
                if (productClassfyName.isChecked()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productClassfyName.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(SelectProduct620Activity.this, 34);
                    productClassfyName.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productClassfyName.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(SelectProduct620Activity.this, 39);
                    productClassfyName.setLayoutParams(layoutParams);
                }
                hold.flProductClassfyNameLayout.addView(view);

            }
            return convertView;
        }
    }

    /**
     * Caches the two child views of a group row so recycled rows skip findViewById.
     */
    private class ViewHold {
        FlowLayout2 flProductClassfyNameLayout;
        TextView tvLetterName;
    }
}
