/*
 * Shows job titles as a single-choice list in which the row at selectedIndex shows the checked
 * icon and every other row shows the default icon. Tapping any row makes it the selection and
 * refreshes the list, and getSelectedItem returns the current choice cast to the type parameter.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.JobTitle;

public class SelectableAdapter<T extends JobTitle> extends BaseListAdapter<JobTitle> {

    /**
     * Defaults to 0, so the first item counts as selected before any tap.
     */
    private int selectedIndex = 0;

    public SelectableAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(final int position, JobTitle object, View convertView) {
        SelectableViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_select_lv, null);
            holder = new SelectableViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectableViewHolder) convertView.getTag();
        }

        int imageRes = (selectedIndex == position) ? R.drawable.register_type_checked : R.drawable.register_type_default;
        holder.checkedIcon.setImageResource(imageRes);
        holder.titleView.setText(object.getName());
        // A new listener is attached on every bind, so the captured position always matches the
        // item now shown in this recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public T getSelectedItem() {
        // The cast to T is unchecked. If the stored JobTitle is not a T, the ClassCastException
        // appears where the caller assigns the result.
        return (T) getItem(selectedIndex);
    }

    private static class SelectableViewHolder {
        ImageView checkedIcon;
        TextView titleView;

        private SelectableViewHolder(View convertView) {
            checkedIcon = (ImageView) convertView.findViewById(R.id.checked_im);
            titleView = (TextView) convertView.findViewById(R.id.title_tv);
        }
    }
}
