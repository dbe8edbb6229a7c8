/*
 * Asks the pay service whether the current user may buy an item, sending the item's comment type
 * and id, and reads the reply as PaidOrderInfo.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.PaidOrderInfo;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证是否能购买
 */

public class PayConfirmRequest extends ApiRequest<PaidOrderInfo> {

    public PayConfirmRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // The order is comment type, then buy id. No action field is sent here, and device is
        // always the same fixed value.
        final String commentType=(String)mParams[0];
        final String buyCid=(String)mParams[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("device", "3");
        params.put("comment_type",commentType);
        params.put("buy_cid",buyCid);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.study-portal.example/app/www/payConfirm.php";
    }
}
