/*
 * Pages through the current user's member list, with an optional keyword filter. getParams reads a
 * PageHelper and possibly a keyword, and getSubPojoType supplies PagedList<UserProfile> as the
 * parse target.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.UserProfile;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 机构或Faculty会员列表
 */
public class MemberListRequest extends
		PagedRequest<PagedList<UserProfile>> {
	@Override
	protected TypeReference getSubPojoType() {
		// The anonymous TypeReference subclass records the full generic type, which a plain class
		// literal could not express.
		return new TypeReference<PagedList<UserProfile>>() {
		};
	}

	public MemberListRequest(String tag, Object... params) {
		super(tag, params);
	}

	@Override
	protected Map<String, String> getParams() {
		PageHelper pageHelper = (PageHelper) mParams[0];
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "list");
		params.put("userId", App.getInstance().getUid());
		params.put("userType", App.getInstance().getUserInfo().getType());
		params.put("page", pageHelper.currentPage());
		params.put("pageSize", pageHelper.getPageSize());
		// The keyword is added only when a second param exists. For example, (tag, helper) sends
		// no keyword field, while (tag, helper, "li") sends keyword=li; a null second param still
		// adds a keyword entry whose value is null.
		if (mParams.length > 1) {
			params.put("keyword", (String) mParams[1]);
		}
		return params;
	}

	@Override
	protected String getApiPath() {
		return "http://www.study-portal.example/app/android/member.php";
	}
}
