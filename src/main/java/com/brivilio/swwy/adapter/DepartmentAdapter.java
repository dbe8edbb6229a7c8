/*
 * List adapter that shows one line per ExpertProfile, the division name. A holder stored in the
 * row's tag avoids repeated findViewById on reused rows.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.ExpertProfile;

/**
 * 科室列表
 */
public class DepartmentAdapter extends BaseListAdapter<ExpertProfile> {
    public DepartmentAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, ExpertProfile item, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_depart_leader, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_depart_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(item.getDivisionName());
        return convertView;
    }

    /**
     * Holds the row's name view; it is attached to the row with setTag when the row is first
     * inflated.
     */
    private class ViewHolder {
        TextView nameView;
    }
}
