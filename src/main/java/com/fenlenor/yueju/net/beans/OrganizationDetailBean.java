/*
 * Stores the detail of one organization record as typed fields, with plain getters and setters
 * that store and return values unchanged. The id and sort value are Integer and the show flag is a
 * Byte, so each may be null until set, and unboxing an unset one throws NullPointerException.
 * createTime is kept as text, so ordering or date arithmetic requires the caller to parse it.
 */
package com.fenlenor.yueju.net.beans;

public class OrganizationDetailBean extends ContentBean {

    private Integer institutionId;
    private String insLogoUrl;
    private String insName;
    private String insTel;
    private String insContact;
    private String insAddress;
    private String insDesc;
    /**
     * Integer rather than int, so a caller sorting by it must decide where null entries go.
     */
    private Integer insSort;
    /**
     * Byte limits the stored flag to -128 to 127, and it is null, not 0, when no value was set.
     */
    private Byte isShow;
    private String createTime;
    private String instShareUrl;

    public String getInstShareUrl() {
        return instShareUrl;
    }

    public void setInstShareUrl(String instShareUrl) {
        this.instShareUrl = instShareUrl;
    }

    public Integer getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(Integer institutionId) {
        this.institutionId = institutionId;
    }

    public String getInsLogoUrl() {
        return insLogoUrl;
    }

    public void setInsLogoUrl(String insLogoUrl) {
        this.insLogoUrl = insLogoUrl;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getInsTel() {
        return insTel;
    }

    public void setInsTel(String insTel) {
        this.insTel = insTel;
    }

    public String getInsContact() {
        return insContact;
    }

    public void setInsContact(String insContact) {
        this.insContact = insContact;
    }

    public String getInsAddress() {
        return insAddress;
    }

    public void setInsAddress(String insAddress) {
        this.insAddress = insAddress;
    }

    public String getInsDesc() {
        return insDesc;
    }

    public void setInsDesc(String insDesc) {
        this.insDesc = insDesc;
    }

    public Integer getInsSort() {
        return insSort;
    }

    public void setInsSort(Integer insSort) {
        this.insSort = insSort;
    }

    public Byte getIsShow() {
        return isShow;
    }

    public void setIsShow(Byte isShow) {
        this.isShow = isShow;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
