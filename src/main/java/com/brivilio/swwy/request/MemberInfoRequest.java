/*
 * Requests another member's profile by uid for the current user and returns the reply JSON object
 * unchanged, leaving all field extraction to the caller.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 机构会员个人页面
 */
public class MemberInfoRequest extends BaseRequest<JSONObject> {

	public MemberInfoRequest(Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected String getHttpUrl() {
		return "http://www.study-portal.example/app/android/member.php";
	}

	@Override
	protected Map<String, String> getMapParams(Object... params) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "memberInfo");
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getUserInfo().getType());
		// params[0] is the profiled member's uid, sent separately from userId, which always holds
		// the logged-in user's id.
		final String uid=(String)params[0];
		map.put("uid",uid);
		return map;
	}

	@Override
	protected JSONObject parse(final JSONObject json) {
		// No mapping or validation happens, so the caller receives the same JSONObject that parse
		// was given.
		return json;
	}
}
