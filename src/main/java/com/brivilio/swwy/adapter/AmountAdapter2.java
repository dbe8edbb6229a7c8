/*
 * Binds each AmountEntity to an item_amount row that shows the person's names and a count, reusing
 * recycled rows through a cached view holder.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.AmountEntity;

public class AmountAdapter2 extends BaseListAdapter<AmountEntity> {
    public AmountAdapter2(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int i, AmountEntity data, View view) {
        AmountViewHolder viewHolder;
        // A null view means no row can be recycled, so a row is inflated and its holder is stored
        // as the tag. Recycled rows hand that holder back, so the views are not looked up again.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_amount, null);
            viewHolder = new AmountViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AmountViewHolder) view.getTag();
        }

        // The study_task_name format gets the real name first and the user name second, so its
        // placeholders must follow that order.
        viewHolder.nameView.setText(getFormattedString(R.string.study_task_name,
                data.getRealName(), data.getUserName()));

        viewHolder.amountView.setText(getFormattedString(R.string.time_unit, data.getCount()));

        return view;
    }

    private static class AmountViewHolder {
        TextView nameView, amountView;

        private AmountViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            amountView = (TextView) itemView.findViewById(R.id.amount_tv);
        }
    }
}
