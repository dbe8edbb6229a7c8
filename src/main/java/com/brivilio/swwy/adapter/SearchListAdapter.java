/*
 * Shows search results as rows with a picture, a click count and a title. setItems replaces the
 * adapter's own list and refreshes the view, and getView loads each picture through the shared
 * image loader.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SearchItem2;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 搜索列表
 */
public class SearchListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<SearchItem2> items;
	private Context context;

	private ImageLoader imageLoader;

	public SearchListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoaderHelper.getImageLoader(context);
	}

	/**
	 * The given items are copied into the adapter's own list, so later changes to the caller's
	 * list are not shown until setItems is called again.
	 */
	public void setItems(ArrayList<SearchItem2> items) {
		if (this.items == null) {
			this.items = new ArrayList<SearchItem2>();
		}
		this.items.clear();
		this.items.addAll(items);
		// Tells the attached list to rebuild its rows from the new contents.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchItemHolder sh;
		if (convertView == null) {
			sh = new SearchItemHolder();
			// Views are found once when a row is created and kept in the holder tag for reuse.
			convertView = inflater.inflate(R.layout.item_search_list, null);
			sh.picView = (ImageView) convertView.findViewById(R.id.pic);
			sh.clicksView = (TextView) convertView.findViewById(R.id.clicks);
			sh.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(sh);
		} else {
			sh = (SearchItemHolder) convertView.getTag();
		}

		SearchItem2 si = items.get(position);
		sh.titleView.setText(si.getName());
		sh.clicksView.setText(si.getClickNum());
		// The picture loads asynchronously with the shared display options; on a recycled row, the
		// loader is pointed at the new URL for the same ImageView.
		imageLoader.displayImage(si.getPicUrl(), sh.picView,
				ImageLoaderHelper.getDisplayOptions());
		return convertView;
	}

	private class SearchItemHolder {
		ImageView picView;
		TextView clicksView;
		TextView titleView;
	}

}
