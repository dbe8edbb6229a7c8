/*
 * Searches study resources and splits the reply into video, course and sop lists held in one
 * StudyResources. getMapParams builds the list query from the third param, the search item. parse
 * maps each array that is present into SearchItem2 objects holding id, name, click count and
 * picture URL.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.entity.CategroyFilterEntity;
import com.brivilio.swwy.entity.SearchItem2;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.entity.StudyResources;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习资源列表
 */
public class SearchResultRequest extends
		BaseRequest<StudyResources> {

	public SearchResultRequest(Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected String getHttpUrl() {
		return "http://www.study-portal.example/app/android/search.php";
	}

	@Override
	protected Map<String, String> getMapParams(Object... params) {
		// All three casts run, so params must hold at least three entries of these types or null.
		// Only the third is dereferenced, and a null search item or category throws
		// NullPointerException.
		PageHelper pageHelper = (PageHelper) params[0];
		CategroyFilterEntity filter=(CategroyFilterEntity)params[1];
		SearchMallCategoryEntity searchItem=(SearchMallCategoryEntity)params[2];
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "list");
		// cid comes from the search item's category, and keyword from the search item itself.
		map.put("cid", searchItem.getCategoryEntity().getId());
		map.put("classId ","");
		map.put("cateType ", "");
		map.put("extPermission", "");
		map.put("hasPaper", "");
		map.put("keyword", searchItem.getKeyword());

		return map;
	}

	@Override
	protected StudyResources parse(JSONObject json) {
		StudyResources result=new StudyResources();
		try {
			// Each section is optional, and a missing key leaves that list at whatever
			// StudyResources holds by default. For example, a reply with only video and sop sets
			// those two and leaves courses untouched.
			if(json.has("video")){
				ArrayList<SearchItem2> list=new ArrayList<SearchItem2>();
				JSONArray mList = json.getJSONArray("video");
				int length=mList.length();
				for (int i = 0; i < length; i++) {
				   JSONObject jo=mList.getJSONObject(i);
					SearchItem2 item=new SearchItem2();
					item.setId(JsonUtils.getString(jo, "id"));
					item.setName(JsonUtils.getString(jo, "name"));
					// The JSON key click is stored as the item's click count.
					item.setClickNum(JsonUtils.getString(jo, "click"));
					item.setPicUrl(JsonUtils.getString(jo, "picUrl"));
					list.add(item);
				}
				result.setmVideoes(list);
			}
			// Sections are parsed in the order video, course, sop under one try, so an error in
			// course skips sop but keeps video.
			if(json.has("course")){
				ArrayList<SearchItem2> list=new ArrayList<SearchItem2>();
				JSONArray mList = json.getJSONArray("course");
				int length=mList.length();
				for (int i = 0; i < length; i++) {
					JSONObject jo=mList.getJSONObject(i);
					SearchItem2 item=new SearchItem2();
					item.setId(JsonUtils.getString(jo, "id"));
					item.setName(JsonUtils.getString(jo, "name"));
					item.setClickNum(JsonUtils.getString(jo, "click"));
					item.setPicUrl(JsonUtils.getString(jo, "picUrl"));
					list.add(item);
				}
				result.setmCourses(list);
				}
			if(json.has("sop")){
				ArrayList<SearchItem2> list=new ArrayList<SearchItem2>();
				JSONArray mList = json.getJSONArray("sop");
				int length=mList.length();
				for (int i = 0; i < length; i++) {
					JSONObject jo=mList.getJSONObject(i);
					SearchItem2 item=new SearchItem2();
					item.setId(JsonUtils.getString(jo, "id"));
					item.setName(JsonUtils.getString(jo, "name"));
					item.setClickNum(JsonUtils.getString(jo, "click"));
					item.setPicUrl(JsonUtils.getString(jo, "picUrl"));
					list.add(item);
				}
				result.setmSops(list);
			}
		} catch (JSONException e) {
			// The error message is logged, and the partially filled result is returned.
			Logger.e(e.getMessage());
		}

		return result;
	}
}
