/*
 * Selectable person with id, name and a selection flag, usable in hash-based collections and
 * passable between screens as a Parcelable. Equality and hashing use only id, so two objects with
 * the same id count as one regardless of name or selection.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员/人员
 */
public class MemberEntity implements Parcelable {

    private String id = "";
    private String name = "";
    private boolean selected; // 是否被选中

    public MemberEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // 已选人员列表按id去重
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        return o instanceof MemberEntity && id.equals(((MemberEntity) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal ids give equal hash codes, as HashSet and HashMap require.
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * selected is not written, so an object read back from a Parcel always starts unselected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected MemberEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<MemberEntity> CREATOR = new Parcelable.Creator<MemberEntity>() {
        @Override
        public MemberEntity createFromParcel(Parcel source) {
            return new MemberEntity(source);
        }

        @Override
        public MemberEntity[] newArray(int size) {
            return new MemberEntity[size];
        }
    };
}
