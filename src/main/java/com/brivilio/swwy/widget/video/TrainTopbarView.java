/*
 * A top bar for the player that shows the current chapter title and offers back, answer and
 * chapter-list buttons, reporting clicks to a TopbarListener. The chapter list is a VideoListPopup
 * that shares the same listener for item clicks. While the popup is open, the list button stays
 * highlighted, and onDismiss removes the highlight only while the bar is visible. topbarVisible is
 * set by hide and show to keep the highlight in step with the bar's visibility.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.SopChapterEntity;

import java.util.List;

public class TrainTopbarView extends FrameLayout implements View.OnClickListener, PopupWindow.OnDismissListener {

    public interface TopbarListener extends AdapterView.OnItemClickListener {
        void onBackClicked(View view);
        void onTouched();
        void onAnswerClicked();
        int getMediaControllerHeight();
    }

    private Context context;
    private TextView titleText;
    private LinearLayout answerButton, videoListButton;
    private VideoListPopup chapterPopup;
    private CourseEntity course;
    /**
     * Read from the listener just before the chapter popup opens, and exposed through
     * getMediaControllerHeight.
     */
    private int mediaControllerHeight;
    private ImageView videoListIcon;
    private TopbarListener topbarListener;
    private boolean topbarVisible = true;
    private List<BaseChapterEntity> chapters;

    public TrainTopbarView(Context context) {
        super(context);
        initView(context);
    }

    public TrainTopbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrainTopbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Left edge of the answer button in its parent's coordinates.
     */
    public int getPopLeft(){
        return answerButton.getLeft();
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_player_topbar, this, true);
        titleText = (TextView)findViewById(R.id.topbar_title_tv);
        bindViews();
        chapterPopup = new VideoListPopup(this.context);
        chapterPopup.setOnDismissListener(this);
        topbarVisible = true;
    }

    private void bindViews() {
        answerButton = (LinearLayout)findViewById(R.id.topbar_answer_ll);
        answerButton.setOnClickListener(this);
        findViewById(R.id.topbar_back_ib).setOnClickListener(this);
        videoListButton = (LinearLayout)findViewById(R.id.topbar_video_list_ll);
        videoListButton.setOnClickListener(this);
        videoListIcon = (ImageView)findViewById(R.id.topbar_video_list_icon_iv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    public void setCourse(CourseEntity course){
        this.course = course;
        chapterPopup.setCourse(this.course);
        showChapterTitle();
    }

    /**
     * The title comes from the chapter at the index given by PlayerUtils.findReadyStudyIndex. That
     * chapter must be a SopChapterEntity, and the index must fall inside the chapter list.
     */
    private void showChapterTitle(){
        if(course != null){
            int pos = PlayerUtils.findReadyStudyIndex(course);
            List<BaseChapterEntity> chapters = course.getChapters();
            titleText.setText(((SopChapterEntity)chapters.get(pos)).getName());
        }
    }

    @Override
    public void onClick(View v) {
        // onTouched fires for every click, before the button-specific callback.
        if(topbarListener != null)
            topbarListener.onTouched();
        switch (v.getId()){
            case R.id.topbar_back_ib:
                if(topbarListener != null)
                    topbarListener.onBackClicked(v);
                break;
            case R.id.topbar_answer_ll:
                if(topbarListener != null)
                    topbarListener.onAnswerClicked();
                break;
            case R.id.topbar_video_list_ll:
                // Closes any open popup and highlights the button before reopening the popup. The
                // highlight is applied even when no listener is set, but the popup opens only with
                // one.
                dismissChapterPopup();
                highlightVideoList();
                if(topbarListener != null){
                    mediaControllerHeight = topbarListener.getMediaControllerHeight();
                    chapterPopup.showPopup(this);
                }
                break;
        }
    }

    private void highlightVideoList(){
        videoListIcon.setImageResource(R.drawable.player_video_list_sign_pressed);
        videoListButton.setBackgroundResource(R.drawable.player_video_list_frame_pressed);
    }

    private void unhighlightVideoList(){
        videoListIcon.setImageResource(R.drawable.player_video_list_sign);
        videoListButton.setBackgroundResource(R.drawable.player_video_list_frame);
    }

    public void hide() {
        dismissChapterPopup();
        unhighlightVideoList();
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
        topbarVisible = false;
    }

    public void show() {
        unhighlightVideoList();
        setVisibility(VISIBLE);
        topbarVisible = true;
    }

    public void resetTopbar(boolean isClearListerner) {
        dismissChapterPopup();
        if(isClearListerner){
            topbarListener = null;
        }
    }

    private void dismissChapterPopup() {
        if (chapterPopup != null && chapterPopup.isShowing()) {
            chapterPopup.hidePopup();
        }
    }

    public int getMediaControllerHeight() {
        return mediaControllerHeight;
    }

    @Override
    public void onDismiss() {
        // hide already removes the highlight itself, so it is only reset here when the popup
        // closes while the bar is showing.
        if(topbarVisible){
            unhighlightVideoList();
        }
    }

    public void setTopbarControllor(TopbarListener controlListener) {
        this.topbarListener = controlListener;
        // TopbarListener extends AdapterView.OnItemClickListener, so the same object also receives
        // chapter list item clicks.
        chapterPopup.setItemClickListener(this.topbarListener);
    }

    public void setupView(boolean isAnswerVisible, boolean isVideoListVisible, boolean listEnabled) {
        // Hidden buttons use INVISIBLE, so the remaining controls keep their positions.
        videoListButton.setVisibility(isVideoListVisible?VISIBLE:INVISIBLE);
        chapterPopup.setListEnabled(listEnabled);
        answerButton.setVisibility(isAnswerVisible?VISIBLE:INVISIBLE);
    }

}
