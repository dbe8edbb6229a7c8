/*
 * Sales record for one product: title, picture URL, units sold, and the individual and group
 * prices, each a String defaulting to "".
 */
package com.brivilio.swwy.entity;

/**
 * 商品销售记录
 */
public class SalesBill {

    private String title = "";
    private String picUrl = "";
    private String salesCount = ""; // 销量
    /**
     * Prices are kept as text with no parsing or currency handling here. Arithmetic needs a
     * conversion first, and the empty default makes a numeric parse throw.
     */
    private String personalPrice = ""; // 个人价
    private String groupPrice = ""; // 团体价

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(String salesCount) {
        this.salesCount = salesCount;
    }

    public String getPersonalPrice() {
        return personalPrice;
    }

    public void setPersonalPrice(String personalPrice) {
        this.personalPrice = personalPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }
}
