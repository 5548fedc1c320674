/*
 * Wraps a list of TradeType entries. The list is null until setList is called, and in that case
 * toString prints it as "null".
 */
package com.fenlenor.yueju.net.beans;

import java.util.List;

public class TradeBeen extends ContentBean {
    private List<TradeType> list;

    public List<TradeType> getList() {
        return list;
    }

    public void setList(List<TradeType> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "TradeBeen [list=" + list + "]";
    }
}
