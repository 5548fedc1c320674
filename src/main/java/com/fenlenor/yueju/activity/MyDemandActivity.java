/*
 * Shows the user's product demands as a list, or an empty-state panel whose button opens the
 * demand submission screen. onCreate shows a loading dialog and looks up the views. Every onResume
 * asks httpClient for demands with the argument "0". responseMyProductDemandList switches between
 * the list and the empty panel for whatever list it is given, and dismisses the dialog. The inner
 * adapter reads the activity's myDemandList field directly, so it always renders the list stored
 * last.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.MyProductDemandResponseBean;
import com.fenlenor.yueju.util.LoadingDialogUtil;

/**
 * 我的需求页面
 *
 */
public class MyDemandActivity extends BaseActivity implements View.OnClickListener {

    //我的需求listview
    private ListView myDemandContentLv;
    //listview数据
    private ContentBeanList myDemandList;
    //需求列表适配器
    private SelectDemandAdapter myDemandAdapter;
    //没有需求布局
    private RelativeLayout rlNoDemandLayout;
    //下一步
    private TextView rlNoDemandNext;
    //loading
    private LoadingDialogUtil loadingDialogUtil;

    /**
     * 获取我的需求列表
     *
     * @param contentBeanList
     */
    @Override
    public void responseMyProductDemandList(ContentBeanList contentBeanList) {
        super.responseMyProductDemandList(contentBeanList);
        // A list counts as present only when the wrapper, its inner list and at least one item all
        // exist. A null wrapper, a null inner list or zero items fall through to the empty panel.
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
            myDemandList = contentBeanList;
            myDemandContentLv.setVisibility(View.VISIBLE);
            rlNoDemandLayout.setVisibility(View.GONE);
            // The adapter is created once, on the first non-empty result, so myDemandList is
            // already set before getCount can read it. Later results only notify the adapter;
            // since it reads the field on every call, the newly stored list shows up.
            if (myDemandAdapter == null) {
                myDemandAdapter = new SelectDemandAdapter();
                myDemandContentLv.setAdapter(myDemandAdapter);
            } else {
                myDemandAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty result only swaps visibility; the previously stored list and the adapter
            // are kept as they were.
            myDemandContentLv.setVisibility(View.GONE);
            rlNoDemandLayout.setVisibility(View.VISIBLE);
        }

        // This runs on both branches, so the dialog shown in onCreate closes after the first
        // result, whatever that result holds.
        loadingDialogUtil.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_demand_636_list_page);
        // The dialog is created and shown before initView, and it stays up until a list result
        // dismisses it.
        loadingDialogUtil = new LoadingDialogUtil(this);
        loadingDialogUtil.show();
        initView();
    }

    @Override
    protected void onResume() {
        // The list is fetched on every resume, including the first one, so returning from the
        // submit or detail screens loads it again.
        super.onResume();
        //获取需求列表
        httpClient.getOrganizationDemand("0");
    }

    /**
     * 组件初始化
     */
    private void initView() {

        myDemandContentLv = (ListView) findViewById(R.id.my_demand_content_lv);
        rlNoDemandLayout = (RelativeLayout) findViewById(R.id.rl_no_demand_layout);
        rlNoDemandNext = (TextView) findViewById(R.id.tv_no_demand_next);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        rlNoDemandNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.tv_no_demand_next://下一步
                Intent it = new Intent(this, SubmitRequirement620Activity.class);
                startActivity(it);
                break;
            default:
                break;
        }

    }


    /**
     * 需求列表适配器
     */
    class SelectDemandAdapter extends BaseAdapter {


        /**
         * Dereferences myDemandList without a null check, which relies on the adapter being
         * attached only after a non-empty list was stored.
         */
        @Override
        public int getCount() {
            return myDemandList.getContentBeanList().size();
        }

        @Override
        public Object getItem(int position) {
            return myDemandList.getContentBeanList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row shows the item's date string and description. Items must be
         * MyProductDemandResponseBean, or the cast throws ClassCastException.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            //设置数据
            final MyProductDemandResponseBean productDemandResponseBean = (MyProductDemandResponseBean) myDemandList.getContentBeanList()
                    .get(position);
            // A new row is inflated on every call, so each row's click listener captures exactly
            // the bean at this position.
            View inflate = View.inflate(MyDemandActivity.this, R.layout.adapter_my_demand_list_item, null);

            TextView tvDemandDate = (TextView) inflate.findViewById(R.id.demand_date_tv);
            tvDemandDate.setText(productDemandResponseBean.getDateStr());

            TextView tvDemandTheme = (TextView) inflate.findViewById(R.id.demand_theme_tv);
            tvDemandTheme.setText(productDemandResponseBean.getDemandDesc());

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到需求详情
                    Intent intent = new Intent(MyDemandActivity.this, ProductDemandDetailActivity.class);
                    // The id is concatenated with "" so it travels as a String extra; for example,
                    // 42 becomes "42".
                    intent.putExtra("demandId", productDemandResponseBean.getDemandId() + "");
                    startActivity(intent);
                }
            });

            return inflate;
        }


    }

}
