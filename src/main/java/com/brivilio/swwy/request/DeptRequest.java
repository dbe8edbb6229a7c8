/*
 * Requests the department tree from the department endpoint with the getDept action and decodes it
 * as DepartmentTree, identifying the caller by the current user's id and type.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.DepartmentTree;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 部门数据
 */
public class DeptRequest extends ApiRequest<DepartmentTree> {

    public DeptRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // This method reads none of the constructor arguments, so every call by the same user
        // produces the same form.
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("action", "getDept");
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/department.php";
    }
}
