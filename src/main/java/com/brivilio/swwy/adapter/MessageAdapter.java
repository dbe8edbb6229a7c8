/*
 * Renders messages as rows with the sender, the title, a formatted send time and a red dot shown
 * only while the message is unread.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MessageEntity;
import com.brivilio.swwy.util.DateUtils;

public class MessageAdapter extends BaseListAdapter<MessageEntity> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, MessageEntity item,
            View convertView) {
        MessageViewHolder holder;
        // item_message_list is inflated only when nothing is offered for reuse. The holder stored
        // in the tag caches the four child views.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_message_list, null);
            holder = new MessageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a reused row may still carry another
        // message's dot state.
        if (item.isRead()) {
            holder.redDot.setVisibility(View.GONE);
        } else {
            holder.redDot.setVisibility(View.VISIBLE);
        }
        holder.senderName.setText(item.getSenderName());
        holder.title.setText(item.getTitle());
        String sendTime = item.getSendTime();
        // A null or empty send time shows an empty string. Otherwise the text is parsed as a long
        // and passed to DateUtils.formatTime, and a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        holder.time.setText(TextUtils.isEmpty(sendTime) ? "" : DateUtils.formatTime(Long.parseLong(sendTime)));
        return convertView;
    }

    private static class MessageViewHolder {
        TextView senderName;
        TextView time;
        TextView title;
        View redDot;

        private MessageViewHolder(View convertView) {
            senderName = (TextView)convertView.findViewById(R.id.name_tv);
            time = (TextView)convertView.findViewById(R.id.time_tv);
            title = (TextView)convertView.findViewById(R.id.title_tv);
            redDot = convertView.findViewById(R.id.red_dot_view);
        }
    }

}
