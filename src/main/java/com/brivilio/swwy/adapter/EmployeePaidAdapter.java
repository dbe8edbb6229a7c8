/*
 * Binds paid-request items: product picture, product name, the latest staff member to apply,
 * price, total applications and a status label. The picture goes through the shared ImageLoader,
 * and rows are reused with a holder kept in the view tag.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.EmployeePaidItemEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 员工付费申请列表
 */
public class EmployeePaidAdapter extends BaseListAdapter<EmployeePaidItemEntity> {

    private ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(getContext());

    public EmployeePaidAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, EmployeePaidItemEntity item, View convertView) {
        EmployeePaidViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_employee_paid, null);
            holder = new EmployeePaidViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EmployeePaidViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(item.getPicUrl(), holder.picView, ImageLoaderHelper.getDisplayOptions());
        holder.titleView.setText(item.getGoodsName());
        holder.nameView.setText(item.getLatestStaff());
        // The raw price follows a yuan sign; for example, a price of "25" shows as ￥25.
        holder.moneyView.setText(String.format("￥%s", item.getPrice()));
        // The total number of applications fills the employee_paid_apply_no format resource.
        holder.amountView.setText(getFormattedString(R.string.employee_paid_apply_no, item.getTotalApply()));
        // status: 0 未支付 1 已支付 2 拒绝录入
        if (EmployeePaidItemEntity.STATUS_SUCCESS_PAID.equals(item.getStatus())) {
            holder.typeView.setText(R.string.employee_paid_sucess);
        } else if (EmployeePaidItemEntity.STATUS_REJECT_PAID.equals(item.getStatus())) {
            holder.typeView.setText(R.string.employee_paid_reject);
        } else {
            // Any status that is neither paid nor rejected, including unpaid and unknown values,
            // shows the applying label.
            holder.typeView.setText(R.string.notice_applying);
        }
        return convertView;
    }

    private static class EmployeePaidViewHolder {
        private ImageView picView;
        private TextView titleView;
        private TextView nameView;
        private TextView moneyView;
        private TextView amountView;
        private TextView typeView;

        private EmployeePaidViewHolder(View convertView) {
            picView = (ImageView) convertView.findViewById(R.id.pic_im);
            titleView = (TextView) convertView.findViewById(R.id.title_tv);
            nameView = (TextView) convertView.findViewById(R.id.name_tv);
            moneyView = (TextView) convertView.findViewById(R.id.personal_money_text);
            amountView = (TextView) convertView.findViewById(R.id.amount_tv);
            typeView = (TextView) convertView.findViewById(R.id.type_tv);
        }
    }
}
