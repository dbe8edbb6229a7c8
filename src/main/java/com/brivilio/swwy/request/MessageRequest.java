/*
 * Points the base ApiRequest at the message endpoint and returns no parameter map, so any
 * constructor params are ignored.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.network.ApiRequest;

import java.util.Map;

public class MessageRequest extends ApiRequest<String> {

    public MessageRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        return null;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/message.php";
    }
}
