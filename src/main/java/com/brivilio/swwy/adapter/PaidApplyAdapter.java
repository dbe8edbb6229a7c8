/*
 * Binds each ApplyEntity to an item_apply_paid row showing the username, creation time and remark.
 * New rows get an inflated layout with a cached holder, and recycled rows reuse theirs.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.ApplyEntity;
import com.brivilio.swwy.util.DateUtils;

public class PaidApplyAdapter extends BaseListAdapter<ApplyEntity> {
    public PaidApplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int i, ApplyEntity data, View view) {
        PaidApplyViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_apply_paid, null);
            viewHolder = new PaidApplyViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PaidApplyViewHolder) view.getTag();
        }

        viewHolder.usernameView.setText(data.getUsername());
        // The creation time arrives as a string and must parse as an int, or Integer.valueOf
        // throws NumberFormatException. The parsed value goes straight to DateUtils.formatTime.
        int timestamp = Integer.valueOf(data.getCreateTime());
        viewHolder.paidTimeView.setText(DateUtils.formatTime(timestamp));
        viewHolder.messageView.setText(data.getRemark());

        return view;
    }

    private static class PaidApplyViewHolder {
        TextView usernameView, paidTimeView, messageView;

        public PaidApplyViewHolder(View itemView) {
            usernameView = (TextView) itemView.findViewById(R.id.usernameLabel);
            paidTimeView = (TextView) itemView.findViewById(R.id.paidTimeLabel);
            messageView = (TextView) itemView.findViewById(R.id.messageLabel);
        }
    }
}
