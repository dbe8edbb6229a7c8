/*
 * Fetches a single inbox message from the message endpoint with the detail action and decodes it
 * as an InboxMessageEntity.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.InboxMessageEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class InboxDetailRequest extends ApiRequest<InboxMessageEntity> {

    public InboxDetailRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // The message id must be a String at mParams[0]. It is sent as linkId together with the
        // current user's id and type; a null id is still put, since HashMap accepts null values.
        String id = (String) mParams[0];
        Map<String, String> params = new HashMap<>();
        params.put("action", "detail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("linkId", id);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/message.php";
    }
}
