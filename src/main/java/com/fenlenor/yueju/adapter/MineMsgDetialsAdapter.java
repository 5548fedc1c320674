/*
 * Builds the rows of a push-message list, each showing time, topic and content, with a detail area
 * that opens another page through JumpToOtherPage and a long-press that highlights the row and
 * reveals a delete button. Rows are cached per position in mapView, and a row is bound only when
 * it is first created. A long press first restores the previously selected row, then picks the top
 * or bottom delete button from the row's on-screen location. The button then asks the server to
 * delete the message, removes it from list, drops every cached row so positions are rebuilt, and
 * notifies the activity's adapter. Deleting casts context to MineMsgDetailsActivity, so that is
 * the only context type deletion works with.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.MineMsgDetailsActivity;
import com.fenlenor.yueju.net.beans.PushMessageListContent;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.JumpToOtherPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineMsgDetialsAdapter extends BaseAdapter {


	private Context context;
	private LayoutInflater inflater;
	private List<PushMessageListContent> list;
	/**
	 * The row currently shown as long-pressed; null until the first long press, then reset
	 * visually by itemOutSelected before the next selection.
	 */
	private View preSelectedView;
	/**
	 * Built rows keyed by position; the long-click handler also reads it to find a row's holder
	 * from its position tag.
	 */
	private HashMap<Integer, View> mapView = new HashMap<Integer, View>();
	private int longClickPosition;
	private int[] viewPosition;
	/**
	 * Overwritten for each newly built row; the click handlers read holders from view tags
	 * instead.
	 */
	private ViewHold hold;

	/**
	 * Appended to each time a row is built, so rebuilding after clearMap or a delete appends the
	 * same codes and params again.
	 */
	private List<String> codes ;
	private List<String> params ;
	public MineMsgDetialsAdapter(Context context, List<PushMessageListContent> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		codes  = new ArrayList<String>();
		params  = new ArrayList<String>();
	}

	public View getPreselectedView(){
		return preSelectedView;
	}

	/**
	 * Forces every row to be inflated and bound again on the next getView; needed after list
	 * changes because cached rows keep their old text and position tags.
	 */
	public void clearMap(){
		mapView.clear();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mapView.get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_mine_msg, null);
			mapView.put(position, view);
			hold = new ViewHold();
			hold.timeTextView = (TextView) view.findViewById(R.id.adapter_mine_msg_time_tv);
			hold.titleTextView = (TextView) view.findViewById(R.id.adapter_mine_msg_content_title_tv);
			hold.contentTextView = (TextView) view.findViewById(R.id.adapter_mine_msg_content_content_tv);
			hold.seeDetailLayout = (RelativeLayout) view.findViewById(R.id.adapter_mine_msg_chek_layout);

			hold.topDeleteTextView = (TextView) view.findViewById(R.id.adapter_mine_msg_delete_top_tv);
			hold.bottomDeleteTextView = (TextView) view.findViewById(R.id.adapter_mine_msg_delete_bottom_tv);
			hold.contentLayout = (RelativeLayout) view.findViewById(R.id.adapter_mine_msg_content_layout);
			view.setTag(hold);

			PushMessageListContent cont = list.get(position);
			String timeDescr = cont.getTimeDescr();
			hold.timeTextView.setText(timeDescr);
			hold.titleTextView.setText(cont.getTopic());
			hold.contentTextView.setText(cont.getContent());
			codes.add(cont.getCode());
			params.add(cont.getParam());

			// getCode must be non-null or this throws; for "8" and "33" the area is hidden, yet
			// the branch below still attaches its click listener.
			if (cont.getCode().equals("8") || cont.getCode().equals("33") ) {
				hold.seeDetailLayout.setVisibility(View.GONE);
			}

			if(!cont.getCode().equals("-1")){
			    // The position is stored on the view so the listener can resolve the item when it
			    // is clicked.
			    hold.seeDetailLayout.setTag(position);
			    hold.seeDetailLayout.setOnClickListener(new View.OnClickListener() {

				       @Override public void onClick(View v) {
					      int positionTag = (Integer) v.getTag();//position
					      // look up by list position, codes/params are in creation order
					      PushMessageListContent clicked = list.get(positionTag);
					      String code = clicked.getCode();
					      String param = clicked.getParam();
					      JumpToOtherPage.jumpToOtherPage(context, code, param);
				       }
			     });
			}else {
			    hold.seeDetailLayout.setVisibility(View.GONE);
			  }
			System.out.println("MSGadapter a="+ hold.contentLayout.getId());

			hold.contentLayout.setTag(position);
			hold.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View longClickView) {
					// Both the tag and the mapView lookup must describe the same row; a null map
					// entry here would throw on getTag.
					final int position = (Integer) longClickView.getTag();
					View v = mapView.get(position);
					ViewHold hold = (ViewHold) v.getTag();//获取此item view的视图tag
					if (preSelectedView != null) {//当前是否有view被长按选中。如果是第2次以上长按它，先将之前的选中view 还原
					   //未按下前的holder
					   ViewHold preHold = (ViewHold) preSelectedView.getTag();
					   itemOutSelected(preHold); //由长按变成原样
					  }
					//-----当前选中的view把它设为长按---------
					longClickPosition = (Integer) longClickView.getTag();
					viewPosition = AnimUtils.getViewLocations(v);
					// Example: a row at x=10, y=300 gets the top delete button; a row at y=100
					// gets the bottom one.
					if (viewPosition[0] >= 0 && viewPosition[1] >= 238) {//top delete
					topDelete(hold, position);
					  } else {//bottom delete
					bottomDelete(hold, position);
					    }
					itemOnSelected(hold);
					preSelectedView = v;
					// Returning false leaves the long press unconsumed, so other long-click
					// handling can still run.
					return false;
				}
			});

		}
		return view;

	}

	public void itemOnSelected(ViewHold hold) {
		hold.contentLayout.setBackgroundResource(R.drawable.shap_left_circle_gray_bg);//item背景颜色变灰

	}

	public void itemOutSelected(ViewHold hold){
		hold.bottomDeleteTextView.setVisibility(View.INVISIBLE);
		hold.topDeleteTextView.setVisibility(View.INVISIBLE);
		hold.contentLayout.setBackgroundResource(R.drawable.shap_left_circle_white_bg);//item背景颜色变白
	}

	/**
	 * Each long press replaces the button's listener, capturing the position that was selected
	 * when the button was shown.
	 */
	protected void bottomDelete(ViewHold hold, final int position) { //bottom delete
		hold.bottomDeleteTextView.setVisibility(View.VISIBLE);	
		hold.topDeleteTextView.setVisibility(View.INVISIBLE);
		hold.bottomDeleteTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteMsg(position);				
			}
		});
	}

	protected void topDelete(ViewHold hold, final int position) { // top delete
		hold.bottomDeleteTextView.setVisibility(View.INVISIBLE);
		hold.topDeleteTextView.setVisibility(View.VISIBLE);
		hold.topDeleteTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				deleteMsg(position);
			}
		});
	}

	protected void deleteMsg(int position) {

   System.out.println("deleteMsg position="+position);
		MineMsgDetailsActivity  activity = (MineMsgDetailsActivity)context;
		// The message id is read before list.remove below; after removal the same index would give
		// the id of the next message.
		MineMsgDetailsActivity.httpClient2.deletePushMessageForMsgID(activity.type,list.get(position).getMsgId());
		System.out.println("=====");
		for (PushMessageListContent cont : list) {
			System.out.println(cont);
		}
		System.out.println("-----");
		list.remove(position);
		// Cached rows carry position tags from before the removal, so all of them are discarded
		// and rebuilt against the shifted list.
		mapView.clear();
		for (PushMessageListContent cont : list) {
			System.out.println(cont);
		}
		System.out.println("=====");
		activity.adapter.notifyDataSetChanged();
	}

	public class ViewHold {
		public TextView timeTextView;
		public TextView titleTextView;
		public TextView contentTextView;
		public RelativeLayout seeDetailLayout;
		public TextView topDeleteTextView;
		public TextView bottomDeleteTextView;
		public RelativeLayout contentLayout;
	}



}
