/*
 * Fills a grid of ClickLogEntity cells with a picture loaded through the shared image loader, a
 * title and a click count. Each picture's height is derived from the screen width.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.ClickLogEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商城gridview的adapter
 */
public class GoodsAdapter extends BaseListAdapter<ClickLogEntity> {

	private ImageLoader imageLoader;
	private final float itemHeight;

	public GoodsAdapter(Context context) {

		super(context);
		// Half the screen width less 5 dp, scaled to two thirds. For example, a 720 px screen
		// where 5 dp is 10 px gives (720 - 10) / 2 * 2 / 3 ≈ 236.7, which bindView casts to 236.
		itemHeight = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context,
				5)) / 2 * 2 / 3.0F;
		imageLoader = ImageLoaderHelper.getImageLoader(getContext());
	}

	@Override
	protected View bindView(int position, ClickLogEntity entiy, View convertView) {
		GoodsViewHolder holder;
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.item_mall_gv, null);
			holder = new GoodsViewHolder();
			holder.name = (TextView) view.findViewById(R.id.name_tv);
			holder.clickNum = ((TextView) view.findViewById(R.id.click_num_tv));
			holder.picture = ((ImageView) view.findViewById(R.id.pic_im));
			view.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
			view = convertView;
		}

		    // The height is written into the layout params on every bind, so new and reused cells
		    // get the same size.
		    holder.picture.getLayoutParams().height = (int) itemHeight;
			imageLoader.displayImage(entiy.getPicUrl(), holder.picture,
					ImageLoaderHelper.getDisplayOptions());
			holder.name.setText(entiy.getTitle());
			holder.clickNum.setText(entiy.getClickNum());
		return view;
	}
	

	private class GoodsViewHolder {
		ImageView picture;
		TextView name;
		TextView clickNum;
	}


}
