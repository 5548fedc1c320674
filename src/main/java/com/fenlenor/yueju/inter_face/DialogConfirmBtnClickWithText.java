/*
 * Callback for a dialog confirm press that receives the input box's text.
 */
package com.fenlenor.yueju.inter_face;

/**
 * 点击确定事件，并获取输入框中的文字
 */
public interface DialogConfirmBtnClickWithText {
    void click(String editText);
}
