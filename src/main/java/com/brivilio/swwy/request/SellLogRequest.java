/*
 * Supplies the parameters, endpoint and result type for a paged list of one month's sales bills
 * for the current user, mapped to a PagedList of SalesBill.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SalesBill;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.TypeReference;

public class SellLogRequest extends PagedRequest<PagedList<SalesBill>> {

    public SellLogRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper page = (PageHelper) mParams[0];
        // Concatenation turns any value into text, so an int month works, and null becomes "null".
        String month = mParams[1] + "";
        Map<String, String> map = new HashMap<>();
        map.put("action", "sellLog");
        // The uid and type are read from the App singleton each time the map is built.
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("month", month);
        map.put("page",page.currentPage());
        map.put("pageSize",page.getPageSize());
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/stats.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<SalesBill>>(){};
    }
}
