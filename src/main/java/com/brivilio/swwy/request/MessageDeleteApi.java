/*
 * Builds the parameters to delete one message link for the current user with action "delMsg". A
 * boolean argument picks the send box instead of the default box.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class MessageDeleteApi extends ApiRequest<String> {

    public MessageDeleteApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        String linkId = (String) mParams[0];
        // A null or missing second argument throws here, through unboxing or the array index.
        boolean isSendBox = (Boolean) mParams[1];

        Map<String, String> map = new HashMap<>();
        map.put("action", "delMsg");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("linkId", linkId);
        // Only the send box adds from=send; for any other box the key is left out rather than
        // given another value.
        if(isSendBox){
            map.put("from", "send");
        }
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/message.php";
    }
}
