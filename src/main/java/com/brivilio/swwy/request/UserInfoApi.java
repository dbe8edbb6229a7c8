/*
 * Loads the signed-in user's profile. It sends only the user's id and type, then copies fields of
 * the returned JSON into a new AccountInfoEntity. getHttpUrl, getMapParams and parse are overrides
 * for BaseRequest. parse returns the entity even when a field read throws JSONException, leaving
 * it partly filled.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.AccountInfoEntity;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人资料
 */
public class UserInfoApi extends BaseRequest<AccountInfoEntity> {

    public UserInfoApi(Context context, String method) {
        super(context, method);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.app-server.example/app/android/userCenter.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... params) {
        // No action key is sent, and any arguments passed in are ignored.
        Map<String, String> map = new HashMap();
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getUserInfo().getType());
        return map;
    }

    @Override
    protected AccountInfoEntity parse(JSONObject data) {
        AccountInfoEntity entity = new AccountInfoEntity();
        // Fields are read in order, and the first JSONException ends the sequence. Every setter
        // after the failing key is skipped, and its field keeps whatever a new AccountInfoEntity
        // holds.
        try {
            // Server keys and setter names differ in several places: sid feeds the upload avatar,
            // domain the home page, and domainTitle the web site.
            entity.setUploadAvatar(JsonUtils.getString(data, "sid"));
            entity.setAvatarUrl(JsonUtils.getString(data, "avatar"));
            entity.setRealName(JsonUtils.getString(data, "realname"));
            entity.setHomePage(JsonUtils.getString(data, "domain"));
            entity.setPhone(JsonUtils.getString(data, "mobile"));
            entity.setWebSite(JsonUtils.getString(data, "domainTitle"));
            entity.setIntro(JsonUtils.getString(data, "introduction"));
            entity.setEmail(JsonUtils.getString(data, "email"));
            // position is read twice: once here as the position text, and again below as the
            // administrative job id.
            entity.setPosition(JsonUtils.getString(data, "position"));
            entity.setCompany(JsonUtils.getString(data, "company"));
            entity.setIndustry(JsonUtils.getString(data, "industry"));
            entity.setContact(JsonUtils.getString(data, "contact"));
            entity.setIndustryId(JsonUtils.getString(data, "industryId"));
            // jobTitle supplies the job title id, while jobTitleStr further down supplies the job
            // title text.
            entity.setJobTitleId(JsonUtils.getString(data, "jobTitle"));
            entity.setAdministrativeJobId(JsonUtils.getString(data, "position"));
            entity.setEnterType(JsonUtils.getString(data, "enterType"));
            // Integer flags are read with JsonUtils.getInt; every other field is read with
            // getString.
            entity.setIsBindThird(JsonUtils.getInt(data, "isBindThird"));
            entity.setPlaceStr(JsonUtils.getString(data, "placeStr"));
            entity.setPosTitle(JsonUtils.getString(data, "posTitle"));
            entity.setAgroupId(JsonUtils.getInt(data, "agroup_id"));
            entity.setName(JsonUtils.getString(data, "name"));
            entity.setSkill(JsonUtils.getString(data, "skill"));
            entity.setWorkTimeStart(JsonUtils.getString(data, "work_time_start"));
            entity.setWorkTimeEnd(JsonUtils.getString(data, "work_time_end"));
            entity.setHospital(JsonUtils.getString(data, "hospital"));
            entity.setDivisionName(JsonUtils.getString(data, "divisionName"));
            entity.setJobTitle(JsonUtils.getString(data, "jobTitleStr"));
            entity.setHosAuth(JsonUtils.getInt(data, "hosAuth"));  //医院认证标记
            entity.setDivAuth(JsonUtils.getInt(data, "divAuth"));  //科室认证标记

        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
        return entity;
    }

}
