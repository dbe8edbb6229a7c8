package com.brivilio.swwy.entity;

/**
 * 服务号联系人信息
 */
public class ContactInfoEntity {
	public String contact; // 联系人
	public String phone; // 联系电话
}
