/*
 * Describes one picker folder: its name, path, cover image path and image count; it is Parcelable
 * so it can go in an Intent or Bundle. writeToParcel and the private Parcel constructor must keep
 * the same field order, which is dirName, dirPath, iconUrl, pictureNum, or the fields will be read
 * into the wrong places.
 */
package com.brivilio.swwy.picture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册/相册目录
 */
public class PictureEntity implements Parcelable {

    /** 目录名称 */
    public String dirName = "";
    /** 目录路径 */
    public String dirPath = "";
    /** 首张图片的路径 */
    public String iconUrl = "";
    /** 所含图片总数 */
    public int pictureNum = 0;
    
    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the private
     * constructor.
     */
    public static final Parcelable.Creator<PictureEntity> CREATOR = new Parcelable.Creator<PictureEntity>() {
    
        @Override
        public PictureEntity createFromParcel(Parcel source) {
            return new PictureEntity(source);
        }
    
        @Override
        public PictureEntity[] newArray(int size) {
            return new PictureEntity[size];
        }
    };
    
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dirName);
        dest.writeString(dirPath);
        dest.writeString(iconUrl);
        dest.writeInt(pictureNum);
    }
    
    private PictureEntity(Parcel source){
        dirName = source.readString();
        dirPath = source.readString();
        iconUrl = source.readString();
        pictureNum = source.readInt();
    }
    
    /**
     * Keeps the field defaults: empty strings and a count of 0.
     */
    public PictureEntity(){

    }

    @Override
    public String toString() {
        return "PictureEntity [dirName=" + dirName + ", dirPath=" + dirPath + ", iconUrl=" + iconUrl + ", pictureNum=" + pictureNum + "]";
    }

}
