/*
 * Turns the RegisterEntity in mParams[0] into the registration form map. Region keys go in first.
 * Then one helper adds the keys for the account type returned by getType(). Last come the contact,
 * credential and agreement keys common to every type. The helpers and the common keys write
 * different keys, so this order overwrites nothing.
 */
package com.brivilio.swwy.request;

import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends ApiRequest<UserInfo> {

    public RegisterRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();

        // The single expected param; any other type throws ClassCastException here.
        RegisterEntity register = (RegisterEntity) mParams[0];

        map.put("prov", register.getProvinceId());
        map.put("city", register.getCityId());
        map.put("area", register.getCountyId());

        // A type other than 1 to 5 runs no helper, so the map then has no userType or agroupId.
        if (register.getType() == 1) {
            // 个人用户
            initPersonalParams(map, register);
        } else if (register.getType() == 2) {
            // 企业用户
            initEnterpriseParams(map, register);
        } else if (register.getType() == 5) {
            // 医学部
            initDepartmentParams(map, register);
        } else if (register.getType() == 3) {
            // 医院用户
            initHospitalParams(map, register);
        } else if (register.getType() == 4) {
            // 微生物检验室
            initLabParams(map, register);
        }

        // applyCode carries the domain value; ShortCodeCheckRequest sends the same key when a code
        // is checked.
        map.put("applyCode", register.getDomain());
        map.put("job_title", register.getJobTitleId());
        map.put("position", register.getAdministrationPosition());
        map.put("email", register.getEmail());
        map.put("phone", register.getPhoneNum());
        map.put("phoneCode", register.getPhoneCode());
        map.put("password", register.getPwd());

        // Sent as a fixed "on", the value a checked form checkbox submits.
        map.put("agree", "on");

        return map;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/apps/reg.php";
    }

    /**
     * Only the personal type gets userType and agroupId "1", and here realname holds the person's
     * real name rather than a unit name.
     */
    private void initPersonalParams(Map<String, String> map,
                                    RegisterEntity register) {
        map.put("personal_type", register.getPersonalType());
        map.put("workplace", register.getWorkplaceType());
        map.put("yy_name", register.getHospitalName());
        map.put("division_name", register.getDepartmentName());
        map.put("industry_id", register.getDepartmentId());
        map.put("dw_name", register.getUnitName());
        map.put("job", register.getJobId());
        map.put("job_name", register.getProfession());
        map.put("title", register.getWebsiteName());
        map.put("realname", register.getRealName());
        map.put("userType", "1");
        map.put("agroupId", "1");
        map.put("division_id", register.getDivisionId());
    }

    /**
     * In types 2 to 5, the unit name goes to realname and the person's name goes to contacts; all
     * four send userType "5".
     */
    private void initEnterpriseParams(Map<String, String> map,
                                      RegisterEntity register) {
        map.put("realname", register.getUnitName());
        map.put("division_name", register.getDepartmentName());
        map.put("industry_id", register.getDepartmentId());
        map.put("contacts", register.getRealName());
        map.put("userType", "5");
        map.put("agroupId", "5");
    }

    /**
     * Same keys as enterprise; only agroupId differs ("185", also sent by
     * DepartmentSearchRequest).
     */
    private void initDepartmentParams(Map<String, String> map,
                                      RegisterEntity register) {
        map.put("realname", register.getUnitName());
        map.put("division_name", register.getDepartmentName());
        map.put("industry_id", register.getDepartmentId());
        map.put("contacts", register.getRealName());
        map.put("userType", "5");
        map.put("agroupId", "185");
    }

    /**
     * Same keys as enterprise with agroupId "183"; for example, type 3 yields userType "5" and
     * agroupId "183".
     */
    private void initHospitalParams(Map<String, String> map,
                                    RegisterEntity register) {
        map.put("realname", register.getUnitName());
        map.put("division_name", register.getDepartmentName());
        map.put("industry_id", register.getDepartmentId());
        map.put("contacts", register.getRealName());
        map.put("userType", "5");
        map.put("agroupId", "183");
    }

    /**
     * Sends no division_name or industry_id, unlike the other unit types.
     */
    private void initLabParams(Map<String, String> map,
                               RegisterEntity register) {
        map.put("realname", register.getUnitName());
        map.put("contacts", register.getRealName());
        map.put("userType", "5");
        map.put("agroupId", "187");
    }
}
