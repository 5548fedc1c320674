/*
 * Request body of two int ids, sourceId and clickId, with no checks; both are primitives, so unset
 * values read as 0.
 */
package com.fenlenor.yueju.net.beans.request;

public class YueJuAnalysisRequestBean {
    
    private int sourceId;

    private int clickId;

    public int getClickId() {
        return clickId;
    }

    public void setClickId(int clickId) {
        this.clickId = clickId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
