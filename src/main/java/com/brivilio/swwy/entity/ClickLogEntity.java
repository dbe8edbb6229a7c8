/*
 * One on-demand play record: a title, a cover image and a play count, all strings defaulting to
 * "".
 */
package com.brivilio.swwy.entity;

/**
 * 点播记录
 */
public class ClickLogEntity {
	private String title = ""; // 标题
	private String picUrl = ""; // 封面
	/**
	 * The count is kept as text, so parse it before comparing it numerically.
	 */
	private String clickNum = ""; // 点播次数

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
}
