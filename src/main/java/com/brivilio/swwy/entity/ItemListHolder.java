/*
 * Holds one JobTitle list, empty until setList replaces it with the caller's list.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

public class ItemListHolder {
	private ArrayList<JobTitle> list = new ArrayList<JobTitle>();

	public ArrayList<JobTitle> getList() {
		return list;
	}

	public void setList(ArrayList<JobTitle> list) {
		this.list = list;
	}
}
