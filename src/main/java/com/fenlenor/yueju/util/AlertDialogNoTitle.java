/*
 * Shows a title-less dialog with content text, one text button and an optional image that closes
 * it, configured through chained setters on a single inflated view. show() creates a new
 * AlertDialog that touching outside does not cancel, then sets the view as its window content.
 * cancelDialog() and every click handler use that dialog, so they depend on show() having run
 * first. The static isShowing flag is shared across instances.
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;

public class AlertDialogNoTitle {

	private AlertDialog alertDialog;
	private AlertDialog.Builder builder;
	private Context context;
	private View view;
	private TextView cencalBtn;
	private ImageView ivDismissDialog;

	public  static boolean isShowing = false;

	public AlertDialogNoTitle(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.alertdialog_no_title_view, null);
		builder = new AlertDialog.Builder(context);
		cencalBtn = (TextView) view
				.findViewById(R.id.alertdialog_no_title_confirm);
		ivDismissDialog = (ImageView) view.findViewById(R.id.iv_delete);
	}

	public AlertDialogNoTitle seContent(String content) {
		TextView contentTextView = (TextView) view
				.findViewById(R.id.alertdialog_no_title_content);
		contentTextView.setText(content);
		return this;
	}

	private AlertDialogNoTitle cancelDialog() {
		isShowing = false;
		alertDialog.dismiss();
		return this;
	}

	public AlertDialogNoTitle show() {
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		isShowing = true;
		alertDialog.show();
		alertDialog.getWindow().setContentView(view);
		return this;
	}

	public AlertDialogNoTitle setCancelText(String cancelText) {
		cencalBtn.setText(cancelText);
		return this;
	}

	/**
	 * Runs the caller's callback first, then clears isShowing and dismisses.
	 */
	public AlertDialogNoTitle cancelBtnOnclickListener(
			final DialogConfirmBtnClick dialogConfirmBtnClick) {
		cencalBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogConfirmBtnClick.click();
				cancelDialog();
			}
		});
		return this;
	}

	public AlertDialogNoTitle dismissDialogListener(
			final DialogConfirmBtnClick dialogConfirmBtnClick) {
		// The dismiss image is made visible here, only when a handler for it is supplied.
		ivDismissDialog.setVisibility(View.VISIBLE);
		ivDismissDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogConfirmBtnClick.click();
				cancelDialog();
			}
		});
		return this;
	}

	/**
	 * Dismiss-only handler that writes a line to standard output on each click. A view keeps one
	 * click listener, so calling this after cancelBtnOnclickListener replaces the caller's
	 * handler.
	 */
	public AlertDialogNoTitle cencalBtnOnclickListener() {
		cencalBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("DO CANCEL DIALOG!!!!!!!!!!!!!!!!");
				cancelDialog();
			}
		});
		return this;
	}
}
