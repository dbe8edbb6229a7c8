/*
 * Supplies chapter names to a wheel picker, showing at most five rows at a time.
 */
package com.brivilio.swwy.adapter;

import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.widget.wheelview.WheelAdapter;

import java.util.ArrayList;

public class ChapterWheelAdapter implements WheelAdapter {

    private final ArrayList<? extends BaseChapterEntity> chapters;

    public final int visibleItemCount = 5;

    public ChapterWheelAdapter(ArrayList<? extends BaseChapterEntity> chapters) {
        this.chapters = chapters;
    }

    @Override
    public int getItemsCount() {
        return chapters.size();
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index returns null instead of throwing.
        if (index >= 0 && index < chapters.size()) {
            return chapters.get(index).getName();
        }

        return null;
    }

    @Override
    public int getVisibleCount() {
        // This is the smaller of the chapter count and 5. For example, 3 chapters give 3 and 8
        // chapters give 5.
        return chapters.size() <= visibleItemCount ? chapters.size() : visibleItemCount;
    }
}
