/*
 * Builds the paged click-statistics query for one month. The caller passes a PageHelper and a
 * month string, and getParams combines them with the current user's id and type. getSubPojoType
 * gives the parser the full generic result type.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.ClickLogEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击统计列表
 */
public class ClickLogListRequest extends
		PagedRequest<PagedList<ClickLogEntity>> {

	@Override
	protected TypeReference getSubPojoType() {
		// The anonymous subclass keeps PagedList<ClickLogEntity> as its generic superclass, which
		// fastjson reads at runtime because erasure would otherwise drop the element type.
		return new TypeReference<PagedList<ClickLogEntity>>() {
		};
	}

	public ClickLogListRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		// Params are read by position. Index 0 must be a PageHelper and index 1 the month String;
		// too few entries throw ArrayIndexOutOfBoundsException, and other types throw
		// ClassCastException.
		PageHelper pageHelper = (PageHelper) mParams[0];
		String month = (String) mParams[1];
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "clickLog");
		params.put("userId", App.getInstance().getUid());
		params.put("userType", App.getInstance().getUserInfo().getType());
		params.put("month", month);
		params.put("page", pageHelper.currentPage());
		params.put("pageSize", pageHelper.getPageSize());
		return params;
	}

	@Override
	protected String getApiPath() {
		return "http://www.study-portal.example/app/android/stats.php";
	}
}
