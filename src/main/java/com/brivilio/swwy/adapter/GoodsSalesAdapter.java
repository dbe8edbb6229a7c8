/*
 * Fills item_statistics_info rows with a SalesBill's cover picture, title, sales count and two
 * prices. The image loader is taken from ImageLoaderHelper once in the constructor and is reused
 * for every row. Each bindView call either inflates a row and caches its holder in the tag, or
 * takes the holder back from a recycled row, and then overwrites all five views.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SalesBill;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GoodsSalesAdapter extends BaseListAdapter<SalesBill> {
    /**
     * Every row shares this one loader, so all cover loads go through the configuration
     * ImageLoaderHelper provides.
     */
    private ImageLoader imageLoader;

    public GoodsSalesAdapter(Context context) {
        super(context);
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());
    }

    @Override
    protected View bindView(int i, SalesBill data, View view) {
        GoodsSalesViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_statistics_info, null);
            viewHolder = new GoodsSalesViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GoodsSalesViewHolder) view.getTag();
        }

        // The cover is loaded from the bill's picture URL with the helper's shared display options
        // rather than being set directly.
        imageLoader.displayImage(data.getPicUrl(), viewHolder.coverView, ImageLoaderHelper.getDisplayOptions());
        viewHolder.titleView.setText(data.getTitle());
        // The sales count is inserted into the sales_count string resource rather than shown as a
        // bare number.
        viewHolder.infoView.setText(getFormattedString(R.string.sales_count, data.getSalesCount()));
        viewHolder.personalPriceView.setText(data.getPersonalPrice());
        viewHolder.groupPriceView.setText(data.getGroupPrice());

        return view;
    }

    private static class GoodsSalesViewHolder {
        private ImageView coverView;
        private TextView titleView, infoView, personalPriceView, groupPriceView;

        private GoodsSalesViewHolder(View itemView) {
            coverView = (ImageView) itemView.findViewById(R.id.course_im);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            infoView = (TextView) itemView.findViewById(R.id.info_tv);
            personalPriceView = (TextView) itemView.findViewById(R.id.personal_tv);
            groupPriceView = (TextView) itemView.findViewById(R.id.group_tv);
        }
    }
}
