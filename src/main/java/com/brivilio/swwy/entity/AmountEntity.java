/*
 * One row of a statistics detail list: a user's real name and user name paired with a count.
 */
package com.brivilio.swwy.entity;

/**
 * 统计明细（人数/次数/学时）
 */
public class AmountEntity {
	private String realName = ""; // 真实姓名
	private String userName = ""; // 用户名
	/**
	 * count is a String, so any arithmetic or numeric sort needs parsing, and it stays "" when
	 * never set.
	 */
	private String count = ""; // 数量

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
