/*
 * Requests one page of doctors with action "list" and type "doctors". Page and size come from the
 * PageHelper argument, and the user id and type from the App singleton. The reply is parsed into a
 * PagedList of Doctor through the type reference.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorListApi extends PagedRequest<PagedList<Doctor>> {

    public DoctorListApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<Doctor>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // Only the first argument is read; any further ones are ignored.
        PageHelper pager = (PageHelper) mParams[0];
        Map<String, String> map = new HashMap<>();
        map.put("action", "list");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("page", pager.currentPage());
        map.put("pageSize", pager.getPageSize());
        map.put("type", "doctors");
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/doctorApi.php";
    }
}
