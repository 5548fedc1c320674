/*
 * Shows a caller-supplied view as the whole content of an AlertDialog whose window background is
 * the shape_dialog_white drawable. setTitle needs that view to contain
 * dialog_delete_mine_msg_title_tips, and cancelDialog works only after show() has created the
 * dialog.
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlenor.yueju.R;

public class AlertDialogDeleteMineMsg {
    private View view;
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    public AlertDialogDeleteMineMsg(Context context, View v) {
        this.context = context;

        view = v;
        builder = new AlertDialog.Builder(context);

    }

    public AlertDialogDeleteMineMsg setTitle(String title) {

        TextView titleTextView = (TextView) view
                .findViewById(R.id.dialog_delete_mine_msg_title_tips);
        titleTextView.setText(title);
        return this;
    }

    /**
     * alertDialog stays null until show() runs, so calling this first throws NullPointerException.
     */
    public AlertDialogDeleteMineMsg cancelDialog() {
        alertDialog.dismiss();
        return this;
    }

    public AlertDialogDeleteMineMsg show() {
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // This second call replaces the transparent background set just before it, so
        // shape_dialog_white is the one that is shown.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_white);

        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        return this;
    }
}
