/*
 * Binds Enterprise items into rows with a name, an icon handed to the shared ImageLoader, and
 * skill text prefixed by the same dowell string used in the doctor list. Rows are reused through a
 * holder in the view tag and get the list-item background on every bind.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.Enterprise;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 企业列表
 */
public class EnterpriseAdapter extends BaseListAdapter<Enterprise> {

    private String titlePrefix = getContext().getResources().getString(R.string.dowell);

    private ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(getContext());

    public EnterpriseAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, Enterprise item, View convertView) {
        EnterpriseViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_enterprise, null);
            holder = new EnterpriseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EnterpriseViewHolder) convertView.getTag();
        }
        holder.name.setText(item.getRealname());
        // The prefix and the skill text are joined directly, with no separator.
        holder.skill.setText(titlePrefix + item.getSkill());
        imageLoader.displayImage(item.getImgUrl(), holder.icon, ImageLoaderHelper.getDisplayOptions());
        convertView.setBackgroundResource(R.drawable.bg_list_item);
        return convertView;
    }

    private static class EnterpriseViewHolder {
        TextView name;
        TextView skill;
        ImageView icon;

        private EnterpriseViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.title_name);
            // The skill text goes into the view whose id is goodat.
            skill = (TextView) convertView.findViewById(R.id.goodat);
            icon = (ImageView) convertView.findViewById(R.id.icon);
        }
    }
}
