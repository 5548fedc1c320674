/*
 * Holds a conversation's status, the other user's name and head image URL, all as plain strings.
 */
package com.fenlenor.yueju.net.beans;

/**
 * Unlike most beans in this package it does not extend ContentBean, and its three fields have no
 * defaults, so each getter returns null until its setter runs.
 */
public class ConverSationBeen {
	private String conversationStatus; 
	private String conversationUserName;
	private String conversationUserHeadUrl;
	public String getConversationStatus() {
		return conversationStatus;
	}
	public void setConversationStatus(String conversationStatus) {
		this.conversationStatus = conversationStatus;
	}
	public String getConversationUserName() {
		return conversationUserName;
	}
	public void setConversationUserName(String conversationUserName) {
		this.conversationUserName = conversationUserName;
	}
	public String getConversationUserHeadUrl() {
		return conversationUserHeadUrl;
	}
	public void setConversationUserHeadUrl(String conversationUserHeadUrl) {
		this.conversationUserHeadUrl = conversationUserHeadUrl;
	}
 
}
