/*
 * Home page payload: a total count plus two lists of SearchItem, one for the product list and one
 * for the banner carousel.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

/**
 * 首页数据：轮播图 + 商品列表
 */
public class HomeIndexEntity {

    private String total = ""; // 商品总数
    /**
     * Both lists start empty rather than null, so the getters return a usable list unless a setter
     * passes null.
     */
    private ArrayList<SearchItem> data = new ArrayList<>(); // 商品列表
    private ArrayList<SearchItem> focus = new ArrayList<>(); // 轮播图

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<SearchItem> getData() {
        return data;
    }

    public void setData(ArrayList<SearchItem> data) {
        this.data = data;
    }

    public ArrayList<SearchItem> getFocus() {
        return focus;
    }

    public void setFocus(ArrayList<SearchItem> focus) {
        this.focus = focus;
    }
}
