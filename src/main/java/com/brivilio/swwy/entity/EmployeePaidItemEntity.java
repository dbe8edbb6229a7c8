/*
 * Describes one paid item as listed for employees: goods name, picture, price, latest staff, an
 * application total, a payment status code, and comment and purchase identifiers. fastjson fills
 * it using @JSONField names that match the field names. It travels between Android components as a
 * Parcelable whose nine strings are written and read in the same order. The public STATUS_
 * constants give the codes that status is compared with.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class EmployeePaidItemEntity implements Parcelable {

    @JSONField(name = "goodsName")
    private String goodsName;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "latestStaff")
    private String latestStaff;
    @JSONField(name = "picUrl")
    private String picUrl;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "totalApply")
    private String totalApply;
    /**
     * Defaults to the not-paid code, so an object whose JSON lacks status counts as unpaid.
     * Compare it with the STATUS_ constants using equals rather than ==, since parsed strings are
     * separate instances.
     */
    @JSONField(name = "status")
    private String status = "0";//0：未支付 1：已支付 2：拒绝录入
    @JSONField(name = "comment_type")
    private String comment_type;
    @JSONField(name = "buy_cid")
    private String buy_cid;

    /**
     * Status codes kept as strings, matching the values the status field receives; for example, a
     * status of "1" equals STATUS_SUCCESS_PAID.
     */
    public static final String STATUS_NOT_PAID = "0";
    public static final String STATUS_SUCCESS_PAID = "1";
    public static final String STATUS_REJECT_PAID = "2";

    public String getComment_type() {
        return comment_type;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public String getBuy_cid() {
        return buy_cid;
    }

    public void setBuy_cid(String buy_cid) {
        this.buy_cid = buy_cid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLatestStaff() {
        return latestStaff;
    }

    public void setLatestStaff(String latestStaff) {
        this.latestStaff = latestStaff;
    }

    public String getTotalApply() {
        return totalApply;
    }

    public void setTotalApply(String totalApply) {
        this.totalApply = totalApply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeString(this.id);
        dest.writeString(this.latestStaff);
        dest.writeString(this.picUrl);
        dest.writeString(this.price);
        dest.writeString(this.totalApply);
        dest.writeString(this.status);
        dest.writeString(this.comment_type);
        dest.writeString(this.buy_cid);
    }

    public EmployeePaidItemEntity() {
    }

    /**
     * Private, so instances come back from a Parcel only through CREATOR. A status written as null
     * is read back as null, not "0".
     */
    private EmployeePaidItemEntity(Parcel in) {
        this.goodsName = in.readString();
        this.id = in.readString();
        this.latestStaff = in.readString();
        this.picUrl = in.readString();
        this.price = in.readString();
        this.totalApply = in.readString();
        this.status = in.readString();
        this.comment_type = in.readString();
        this.buy_cid = in.readString();
    }

    public static final Creator<EmployeePaidItemEntity> CREATOR = new Creator<EmployeePaidItemEntity>() {
        @Override
        public EmployeePaidItemEntity createFromParcel(Parcel source) {
            return new EmployeePaidItemEntity(source);
        }

        @Override
        public EmployeePaidItemEntity[] newArray(int size) {
            return new EmployeePaidItemEntity[size];
        }
    };
}
