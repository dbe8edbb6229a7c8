/*
 * Builds a doctor's profile from an org.json object. parse copies scalar keys through JsonUtils,
 * formats a work-time range, and turns three optional arrays into Education and Achievement lists.
 * String fields start as "", while mobile and the three lists start null. The lists are attached
 * only after all arrays are read, so a JSONException partway through leaves them null and parse
 * still returns the partly filled profile.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.JsonUtils;

/**
 * 医生基本信息
 *
 */
public class DoctorProfile {
    /**
     * Unlike the String fields below, mobile has no "" default and is null until parse or
     * setMobile sets it.
     */
    private String mobile;
    /**
     * Both auth values come from JsonUtils.getInt in parse and are 0 until set.
     */
    private int isAuthByDiv;
    private int isAuthByHos;

    /**
     * Defaults of "" mean a getter returns empty text until a setter runs; a setter given null
     * replaces that with null.
     */
    private String nickName = "";
    private String city = "";
    private String workTime = "";
    private String doWellIn = "";
    private String introduction = "";
    private String name = "";
    private String InCity = "";
    private String hospitalName = "";
    private String department = "";
    private String jobTitle = "";
    private String jobPosition = "";
    private String perQrCode = "";
    private String address = "";
    private String imgUrl = "";
    private String email = "";

    /**
     * These three lists stay null until parse reaches its final setters, so callers must handle
     * null.
     */
    private ArrayList<Education> educations;
    private ArrayList<Achievement> honours;
    private ArrayList<Achievement> monographs;

