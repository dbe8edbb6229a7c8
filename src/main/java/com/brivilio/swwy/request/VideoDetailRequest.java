/*
 * Posts a "detail" action to the video endpoint with the current user's id and type and a video
 * id, and reads the reply as a VideoDetailEntity.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.VideoDetailEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailRequest extends ApiRequest<VideoDetailEntity> {
    public VideoDetailRequest(String httpMethod, Object... params) {
        super(httpMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        // mParams[0] must be the video id as a String; any other type fails the cast.
        String videoId = (String) mParams[0];

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "detail");
        params.put("userId", App.getInstance().getUid());
        // getUserInfo() must be non-null here, or building the form throws.
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("videoId", videoId);

        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.media.example/app/android/video.php";
    }
}
