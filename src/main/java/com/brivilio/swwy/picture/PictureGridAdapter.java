/*
 * Backs the picker grid with a list of image paths. It draws square cells one third of the screen
 * wide and loads thumbnails, bounded to one fifth of the screen width, through BitmapLoader. When
 * the current directory is the combined ALL_PICTURES list, position 0 is the camera tile and shows
 * a fixed icon instead of a thumbnail. Each cell's ImageView is tagged with its position and
 * registered under its path, and the async callback uses both to skip cells that were recycled for
 * another image before the bitmap arrived. setDirectory swaps in a new list and directory and
 * redraws.
 */
package com.brivilio.swwy.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureGridAdapter extends BaseAdapter {
    
    private ArrayList<String> imagePaths;
    private Context context;
    private int spacing;
    /**
     * Updated by ScrollListener while the grid scrolls.
     */
    private int firstVisibleItem;
    private int itemHeight;
    private boolean cameraEnabled = true;
    /** 当前所显示目录的路径 */
    private String currentDir = PictureActivity.ALL_PICTURES;
    /**
     * Holds the last view bound for each path; a recycled view can still be listed under an old
     * path, which is why the callback also checks the view's tag.
     */
    private HashMap<String, ImageView> imageViews = new HashMap<String, ImageView>();
    private Point loadSize;
    private ImageView firstImageView;

    
    public PictureGridAdapter(Context context, int spacing, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        // For example, a 1080 px wide screen gives a 216x216 load size and 360 px cells.
        int loadLen = ViewUtils.getScreenWidth(context) / 5;
        loadSize = new Point(loadLen, loadLen);
        itemHeight = ViewUtils.getScreenWidth(context) / 3;
    }
    
    @Override
    public int getCount() {
        return imagePaths.size();
    }
    
    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_picture, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.im_picture);
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            params.width = itemHeight;
            params.height = itemHeight;
            holder.imageView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled cell shows a placeholder until its own thumbnail arrives.
            holder.imageView.setImageResource(R.drawable.default_avatar);
        }
        // The position tag lets the load callback check that this view still shows the path it
        // asked for.
        holder.imageView.setTag(position);
        String path = imagePaths.get(position);
        imageViews.put(path, holder.imageView);
        if (currentDir.equals(PictureActivity.ALL_PICTURES) && position == 0) {
            firstImageView = holder.imageView;
            holder.imageView.setImageResource(R.drawable.im_photo);
        } else {
            loadThumbnail(path);
        }
        return convertView;
    }
    
    /**
     * True only for position 0 of the combined list; in a single folder, position 0 is an ordinary
     * image.
     */
    public boolean isCameraItem(int position) {
        return currentDir.equals(PictureActivity.ALL_PICTURES) && position == 0;
    }
    
    /**
     * Tracks the first visible position and, when scrolling stops at the top, sets the camera icon
     * on the first cell again.
     */
    private class ScrollListener implements AbsListView.OnScrollListener {
    
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            PictureGridAdapter.this.firstVisibleItem = firstVisibleItem;
        }
    
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 滑动结束
                if (firstVisibleItem == 0 && firstImageView != null) {
                    firstImageView.setImageResource(R.drawable.im_photo);
                }
                break;
            }
        }
    
    }
    
    /**
     * Requests thumbnails for positions start to start+count-1; the results reach cells only
     * through imageViews.
     */
    private void loadVisibleImages(int start, int count, AbsListView view) {
        for (int i = start; i < start + count; i++) {
            String url = imagePaths.get(i);
            ImageView imageView = (ImageView) view.getChildAt(i);
            loadThumbnail(url);
        }
    }
        
    private void loadThumbnail(String imgUrl) {
        BitmapLoader.getInstance().loadBitmap(imgUrl, loadSize, new BitmapLoader.LoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, String url) {
                ImageView imageView = imageViews.get(url);
                if (imageView != null) {
                    int pos = (Integer) imageView.getTag();
                    // Skips the camera tile, positions past the end of a list swapped in by
                    // setDirectory, and views that have since been bound to another path.
                    if ((currentDir.equals(PictureActivity.ALL_PICTURES) && pos == 0)
                            || pos >= imagePaths.size() || !url.equals(imagePaths.get(pos))) {
                        // 不需要重新设值
                    } else {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            // A failed load shows the default picture instead of leaving the
                            // placeholder.
                            imageView.setImageResource(R.drawable.default_pic);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Uses paths as given, without copying it. dirPath decides whether position 0 is treated as
     * the camera tile.
     */
    public void setDirectory(String dirPath, ArrayList<String> paths) {
        Logger.debug("{dir = "+dirPath+" },  "+paths.toString());
        currentDir = dirPath;
        imagePaths = paths;
        notifyDataSetChanged();
    }
    
    public static class ViewHolder {
        public ImageView imageView;
    }
}
