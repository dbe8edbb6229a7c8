/*
 * Requests the search history list from the search endpoint. The map holds only the action, so
 * constructor params are not sent, and the result type is a PagedList of SearchKeyword.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchKeyword;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SearchHistoryRequest extends ApiRequest<PagedList<SearchKeyword>> {

    public SearchHistoryRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "searchHistory");
        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/searchApi.php";
    }
}
