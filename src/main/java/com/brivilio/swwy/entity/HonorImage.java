/*
 * Holds the URL of one honor image, defaulting to "".
 */
package com.brivilio.swwy.entity;

/**
 * 荣誉图片
 */
public class HonorImage {

    private String imgUrl = "";

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
