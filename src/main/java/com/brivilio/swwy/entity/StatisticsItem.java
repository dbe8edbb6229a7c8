/*
 * Describes one entry on the statistics page: title and info text plus a colour id, with int
 * overloads that turn string resource ids into text through the Context given at construction.
 */
package com.brivilio.swwy.entity;

import android.content.Context;

/**
 * 统计页的统计项：标题、说明、颜色
 */
public class StatisticsItem {

    private Context context;
    private String title;
    private String info;
    private int colorId;

    public StatisticsItem(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The text is looked up once here, so a title set this way keeps the wording current at this
     * call and does not follow later configuration changes.
     */
    public void setTitle(int resId) {
        this.title = context.getString(resId);
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfo(int resId) {
        this.info = context.getString(resId);
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}
