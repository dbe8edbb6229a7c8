/*
 * Shows each AmountEntity as a row with a name and a count. The count is formatted through the
 * person_unit string resource, with the count passed as its single format argument.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.AmountEntity;

public class AmountAdapter extends BaseListAdapter<AmountEntity> {

    public AmountAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, AmountEntity item,
            View convertView) {
        // Inflates item_amount only when the list offers no view to reuse, and stores the holder
        // in the view's tag so later binds of a recycled row skip the findViewById lookups.
        AmountViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_amount, null);
            holder = new AmountViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AmountViewHolder) convertView.getTag();
        }
        holder.name.setText(item.getRealName());
        holder.amount.setText(getFormattedString(R.string.person_unit, item.getCount()));
        return convertView;
    }

    private static class AmountViewHolder {
        TextView name;
        TextView amount;

        private AmountViewHolder(View convertView) {
            name = (TextView)convertView.findViewById(R.id.name_tv);
            amount = (TextView)convertView.findViewById(R.id.amount_tv);
        }
    }
}
