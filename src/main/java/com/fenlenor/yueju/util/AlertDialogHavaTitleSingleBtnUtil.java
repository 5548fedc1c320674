/*
 * Builds a dialog with a title, content text and cancel and confirm buttons from a fixed layout
 * inflated in the constructor; setters return this for chaining. show() creates and displays the
 * AlertDialog, puts the inflated view in its window and installs the default cancel action if none
 * was set. The default cancel action dismisses the dialog and, when a Handler was given, sends it
 * CANCEN_BTN_CLICK. The two constructors differ only in whether that Handler is stored.
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;

public class AlertDialogHavaTitleSingleBtnUtil {
    private View view;
    private TextView cencalBtn;
    private TextView confirmBtn;
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Null when the one-argument constructor is used; the default cancel action then only
     * dismisses the dialog.
     */
    private Handler handler;
    private boolean customCancelListener = false;
    /**
     * The message what value sent to handler when the default cancel button is clicked.
     */
    public static final int CANCEN_BTN_CLICK = 1;
    /**
     * Static, so every instance shares one flag: show sets it to true and only cancelDialog sets
     * it to false.
     */
    public static boolean isShowing = false;

    public AlertDialogHavaTitleSingleBtnUtil(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;

        view = LayoutInflater.from(context).inflate(
                R.layout.alertdialog_hava_title_single_btn_view, null);
        builder = new AlertDialog.Builder(context);

        cencalBtn = (TextView) view
                .findViewById(R.id.alertdialog_single_cancle);
        confirmBtn = (TextView) view
                .findViewById(R.id.alertdialog_single_confirm);
    }


    public AlertDialogHavaTitleSingleBtnUtil(Context context) {
        this.context = context;

        view = LayoutInflater.from(context).inflate(
                R.layout.alertdialog_hava_title_single_btn_view, null);
        builder = new AlertDialog.Builder(context);

        cencalBtn = (TextView) view
                .findViewById(R.id.alertdialog_single_cancle);
        confirmBtn = (TextView) view
                .findViewById(R.id.alertdialog_single_confirm);


    }

    public AlertDialogHavaTitleSingleBtnUtil seTitle(String title) {
        TextView titleTextView = (TextView) view
                .findViewById(R.id.alertdialog_single_title);
        // An empty title hides the title view instead of showing a blank line; "".equals also
        // tolerates null, which goes on to setText.
        if ("".equals(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }
        return this;
    }

    public AlertDialogHavaTitleSingleBtnUtil seContent(String content) {
        TextView contentTextView = (TextView) view
                .findViewById(R.id.alertdialog_single_content);
        contentTextView.setText(content);
        return this;
    }

    private AlertDialogHavaTitleSingleBtnUtil cancelDialog() {
        isShowing = false;
        alertDialog.dismiss();
        return this;
    }

    public AlertDialogHavaTitleSingleBtnUtil show() {

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // This second call replaces the transparent background set just before it, so
        // shape_dialog_white is what appears.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_white);

        isShowing = true;
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        // Installs the default cancel action unless a listener was set earlier by
        // cancelBtnOnclickListener.
        if (!customCancelListener) {
            // Skipped after cancelBtnOnclickListener, so the caller's cancel action is not
            // overwritten.
            cencalBtnOnclickListener();
        }
        return this;
    }

    public AlertDialogHavaTitleSingleBtnUtil setCancelText(String cancelText) {
        cencalBtn.setText(cancelText);
        return this;
    }

    /**
     * Private, so callers can change the cancel action only through cancelBtnOnclickListener.
     */
    private AlertDialogHavaTitleSingleBtnUtil cencalBtnOnclickListener() {
        cencalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();

                // The message is sent after the dismiss, so the handler runs with the dialog
                // already closed.
                if (handler != null) {
                    handler.sendEmptyMessage(CANCEN_BTN_CLICK);
                }
            }
        });
        return this;
    }

    public AlertDialogHavaTitleSingleBtnUtil setConfirmBtnText(String confirText) {
        confirmBtn.setText(confirText);
        return this;
    }

    public AlertDialogHavaTitleSingleBtnUtil confirmBtnOnclickListener(
            final DialogConfirmBtnClick dialogConfirmBtnClick) {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs before the dialog is dismissed.
                dialogConfirmBtnClick.click();
                cancelDialog();
            }
        });
        return this;
    }

    public AlertDialogHavaTitleSingleBtnUtil cancelBtnOnclickListener(
            final DialogConfirmBtnClick dialogConfirmBtnClick) {
        // Setting this flag before show() keeps show() from installing the default cancel action.
        customCancelListener = true;
        cencalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmBtnClick.click();
                cancelDialog();
            }
        });
        return this;
    }

    /**
     * 设置为false表示不可关闭
     */
    public void setCancelOnTouchOutside() {
        // alertDialog is null until show() runs, so this must be called afterwards.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consuming the back key keeps the dialog open; every other key returns false and
                // is handled as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听按键
                    return true;
                }
                return false;
            }
        });
    }
}
