/*
 * Public-field record of one membership entry. Only audit has a default, so every other field is
 * null until filled.
 */
package com.brivilio.swwy.entity;

/**
 * 我的会员记录详细
 */
public class ItemDetailEntity {
    public String audit = ""; // 审核状态
    public String auditTime;
    public String expireTime;
    public String year;
    public String gradeName;
    public String staff;
    public String detail; // 课程介绍
    public String introduction; // 企业介绍
    public String avatar;
    public String realname;
    public String phone;
}
