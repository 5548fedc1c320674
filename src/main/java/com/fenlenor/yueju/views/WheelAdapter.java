package com.fenlenor.yueju.views;

/**
 * 滚轮适配器
 */
public interface WheelAdapter {

    /**
     * 滚轮项目的数量
     *
     * @return
     *          项目计数
     */
    public int getItemsCount();

    /**
     * 滚轮项目
     *
     *取得项目
     * @param index
     *      项目编号, 从 0 到 getItemsCount() - 1
     */
    public String getItem(int index);

    /**
     * 滚动项目的最大长度
     *返回最大长度
     */
    public int getMaximumLength();
}
