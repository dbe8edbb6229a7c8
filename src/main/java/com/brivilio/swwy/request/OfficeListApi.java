/*
 * Requests one page of expert profiles belonging to an office with action "officeList", parsed
 * into a PagedList of ExpertProfile. OfficeNewsApi calls the same endpoint with the same
 * parameters, differing only in the action.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;

import com.brivilio.swwy.entity.ExpertProfile;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class OfficeListApi extends PagedRequest<PagedList<ExpertProfile>> {

    public OfficeListApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The type reference keeps the generic element type available for fastjson parsing.
        return new TypeReference<PagedList<ExpertProfile>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper pager = (PageHelper) mParams[0];
        // The office id is sent as checkUid; no signed-in user fields are added.
        String officeId = (String) mParams[1];
        Map<String, String> map = new HashMap<>();
        map.put("action", "officeList");
        map.put("checkUid", officeId);
        map.put("page", pager.currentPage());
        map.put("pageSize", pager.getPageSize());
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/officeApi.php";
    }
}
