/*
 * Wraps two search results, one in searchRltMeeting and one in searchRltUser, both typed as
 * IndexPageSearchRltMeeting; toString prints both through their own toString.
 */
package com.fenlenor.yueju.net.beans;

public class IndexPageSearchRlt extends ContentBean {
    private IndexPageSearchRltMeeting	searchRltMeeting;
    /**
     * Both fields stay null until set, and toString then prints null for them.
     */
    private IndexPageSearchRltMeeting searchRltUser;
	
    public IndexPageSearchRltMeeting getSearchRltMeeting() {
		return searchRltMeeting;
	}

	public void setSearchRltMeeting(IndexPageSearchRltMeeting searchRltMeeting) {
		this.searchRltMeeting = searchRltMeeting;
	}

	public IndexPageSearchRltMeeting getSearchRltUser() {
		return searchRltUser;
	}

	public void setSearchRltUser(IndexPageSearchRltMeeting searchRltUser) {
		this.searchRltUser = searchRltUser;
	}

	@Override
	public String toString() {
		return "IndexPageSearchRlt [searchRltMeeting=" + searchRltMeeting
				+ ", searchRltUser=" + searchRltUser + "]";
	}

	

}
