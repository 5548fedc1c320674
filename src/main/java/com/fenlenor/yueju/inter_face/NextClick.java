/*
 * Single-method callback that hands a string tag to its listener.
 */
package com.fenlenor.yueju.inter_face;

/**
 * 包含两个fragment（上下），需要联动
 */
public interface NextClick {
    void click(String tag);
}
