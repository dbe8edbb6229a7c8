/*
 * Fetches the counts behind the home screen tips as a TaskCountEntity, sending only the fixed tips
 * action and the current user's id and type.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.TaskCountEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 *我的消息等数量 */
public class IndexTipsRequest extends ApiRequest<TaskCountEntity> {

    public IndexTipsRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "tips");
        params.put("userId", App.getInstance().getUid());
        // getUserInfo() must return a user here, otherwise getType() throws NullPointerException,
        // so call this only after user info is set.
        params.put("userType", App.getInstance().getUserInfo().getType());
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/android/index.php";
    }
}
