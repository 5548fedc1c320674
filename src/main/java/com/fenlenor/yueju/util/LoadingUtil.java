/*
 * Builds loading dialogs and loading views from the loading_dialog layout. It keeps their child
 * views in static fields so that later static calls can restart the rotation, change the text, or
 * show and hide the cancel button. createLoadingDialog sets no content on the Dialog it returns;
 * the inflated view is left in lOADING_CONTENT_VIEW. Each build replaces the static views, so
 * every helper acts on the most recently built one.
 */
package com.fenlenor.yueju.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;

public class LoadingUtil {
    /**
     * Set by createLoadingDialog and getLoadingDialogView; null until one of them runs.
     */
    private static ImageView spaceshipImage;
    private static TextView contentTv;
    public static View dividerLineView;
    public static Button loadingDialogCancelBtn;
    public static View lOADING_CONTENT_VIEW;
    
    /**
     * 创建Dialog对象
     * 
     * @param context
     *            context
     * @param content
     *            这为设置ProgressDialog 提示内容
     * @return Dialog
     */
    public static Dialog createLoadingDialog(Context context, String content) {

        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
                null);

        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        contentTv = (TextView) v.findViewById(R.id.tipTextView);
        dividerLineView = v.findViewById(R.id.divider_line);
        loadingDialogCancelBtn = (Button) v.findViewById(R.id.cancel_btn);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        contentTv.setText(content);
        // No content view is set on the dialog here. The caller is expected to set
        // lOADING_CONTENT_VIEW before showing it.
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        lOADING_CONTENT_VIEW = v;
        return loadingDialog;

    }
    
    /*
    启动旋转动画
    */
    public static void startRotateAnim(Context context){
    	// Requires an earlier build call; before one, spaceshipImage is null and this throws
    	// NullPointerException.
    	Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
    	spaceshipImage.startAnimation(hyperspaceJumpAnimation);
    }
    
    /**
     * 显示动画，并包括取消按钮
     */
    public static void showCancelBtn(Context context,String buttonName){
    	// 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
    	// Requires createLoadingDialog to have run, because getLoadingDialogView does not set the
    	// divider or the button.
    	loadingDialogCancelBtn.setText(buttonName);
    	dividerLineView.setVisibility(View.VISIBLE);
    	loadingDialogCancelBtn.setVisibility(View.VISIBLE);
    }
    
    /**
     * 隐藏取消按钮
     */
    public static void dismissCancelBtn(){
    	// The null checks turn this into a no-op before any dialog is created.
    	if(dividerLineView != null && loadingDialogCancelBtn != null){
	    	dividerLineView.setVisibility(View.GONE);
	    	loadingDialogCancelBtn.setVisibility(View.GONE);
    	}
    }
    
    /**
     * 改变内容
     */
    public static void changeContent(String loadingContent){
    	// Before any build call, the text change is skipped.
    	if(contentTv != null){
    		contentTv.setText(loadingContent);
    	}
    }
    
    /**
     * 取得带动画的加载视图
     * 
     * @param context
     *            context
     * @param content
     *            提示内容
     * @return View
     */
    public static View getLoadingDialogView(Context context, String content) {

        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
                null);

        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
        // This replaces only the image and text fields. The divider and the cancel button still
        // refer to any earlier dialog.
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        contentTv = (TextView) v.findViewById(R.id.tipTextView);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        contentTv.setText(content);
        return v;
    }

}
