/*
 * Shows a two-button dialog from a fixed layout, configured by chained setters that return the
 * same instance. show() creates the dialog and installs the inflated view; each button listener
 * optionally runs a caller callback and then dismisses. setCancelOnTouchOutside() and the dismiss
 * path both use the dialog that show() creates, so they need show() first. show() attaches no
 * default button action, so a button given no listener does nothing when clicked.
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;

public class AlertDialogZhslandPerfectUserinfoDoubleBtnUtil {
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private View view;
    private TextView cencalBtn;
    private TextView confirmBtn;
    private Context context;

    public AlertDialogZhslandPerfectUserinfoDoubleBtnUtil(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.alertdialog_perfect_userinfo, null);
        this.builder = new AlertDialog.Builder(context);
        cencalBtn = (TextView) view.findViewById(R.id.alertdialog_perfect_userinfo_cancel_btn);
        confirmBtn = (TextView) view.findViewById(R.id.alertdialog_perfect_userinfo_submit_btn);
    }

    /**
     * 使屏幕外点击无效
     */
    public void setCancelOnTouchOutside() {
        alertDialog.setCanceledOnTouchOutside(false);
        // Returning true for back consumes every back key event, so after this call only the
        // buttons close the dialog.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 控制dialog取消
     */
    private AlertDialogZhslandPerfectUserinfoDoubleBtnUtil cancelDialog() {
        this.alertDialog.dismiss();
        return this;
    }

    /**
     * 展示dialog
     */
    public AlertDialogZhslandPerfectUserinfoDoubleBtnUtil show() {
        this.alertDialog = builder.create();
        this.alertDialog.show();
        // Set after show(), so the builder's layout is replaced by the inflated view.
        this.alertDialog.getWindow().setContentView(view);
        return this;
    }

    /**
     * 设置取消按钮的文字
     */
    public AlertDialogZhslandPerfectUserinfoDoubleBtnUtil setCancelText(String cancelText) {
        cencalBtn.setText(cancelText);
        return this;
    }

    /**
     * 监听取消按钮的点击事件
     */
    public AlertDialogZhslandPerfectUserinfoDoubleBtnUtil cencalBtnOnclickListener() {
        // Only dismisses; no caller callback runs.
        cencalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        return this;
    }

    /**
     * 设置确定按钮
     */
    public AlertDialogZhslandPerfectUserinfoDoubleBtnUtil setConfirmBtnText(String confirText) {
        confirmBtn.setText(confirText);
        return this;
    }

    /**
     * 监听确定按钮
     */
    public AlertDialogZhslandPerfectUserinfoDoubleBtnUtil confirmBtnOnclickListener(final DialogConfirmBtnClick dialogConfirmBtnClick) {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmBtnClick.click();
                cancelDialog();
            }
        });
        return this;
    }

    /**
     * 监听取消按钮的点击事件
     */
    public AlertDialogZhslandPerfectUserinfoDoubleBtnUtil cancelBtnOnclickListener(final DialogConfirmBtnClick dialogConfirmBtnClick) {
        // Sets the same button's listener as cencalBtnOnclickListener(); the later of the two
        // calls decides what a cancel click does.
        cencalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed.
                dialogConfirmBtnClick.click();
                cancelDialog();
            }
        });
        return this;
    }

}
