/*
 * Loads one page of training records for the current user from member.php with the action task.
 * PagedRequest drives the request, and getSubPojoType tells fastjson to read the payload as
 * PagedList<TrainingRecord>.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.TrainingRecord;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class MemberTaskRequest2 extends PagedRequest<PagedList<TrainingRecord>> {

    public MemberTaskRequest2(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be the PageHelper that supplies the current page number and the page
        // size; mParams[1] must be the training id, which is sent as id.
        PageHelper pageHelper = (PageHelper) mParams[0];

        Map<String, String> map = new HashMap<>();
        map.put("action", "task");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("page", pageHelper.currentPage());
        map.put("pageSize", pageHelper.getPageSize());

        String trainingId = (String) mParams[1];
        map.put("id", trainingId);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/member.php";
    }

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous subclass keeps the full generic type at runtime, which a plain class
        // literal would lose, so the list elements are built as TrainingRecord.
        return new TypeReference<PagedList<TrainingRecord>>() {};
    }

}
