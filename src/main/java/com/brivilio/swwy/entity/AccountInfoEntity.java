/*
 * Account profile mapped by fastjson. Each @JSONField name binds a server key to a field with a
 * different name, for example "mobile" to phone and "introduction" to intro; fields without the
 * annotation use their own names as keys. Every String field starts as "" and every int as 0, so a
 * key missing from the JSON leaves "" or 0 rather than null. uploadAvatar, webSite and industryId
 * have only setters, so their values can be filled but cannot be read back through this class.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 账户资料
 */
public class AccountInfoEntity {
	/**
	 * The JSON key is "sid", not the field name; the binding depends only on the name attribute of
	 * the annotation.
	 */
	@JSONField(name = "sid")
	private String uploadAvatar = ""; // 头像标识
	@JSONField(name = "avatar")
	private String avatarUrl = ""; // 头像地址
	/**
	 * The server's all-lowercase "realname" lands in realName.
	 */
	@JSONField(name = "realname")
	private String realName = ""; // 真实姓名
	/**
	 * No annotation, so this field is read from a key named "name".
	 */
	private String name = ""; // 名称
	/**
	 * homePage comes from "domain" and webSite from "domainTitle"; only the annotations pair them
	 * up.
	 */
	@JSONField(name = "domain")
	private String homePage = ""; // 个人主页
	@JSONField(name = "domainTitle")
	private String webSite = ""; // 网站名称
	@JSONField(name = "mobile")
	private String phone = ""; // 手机号
	private String email = ""; // 邮箱
	@JSONField(name = "introduction")
	private String intro = ""; // 简介
	private String position = ""; // 职位
	private String administrativeJobId = ""; // 行政职务id
	private String posTitle = ""; // 行政职务名称
	/**
	 * "jobTitle" carries the id into jobTitleId, while "jobTitleStr" carries the display name into
	 * jobTitle; swapping the two annotations would swap id and name.
	 */
	@JSONField(name = "jobTitle")
	private String jobTitleId = ""; // 职称id
	@JSONField(name = "jobTitleStr")
	private String jobTitle = ""; // 职称名称
	private String company = ""; // 单位
	private String industry = ""; // 行业
	private String industryId = ""; // 行业id
	private String contact = ""; // 联系人
	private String enterType = ""; // 进入类型
	/**
	 * An int flag that stays 0 when the JSON does not supply it.
	 */
	private int isBindThird; // 是否绑定第三方账号
	private String placeStr = ""; // 所在地
	/**
	 * The keys "agroup_id", "work_time_start" and "work_time_end" use underscores, while the
	 * fields are camel case.
	 */
	@JSONField(name = "agroup_id")
	private int agroupId; // 用户分组 193:个人用户
	private String skill = ""; // 擅长
	@JSONField(name = "work_time_start")
	private String workTimeStart = ""; // 工作开始时间
	@JSONField(name = "work_time_end")
	private String workTimeEnd = ""; // 工作结束时间
	private String hospital = ""; // 医院
	private String divisionName = ""; // 科室
	/**
	 * hosAuth and divAuth have no annotation and are read from keys of the same name; both default
	 * to 0.
	 */
	private int hosAuth; // 医院认证标记
	private int divAuth; // 科室认证标记

	/**
	 * uploadAvatar has a setter only.
	 */
	public void setUploadAvatar(String uploadAvatar) {
		this.uploadAvatar = uploadAvatar;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	/**
	 * webSite has a setter only; its value is not read back here.
	 */
	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getAdministrativeJobId() {
		return administrativeJobId;
	}

	public void setAdministrativeJobId(String administrativeJobId) {
		this.administrativeJobId = administrativeJobId;
	}

	public String getPosTitle() {
		return posTitle;
	}

	public void setPosTitle(String posTitle) {
		this.posTitle = posTitle;
	}

	public String getJobTitleId() {
		return jobTitleId;
	}

	public void setJobTitleId(String jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	/**
	 * industryId has a setter only, while industry has both a getter and a setter.
	 */
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getEnterType() {
		return enterType;
	}

	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}

	public int getIsBindThird() {
		return isBindThird;
	}

	public void setIsBindThird(int isBindThird) {
		this.isBindThird = isBindThird;
	}

	public String getPlaceStr() {
		return placeStr;
	}

	public void setPlaceStr(String placeStr) {
		this.placeStr = placeStr;
	}

	public int getAgroupId() {
		return agroupId;
	}

	public void setAgroupId(int agroupId) {
		this.agroupId = agroupId;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public String getWorkTimeStart() {
		return workTimeStart;
	}

	public void setWorkTimeStart(String workTimeStart) {
		this.workTimeStart = workTimeStart;
	}

	public String getWorkTimeEnd() {
		return workTimeEnd;
	}

	public void setWorkTimeEnd(String workTimeEnd) {
		this.workTimeEnd = workTimeEnd;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public int getHosAuth() {
		return hosAuth;
	}

	public void setHosAuth(int hosAuth) {
		this.hosAuth = hosAuth;
	}

	public int getDivAuth() {
		return divAuth;
	}

	public void setDivAuth(int divAuth) {
		this.divAuth = divAuth;
	}
}
