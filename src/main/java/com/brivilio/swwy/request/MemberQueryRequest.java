/*
 * Runs a configurable query against the member endpoint and returns the reply typed as String. The
 * caller fills a QueryParams holder and passes it as the only argument, and getParams copies its
 * fields into the form along with the current user's id and type.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class MemberQueryRequest extends ApiRequest<String> {

    public MemberQueryRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        QueryParams ql = (QueryParams) mParams[0];
        params.put("action", ql.action);
        params.put("gradeId", ql.gradeId);
        // action and gradeId are always put, even when null, while staff and year are left out
        // entirely when null.
        if (ql.staff != null) params.put("staff", ql.staff);
        if (ql.year != null) params.put("year", ql.year);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/member.php";
    }

    /**
     * A plain mutable holder with public fields and no initializers, so every field starts null.
     */
    public static class QueryParams{
        public String gradeId;
        public String action;
        public String staff;
        public String year;
    }
}
