/*
 * Searches users page by page on the member endpoint with the "search" action. A PageHelper is
 * required and a keyword is optional. Results are typed as PagedList<UserProfile> through a
 * fastjson TypeReference.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.UserProfile;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索用户
 */
public class MemberSearchRequest extends PagedRequest<PagedList<UserProfile>> {

	public MemberSearchRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		// Here the PageHelper is the first argument, unlike the by-type search, where it is
		// second.
		PageHelper pageHelper = (PageHelper) mParams[0];
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("action", "search");
		maps.put("userId", App.getInstance().getUid());
		maps.put("userType", App.getInstance().getUserInfo().getType());
		maps.put("page", pageHelper.currentPage());
		maps.put("pageSize", pageHelper.getPageSize());
		// The keyword is added only when a second argument exists. For example, with (tag, helper)
		// the map holds five keys, while (tag, helper, "li") adds a sixth, keyword=li.
		if (mParams.length > 1) {
			String keyword = (String) mParams[1];
			maps.put("keyword", keyword);
		}
		return maps;
	}

	@Override
	protected String getApiPath() {
		return "http://www.service.example/app/android/member.php";
	}

	@Override
	protected TypeReference getSubPojoType() {
		return new TypeReference<PagedList<UserProfile>>() {
		};
	}
}
