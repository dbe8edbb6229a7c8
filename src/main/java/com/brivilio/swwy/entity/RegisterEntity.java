/*
 * Collects a user's registration answers across the sign-up steps and carries them from one screen
 * to the next as a Parcelable. Each step receives the object, fills its fields through setters and
 * passes it on. type is fixed at construction and has no setter. writeToParcel writes type as an
 * int followed by twenty-one strings, and the protected Parcel constructor reads them back in the
 * same order through CREATOR. Adding a field therefore means adding it at the same position in
 * both places.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册信息，在注册的各步骤页面间传递
 */
public class RegisterEntity implements Parcelable {

    /**
     * Set only by the constructors. For example, new RegisterEntity(3) makes a hospital
     * registration, and a Parcel round trip restores 3 unchanged.
     */
    private int type; // 1:个人 2:企业 3:医院 4:检验室 5:医学部
    /**
     * Kept as text, so compare it with "1", "2" or "3" as Strings; the empty default means no
     * value has been set.
     */
    private String personalType = ""; // 个人用户类型 1 2 3
    private String workplaceType = ""; // 工作单位类型 1:医院 2:其它单位
    private String hospitalName = ""; // 医院名称
    /**
     * One name field serves department, specialty or industry depending on the registration type,
     * while departmentId and divisionId hold the matching ids.
     */
    private String departmentName = ""; // 科室/专业/行业名称
    private String departmentId = ""; // 科室/行业id
    private String divisionId = ""; // 专业id
    private String unitName = ""; // 单位名称
    /**
     * Has no setter, so jobId stays "" unless the object is rebuilt from a Parcel that carried a
     * value.
     */
    private String jobId = "";
    private String profession = ""; // 职业
    private String websiteName = ""; // 昵称
    private String realName = ""; // 姓名/负责人
    private String domain = ""; // 域名
    private String jobTitleId = ""; // 职称
    private String administrationPosition = ""; // 行政职务
    /**
     * The three region ids are independent Strings. Nothing here checks that the city belongs to
     * the province or the county to the city.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    private String email = "";
    private String phoneNum = "";
    private String phoneCode = ""; // 短信验证码
    private String pwd = "";

    /**
     * The only public constructor, so every registration starts with a type and all text fields at
     * "".
     */
    public RegisterEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getPersonalType() {
        return personalType;
    }

    public void setPersonalType(String personalType) {
        this.personalType = personalType;
    }

    public String getWorkplaceType() {
        return workplaceType;
    }

    public void setWorkplaceType(String workplaceType) {
        this.workplaceType = workplaceType;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getJobId() {
        return jobId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getJobTitleId() {
        return jobTitleId;
    }

    public void setJobTitleId(String jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public String getAdministrationPosition() {
        return administrationPosition;
    }

    public void setAdministrationPosition(String administrationPosition) {
        this.administrationPosition = administrationPosition;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type goes first as an int, then the strings follow in declaration order from
        // personalType to pwd.
        dest.writeInt(this.type);
        dest.writeString(this.personalType);
        dest.writeString(this.workplaceType);
        dest.writeString(this.hospitalName);
        dest.writeString(this.departmentName);
        dest.writeString(this.departmentId);
        dest.writeString(this.divisionId);
        dest.writeString(this.unitName);
        dest.writeString(this.jobId);
        dest.writeString(this.profession);
        dest.writeString(this.websiteName);
        dest.writeString(this.realName);
        dest.writeString(this.domain);
        dest.writeString(this.jobTitleId);
        dest.writeString(this.administrationPosition);
        dest.writeString(this.provinceId);
        dest.writeString(this.cityId);
        dest.writeString(this.countyId);
        dest.writeString(this.email);
        dest.writeString(this.phoneNum);
        dest.writeString(this.phoneCode);
        dest.writeString(this.pwd);
    }

    /**
     * Mirrors writeToParcel step by step. Reading one string out of place shifts every later
     * value, for example putting phoneCode into phoneNum. Strings written as null come back as
     * null rather than "".
     */
    protected RegisterEntity(Parcel in) {
        this.type = in.readInt();
        this.personalType = in.readString();
        this.workplaceType = in.readString();
        this.hospitalName = in.readString();
        this.departmentName = in.readString();
        this.departmentId = in.readString();
        this.divisionId = in.readString();
        this.unitName = in.readString();
        this.jobId = in.readString();
        this.profession = in.readString();
        this.websiteName = in.readString();
        this.realName = in.readString();
        this.domain = in.readString();
        this.jobTitleId = in.readString();
        this.administrationPosition = in.readString();
        this.provinceId = in.readString();
        this.cityId = in.readString();
        this.countyId = in.readString();
        this.email = in.readString();
        this.phoneNum = in.readString();
        this.phoneCode = in.readString();
        this.pwd = in.readString();
    }

    /**
     * Android finds this field by name when unparceling. createFromParcel calls the protected
     * constructor, and newArray allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<RegisterEntity> CREATOR = new Parcelable.Creator<RegisterEntity>() {
        @Override
        public RegisterEntity createFromParcel(Parcel source) {
            return new RegisterEntity(source);
        }

        @Override
        public RegisterEntity[] newArray(int size) {
            return new RegisterEntity[size];
        }
    };
}
