/*
 * Holds one AreaEntity list, empty at first; getList returns the field itself, so edits to it
 * change the holder.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

public class AreaListHolder {
	private ArrayList<AreaEntity> list = new ArrayList<AreaEntity>();

	public ArrayList<AreaEntity> getList() {
		return list;
	}

	public void setList(ArrayList<AreaEntity> list) {
		this.list = list;
	}
	
}
