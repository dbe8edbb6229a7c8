/*
 * Builds the parameters to update a video, course or SOP record from a VideoInfoEntity: title,
 * check word, two permissions and two prices, plus the user's id and type. An integer type decides
 * which id key carries the record id. The endpoint URL is kept in a field, so setHttpUrl can
 * replace it before getApiPath reads it.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.VideoInfoEntity;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class VideoUpdateApi extends ApiRequest<String>{

    private String mUrl= "http://www.app-server.example/app/android/video.php";

    public VideoUpdateApi(String requestMethod, Object... params) {
        super(requestMethod, params);
    }

    @Override
    protected Map<String, String> getParams() {
        VideoInfoEntity entity=(VideoInfoEntity)mParams[0];
        // Arguments are the entity, an Integer type and the id as a String; a null type throws on
        // unboxing.
        int type=(Integer)mParams[1];
        String id=(String)mParams[2];
        Map<String, String> map = new HashMap<>();
        map.put("action", "update");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        map.put("check_word", entity.getCheckWord());
        map.put("ext_permission", entity.getExPermission());
        map.put("int_permission", entity.getInPermission());
        map.put("group_price", entity.getGroupPrice());
        map.put("person_price", entity.getPersonPrice());
        map.put("title", entity.getName());
        // Type 0 sends videoId, 1 sends courseId and 2 sends sopId; any other value sends no id
        // key at all.
        if(type==0){
            map.put("videoId", id);
        }else if(1==type){
            map.put("courseId", id);
        }else if(2==type){
            map.put("sopId", id);
        }
        return map;
    }

    @Override
    protected String getApiPath() {
        return mUrl;
    }

    public void setHttpUrl(String url){
        mUrl=url;
    }
}
