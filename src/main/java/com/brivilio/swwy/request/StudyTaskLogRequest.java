/*
 * Requests one page of the current user's study-task log for a month from stats.php, using the
 * action studyTaskLog. The reply is read as PagedList<AmountEntity>, the same shape as the other
 * monthly logs.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.AmountEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class StudyTaskLogRequest extends PagedRequest<PagedList<AmountEntity>> {

    public StudyTaskLogRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be the PageHelper for page and pageSize, and mParams[1] the month
        // String, which is passed to the server unchanged.
        PageHelper pageHelper = (PageHelper) mParams[0];
        String month = (String)mParams[1];

        Map<String, String> map = new HashMap<>();
        map.put("action", "studyTaskLog");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("month", month);
        map.put("page", pageHelper.currentPage());
        map.put("pageSize", pageHelper.getPageSize());

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/stats.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous subclass keeps the full generic type, so the payload is read as
        // AmountEntity items.
        return new TypeReference<PagedList<AmountEntity>>(){};
    }

}
