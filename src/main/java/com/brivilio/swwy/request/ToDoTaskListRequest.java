package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.ToDoTaskEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 待办任务列表
 */
public class ToDoTaskListRequest extends PagedRequest<PagedList<ToDoTaskEntity>> {

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<ToDoTaskEntity>>() {
        };
    }

    public ToDoTaskListRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper pageHelper = (PageHelper) mParams[0];
        // The type string becomes the action field, so the caller chooses which task list the
        // server returns; a null type sends a null action.
        String type =(String)mParams[1];
        Map<String, String> params = new HashMap<String, String>();
        // device is a fixed value, and no userType field is sent with this query.
        params.put("device", "3");
        params.put("userId", App.getInstance().getUid());
        params.put("page", pageHelper.currentPage());
        params.put("pageSize", pageHelper.getPageSize());
        params.put("action", type);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/android/myTask.php";
    }
}
