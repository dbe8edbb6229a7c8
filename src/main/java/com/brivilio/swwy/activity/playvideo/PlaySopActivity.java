/*
 * Plays an SOP made of courses that each hold chapters, advancing chapter by chapter and then
 * course by course, and supplies the papers of the current chapter to BaseVideoActivity.
 * courseIndex, chapterIndex and the chapters list of the current course form the cursor. playNext,
 * nextCourse, nextChapter and the chapter popup move this cursor and reset paperIndex, which
 * fetchNextPaper advances. Before each automatic advance a dialog asks whether to play on or
 * close, and after the last chapter of the last course a toast is shown instead.
 */
package com.brivilio.swwy.activity.playvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.SopDetailEntity;
import com.brivilio.swwy.entity.TestPaperEntity;
import com.brivilio.swwy.widget.video.AppVideoView;
import com.brivilio.swwy.widget.video.ChapterListPopup;

import java.util.ArrayList;
import java.util.List;

public class PlaySopActivity extends BaseVideoActivity {
    private SopDetailEntity sopDetail;
    // 课程列表
    private ArrayList<CourseEntity> courses;
    private int courseCount = 0;
    // 正在播放的课程下标
    private int courseIndex = 0;
    // 正在播放的章节下标
    private int chapterIndex = 0;
    // 正在播放的试卷下标
    private int paperIndex =0;
    // 当前正在播放的章节
    private BaseChapterEntity currentChapter;
    // 当前课程的章节
    private ArrayList<? extends BaseChapterEntity> chapters;
    private ChapterListPopup sopPopup;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        sopDetail = getIntent().getParcelableExtra("sop_detail");
        courses = sopDetail.getCourses();
        courseCount = courses.size();
        Bundle bundle = getIntent().getExtras();
        // Missing extras leave playback at the first chapter of the first course.
        if (bundle != null) {
            if (bundle.containsKey("courseIndex")) {
                courseIndex = bundle.getInt("courseIndex");
            }
            if (bundle.containsKey("chapterIndex")) {
                chapterIndex = bundle.getInt("chapterIndex");
            }
        }
        // The chapters list always belongs to courseIndex; every change of course replaces it.
        chapters = courses.get(courseIndex).getChapters();
        currentChapter = chapters.get(chapterIndex);
        setDraggable(true);

        setAnswerMode(false);
        playChapter(currentChapter);
        setChaptersListener(new AppVideoView.ChapterListListener() {
            @Override
            public void onChaptersClick(View anchor) {
                if (sopPopup == null) {
                    sopPopup = new ChapterListPopup(PlaySopActivity.this, sopDetail.getCourses());
                    sopPopup.setListener(new ChapterSelectListener());
                }
                sopPopup.showOnRight(anchor);
            }
        });
    }

    @Override
    protected void playNext(){
        paperIndex = 0;
        // 课程中最后一节播完了,要看当前是否还有课程
        if (chapterIndex +1 >= chapters.size()) {
            // 还有下一课程
            if (courseIndex + 1 < courseCount) {
                nextCourse();
            } else {
                showToast(R.string.notice_sop_play_end,false);
            }
        } else {
            // 当前课程的其他章节还没播完
            nextChapter();

        }
    }

    /**
     * 播放下一课程
     */
    private void nextCourse() {
        // Checks the bounds against the course list again; out of range leaves the cursor
        // unchanged.
        if (courseIndex + 1 < sopDetail.getCourses().size()) {
            courseIndex += 1;
            chapters = sopDetail.getCourses().get(courseIndex).getChapters();
            // nextChapter会先加一，从第一节开始播放
            chapterIndex = -1;
            nextChapter();
        }

    }

    /**
     * 播放下一章节
     */
    private void nextChapter() {
        // The cursor moves before the dialog appears, so once the chapter plays fetchNextPaper
        // reads the new chapter's papers.
        chapterIndex++;
        if (chapterIndex < chapters.size()) {
            currentChapter = chapters.get(chapterIndex);
            showNextChapterDialog(context, currentChapter);
        }
    }

    public void showNextChapterDialog(Context context, BaseChapterEntity currentChapter) {
        final BaseChapterEntity entity = currentChapter;
        final Dialog dialog = new Dialog(context, R.style.CardDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_play_next_chapter, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView title = (TextView)layout. findViewById(R.id.title_notify);
        //获取对话框的两个按钮
        Button option = (Button)layout.findViewById(R.id.option);
        Button cancel = (Button)layout.findViewById(R.id.cancel);
        title.setText("已经看完,是否播放下一个视频?");

        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playChapter(entity);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PlaySopActivity.this.finish();
            }
        });

        dialog.setContentView(layout);
        dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();

    }

    @Override
    protected TestPaperEntity fetchNextPaper(){
        // Returns null for an index past the end of the list; otherwise papers come out in order
        // until paperIndex reaches the list size, then null.
        if(chapterIndex >= chapters.size()) {
            return null;
        }
        List<TestPaperEntity> papers = chapters.get(chapterIndex).getPapers();
        int size = papers.size();
        TestPaperEntity paper = null;
        if (size > 0 && paperIndex <= size - 1) {
            paper = papers.get(paperIndex);
            paperIndex += 1;
        }
        return paper;
    }

    private class ChapterSelectListener implements ChapterListPopup.OnChapterSelectListener {
        @Override
        public void onChapterSelected(int course, int chapter, BaseChapterEntity entity) {
            courseIndex = course;
            chapterIndex = chapter;
            paperIndex = 0;
            // The selected course's chapters replace the list, so later advances and paper fetches
            // follow that course.
            chapters = courses.get(courseIndex).getChapters();
            playChapter(entity);
        }
    }
    private void playChapter(BaseChapterEntity chapterEntity) {
        setTitle(chapterEntity.getName());
        setDuration(chapterEntity.getDuration());
        // videoId is passed as the playVideo position, which also keys the local cache lookup.
        playVideo(chapterEntity.getMp4Url(), chapterEntity.getVideoId());
    }
}
