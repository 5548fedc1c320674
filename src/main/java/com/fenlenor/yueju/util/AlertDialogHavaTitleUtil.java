/*
 * Builds and shows a titled dialog with content text and two text buttons, configured through
 * chained setters that return the same instance. The constructor inflates the layout once and
 * caches the buttons, and the setters write into that view. show() creates a fresh AlertDialog,
 * shows it and installs the view as its window content. cancelDialog(), setCancelOnTouchOutside()
 * and every button handler act on that dialog, so they depend on show() having run. The static
 * isShowing flag is shared by every instance.
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;

public class AlertDialogHavaTitleUtil {

	private AlertDialog alertDialog;
	private AlertDialog.Builder builder;
	private Context context;
	private View view;
	private TextView cencalBtn;
	private TextView confirmBtn;
	/**
	 * Set by cancelBtnOnclickListener so that show() keeps the caller's cancel handler instead of
	 * replacing it with a plain dismiss.
	 */
	private boolean cancelListenerSet = false;

	public static boolean isShowing = false;

	public AlertDialogHavaTitleUtil(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.alertdialog_hava_title_view, null);
		builder = new AlertDialog.Builder(context);
		cencalBtn = (TextView) view.findViewById(R.id.alertdialog_cancle);
		confirmBtn = (TextView) view.findViewById(R.id.alertdialog_confirm);
	}

	/**
	 * Only an exactly empty title hides the title view; any other string, including whitespace,
	 * makes the view visible and shows that text.
	 */
	public AlertDialogHavaTitleUtil seTitle(String title) {
		TextView titleTextView = (TextView) view
				.findViewById(R.id.alertdialog_title);
		if ("".equals(title)) {
			titleTextView.setVisibility(View.GONE);
		} else {
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(title);
		}
		return this;
	}

	public AlertDialogHavaTitleUtil seContent(String content) {
		TextView contentTextView = (TextView) view
				.findViewById(R.id.alertdialog_content);
		contentTextView.setText(content);
		return this;
	}

	/**
	 * Clears the static flag before dismissing. alertDialog is assigned only in show(), so this
	 * depends on show() having run.
	 */
	public AlertDialogHavaTitleUtil cancelDialog() {
		isShowing = false;
		alertDialog.dismiss();
		return this;
	}

	public AlertDialogHavaTitleUtil show() {
		alertDialog = builder.create();
		alertDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		alertDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.shape_dialog_white);
		isShowing = true;
		alertDialog.show();
		// Each show() reuses the same inflated view, and a View can have only one parent, so it is
		// detached from the previous dialog's window before being set again.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		alertDialog.getWindow().setContentView(view);
		// Installs a dismiss-only listener unless one was set earlier by cancelBtnOnclickListener.
		if (!cancelListenerSet) {
			cencalBtnOnclickListener();
		}
		return this;
	}

	public AlertDialogHavaTitleUtil setCancelText(String cancelText) {
		cencalBtn.setText(cancelText);
		return this;
	}

	private AlertDialogHavaTitleUtil cencalBtnOnclickListener() {
		cencalBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cancelDialog();
			}
		});
		return this;
	}

	public AlertDialogHavaTitleUtil setConfirmBtnText(String confirText) {
		confirmBtn.setText(confirText);
		return this;
	}

	/**
	 * The callback runs before the dismiss, so isShowing still reads true inside it.
	 */
	public AlertDialogHavaTitleUtil confirmBtnOnclickListener(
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

	public AlertDialogHavaTitleUtil cancelBtnOnclickListener(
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

	/**
	 * Acts on the dialog created by show(), so call it after show(). Returning true for the back
	 * key consumes it, so back does not close the dialog; other keys return false and get default
	 * handling.
	 */
	public void setCancelOnTouchOutside() {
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
}
