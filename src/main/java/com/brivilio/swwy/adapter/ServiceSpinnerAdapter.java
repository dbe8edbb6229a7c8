/*
 * Supplies a spinner with one item_service_spinner row per LabelValue, showing only its label. The
 * list passed in is kept and read on each call for the count and the items, and each item's id is
 * simply its position.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.LabelValue;

import java.util.List;

public class ServiceSpinnerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount calls size on it directly.
     */
    private List<LabelValue> items;

    public ServiceSpinnerAdapter(Context context, List<LabelValue> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // No stable ids exist, so the entry at position 3 reports id 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceSpinnerViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_service_spinner, null);
            viewHolder = new ServiceSpinnerViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceSpinnerViewHolder) convertView.getTag();
        }

        // getItem returns Object, so the entry is cast back to LabelValue before its label is
        // shown.
        LabelValue item = (LabelValue) getItem(position);
        viewHolder.labelView.setText(item.label);
        return convertView;
    }

    private static class ServiceSpinnerViewHolder {
        TextView labelView;

        public ServiceSpinnerViewHolder(View itemView) {
            labelView = (TextView) itemView.findViewById(R.id.textLabel);
        }
    }
}
