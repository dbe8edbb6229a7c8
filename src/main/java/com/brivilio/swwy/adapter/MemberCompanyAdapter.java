/*
 * Lists company members as rows with an avatar from the image loader, the real name, a grade name
 * and a grade total.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.UserProfile;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MemberCompanyAdapter extends BaseListAdapter<UserProfile> {

	/**
	 * Initialized after super(context), so getContext() is already set.
	 */
	private ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(getContext());

	public MemberCompanyAdapter(Context context) {
		super(context);
	}

	@Override
	protected View bindView(int position, UserProfile entity, View convertView) {
		MemberCompanyViewHolder holder;
		// item_member_manager_company is inflated only without a reusable view. The holder in the
		// tag caches the four child views.
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.item_member_manager_company, null);
			holder = new MemberCompanyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MemberCompanyViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(entity.avatar, holder.avatar, ImageLoaderHelper.getDisplayOptions());
		holder.member.setText(entity.realname);
		// Both null and the literal text "null" count as no grade and clear the label, so a reused
		// row drops the previous member's grade.
		if (entity.gradeName != null && !entity.gradeName.equals("null")) {
			holder.info.setText(entity.gradeName);
		} else {
			holder.info.setText("");
		}
		holder.audit.setText(entity.gradeTotal);
		return convertView;
	}

	private static class MemberCompanyViewHolder {
		ImageView avatar;
		TextView member;
		TextView info;
		TextView audit;

		public MemberCompanyViewHolder(View convertView) {
			avatar = (ImageView) convertView.findViewById(R.id.avatar_image);
			member = (TextView) convertView.findViewById(R.id.memberLabel);
			info = (TextView) convertView.findViewById(R.id.infoLabel);
			audit = (TextView) convertView.findViewById(R.id.auditLabel);
		}
	}
}
