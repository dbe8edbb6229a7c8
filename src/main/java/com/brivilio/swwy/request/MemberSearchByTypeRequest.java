/*
 * Searches members by type one page at a time on the member endpoint. The type string and a
 * PageHelper come from the constructor varargs, and the result type PagedList<MemberEntity> is
 * handed to fastjson as a TypeReference.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.MemberEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类型搜索会员
 */
public class MemberSearchByTypeRequest extends
		PagedRequest<PagedList<MemberEntity>> {

	public MemberSearchByTypeRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		// mParams[0] is the type string and mParams[1] the PageHelper; if the order or the types
		// differ, the casts throw.
		String type = (String) mParams[0];
		PageHelper pageHelper = (PageHelper) mParams[1];
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("userId", App.getInstance().getUid());
		maps.put("userType", App.getInstance().getUserInfo().getType());
		maps.put("action", "searchMemberByType");
		// The type string is sent under the "keyword" key, paired with the searchMemberByType
		// action.
		maps.put("keyword", type);
		maps.put("page", pageHelper.currentPage());
		maps.put("pageSize", pageHelper.getPageSize());
		return maps;
	}

	@Override
	protected String getApiPath() {
		return "http://www.service.example/app/android/member.php";
	}

	@Override
	protected TypeReference getSubPojoType() {
		return new TypeReference<PagedList<MemberEntity>>() {
		};
	}
}
