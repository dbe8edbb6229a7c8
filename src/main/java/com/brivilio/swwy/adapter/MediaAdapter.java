/*
 * Shows SearchItem results as grid cells with a picture, a name, click and praise counts, and a
 * type label. The picture height comes from the screen width. The labels for video, sop and course
 * are read from string resources at construction. The keyword is only stored by the second
 * constructor and setKeyword, and returned by getKeyword. A null item is drawn as the item_no_data
 * placeholder.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商城gridview的adapter
 */
public class MediaAdapter extends BaseListAdapter<SearchItem> {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private final float itemHeight;
	private String keyword = "";
	private String courseLabel;
	private String sopLabel;
	private String videoLabel;

	public MediaAdapter(Context context) {

		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// For example, a 1080 px screen where 10 dp is 30 px gives (1080 - 30) / 2 * 9 / 16 ≈
		// 295.3. That is a 16:9 height for half the width, cast to 295 in bindView.
		itemHeight = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context,
				10)) / 2 * 9 / 16.0F;
		imageLoader = ImageLoaderHelper.getImageLoader(getContext());
		videoLabel = getContext().getResources().getString(R.string.video);
		courseLabel = getContext().getResources().getString(R.string.course);
		sopLabel = getContext().getResources().getString(R.string.sop);
	}
	
	public MediaAdapter(Context context,String keyword) {
		// Runs the one-argument constructor first, so the height, image loader and labels are
		// already set when the keyword is stored.
		this(context);
		this.keyword = keyword;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		videoLabel = getContext().getResources().getString(R.string.video);
		courseLabel = getContext().getResources().getString(R.string.course);
		sopLabel = getContext().getResources().getString(R.string.sop);
	}

	/**
	 * Maps full-width characters to their half-width forms. The ideographic space becomes a plain
	 * space, and each character in the other range moves down by 65248, so 65313 becomes 65. All
	 * other characters are kept unchanged.
	 */
	private String toFullWidth(String input) {
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) { // 全角空格为12288，半角空格为32
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375) { // 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	@Override
	protected View bindView(int position, SearchItem entiy, View convertView) {
		MediaViewHolder holder;
		View view = null;
		// A supplied view is reused only when its tag holds a MediaViewHolder. Any other view,
		// including one with no tag, gets a freshly inflated cell instead of a failed cast.
		if (convertView == null || !(convertView.getTag() instanceof MediaViewHolder)) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.item_mall_gv, null);
			holder = new MediaViewHolder();
			holder.name = (TextView) view.findViewById(R.id.name_tv);
			holder.clickNum = ((TextView) view.findViewById(R.id.click_num_tv));
			holder.type = (TextView) view.findViewById(R.id.type);
			holder.praise = (TextView) view.findViewById(R.id.praise);
			holder.picture = ((ImageView) view.findViewById(R.id.pic_im));
			view.setTag(holder);
		} else {
			holder = (MediaViewHolder) convertView.getTag();
			view = convertView;
		}

		if (entiy != null) {
			holder.picture.getLayoutParams().height = (int) itemHeight;
			Log.i("info", "");
			imageLoader.displayImage(entiy.getPicUrl(), holder.picture,
					ImageLoaderHelper.getDisplayOptions());
			holder.name.setText(entiy.getName());
            // Null or empty counts show "0", so a reused cell never keeps the previous item's
            // number.
            if (!(entiy.getClickNum() == null)&&!entiy.getClickNum().equals("")) {
                holder.clickNum.setText(""+entiy.getClickNum());
            }else{
                holder.clickNum.setText("0");
            }
            if (!(entiy.getPraiseNum() == null)&&!entiy.getPraiseNum().equals("")) {
                holder.praise.setText(""+entiy.getPraiseNum());
            }else{
                holder.praise.setText("0");
            }
			String type = entiy.getType();
			
			// Only the three known type strings set the label; the comparison calls equals on the
			// type value itself.
			if (type.equals("video")) {
				holder.type.setText(videoLabel);
			} else if (type.equals("sop")) {
				holder.type.setText(sopLabel);
			} else if (type.equals("course")) {
				holder.type.setText(courseLabel);
			}
		} else {
			view = createNoDataView();
		}

		return view;
	}

	private View createNoDataView() {
		return inflater.inflate(R.layout.item_no_data, null);
	}

	private class MediaViewHolder {
		ImageView picture;
		TextView name;
		TextView clickNum;
        TextView type;
        TextView praise;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
		
	}

}
