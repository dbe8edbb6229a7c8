/*
 * Lists the chapters of one course as rows of titles and highlights the chapter whose id matches
 * the course's ready-study id with blue text and a leading arrow. The chapter list is read from
 * the course in the constructor and again in setCourse, and a null list becomes an empty one, so
 * the count is then zero. Styling is worked out on demand: the first styled row measures the arrow
 * drawable and stores a left padding, and every non-current row reuses that padding so its text
 * lines up with the text of the highlighted row.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前课程下的章节列表适配器
 * 课程的章节列表可能为空，需要判断
 */
public class ChapterListAdapter extends BaseAdapter {
    private CourseEntity course;
    private Context context;

    /**
     * Never null after construction or setCourse; getCount, getItem and getView read it without
     * checks.
     */
    private List<? extends BaseChapterEntity> chapters;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Left padding for rows without the arrow; it stays 0 until applySelectedStyle has measured
     * the arrow once.
     */
    private int selectedPaddingLeft;
    private int drawablePadding;
    private int arrowWidth;

    public ChapterListAdapter(Context context, CourseEntity course) {
        this.context = context;
        this.course = course;
        chapters = this.course.getChapters();
        initDimens();
        if (chapters == null) {
            chapters = new ArrayList<>();
        }
    }

    /**
     * Converts the fixed dp sizes to pixels: 10 dp left and right, 15 dp top and bottom, and 5 dp
     * between the arrow and the text.
     */
    private void initDimens() {
        paddingLeft = ViewUtils.dp2px(context, 10);
        paddingRight = paddingLeft;
        paddingTop = ViewUtils.dp2px(context, 15);
        paddingBottom = paddingTop;
        drawablePadding = ViewUtils.dp2px(context, 5);
    }

    /**
     * Drawables are cleared first because the view may be recycled from a highlighted row. For a
     * plain row, if the indent is still 0, the selected style is applied once only to measure the
     * arrow, and the normal style then overwrites it.
     */
    private void applyStyle(TextView titleView, boolean isCurrent) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (isCurrent) {
            selectedPaddingLeft = applySelectedStyle(titleView);
        } else {
            if (selectedPaddingLeft == 0) {
                selectedPaddingLeft = applySelectedStyle(titleView);
            }
            applyNormalStyle(titleView);
        }
    }

    private int applySelectedStyle(TextView titleView) {
        titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.player_video_list_arrow, 0, 0, 0);
        titleView.setCompoundDrawablePadding(drawablePadding);
        arrowWidth = titleView.getCompoundDrawables()[0].getIntrinsicWidth();
        // The text indent is the padding plus the arrow's width plus the gap; for example, 30 px
        // padding, a 24 px arrow and a 15 px gap give 69 px.
        int selectedPaddingLeft = paddingLeft + arrowWidth + drawablePadding;
        titleView.setTextColor(context.getResources().getColor(R.color.text_blue));
        return selectedPaddingLeft;
    }

    private void applyNormalStyle(TextView titleView) {
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Uses the measured indent instead of paddingLeft, so titles without the arrow start at
        // the same x as the highlighted title.
        titleView.setPadding(selectedPaddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses a recycled row and its holder when one is given, and inflates item_player_video_list
     * only for new rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseChapterEntity chapter = chapters.get(position);
        ChapterHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_player_video_list, null);
            holder = new ChapterHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.video_list_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChapterHolder) convertView.getTag();
        }
        // Every row is restyled on each bind, because a recycled view still carries the previous
        // row's colour, padding and arrow.
        if (course.getReadyStudyId() == chapter.getId()) {
            applyStyle(holder.titleView, true);
        } else {
            applyStyle(holder.titleView, false);
        }

        String chapterName = chapter.getName();
        if (TextUtils.isEmpty(chapterName) && !TextUtils.isEmpty(chapter.getName())) {
            chapterName = chapter.getName();
        }
        holder.titleView.setText(chapterName);
        return convertView;
    }

    /**
     * 设置课程并刷新列表
     */
    public void setCourse(CourseEntity course) {
        // Mirrors the constructor: a null chapter list becomes empty, and then every visible row
        // is rebound.
        this.course = course;
        chapters = this.course.getChapters();
        if (chapters == null) {
            chapters = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    public CourseEntity getCourse() {
        return course;
    }

    private static class ChapterHolder {
        TextView titleView;
    }
}
