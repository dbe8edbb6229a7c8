/*
 * Home-page information for a department, hospital, company or lab: the name, division, avatar,
 * QR-code image, introduction, two certification flags and a list of honor images.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

/**
 * 科室/医院/企业/实验室主页信息
 */
public class DepartmentEntity2 {
	private String realname = ""; // 名称
	private String divisionName = ""; // 科室名称
	private String imgUrl = ""; // 头像
	private String perQrCode = ""; // 二维码图片
	private String introduction = ""; // 简介
	/**
	 * isAuthByDiv and isAuthByHos are ints that default to 0, so a flag missing from the data
	 * reads as not certified.
	 */
	private int isAuthByDiv; // 科室认证 0:未认证
	private int isAuthByHos; // 医院认证 0:未认证
	/**
	 * Null until it is set; check before iterating.
	 */
	private ArrayList<HonorImage> honours; // 荣誉图片

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPerQrCode() {
		return perQrCode;
	}

	public void setPerQrCode(String perQrCode) {
		this.perQrCode = perQrCode;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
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

	public ArrayList<HonorImage> getHonours() {
		return honours;
	}

	public void setHonours(ArrayList<HonorImage> honours) {
		this.honours = honours;
	}
}
