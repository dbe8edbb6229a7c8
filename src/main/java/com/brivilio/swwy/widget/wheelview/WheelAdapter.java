/*
 * Data source for WheelView: item count, item text by index, and the number of visible rows.
 */
package com.brivilio.swwy.widget.wheelview;

/**
 * WheelView的数据
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * 同时显示的行数
     */
    int getVisibleCount();
}
