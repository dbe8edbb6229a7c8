/*
 * Draws each folder entry of the picker's folder list as a cover thumbnail, a name and an image
 * count, and highlights the entry at selectedPosition. Covers are loaded from local files through
 * Universal Image Loader, and rows are recycled through a view holder. setSelectedPosition redraws
 * every row so the highlight moves.
 */
package com.brivilio.swwy.picture;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册目录adapter
 */
public class PictureDirAdapter extends BaseListAdapter<PictureEntity> {

    private ImageLoader imageLoader;
    /** 当前选中目录的位置 */
    private int selectedPosition = 0;
    private Point size;
    private Context context;
    private HashMap<String, ArrayList<String>> dirImages;
    
    
    public PictureDirAdapter(Context context, List<PictureEntity> list) {
        super(context, list);
        imageLoader = ImageLoaderHelper.getImageLoader(context);
    }
    
    @Override
    protected View bindView(int position, PictureEntity item, View convertView) {
        DirViewHolder holder;
        if (convertView == null) {
            holder = new DirViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_picture_dir, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.im_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (DirViewHolder) convertView.getTag();
            // A recycled row first shows the default picture, so an entity with a null iconUrl
            // does not keep the previous folder's cover.
            holder.cover.setImageResource(R.drawable.default_pic);
            convertView.setBackgroundResource(R.drawable.sel_list_item);
        }
        // The selected row gets a flat gray background, and the other rows keep the pressed-state
        // selector.
        convertView.setBackgroundResource(selectedPosition == position ? R.color.bg_gray : R.drawable.sel_list_item);
        if(item.iconUrl != null){
            imageLoader.displayImage("file://"+item.iconUrl, holder.cover, ImageLoaderHelper.getDisplayOptions());
        }
        holder.nameView.setText(item.dirName);
        // Adding the empty string turns the count into text; an int passed to setText on its own
        // would be read as a string resource id.
        holder.countView.setText(""+item.pictureNum);
        return convertView;
    }
    
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }
    
    private static final class DirViewHolder {
        public ImageView cover;
        public TextView nameView;
        public TextView countView;
    }
}
