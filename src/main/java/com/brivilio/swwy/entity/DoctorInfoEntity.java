/*
 * Holds a doctor's business-card data and moves it between Android components as a Parcelable.
 * writeToParcel writes ten strings and then two ints. The private Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must always change
 * together. Getters and setters give plain access to each field.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生名片信息
 */
public class DoctorInfoEntity implements Parcelable {
	/**
	 * String fields start as "", so a new card returns empty text rather than null. A Parcel round
	 * trip can still bring back null if a setter stored null, because writeString and readString
	 * carry null through.
	 */
	private String uid = ""; // 医生uid
	private String name = ""; // 姓名
	private String avatarUrl = ""; // 头像
	private String company = ""; // 医院
	private String department = ""; // 科室
	private String jobTitle = ""; // 职称
	private String mobile = ""; // 手机
	private String email = ""; // 邮箱
	private String address = ""; // 地址
	private String preQrCode = ""; // 二维码图片
	private int isAuthCompany; // 医院认证 0:未认证
	private int isAuthDepartment; // 科室认证 0:未认证

	public DoctorInfoEntity() {
	}

	/**
	 * Reads fields in the exact order writeToParcel wrote them. For example, reading company
	 * before avatarUrl would put the hospital name into avatarUrl and shift every later string by
	 * one.
	 */
	private DoctorInfoEntity(Parcel in) {
		uid = in.readString();
		name = in.readString();
		avatarUrl = in.readString();
		company = in.readString();
		department = in.readString();
		jobTitle = in.readString();
		mobile = in.readString();
		email = in.readString();
		address = in.readString();
		preQrCode = in.readString();
		isAuthCompany = in.readInt();
		isAuthDepartment = in.readInt();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeString(name);
		dest.writeString(avatarUrl);
		dest.writeString(company);
		dest.writeString(department);
		dest.writeString(jobTitle);
		dest.writeString(mobile);
		dest.writeString(email);
		dest.writeString(address);
		dest.writeString(preQrCode);
		dest.writeInt(isAuthCompany);
		dest.writeInt(isAuthDepartment);
	}

	/**
	 * Android looks up this static field by name to rebuild the object from a Parcel.
	 * createFromParcel delegates to the private constructor, and newArray only allocates an empty
	 * array of the given size.
	 */
	public static final Parcelable.Creator<DoctorInfoEntity> CREATOR = new Parcelable.Creator<DoctorInfoEntity>() {
		@Override
		public DoctorInfoEntity createFromParcel(Parcel source) {
			return new DoctorInfoEntity(source);
		}

		@Override
		public DoctorInfoEntity[] newArray(int size) {
			return new DoctorInfoEntity[size];
		}
	};

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPreQrCode() {
		return preQrCode;
	}

	public void setPreQrCode(String preQrCode) {
		this.preQrCode = preQrCode;
	}

	public int getIsAuthCompany() {
		return isAuthCompany;
	}

	public void setIsAuthCompany(int isAuthCompany) {
		this.isAuthCompany = isAuthCompany;
	}

	public int getIsAuthDepartment() {
		return isAuthDepartment;
	}

	public void setIsAuthDepartment(int isAuthDepartment) {
		this.isAuthDepartment = isAuthDepartment;
	}
}
