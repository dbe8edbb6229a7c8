/*
 * Node of an option tree: each item has an id, a name and an optional list of child items of the
 * same type, so nesting can go to any depth.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

/**
 * 专业选项（可多级）
 */
public class EntityItem {
	private String id = "";
	private String name = ""; // 名称
	/**
	 * Has no initializer, so getList returns null for an item whose children were never set.
	 */
	private ArrayList<EntityItem> list; // 下一级专业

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

	public ArrayList<EntityItem> getList() {
		return list;
	}

	public void setList(ArrayList<EntityItem> list) {
		this.list = list;
	}
}
