/*
 * List adapter that shows each employee's name and study hours in two text views, reusing rows
 * through a holder stored in the view tag.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.StudyHoursItem;

/**
 * 员工学时列表
 */
public class StudyHoursAdapter extends BaseListAdapter<StudyHoursItem> {

    public StudyHoursAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, StudyHoursItem item, View convertView) {
        StudyHoursViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_employee_study_hours, null);
            holder = new StudyHoursViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StudyHoursViewHolder) convertView.getTag();
        }
        holder.name.setText(item.getName());
        holder.hours.setText(item.getHours());
        return convertView;
    }

    private static class StudyHoursViewHolder {
        TextView name;
        TextView hours;

        /**
         * Looks up both views once per inflated row; later binds reach them through the tag.
         */
        private StudyHoursViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name_tv);
            hours = (TextView) convertView.findViewById(R.id.hours_tv);
        }
    }
}
