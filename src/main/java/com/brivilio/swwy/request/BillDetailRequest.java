/*
 * Posts a "billDetail" action to the stats endpoint with the current user's id and type and the
 * order id, and reads the reply as a BillEntity.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.BillEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class BillDetailRequest extends ApiRequest<BillEntity> {

    public BillDetailRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be a String order id; any other type fails the cast.
        String orderId = (String) mParams[0];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "billDetail");
        params.put("userId", App.getInstance().getUid());
        // getUserInfo() must be non-null here, or building the form throws.
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("orderId", orderId);

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/stats.php";
    }
}
