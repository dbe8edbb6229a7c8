/*
 * List adapter showing each employee's name and on-demand count. The count is formatted through
 * the time_unit string resource by the base class's getFormattedString, and rows are reused with a
 * holder kept in the view tag.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.EmployeeOnDemandEntity;

/**
 * 员工点播次数列表
 */
public class EmployeeOnDemandAdapter extends BaseListAdapter<EmployeeOnDemandEntity> {

    public EmployeeOnDemandAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, EmployeeOnDemandEntity item, View convertView) {
        OnDemandViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_employee_click_num, null);
            holder = new OnDemandViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OnDemandViewHolder) convertView.getTag();
        }
        holder.name.setText(item.getRealName());
        // The count is passed as a format argument, so the resource supplies the unit text around
        // it.
        holder.amount.setText(getFormattedString(R.string.time_unit, item.getCount()));
        return convertView;
    }

    private static class OnDemandViewHolder {
        TextView name;
        TextView amount;

        /**
         * Looks up both views once per inflated row; later binds reuse them through the tag.
         */
        private OnDemandViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name_tv);
            amount = (TextView) convertView.findViewById(R.id.amount_tv);
        }
    }
}
