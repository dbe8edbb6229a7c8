/*
 * Shows area entities as a single-choice list in which only the row at selectedPosition shows the
 * checked image. A row click moves the selection and redraws the list, and getSelectedItem returns
 * the item at that position cast to T.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.AreaEntity;

/**
 * 单选适配器
 */
public class SingleSelectAdapter<T extends AreaEntity> extends
		BaseListAdapter<AreaEntity> {

	/**
	 * Starts at 0, so the first item counts as selected until a row is clicked.
	 */
	private int selectedPosition = 0;

	public SingleSelectAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(final int position, AreaEntity item,
			View convertView) {
		SelectItemHolder sv;
		if (null == convertView) {
			convertView = View.inflate(getContext(), R.layout.item_select_lv,
					null);
			sv = new SelectItemHolder(convertView);
			convertView.setTag(sv);
		} else {
			sv = (SelectItemHolder) convertView.getTag();
		}

		// The image is set on every bind so a recycled row does not keep another row's checked
		// mark.
		sv.checkedView
				.setImageResource(selectedPosition == position ? R.drawable.register_type_checked
						: R.drawable.register_type_default);
		sv.titleView.setText(item.getName());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click changes only the index; redrawing updates both the old and the new
				// row's image.
				selectedPosition = position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public T getSelectedItem() {
		// The cast is unchecked, so a caller gets a ClassCastException only where it uses the
		// result as a concrete T.
		return (T) getItem(selectedPosition);
	}

	// 复用视图
	private static class SelectItemHolder {
		ImageView checkedView;
		TextView titleView;

		private SelectItemHolder(View view) {
			checkedView = (ImageView) view.findViewById(R.id.checked_im);
			titleView = (TextView) view.findViewById(R.id.title_tv);
		}
	}
}
