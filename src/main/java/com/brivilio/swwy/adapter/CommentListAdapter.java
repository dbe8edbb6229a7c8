package com.brivilio.swwy.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.Comment3;
import com.brivilio.swwy.entity.ReplyItem;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A list adapter for the comment list
 */
public class CommentListAdapter extends BaseListAdapter<Comment3> {
    /**
     * Caps how many replies a collapsed comment shows; it also decides after which reply the
     * expand label goes and how many replies that label counts.
     */
    private final int MAX_REPLY_LINES = 2; // Max lines of the reply list to show on comment list
    private OnReplyClickListener replyListener;

    public CommentListAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Rows are recycled, so every field below is set on each bind and the holder comes from the
     * view's tag instead of repeated lookups.
     */
    @Override
    protected View bindView(int pos, final Comment3 item, View convertView) {
        // Load view and bind data
        CommentHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_comment_list, null);
            holder = new CommentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder)convertView.getTag();
        }
        // Bind data
        holder.nameTv.setText(item.getName());
        // getTimestamp must hold a decimal long in string form; anything else makes Long.valueOf
        // throw NumberFormatException.
        holder.timeTv.setText(DateUtils.format(Long.valueOf(item.getTimestamp()), "yyyy-MM-dd"));
        holder.contentTv.setText(item.getContent());
        int identity=item.getIdentity();
        Log.i("info","identity:"+identity);
        if(identity==0){
            holder.identityTv.setText("");
        }else if(identity==1){
            holder.identityTv.setText("人物_认证");
        }else if(identity==2){
            holder.identityTv.setText("医生_认证");
        }else if(identity==3){
            holder.identityTv.setText("名医_认证");
        }else if(identity==4){
            holder.identityTv.setText("专家_认证");
        }
        ImageLoader loader = ImageLoaderHelper.getImageLoader(getContext());
        loader.displayImage(item.getPic(), holder.avatarIv, ImageLoaderHelper.getDisplayOptions());
        // Add the on reply listener to handle the replying event
        holder.commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReplyClick(item.getId(), item.getName());
                }
            }
        });
        // getReplyList must not be null; an empty list hides the reply area but still shows a
        // count of 0.
        int replyNum = item.getReplyList().size();
        if (replyNum == 0) {
            // Handle the event when there's no reply made
            holder.replyListLl.setVisibility(View.GONE);
        } else {
            // Create the replies list layout
            holder.replyListLl.setVisibility(View.VISIBLE);
            addReplies(item.getReplyList(), holder.replyListLl);
        }
        holder.replyCountTv.setText(replyNum + "");
        return convertView;
    }

    public void setOnReplyClickListener(OnReplyClickListener l) {
        replyListener = l;
    }

    /**
     * Add the created reply views to the comment list
     * @param replyList The reply list data
     * @param replyListLl The layout to add the replies
     */
    private void addReplies(final ArrayList<ReplyItem> replyList, final LinearLayout replyListLl) {
        // A recycled row still holds the previous comment's reply views, so they are cleared
        // before new ones are added.
        if (replyListLl.getChildCount() > 0) {
            replyListLl.removeAllViews();
        }
        // Default show max two lines of reply
        int lineNum = replyList.size() > MAX_REPLY_LINES? MAX_REPLY_LINES : replyList.size();
        int blueColor = getContext().getResources().getColor(R.color.main_color_blue);
        for (int i = 0; i < lineNum; i++) {
            View replyV = createReplyView(replyList.get(i), 13.2f, blueColor);
            replyListLl.addView(replyV);
            // Handle the expand event when more than MAX_REPLY_LINES lines is to show
            if (i == MAX_REPLY_LINES - 1 && replyList.size() > MAX_REPLY_LINES) {
                // Create the see all reply label
                TextView exTv = new TextView(getContext());
                LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutP.bottomMargin = ViewUtils.dp2px(getContext(), 10);
                exTv.setLayoutParams(layoutP);
                exTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.2f);
                exTv.setTextColor(blueColor);
                exTv.setText(getContext().getString(R.string.see_all_reply, replyList.size() - MAX_REPLY_LINES));
                // Add the click listener
                exTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv = (TextView) v;
                        // The tag is false while collapsed. It is set below before the label is
                        // attached, so the cast never sees null.
                        boolean isShowMore = (Boolean)tv.getTag();
                        if (isShowMore) {
                            tv.setText(getContext().getString(R.string.see_all_reply, replyList.size() - MAX_REPLY_LINES));
                            // Collapsing rebuilds the layout from scratch. addReplies makes a
                            // fresh label whose tag is false, so the tag flip below only touches
                            // the detached old label.
                            replyListLl.removeAllViews();
                            addReplies(replyList, replyListLl);
                        } else {
                            // Expanding keeps this label and inserts the hidden replies in front
                            // of it.
                            addRemainingReplies(replyList, replyListLl);
                            tv.setText(getContext().getString(R.string.opera_fold));
                        }
                        tv.setTag(!isShowMore);
                    }
                });
                exTv.setTag(false);
                replyListLl.addView(exTv);
            }
        }
    }

    /**
     * Create the reply TextView using given parameters
     * @param reply ReplyItem data item
     * @param fontSize Reply text font size
     * @param color Reply color
     * @return Create result
     */
    private TextView createReplyView(ReplyItem reply, float fontSize, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutP.bottomMargin = ViewUtils.dp2px(getContext(), 5);
        tv.setLayoutParams(layoutP);
        tv.setLineSpacing((float)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, getContext().getResources().getDisplayMetrics()), 1.0f);
        // Add the text and color the head
        String text = reply.getUserName() + "：" + reply.getContent();
        // The colour span covers the user name and the full-width colon. For "Li：hi" the index is
        // 2, so characters 0–2 are coloured. A name that itself contains '：' ends the span at its
        // first '：'.
        int colorEndIndex = text.indexOf('：');
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        builder.setSpan(span, 0, colorEndIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
        return tv;
    }

    /**
     * Add the replies after the first MAX_REPLY_LINES ones to the reply list layout,
     * in front of the expand label
     * @param replyList The reply list data
     * @param replyListLl The layout to add the replies
     */
    private void addRemainingReplies(ArrayList<ReplyItem> replyList, LinearLayout replyListLl) {
        int blueColor = getContext().getResources().getColor(R.color.main_color_blue);
        for (int i = MAX_REPLY_LINES; i < replyList.size(); i++) {
            View replyV = createReplyView(replyList.get(i), 13.2f, blueColor);
            // Inserting at childCount - 1 keeps the label last and keeps replies in order. [r0,
            // r1, label] becomes [r0, r1, r2, label], then [r0, r1, r2, r3, label].
            replyListLl.addView(replyV, replyListLl.getChildCount() - 1);
        }
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private static class CommentHolder {
        private ImageView avatarIv; // Commenter avatar
        private ImageView commentIv; // Comment/Reply button
        private TextView timeTv; // Comment post time
        private TextView nameTv; // Commenter name
        private TextView identityTv;
        private TextView contentTv; // Comment content
        private TextView replyCountTv; // Number of reply
        private LinearLayout replyListLl; // The layout to hold the reply to show

        private CommentHolder(View view) {
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            contentTv = (TextView) view.findViewById(R.id.content_tv);
            identityTv = (TextView) view.findViewById(R.id.identity_tv);
            avatarIv = (ImageView) view.findViewById(R.id.avatar_iv);
            replyListLl = (LinearLayout) view.findViewById(R.id.reply_list_ll);
            commentIv = (ImageView) view.findViewById(R.id.comment_iv);
            replyCountTv = (TextView) view.findViewById(R.id.reply_count_tv);
        }
    }

    /**
     * A callback used to track the comment reply event
     */
    public interface OnReplyClickListener {
        void onReplyClick(String replyToId, String replyToName);
    }
}
