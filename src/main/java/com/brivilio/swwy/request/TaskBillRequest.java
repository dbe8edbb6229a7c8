/*
 * Loads one page of the current user's task history from myTaskHistory.php with the action bill,
 * and reads it as PagedList<TaskResultEntity>.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.TaskResultEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class TaskBillRequest extends PagedRequest<PagedList<TaskResultEntity>> {

    public TaskBillRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // Only mParams[0] is read, and it must be a PageHelper. Unlike most requests here, no
        // userType is sent, only the user id and the paging fields.
        PageHelper pageHelper = (PageHelper) mParams[0];

        Map<String, String> map = new HashMap<>();
        map.put("action", "bill");
        map.put("userId", App.getInstance().getUid());
        map.put("page", pageHelper.currentPage());
        map.put("pageSize", pageHelper.getPageSize());

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example//app/apps/myTaskHistory.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous TypeReference keeps the generic element type for fastjson.
        return new TypeReference<PagedList<TaskResultEntity>>(){};
    }

}
