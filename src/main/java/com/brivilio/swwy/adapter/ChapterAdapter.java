/*
 * Binds chapters to list rows, labelling each one through a formatted string resource that
 * combines the chapter's 1-based number with its name.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.BaseChapterEntity;

public class ChapterAdapter extends BaseListAdapter<BaseChapterEntity> {

    public ChapterAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, BaseChapterEntity object, View convertView) {
        ChapterViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_chapter_list, null);
            holder = new ChapterViewHolder();
            holder.chapterView = (TextView) convertView.findViewById(R.id.chapter_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        // The position is offset by one, so the first row is numbered 1. The string resource
        // chpater_title supplies the layout of the number and the name.
        String chapter = getFormattedString(R.string.chpater_title, position + 1, object.getName());
        holder.chapterView.setText(chapter);

        return convertView;
    }

    private static class ChapterViewHolder {
        TextView chapterView;
    }
}
