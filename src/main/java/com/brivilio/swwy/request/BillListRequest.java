/*
 * Builds the form for a paged "bill" list on the stats endpoint and reads the reply as a PagedList
 * of BillEntity. The list is filtered by month and status and sent with the current user's id and
 * type.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.BillEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class BillListRequest extends PagedRequest<PagedList<BillEntity>> {

    public BillListRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<BillEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // Arguments are positional: mParams[0] is the PageHelper, mParams[1] the month and
        // mParams[2] the status, both Strings.
        PageHelper pageHelper = (PageHelper) mParams[0];
        String month = (String) mParams[1];
        String status = (String) mParams[2];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bill");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        // Month and status are sent exactly as given, with no format check here.
        params.put("month", month);
        params.put("status", status);
        // The page number and page size come from the PageHelper at the moment the form is built.
        params.put("page", pageHelper.currentPage());
        params.put("pageSize", pageHelper.getPageSize());

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/stats.php";
    }
}
