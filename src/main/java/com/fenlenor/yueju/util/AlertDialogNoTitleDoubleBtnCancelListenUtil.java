/*
 * Shows a two-button dialog with content text and no title; each button runs a caller callback and
 * then dismisses. The constructor inflates the layout once. show() creates the AlertDialog and
 * sets its background. When the context is an AuthenticationActivity, show() also blocks
 * cancelling and makes the back key finish that activity, then sets the view as the window
 * content. Unlike the sibling classes there is no isShowing flag and no default button handler, so
 * a button whose listener method was never called has no click handler from this class.
 * cancelDialog() uses the dialog from show().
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

/**
 * 自带双按钮对话框类
 */
public class AlertDialogNoTitleDoubleBtnCancelListenUtil {

    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private Context context;
    private View view;
    private TextView cencalBtn;
    private TextView confirmBtn;

    public AlertDialogNoTitleDoubleBtnCancelListenUtil(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(
                R.layout.alertdialog_no_title_double_btn_view, null);
        builder = new AlertDialog.Builder(context);
        cencalBtn = (TextView) view
                .findViewById(R.id.alertdialog_no_title_double_btn_cancle);
        confirmBtn = (TextView) view
                .findViewById(R.id.alertdialog_no_title_double_btn_confirm);
    }

    public AlertDialogNoTitleDoubleBtnCancelListenUtil seContent(String content) {
        TextView contentTextView = (TextView) view
                .findViewById(R.id.alertdialog_no_title_double_btn_content);
        contentTextView.setText(content);
        return this;
    }

    private AlertDialogNoTitleDoubleBtnCancelListenUtil cancelDialog() {
        alertDialog.dismiss();
        return this;
    }

    public AlertDialogNoTitleDoubleBtnCancelListenUtil show() {
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_white);
        // With cancelable set to false and this key listener, back leaves the dialog up but still
        // ends the screen behind it.
        if(context instanceof AuthenticationActivity){
            alertDialog.setCancelable(false);
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A repeat count of zero skips the auto-repeat events sent while back is held.
                    // Returning false leaves the event unconsumed, but setCancelable(false) keeps
                    // it from closing the dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK &&
                            event.getRepeatCount() == 0) {
                        ((Activity)context).finish();
                    }
                    return false;
                }
            });
        }
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        return this;
    }

    public AlertDialogNoTitleDoubleBtnCancelListenUtil setCancelText(String cancelText) {
        cencalBtn.setText(cancelText);
        return this;
    }

    /**
     * The callback runs before the dismiss, so it acts while the dialog is still on screen.
     */
    public AlertDialogNoTitleDoubleBtnCancelListenUtil cencalBtnOnclickListener(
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

    public AlertDialogNoTitleDoubleBtnCancelListenUtil setConfirmBtnText(String confirText) {
        confirmBtn.setText(confirText);
        return this;
    }

    /**
     * Same order as the cancel button: the caller's callback first, then the dismiss.
     */
    public AlertDialogNoTitleDoubleBtnCancelListenUtil confirmBtnOnclickListener(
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

}
