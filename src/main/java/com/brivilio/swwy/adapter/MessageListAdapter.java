/*
 * Binds each MessageEntity to a row that shows the recipient, the title and the formatted send
 * time, reusing rows through a holder stored in the view tag.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MessageEntity;
import com.brivilio.swwy.util.DateUtils;

/**
 * 发送信息列表适配器
 */
public class MessageListAdapter extends BaseListAdapter<MessageEntity> {

	public MessageListAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(final int position, final MessageEntity data,
			View convertView) {
		MessageItemHolder vh;
		if (null == convertView) {
			convertView = View.inflate(getContext(),
					R.layout.item_send_msg_list, null);
			vh = new MessageItemHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (MessageItemHolder) convertView.getTag();
		}

		vh.nameView.setText(data.getToUser());

		vh.titleView.setText(data.getTitle());
		String time = data.getSendTime();
		// sendTime is a string holding epoch-based milliseconds for DateUtils; null or empty shows
		// as blank, and non-numeric text makes Long.parseLong throw NumberFormatException.
		time = TextUtils.isEmpty(time) ? "" : DateUtils.formatTime(Long.parseLong(time));
		vh.timeView.setText(time);
		return convertView;
	}

	/**
	 * Holds the row's three text views so recycled rows need no further lookups.
	 */
	private static class MessageItemHolder {
		TextView nameView;
		TextView timeView;
		TextView titleView;

		private MessageItemHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.name_tv);
			timeView = (TextView) view.findViewById(R.id.time_tv);
			titleView = (TextView) view.findViewById(R.id.title_tv);
		}
	}
}
