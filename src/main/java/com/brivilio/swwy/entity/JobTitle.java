/*
 * Id and name pair for one job title or administrative post option, both defaulting to "".
 */
package com.brivilio.swwy.entity;

/**
 * 注册选项：职称 / 行政职务
 */
public class JobTitle {
	private String id = "";
	private String name = "";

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
}
