/*
 * Plays the chapters of one course in order, starting from the chapter index in the intent, and
 * gives BaseVideoActivity the test papers of the chapter being played. chapterIndex and paperIndex
 * together form a cursor: fetchNextPaper reads the papers of chapters[chapterIndex] and advances
 * paperIndex. playNext and the chapter popup move chapterIndex and reset paperIndex to zero. After
 * a chapter completes, a dialog asks whether to play the next one or close the player.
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
import com.brivilio.swwy.entity.CourseChapterEntity;
import com.brivilio.swwy.entity.CourseDetailEntity;
import com.brivilio.swwy.entity.TestPaperEntity;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.popup.ChapterPopup;
import com.brivilio.swwy.widget.video.AppVideoView;

import java.util.ArrayList;
import java.util.List;

public class PlayCourseActivity extends BaseVideoActivity {

    private ArrayList<CourseChapterEntity> chapters;
    private ChapterPopup chapterPopup;
    private CourseDetailEntity courseDetail;
    private int chapterCount = 0;
    // 正在播放的章节下标
    private int chapterIndex = 0;
    // 正在播放的试卷下标
    private int paperIndex = 0;
    // 开始播放的章节
    private BaseChapterEntity currentChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseDetail = getIntent().getParcelableExtra("courses");
        Bundle bundle = getIntent().getExtras();
        // Without this extra the course starts at chapter 0; an index outside the list makes
        // chapters.get throw.
        if (bundle != null && bundle.containsKey("chapterIndex")) {
            chapterIndex = bundle.getInt("chapterIndex");
        }
        chapters = courseDetail.getChapters();
        chapterCount = chapters.size();
        currentChapter = chapters.get(chapterIndex);
        setDraggable(true);

        // Called before playChapter so the handler exists when the player reports ready; the false
        // reaches only the paper view.
        setAnswerMode(false);
        playChapter(currentChapter);
        setChaptersListener(new AppVideoView.ChapterListListener() {
            @Override
            public void onChaptersClick(View anchor) {
                // The popup is built once, on the first click, and reused.
                if (chapterPopup == null) {
                    chapterPopup = new ChapterPopup(PlayCourseActivity.this, courseDetail.getChapters());
                    chapterPopup.setOnChapterSelectListener(new ChapterSelectListener());
                }
                chapterPopup.showWithDim(anchor);
            }
        });
    }

    @Override
    protected void playNext() {
        paperIndex = 0;
        // Example: with 3 chapters and chapterIndex 2, the increment gives 3, so nothing is shown
        // after the last chapter. Otherwise the dialog offers the next chapter, with the index
        // already advanced whichever button is chosen.
        chapterIndex++;
        if (chapterIndex < chapterCount) {
            BaseChapterEntity nextChapter = chapters.get(chapterIndex);
            showNextChapterDialog(context, nextChapter);
        }
    }

    public void showNextChapterDialog(Context context, BaseChapterEntity currentChapter) {
        final BaseChapterEntity entity = currentChapter;
        final Dialog dialog = new Dialog(context, R.style.CardDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_play_next_chapter, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView title = (TextView) layout.findViewById(R.id.title_notify);
        //获取对话框的两个按钮
        Button option = (Button) layout.findViewById(R.id.option);
        Button cancel = (Button) layout.findViewById(R.id.cancel);
        title.setText("已经看完,是否播放下一个视频?");

        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm plays the offered chapter; cancel closes the whole player.
                playChapter(entity);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PlayCourseActivity.this.finish();
            }
        });

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();

    }

    @Override
    protected TestPaperEntity fetchNextPaper() {
        List<TestPaperEntity> papers = chapters.get(chapterIndex).getPapers();
        int size = papers.size();
        TestPaperEntity paper = null;
        Logger.debug("index = " + paperIndex + ", size = " + size);
        // Example: with 2 papers, two calls return papers 0 and 1 and leave paperIndex at 2; every
        // later call returns null until playNext or a chapter selection resets it.
        if (size != 0 && paperIndex <= size - 1) {
            paper = papers.get(paperIndex);
            paperIndex++;
        }
        return paper;
    }

    private void playChapter(BaseChapterEntity chapterEntity) {
        Logger.debug(chapterEntity.toString());
        setTitle(chapterEntity.getName());
        setDuration(chapterEntity.getDuration());
        // videoId is passed as the playVideo position, which also keys the local cache lookup.
        playVideo(chapterEntity.getMp4Url(), chapterEntity.getVideoId());
    }


    private class ChapterSelectListener implements ChapterPopup.OnChapterSelectListener {
        @Override
        public void onChapterSelected(int position) {
            chapterIndex = position;
            // Jumping to a chapter restarts its paper cursor.
            paperIndex = 0;
            playChapter(chapters.get(position));
        }
    }
}
