/*
 * Laboratory record with uid, sid, name, industry id, image URL and skill text. No field has an
 * initializer, so getters return null until a setter runs. sid and industry_id can be set but not
 * read here.
 */
package com.brivilio.swwy.entity;

/**
 * 实验室（检验机构）
 */
public class Laboratory {
	private String uid;
	private String sid;
	private String realname;
	private String industry_id;
	private String imgUrl;
	private String skill;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setIndustry_id(String industry_id) {
		this.industry_id = industry_id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}
}
