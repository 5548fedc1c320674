/*
 * Gathers everything one home page response carries: lists of fields, experts, topics, articles,
 * suggested friends, agencies, evaluations, audio albums, products, assessments and live
 * broadcasts, plus a join text and link and one featured live broadcast. It holds no logic; each
 * getter hands back the stored reference and each setter replaces it.
 */
package com.fenlenor.yueju.net.beans;

import java.util.List;

/**
 * 首页数据
 * 
 */
public class IndexPageDataBean extends ContentBean {

	/**
	 * No list here is initialised, so every getter returns null until its setter runs; check for
	 * null before iterating.
	 */
	private List<FieldVo> fieldList;
	private List<AgenciesExpertsInfoVo> expertList;
	private List<TopicDetailResponseBean> topicList;
	/**
	 * yuejuArticleList and agencyArticleList share the Article400ResponseBean element type and are
	 * told apart only by which field holds them.
	 */
	private List<Article400ResponseBean> yuejuArticleList;
	private List<Article400ResponseBean> agencyArticleList;
	
	private String joinDesc;
	private String joinUrl;
	/**
	 * wiList, aiList, heList and aaiList hold FriendSuggestListItem410, AgencyListItemBean,
	 * HomeEvaluating and AudioAlbumResponseBean items respectively.
	 */
	private List<FriendSuggestListItem410> wiList;
	private List<AgencyListItemBean> aiList;
	private List<HomeEvaluating> heList;
	private List<AudioAlbumResponseBean> aaiList;
	/**
	 * productFields uses the same FieldVo type as fieldList but is kept as a separate list beside
	 * productList.
	 */
	private List<FieldVo> productFields;
	private List<OrganizationProductDetailResponseBean> productList;
	
	private List<AssessmentBean> assessmentList;

	private List<LiveBroadcastBean> liveBroadcastList;
	/**
	 * live is a single LiveBroadcastBean held apart from liveBroadcastList; setting one does not
	 * change the other.
	 */
	private LiveBroadcastBean live;
	
	/**
	 * Getters return the list objects themselves, not copies, so changing a returned list changes
	 * this bean's data.
	 */
	public List<AgenciesExpertsInfoVo> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<AgenciesExpertsInfoVo> expertList) {
		this.expertList = expertList;
	}

	public List<FieldVo> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<FieldVo> fieldList) {
		this.fieldList = fieldList;
	}

	public List<TopicDetailResponseBean> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<TopicDetailResponseBean> topicList) {
		this.topicList = topicList;
	}

	public List<Article400ResponseBean> getYuejuArticleList() {
		return yuejuArticleList;
	}

	public void setYuejuArticleList(List<Article400ResponseBean> yuejuArticleList) {
		this.yuejuArticleList = yuejuArticleList;
	}

	public List<Article400ResponseBean> getAgencyArticleList() {
		return agencyArticleList;
	}

	public void setAgencyArticleList(List<Article400ResponseBean> agencyArticleList) {
		this.agencyArticleList = agencyArticleList;
	}

	public String getJoinDesc() {
		return joinDesc;
	}

	public void setJoinDesc(String joinDesc) {
		this.joinDesc = joinDesc;
	}

	public String getJoinUrl() {
		return joinUrl;
	}

	public void setJoinUrl(String joinUrl) {
		this.joinUrl = joinUrl;
	}

	public List<FriendSuggestListItem410> getWiList() {
		return wiList;
	}

	public void setWiList(List<FriendSuggestListItem410> wiList) {
		this.wiList = wiList;
	}

	public List<AgencyListItemBean> getAiList() {
		return aiList;
	}

	public void setAiList(List<AgencyListItemBean> aiList) {
		this.aiList = aiList;
	}

	public List<HomeEvaluating> getHeList() {
		return heList;
	}

	public void setHeList(List<HomeEvaluating> heList) {
		this.heList = heList;
	}

	public List<AudioAlbumResponseBean> getAaiList() {
		return aaiList;
	}

	public void setAaiList(List<AudioAlbumResponseBean> aaiList) {
		this.aaiList = aaiList;
	}

	public List<FieldVo> getProductFields() {
		return productFields;
	}

	public void setProductFields(List<FieldVo> productFields) {
		this.productFields = productFields;
	}

	public List<OrganizationProductDetailResponseBean> getProductList() {
		return productList;
	}

	public void setProductList(List<OrganizationProductDetailResponseBean> productList) {
		this.productList = productList;
	}

	public List<AssessmentBean> getAssessmentList() {
		return assessmentList;
	}

	public void setAssessmentList(List<AssessmentBean> assessmentList) {
		this.assessmentList = assessmentList;
	}

	public List<LiveBroadcastBean> getLiveBroadcastList() {
		return liveBroadcastList;
	}

	public void setLiveBroadcastList(List<LiveBroadcastBean> liveBroadcastList) {
		this.liveBroadcastList = liveBroadcastList;
	}

	public LiveBroadcastBean getLive() {
		return live;
	}

	public void setLive(LiveBroadcastBean live) {
		this.live = live;
	}

	
}
