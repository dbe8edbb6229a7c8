/*
 * Shows videos with checkboxes and allows only one to be checked at a time. Each bind sets the box
 * from selectedId with its listener detached, and then attaches a listener that sends every change
 * to onItemChecked. onItemChecked unchecks the previously checked box and records the new video's
 * id and name for getSelectedId and getSelectedName.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.VideoEntity2;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 视频选择适配器
 */
public class VideoSelectAdapter extends BaseListAdapter<VideoEntity2> {

	private ImageLoader imageLoader;
	/**
	 * The checkbox view that is checked now; onItemChecked unchecks it when another box is
	 * checked.
	 */
	private CompoundButton selectedBox;
	private String selectedId;// 已选中视频id
	private String selectedName;// 已选中视频文件名

	public VideoSelectAdapter(Context context) {
		super(context);
		imageLoader = ImageLoaderHelper.getImageLoader(getContext());
	}

	public String getSelectedId() {
		return selectedId;
	}

	public String getSelectedName() {
		return selectedName;
	}

	@Override
	protected View getItemView(final int position, final VideoEntity2 item,
			View convertView) {
		VideoItemHolder vh;
		if (null == convertView) {
			convertView = View.inflate(getContext(),
					R.layout.item_select_video, null);
			vh = new VideoItemHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (VideoItemHolder) convertView.getTag();
		}

		imageLoader.displayImage(item.getPicUrl(), vh.picView,
				ImageLoaderHelper.getDisplayOptions());
		// The listener is removed first, so setChecked on a recycled row does not call
		// onItemChecked for the item the row showed before.
		vh.checkBox.setOnCheckedChangeListener(null);
		if (null != selectedId && selectedId.equals(item.getId())) {
			vh.checkBox.setChecked(true);
			// When the selected item is rebound, its new view becomes selectedBox, so a later
			// choice unchecks the box actually on screen.
			selectedBox = vh.checkBox;
		} else {
			vh.checkBox.setChecked(false);
		}
		vh.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						onItemChecked(buttonView, isChecked, item);
					}
				});

		vh.clickView.setText(item.getClickNum());
		vh.durationView.setText(item.getDuration());
		vh.titleView.setText(item.getName());
		vh.infoView.setText(item.getIntroduction());
		return convertView;
	}

	// 选中视频
	public void onItemChecked(CompoundButton buttonView, boolean isChecked,
			VideoEntity2 item) {
		// On a check, unchecking the old box calls onItemChecked again with false, clearing the
		// fields; the new id and name are set after that call and so remain.
		if (isChecked) {
			if (null != selectedBox) {
				if (selectedBox != buttonView) {
					selectedBox.setChecked(false);
				}
			}
			selectedBox = buttonView;
			selectedId = String.valueOf(item.getId());
			selectedName = item.getName();
		} else {
			// An uncheck with no new choice leaves no selection: both getters return null.
			selectedId = null;
			selectedName = null;
		}
	}

	/**
	 * Caches the row's checkbox, picture and text views for reuse across recycled rows.
	 */
	private static class VideoItemHolder {
		CheckBox checkBox;
		ImageView picView;
		TextView durationView;
		TextView clickView;
		TextView titleView;
		TextView infoView;

		public VideoItemHolder(View view) {
			checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			picView = (ImageView) view.findViewById(R.id.pic);
			durationView = (TextView) view.findViewById(R.id.durationLabel);
			clickView = (TextView) view.findViewById(R.id.clickLabel);
			titleView = (TextView) view.findViewById(R.id.titleLabel);
			infoView = (TextView) view.findViewById(R.id.infoLabel);
		}

	}

}
