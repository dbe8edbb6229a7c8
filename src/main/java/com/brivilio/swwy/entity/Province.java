/*
 * Province area holding a lazily created list of cities.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

/**
 * 省
 */
public class Province extends AreaEntity {
	private ArrayList<CityEntity> cities;

	public void addCity(CityEntity city) {
		if (cities == null) {
			cities = new ArrayList<CityEntity>();
		}
		cities.add(city);
	}

	public ArrayList<CityEntity> getCities() {
		// Before any addCity, returns a new empty list that is not stored, so adding to it leaves
		// the province unchanged.
		return cities == null ? new ArrayList<CityEntity>() : cities;
	}
}
