/*
 * Binds one checkbox per member, labelled with the member's name, and keeps each member's selected
 * flag in step with taps on its checkbox.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MemberEntity;

public class TaskSelectMemberAdapter extends BaseListAdapter<MemberEntity> {

    public TaskSelectMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, final MemberEntity entity, View convertView) {
        SelectMemberHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_task_select_member, null);
            holder = new SelectMemberHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectMemberHolder) convertView.getTag();
        }
        holder.checkBox.setText(entity.getName());
        // The checked state comes from the entity on each bind. Only a click listener is attached,
        // so this call does not change the entity.
        holder.checkBox.setChecked(entity.isSelected());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the entity's flag instead of reading the checkbox; this stays correct
                // because the bind above makes both start equal.
                if (entity.isSelected()) {
                    entity.setSelected(false);
                } else {
                    entity.setSelected(true);
                }
            }
        });
        return convertView;
    }

    private static class SelectMemberHolder {
        CheckBox checkBox;

        public SelectMemberHolder(View convertView) {
            checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
        }
    }
}
