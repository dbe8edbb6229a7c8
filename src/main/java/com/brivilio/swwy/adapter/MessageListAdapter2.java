/*
 * Shows messages as swipeable rows with a delete button on the hidden side. Every bind creates or
 * recycles a SwipeItemLayout, fills the name, title, time and body, and points the delete button
 * at the item's main id. A delete sends a MessageDeleteApi request; success shows a toast and
 * hands the mode and id to EventCenter's removeMessage, and failure shows the error text. The
 * mode, set by setMode, picks between the sender with a read marker and the shortened recipient
 * with no marker.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MessageEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.MessageDeleteApi;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.widget.SwipeItemLayout;

public class MessageListAdapter2 extends BaseListAdapter<MessageEntity> {
    private static final String TAG = MessageListAdapter2.class.getSimpleName();
    private Context context = null;
    private int mode;

    public MessageListAdapter2(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int i, MessageEntity item, View convertView) {
        Log.i("info", "===================setConvertView()===================");
        MessageViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MessageViewHolder();
            View leftView = View.inflate(getContext(), R.layout.item_swipe_left, null);
            View rightView = View.inflate(getContext(), R.layout.item_swipe_right, null);
            // The row is one SwipeItemLayout joining both swipe layouts, and the holder finds its
            // views, including the delete button and read tag, anywhere inside it.
            convertView = new SwipeItemLayout(leftView, rightView, null, null);
            viewHolder.bindViews(convertView);
            viewHolder.deleteView = convertView.findViewById(R.id.delete_item);
            viewHolder.readTagView = (ImageView) convertView.findViewById(R.id.read_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }

        // In mode 0 the sender name is shown and the read marker appears only for unread items.
        // Any other mode shows the recipient and hides the marker.
        if (mode == 0) {
            Log.i("info", "收件箱列表标题：" + item.getTitle());
            if (item.isRead())
                viewHolder.readTagView.setVisibility(View.INVISIBLE);
            else
                viewHolder.readTagView.setVisibility(View.VISIBLE);

            viewHolder.receiverView.setText(item.getSenderName());
        } else {
            String receiver = item.getToUser();
            // A recipient over 10 characters is cut to its first 10 plus "...", so "0123456789AB"
            // becomes "0123456789...". getToUser must not return null here.
            if (receiver.length() > 10) {
                receiver = receiver.substring(0, 10) + "...";
            }
            Log.i("info", "receiver:" + receiver);
            viewHolder.receiverView.setText(receiver);
            viewHolder.readTagView.setVisibility(View.INVISIBLE);
        }

        viewHolder.titleView.setText(item.getTitle());
        String timestamp = item.getSendTime();
        // A blank send time leaves the time text empty; a non-blank one must be a parsable long
        // before DateUtils formats it.
        viewHolder.timeView.setText(TextUtils.isEmpty(timestamp) ? ""
                : DateUtils.formatTime(Long.parseLong(timestamp)));
        // A missing or empty body hides the content view with GONE rather than showing an empty
        // line.
        if (item.getContent() != null && !item.getContent().equals("")) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setText(item.getContent());
        } else
            viewHolder.contentView.setVisibility(View.GONE);

        // A new listener is attached on each bind, so a recycled row always deletes the item it
        // now displays.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage(item.getMainId());
            }
        });
        return convertView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void deleteMessage(final String mainId) {
        MessageDeleteApi api = new MessageDeleteApi(TAG, mainId, true);
        api.send(new ApiRequest.ResponseCallback<String>() {
            public void onSuccess(String result) {
                showToast(getContext().getString(R.string.succeed_delete_message));
                // mode is read when the reply arrives, not when the button was pressed, so
                // changing it meanwhile alters what EventCenter receives.
                EventCenter.getInstance().removeMessage(mode, mainId);
            }

            @Override
            public void onFailure(String errorMessage) {
                showToast(errorMessage);
            }
        });
    }

    protected void showToast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    private static class MessageViewHolder {
        TextView receiverView, titleView, timeView, contentView;
        ImageView readTagView;
        View deleteView;

        private void bindViews(View itemView) {
            receiverView = (TextView) itemView.findViewById(R.id.receiver);
            timeView = (TextView) itemView.findViewById(R.id.time);
            titleView = (TextView) itemView.findViewById(R.id.title);
            contentView = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
