/*
 * Fills a two-column grid of cards, each with a cover image, a praise count, a click count, a
 * name, and a tag that labels the card as video, course or SOP. The tag comes from the single type
 * given to the constructor, so one adapter labels all its cards alike. The card height is computed
 * once from the screen width and applied to every cover as it is bound.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.VideoEntity2;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoSpaceAdapter extends BaseListAdapter<VideoEntity2> {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_SOP = 2;

    /**
     * One of TYPE_VIDEO, TYPE_COURSE or TYPE_SOP; fixed for the adapter's lifetime.
     */
    private int type;
    private ImageLoader imageLoader;

    private final float cardHeight;

    public VideoSpaceAdapter(Context context, int type) {
        super(context);
        this.type = type;
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());

        // 根据屏幕宽度和间距来计算卡片的高度（视频卡片是16:9的）
        cardHeight = (ViewUtils.getScreenWidth(context)- ViewUtils.dp2px(context,5)*3) / 2 * 9 / 16f;
    }

    @Override
    protected View bindView(int position, VideoEntity2 item, View convertView) {
        VideoSpaceHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_video_space_gv, null);
            holder = new VideoSpaceHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoSpaceHolder) convertView.getTag();
        }

        // Written straight into the existing layout params before the row is laid out, so every
        // cover has the same height whatever image loads into it.
        holder.coverView.getLayoutParams().height = (int) cardHeight;

        imageLoader.displayImage(item.getPicUrl(), holder.coverView, ImageLoaderHelper.getDisplayOptions());

        // Concatenating with an empty string makes the praise count text before it is shown.
        holder.praiseView.setText("" + item.getPraiseNum());
        holder.viewTimeView.setText(item.getClickNum());
        holder.nameView.setText(item.getName());
        // Any type other than the three constants sets no tag text.
        switch (type) {
            case TYPE_VIDEO:
                holder.tagView.setText(R.string.video);
                break;

            case TYPE_COURSE:
                holder.tagView.setText(R.string.course);
                break;
            case TYPE_SOP:
                holder.tagView.setText(R.string.sop);
                break;
            default:
                break;
        }
        return convertView;
    }

    private static class VideoSpaceHolder {
        private ImageView coverView;
        private TextView praiseView;
        private TextView viewTimeView;
        private TextView nameView;
        private TextView tagView;

        private VideoSpaceHolder(View v) {
            coverView = (ImageView) v.findViewById(R.id.video_im);
            praiseView = (TextView) v.findViewById(R.id.praise_tv);
            viewTimeView = (TextView) v.findViewById(R.id.view_time_tv);
            nameView = (TextView) v.findViewById(R.id.name_tv);
            tagView = (TextView) v.findViewById(R.id.tag_tv);
        }
    }


}
