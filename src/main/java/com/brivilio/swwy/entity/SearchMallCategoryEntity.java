/*
 * Bundles a mall category, a keyword and a status into one Parcelable search condition that can
 * travel between Android components. The category writes its own fields into the same Parcel
 * first, then the keyword and status strings follow, and the Parcel constructor reads them back in
 * that order, so a change on either side must be mirrored on the other.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商城分类搜索条件：分类 + 关键字 + 状态
 */
public class SearchMallCategoryEntity implements Parcelable {

    /**
     * Starts with a fresh category so writeToParcel has an object to delegate to; passing null to
     * the setter would make that delegation fail.
     */
    private MallCategoryItemEntity categoryEntity = new MallCategoryItemEntity();
    private String keyword = "";
    private String status = "";

    public SearchMallCategoryEntity() {
    }

    public MallCategoryItemEntity getCategoryEntity() {
        return categoryEntity;
    }

    public void setCategoryEntity(MallCategoryItemEntity categoryEntity) {
        this.categoryEntity = categoryEntity;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calls the category's writer directly, so the category must be non-null at this point.
        categoryEntity.writeToParcel(dest, flags);
        dest.writeString(this.keyword);
        dest.writeString(this.status);
    }

    protected SearchMallCategoryEntity(Parcel in) {
        // The category is rebuilt first because its fields sit ahead of keyword and status in the
        // Parcel; reading the strings first would shift every value.
        this.categoryEntity = new MallCategoryItemEntity(in);
        this.keyword = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<SearchMallCategoryEntity> CREATOR = new Parcelable.Creator<SearchMallCategoryEntity>() {
        @Override
        public SearchMallCategoryEntity createFromParcel(Parcel source) {
            return new SearchMallCategoryEntity(source);
        }

        @Override
        public SearchMallCategoryEntity[] newArray(int size) {
            return new SearchMallCategoryEntity[size];
        }
    };
}
