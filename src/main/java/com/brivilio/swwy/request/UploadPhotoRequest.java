/*
 * Posts uploaded photo data to the upload endpoint and reads the reply as a String. The form
 * carries the current user's id and type, the comment type and buy_cid taken from a
 * VideoInfoEntity, and a fixed device value.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.VideoInfoEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UploadPhotoRequest extends ApiRequest<String> {
    public UploadPhotoRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be a VideoInfoEntity and mParams[1] the photo data as a String.
        VideoInfoEntity video = (VideoInfoEntity) mParams[0];
        String jsonData = (String) mParams[1];

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("comment_type", video.getCommentType());
        params.put("buy_cid", video.getBuyCid());
        // The photo data string is sent as given; this class builds none of it and checks none of
        // it.
        params.put("uploadPhotoData", jsonData);
        params.put("device", "3");

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/apps/uploadPhoto.php";
    }
}
