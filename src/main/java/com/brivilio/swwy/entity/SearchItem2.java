/*
 * Holds one learning-resource entry of a search list as plain strings; every field starts as an
 * empty string, so an unset field reads as "" rather than null unless a setter is given null.
 */
package com.brivilio.swwy.entity;

/**
 * 学习资源列表项
 */
public class SearchItem2 {

	private String id = "";
	private String name = "";
	private String picUrl = "";
	private String clickNum = "";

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
}
