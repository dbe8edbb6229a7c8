/*
 * Holds the category filter for course grid searches. search stores a filter and calls
 * reloadData(true), while setFilter only stores it. getFilter returns a new empty filter while
 * none is set.
 */
package com.brivilio.swwy.fragment;

import com.brivilio.swwy.entity.CategroyFilterEntity;
import com.brivilio.swwy.entity.CourseEntity2;

/**
 * 根据分类过滤条件进行搜索
 */
public abstract class BaseSearchFragment extends RefreshGridFragment<CourseEntity2> {

	private CategroyFilterEntity filter;

	public void search(CategroyFilterEntity filter) {
		this.filter = filter;
		reloadData(true);
	}

	protected CategroyFilterEntity getFilter() {
		return filter == null?new CategroyFilterEntity():filter;
	}

	public void onKeywordChanged(String keyword) {

	}

	public void onStatusChanged(String status) {

	}
	
	public void setFilter(CategroyFilterEntity filter){
		this.filter = filter;
	}
}
