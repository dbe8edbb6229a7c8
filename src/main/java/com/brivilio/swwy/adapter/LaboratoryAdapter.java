/*
 * Binds each Laboratory to a row showing its real name, a skill line that starts with the dowell
 * string, and a round icon fetched by the image loader. The row and its cached holder are reused
 * whenever the list passes one back.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.Laboratory;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LaboratoryAdapter extends BaseListAdapter<Laboratory> {

    /**
     * These initializers run after super(context), which is when getContext() first returns the
     * context.
     */
    private String titlePrefix = getContext().getResources().getString(R.string.dowell);

    private ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(getContext());

    public LaboratoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(final int position, final Laboratory item,
            View convertView) {
        LaboratoryViewHolder holder;
        if (convertView == null) {
            // Inflated only when convertView is null; the holder caches the name, skill and icon
            // views.
            convertView = View.inflate(getContext(), R.layout.item_labboratory, null);
            holder = new LaboratoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LaboratoryViewHolder) convertView.getTag();
        }
        holder.name.setText(item.getRealname());
        holder.skill.setText(titlePrefix + item.getSkill());
        imageLoader.displayImage(item.getImgUrl(), holder.icon, ImageLoaderHelper.getDisplayOptions());
        // The background is reset on every bind, so reused rows get it as well.
        convertView.setBackgroundResource(R.drawable.bg_list_item);
        return convertView;
    }

    private static class LaboratoryViewHolder {
        TextView name;
        TextView skill;
        CircleImageView icon;

        public LaboratoryViewHolder(View convertView) {
            name = (TextView)convertView.findViewById(R.id.title_name);
            skill = (TextView)convertView.findViewById(R.id.goodat);
            icon = (CircleImageView)convertView.findViewById(R.id.icon);
        }
    }
}
