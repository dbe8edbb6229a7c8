/*
 * Updates the current user's contact details and job title through userCenter.php with the action
 * updateContacts, and returns the reply as a String.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateContactsRequest extends ApiRequest<String> {

    public UpdateContactsRequest(String queueTag, Object... params) {
        super(queueTag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] is the contacts text and mParams[1] the job title, both Strings and sent
        // unchanged.
        String contacts = (String) mParams[0];
        String jobTitle = (String) mParams[1];

        Map<String, String> map = new HashMap<>();
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("action", "updateContacts");
        map.put("contacts", contacts);
        map.put("jobTitle", jobTitle);

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.training.example/app/android/userCenter.php";
    }

}
