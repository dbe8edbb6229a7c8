/*
 * Extends AreaEntity with a province id and a county list that is created only when the first
 * county is added through addCounty.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

public class CityEntity extends AreaEntity {
	private String provinceId = "";
	private ArrayList<County> counties;

	public void addCounty(County aCount) {
		if (counties == null) {
			counties = new ArrayList<County>();
		}
		counties.add(aCount);
	}

	public ArrayList<County> getCounties() {
		// With no counties yet, each call returns a new empty list, so items added to that
		// returned list are not kept.
		return counties == null ? new ArrayList<County>() : counties;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	@Override
	public String toString() {
		return "CityEntity [provinceId=" + provinceId + ", counties="
				+ counties + ", toString()=" + super.toString() + "]";
	}

}
