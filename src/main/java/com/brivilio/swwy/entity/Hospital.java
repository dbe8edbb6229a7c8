/*
 * Hospital record with ids, name, industry id, image URL, skill text and a level label, with a
 * fastjson key mapping on the name. No field has an initializer, so getters return null until a
 * setter or the parser fills them.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 医院
 */
public class Hospital {
	private String uid;
	private String sid;
	/**
	 * fastjson reads and writes this field under the JSON key realname, so the field and accessor
	 * names differ from the key.
	 */
	@JSONField(name = "realname")
	private String realnmae;
	private String industry_id;
	private String imgUrl;
	private String skill;
	private String levelStr; // 医院等级

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getRealnmae() {
		return realnmae;
	}

	public void setRealnmae(String realnmae) {
		this.realnmae = realnmae;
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

	public String getLevelStr() {
		return levelStr;
	}

	public void setLevelStr(String levelStr) {
		this.levelStr = levelStr;
	}
}
