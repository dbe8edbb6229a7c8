/*
 * Multi-select list of people. Each row is a check box labelled with the person's real name, and
 * checked rows are recorded in a SparseArray keyed by list position. Each getSelected method joins
 * one field per selected person with commas, in ascending position order, and clear() empties both
 * the data and the selection.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.PersonEntity;

/**
 * 人员搜索结果的多选列表
 */
public class PersonListAdapter extends BaseListAdapter<PersonEntity> {
	/**
	 * Keyed by position, so the selection refers to positions in the current data; clear() resets
	 * it together with the data.
	 */
	private SparseArray<PersonEntity> selectedItems;// 记录所选中的条目

	public PersonListAdapter(Context context) {
		super(context);
		selectedItems = new SparseArray<PersonEntity>();
	}

	@Override
	protected View bindView(final int position, final PersonEntity data, View convertView) {
		CheckBox checkBox;
		if (null == convertView) {
			convertView = View.inflate(getContext(), R.layout.item_select_person, null);
			checkBox = (CheckBox) convertView.findViewById(R.id.select_person_cb);
			// The check box itself is the tag and serves as the row holder.
			convertView.setTag(checkBox);
		} else {
			checkBox = (CheckBox) convertView.getTag();
		}

		checkBox.setText(data.getRealname());
		// The checked state comes from the selection map, not from the view, so a reused row shows
		// its current item's state.
		checkBox.setChecked(selectedItems.get(position) != null);
		// A new listener is set on every bind, capturing this row's position and item and
		// replacing the listener from the row's earlier use.
		checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the state after the click has already toggled it.
				if (((CheckBox) v).isChecked()) {
					selectedItems.put(position, data);
				} else {
					selectedItems.remove(position);
				}
			}
		});

		return convertView;
	}

	@Override
	public void clear() {
		super.clear();
		selectedItems.clear();
	}

	/**
	 * 获取所选中条目id,用逗号分隔
	 */
	public String getSelectedIds() {
		StringBuilder sb = new StringBuilder();
		// SparseArray iterates in ascending key order, so the output follows list order; for
		// example, selecting positions 3 and then 1 gives position 1's uid first. With no
		// selection the result is an empty string.
		for (int i = 0; i < selectedItems.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(selectedItems.valueAt(i).getUid());
		}
		return sb.toString();
	}

	/**
	 * 获取所选中条目姓名,用逗号分隔
	 */
	public String getSelectedNames() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedItems.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(selectedItems.valueAt(i).getRealname());
		}
		return sb.toString();
	}

	/**
	 * 获取所选中条目用户名,用逗号分隔
	 */
	public String getSelectedUserNames() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedItems.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(selectedItems.valueAt(i).getUsername());
		}
		return sb.toString();
	}

	/**
	 * 获取所选中条目所属部门id,用逗号分隔
	 */
	public String getSelectedParentIds() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedItems.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(selectedItems.valueAt(i).getParentId());
		}
		return sb.toString();
	}

	/**
	 * 每个选中条目一个占位符0,用逗号分隔
	 */
	public String getSelectedPlaceholders() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedItems.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			// One 0 per selection; for example, three selections give "0,0,0", the same count as
			// the other joined lists.
			sb.append(0);
		}
		return sb.toString();
	}
}
