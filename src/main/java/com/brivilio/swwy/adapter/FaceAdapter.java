/*
 * Emoticon grid adapter that builds its two lists once, in the constructor, by looking drawables
 * up by name. Clicking an item gives both values: getItemId returns the drawable resource id, and
 * getItem and the view tag return the bracketed text.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 表情选择面板，表情图片为 drawable/f000 ~ f099
 * getItemId 返回表情图片的资源id，条目的 tag 为表情文字，如 [f000]
 */
public class FaceAdapter extends BaseAdapter {
    private static final int FACE_COUNT = 100;

    private Context context;
    /**
     * Kept index-aligned with faceNames because both lists are only ever added to together.
     */
    private ArrayList<Integer> faceIds = new ArrayList<Integer>();
    private ArrayList<String> faceNames = new ArrayList<String>();

    public FaceAdapter(Context context) {
        this.context = context;
        for (int i = 0; i < FACE_COUNT; i++) {
            // Names are zero-padded to three digits; for example, i = 7 gives "f007" and the text
            // "[f007]".
            String name = String.format("f%03d", i);
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // A name with no matching drawable resolves to 0 and is skipped, so getCount can be
            // below FACE_COUNT while positions stay contiguous.
            if (id != 0) {
                faceIds.add(id);
                faceNames.add("[" + name + "]");
            }
        }
    }

    @Override
    public int getCount() {
        return faceIds.size();
    }

    @Override
    public Object getItem(int position) {
        return faceNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return faceIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is always one of the plain ImageViews created below, so the cast holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
        }
        imageView.setImageResource(faceIds.get(position));
        imageView.setTag(faceNames.get(position));
        return imageView;
    }
}
