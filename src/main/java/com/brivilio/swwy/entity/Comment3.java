/*
 * A comment on a video, course or SOP, with its author's details, the text, the time, counters and
 * nested replies. uid, replyNum and optNum have only setters, so they are not read back through
 * this class.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

/**
 * 视频/课程/SOP 的评论
 */
public class Comment3 {
	private String id = ""; // 评论id
	private String uid = ""; // 评论人uid
	private String name = ""; // 评论人名字
	private String pic = ""; // 评论人头像
	/**
	 * An int that defaults to 0, meaning no certification when the value is absent.
	 */
	private int identity; // 认证身份 0:无 1:人物 2:医生 3:名医 4:专家
	private String content = ""; // 评论内容
	/**
	 * Milliseconds stored as a String.
	 */
	private String timestamp = ""; // 评论时间（毫秒）
	private String replyNum = ""; // 回复数
	private String optNum = ""; // 点赞数
	/**
	 * Null until it is set, not an empty list; check before iterating.
	 */
	private ArrayList<ReplyItem> replyList; // 回复列表

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getIdentity() {
		return identity;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setReplyNum(String replyNum) {
		this.replyNum = replyNum;
	}

	public void setOptNum(String optNum) {
		this.optNum = optNum;
	}

	public ArrayList<ReplyItem> getReplyList() {
		return replyList;
	}

	public void setReplyList(ArrayList<ReplyItem> replyList) {
		this.replyList = replyList;
	}
}
