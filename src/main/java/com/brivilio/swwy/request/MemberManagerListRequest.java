/*
 * Fetches one page of member entries under an action the caller chooses, then parses the reply
 * into a PagedList of MemberManagerEntity. getMapParams builds the query from a PageHelper and the
 * action string. parse reads the total first and then the optional list of uid, name and avatar
 * entries.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.MemberManagerEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.network.PageHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取会员（机构或Faculty）列表
 */
public class MemberManagerListRequest extends
		BaseRequest<PagedList<MemberManagerEntity>> {

	public MemberManagerListRequest(Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected String getHttpUrl() {
		return "http://www.study-portal.example/app/android/member.php";
	}

	@Override
	protected Map<String, String> getMapParams(Object... params) {
		PageHelper pageHelper = (PageHelper) params[0];
		// params[1] sets the action field, so this one class serves any member action whose reply
		// has this paged shape.
		String action = (String) params[1];
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", action);
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getUserInfo().getType());
		map.put("page", pageHelper.currentPage());
		map.put("pageSize", pageHelper.getPageSize());
		return map;
	}

	@Override
	protected PagedList<MemberManagerEntity> parse(JSONObject json) {
		PagedList<MemberManagerEntity> result = new PagedList<>();
		try {
			// total is read through JsonUtils and stored with setCount before any items.
			String total = JsonUtils.getString(json, "total");
			result.setCount(total);
			// A reply without list yields a result with only the count set and no items.
			if (json.has("list")) {
				JSONArray list = json.getJSONArray("list");
				int count = list.length();
				for (int i = 0; i < count; i++) {
					JSONObject jo = list.getJSONObject(i);
					MemberManagerEntity hp = new MemberManagerEntity();
					// uid, name and avatar are required per item. A missing one throws
					// JSONException, which ends the loop and leaves the earlier items in the
					// result.
					hp.setUid(jo.getString("uid"));
					hp.setName(jo.getString("name"));
					hp.setAvatarUrl(jo.getString("avatar"));
					result.addItem(hp);
				}
			}
		} catch (JSONException e) {
			// Only the message is logged, and the partial result is still returned.
			Logger.e(e.getMessage());
		}

		return result;
	}
}
