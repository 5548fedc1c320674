/*
 * Groups expert meeting entries into seven separate lists plus a nowTime value, each reachable
 * through its own getter and setter. Every list starts as an empty ArrayList, so callers can
 * iterate or call size() on a fresh bean without null checks, unless a setter later stores null.
 */
package com.fenlenor.yueju.net.beans;

import java.util.ArrayList;
import java.util.List;

public class MyExpertWeekMeetingListResponseBean extends ContentBean {
	/**
	 * Primitive long, so it reads 0 when never set rather than null.
	 */
	private long nowTime;
	/**
	 * The getters return these list objects themselves, not copies, so adding to or clearing a
	 * returned list changes the bean; the setters likewise keep the caller's list reference.
	 */
	private List<ExpertMeetingInfo> first = new ArrayList<ExpertMeetingInfo>();
	private List<ExpertMeetingInfo> second = new ArrayList<ExpertMeetingInfo>();
	private List<ExpertMeetingInfo> third = new ArrayList<ExpertMeetingInfo>();
	private List<ExpertMeetingInfo> fourth = new ArrayList<ExpertMeetingInfo>();
	private List<ExpertMeetingInfo> fifth = new ArrayList<ExpertMeetingInfo>();
	private List<ExpertMeetingInfo> sixth = new ArrayList<ExpertMeetingInfo>();
	private List<ExpertMeetingInfo> seventh = new ArrayList<ExpertMeetingInfo>();

	public long getNowTime() {
		return nowTime;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	public List<ExpertMeetingInfo> getFirst() {
		return first;
	}

	public void setFirst(List<ExpertMeetingInfo> first) {
		this.first = first;
	}

	public List<ExpertMeetingInfo> getSecond() {
		return second;
	}

	public void setSecond(List<ExpertMeetingInfo> second) {
		this.second = second;
	}

	public List<ExpertMeetingInfo> getThird() {
		return third;
	}

	public void setThird(List<ExpertMeetingInfo> third) {
		this.third = third;
	}

	public List<ExpertMeetingInfo> getFourth() {
		return fourth;
	}

	public void setFourth(List<ExpertMeetingInfo> fourth) {
		this.fourth = fourth;
	}

	public List<ExpertMeetingInfo> getFifth() {
		return fifth;
	}

	public void setFifth(List<ExpertMeetingInfo> fifth) {
		this.fifth = fifth;
	}

	public List<ExpertMeetingInfo> getSixth() {
		return sixth;
	}

	public void setSixth(List<ExpertMeetingInfo> sixth) {
		this.sixth = sixth;
	}

	public List<ExpertMeetingInfo> getSeventh() {
		return seventh;
	}

	public void setSeventh(List<ExpertMeetingInfo> seventh) {
		this.seventh = seventh;
	}
}
