package com.fenlenor.yueju.net.beans;

public class JoinVoiceMeetingResponseBean extends ContentBean {

	private String serverHost;
	private String tcpPort;

	public String getServerHost() {
		return serverHost;
	}

	public String getTcpPort() {
		return tcpPort;
	}
}
