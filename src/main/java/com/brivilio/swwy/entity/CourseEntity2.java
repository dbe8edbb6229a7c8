/*
 * A video, course or SOP entry shown in a mall category list.
 */
package com.brivilio.swwy.entity;

/**
 * 商城分类列表里的视频/课程/SOP
 */
public class CourseEntity2 {
	private String id = "";
	private String name = ""; // 名称
	private String picUrl = ""; // 封面
	private String clickNum = ""; // 点击数
	/**
	 * up is an int while clickNum is a String, so the two counts are handled differently.
	 */
	private int up; // 点赞数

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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getClickNum() {
		return clickNum;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public int getUp() {
		return up;
	}

	public void setUp(int up) {
		this.up = up;
	}
}
