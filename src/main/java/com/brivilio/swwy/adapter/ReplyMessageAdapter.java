/*
 * Shows each reply as a row with its content and time text, both set directly from the entity
 * without formatting.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.ReplyEntity;

public class ReplyMessageAdapter extends BaseListAdapter<ReplyEntity> {

    public ReplyMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, ReplyEntity item,
            View convertView) {
        ReplyMessageViewHolder holder;
        // Inflates item_reply_msg_lv only when the list offers no view to reuse. The message and
        // time views are cached in a holder stored as the tag.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_reply_msg_lv, null);
            holder = new ReplyMessageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReplyMessageViewHolder) convertView.getTag();
        }
        holder.message.setText(item.getContent());
        holder.time.setText(item.getTime());
        return convertView;
    }

    private static class ReplyMessageViewHolder {
        TextView message;
        TextView time;

        /**
         * The lookups run once per inflated row, not on every bind.
         */
        private ReplyMessageViewHolder(View convertView) {
            message = ((TextView) convertView.findViewById(R.id.msg_tv));
            time = ((TextView) convertView.findViewById(R.id.time_tv));
        }
    }

}
