/*
 * Shows members as a check list and records the checked ones in selectedItems, keyed by list
 * position. A click toggles that position in the map. The getSelected methods then join ids, names
 * or "0" placeholders, one per selected entry, in ascending position order.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MemberEntity;

import java.util.List;

/**
 * 人员选择列表
 */
public class PersonSelectAdapter extends BaseListAdapter<MemberEntity> {
	/**
	 * Keyed by row position, not member id, so a selection belongs to a place in the list.
	 */
	private SparseArray<MemberEntity> selectedItems;// 记录所选中的条目

	public PersonSelectAdapter(Context context) {
		super(context);
		selectedItems = new SparseArray<MemberEntity>();
	}

	public PersonSelectAdapter(Context context, List<MemberEntity> data) {
		super(context, data);
		selectedItems = new SparseArray<MemberEntity>();
	}

	@Override
	protected View getItemView(final int position,
			final MemberEntity data, View convertView) {
		PersonItemHolder sv;
		if (null == convertView) {
			convertView = View.inflate(getContext(),
					R.layout.item_select_person, null);
			sv = new PersonItemHolder(convertView);
			convertView.setTag(sv);
		} else {
			sv = (PersonItemHolder) convertView.getTag();
		}

		// Checked state comes from the map, not the recycled view, so a reused row shows the
		// selection of its current position.
		boolean isCheck = (selectedItems.get(position) != null ? true : false);
		sv.checkBox.setTag(isCheck);
		sv.checkBox.setText(data.getName());
		sv.checkBox.setChecked(isCheck);

		sv.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag holds the state set at bind time; the click uses it to decide between
				// removing and adding this position.
				boolean oldChecked = (Boolean) v.getTag();
				if(oldChecked){
					selectedItems.remove(position);
				}else{
					selectedItems.put(position, data);
				}
				// The tag is flipped after the map is updated, so the next click toggles back.
				v.setTag(!oldChecked);
			}
		});

		return convertView;
	}

	@Override
	public void clear() {
		// Selections are keyed by position, so they are cleared together with the data; otherwise
		// old positions would mark new rows checked.
		super.clear();
		selectedItems.clear();
	}

	/**
	 * 获取所选中条目id,用逗号分隔
	 */
	public String getSelectedIds() {
		// Values are read in ascending position order; e.g. positions 4 and 1 selected give
		// "idAt1,idAt4", and an empty selection gives "".
		StringBuilder sb = new StringBuilder();
		int size = selectedItems.size();
		for (int i = 0; i < size; i++) {
			MemberEntity pe = selectedItems.valueAt(i);
			sb.append(pe.getId());
			if (i != size - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * 获取所选中条目名称,用逗号分隔
	 */
	public String getSelectedNames() {
		StringBuilder sb = new StringBuilder();
		int size = selectedItems.size();
		for (int i = 0; i < size; i++) {
			MemberEntity pe = selectedItems.valueAt(i);
			sb.append(pe.getName());
			if (i != size - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * 每个选中条目一个占位符0,用逗号分隔
	 */
	public String getSelectedPlaceholders() {
		// One "0" per selected member, e.g. three selected give "0,0,0".
		StringBuilder sb = new StringBuilder();
		int size = selectedItems.size();
		for (int i = 0; i < size; i++) {
			sb.append(0);
			if (i != size - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	private static class PersonItemHolder {
		CheckBox checkBox;

		private PersonItemHolder(View view) {
			checkBox = (CheckBox) view.findViewById(R.id.select_person_cb);
		}

	}
}
