/*
 * Pages through the current user's sent messages, filtered by keyword. getParams takes a
 * PageHelper and an InboxQuery, and getSubPojoType gives fastjson PagedList<OutMessageEntity> as
 * the target type.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.InboxQuery;
import com.brivilio.swwy.entity.OutMessageEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的发件列表记录
 */
public class MessageSendListRequest extends PagedRequest<PagedList<OutMessageEntity>> {

    @Override
    protected TypeReference getSubPojoType() {
        // The anonymous subclass keeps the full generic type, which a plain PagedList.class could
        // not express.
        return new TypeReference<PagedList<OutMessageEntity>>() {
        };
    }

    public MessageSendListRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper pageHelper = (PageHelper) mParams[0];
        // The second param must be a non-null InboxQuery, because getKeyWord() is called on it
        // unconditionally. A null keyword inside it is stored as a null map value.
        InboxQuery param=(InboxQuery)mParams[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "sendList");
        params.put("userId",  App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("page", pageHelper.currentPage());
        params.put("pageSize", pageHelper.getPageSize());
        params.put("keyword",param.getKeyWord());
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/android/message.php";
    }
}
