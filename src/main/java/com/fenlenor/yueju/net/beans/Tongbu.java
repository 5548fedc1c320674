/*
 * Keeps two String values, zhislandId and baseRank, with plain accessors. toString renders them in
 * bracket form, for example Tongbu [zhislandId=7, baseRank=2], and prints null for any unset
 * field.
 */
package com.fenlenor.yueju.net.beans;

public class Tongbu {


    private String zhislandId;
    private String baseRank;





    public String getZhislandId() {
        return zhislandId;
    }

    public void setZhislandId(String zhislandId) {
        this.zhislandId = zhislandId;
    }

    public String getBaseRank() {
        return baseRank;
    }

    public void setBaseRank(String baseRank) {
        this.baseRank = baseRank;
    }




    @Override
    public String toString() {
        return "Tongbu [zhislandId=" + zhislandId + ", baseRank=" + baseRank
                + "]";
    }






}
