package com.brivilio.swwy.entity;

import com.a.a.a.b_2;

public class ExpertProfile {
	@b_2(b = "uid")
	private String uid;
	@b_2(b = "sid")
	private String sid;
	@b_2(b = "realname")
	private String realname;
	@b_2(b = "industry_id")
	private String industry_id;
	@b_2(b = "imgUrl")
	private String imgUrl;
	@b_2(b = "divisionName")
	private String divisionName;
	@b_2(b = "skill")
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
