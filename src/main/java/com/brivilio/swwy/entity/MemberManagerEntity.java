/*
 * One row of the member management list: uid, display name and avatar URL, each a String
 * defaulting to "".
 */
package com.brivilio.swwy.entity;

/**
 * 会员管理列表项（机构或个人会员）
 */
public class MemberManagerEntity {

	private String uid = "";
	private String name = "";
	private String avatarUrl = "";

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
