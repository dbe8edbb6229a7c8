/*
 * Binds course items to two-column grid cells showing an image, name, click count, praise count
 * and a type label chosen by the adapter's category string. The image height is computed once in
 * the constructor, as two thirds of the width of half the screen minus a 10dp gap, and is applied
 * on every bind.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.CourseEntity2;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MallGoodsAdapter2 extends BaseListAdapter<CourseEntity2> {

    private ImageLoader imageLoader;
    private final float itemImageHeight;
    /**
     * Only "video", "course" and "sop" set the type label. With any other value, including this
     * empty default, typeView keeps whatever text it already had.
     */
    private String category = "";

    public MallGoodsAdapter2(Context context) {
        super(context);
        int screenWidth = ViewUtils.getScreenWidth(context);
        int desc = ViewUtils.dp2px(context, 10);
        // For example, on a 1080-pixel screen where 10dp is 30 pixels, localWidth is (1080 - 30) /
        // 2 = 525, so the image height is 350.
        int localWidth = (screenWidth - desc) / 2;
        itemImageHeight = localWidth * 2 / 3f;
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());
    }

    public  MallGoodsAdapter2 (Context context,String category) {
        this(context);
        this.category = category;
    }

    @Override
    protected View getItemView(int position, CourseEntity2 object, View convertView) {
        MallGoodsViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mall_gv, null);
            holder = new MallGoodsViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.typeView = (TextView) convertView.findViewById(R.id.type);
            holder.clickNumView = (TextView) convertView.findViewById(R.id.click_num_tv);
            holder.praiseView = (TextView) convertView.findViewById(R.id.praise);
            holder.imageView = (ImageView) convertView.findViewById(R.id.pic_im);
            convertView.setTag(holder);
        } else {
            holder = (MallGoodsViewHolder) convertView.getTag();
        }

        if(category.equals("video")){
            holder.typeView.setText("视频");
        }else if(category.equals("course")){
            holder.typeView.setText("教程");
        }else if(category.equals("sop")){
            holder.typeView.setText("SOP");
        }

        // This writes directly into the image's existing layout params, so the height is reapplied
        // on every bind.
        holder.imageView.getLayoutParams().height = (int) itemImageHeight;

        imageLoader.displayImage(object.getPicUrl(), holder.imageView, ImageLoaderHelper.getDisplayOptions());

        holder.nameView.setText(object.getName());
        holder.clickNumView.setText(object.getClickNum());

        // Appending "" turns the value into a string, so that setText does not treat it as a
        // resource id.
        holder.praiseView.setText(object.getUp()+"");

        return convertView;
    }

    private class MallGoodsViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView typeView;
        TextView clickNumView;
        TextView praiseView;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Changing the category does not refresh the list. Existing rows keep their labels until they
     * are next bound.
     */
    public void setCategory(String category) {
        this.category = category;
    }
}
