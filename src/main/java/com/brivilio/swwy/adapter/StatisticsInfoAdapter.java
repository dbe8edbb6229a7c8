/*
 * Fills item_statistics_info rows with a BillEntity's cover picture, title and money amount. The
 * hideNum flag given at construction decides whether the number area is hidden, and no setter
 * changes it later. One image loader, obtained in the constructor, serves every row.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.BillEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StatisticsInfoAdapter extends BaseListAdapter<BillEntity> {
    private ImageLoader imageLoader;
    /**
     * When true, each bind makes num_layout INVISIBLE, which keeps its space in the row instead of
     * collapsing it.
     */
    private boolean hideNum = false;

    public StatisticsInfoAdapter(Context context, boolean hideNum) {
        super(context);
        this.hideNum = hideNum;
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());
    }

    @Override
    protected View bindView(int i, BillEntity data, View view) {
        StatisticsInfoViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_statistics_info, null);
            viewHolder = new StatisticsInfoViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (StatisticsInfoViewHolder) view.getTag();
        }

        // The cover is fetched from the bill's picture URL through the shared loader with the
        // helper's display options.
        imageLoader.displayImage(data.getPicUrl(), viewHolder.coverView, ImageLoaderHelper.getDisplayOptions());
        viewHolder.titleView.setText(data.getTitle());
        // The amount gets a leading plus sign, so a money value of 12.5 shows as "+12.5".
        viewHolder.infoView.setText("+" + data.getMoney());

        if (hideNum) {
            viewHolder.numLayout.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private static class StatisticsInfoViewHolder {
        private ImageView coverView;
        private TextView titleView, infoView, personalView, groupView;
        private LinearLayout numLayout;

        private StatisticsInfoViewHolder(View itemView) {
            coverView = (ImageView) itemView.findViewById(R.id.course_im);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            infoView = (TextView) itemView.findViewById(R.id.info_tv);
            personalView = (TextView) itemView.findViewById(R.id.personal_tv);
            groupView = (TextView) itemView.findViewById(R.id.group_tv);
            numLayout = (LinearLayout) itemView.findViewById(R.id.num_layout);
        }
    }
}
