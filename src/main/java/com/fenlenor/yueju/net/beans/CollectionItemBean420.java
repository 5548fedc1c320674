/*
 * Carries one saved article or news item shown in a collection list: IDs, URLs, title, counts,
 * release data and agency details. It also holds two display values the server fields do not
 * cover: isShow, which starts at 1, and isEditSelected, which starts at false. Every other numeric
 * field starts at zero and every string starts null until a setter runs.
 */
package com.fenlenor.yueju.net.beans;

public class CollectionItemBean420 extends ContentBean {

	private long articleId;// 文章ID
	private byte typeEnum;// 内容类型：0.未知;1.文章;2.资讯
	private byte releaseTypeEnum;// 发布类型(0:未知;1:原创;2:转载)
	private String articlePageUrl;// 文章页面地址
	private String sourcePageUrl;// 源页面地址
	private String title;// 标题
	private String focusImgUrl;// 焦点图地址
	private long shareingId;// 分享ID
	private String introduction;// 简介
	private int browseCount;// 浏览次数
	private int commentCount;// 评论数
	private String releaseTime;// 发布时间
	private int isRecommend;// 是否推荐(0:不推荐;1:推荐)
	private int agencieId;// 代理编号
	private String agencieName;// 代理商名称

	/**
	 * Starts at 1, so an item whose data never sets this value counts as shown under the 1/0 rule
	 * in the field's note.
	 */
	private int isShow = 1;// 是否显示（1为显示 0为隐藏)

	/**
	 * A primitive boolean, so it starts false, and its accessors follow the boolean pattern:
	 * isEditSelected() to read, setEditSelected() to write.
	 */
	private boolean isEditSelected = false;// 编辑按钮

	public long getArticleId() {
		return articleId;
	}

	public void setArticleId(long articleId) {
		this.articleId = articleId;
	}

	/**
	 * typeEnum and releaseTypeEnum are single bytes holding the small codes listed on their
	 * fields; nothing here checks the range, so any byte value is stored as given.
	 */
	public byte getTypeEnum() {
		return typeEnum;
	}

	public void setTypeEnum(byte typeEnum) {
		this.typeEnum = typeEnum;
	}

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

	/**
	 * The name keeps its spelling (shareingId), and any code that maps data onto this bean by
	 * property name depends on that spelling.
	 */
	public long getShareingId() {
		return shareingId;
	}

	public void setShareingId(long shareingId) {
		this.shareingId = shareingId;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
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

	/**
	 * The release time stays the text it was set to; this class never parses or reformats it.
	 */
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

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public boolean isEditSelected() {
		return isEditSelected;
	}

	public void setEditSelected(boolean isEditSelected) {
		this.isEditSelected = isEditSelected;
	}

}
