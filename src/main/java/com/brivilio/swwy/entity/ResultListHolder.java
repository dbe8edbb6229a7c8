/*
 * Holds one EntityItem list, empty at first; getList returns the field itself, not a copy.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

public class ResultListHolder {
	private ArrayList<EntityItem> list = new ArrayList<EntityItem>();

	public ArrayList<EntityItem> getList() {
		return list;
	}

	public void setList(ArrayList<EntityItem> list) {
		this.list = list;
	}
	
}
