/*
 * One review a doctor received: author name and avatar, text, time, star rating, like count and a
 * liked flag. Text fields default to "" and the int fields to 0.
 */
package com.brivilio.swwy.entity;

/**
 * 医生收到的评价
 */
public class EvaluationEntity {
	private String id = ""; // 评价id
	private String name = ""; // 评价人
	private String imgUrl = ""; // 评价人头像
	private String content = ""; // 评价内容
	private String time = ""; // 评价时间
	/**
	 * starNum is an int, while the like count in praise is kept as a String, so updating the count
	 * after a like means parsing it first.
	 */
	private int starNum; // 星级
	private String praise = ""; // 点赞数
	private int isPraise; // 是否已点赞 0:否

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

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

	public int getStarNum() {
		return starNum;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}
}
