/*
 * Binds mall category items to grid cells that show only the category name. Each bind resets the
 * cell to full width and wrap-content height. The view holder also holds a layout listener that
 * equalises the heights of neighbouring cells, using the GridView passed to the constructor to
 * find a cell's left neighbour.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MallCategoryItemEntity;

public class CategoryGridAdapter extends BaseListAdapter<MallCategoryItemEntity> {

    private boolean equalizeHeight = false;
    /**
     * Kept so the height-alignment listener can fetch neighbouring cells by child index.
     */
    private GridView gridView;

    public CategoryGridAdapter(Context context, GridView gridView) {
        super(context);
        this.gridView = gridView;
    }

    public void setEqualizeHeight(boolean equalizeHeight) {
        this.equalizeHeight = equalizeHeight;
    }

    @Override
    protected View getItemView(int position, MallCategoryItemEntity object, View convertView) {
        CategoryGridViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_category_grid, null);
            holder = new CategoryGridViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.category_tv);
            convertView.setTag(holder);
        } else {
            holder = (CategoryGridViewHolder) convertView.getTag();
        }

        holder.nameView.setText(object.getName());

        // New layout params on every bind reset a recycled cell to wrap-content height, discarding
        // any fixed height set by the alignment listener for an earlier item.
        ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(lp);

        return convertView;
    }

    private class CategoryGridViewHolder {
        TextView nameView;

        // Gives an odd-position item and its left neighbour the same height
        public void alignItemHeights() {
            // After each layout pass, the listener reads the cell's position from tag_first and
            // its item view from tag_second. Only odd positions above 0 act, comparing that view
            // with grid child pos - 1 and giving the shorter one the taller height. For example,
            // at pos 3 with heights 120 and 90, child 2 is set to 120, and equal heights change
            // nothing.
            nameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    int pos = (Integer) nameView.getTag(R.id.tag_first);
                    if (pos > 0 && pos % 2 == 1) {
                        View itemView1 = (View) nameView.getTag(R.id.tag_second);
                        int height1 = itemView1.getHeight();
                        itemView1 = gridView.getChildAt(pos - 1);
                        int height2 = itemView1.getHeight();
                        if (height1 > height2) {
                            ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height1);
                            itemView1.setLayoutParams(lp);
                        } else if (height1 < height2) {
                            View itemView2 = (View) nameView.getTag(R.id.tag_second);
                            ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height2);
                            itemView2.setLayoutParams(lp);
                        }
                    }
                }
            });
        }
    }
}
