/*
 * Lists unread items of two kinds held in one raw-typed item list: plain messages, shown with
 * sender, date, title and content, and task notices, shown with title and deadline. Each item's
 * type string picks the layout. bindView, getItem, getItemViewType and getMessage all cast the
 * base items to MessageEntity2, so only that class may be added. removeItem deletes by index and
 * refreshes at once.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MessageEntity2;
import com.brivilio.swwy.util.DateUtils;

public class UnreadMessageAdapter extends BaseListAdapter {
    private final int typeMessage = 0;
    private final int typeTask = 1;

    @Override
    protected View bindView(int position, Object item, View convertView) {
        // Routes the base adapter's bind through the typed method below.
        return bindMessageView(position, (MessageEntity2) item, convertView);
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public UnreadMessageAdapter(Context context) {
        super(context);
    }

    public void removeItem(int position) {
        // The position must be valid for the current list, or remove throws
        // IndexOutOfBoundsException.
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact type "msg" gives a message row; any other value, including null, gives a
        // task row.
        return "msg".equals(((MessageEntity2) items.get(position)).getType()) ? typeMessage : typeTask;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public MessageEntity2 getMessage(int position) {
        return (MessageEntity2) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected View bindMessageView(int position, MessageEntity2 message, View convertView) {
        MessageHolder holder;
        if (convertView == null) {
            holder = new MessageHolder();
            // Two layouts share one holder: message rows fill title, from, time and content, while
            // task rows fill only title and deadline.
            if (getItemViewType(position) == typeMessage) {
                // 设置消息的视图
                convertView = View.inflate(getContext(), R.layout.item_unread_msg_list_msg, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
                holder.fromView = (TextView) convertView.findViewById(R.id.from_tv);
                holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
                holder.contentView = (TextView) convertView.findViewById(R.id.content_tv);
            } else {
                // 设置任务的视图
                convertView = View.inflate(getContext(), R.layout.item_unread_msg_list_task, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
                holder.deadLineView = (TextView) convertView.findViewById(R.id.dead_line_tv);
            }
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        // Branches on the recomputed view type, so only the holder fields created for that layout
        // are used.
        if (getItemViewType(position) == typeMessage) {
            holder.fromView.setText(message.getFromUserName());
            // Message dates show as year-month-day; task deadlines use the same pattern inside the
            // dead_line string.
            holder.timeView.setText(DateUtils.format(message.getAddTime(), "yyyy-MM-dd"));
            holder.titleView.setText(message.getTitle());
            holder.contentView.setText(message.getContent());
        } else if (getItemViewType(position) == typeTask) {
            holder.titleView.setText(message.getTitle());
            holder.titleView.setText(message.getTaskName());
            holder.deadLineView.setText(getContext().getString(R.string.dead_line, DateUtils.format(message.getEndTime(), "yyyy-MM-dd")));
        }
        return convertView;
    }

    private class MessageHolder {
        TextView fromView;
        TextView timeView;
        TextView titleView;
        TextView contentView;
        TextView deadLineView;
    }
}
