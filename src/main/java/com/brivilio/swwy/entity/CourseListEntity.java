/*
 * Course list item whose fields all have setters but no getters, so values can be filled but
 * cannot be read back through this class.
 */
package com.brivilio.swwy.entity;

/**
 * 课程列表项
 */
public class CourseListEntity {
	/**
	 * Every field defaults to "".
	 */
	private String id = "";
	private String name = ""; // 课程名称
	private String image = ""; // 封面
	private String introduction = ""; // 简介
	private String duration = ""; // 时长
	private String click = ""; // 点击数
	private String addTime = ""; // 添加时间

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
