/*
 * Submits an audit decision on one member as the current user and reads the reply as a String. The
 * caller passes the member id, the audit value and a reason, in that order.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 审核会员
 */

public class MemberAuditRequest extends ApiRequest<String> {

    public MemberAuditRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "audit");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        // All three entries must be present, as Strings or null. With only two params, mParams[2]
        // throws ArrayIndexOutOfBoundsException even when no reason is needed.
        final String id=(String)mParams[0];
        final String audit=(String)mParams[1];
        final String reason=(String)mParams[2];
        params.put("id",id);
        params.put("audit",audit);
        params.put("reason",reason);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/android/member.php";
    }
}
