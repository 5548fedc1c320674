/*
 * Shows one or two authentication tip lines, chosen by a "state" string from the fragment
 * arguments. For some states the second line becomes clickable and opens a dialog with a custom
 * layout. onCreateView stores the host activity, reads the state and finds both text views before
 * initViewValue runs. For state "6", the host activity's "page" intent extra decides which variant
 * is shown.
 */
package com.fenlenor.yueju.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlenor.yueju.R;

public class AuthenticationTipsSingleFragment extends Fragment {

	private Activity activity;
	private String state;
	private TextView tipsOneTextView, tipsTwoTextView;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	private View view, dialogView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_authentication_tips_single,
				null);

		// Stored for the intent lookup and for the dialog built later in the click listener.
		activity = getActivity();

		Bundle bundle = getArguments();
		state = bundle.getString("state");

		System.out.println("state TipsSingle==" + state);

		// 初始化控件
		tipsOneTextView = (TextView) view
				.findViewById(R.id.authentication_tips_single_tv_one);
		tipsTwoTextView = (TextView) view
				.findViewById(R.id.authentication_tips_single_tv_two);

		// 初始化控件内容
		initViewValue();

		return view;
	}

	/**
	 * 初始化控件内容
	 */
	private void initViewValue() {

		// Only state "0" and two of the state "6" cases attach the click listener; in every other
		// state the second line does nothing when tapped.
		if ("0".equals(state)) {
			tipsTwoClickListener();
		}

		// States "1" and "2" leave only the first tip line visible.
		if ("1".equals(state) || "2".equals(state)) {
			tipsTwoTextView.setVisibility(View.GONE);
		}

		if ("4".equals(state)) {
			tipsOneTextView.setText("由于您对信息进行了更改，需要重新发起认证。");
			tipsTwoTextView.setText("请确保以下名片信息与公司、职位一致，然后点击右上角“提交”按钮重新提交认证申请。");
		}

		if ("6".equals(state)) {
			// A "page" extra with any value other than "UserInfoActivity" rewrites the first line
			// and hides the second; that value, or no extra at all, both attach the same listener.
			Intent intent = activity.getIntent();
			if (intent.hasExtra("page")
					&& !"UserInfoActivity".equals(intent
							.getStringExtra("page"))) {
				tipsOneTextView.setText("请补全公司、职位信息，然后点击右上角“提交”按钮提交认证申请。");
				tipsTwoTextView.setVisibility(View.GONE);
			} else if (intent.hasExtra("page")
					&& "UserInfoActivity".equals(intent
							.getStringExtra("page"))) {
				tipsTwoClickListener();
			} else {
				tipsTwoClickListener();
			}
		}
	}

	/**
	 * 认证Tips第二个TextView的点击事件
	 */
	private void tipsTwoClickListener() {
		// Each click builds a new builder and dialog and overwrites the fields that held the
		// previous ones.
		tipsTwoTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialogView = LayoutInflater.from(activity).inflate(
						R.layout.authentication_tips_dialog, null);

				builder = new AlertDialog.Builder(activity);

				alertDialog = builder.create();
				// The custom view is set after show(), so the AlertDialog's own layout, which is
				// installed when it is first shown, does not replace it.
				alertDialog.show();
				alertDialog.setCanceledOnTouchOutside(true);
				alertDialog.getWindow().setContentView(dialogView);
			}
		});
	}

}
