/*
 * Builds the form for a paged "officeList" call on the enterprise endpoint and reads the reply as
 * a PagedList of ExpertProfile. Only the page cursor is sent, with no user fields.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.entity.ExpertProfile;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class OfficeListRequest extends PagedRequest<PagedList<ExpertProfile>> {
    public OfficeListRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be a PageHelper; it is the only argument read.
        PageHelper pageHelper = (PageHelper) mParams[0];

        Map<String, String> params = new HashMap<String, String>();
        // EnterpriseListRequest and HosListRequest share this endpoint, and only the action value
        // tells them apart.
        params.put("action", "officeList");
        params.put("page", pageHelper.currentPage());
        params.put("pageSize", pageHelper.getPageSize());

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/enterpriseApi.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<ExpertProfile>>() {
        };
    }
}
