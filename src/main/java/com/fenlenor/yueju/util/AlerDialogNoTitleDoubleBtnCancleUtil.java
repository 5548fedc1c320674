/*
 * Builds a two-button dialog without a title from a layout inflated once in the constructor; each
 * setter returns this for chaining. show() creates an AlertDialog from the builder, displays it
 * and puts the inflated view in its window. If no custom cancel action was set, show() then
 * installs the default one. The default cancel action dismisses the dialog, hides the given
 * ListView, places shareTipsRl below the anchor view and hides the divider image.
 * setCancelOnTouchOutside needs the dialog, so it must be called after show().
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;

public class AlerDialogNoTitleDoubleBtnCancleUtil {
    private View view;
    private TextView cencalBtn;
    private TextView confirmBtn;
    private Context context;
    private ListView mView;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Static, so every instance shares one flag: show sets it to true and only cancelDialog sets
     * it to false.
     */
    public static boolean isShowing = false;
    private RelativeLayout shareTipsRl;
    /**
     * View id used as the RelativeLayout.BELOW target when the default cancel action moves
     * shareTipsRl.
     */
    private int anchor;
    private ImageView diliver;
    /**
     * Tells show() not to overwrite a listener set through cancelBtnOnclickListener.
     */
    private boolean customCancelSet = false;

    public AlerDialogNoTitleDoubleBtnCancleUtil(Context context, ListView mview,
                                                RelativeLayout shareTipsRl, int anchor, ImageView diliver) {
        this.context = context;
        mView = mview;
        this.shareTipsRl = shareTipsRl;
        this.anchor = anchor;
        this.diliver = diliver;

        // Inflated before the dialog exists, so the text setters work both before and after
        // show(), and each show() reuses this view.
        view = LayoutInflater.from(context).inflate(
                R.layout.alertdialog_no_title_double_btn_view, null);
        builder = new AlertDialog.Builder(context);

        cencalBtn = (TextView) view
                .findViewById(R.id.alertdialog_no_title_double_btn_cancle);
        confirmBtn = (TextView) view
                .findViewById(R.id.alertdialog_no_title_double_btn_confirm);

    }

    public AlerDialogNoTitleDoubleBtnCancleUtil seContent(String content) {
        TextView contentTextView = (TextView) view
                .findViewById(R.id.alertdialog_no_title_double_btn_content);
        contentTextView.setText(content);
        return this;
    }

    /**
     * 设置为false表示不可关闭
     */
    public void setCancelOnTouchOutside() {
        // alertDialog is null until show() runs, so calling this earlier throws
        // NullPointerException.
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

    private AlerDialogNoTitleDoubleBtnCancleUtil cancelDialog() {
        isShowing = false;
        alertDialog.dismiss();
        return this;
    }

    public AlerDialogNoTitleDoubleBtnCancleUtil show() {
        // Each show() builds a fresh AlertDialog, and the content view is set after show(),
        // replacing the layout the dialog sets up when shown.
        alertDialog = builder.create();
        isShowing = true;
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);

        // Installs the default cancel action on show, unless a listener was set earlier by
        // cancelBtnOnclickListener.
        if (!customCancelSet) {
            cencalBtnOnclickListener();
        }

        return this;
    }

    public AlerDialogNoTitleDoubleBtnCancleUtil setCancelText(String cancelText) {
        cencalBtn.setText(cancelText);
        return this;
    }

    /**
     * Public, so calling it directly replaces a custom cancel listener, though customCancelSet
     * stays true.
     */
    public AlerDialogNoTitleDoubleBtnCancleUtil cencalBtnOnclickListener() {
        cencalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();

                if (mView != null) {
                    mView.setVisibility(View.GONE);

                    if (shareTipsRl != null) {
                        // The cast requires shareTipsRl's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareTipsRl
                                .getLayoutParams();
                        params.addRule(RelativeLayout.BELOW, anchor);
                        shareTipsRl.setLayoutParams(params);
                    }
                }

                if (diliver != null) {
                    diliver.setVisibility(View.GONE);
                }
            }
        });
        return this;
    }

    public AlerDialogNoTitleDoubleBtnCancleUtil setConfirmBtnText(
            String confirText) {
        confirmBtn.setText(confirText);
        return this;
    }

    public AlerDialogNoTitleDoubleBtnCancleUtil confirmBtnOnclickListener(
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

    public AlerDialogNoTitleDoubleBtnCancleUtil cancelBtnOnclickListener(
            final DialogConfirmBtnClick dialogConfirmBtnClick) {
        // Setting this flag before show() keeps show() from replacing this listener with the
        // default one.
        customCancelSet = true;
        cencalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmBtnClick.click();
                cancelDialog();
            }
        });
        return this;
    }
}
