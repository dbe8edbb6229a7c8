/*
 * Holds one reply as it travels in JSON, with fastjson mapping each field to its wire key. Every
 * field starts as an empty string, so a key missing from the input reads as "" rather than null.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Comment2 {
	@JSONField(name = "id")
	private String id = "";
	@JSONField(name = "lid")
	private String lid = "";
	@JSONField(name = "from_uid")
	private String from_uid = "";
	@JSONField(name = "reply_uid")
	private String reply_uid = "";
	/**
	 * Read from the key "parentId", whereas Post's parent_id field reads the key "parent_id".
	 */
	@JSONField(name = "parentId")
	private String parent_id = "";
	@JSONField(name = "addTime")
	private String addTime = "";
	@JSONField(name = "content")
	private String content = "";
	/**
	 * Receiver is filled from "reply_uname" and Replyer from "from_uname", so each name pairs with
	 * reply_uid and from_uid respectively.
	 */
	@JSONField(name = "reply_uname")
	private String Receiver = "";
	@JSONField(name = "from_uname")
	private String Replyer = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getFrom_uid() {
		return from_uid;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public String getReply_uid() {
		return reply_uid;
	}

	public void setReply_uid(String reply_uid) {
		this.reply_uid = reply_uid;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReceiver() {
		return Receiver;
	}

	/**
	 * A setter can store null here, which replaces the "" default.
	 */
	public void setReceiver(String receiver) {
		Receiver = receiver;
	}

	public String getReplyer() {
		return Replyer;
	}

	public void setReplyer(String replyer) {
		Replyer = replyer;
	}

}
