/*
 * Pairs a staff member's real name with a play count for one row of a per-employee statistics
 * list.
 */
package com.brivilio.swwy.entity;

/**
 * 员工点播统计项（item_employee_click_num：姓名、次数）
 */
public class EmployeeOnDemandEntity {
	private String realName = ""; // 真实姓名
	/**
	 * Kept as a String, so sorting or summing needs a parse first.
	 */
	private String count = ""; // 点播次数

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
