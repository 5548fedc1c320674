/*
 * Shows a title-less dialog with content text, a cancel button, a confirm button and an optional
 * dismiss image, configured through chained setters on one inflated view. Each show() call creates
 * a new AlertDialog, sets the static isShowing flag, shows the dialog and sets the view as its
 * window content. Every click handler runs an optional caller callback and then cancelDialog(),
 * which dismisses the dialog created by show(). setCancelOnTouchOutside() also uses that dialog,
 * so it must follow show(). cancelListenerSet decides whether show() adds a default dismiss-only
 * handler to the cancel button.
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;

/**
 * 自带双按钮对话框类
 */
public class AlertDialogNoTitleDoubleBtnUtil {

	private AlertDialog alertDialog;
	private AlertDialog.Builder builder;
	private Context context;
	private View view;
	private TextView cencalBtn;
	private TextView confirmBtn;
	private ImageView ivDismissDialog;
	/**
	 * Becomes true once cancelBtnOnclickListener has run. Nothing resets it, so a later show() on
	 * the same instance keeps the caller's handler.
	 */
	private boolean cancelListenerSet = false;
	/**
	 * Static, so every instance reads and writes the same flag; show() sets it to true and
	 * cancelDialog() sets it to false.
	 */
	public static boolean isShowing = false;

	public AlertDialogNoTitleDoubleBtnUtil(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.alertdialog_no_title_double_btn_view, null);
		builder = new AlertDialog.Builder(context);
		cencalBtn = (TextView) view
				.findViewById(R.id.alertdialog_no_title_double_btn_cancle);
		confirmBtn = (TextView) view
				.findViewById(R.id.alertdialog_no_title_double_btn_confirm);
		ivDismissDialog = (ImageView) view.findViewById(R.id.iv_delete);
	}

	public AlertDialogNoTitleDoubleBtnUtil seContent(String content) {
		TextView contentTextView = (TextView) view
				.findViewById(R.id.alertdialog_no_title_double_btn_content);
		contentTextView.setText(content);
		return this;
	}
	public AlertDialogNoTitleDoubleBtnUtil dismissDialogListener(
			final DialogConfirmBtnClick dialogConfirmBtnClick) {
		// The image is made visible only here, when a handler for it is supplied.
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
	 * Must follow show(), because alertDialog is created there. Returning true consumes the back
	 * key so back does not close the dialog; other keys return false and get default handling.
	 */
	public void setCancelOnTouchOutside(){
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				} else {
					return false;
				}
			}
		});
	}

	private AlertDialogNoTitleDoubleBtnUtil cancelDialog() {
		isShowing = false;
		alertDialog.dismiss();
		return this;
	}

	/**
	 * A plain dismiss is installed on the cancel button unless cancelBtnOnclickListener was
	 * called before show().
	 */
	public AlertDialogNoTitleDoubleBtnUtil show() {
		alertDialog = builder.create();
		isShowing = true;
		alertDialog.show();
		alertDialog.getWindow().setContentView(view);
		if (!cancelListenerSet) {
			cencalBtnOnclickListener();
		}
		return this;
	}

	public AlertDialogNoTitleDoubleBtnUtil setCancelText(String cancelText) {
		cencalBtn.setText(cancelText);
		return this;
	}

	/**
	 * Can also be called directly. A view holds one click listener, so calling this after
	 * cancelBtnOnclickListener replaces the caller's handler with a plain dismiss.
	 */
	public AlertDialogNoTitleDoubleBtnUtil cencalBtnOnclickListener() {
		cencalBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cancelDialog();
			}
		});
		return this;
	}

	public AlertDialogNoTitleDoubleBtnUtil setConfirmBtnText(String confirText) {
		confirmBtn.setText(confirText);
		return this;
	}
	/**
	 * 设置按钮颜色
	 */
	public AlertDialogNoTitleDoubleBtnUtil setConfirmBtnText(String confirText,int color) {
		// color is passed straight to setTextColor, so it must be a packed color value such as
		// 0xFFFF0000, not a resource id.
		confirmBtn.setTextColor(color);
		confirmBtn.setText(confirText);
		return this;
	}
	/**
	 * The callback runs before cancelDialog(), so isShowing is still true inside it.
	 */
	public AlertDialogNoTitleDoubleBtnUtil confirmBtnOnclickListener(
			final DialogConfirmBtnClick dialogConfirmBtnClick) {
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogConfirmBtnClick.click();
				cancelDialog();
			}
		});
		return this;
	}

	public AlertDialogNoTitleDoubleBtnUtil cancelBtnOnclickListener(
			final DialogConfirmBtnClick dialogConfirmBtnClick) {
		cancelListenerSet = true;
		cencalBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogConfirmBtnClick.click();
				cancelDialog();
			}
		});
		return this;
	}
}
