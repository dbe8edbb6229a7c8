/*
 * Holds one enterprise's uid, sid, name, logo URL, main business and industry id, all as Strings
 * defaulting to "".
 */
package com.brivilio.swwy.entity;

/**
 * 企业
 */
public class Enterprise {
	private String uid = "";
	/**
	 * sid and industry_id have setters only, so code can fill them but this class offers no way to
	 * read them back.
	 */
	private String sid = "";
	private String realname = ""; // 企业名称
	private String imgUrl = ""; // logo
	private String skill = ""; // 主营
	private String industry_id = ""; // 行业id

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

	public void setIndustry_id(String industry_id) {
		this.industry_id = industry_id;
	}
}
