/*
 * Loads one membership record's details as an ItemDetailEntity, keyed by the record id the caller
 * passes first, together with the current user's id and type.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.ItemDetailEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的会员记录详细
 */

public class ItemDetailRequest extends ApiRequest<ItemDetailEntity> {

    public ItemDetailRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "detail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        // mParams[0] must be a String or null, otherwise the cast throws ClassCastException.
        // Because a HashMap ignores insertion order, reading it after the user fields changes
        // nothing.
        final String memberId=(String)mParams[0];
        params.put("id",memberId);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/android/member.php";
    }
}
