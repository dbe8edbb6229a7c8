/*
 * Loads one page of the members who joined a task from task.php with the action users, and reads
 * them as PagedList<JoinMemberEntity>. The paging comes from a PageHelper and the filter from a
 * TaskUsersParams.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.JoinMemberEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class TaskUsersRequest extends PagedRequest<PagedList<JoinMemberEntity>> {

    public TaskUsersRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper pageHelper = (PageHelper) mParams[0];

        Map<String, String> map = new HashMap<>();
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("action", "users");
        map.put("page", pageHelper.currentPage());
        map.put("pageSize", pageHelper.getPageSize());

        // mParams[1] must be a TaskUsersParams, and its taskId is put in the map as it is.
        TaskUsersParams params = (TaskUsersParams) mParams[1];
        map.put("taskId", params.taskId);
        // A null passed leaves the field out of the request entirely, rather than sending an empty
        // value.
        if (params.passed != null)
            map.put("passed", params.passed);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/task.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<JoinMemberEntity>>() {};
    }

    /**
     * Both fields start as null, so a caller has to set taskId; passed is optional.
     */
    public static class TaskUsersParams {

        public String taskId;
        public String passed;

    }

}
