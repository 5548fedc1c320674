package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

public class LifeDetailResponseBean extends ContentBean implements Serializable {

	private long liveId;
	private String theme;
	private String startTime;
	private String posterUrl;
	private int previewStatus;
	private String shareUrl;
	private int articleId;
	private String videoUrl;
	private String address;
	private int videoDuration;
	private List<LiveGuestBean> guestList;
	private String liveDesc;
	private String signUpDesc;
	private int isSignUp;
	private List<LiveFileBean> fileList;
	private List<ProductInfoBean> productList;

	public long getLiveId() {
		return liveId;
	}

	public String getTheme() {
		return theme;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public int getPreviewStatus() {
		return previewStatus;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public int getArticleId() {
		return articleId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getAddress() {
		return address;
	}

	public int getVideoDuration() {
		return videoDuration;
	}

	public List<LiveGuestBean> getGuestList() {
		return guestList;
	}

	public String getLiveDesc() {
		return liveDesc;
	}

	public String getSignUpDesc() {
		return signUpDesc;
	}

	public int getIsSignUp() {
		return isSignUp;
	}

	public List<LiveFileBean> getFileList() {
		return fileList;
	}

	public List<ProductInfoBean> getProductList() {
		return productList;
	}
}
