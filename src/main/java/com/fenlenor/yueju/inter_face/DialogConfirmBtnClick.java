/*
 * Callback run when the custom dialog's confirm button is pressed.
 */
package com.fenlenor.yueju.inter_face;

/**
 * 自定义dialog的确认按钮的事件
 */
public interface DialogConfirmBtnClick {
    void click();
}
