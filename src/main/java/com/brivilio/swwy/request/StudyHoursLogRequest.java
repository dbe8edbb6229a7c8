/*
 * Pages through a month's staff study-hours records from the stats endpoint with the
 * staffStudyHoursLog action and decodes them as a PagedList of StudyHoursItem. Its argument order
 * and paging keys match the other stats log requests.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.StudyHoursItem;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 学时记录
 */
public class StudyHoursLogRequest extends PagedRequest<PagedList<StudyHoursItem>> {
    public StudyHoursLogRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<StudyHoursItem>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be the PageHelper and mParams[1] the month String. A missing entry
        // throws ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
        PageHelper currentPage = (PageHelper) mParams[0];
        String month = (String) mParams[1];
        Map<String, String> params = new HashMap<>();
        params.put("action", "staffStudyHoursLog");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("month", month);
        params.put("page", currentPage.currentPage());
        params.put("pageSize", currentPage.getPageSize());
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/stats.php";
    }
}
