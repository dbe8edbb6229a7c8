/*
 * Expandable-list adapter over courses: each course is a group and its chapters are the group's
 * children. Group rows show a 1-based number, the course name and an arrow icon that follows the
 * expanded state. Child rows show a title formatted from the 1-based chapter number and the
 * chapter name. Ids are plain positions and hasStableIds returns false.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseEntity;

import java.util.List;

/**
 * 课程-章节二级列表（组为课程，子项为章节）
 */
public class ChapterAdapter2 extends BaseExpandableListAdapter {
    private Context context;
    private List<CourseEntity> courses;

    public ChapterAdapter2(Context context, List<CourseEntity> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getGroupCount() {
        // A null course list shows as an empty list.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BaseChapterEntity> chapters = courses.get(groupPosition).getChapters();
        // A course whose chapter list is null has no children.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public CourseEntity getGroup(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public BaseChapterEntity getChild(int groupPosition, int childPosition) {
        return courses.get(groupPosition).getChapters().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions are used as ids, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused. Each call refills the row and looks its views up by id, since no
            // holder is kept.
            convertView = View.inflate(context, R.layout.item_course_expand_lv_group, null);
        }
        TextView positionView = (TextView) convertView.findViewById(R.id.group_position_tv);
        TextView titleView = (TextView) convertView.findViewById(R.id.group_title_tv);
        ImageView arrowView = (ImageView) convertView.findViewById(R.id.group_arrow_im);
        // Positions start at 0, so the first course shows "1".
        positionView.setText(String.valueOf(groupPosition + 1));
        titleView.setText(getGroup(groupPosition).getName());
        // Expanded groups get the unfold icon and collapsed groups the fold icon, set on every
        // bind so that reused rows do not keep a stale arrow.
        arrowView.setImageResource(isExpanded ? R.drawable.icon_sop_unfold : R.drawable.icon_sop_fold);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_course_expand_lv_child, null);
        }
        TextView chapterView = (TextView) convertView.findViewById(R.id.chapter_tv);
        // chpater_title is a format resource that takes the 1-based number and the name; for
        // example, child position 2 is shown with number 3.
        chapterView.setText(context.getString(R.string.chpater_title, childPosition + 1,
                getChild(groupPosition, childPosition).getName()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so child click listeners on the list receive clicks.
        return true;
    }
}
