/*
 * Holds one content entry (an article, or a video or course page through sourcePageUrl), as fields
 * with accessors, plus a contentOrder used to sort lists on the client. compareTo orders by
 * contentOrder ascending, so sorting a list of these puts the lowest value first, and Java's
 * stable list sort leaves entries with equal values in their earlier order. toString prints most
 * fields but leaves out articleContent, articleContentDescInLocal and contentOrder.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class Article400ResponseBean extends ContentBean implements Serializable, Comparable<Article400ResponseBean> {
	private long articleId;
	/**
	 * A byte code with no meaning given here; it is stored and returned unchanged.
	 */
	private byte typeEnum;
	private byte releaseTypeEnum;
	/**
	 * The page to open for the entry itself, separate from sourcePageUrl, which the comment above
	 * gives for video pages.
	 */
	private String articlePageUrl;
	/** 微课，网课视频地址 */
	private String sourcePageUrl;
	private String articleContent;
	/** 文章内容缩略图片描述，多个时以;分隔 */
	private String articleContentDescInLocal;

	private String title;
	private String focusImgUrl;
	/**
	 * A primitive long, so it reads 0 when absent.
	 */
	private long shareingId;
	/** 发布时间 */
	private String releaseTime;

	/**
	 * Both counts are primitive ints and read 0 when the server omits them.
	 */
	private int browseCount;
	private int commentCount;

	/** 是否是推荐文章0:不是，1:是 */
	private int isRecommend;

	private int agencieId;
	private String agencieName;

	/** 业务字段，获取列表时，用于进行排序 */
	private int contentOrder;

	public String getArticleContent() {
		return articleContent;
	}

	public void setArticleContent(String articleContent) {
		this.articleContent = articleContent;
	}

	public long getArticleId() {
		return articleId;
	}

	public void setArticleId(long articleId) {
		this.articleId = articleId;
	}

	public byte getTypeEnum() {
		return typeEnum;
	}

	public void setTypeEnum(byte typeEnum) {
		this.typeEnum = typeEnum;
	}

	/**
	 * 创建类型（0：精品文章，3：系统自动生成）
	 */
	public byte getReleaseTypeEnum() {
		return releaseTypeEnum;
	}

	public void setReleaseTypeEnum(byte releaseTypeEnum) {
		this.releaseTypeEnum = releaseTypeEnum;
	}

	public String getArticlePageUrl() {
		return articlePageUrl;
	}

	public void setArticlePageUrl(String articlePageUrl) {
		this.articlePageUrl = articlePageUrl;
	}

	/** 微课，网课视频地址 */
	public String getSourcePageUrl() {
		return sourcePageUrl;
	}

	public void setSourcePageUrl(String sourcePageUrl) {
		this.sourcePageUrl = sourcePageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFocusImgUrl() {
		return focusImgUrl;
	}

	public void setFocusImgUrl(String focusImgUrl) {
		this.focusImgUrl = focusImgUrl;
	}

	public long getShareingId() {
		return shareingId;
	}

	public void setShareingId(long shareingId) {
		this.shareingId = shareingId;
	}

	public int getBrowseCount() {
		return browseCount;
	}

	public void setBrowseCount(int browseCount) {
		this.browseCount = browseCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/** 发布时间 */
	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public int getAgencieId() {
		return agencieId;
	}

	public void setAgencieId(int agencieId) {
		this.agencieId = agencieId;
	}

	public String getAgencieName() {
		return agencieName;
	}

	public void setAgencieName(String agencieName) {
		this.agencieName = agencieName;
	}

	/** 文章内容缩略图片描述，多个时以;分隔
	 * @return the articleContentDescInLocal */
	public String getArticleContentDescInLocal() {
		return articleContentDescInLocal;
	}

	/** 文章内容缩略图片描述，多个时以;分隔
	 * @param articleContentDescInLocal the articleContentDescInLocal to set */
	public void setArticleContentDescInLocal(String articleContentDescInLocal) {
		this.articleContentDescInLocal = articleContentDescInLocal;
	}

	public int getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}

	@Override
	public String toString() {
		// The article body, the image description and contentOrder are left out, so two beans that
		// differ only in those print the same string.
		return "Article400ResponseBean [articleId=" + articleId + ", typeEnum=" + typeEnum + ", releaseTypeEnum="
				+ releaseTypeEnum + ", articlePageUrl=" + articlePageUrl + ", sourcePageUrl=" + sourcePageUrl
				+ ", title=" + title + ", focusImgUrl=" + focusImgUrl + ", shareingId=" + shareingId + ", browseCount="
				+ browseCount + ", commentCount=" + commentCount + ", releaseTime=" + releaseTime + ", isRecommend="
				+ isRecommend + ", agencieId=" + agencieId + ", agencieName=" + agencieName + "]";
	}

	@Override
	public int compareTo(Article400ResponseBean another) {
		// Uses explicit comparisons rather than subtraction, so the sign is right even for extreme
		// values: for MIN_VALUE against 1, a subtraction would overflow to a positive number,
		// while this returns -1. Example: 2 against 5 gives -1, and 5 against 5 gives 0. A null
		// argument throws NullPointerException from getContentOrder().
		return this.contentOrder > another.getContentOrder() ? 1
				: ((this.contentOrder < another.getContentOrder()) ? -1 : 0);
	}
}
