/*
 * Fetches one page of Laboratory entries with action labList and parses the reply into a PagedList
 * of Laboratory. Only the PageHelper in mParams[0] is read, and it supplies the page number and
 * the page size.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.entity.Laboratory;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class LabListRequest extends PagedRequest<PagedList<Laboratory>> {
    public LabListRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<Laboratory>>(){};
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper p = (PageHelper) mParams[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "labList");
        // Both paging values come from the PageHelper and are put into the map as Strings.
        params.put("page", p.currentPage());
        params.put("pageSize", p.getPageSize());
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.service.example/app/android/enterpriseApi.php";
    }
}
