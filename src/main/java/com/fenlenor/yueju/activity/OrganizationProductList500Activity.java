/*
 * Shows one agency's products in a list and opens a product's detail page when a row is tapped.
 * onCreate reads the "organizationId" extra, builds the views, then asks httpClient for page 1
 * with up to 100 items. The reply arrives in responseOrganizationProductListByAgencyId, which
 * appends the items to allProductBeanList and either binds a new adapter or refreshes the existing
 * one. Pull-to-refresh is disabled, so that single request is the only load the screen makes, and
 * the click handler reads its rows from the same allProductBeanList.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.OrganizationProductList500Adapter;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.request.OrganizationProductListByAgencyIdRequestBean;

import java.util.ArrayList;

public class OrganizationProductList500Activity extends BaseActivity{
	
	private PullToRefreshListView organizationProductContentLv;
	
	/**
	 * Holds the items of the most recent reply; allProductBeanList accumulates every reply and is
	 * the list the adapter and the click handler index.
	 */
	private ArrayList<ContentBean> curProductBeanList;
	private ArrayList<ContentBean> allProductBeanList = new ArrayList<ContentBean>();
	private OrganizationProductList500Adapter organizationProductList500Adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent it=getIntent();
		String organizationId=it.getStringExtra("organizationId");
		
		setContentView(R.layout.activity_organization_product_list);
		initView();
		
		OrganizationProductListByAgencyIdRequestBean organizationProductListByAgencyIdRequestBean=new OrganizationProductListByAgencyIdRequestBean();
		// Integer.valueOf throws NumberFormatException when the extra is missing or is not a whole
		// number, so callers must pass a numeric id string.
		int agencyId = Integer.valueOf(organizationId);
		organizationProductListByAgencyIdRequestBean.setPageNo(1);
		organizationProductListByAgencyIdRequestBean.setPageSize(100);
		organizationProductListByAgencyIdRequestBean.setAgencyId(agencyId);
		httpClient.getOrganizationProductListByAgencyId(organizationProductListByAgencyIdRequestBean);
		
	}
	
	@Override
	public void responseOrganizationProductListByAgencyId(
			ContentBeanList contentBeanList) {
		super.responseOrganizationProductListByAgencyId(contentBeanList);
		// A null reply, a missing list or an empty list leaves both the list and the adapter
		// untouched.
		if(contentBeanList!=null&&contentBeanList.getContentBeanList()!=null&&contentBeanList.getContentBeanList().size()>0){
			curProductBeanList = contentBeanList.getContentBeanList();
			allProductBeanList.addAll(curProductBeanList);
			// The adapter is created only on the first non-empty reply; later replies append to
			// the list, empty the adapter's getMapView() map and ask it to redraw.
			if(organizationProductList500Adapter==null){
				organizationProductList500Adapter = 
						new OrganizationProductList500Adapter(this, allProductBeanList);
				organizationProductContentLv.setAdapter(organizationProductList500Adapter);
			}else{
				organizationProductList500Adapter.getMapView().clear();
				organizationProductList500Adapter.notifyDataSetChanged();
			}
		}
	}
	private void initView(){

		RelativeLayout back_btn = (RelativeLayout)findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				OrganizationProductList500Activity.this.finish();
			}
		});
		
		organizationProductContentLv = (PullToRefreshListView) findViewById(R.id.organization_product_content_lv);
		organizationProductContentLv.setMode(PullToRefreshBase.Mode.DISABLED);
		
		organizationProductContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is one higher than the list index because of the header row ahead of
				// the first item, so the first product is at position 1 and index 0; each item is
				// cast to OrganizationProductDetailResponseBean to read its productId.
				OrganizationProductDetailResponseBean productInListBean=(OrganizationProductDetailResponseBean)allProductBeanList.get(position-1);
				Intent it=new Intent(OrganizationProductList500Activity.this,OrganizationProductDetailPageActivity.class);
				it.putExtra("productId", productInListBean.getProductId());
				startActivity(it);
			}
		});
	}
	
}
