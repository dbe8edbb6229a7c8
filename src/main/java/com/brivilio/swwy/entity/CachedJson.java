/*
 * One row of the json_cache table as used by JsonCacheDao: authKey and userId together identify
 * the row, and json is the stored response body.
 */
package com.brivilio.swwy.entity;

/**
 * 缓存的接口返回数据
 */
public class CachedJson {
	/**
	 * authKey and userId default to "" rather than null.
	 */
	private String authKey = ""; // 请求参数签名
	private String userId = ""; // 用户id
	private String json = ""; // 返回的json

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
