/*
 * One post as fastjson parses it, carrying its author, time, text, praise count and the nested
 * replies under "replyList", each becoming a Comment2. String fields default to "", while comments
 * and mIcons have no default and stay null when the JSON lacks them.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class Post {
	@JSONField(name = "id")
	private String id = "";
	@JSONField(name = "lid")
	private String lid = "";
	@JSONField(name = "from_uid")
	private String from_uid = "";
	@JSONField(name = "reply_uid")
	private String reply_uid = "";
	@JSONField(name = "parent_id")
	private String parent_id = "";
	/**
	 * Null when "replyList" is absent, so iterating the result of getComments without a check
	 * throws.
	 */
	@JSONField(name = "replyList")
	private ArrayList<Comment2> comments;

	/**
	 * The m-prefixed fields read JSON keys with different names; for example, mImgUrl comes from
	 * "from_upicurl" and mName from "from_uname". Their accessors keep the prefix, as in
	 * getmImgUrl.
	 */
	@JSONField(name = "from_upicurl")
	private String mImgUrl = "";
	@JSONField(name = "from_uname")
	private String mName = "";
	@JSONField(name = "addTime")
	private String mTime = "";
	@JSONField(name = "content")
	private String mContent = "";
	/**
	 * The praise count arrives as a string and is kept as text; nothing here parses it as a
	 * number.
	 */
	@JSONField(name = "praiseNum")
	private String mPraise = "";
	@JSONField(name = "")
	private String mCommentNum = "";
	@JSONField(name = "")
	private String[] mIcons;
	/**
	 * An int read from "isPraise"; it stays 0 when the key is missing.
	 */
	@JSONField(name = "isPraise")
	private int isPraise = 0;

	public int getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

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

	public ArrayList<Comment2> getComments() {
		return comments;
	}

	public void setComments(ArrayList<Comment2> comments) {
		this.comments = comments;
	}

	public String getmImgUrl() {
		return mImgUrl;
	}

	public void setmImgUrl(String mImgUrl) {
		this.mImgUrl = mImgUrl;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmTime() {
		return mTime;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public String getmPraise() {
		return mPraise;
	}

	public void setmPraise(String mPraise) {
		this.mPraise = mPraise;
	}

	public String getmCommentNum() {
		return mCommentNum;
	}

	public void setmCommentNum(String mCommentNum) {
		this.mCommentNum = mCommentNum;
	}

	public String[] getmIcons() {
		return mIcons;
	}

	public void setmIcons(String[] mIcons) {
		this.mIcons = mIcons;
	}

}
