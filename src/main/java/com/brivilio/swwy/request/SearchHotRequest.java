/*
 * Fetches hot search keywords through the Context-based BaseRequest, which asks this class for the
 * URL and the parameters and then for a parse of the JSON object.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchKeyword;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.network.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchHotRequest extends BaseRequest<PagedList<SearchKeyword>> {

    public SearchHotRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.app-server.example/app/android/searchApi.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... params) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "searchHot");
        return map;
    }

    @Override
    protected PagedList<SearchKeyword> parse(JSONObject obj) {
        PagedList<SearchKeyword> pl = new PagedList<SearchKeyword>();
        try {
            // The "total" value becomes the count as given, apart from how many items follow.
            pl.setCount(JsonUtils.getString(obj, "total"));
            if (obj.has("list")) {
                JSONArray list = obj.getJSONArray("list");
                int len = list.length();
                for (int i = 0; i < len; ++i) {
                    SearchKeyword sk = new SearchKeyword();
                    // Each list entry is taken as a string and wrapped as a SearchKeyword name;
                    // for example, ["a","b"] gives two keywords.
                    sk.setName(list.getString(i));
                    pl.addItem(sk);
                }
            }
        } catch (JSONException e) {
            // The error is only logged; the list built so far, possibly empty, is still returned.
            Logger.e(e.getMessage());
        }
        return pl;
    }
}
