/*
 * One bill entry: order number, goods name and image, description, amount, direction, payment time
 * and the other party's name and avatar. Every field is a String defaulting to "".
 */
package com.brivilio.swwy.entity;

/**
 * 账单
 */
public class BillEntity {
	private String orderId = ""; // 订单号
	private String title = ""; // 商品名称
	private String picUrl = ""; // 商品图片
	private String intro = ""; // 交易说明
	private String money = ""; // 金额
	/**
	 * A String, so the check must be against "1" (for example "1".equals(type)); the default ""
	 * falls on the income side.
	 */
	private String type = ""; // 类型 1:支出 其他:收入
	/**
	 * Milliseconds held as text, unlike ApplyEntity.createTime in seconds; parse it with
	 * Long.parseLong before building a Date.
	 */
	private String payTime = ""; // 支付时间（毫秒）
	private String userName = ""; // 交易对方
	private String avatarUrl = ""; // 交易对方头像

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
