/*
 * Fetches tip messages from the message endpoint with the tipsData action and decodes them as a
 * PagedList of MessageEntity2.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.MessageEntity2;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

public class TipsRequest extends PagedRequest<PagedList<MessageEntity2>> {
    public TipsRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<MessageEntity2>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // Although the class is a paged request, no page or pageSize is sent, only the action and
        // the current user's id and type. None of the constructor arguments are read.
        HashMap<String, String> param = new HashMap<>();
        param.put("action", "tipsData");
        param.put("userId", App.getInstance().getUid());
        param.put("userType", App.getInstance().getUserInfo().getType());
        return param;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/message.php";
    }
}
