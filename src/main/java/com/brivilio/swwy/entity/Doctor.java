/*
 * A doctor's profile: the ids uid and sid, name, avatar, title, specialty, certification flags,
 * hospital and division, and contact details. sid has only a setter; every String field defaults
 * to "".
 */
package com.brivilio.swwy.entity;

/**
 * 医生
 */
public class Doctor {
	private String uid = "";
	private String sid = "";
	private String realname = ""; // 姓名
	private String imgUrl = ""; // 头像
	private String jobTitleName = ""; // 职称
	private String goodat = ""; // 擅长
	/**
	 * isAuth is a String, while isAuthByDiv and isAuthByHos are ints. The overall flag is
	 * therefore compared as text and the two specific flags as numbers.
	 */
	private String isAuth = ""; // 是否认证
	private String hospital = ""; // 医院
	private String divisionName = ""; // 科室
	/**
	 * The two int flags default to 0, so a missing value reads as not certified.
	 */
	private int isAuthByDiv; // 科室认证 0:未认证
	private int isAuthByHos; // 医院认证 0:未认证
	private String mobile = ""; // 手机
	private String email = ""; // 邮箱
	private String address = ""; // 地址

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

	public String getJobTitleName() {
		return jobTitleName;
	}

	public void setJobTitleName(String jobTitleName) {
		this.jobTitleName = jobTitleName;
	}

	public String getGoodat() {
		return goodat;
	}

	public void setGoodat(String goodat) {
		this.goodat = goodat;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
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

	public int getIsAuthByDiv() {
		return isAuthByDiv;
	}

	public void setIsAuthByDiv(int isAuthByDiv) {
		this.isAuthByDiv = isAuthByDiv;
	}

	public int getIsAuthByHos() {
		return isAuthByHos;
	}

	public void setIsAuthByHos(int isAuthByHos) {
		this.isAuthByHos = isAuthByHos;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
