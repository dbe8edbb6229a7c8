/*
 * Supplies the parameters, endpoint and result type for a paged enterprise search, mapped to a
 * PagedList of Enterprise.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.Enterprise;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.TypeReference;

public class EnterpriseSearchRequest extends PagedRequest<PagedList<Enterprise>> {

    public EnterpriseSearchRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper page = (PageHelper) mParams[0];
        // mParams must be [PageHelper, keyword]; the page number and size are read from the helper
        // when the map is built.
        String keyword = (String)mParams[1];
        Map<String, String> map = new HashMap<>();
        map.put("action", "searchEnterprise");
        // agroupId "5" separates this search from the hospital, lab and department searches that
        // share the searchEnterprise action; registration sends the same value for enterprise
        // accounts.
        map.put("agroupId", "5");
        map.put("keyword", keyword);
        map.put("page", page.currentPage());
        map.put("pageSize", page.getPageSize());
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/searchApi.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<Enterprise>>(){};
    }
}
