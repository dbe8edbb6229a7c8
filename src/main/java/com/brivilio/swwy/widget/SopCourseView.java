/*
 * Lists an SOP's courses as checkboxes, each with its own box of chapter labels that the checkbox
 * shows or hides. A tapped chapter is reported together with the SOP id and both indices.
 * setSopEntity clears and rebuilds everything from the entity, and each handler captures its own
 * course box or index pair. The listener is read at click time, so it can be set before or after
 * the data.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SopCourses;

/**
 * 任务详情里的SOP：课程列表，勾选课程展开其小节，点小节播放
 */
public class SopCourseView extends LinearLayout {

    private final LinearLayout courseContent;
    private SopPlayListener listener;

    public interface SopPlayListener {
        void onPlay(String sopId, int courseIndex, int chapterIndex);
    }

    public SopCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.sop_cours_view, this, true);
        courseContent = (LinearLayout) findViewById(R.id.courseContent);
    }

    public void setOnSopPlay(SopPlayListener listener) {
        this.listener = listener;
    }

    public void setSopEntity(final SopCourses sop) {
        courseContent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < sop.courseList.size(); i++) {
            SopCourses.CourseEntry course = sop.courseList.get(i);
            View courseItem = inflater.inflate(R.layout.sop_course_item, courseContent, false);
            CheckBox courseCB = (CheckBox) courseItem.findViewById(R.id.courseCB);
            final LinearLayout chaptersBox = (LinearLayout) courseItem.findViewById(R.id.chaptersBox);
            courseCB.setText(course.name);
            // Each checkbox toggles only its own chaptersBox, held in a final local; the box's
            // starting visibility comes from the layout.
            courseCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    chaptersBox.setVisibility(isChecked ? VISIBLE : GONE);
                }
            });
            for (int j = 0; j < course.chapterList.size(); j++) {
                TextView chapterLabel = (TextView) inflater.inflate(R.layout.sop_chapter_item, chaptersBox, false);
                chapterLabel.setText(course.chapterList.get(j).name);
                // Both indices are copied for each chapter; the second chapter of the first course
                // reports course 0, chapter 1.
                final int courseIndex = i;
                final int chapterIndex = j;
                chapterLabel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The sopId is read at tap time from the entity that was passed in.
                            listener.onPlay(sop.sopId, courseIndex, chapterIndex);
                        }
                    }
                });
                chaptersBox.addView(chapterLabel);
            }
            courseContent.addView(courseItem);
        }
    }
}
