/*
 * Holds the parameters of one group hint: commandType picks the case described below, and the
 * other fields carry the names or text that case uses. The bean only stores values; nothing here
 * checks that the filled fields match the chosen command.
 */
package com.fenlenor.yueju.net.beans.request;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通用的
 * 提示设置的参数。
 * "commandType":"0"
 * "1"(转移创建者)
 "opereatedUserArray":[{"userName":"用户名"},{"userName":"用户名"}] 
       

"2"(批准进入)
"opereatedUserArray":[{"userName":"用户名"},{"userName":"用户名"}] 
 

"3"(修改沙龙主题)

"4"（解散成功）

"5"（修改成功）

"6"（加入群中时）
"senderUser":{"userName":"用户名"} 

"7" (邀请用户进入群中时)
"senderUser":{"userName":"用户名"}
"invitedUserArray":[{"userName":"用户名"},{"userName":"用户名"}]  

提示用户签到成功退出群中，需要在客户端
拼装的内容

  "8"（显示hintText中内容）
    "hintText":"如果刚才用户没有点“同意”，其他人进入群通知就不出现"
 */
public class YueJuGroupHintBean {
    /**
     * Stored as an int although the notes below write the codes as strings; unset, it reads as 0.
     */
    private int commandType;

    private Map<String, String> senderUser;

    /**
     * Raw Map elements, so entry types are unchecked; each entry is meant to be a map like the
     * userName objects shown above.
     */
    private ArrayList<Map> invitedUserArray;
   
    /**
     * Public field with no accessors, read and written directly.
     */
    public String groupId;
	private UserInfo user;
	private String hintText;
	

    public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}


    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public Map<String, String> getSenderUser() {
        return senderUser;
    }

    public void setSenderUser(Map<String, String> senderUser) {
        this.senderUser = senderUser;
    }

    public ArrayList<Map> getInvitedUserArray() {
        return invitedUserArray;
    }

    public void setInvitedUserArray(ArrayList<Map> invitedUserArray) {
        this.invitedUserArray = invitedUserArray;
    }

	public String getHintText() {
		return hintText;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}
	


}
