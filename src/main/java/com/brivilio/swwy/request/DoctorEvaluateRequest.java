/*
 * Loads one page of evaluations for a given id from the doctorEvaluate endpoint and decodes it as
 * a PagedList of EvaluationEntity. The caller supplies a PageHelper and the id to look up, and
 * getParams turns them into the list action's query.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.EvaluationEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorEvaluateRequest extends PagedRequest<PagedList<EvaluationEntity>> {
    public DoctorEvaluateRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<EvaluationEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // mParams must hold a PageHelper at index 0 and a String at index 1. A different type
        // throws ClassCastException, and a shorter array throws ArrayIndexOutOfBoundsException.
        PageHelper page = (PageHelper) mParams[0];
        String checkUid = (String) mParams[1];

        // This request sends no userType, only userId beside the checked id.
        params.put("action", "list");
        params.put("checkUid", checkUid);
        params.put("userId", App.getInstance().getUid());
        params.put("page", page.currentPage());
        params.put("pageSize", page.getPageSize());
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/doctorEvaluate.php";
    }
}
