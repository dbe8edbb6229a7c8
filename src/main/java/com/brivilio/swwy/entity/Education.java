/*
 * Plain record of one education entry (school, major, degree, start time and end time), each a
 * String that defaults to "" and is read and written through matching getters and setters.
 */
package com.brivilio.swwy.entity;

/**
 * 教育经历
 */
public class Education {
	private String school = ""; // 学校
	private String major = ""; // 专业
	private String degree = ""; // 学位
	/**
	 * Both times are kept as text with no parsing here, so whatever format the source supplies
	 * passes through unchanged.
	 */
	private String start_time = ""; // 入学时间
	private String end_time = ""; // 毕业时间

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
