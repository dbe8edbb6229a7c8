/*
 * Reply to a message, holding its text and time as Strings that default to "".
 */
package com.brivilio.swwy.entity;

/**
 * 消息的回复
 */
public class ReplyEntity {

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
