/*
 * Turns each AmountEntity into an item_amount row with a combined name line and a count line. The
 * holder is cached in the row's tag so recycled rows skip the view lookups.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.AmountEntity;

public class UserAmountAdapter extends BaseListAdapter<AmountEntity> {

    public UserAmountAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int i, AmountEntity data, View view) {
        UserAmountViewHolder viewHolder;
        // With no recycled row, the layout is inflated and its holder attached; otherwise the
        // holder already on the row is reused.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_amount, null);
            viewHolder = new UserAmountViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (UserAmountViewHolder) view.getTag();
        }

        // The real name and the user name fill the study_task_name format in that order.
        viewHolder.nameView.setText(getFormattedString(R.string.study_task_name,
                data.getRealName(), data.getUserName()));

        // The count is inserted into the time_unit format, so it is shown with that resource's
        // wording around it.
        viewHolder.amountView.setText(getFormattedString(R.string.time_unit, data.getCount()));

        return view;
    }

    private static class UserAmountViewHolder {
        TextView nameView, amountView;

        private UserAmountViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            amountView = (TextView) itemView.findViewById(R.id.amount_tv);
        }
    }
}
