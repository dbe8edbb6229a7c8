/*
 * County option that adds its parent city's id to AreaEntity's id, name and items.
 */
package com.brivilio.swwy.entity;

/**
 * 县区
 */
public class County extends AreaEntity {
	private String cityId = ""; // 所属城市id

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
