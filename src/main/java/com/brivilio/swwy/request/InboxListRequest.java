/*
 * Lists one page of inbox messages from the message endpoint, filtered by a keyword. Callers pass
 * a PageHelper and an InboxQuery: getParams reads the page position from the first and the keyword
 * from the second, and fastjson decodes the reply as a PagedList of InboxMessageEntity.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.InboxMessageEntity;
import com.brivilio.swwy.entity.InboxQuery;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 收件箱
 */
public class InboxListRequest extends PagedRequest<PagedList<InboxMessageEntity>> {

    public InboxListRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<InboxMessageEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        // Index 0 must be the PageHelper and index 1 the InboxQuery. A null query throws
        // NullPointerException at getKeyWord.
        PageHelper currentPage = (PageHelper) mParams[0];
        InboxQuery query = (InboxQuery) mParams[1];
        Map<String, String> params = new HashMap<>();
        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("page", currentPage.currentPage());
        params.put("pageSize", currentPage.getPageSize());
        params.put("keyword", query.getKeyWord());
        // The folder is fixed to inbox, so this class requests only that type, even though the
        // endpoint is shared with the detail and tips requests.
        params.put("type", "inbox");
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/message.php";
    }
}
