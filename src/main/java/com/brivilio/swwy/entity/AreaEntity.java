/*
 * Generic selectable option (area, industry, department, post) with an id, a name and optional
 * child options, forming a tree of levels.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

/**
 * 选项（省市县、行业、科室、职务等）
 */
public class AreaEntity {
	private String id = "";
	private String name = "";
	/**
	 * Null rather than empty when there is no lower level, so check for null before iterating.
	 */
	private ArrayList<AreaEntity> items; // 下一级选项，没有时为null

	public AreaEntity() {
	}

	public AreaEntity(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<AreaEntity> getItems() {
		return items;
	}

	public void setItems(ArrayList<AreaEntity> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		// ArrayList.toString calls toString on each child, so this prints the whole subtree.
		return "AreaEntity [id=" + id + ", name=" + name + ", items=" + items + "]";
	}
}
