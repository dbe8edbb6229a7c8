/*
 * Loads one page of tasks from task.php with the action list, and reads the reply as
 * PagedList<TaskListEntity>. The caller passes a PageHelper and a TaskListParams; the type and
 * sort they carry are sent to the server.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.TaskListEntity;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class TaskListRequest extends PagedRequest<PagedList<TaskListEntity>> {

    /**
     * These constants are the values a caller can place in TaskListParams.type.
     */
    public static String TYPE_ZHAOPING = "0";
    public static String TYPE_NEIXUN = "1";
    public static String TYPE_HUIYUAN = "3";

    /**
     * Holds the type sent by the most recent getParams call; it is overwritten on each call.
     */
    private String type;

    public TaskListRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper pageHelper = (PageHelper) mParams[0];

        Map<String, String> map = new HashMap<>();
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("action", "list");
        map.put("page", pageHelper.currentPage());
        map.put("pageSize", pageHelper.getPageSize());

        // mParams[1] must be a TaskListParams; any other object throws ClassCastException.
        TaskListParams params = (TaskListParams) mParams[1];
        map.put("sort", params.sort);
        map.put("type", params.type);

        type = params.type;

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/task.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<TaskListEntity>>() {};
    }

    /**
     * Holds the list filter. If a caller leaves it untouched, type is TYPE_NEIXUN ("1") and sort
     * is the empty string, so both fields are always sent.
     */
    public static class TaskListParams {

        public String type = TYPE_NEIXUN;
        public String sort = "";

    }

}
