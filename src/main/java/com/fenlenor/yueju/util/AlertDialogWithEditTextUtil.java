/*
 * Shows a dialog with one editable text field and a confirm button, and hands the typed text to
 * the caller on confirm. seContent() fills and wires the field, show() creates the dialog and
 * installs the inflated view, and the confirm listener reads the field, runs the callback with it,
 * then dismisses. The field is looked up only in seContent(), so that call must come before
 * confirm is clicked.
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClickWithText;

public class AlertDialogWithEditTextUtil {
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private View view;
    private EditText contentEditTextView;


    private TextView confirmBtn;
    private Context context;

    public AlertDialogWithEditTextUtil(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.alertdialog_with_edittext, null);
        this.builder = new AlertDialog.Builder(context);
        confirmBtn = (TextView) view.findViewById(R.id.alertdialog_no_title_confirm);
    }

    /**
     * 设置提示信息
     */
    public AlertDialogWithEditTextUtil seContent(final Context context, String content, String hint) {
        contentEditTextView = (EditText) view.findViewById(R.id.alertdialog_no_title_content);
        contentEditTextView.setText(content);
        contentEditTextView.setHint(hint);
        // Tapping the field toggles the soft keyboard through the input method service of the
        // context passed to this method, not the constructor's.
        contentEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("ET ONCLICK!!!!!!!!!!!!!!!!!!!");
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        return this;
    }

    /**
     * 控制dialog取消
     */
    private AlertDialogWithEditTextUtil cancelDialog() {
        this.alertDialog.dismiss();
        return this;
    }

    /**
     * 展示dialog
     */
    public AlertDialogWithEditTextUtil show() {
        this.alertDialog = builder.create();
        this.alertDialog.show();
        // Installed after show() so the builder's default layout is replaced by the inflated view.
        this.alertDialog.getWindow().setContentView(view);
        return this;
    }

    /**
     * 设置确定按钮
     */
    public AlertDialogWithEditTextUtil setConfirmBtnText(String confirmText) {
        confirmBtn.setText(confirmText);
        return this;
    }

    /**
     * 监听确定按钮
     */
    public AlertDialogWithEditTextUtil confirmBtnOnclickListener(final DialogConfirmBtnClickWithText dialogConfirmBtnClick) {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, untrimmed; an empty field gives an empty string.
                dialogConfirmBtnClick.click(contentEditTextView.getText().toString());
                cancelDialog();
            }
        });
        return this;
    }

}
