/*
 * Honor or monograph record with a title, content, image URL and entry time, all defaulting to "".
 * Only imgUrl has a getter; the other three fields are set but never read through this class.
 */
package com.brivilio.swwy.entity;

/**
 * 荣誉/专著
 */
public class Achievement {
	private String title = ""; // 标题
	private String content = ""; // 内容
	private String imgUrl = ""; // 图片地址
	private String inputtime = ""; // 录入时间

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
}
