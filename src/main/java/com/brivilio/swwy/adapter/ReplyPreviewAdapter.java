/*
 * Feeds comment previews into a list, one TextView per comment, each formatted by
 * ViewUtils.buildReplyText from replyer, receiver and content. setReplies replaces the content by
 * copying into the adapter's own list, and addReply or an EventCenter-style event of type 18
 * appends one comment. Each change calls notifyDataSetChanged so the list redraws.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.entity.Comment2;
import com.brivilio.swwy.util.ViewUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ReplyPreviewAdapter extends BaseAdapter implements Observer {
	private Context context;
	private ArrayList<Comment2> replies;

	public ReplyPreviewAdapter(Context context) {
		this.context = context;
		if (replies == null) {
			replies = new ArrayList<Comment2>();
		}
	}

	/**
	 * 增加一条评论回复
	 */
	public void addReply(Comment2 reply) {
        // Appends to the internal list, so the caller's list that was passed to setReplies is not
        // changed.
        replies.add(reply);
		notifyDataSetChanged();
	}

	/**
	 * 加载评论回复
	 */
	public void setReplies(ArrayList<Comment2> replies) {
        // The argument's items are copied into the adapter's own list after clearing it, so later
        // changes to the caller's list do not show until setReplies runs again.
        if(this.replies != null) {
            this.replies.clear();
            this.replies.addAll(replies);
        }
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is created for every row; the text size is in pixels from the
		// comment_text dimension.
		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.comment_text));
		textView.setTextColor(context.getResources().getColor(R.color.text_color_gray_6));
	    textView.setText(buildReplyText(context, replies.get(position)));
		return textView;
	}
	
	private SpannableStringBuilder buildReplyText(Context context, Comment2 reply) {
		 return ViewUtils.buildReplyText(context, reply.getReplyer(), reply.getReceiver(), reply.getContent());
	}

    /**
     * 评论通知
     */
    @Override
    public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        // Only event type 18 is handled; its payload must be a Comment2 or the cast fails.
        if (uiState.getEventType() == 18) {
            addReply((Comment2)uiState.getPayload());
        }
    }
}
