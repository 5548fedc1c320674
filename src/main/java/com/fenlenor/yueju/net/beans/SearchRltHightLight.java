/*
 * Holds highlighted text from a search hit, with one optional string per matched field.
 * getKeyWordVal picks the single value to show by reading those fields in a fixed priority order.
 * Every field is a plain string with its own getter and setter.
 */
package com.fenlenor.yueju.net.beans;

public class SearchRltHightLight extends ContentBean {

    private String content;
    private String title;
    private String userName;
    private String positionName;
    private String fieldsName;
    private String fieldsSecName;
    private String fieldsTrdName;
    private String coreCap;

    public void setCoreCap(String coreCap) {
        this.coreCap = coreCap;
    }

    public String getCoreCap() {

        return coreCap;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getFieldsName() {
        return fieldsName;
    }

    public void setFieldsName(String fieldsName) {
        this.fieldsName = fieldsName;
    }

    public String getFieldsSecName() {
        return fieldsSecName;
    }

    public void setFieldsSecName(String fieldsSecName) {
        this.fieldsSecName = fieldsSecName;
    }

    public String getFieldsTrdName() {
        return fieldsTrdName;
    }

    public void setFieldsTrdName(String fieldsTrdName) {
        this.fieldsTrdName = fieldsTrdName;
    }

    public String getKeyWordVal() {

        // Returns the first non-null field in this order: coreCap, content, title, userName,
        // positionName, fieldsName, fieldsSecName, fieldsTrdName. An empty string counts as set
        // and is returned as is. For example, with coreCap and content null and title set to abc,
        // the result is abc even when userName is also set. When all eight are null it returns an
        // empty string rather than null.
        return coreCap != null ? coreCap
               : content != null ? content
                 : title != null ? title
                   : userName != null ? userName
                     : positionName != null ? positionName : fieldsName != null ? fieldsName : fieldsSecName != null
                                                                                               ? fieldsSecName : fieldsTrdName != null
                                                                                                                     ? fieldsTrdName
                                                                                                                     : "";
    }
}
