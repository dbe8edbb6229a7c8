package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CourseListEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListRequest extends BaseRequest<PagedList<CourseListEntity>> {

    public CourseListRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.app-server.example/app/android/course.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... objects) {
        PageHelper currentPage = (PageHelper) objects[0];
        Map<String, String> params = new HashMap<>();
        params.put("action", "appList");
        params.put("userId",  App.getInstance().getUid());
        params.put("userType",  App.getInstance().getUserInfo().getType());
        params.put("page", currentPage.currentPage());
        params.put("pageSize", currentPage.getPageSize());
        params.put("fromType", "0");
        params.put("paper", "0");
        params.put("intPerm", "0");
        params.put("extPerm", "0");
        return params;
    }

    @Override
    protected PagedList<CourseListEntity> parse(JSONObject input) {
        PagedList<CourseListEntity> response = new PagedList<>();
        try {
            response.setCount(JsonUtils.getString(input, "total", "0"));
            if (!input.has("list")) {
                return response;
            }
            // getString throws on any missing field, so one incomplete item stops parsing. Items
            // before it stay, later ones are dropped, and the error is only logged.
            JSONArray arrLists = input.getJSONArray("list");
            int size = arrLists.length();
            for (int i = 0; i < size; i++) {
                JSONObject temp = arrLists.getJSONObject(i);
                CourseListEntity it = new CourseListEntity();
                it.setAddTime(temp.getString("addTime"));
                it.setClick(temp.getString("click"));
                it.setDuration(temp.getString("duration"));
                it.setId(temp.getString("id"));
                it.setImage(temp.getString("image"));
                it.setIntroduction(temp.getString("introduction"));
                it.setName(temp.getString("name"));
                response.addItem(it);
            }
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
        return response;
    }
}
