/*
 * Binds Doctor items into rows with a photo, name, job title, hospital, a prefixed specialty text
 * and a verified badge. Rows are reused through a holder kept in the view tag. The photo is handed
 * to the shared ImageLoader with the common display options.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 名医列表
 */
public class DoctorAdapter extends BaseListAdapter<Doctor> {

    /**
     * Read once per adapter. Field initializers run after super(context), so getContext() here
     * sees the context set up by the base constructor.
     */
    private String titlePrefix = getContext().getResources().getString(R.string.dowell);

    private ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(getContext());

    public DoctorAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, Doctor item, View convertView) {
        DoctorViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_doctor, null);
            holder = new DoctorViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }
        holder.name.setText(item.getRealname());
        holder.job.setText(item.getJobTitleName());
        holder.hospital.setText(item.getHospital());
        // The prefix is joined directly to the specialty text, with no separator.
        holder.goodat.setText(titlePrefix + item.getGoodat());
        // isAuth: "1" 为已认证
        if ("1".equals(item.getIsAuth())) {
            ViewUtils.show(holder.auth);
        } else {
            // The badge is hidden explicitly in the else branch, so a reused row from a verified
            // doctor does not keep it.
            ViewUtils.hide(holder.auth);
        }
        // The image request is made for this ImageView on every bind, so a reused row asks for the
        // image of its current item.
        imageLoader.displayImage(item.getImgUrl(), holder.icon, ImageLoaderHelper.getDisplayOptions());
        // The background is set on every bind, whether the row was inflated or reused.
        convertView.setBackgroundResource(R.drawable.bg_list_item);
        return convertView;
    }

    private static class DoctorViewHolder {
        ImageView icon;
        TextView name;
        TextView job;
        ImageView auth;
        TextView hospital;
        TextView goodat;

        private DoctorViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.icon);
            name = (TextView) convertView.findViewById(R.id.name);
            job = (TextView) convertView.findViewById(R.id.job);
            auth = (ImageView) convertView.findViewById(R.id.auth);
            hospital = (TextView) convertView.findViewById(R.id.hospital);
            goodat = (TextView) convertView.findViewById(R.id.goodat);
        }
    }
}
