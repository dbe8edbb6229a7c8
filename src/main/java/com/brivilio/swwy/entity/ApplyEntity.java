/*
 * One request for someone else to pay: the applicant's name, the request time and a message, all
 * strings defaulting to "".
 */
package com.brivilio.swwy.entity;

/**
 * 代付申请
 */
public class ApplyEntity {
	private String username = ""; // 申请人
	/**
	 * Holds seconds, whereas BillEntity.payTime holds milliseconds. A value of "1700000000" must
	 * be multiplied by 1000 before it can be used as Java epoch milliseconds.
	 */
	private String createTime = ""; // 申请时间（秒）
	private String remark = ""; // 申请留言

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
