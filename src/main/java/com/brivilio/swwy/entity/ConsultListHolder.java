/*
 * Holds one Consult list, empty at first; setList swaps in the caller's list, which may be null.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

public class ConsultListHolder {
	private ArrayList<Consult> list = new ArrayList<Consult>();

	public ArrayList<Consult> getList() {
		return list;
	}

	public void setList(ArrayList<Consult> list) {
		this.list = list;
	}
	
}
