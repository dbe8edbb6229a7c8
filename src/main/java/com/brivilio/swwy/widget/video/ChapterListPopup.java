/*
 * Shows a focusable popup listing courses as expandable groups, with each course's chapters as
 * children, filled by ChapterAdapter2 from the constructor's list. A child tap maps back through
 * that same list to its chapter, which goes to the registered OnChapterSelectListener before the
 * popup closes.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.ChapterAdapter2;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;

import java.util.ArrayList;

/**
 * 章节列表弹窗
 */

public class ChapterListPopup extends PopupWindow implements ExpandableListView.OnChildClickListener{

    /**
     * Kept so click positions can be resolved. It is the same list the adapter shows, so group and
     * child indexes line up.
     */
    private ArrayList<CourseEntity> courses;

    private OnChapterSelectListener listener;

    public ChapterListPopup(Context context, ArrayList<CourseEntity> courses){
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A transparent background works with setOutsideTouchable so that taps outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        int screenWidth = ViewUtils.getScreenWidth(context);
        // Half the screen width, e.g. 1080 >> 1 = 540 pixels. The height is the full screen
        // height.
        int width = screenWidth >> 1;
        setWidth(width);
        setHeight(ViewUtils.getScreenHeight(context));

        View contentView = View.inflate(context, R.layout.view_sop_video_list,null);
        ExpandableListView lv = (ExpandableListView) contentView.findViewById(R.id.course_videos_expand_lv);
        lv.setGroupIndicator(null);
        lv.setOnChildClickListener(this);
        this.courses = courses;
        ChapterAdapter2 adapter = new ChapterAdapter2(context,courses);
        lv.setAdapter(adapter);
        setContentView(contentView);
    }

    public void showOnRight(View anchor){
        // The popup is full height, so Gravity.RIGHT pins it to the right edge of the anchor's
        // window.
        showAtLocation(anchor, Gravity.RIGHT,0, 0);
    }

    public void dismissIfShowing(){
        if (isShowing()){
            dismiss();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Assumes each chapter in a course's list is a BaseChapterEntity.
        BaseChapterEntity entity = (BaseChapterEntity) courses.get(groupPosition).getChapters().get(childPosition);
        Logger.debug(entity.toString());
        // Without a listener the tap is still consumed, but the popup stays open.
        if (listener!=null){
            listener.onChapterSelected(groupPosition,childPosition,entity);
            dismissIfShowing();
        }
        return true;
    }
    public void setListener(OnChapterSelectListener listener){
        this.listener = listener;
    }

    public interface OnChapterSelectListener {
        void onChapterSelected(int groupPosition, int childPosition, BaseChapterEntity entity);
    }
}
