/*
 * Sends a purchase application for one goods item to the applyBuy endpoint. The caller supplies
 * four strings, which are paired with the current user's id and type taken from App; the reply is
 * typed as a plain String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ApplyBuyRequest extends ApiRequest<String> {

    public ApplyBuyRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams must hold id, type, name and remark in that order, all Strings; fewer than four
        // arguments throws ArrayIndexOutOfBoundsException and any other type throws
        // ClassCastException.
        String id = (String) mParams[0];
        String type = (String) mParams[1];
        String name = (String) mParams[2];
        String remark = (String) mParams[3];

        Map<String, String> map = new HashMap<>();
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("goodsId", id);
        map.put("goodsType", type);
        map.put("goodsName", name);
        map.put("remark", remark);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/apps/applyBuy.php";
    }

}
