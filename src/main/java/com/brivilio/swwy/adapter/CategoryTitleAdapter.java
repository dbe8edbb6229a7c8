/*
 * Binds category names to a vertical list in which exactly one row, the selected index, shows a
 * visible flag, orange text and the background colour, while every other row has a hidden flag,
 * black text and a white background. Calling setSelectedIndex moves the highlight and refreshes
 * the list.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.CategoryEntity;

public class CategoryTitleAdapter extends BaseListAdapter<CategoryEntity> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedIndex = 0;

    public CategoryTitleAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, CategoryEntity object, View convertView) {
        CategoryTitleViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_category_title_lv, null);
            holder = new CategoryTitleViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            holder.flagView = (TextView) convertView.findViewById(R.id.select_flag);
            convertView.setTag(holder);
        } else {
            holder = (CategoryTitleViewHolder) convertView.getTag();
        }

        holder.titleView.setText(object.getName());
        // Both branches restore every styled property, because recycled rows may carry the
        // previous highlight.
        if (position == selectedIndex) {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.text_orange));
            convertView.setBackgroundResource(R.color.background);
        } else {
            holder.flagView.setVisibility(View.GONE);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.text_black));
            convertView.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    /**
     * An index outside the list simply highlights no row.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    private static class CategoryTitleViewHolder {
        TextView titleView;
        TextView flagView;
    }
}
