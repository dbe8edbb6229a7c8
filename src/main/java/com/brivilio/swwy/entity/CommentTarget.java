/*
 * The object that a new comment or like is aimed at: the target's id and type, the text, and who
 * and which comment is being replied to.
 */
package com.brivilio.swwy.entity;

/**
 * 评论/点赞的对象
 */
public class CommentTarget {
	private String id = ""; // 对象id
	private String type = ""; // 对象类型
	private String content = ""; // 评论内容
	/**
	 * A direct comment is marked by "0", but the default is "", so toUid must be set explicitly
	 * even for a direct comment.
	 */
	private String toUid = ""; // 被回复人uid，0为直接评论
	/**
	 * Paired with toUid to identify the comment being replied to.
	 */
	private String toEid = ""; // 被回复的评论id

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getToUid() {
		return toUid;
	}

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

	public String getToEid() {
		return toEid;
	}

	public void setToEid(String toEid) {
		this.toEid = toEid;
	}
}
