/*
 * Holds the result of a meeting login as mutable properties: identifiers, join links and tokens
 * for each role, timing values, and a code and message. Several fields start with preset defaults
 * rather than null, so a getter returns that default while the property is unset. The setters
 * accept null and replace the default. toString prints every field declared here, in declaration
 * order, for logging.
 */
package com.fenlenor.yueju.net.beans;

/**
 * 旧视会议登录响应Bean类
 * 
 */
public class LoginShareMeeting301ResponseBean extends ContentBean {

	/**
	 * Starts at -1 instead of null, so a caller that unboxes getGatheringId into a long does not
	 * hit a NullPointerException before a value is set.
	 */
	private Long gatheringId = -1l;
	/**
	 * zhId and zhNumber start as non-null strings, so string methods on their getters' results
	 * work before any setter runs.
	 */
	private String zhId = "";
	private String zhNumber = "";
	/**
	 * The three token fields with preset values keep them until a setter overwrites them, while
	 * studenttoken, declared below, starts null.
	 */
	private String assistanttoken = "888888";
	private String clientjoin;
	private String code;
	/**
	 * scene, startdate and invaliddate are boxed and start null, so unboxing them before they are
	 * set throws a NullPointerException.
	 */
	private Integer scene;
	private Long startdate;
	private String studentclienttoken = "222222";
	private String studentjoinurl;
	private String teacherjoinurl;
	private String teachertoken = "888888";
	private String webjoin;
	private String message;
	private String studenttoken;
	private Long invaliddate;

	

	public Long getGatheringId() {
		return gatheringId;
	}

	public void setGatheringId(Long gatheringId) {
		this.gatheringId = gatheringId;
	}

	public String getZhId() {
		return zhId;
	}

	public void setZhId(String zhId) {
		this.zhId = zhId;
	}

	public String getZhNumber() {
		return zhNumber;
	}

	public void setZhNumber(String zhNumber) {
		this.zhNumber = zhNumber;
	}

	public String getAssistanttoken() {
		return assistanttoken;
	}

	public void setAssistanttoken(String assistanttoken) {
		this.assistanttoken = assistanttoken;
	}

	public String getClientjoin() {
		return clientjoin;
	}

	public void setClientjoin(String clientjoin) {
		this.clientjoin = clientjoin;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getScene() {
		return scene;
	}

	public void setScene(Integer scene) {
		this.scene = scene;
	}

	public Long getStartdate() {
		return startdate;
	}

	public void setStartdate(Long startdate) {
		this.startdate = startdate;
	}

	public String getStudentclienttoken() {
		return studentclienttoken;
	}

	public void setStudentclienttoken(String studentclienttoken) {
		this.studentclienttoken = studentclienttoken;
	}

	public String getStudentjoinurl() {
		return studentjoinurl;
	}

	public void setStudentjoinurl(String studentjoinurl) {
		this.studentjoinurl = studentjoinurl;
	}

	public String getTeacherjoinurl() {
		return teacherjoinurl;
	}

	public void setTeacherjoinurl(String teacherjoinurl) {
		this.teacherjoinurl = teacherjoinurl;
	}

	public String getTeachertoken() {
		return teachertoken;
	}

	public void setTeachertoken(String teachertoken) {
		this.teachertoken = teachertoken;
	}

	public String getWebjoin() {
		return webjoin;
	}

	public void setWebjoin(String webjoin) {
		this.webjoin = webjoin;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStudenttoken() {
		return studenttoken;
	}

	public void setStudenttoken(String studenttoken) {
		this.studenttoken = studenttoken;
	}

	public Long getInvaliddate() {
		return invaliddate;
	}

	public void setInvaliddate(Long invaliddate) {
		this.invaliddate = invaliddate;
	}

	@Override
	public String toString() {
		// Covers only the fields declared in this class, not those of ContentBean; a null field
		// prints as the text null.
		return "LoginShareMeeting301ResponseBean [gatheringId=" + gatheringId
				+ ", zhId=" + zhId + ", zhNumber=" + zhNumber
				+ ", assistanttoken=" + assistanttoken + ", clientjoin="
				+ clientjoin + ", code=" + code + ", scene=" + scene
				+ ", startdate=" + startdate + ", studentclienttoken="
				+ studentclienttoken + ", studentjoinurl=" + studentjoinurl
				+ ", teacherjoinurl=" + teacherjoinurl + ", teachertoken="
				+ teachertoken + ", webjoin=" + webjoin + ", message="
				+ message + ", studenttoken=" + studenttoken + ", invaliddate="
				+ invaliddate + "]";
	}

}
