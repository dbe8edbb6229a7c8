/*
 * Serializable bean pairing a content string with a time string; both start as empty strings, not
 * null, until set.
 */
package com.brivilio.swwy.entity;

import java.io.Serializable;

/**
 * 消息的回复
 */
public class ReplyEntity implements Serializable {

	private String content = "";
	private String time = "";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
