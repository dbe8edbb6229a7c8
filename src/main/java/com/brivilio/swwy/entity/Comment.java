/*
 * Carries one comment record whose fields fastjson maps to payload keys through JSONField
 * annotations, including picture and video fields and a nested Comment2 list. It holds data only,
 * with plain getters and setters and no checks on any value.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 评论内容
 *
 */
public class Comment {

	
	/**
	 * An int, unlike praiseNum, which is held as a String; it stays 0 when the payload leaves the
	 * key out.
	 */
	@JSONField(name = "isPraise")
	private int isPraise;
	
	
	@JSONField(name = "id")
	private String  id;
	
	@JSONField(name = "lid")
	private String  lid;
	
	/**
	 * Has no JSONField, so fastjson uses the name it derives from the getPicLists/setPicLists
	 * pair.
	 */
	private ArrayList<String> picLists;
	
	@JSONField(name = "from_uid")
	private String  from_uid;
	
	/**
	 * Bound to the payload key "videlUrl", which is spelled differently from the field; renaming
	 * either side breaks the match.
	 */
	@JSONField(name = "videlUrl")
	private String  videoUrl;
	
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	@JSONField(name = "videoCover")
	private String  videoCover;
	
	public String getVideoCover() {
		return videoCover;
	}

	public void setVideoCover(String videoCover) {
		this.videoCover = videoCover;
	}

	/**
	 * reply_uid and parent_id are ids stored as received; nothing in this class links a Comment to
	 * another one.
	 */
	@JSONField(name = "reply_uid")
	private String  reply_uid;
	
	@JSONField(name = "parent_id")
	private String  parent_id;
	
	/**
	 * addTime is stored as received text; no date parsing happens in this class.
	 */
	@JSONField(name = "addTime")
	private String addTime;
	
	@JSONField(name = "content")
	private String content;
	
	@JSONField(name = "title")
	private String title;
	
	
	@JSONField(name = "from_uname")
	private String from_uname;
	
	@JSONField(name = "from_upicurl")
	private String from_upicurl;
	
	/**
	 * Held as a String, so any numeric use needs parsing by the caller.
	 */
	@JSONField(name = "praiseNum")
	private String praiseNum;
	
	@JSONField(name = "")
	private String scanNum;

	
	/**
	 * Capitalised field with no JSONField; fastjson reaches it through getComments/setComments,
	 * and it is null until set.
	 */
	private ArrayList<Comment2> Comments;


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

	public ArrayList<String> getPicLists() {
		return picLists;
	}

	public void setPicLists(ArrayList<String> picLists) {
		this.picLists = picLists;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFrom_uname() {
		return from_uname;
	}

	public void setFrom_uname(String from_uname) {
		this.from_uname = from_uname;
	}

	public String getFrom_upicurl() {
		return from_upicurl;
	}

	public void setFrom_upicurl(String from_upicurl) {
		this.from_upicurl = from_upicurl;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getScanNum() {
		return scanNum;
	}

	public void setScanNum(String scanNum) {
		this.scanNum = scanNum;
	}

	public ArrayList<Comment2> getComments() {
		return Comments;
	}

	public void setComments(ArrayList<Comment2> list) {
		this.Comments = list;
	}

}
