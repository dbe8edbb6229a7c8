/*
 * Holds a member's avatar, introduction, real name and a list of service records. Each
 * ServiceEntity keeps id, grade name, year, staff and audit status as strings and is Parcelable,
 * writing and reading its five fields in the same order.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MemberServiceEntity {
    public static class ServiceEntity implements Parcelable {
        public String id;
        public String gradeName;
        public String year;
        public String staff;
        public String audit;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.gradeName);
            dest.writeString(this.year);
            dest.writeString(this.staff);
            dest.writeString(this.audit);
        }

        public ServiceEntity() {
        }

        /**
         * Public, unlike the matching constructor in MemberInfoQiyeEntity, so callers can build
         * one from a Parcel directly; it must start reading where writeToParcel began writing.
         */
        public ServiceEntity(Parcel in) {
            this.id = in.readString();
            this.gradeName = in.readString();
            this.year = in.readString();
            this.staff = in.readString();
            this.audit = in.readString();
        }

        public static final Creator<ServiceEntity> CREATOR = new Creator<ServiceEntity>() {
            @Override
            public ServiceEntity createFromParcel(Parcel source) {
                return new ServiceEntity(source);
            }

            @Override
            public ServiceEntity[] newArray(int size) {
                return new ServiceEntity[size];
            }
        };
    }

    public String avatar;// 图像
    public String introduction;
    public String realname;
    /**
     * Starts as an empty list, not null.
     */
    public List<ServiceEntity> serviceList = new ArrayList<>();

}
