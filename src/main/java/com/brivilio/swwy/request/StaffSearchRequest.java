package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.PersonEntity;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

import com.a.a.j;

public class StaffSearchRequest extends PagedRequest<PagedList<PersonEntity>> {

    public StaffSearchRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected j getSubPojoType() {
        return new j<PagedList<PersonEntity>>(){};
    }

    @Override
    protected Map<String, String> getParams() {
        String keyword = (String) mParams[0];
        Map<String, String> map = new HashMap<>();
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUser().getType());
        map.put("action", "searchStaff");
        map.put("keyword", keyword);
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/department.php";
    }
}
