/*
 * The one cache-backed request in this set, built on BaseRequest: it posts a "doctorIndex" action
 * with a doctor uid and parses the reply into a DoctorProfile.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.entity.DoctorProfile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DoctorIndexRequest extends BaseRequest<DoctorProfile> {

    public DoctorIndexRequest(Context context, String queueTag) {
        super(context, queueTag);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.media.example/app/android/doctorApi.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... params) {
        Map<String, String> mapParams = new HashMap<String, String>();
        // params[0] must be the doctor uid as a String.
        String doctorUid = (String) params[0];

        // No userId is put in this form, so BaseRequest keys its cache entries by authKey under an
        // empty user id.
        mapParams.put("action", "doctorIndex");
        mapParams.put("doctorUid", doctorUid);

        return mapParams;
    }

    @Override
    protected DoctorProfile parse(JSONObject json) {
        return DoctorProfile.parse(json);
    }
}
