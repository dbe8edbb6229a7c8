/*
 * Plain data holder for one expert record that fastjson reads from or writes to JSON, with each
 * field's annotation naming its key, which here matches the field name. Unlike Comment2 and Post,
 * the fields have no initial value, so a key missing from the input leaves that field null and its
 * getter returns null.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ExpertProfile {
	@JSONField(name = "uid")
	private String uid;
	@JSONField(name = "sid")
	private String sid;
	@JSONField(name = "realname")
	private String realname;
	@JSONField(name = "industry_id")
	private String industry_id;
	/**
	 * Kept as the raw string from the JSON; nothing here checks its form.
	 */
	@JSONField(name = "imgUrl")
	private String imgUrl;
	@JSONField(name = "divisionName")
	private String divisionName;
	@JSONField(name = "skill")
	private String skill;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSid() {
		return sid;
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

	public String getIndustry_id() {
		return industry_id;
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

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

}
