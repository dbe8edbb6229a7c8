/*
 * Shop category with id, parent id, top-level type, name and an optional list of subcategories. It
 * is Parcelable so it can be passed to another screen. writeToParcel writes four strings, and the
 * protected constructor reads the same four back in order through CREATOR.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 商城分类项，可含子分类
 */
public class MallCategoryItemEntity implements Parcelable {

    private String id = ""; // 分类id
    private String parentId = ""; // 父分类id
    private String type = ""; // 所属大类，如 yixue
    private String name = "";
    /**
     * Has no initializer, so getItems returns null until setItems runs. It is also null on any
     * object rebuilt from a Parcel, since the list is not written.
     */
    private ArrayList<CategoryItemEntity> items; // 子分类

    public MallCategoryItemEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CategoryItemEntity> getItems() {
        return items;
    }

    public void setItems(ArrayList<CategoryItemEntity> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 只在没有子分类时传递给搜索页，子分类不写入
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        dest.writeString(this.type);
        dest.writeString(this.name);
    }

    /**
     * Reads id, parentId, type and name in write order. A mismatch would shift values into the
     * wrong fields, for example type landing in name.
     */
    protected MallCategoryItemEntity(Parcel in) {
        this.id = in.readString();
        this.parentId = in.readString();
        this.type = in.readString();
        this.name = in.readString();
    }

    /**
     * Android finds this field by name when unparceling. createFromParcel delegates to the
     * protected constructor, and newArray only allocates.
     */
    public static final Parcelable.Creator<MallCategoryItemEntity> CREATOR = new Parcelable.Creator<MallCategoryItemEntity>() {
        @Override
        public MallCategoryItemEntity createFromParcel(Parcel source) {
            return new MallCategoryItemEntity(source);
        }

        @Override
        public MallCategoryItemEntity[] newArray(int size) {
            return new MallCategoryItemEntity[size];
        }
    };
}
