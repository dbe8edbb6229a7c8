/*
 * Binds each Hospital to a row showing its name, its level text, a skill line that starts with the
 * dowell string, and a round icon loaded by the image loader.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.Hospital;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HospitalAdapter extends BaseListAdapter<Hospital> {

    /**
     * Field initializers run after super(context) returns, so getContext() already yields the
     * constructor's context here.
     */
    private String titlePrefix = getContext().getResources().getString(R.string.dowell);

    private ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(getContext());

    public HospitalAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(final int position, final Hospital item,
            View convertView) {
        HospitalViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when nothing is offered for reuse. Its holder is kept in
            // the tag for later binds.
            convertView = View.inflate(getContext(), R.layout.item_hospital, null);
            holder = new HospitalViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HospitalViewHolder) convertView.getTag();
        }
        holder.title.setText(item.getRealnmae());
        holder.level.setText(item.getLevelStr());
        // The prefix is read once at construction and joined directly in front of the skill value.
        holder.skill.setText(titlePrefix + item.getSkill());
        imageLoader.displayImage(item.getImgUrl(), holder.icon, ImageLoaderHelper.getDisplayOptions());
        // The list-item background is reapplied on every bind, for new and reused rows alike.
        convertView.setBackgroundResource(R.drawable.bg_list_item);
        return convertView;
    }

    private static class HospitalViewHolder {
        TextView title;
        TextView level;
        TextView skill;
        CircleImageView icon;

        public HospitalViewHolder(View convertView) {
            title = (TextView)convertView.findViewById(R.id.title_hospital);
            level = (TextView)convertView.findViewById(R.id.level);
            skill = (TextView)convertView.findViewById(R.id.goodat);
            icon = (CircleImageView)convertView.findViewById(R.id.icon);
        }
    }
}