    /**
     * Returns a new profile even on JSONException; the exception is printed and not rethrown, so
     * the caller cannot tell a full parse from a partial one.
     */
    public static DoctorProfile parse(JSONObject json) {
        DoctorProfile profile = new DoctorProfile();

        try {
            // nickName and name are both read from the realname key.
            profile.setNickName(JsonUtils.getString(json, "realname"));
            profile.setCity(JsonUtils.getString(json, "placeStr"));

            // The range is built only when both keys give non-null, non-empty text; otherwise
            // workTime keeps its "" default. Example: start S and end E give formatDate(S) + "至" +
            // formatDate(E).
            String workTimeStart = JsonUtils.getString(json, "work_time_start");
            String workTimeEnd = JsonUtils.getString(json, "work_time_end");
            if (workTimeStart != null && !workTimeStart.equals("")
                    && workTimeEnd != null && !workTimeEnd.equals("")) {

                // an end time of "0" means the job is still ongoing
                if (!workTimeEnd.equals("0")) {
                    profile.setWorkTime(ViewUtils.formatDate(workTimeStart) + "至"
                            + ViewUtils.formatDate(workTimeEnd));
                } else {
                    // Here the end value is never passed to formatDate; only the start is
                    // formatted, and "至今" is appended.
                    profile.setWorkTime(ViewUtils.formatDate(workTimeStart) + "至今");
                }
            }

            profile.setDoWellIn(JsonUtils.getString(json, "skill"));
            profile.setIntroduction(JsonUtils.getString(json, "introduction"));
            profile.setName(JsonUtils.getString(json, "realname"));
            profile.setHospitalName(JsonUtils.getString(json, "hospital"));
            profile.setDepartment(JsonUtils.getString(json, "divisionName"));
            profile.setJobTitle(JsonUtils.getString(json, "jobTitle"));
            profile.setJobPosition(JsonUtils.getString(json, "posTitle"));
            profile.setPerQrCode(JsonUtils.getString(json, "perQrCode"));
            profile.setAddress(JsonUtils.getString(json, "address"));
            profile.setImgUrl(JsonUtils.getString(json, "imgUrl"));
            profile.setEmail(JsonUtils.getString(json, "email"));
            // The two auth ints are stored as returned, without any range check.
            profile.setIsAuthByDiv(JsonUtils.getInt(json, "isAuthByDiv"));
            profile.setIsAuthByHos(JsonUtils.getInt(json, "isAuthByHos"));
            // The payload key is phone, but the value is stored in the mobile field.
            profile.setMobile(JsonUtils.getString(json, "phone"));
            
            // The lists are built locally and attached at the end, so a failure while reading any
            // array leaves all three profile lists null.
            ArrayList<Education> educations = new ArrayList<Education>();
            ArrayList<Achievement> honours = new ArrayList<Achievement>();
            ArrayList<Achievement> monographs = new ArrayList<Achievement>();

            // has() skips a missing key, but a value that is present and not an array makes
            // getJSONArray throw, which jumps to the catch.
            if (json.has("eduList")) {
                JSONArray eduList = json.getJSONArray("eduList");
                int size = eduList.length();
                // Each element must be an object; getJSONObject throws on anything else, and the
                // remaining steps of parse are abandoned.
                for (int i = 0; i < size; ++i) {
                    // Education fields are copied as text from start_time, end_time, school, major
                    // and degree, with no date formatting, unlike workTime.
                    JSONObject eduJson = eduList.getJSONObject(i);
                    Education education = new Education();
                    education.setStart_time(JsonUtils.getString(eduJson, "start_time"));
                    education.setEnd_time(JsonUtils.getString(eduJson, "end_time"));
                    education.setSchool(JsonUtils.getString(eduJson, "school"));
                    education.setMajor(JsonUtils.getString(eduJson, "major"));
                    education.setDegree(JsonUtils.getString(eduJson, "degree"));
                    educations.add(education);
                }
            }

            // Honours and monographs share the Achievement type and the same four keys: content,
            // imgUrl, inputtime and title.
            if (json.has("honourList")) {
                JSONArray honourList = json.getJSONArray("honourList");
                int size = honourList.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject honourJson = honourList.getJSONObject(i);
                    Achievement honour = new Achievement();
                    honour.setContent(JsonUtils.getString(honourJson,
                            "content"));
                    honour.setImgUrl(JsonUtils.getString(honourJson,
                            "imgUrl"));
                    honour.setInputtime(JsonUtils.getString(honourJson,
                            "inputtime"));
                    honour.setTitle(JsonUtils.getString(honourJson, "title"));
                    honours.add(honour);
                }
            }

            // The treatiseList key feeds the monographs list.
            if (json.has("treatiseList")) {
                JSONArray treatiseList = json.getJSONArray("treatiseList");
                int size = treatiseList.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject monographJson = treatiseList.getJSONObject(i);
                    Achievement monograph = new Achievement();
                    monograph.setContent(JsonUtils.getString(
                            monographJson, "content"));
                    monograph.setImgUrl(JsonUtils.getString(
                            monographJson, "imgUrl"));
                    monograph.setInputtime(JsonUtils.getString(
                            monographJson, "inputtime"));
                    monograph.setTitle(JsonUtils.getString(monographJson,
                            "title"));
                    monographs.add(monograph);
                }
            }

            profile.setEducations(educations);
            profile.setHonours(honours);
            profile.setMonographs(monographs);
        } catch (JSONException e) {
            // Only the stack trace is printed; fields set before the failure keep their values.
            e.printStackTrace();
        }

        return profile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsAuthByHos() {
        return isAuthByHos;
    }

    public void setIsAuthByHos(int isAuthByHos) {
        this.isAuthByHos = isAuthByHos;
    }

    public int getIsAuthByDiv() {
        return isAuthByDiv;
    }

    public void setIsAuthByDiv(int isAuthByDiv) {
        this.isAuthByDiv = isAuthByDiv;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPerQrCode() {
        return perQrCode;
    }

    public void setPerQrCode(String perQrCode) {
        this.perQrCode = perQrCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getDoWellIn() {
        return doWellIn;
    }

    public void setDoWellIn(String doWellIn) {
        this.doWellIn = doWellIn;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInCity() {
        return InCity;
    }

    public void setInCity(String inCity) {
        InCity = inCity;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public ArrayList<Education> getEducations() {
        return educations;
    }

    public void setEducations(ArrayList<Education> educations) {
        this.educations = educations;
    }

    public ArrayList<Achievement> getHonours() {
        return honours;
    }

    public void setHonours(ArrayList<Achievement> honours) {
        this.honours = honours;
    }

    public ArrayList<Achievement> getMonographs() {
        return monographs;
    }

    public void setMonographs(ArrayList<Achievement> monographs) {
        this.monographs = monographs;
    }
}
