/*
 * Groups a member's profile (avatar, introduction, real name and pass total) with two lists of
 * service records that start empty. Only the nested ServiceEntity is Parcelable; the outer object
 * exposes its data through public fields.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoQiyeEntity {
    public static class ServiceEntity implements Parcelable {
        public String audit;
        public String gradeId;
        public String gradeName;
        public String money;
        public String detail;
        public String year;
        public String staff;
        public String auditTime;
        public String expireTime;
        /**
         * Expand state kept only in memory; writeToParcel skips it, so a ServiceEntity restored
         * from a Parcel always has isExpand false.
         */
        public boolean isExpand;//是否展开

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.audit);
            dest.writeString(this.gradeId);
            dest.writeString(this.gradeName);
            dest.writeString(this.money);
            dest.writeString(this.detail);
            dest.writeString(this.year);
            dest.writeString(this.staff);
            dest.writeString(this.auditTime);
            dest.writeString(this.expireTime);
        }

        public ServiceEntity() {
        }

        private ServiceEntity(Parcel in) {
            this.audit = in.readString();
            this.gradeId = in.readString();
            this.gradeName = in.readString();
            this.money = in.readString();
            this.detail = in.readString();
            this.year = in.readString();
            this.staff = in.readString();
            this.auditTime = in.readString();
            this.expireTime = in.readString();
        }

        public static final Parcelable.Creator<ServiceEntity> CREATOR = new Parcelable.Creator<ServiceEntity>() {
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
    public String passTotal;
    /**
     * Both lists hold ServiceEntity and start as empty ArrayLists, so they are not null unless
     * reassigned.
     */
    public List<ServiceEntity> serviceList = new ArrayList<>();
    public List<ServiceEntity> jigouServiceList = new ArrayList<>();

}
