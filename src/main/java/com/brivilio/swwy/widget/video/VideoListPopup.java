/*
 * A popup that lists a course's chapters through ChapterListAdapter. It gives BasePopup its layout
 * id and wrap-content sizes, and sets up the list in onContentViewCreated. When shown from a
 * TrainTopbarView, it fills the area to the right of the bar's pop-left offset, between the top
 * bar and the media controller. The course, item click listener and enabled state are pushed in
 * from outside once the views exist.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.ChapterListAdapter;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.util.ViewUtils;

/**
 * 视频列表
 */

public class VideoListPopup extends BasePopup {

    private ListView listView;
    private ChapterListAdapter adapter;
    /**
     * Only the adapter's initial course. setCourse updates the adapter, not this field.
     */
    private CourseEntity course;

    public VideoListPopup(Context context) {
        super(context);
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_player_video_list_pop;
    }

    /**
     * 设置弹窗的宽度
     * @param listWidth 宽度
     */
    public void setListWidth(int listWidth){
        setWidth(listWidth);
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void showAtAnchor(View anchor, int[]location) {
        // Only a TrainTopbarView anchor shows the popup. Any other anchor leaves it hidden.
        if (anchor instanceof TrainTopbarView){
            TrainTopbarView topbarView = (TrainTopbarView) anchor;
            int left = topbarView.getPopLeft();
            int height = topbarView.getHeight();
            int width = ViewUtils.getScreenWidth(context);
            int screenHeight = ViewUtils.getScreenHeight(context);
            int statusBarHeight = ViewUtils.getStatusBarHeight();
            // E.g. a 1920x1080 screen with pop left 1200, top bar 120, status bar 60 and
            // controller 150 gives a 720x750 popup placed at (1200, 180), just below the top bar.
            setSize(width - left, screenHeight - height - statusBarHeight - topbarView.getMediaControllerHeight());
            showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, left, height + statusBarHeight);
        }
    }

    /**
     * 设置弹窗宽高
     * @param width 宽度
     * @param height 高度
     */
    private void setSize(int width, int height){
        setWidth(width);
        setHeight(height);
    }

    @Override
    protected void onContentViewCreated(View view) {
        initViews(view);
    }

    private void initViews(View rootView){
        listView = (ListView) rootView.findViewById(R.id.pop_video_list_listview);
        course = new CourseEntity();
        adapter = new ChapterListAdapter(context,course);
        listView.setAdapter(adapter);
    }

    /**
     * 设置课程
     * @param course 课程
     */
    public void setCourse(CourseEntity course){
        // Like the other setters here, this needs onContentViewCreated to have run first, since
        // that is where adapter and listView are created.
        adapter.setCourse(course);
    }

    /**
     * 设置列表项点击监听器
     * @param listener 监听器
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    /**
     * 禁用或者可用列表
     * @param enable true表示可用，false相反
     */
    public void  setListEnabled(boolean enable){
        // A disabled list stops responding to touches on its rows but stays visible.
        listView.setEnabled(enable);
    }
}
