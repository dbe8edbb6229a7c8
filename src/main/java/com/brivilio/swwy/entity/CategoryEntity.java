/*
 * Top-level mall category with a name and its second-level items; items stays null until it is
 * set.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

/**
 * 商城一级分类
 */
public class CategoryEntity {
	private String name = ""; // 分类名称
	private ArrayList<MallCategoryItemEntity> items; // 二级分类

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<MallCategoryItemEntity> getItems() {
		return items;
	}

	public void setItems(ArrayList<MallCategoryItemEntity> items) {
		this.items = items;
	}
}
