/*
 * Binds each bill record to a recycled list row: its picture, title, formatted pay time, a
 * colour-coded expense or income label, and the amount. The view holder caches the row's child
 * views so that findViewById runs only when a row is first inflated.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.BillEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BillAdapter extends BaseListAdapter<BillEntity> {

    /**
     * Fetched once per adapter and shared by every row's picture load.
     */
    private ImageLoader imageLoader;

    public BillAdapter(Context context) {
        super(context);
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());
    }

    @Override
    protected View getItemView(int position, BillEntity object, View convertView) {
        BillViewHolder holder = null;
        // Android passes a null convertView only when there is no recycled row to reuse, so
        // inflating and tagging the holder happen once per physical row.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_bill_lv, null);
            holder = new BillViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }

        imageLoader.displayImage(object.getPicUrl(), holder.picView, ImageLoaderHelper.getDisplayOptions());
        holder.titleView.setText(object.getTitle());
        // payTime must be a numeric string, because Long.parseLong throws NumberFormatException on
        // null, empty or non-digit text, and that would abort the row bind.
        holder.timeView.setText(DateUtils.format(Long.parseLong(object.getPayTime()), "yyyy-MM-dd HH:mm"));
        // type: 开销类型，"1" 为支出，其他为收入
        if ("1".equals(object.getType())) {
            holder.typeView.setText("视频支出");
            holder.moneyView.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
        } else {
            holder.typeView.setText("视频收入");
            holder.moneyView.setTextColor(getContext().getResources().getColor(R.color.main_color_green));
        }

        // The amount string is shown as is, with no formatting or sign added.
        holder.moneyView.setText(object.getMoney());

        return convertView;
    }

    private static class BillViewHolder {
        private ImageView picView;
        private TextView timeView;
        private TextView titleView;
        private TextView typeView;
        private TextView moneyView;

        private BillViewHolder(View convertView) {
            picView = (ImageView) convertView.findViewById(R.id.pic_im);
            timeView = (TextView) convertView.findViewById(R.id.time_tv);
            titleView = (TextView) convertView.findViewById(R.id.title_tv);
            typeView = (TextView) convertView.findViewById(R.id.type_tv);
            moneyView = (TextView) convertView.findViewById(R.id.personal_money_text);
        }
    }
}
