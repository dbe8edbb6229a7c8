/*
 * A single-choice list of EntityItem rows. The row at selectedPosition shows the checked drawable,
 * and tapping any row moves the selection to it and redraws the list.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.EntityItem;

public class SelectAdapter<T extends EntityItem> extends BaseListAdapter<EntityItem> {

    /**
     * Starts at 0, so the first row shows as chosen before any tap.
     */
    private int selectedPosition = 0;

    public SelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(final int position, EntityItem item,
            View convertView) {
        SelectViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_lv, null);
            holder = new SelectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectViewHolder) convertView.getTag();
        }
        holder.checkedImage.setImageResource(selectedPosition == position ? R.drawable.register_type_checked : R.drawable.register_type_default);
        holder.title.setText(item.getName());

        // A new listener is set on every bind and captures this bind's position, so a reused row
        // never selects the position it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public T getSelected() {
        // An unchecked cast of the item at selectedPosition. getItem gives null when that position
        // is outside the list, for example when the list is empty.
        return (T)getItem(selectedPosition);
    }

    private static class SelectViewHolder {
        ImageView checkedImage;
        TextView title;

        private SelectViewHolder(View convertView) {
            checkedImage = ((ImageView) convertView
                    .findViewById(R.id.checked_im));
            title = ((TextView) convertView.findViewById(R.id.title_tv));
        }
    }
}
