/*
 * Latest-version information: the version string, download URL, update notes and a flag for a
 * forced update.
 */
package com.brivilio.swwy.entity;

/**
 * 最新版本信息
 */
public class AppVersionEntity {
	private String version = ""; // 版本号
	private String url = ""; // 下载地址
	private String msg = ""; // 更新说明
	/**
	 * An int that defaults to 0, so an absent flag means the update is not forced.
	 */
	private int force; // 是否强制更新 0:否

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getForce() {
		return force;
	}

	public void setForce(int force) {
		this.force = force;
	}
}
