/*
 * Requests one page of news items in a category, parsed into a PagedList of Consult. It sends no
 * user id or type, only the action, page, size and category id.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;

import com.brivilio.swwy.entity.Consult;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class NewsListApi extends PagedRequest<PagedList<Consult>> {


    public NewsListApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper pager = (PageHelper) mParams[0];
        // The category id must be a String and is sent as cid.
        String categoryId = (String) mParams[1];

        Map<String, String> map = new HashMap<>();
        map.put("action", "list");
        map.put("page", pager.currentPage());
        map.put("pageSize", pager.getPageSize());
        map.put("cid", categoryId);
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/newsApi.php";
    }

    @Override
    public TypeReference getSubPojoType() {
        return new TypeReference<PagedList<Consult>>() {
        };
    }
}
