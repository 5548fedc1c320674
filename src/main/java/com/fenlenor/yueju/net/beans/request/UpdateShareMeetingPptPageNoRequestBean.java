package com.fenlenor.yueju.net.beans.request;

public class UpdateShareMeetingPptPageNoRequestBean {

	/**
	 * Page number to show for the shared slides of the meeting in gid.
	 */
	private long gid;
	/**
	 * @return the gid
	 */
	public long getGid() {
		return gid;
	}

	/**
	 * @param gid the gid to set
	 */
	public void setGid(long gid) {
		this.gid = gid;
	}

	/**
	 * @return the no
	 */
	public int getNo() {
		return no;
	}

	/**
	 * @param no the no to set
	 */
	public void setNo(int no) {
		this.no = no;
	}

	/**
	 * Declared after its accessors, which makes no difference.
	 */
	private int no;
}
