/*
 * Shows a course name above a vertical list of chapter rows and reports a tapped row by its index.
 * setEntity clears earlier rows and rebuilds them all from the entity. Each row's click handler
 * captures its own position. The listener is read at click time, so it may be set before or after
 * setEntity.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.CourseChapter;
import com.brivilio.swwy.entity.CourseEntity;

/**
 * 任务详情里的课程：课程名 + 章节列表，点章节播放
 */
public class CourseView extends LinearLayout {

    private final TextView titleLabel;
    private final LinearLayout chaptersBox;
    private ChapterClickListener listener;

    public interface ChapterClickListener {
        void onClick(int chapterIndex);
    }

    public CourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.course_view, this, true);
        titleLabel = (TextView) findViewById(R.id.titleLabel);
        chaptersBox = (LinearLayout) findViewById(R.id.chaptersBox);
    }

    public void setOnChapterClick(ChapterClickListener listener) {
        this.listener = listener;
    }

    public void setEntity(CourseEntity course) {
        titleLabel.setText(course.getName());
        // Clears rows from an earlier entity so that repeated calls don't stack lists.
        chaptersBox.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < course.getCourseChapters().size(); i++) {
            CourseChapter chapter = course.getCourseChapters().get(i);
            // Passing chaptersBox as parent with attachToRoot false resolves the row's layout
            // params against the LinearLayout; the row is added explicitly below.
            View item = inflater.inflate(R.layout.course_chapter_item, chaptersBox, false);
            ((TextView) item.findViewById(R.id.chapterLabel)).setText(chapter.getName());
            // Copies the loop index so the handler keeps this row's position; for example, the
            // third row reports 2.
            final int chapterIndex = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(chapterIndex);
                    }
                }
            });
            chaptersBox.addView(item);
        }
    }
}
