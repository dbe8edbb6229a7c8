/*
 * Gives every MemberServiceEntity the same item_member_service layout, with no item data bound to
 * it.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MemberServiceEntity;

public class MemberServiceAdapter extends BaseListAdapter<MemberServiceEntity> {

    public MemberServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, MemberServiceEntity item,
            View convertView) {
        // A reused view is returned as is; only a missing one is inflated.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_member_service, null);
        }

        return convertView;
    }
}
