/*
 * News item mapped by fastjson; linkUrl comes from the key "linkURL" and clickNum from "click".
 * The other fields use their own names as keys.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 资讯
 */
public class Consult {
	private String title = ""; // 标题
	private String titlePic = ""; // 标题图片
	private String detail = ""; // 摘要
	/**
	 * "linkURL" differs from the field name only in letter case; the annotation makes this binding
	 * explicit.
	 */
	@JSONField(name = "linkURL")
	private String linkUrl = ""; // 详情页地址
	@JSONField(name = "click")
	private String clickNum = ""; // 点击数

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitlePic() {
		return titlePic;
	}

	public void setTitlePic(String titlePic) {
		this.titlePic = titlePic;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * clickNum has a setter only.
	 */
	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}
}
