/*
 * Outgoing review of a doctor, holding the author uid, the target doctor uid, the text and an int
 * score.
 */
package com.brivilio.swwy.entity;

/**
 * 对医生的评价（提交用）
 */
public class Evaluation {
	private String userId = ""; // 评价人uid
	private String to_uid = ""; // 被评价医生uid
	private String content = ""; // 评价内容
	/**
	 * Defaults to 0 when never set, and no range is enforced here.
	 */
	private int score; // 评分

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTo_uid() {
		return to_uid;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
