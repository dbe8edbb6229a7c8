/*
 * Binds the members taking part in a task, showing name, username, rank, rate as a percentage and
 * a pass or fail icon. A select mode, switched with setSelectMode, shows a toggle on each row that
 * writes straight into that entity's selected flag. Outside that mode the toggle is hidden but
 * still takes up its space.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.JoinMemberEntity;

public class TaskJoinMemberAdapter extends BaseListAdapter<JoinMemberEntity> {
    private boolean selectMode;

    public TaskJoinMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(final int position, final JoinMemberEntity entity, View convertView) {
        JoinMemberHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_task_join_member, null);
            holder = new JoinMemberHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (JoinMemberHolder) convertView.getTag();
        }
        holder.nameView.setText(entity.getRealname());
        holder.msgView.setText(entity.getUsername());
        holder.rankView.setText(entity.getRank());
        holder.rateView.setText(entity.getUserRate() + "%");
        // 设置是否及格
        if (entity.getPassed().equals("1")) {
            holder.statusIcon.setImageResource(R.drawable.pass);
        } else {
            holder.statusIcon.setImageResource(R.drawable.unpass);
        }

        // The old listener is removed before setChecked; otherwise, restoring a recycled row's
        // state would fire the listener bound to the previous row's entity and overwrite that
        // entity's selection.
        holder.selectToggle.setOnCheckedChangeListener(null);

        if (selectMode) {
            holder.selectToggle.setChecked(entity.isSelected());
            holder.selectToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entity.setSelected(isChecked);
                }
            });
            holder.selectToggle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE instead of GONE keeps the toggle's space, so the other views keep their
            // positions in both modes.
            holder.selectToggle.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setSelectMode(boolean mode) {
        // Rebinds all rows so the toggles appear or disappear together.
        selectMode = mode;
        notifyDataSetChanged();
    }

    private static class JoinMemberHolder {
        TextView nameView, rateView, rankView, msgView;
        ImageView statusIcon;
        ToggleButton selectToggle;

        public JoinMemberHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.nameLabel);
            msgView = (TextView) convertView.findViewById(R.id.msgLabel);
            rateView = (TextView) convertView.findViewById(R.id.rateLabel);
            rankView = (TextView) convertView.findViewById(R.id.rankLabel);
            statusIcon = (ImageView) convertView.findViewById(R.id.statusPic);
            selectToggle = (ToggleButton) convertView.findViewById(R.id.toggleBtn);
        }
    }

}
