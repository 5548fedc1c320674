/*
 * Holds one audio album: title, description, logo, owning agency, share link, its field and
 * industry tags and its list of tracks. It also holds three client-side values that start at fixed
 * defaults before any setter runs: isCollection at 0, isShow at 1 and isEditSelected at false. The
 * accessors store and return the fields, lists included, by reference.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

public class AudioAlbumResponseBean extends ContentBean implements Serializable {
    private String albumId;
    private String logoUrl;
    private String albumTitle;
    private String albumDesc;

    private Integer agencieId;
    private String agencieName;
    private String owner;
    /**
     * Boxed, so it is null when absent, while the article bean keeps its sharing id as a primitive
     * long.
     */
    private Long sharingId;

    private String shareUrl;

    /**
     * An explicit null is the same as the default; these lists and audios below stay null until
     * set, so callers must check before iterating.
     */
    private List<FieldVo> fieldList = null;
    private List<IndustryTag> industryList = null;
    private List<AudioInfoBean> audios;

    private int isCollection = 0;
    /**
     * A new instance reads 1 until setIsShow runs, unlike the other int flags in these beans,
     * which start at 0.
     */
    private int isShow = 1;

    /**
     * Starts false and is changed only through setEditSelected.
     */
    private boolean isEditSelected = false;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public boolean isEditSelected() {
        return isEditSelected;
    }

    public void setEditSelected(boolean isEditSelected) {
        this.isEditSelected = isEditSelected;
    }


    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumDesc() {
        return albumDesc;
    }

    public void setAlbumDesc(String albumDesc) {
        this.albumDesc = albumDesc;
    }

    public Integer getAgencieId() {
        return agencieId;
    }

    public void setAgencieId(Integer agencieId) {
        this.agencieId = agencieId;
    }

    public String getAgencieName() {
        return agencieName;
    }

    public void setAgencieName(String agencieName) {
        this.agencieName = agencieName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Long getSharingId() {
        return sharingId;
    }

    public void setSharingId(Long sharingId) {
        this.sharingId = sharingId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also show in this bean.
     */
    public List<FieldVo> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FieldVo> fieldList) {
        this.fieldList = fieldList;
    }

    public List<IndustryTag> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<IndustryTag> industryList) {
        this.industryList = industryList;
    }

    public List<AudioInfoBean> getAudios() {
        return audios;
    }

    /**
     * Keeps the reference it is given, without copying, so later changes to that list appear here.
     */
    public void setAudios(List<AudioInfoBean> audios) {
        this.audios = audios;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
