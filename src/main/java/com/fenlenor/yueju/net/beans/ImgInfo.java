/*
 * Describes one image attached to a gathering: its source location, path, index and gathering id,
 * all as text, and is Serializable so it can be written out as a Java object.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class ImgInfo implements Serializable{
	/**
	 * Every field starts as an empty string, so getters return "" rather than null unless a setter
	 * was given null.
	 */
	private String sourceImg = ""; //原图位置
	private String imgPath = "";  //图片路径
	private String imgIndex = "";   //会议的index值
	private String gatheringId = ""; //会议Id
	
	
	public String getSourceImg() {
		return sourceImg;
	}
	public void setSourceImg(String sourceImg) {
		this.sourceImg = sourceImg;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getImgIndex() {
		return imgIndex;
	}
	public void setImgIndex(String imgIndex) {
		this.imgIndex = imgIndex;
	}
	public String getGatheringId() {
		return gatheringId;
	}
	public void setGatheringId(String gatheringId) {
		this.gatheringId = gatheringId;
	}
	@Override
	public String toString() {
		return "ImgInfo [imgPath=" + imgPath + ", imgIndex=" + imgIndex
				+ ", gatheringId=" + gatheringId + "]";
	}
	
	
}
