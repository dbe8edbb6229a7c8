/*
 * Supplies the parameters, endpoint and result type for a staff keyword search on the department
 * endpoint for the current user, mapped to a PagedList of PersonEntity.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.PersonEntity;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.TypeReference;

public class StaffSearchRequest extends PagedRequest<PagedList<PersonEntity>> {

    public StaffSearchRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<PersonEntity>>(){};
    }

    @Override
    protected Map<String, String> getParams() {
        // Here mParams[0] is the keyword, not a PageHelper, and no page or pageSize keys are sent.
        String keyword = (String) mParams[0];
        Map<String, String> map = new HashMap<>();
        // The uid and type come from the App singleton when the map is built.
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("action", "searchStaff");
        map.put("keyword", keyword);
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/department.php";
    }
}
