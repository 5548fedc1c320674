/*
 * Builds and shows a two-line, two-button alert dialog from an inflated layout, configured by
 * chained setters that each return the same instance. The constructor inflates the view and finds
 * both buttons, the text and listener setters fill that view, and show() creates the AlertDialog
 * and swaps its content for the view. Each button listener runs the caller's callback and then
 * dismisses the dialog, so show() must have run before any button is clicked. When shown from
 * AuthenticationActivity, the dialog cannot be cancelled and the back key closes that activity.
 */
package com.fenlenor.yueju.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;

public class AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil {
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private View view;
    private TextView cencalBtn;


    private TextView confirmBtn;
    private Context context;

    public AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil(Context context) {
        this.context = context;
        // Inflated once with no parent; show() later installs this same view as the dialog
        // window's content, so setters called before or after show() edit what is displayed.
        this.view = LayoutInflater.from(context).inflate(R.layout.alertdialog_no_title_double_content_double_btn_view, null);
        this.builder = new AlertDialog.Builder(context);
        cencalBtn = (TextView) view.findViewById(R.id.alertdialog_no_title_double_content_double_btn_cancle);
        confirmBtn = (TextView) view.findViewById(R.id.alertdialog_no_title_double_content_double_btn_confirm);
    }

    /**
     * 设置提示信息
     */
    public AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil seContent(String contentOne, String contentTwo) {
        // The two text views are looked up on each call, and calling again replaces both lines.
        TextView contentOneTextView = (TextView) view.findViewById(R.id.alertdialog_no_title_double_btn_content_one);
        TextView contentTwoTextView = (TextView) view.findViewById(R.id.alertdialog_no_title_double_btn_content_two);
        contentOneTextView.setText(contentOne);
        contentTwoTextView.setText(contentTwo);
        return this;
    }

    /**
     * 控制dialog取消
     */
    private AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil cancelDialog() {
        // Uses the dialog created by show(); before show() this field is still null.
        this.alertDialog.dismiss();
        return this;
    }

    /**
     * 展示dialog
     */
    public AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil show() {
        // A new AlertDialog is created on each call, and alertDialog then refers to the latest
        // one.
        this.alertDialog = builder.create();
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_white);
        // Only in this activity can back not dismiss the dialog; a back press with repeat count 0
        // finishes the activity instead, and returning false leaves the key event unconsumed.
        if (context instanceof AuthenticationActivity) {
            this.alertDialog.setCancelable(false);
            this.alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        ((Activity) context).finish();
                    }
                    return false;
                }
            });
        }
        this.alertDialog.show();
        // Set after show() so the builder's own layout, installed when the dialog is shown, is
        // replaced by the inflated view.
        this.alertDialog.getWindow().setContentView(view);
        return this;
    }

    /**
     * 设置取消按钮的文字
     */
    public AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil setCancelText(String cancelText) {
        cencalBtn.setText(cancelText);
        return this;
    }

    /**
     * 监听取消按钮的点击事件
     */
    public AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil cencalBtnOnclickListener(final DialogConfirmBtnClick dialogConfirmBtnClick) {
        cencalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so it can still read the dialog's views.
                dialogConfirmBtnClick.click();
                cancelDialog();
            }
        });
        return this;
    }

    /**
     * 设置确定按钮
     */
    public AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil setConfirmBtnText(String confirText) {
        confirmBtn.setText(confirText);
        return this;
    }

    /**
     * 监听确定按钮
     */
    public AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil confirmBtnOnclickListener(final DialogConfirmBtnClick dialogConfirmBtnClick) {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmBtnClick.click();
                cancelDialog();
            }
        });
        return this;
    }
}
