/*
 * Shows a loading dialog with a frame animation over an activity. The constructor inflates the
 * layout once and keeps it. show builds a new AlertDialog on every call and installs that same
 * view as its window content. dismiss closes only the most recently created dialog.
 */
package com.fenlenor.yueju.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenlenor.yueju.R;

public class LoadingDialogUtil {
	private Activity activity;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	private View view;

	private ImageView loadingView;

	public LoadingDialogUtil(Activity activity){
		this.activity = activity;
		view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog_lr, null);
		builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
		loadingView = (ImageView) view.findViewById(R.id.progressBar1);
	}

	/**
	 * 不设置内容，直接返回自身
	 * @param content 内容
	 * @return   LoadingDialogUtil
	 */
	public LoadingDialogUtil setContent(String content) {
		return this;
	}

	/**
	 * 显示提示框
	 * @return  LoadingDialogUtil
	 */
	public LoadingDialogUtil show() {
		// The cast requires progressBar1's background to be an AnimationDrawable.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingView
				.getBackground();
		animationDrawable.start();
		
		Window window = activity.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// This changes the host activity's window attributes, not the dialog's.
		lp.dimAmount = 0.0f;
		window.setAttributes(lp);		
		this.alertDialog = builder.create();
		this.alertDialog.show();
		// The same view is reused by every show call, so it is first removed from an earlier
		// dialog's parent. Without this, setContentView would throw because the child already has
		// a parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		alertDialog.getWindow().setContentView(view);
		return this;
	}

	/**
	 * 隐藏提示框
	 * @return   LoadingDialogUtil
	 */
	public LoadingDialogUtil dismiss() {
		// Does nothing before the first show or when the dialog is already hidden.
		if ((null != alertDialog) && alertDialog.isShowing()) {
			this.alertDialog.dismiss();
		}
		return this;
	}

}
