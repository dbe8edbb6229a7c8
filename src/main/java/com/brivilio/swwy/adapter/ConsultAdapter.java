/*
 * Binds Consult items into list rows that show a title, a detail text and a title image loaded
 * asynchronously through the shared image loader, reusing row views through a tag-stored holder.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.Consult;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConsultAdapter extends BaseListAdapter<Consult> {
	private ImageLoader imageLoader;
	public ConsultAdapter(Context context) {
		super(context);
		imageLoader = ImageLoaderHelper.getImageLoader(getContext());
	}

	@Override
	protected View bindView(int pos, Consult item, View convertView) {
		ConsultHolder holder;
		// A new row is inflated and its holder is cached in the tag; a recycled row gets its
		// holder back from the tag, so findViewById runs only once per row view.
		if(convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_consult, null);
			holder  = new ConsultHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ConsultHolder)convertView.getTag();
		}
		holder.detailTv.setText(item.getDetail());
		holder.titleTv.setText(item.getTitle());
		// The image loads asynchronously into the holder's view, so the request must be made on
		// every bind or a recycled row would keep the previous image.
		imageLoader.displayImage(item.getTitlePic(), holder.titlePic, ImageLoaderHelper.getDisplayOptions());
		return convertView;
	}

	private class ConsultHolder {
		TextView detailTv,titleTv;
		ImageView titlePic;

		public ConsultHolder(View convertView) {
			titleTv = (TextView)convertView.findViewById(R.id.title);
			detailTv = (TextView)convertView.findViewById(R.id.detail);
			titlePic = (ImageView)convertView.findViewById(R.id.title_pic);
		}
	}
}
