/*
 * Supplies MallFragment with a fixed category code and a page size of 20 items.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 生命科学
 */
public class BioscienceFragment extends MallFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected String getCategory() {
		return "shengmingkexue";
	}

	@Override
	protected int getPageSize() {
		return 20;
	}

}
