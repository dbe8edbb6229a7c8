/*
 * Holds the crop result's pixel width and height and passes them through a Parcel as two ints,
 * width first.
 */
package com.brivilio.swwy.widget.cropimage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 裁剪结果图片的宽高（px）
 */
public class ImageCropSize implements Parcelable {

    final int width;
    final int height;

    public ImageCropSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<ImageCropSize> CREATOR = new Parcelable.Creator<ImageCropSize>() {
        @Override
        public ImageCropSize createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first int read becomes width,
            // matching the write order.
            return new ImageCropSize(source.readInt(), source.readInt());
        }

        @Override
        public ImageCropSize[] newArray(int size) {
            return new ImageCropSize[size];
        }
    };
}
