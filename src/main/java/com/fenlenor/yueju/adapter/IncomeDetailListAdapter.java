/*
 * Lists income records in a ListView, one row per entry showing the amount, a type-specific
 * caption and the date. Rows are built once per position and kept in convertViewMap, so the
 * ListView's convertView is ignored and each row keeps its first content until clearMap is called.
 * Every entry must be an AnswerMasterIncomeDetailBean, even though the list is typed as
 * ContentBean.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.AnswerMasterIncomeDetailBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltMeeting;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltUser;

import java.util.ArrayList;
import java.util.HashMap;

public class IncomeDetailListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * Row cache keyed by list position. getViewByPos reads it and clearMap empties it, so the next
	 * getView calls rebuild their rows from the current list.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
	private ArrayList<ContentBean> answerMasterIncomeDetailBeanList;

	private Context context;

	public IncomeDetailListAdapter(Context context, ArrayList<ContentBean> answerMasterIncomeDetailBeanList) {
		this.answerMasterIncomeDetailBeanList = answerMasterIncomeDetailBeanList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public View getViewByPos(int pos) {
		return convertViewMap.get(pos);
	}

	public void clearMap() {
		convertViewMap.clear();
	}

	public ArrayList<ContentBean> getSearchRltList() {
		return answerMasterIncomeDetailBeanList;
	}

	@Override
	public int getCount() {
		return answerMasterIncomeDetailBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return answerMasterIncomeDetailBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A cached row is returned as it is, so changes to the bean at this position do not show
		// until clearMap is called.
		View itemView = convertViewMap.get(position);
		ViewHolder holder;
		AnswerMasterIncomeDetailBean answerMasterIncomeDetailBean;
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.adapter_answer_master_income_detail_lv_item, null);
			// The cast throws ClassCastException if the entry is any other kind of ContentBean.
			answerMasterIncomeDetailBean = (AnswerMasterIncomeDetailBean) answerMasterIncomeDetailBeanList.get(position);

			holder = new ViewHolder();

			itemView.setTag(holder);

			TextView incomeItemIncomeTv = (TextView) itemView.findViewById(R.id.income_item_income_tv);
			TextView answerOrAskItemTipsTv = (TextView) itemView.findViewById(R.id.answer_or_ask_item_tips_tv);
			TextView incomeTimeTv = (TextView) itemView.findViewById(R.id.income_time_tv);

			// 设置进账金额
			String priceStr = answerMasterIncomeDetailBean.getPrice();
			if (priceStr != null) {
				// A null price leaves the amount view with whatever text the layout gives it.
				incomeItemIncomeTv.setText("￥"+priceStr);
			}
			String questionTitleStr = answerMasterIncomeDetailBean.getQuestionDesc();
			// 设置标题
			if (questionTitleStr != null) {
				// Only income types 31, 32 and 33 get a caption, each with its own prefix; any
				// other type, or a null question text, leaves the caption view unset.
				if(answerMasterIncomeDetailBean.getIncomeType() == 31){//回答问题
					answerOrAskItemTipsTv.setText("回答问题："+questionTitleStr);
				}else if(answerMasterIncomeDetailBean.getIncomeType() == 32){//提问被跟听
					answerOrAskItemTipsTv.setText("提问被跟听："+questionTitleStr);
				}else if(answerMasterIncomeDetailBean.getIncomeType() == 33){//回答被跟听
					answerOrAskItemTipsTv.setText("回答被跟听："+questionTitleStr);
				}
			}
			// 设置时间
			incomeTimeTv.setText(answerMasterIncomeDetailBean.getIncomeDate());

			// The row is cached only after it has been filled, so a later call for this position
			// skips all the binding above.
			convertViewMap.put(position, itemView);
		}
		return itemView;
	}

	public class ViewHolder {
		public IndexPageSearchRltMeeting searchRltMeeting;
		public IndexPageSearchRltUser searchRltUser;
	}
}
