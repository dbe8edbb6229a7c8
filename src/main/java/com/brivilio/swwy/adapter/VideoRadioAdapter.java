/*
 * Shows videos with checkboxes and allows only one to be checked at a time. selectedBox holds the
 * checkbox view now checked, and selectedId, selectedName and selectedUsedTime hold the chosen
 * video's data for the caller. Binding sets each box from selectedId, and checking a box unchecks
 * the previous one and replaces those fields.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.VideoEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 单选视频选择适配器
 */
public class VideoRadioAdapter extends BaseListAdapter<VideoEntity> {

	private ImageLoader imageLoader;
	/**
	 * The checkbox view that is checked now; it is used to uncheck the previous choice when
	 * another box is checked.
	 */
	private CompoundButton selectedBox;
	private String selectedId;// 已选中视频id
	private String selectedName;// 已选中视频文件名
	private int selectedUsedTime;// 已选视频的使用时间

	public VideoRadioAdapter(Context context) {
		super(context);
		imageLoader = ImageLoaderHelper.getImageLoader(getContext());
	}

	public String getSelectedId() {
		return selectedId;
	}

	public String getSelectedName() {
		return selectedName;
	}

	public int getSelectedUsedTime() {
		return selectedUsedTime;
	}

	@Override
	protected View getItemView(final int position, final VideoEntity item,
			View convertView) {
		VideoRadioItemHolder vh;
		if (null == convertView) {
			convertView = View.inflate(getContext(),
					R.layout.item_select_video, null);
			vh = new VideoRadioItemHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (VideoRadioItemHolder) convertView.getTag();
		}

		imageLoader.displayImage(item.getPicUrl(), vh.picView,
				ImageLoaderHelper.getDisplayOptions());
		// The listener is removed before setChecked, so binding a recycled row does not fire the
		// previous item's listener and change the selection.
		vh.checkBox.setOnCheckedChangeListener(null);
		if (null != selectedId && selectedId.equals(item.getId())) {
			vh.checkBox.setChecked(true);
			// When the selected item is rebound, the box's new view becomes selectedBox, so later
			// unchecking reaches the box on screen.
			selectedBox = vh.checkBox;
		} else {
			vh.checkBox.setChecked(false);
		}
		vh.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							if (null != selectedBox) {
								if (selectedBox != buttonView) {
									// Unchecking the old box fires its own listener with false,
									// which clears the three fields; they are assigned only after
									// this, so the new choice is kept.
									selectedBox.setChecked(false);
								}
							}
							selectedBox = buttonView;
							// The id is stored as a string, the same form used in the equals test
							// during binding.
							selectedId = String.valueOf(item.getId());
							selectedName = item.getName();
							selectedUsedTime = item.getUsedTime();
						} else {
							// Unchecking a box with no new choice clears the selection, and the
							// used time goes back to 0.
							selectedId = null;
							selectedName = null;
							selectedUsedTime = 0;
						}
					}
				});

		// Text is set after the checkbox so every visible field reflects the current item on a
		// recycled row.
		vh.clickView.setText(item.getClickNum());
		vh.durationView.setText(item.getDuration());
		vh.titleView.setText(item.getName());
		vh.infoView.setText(item.getIntroduction());
		return convertView;
	}

	/**
	 * Keeps the row's views together so a recycled row is rebound without searching the layout
	 * again.
	 */
	private static class VideoRadioItemHolder {
		CheckBox checkBox;
		ImageView picView;
		TextView durationView;
		TextView clickView;
		TextView titleView;
		TextView infoView;

		public VideoRadioItemHolder(View view) {
			checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			picView = (ImageView) view.findViewById(R.id.pic);
			durationView = (TextView) view.findViewById(R.id.durationLabel);
			clickView = (TextView) view.findViewById(R.id.clickLabel);
			titleView = (TextView) view.findViewById(R.id.titleLabel);
			infoView = (TextView) view.findViewById(R.id.infoLabel);
		}

	}

}
