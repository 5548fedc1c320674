/*
 * Shows a two-button dialog with a message and a name input field, and returns the trimmed input
 * through getContent(). Chained setters fill the inflated view; show() creates the dialog,
 * installs the view and, outside RegisterActivity and SMSVerifyActivity, gives the cancel button a
 * plain dismiss action. The static isShowing flag is shared by all instances: show() sets it and
 * the private dismiss path clears it, and that path is reached only through the button listeners.
 * setCancelOnTouchOutside() reads alertDialog, so it works only after show().
 */
package com.fenlenor.yueju.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.RegisterActivity;
import com.fenlenor.yueju.activity.SMSVerifyActivity;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;

public class AlertDialogNoTitleHaveEditextDoubleBtnUtil {
    /**
     * Static, so it reflects the last show or button dismissal across every instance of this
     * class.
     */
    public static boolean isShowing = false;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private View view;
    private TextView cencalBtn;
    private TextView confirmBtn;
    private EditText edtName;
    private Context context;

    public AlertDialogNoTitleHaveEditextDoubleBtnUtil(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.alertdialog_no_title_have_editext_double_btn_view, null);
        this.builder = new AlertDialog.Builder(context);
        cencalBtn = (TextView) view.findViewById(R.id.alertdialog_no_title_double_btn_cancle);
        confirmBtn = (TextView) view.findViewById(R.id.alertdialog_no_title_double_btn_confirm);
        edtName = (EditText) view.findViewById(R.id.edt_name);
    }

    /**
     * 设置提示信息
     */
    public AlertDialogNoTitleHaveEditextDoubleBtnUtil seContent(String content) {
        TextView contentTextView = (TextView) view.findViewById(R.id.alertdialog_no_title_double_btn_content);
        contentTextView.setText(content);
        return this;
    }

    /**
     * 使屏幕外点击无效
     */
    public void setCancelOnTouchOutside() {
        // Besides blocking outside touches, the key listener consumes every back key event, so
        // after this call the dialog can be closed only by its buttons.
        alertDialog.setCanceledOnTouchOutside(false);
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
    private AlertDialogNoTitleHaveEditextDoubleBtnUtil cancelDialog() {
        isShowing = false;
        this.alertDialog.dismiss();
        return this;
    }

    /**
     * 展示dialog
     */
    public AlertDialogNoTitleHaveEditextDoubleBtnUtil show() {
        this.alertDialog = builder.create();
        isShowing = true;
        // Giving the dialog a text-input view before it is shown lets its window take keyboard
        // input; the inflated view then replaces this placeholder content.
        this.alertDialog.setView(new EditText(context));
        this.alertDialog.show();
        this.alertDialog.getWindow().setContentView(view);
        // In these two activities the cancel button keeps whatever listener the caller set.
        // Elsewhere this call replaces it, so a cancelBtnOnclickListener set before show() is lost
        // and one set after show() wins.
        if (!(context instanceof RegisterActivity)&&!(context instanceof SMSVerifyActivity)) {
            cencalBtnOnclickListener();
        }
        return this;
    }

    /**
     * 设置取消按钮的文字
     */
    public AlertDialogNoTitleHaveEditextDoubleBtnUtil setCancelText(String cancelText) {
        cencalBtn.setText(cancelText);
        return this;
    }

    /**
     * 监听取消按钮的点击事件
     */
    public AlertDialogNoTitleHaveEditextDoubleBtnUtil cencalBtnOnclickListener() {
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
    public AlertDialogNoTitleHaveEditextDoubleBtnUtil setConfirmBtnText(String confirText) {
        confirmBtn.setText(confirText);
        return this;
    }

    /**
     * 监听确定按钮
     */
    public AlertDialogNoTitleHaveEditextDoubleBtnUtil confirmBtnOnclickListener(final DialogConfirmBtnClick dialogConfirmBtnClick) {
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
    public AlertDialogNoTitleHaveEditextDoubleBtnUtil cancelBtnOnclickListener(final DialogConfirmBtnClick dialogConfirmBtnClick) {
        // Writes the same button's listener as cencalBtnOnclickListener(); whichever is called
        // last is the one that runs.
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
     * 获取输入的昵称内容
     */
    public String getContent() {
        // Trimmed, so input of only spaces gives an empty string.
        return edtName.getText().toString().trim();
    }
}
