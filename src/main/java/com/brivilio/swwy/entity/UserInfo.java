/*
 * Holds the logged-in user: id, type code, display name, avatar, account and password, all strings
 * that default to empty. The is* checks compare the type against the private codes below, so
 * callers can test which kind of user this is without knowing the codes themselves.
 */
package com.brivilio.swwy.entity;

/**
 * 登录用户
 */
public class UserInfo {

    private static final String TYPE_PERSONAL = "1"; // 个人
    private static final String TYPE_EMPLOYEE = "3"; // 员工
    private static final String TYPE_AGENCY = "4"; // 机构
    private static final String TYPE_ENTERPRISE = "5"; // 企业

    private String uid = "";
    private String type = ""; // 用户类型
    private String name = "";
    private String icon = ""; // 头像
    private String account = ""; // 登录账号
    private String password = "";

    /**
     * Calling equals on the constant means a null type returns false instead of throwing; an empty
     * or unlisted type makes all four checks false.
     */
    public boolean isPersonal() {
        return TYPE_PERSONAL.equals(type);
    }

    public boolean isEmployee() {
        return TYPE_EMPLOYEE.equals(type);
    }

    public boolean isAgency() {
        return TYPE_AGENCY.equals(type);
    }

    public boolean isEnterprise() {
        return TYPE_ENTERPRISE.equals(type);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
