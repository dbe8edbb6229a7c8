/*
 * Holds one department node, with id, name, nesting level, parent id and a numeric type, and
 * passes it between Android components as a Parcelable. The Parcel constructor, reached only
 * through CREATOR, reads the fields in the same order writeToParcel writes them.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentEntity implements Parcelable {
    private String deptId;
    private String deptName;
    private int level;

    private String parentId;
    /**
     * The field name is capitalised; its getter and setter are getType and setType.
     */
    private int Type;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public DepartmentEntity() {
    }

    /**
     * Leaves parentId null and Type at 0.
     */
    public DepartmentEntity(String deptName, int level, String deptId) {
        this.deptName = deptName;
        this.level = level;
        this.deptId = deptId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Private, so other code recreates instances from a Parcel only through CREATOR.
     */
    private DepartmentEntity(Parcel in) {
        this.deptId = in.readString();
        this.deptName = in.readString();
        this.parentId = in.readString();
        this.level = in.readInt();
        this.Type = in.readInt();
    }


    @Override
    public String toString() {
        return "DepartmentEntity{" +
                "deptId='" + deptId + '\'' +
                ", deptName='" + deptName + '\'' +
                ", level=" + level +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deptId);
        dest.writeString(this.deptName);
        dest.writeString(this.parentId);
        dest.writeInt(this.level);
        dest.writeInt(this.Type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public static final Creator<DepartmentEntity> CREATOR = new
            Creator<DepartmentEntity>() {
        @Override
        public DepartmentEntity createFromParcel(Parcel source) {
            return new DepartmentEntity(source);
        }

        @Override
        public DepartmentEntity[] newArray(int size) {
            return new DepartmentEntity[size];
        }
    };
}
