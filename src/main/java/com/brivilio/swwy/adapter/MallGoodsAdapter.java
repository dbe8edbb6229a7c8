/*
 * Fills grid cells with a SpaceVideoEntity's cover, title, view count, praise count and type
 * label, and returns a no-data placeholder for null entries. The cover height is computed once
 * from the screen width, so every cell uses the same 16:9 picture box. The type labels are read
 * from resources in the constructor, so binding only picks among stored strings. A category can be
 * given at construction or set later; it is only stored and returned.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SpaceVideoEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MallGoodsAdapter extends BaseListAdapter<SpaceVideoEntity> {
    private String category = "";
    /**
     * This is the height of a cover spanning half the screen width after 10 dp is taken off, at
     * 9/16 of that width. With a 1080 px screen and 30 px for 10 dp it is 1050 / 2 * 9 / 16 =
     * 295.3125, which becomes 295 px when applied.
     */
    private final float itemHeight;
    private ImageLoader imageLoader;

    private LayoutInflater inflater;
    private String videoLabel, sopLabel, courseLabel;

    public MallGoodsAdapter(Context context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        itemHeight = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 10))/2
                * 9 / 16.0f;
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());
        videoLabel = this.getContext().getResources().getString(R.string.video);
        courseLabel = this.getContext().getResources().getString(R.string.course);
        sopLabel = this.getContext().getResources().getString(R.string.sop);
    }

    /**
     * The one-argument constructor runs first, so itemHeight and the image loader are already set
     * before the category is stored.
     */
    public MallGoodsAdapter(Context context, String category) {
        this(context);
        this.category = category;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        videoLabel = this.getContext().getResources().getString(R.string.video);
        courseLabel = this.getContext().getResources().getString(R.string.course);
        sopLabel = this.getContext().getResources().getString(R.string.sop);
    }

    private String toHalfWidth(String string) {
        char[] c = string.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    @Override
    protected View bindView(int i, SpaceVideoEntity data, View convertView) {
        MallGoodsViewHolder holder;
        View gridItemView;
        // A recycled view is reused only when its tag holds a MallGoodsViewHolder. Placeholders
        // from createEmptyView are never given a holder tag, so a fresh goods cell replaces them.
        if (convertView == null || !(convertView.getTag() instanceof MallGoodsViewHolder)) {
            gridItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_mall_gv, null);

            holder = new MallGoodsViewHolder();
            holder.nameView = (TextView) gridItemView
                    .findViewById(R.id.name_tv);
            holder.clickNumView = (TextView) gridItemView
                    .findViewById(R.id.click_num_tv);
            holder.typeView = (TextView) gridItemView.findViewById(R.id.type);
            holder.praiseView = (TextView) gridItemView.findViewById(R.id.praise);
            holder.picView = (ImageView) gridItemView
                    .findViewById(R.id.pic_im);
            gridItemView.setTag(holder);
        } else {
            gridItemView = convertView;
            holder = (MallGoodsViewHolder) convertView.getTag();
        }
        if (data != null) {
            // The cover's height is set directly on its layout params before the image loads,
            // which keeps every cell the same height.
            holder.picView.getLayoutParams().height = (int) itemHeight;
            imageLoader.displayImage(data.getCoverUrl(),
                    holder.picView, ImageLoaderHelper.getDisplayOptions());
            holder.nameView.setText(data.getTitle());
            // A null or empty view count shows "0", and the praise count below follows the same
            // rule.
            if (data.getViewNum() != null && !data.getViewNum().equals(""))
                holder.clickNumView.setText(data.getViewNum());
            else
                holder.clickNumView.setText("0");
            if (data.getPraiseNum() != null && !data.getPraiseNum().equals(""))
                holder.praiseView.setText(data.getPraiseNum());
            else
                holder.praiseView.setText("0");
            // The type must be non-null. "video", "sop" and "course" pick their stored labels, and
            // any other value sets no label.
            String itemType = data.getType();
            if (itemType.equals("video")) {
                holder.typeView.setText(videoLabel);
            } else if (itemType.equals("sop")) {
                holder.typeView.setText(sopLabel);
            }else if (itemType.equals("course")) {
                holder.typeView.setText(courseLabel);
            }
        } else {
            // A null entry discards the prepared cell and returns a freshly inflated item_no_data
            // view.
            gridItemView = createEmptyView();
        }
        return gridItemView;
    }

    private View createEmptyView() {
        return inflater.inflate(R.layout.item_no_data, null);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private class MallGoodsViewHolder {
        ImageView picView;
        TextView nameView,clickNumView,typeView,praiseView;
    }
}
