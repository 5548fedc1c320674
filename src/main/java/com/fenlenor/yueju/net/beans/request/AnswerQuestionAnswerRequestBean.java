package com.fenlenor.yueju.net.beans.request;

/**
 * Voice answer to a question; fileName names the uploaded recording.
 */
public class AnswerQuestionAnswerRequestBean {
	private String fileName;
	/**
	 * Boxed types, so questionId and voiceLength stay null until set rather than defaulting to
	 * zero.
	 */
	private Long questionId;
	private Integer voiceLength;

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName
	 *            the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the questionId
	 */
	public Long getQuestionId() {
		return questionId;
	}

	/**
	 * @param questionId
	 *            the questionId to set
	 */
	public void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	/**
	 * @return the voiceLength
	 */
	public Integer getVoiceLength() {
		return voiceLength;
	}

	/**
	 * @param voiceLength
	 *            the voiceLength to set
	 */
	public void setVoiceLength(Integer voiceLength) {
		this.voiceLength = voiceLength;
	}

}
