/*
 * Requests one page of mall search results with the "list" action. The search entity and a
 * PageHelper passed to the constructor supply the category type and id, keyword, status and paging
 * values. The result type is declared to fastjson as PagedList of SearchItem.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城搜索：商家信息列表请求
 */
public class MallListRequest extends PagedRequest<PagedList<SearchItem>> {

	public MallListRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		// Argument order is fixed: mParams[0] is the search entity and mParams[1] the PageHelper;
		// swapping them makes both casts throw.
		SearchMallCategoryEntity entity = (SearchMallCategoryEntity) mParams[0];
		PageHelper pageHelper = (PageHelper) mParams[1];
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("action", "list");
		maps.put("userId", App.getInstance().getUid());
		maps.put("userType", App.getInstance().getUserInfo().getType());
		// Both type and cid come from the nested category entity, so it must be non-null.
		maps.put("type", entity.getCategoryEntity().getType());
		maps.put("cid", entity.getCategoryEntity().getId());
		maps.put("keyword", entity.getKeyword());
		maps.put("status", entity.getStatus());
		maps.put("page", pageHelper.currentPage());
		maps.put("pageSize", pageHelper.getPageSize());
		return maps;
	}

	@Override
	protected String getApiPath() {
		return "http://www.service.example/app/android/index.php";
	}

	@Override
	protected TypeReference getSubPojoType() {
		// The anonymous TypeReference subclass keeps the full generic type PagedList<SearchItem>
		// at runtime, which a plain class literal would lose to erasure.
		return new TypeReference<PagedList<SearchItem>>() {
		};
	}
}
