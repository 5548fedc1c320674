package com.fenlenor.yueju.sharemeetingcontentview.beans;

/**
 * A command carried in a meeting chat message.
 */
public class RtSdkImCommand {

	private String commandId;
	private String commandData;

	public String getCommandId() {
		return commandId;
	}

	public void setCommandId(String commandId) {
		this.commandId = commandId;
	}

	public String getCommandData() {
		return commandData;
	}

	public void setCommandData(String commandData) {
		this.commandData = commandData;
	}

}
