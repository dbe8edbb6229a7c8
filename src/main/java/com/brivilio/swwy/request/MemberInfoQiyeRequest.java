/*
 * Loads an agency's profile page. getMapParams builds the detail query from an agency id passed
 * per call. parse hand-maps the JSON reply into a MemberInfoQiyeEntity holding its top fields and
 * two service lists, with no type reference involved.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.MemberInfoQiyeEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构个人页面
 */
public class MemberInfoQiyeRequest extends BaseRequest<MemberInfoQiyeEntity> {

	public MemberInfoQiyeRequest(Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected String getHttpUrl() {
		return "http://www.study-portal.example/app/android/member.php";
	}

	@Override
	protected Map<String, String> getMapParams(Object... params) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "detail");
		map.put("userId",  App.getInstance().getUid());
		map.put("userType", App.getInstance().getUserInfo().getType());
		// params[0] is the agency id and must be a String or null; userId and userType come from
		// App.
		final String agencyId=(String)params[0];
		map.put("agencyId",agencyId);
		return map;
	}

	@Override
	protected MemberInfoQiyeEntity parse(final JSONObject json) {
		MemberInfoQiyeEntity entity=new MemberInfoQiyeEntity();
		try {
			entity.introduction=json.getString("introduction");
			entity.realname=json.getString("realname");
			entity.avatar=json.getString("avatar");
			// passTotal is optional; when it is absent, the field keeps the entity's default.
			if(json.has("passTotal")){
				entity.passTotal=json.getString("passTotal");
			}
			JSONArray jsonArray=json.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object= jsonArray.getJSONObject(i);
				MemberInfoQiyeEntity.ServiceEntity item=new MemberInfoQiyeEntity.ServiceEntity();
				item.detail=object.getString("detail");
				item.audit=object.getString("audit");
				item.gradeId=object.getString("gradeId");
				item.gradeName=object.getString("gradeName");
				item.money=object.getString("money");
				// staff and year are optional and stay unchanged when missing, while auditTime and
				// expireTime below fall back to an empty string.
				if(object.has("staff")){
					item.staff=object.getString("staff");
				}
				if(object.has("year")){
					item.year=object.getString("year");
				}
				if(object.has("auditTime")){
					item.auditTime=object.getString("auditTime");
				}
				else{
					item.auditTime="";
				}



				if(object.has("expireTime")){
					item.expireTime=object.getString("expireTime");
				}
				else{
					item.expireTime="";
				}
				// A bad element midway aborts the loop, and items already added stay in
				// serviceList.
				entity.serviceList.add(item);
			}

			// gradeList is mapped with the same per-item rules as list, but into jigouServiceList.
			JSONArray jsonArray1=json.getJSONArray("gradeList");
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject object= jsonArray1.getJSONObject(i);
				MemberInfoQiyeEntity.ServiceEntity item=new MemberInfoQiyeEntity.ServiceEntity();
				item.detail=object.getString("detail");
				item.audit=object.getString("audit");
				item.gradeId=object.getString("gradeId");
				item.gradeName=object.getString("gradeName");
				item.money=object.getString("money");
				if(object.has("staff")){
					item.staff=object.getString("staff");
				}
				if(object.has("year")){
					item.year=object.getString("year");
				}
				if(object.has("auditTime")){
					item.auditTime=object.getString("auditTime");
				}
				else{
					item.auditTime="";
				}



				if(object.has("expireTime")){
					item.expireTime=object.getString("expireTime");
				}
				else{
					item.expireTime="";
				}
				entity.jigouServiceList.add(item);
			}



		} catch (JSONException e) {
			// The JSONException is only printed, so a caller cannot tell a partial entity from a
			// complete one.
			e.printStackTrace();
		}

		return entity;
	}
}
