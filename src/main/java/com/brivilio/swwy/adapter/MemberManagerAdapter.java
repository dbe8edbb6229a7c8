/*
 * Shows each MemberManagerEntity as a row with an avatar loaded by the image loader and a name.
 * The row and its cached holder are reused when the list passes one back.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MemberManagerEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MemberManagerAdapter extends BaseListAdapter<MemberManagerEntity> {

	/**
	 * Built by an initializer that runs after super(context), so getContext() is ready.
	 */
	private ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(getContext());

	public MemberManagerAdapter(Context context) {
		super(context);
	}

	@Override
	protected View bindView(int position, MemberManagerEntity entity,
			View convertView) {
		MemberManagerViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.item_member_manager, null);
			holder = new MemberManagerViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MemberManagerViewHolder) convertView.getTag();
		}
		// Loading starts on every bind, reused rows included, so the image view is pointed at the
		// current entity's avatar URL.
		imageLoader.displayImage(entity.getAvatarUrl(), holder.avatar,
				ImageLoaderHelper.getDisplayOptions());
		holder.name.setText(entity.getName());
		return convertView;
	}

	private static class MemberManagerViewHolder {
		ImageView avatar;
		TextView name;

		public MemberManagerViewHolder(View convertView) {
			avatar = (ImageView) convertView.findViewById(R.id.avatar_image);
			name = (TextView) convertView.findViewById(R.id.name_text);
		}
	}
}
