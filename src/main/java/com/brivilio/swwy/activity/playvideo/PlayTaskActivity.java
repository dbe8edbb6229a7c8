/*
 * Plays a training task's chapters in order, from an SOP made of several courses or from a single
 * cloud-classroom course; a nonzero sop_id extra picks the SOP branch. onCreate loads the detail
 * entity, and startPlaying picks the chapter list and start index and plays that chapter's video.
 * The overrides fetchNextPaper and onSubmitPaper hand out the current chapter's papers one at a
 * time and buffer each answer into four parallel comma lists. playNext sends the buffers when
 * online and lets the server's reply choose between the next-chapter dialog and a result dialog;
 * offline it advances locally. chapterIndex, courseIndex, paperIndex and chapters are shared state
 * that every navigation path rewrites.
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

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseDetailEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.SopDetailEntity;
import com.brivilio.swwy.entity.SubmitResultEntity;
import com.brivilio.swwy.entity.TaskSubmission;
import com.brivilio.swwy.entity.TestPaperEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CourseDetailApi;
import com.brivilio.swwy.request.ItemAnswerSaveRequest;
import com.brivilio.swwy.request.SopDetailRequest;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.NetworkUtil;
import com.brivilio.swwy.widget.popup.ChapterPopup;
import com.brivilio.swwy.widget.dialogs.SubmitResultDialog;
import com.brivilio.swwy.widget.video.AppVideoView;

import java.util.ArrayList;
import java.util.List;

public class PlayTaskActivity extends BaseVideoActivity {
    /**
     * Built on the first chapter-button tap and set back to null whenever chapters is replaced, so
     * the popup is rebuilt with the current list.
     */
    private ChapterPopup chapterMenu;
    private static final String TAG = PlayTaskActivity.class.getSimpleName();

    /**
     * SOP课程详情
     */
    private SopDetailEntity sopDetail;

    /**
     * 云课堂课程详情
     */
    private CourseDetailEntity courseDetail;

    /**
     * Chapter now playing; its id is sent as the chapter id when answers are submitted.
     */
    private BaseChapterEntity currentChapter;

    /**
     * Position in chapters. An online startPlaying reads it from the detail, nextCourse sets it to
     * -1 so nextChapter lands on 0, and nextChapter can push it past the end on the last chapter.
     */
    private int chapterIndex = 0;
    /**
     * Next paper to hand out from the current chapter; playNext and a chapter pick reset it to 0.
     */
    private int paperIndex = 0;
    /**
     * Index into sopDetail's courses, used only in SOP mode; it stays at the field default 0 until
     * an online startPlaying reads it.
     */
    private int courseIndex;

    /**
     * Paper id of the latest answer, written beside each appended record in paperIds.
     */
    private int currentPaperSource;

    /**
     * Chapters of the current SOP course, or of the whole course in course mode.
     */
    private ArrayList<? extends BaseChapterEntity> chapters;

    private boolean sopMode;

    /**
     * Four parallel buffers, each entry ending in a comma and added in the same order, so the Nth
     * item in each belongs to the same answer; submitAnswers trims them and empties them.
     */
    private StringBuilder subjectIds = new StringBuilder();
    private StringBuilder results = new StringBuilder();
    private StringBuilder joinTimes = new StringBuilder();
    private StringBuilder paperIds = new StringBuilder();

    /**
     * Carries the answer-save request and is stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestQueue = Volley.newRequestQueue(this);

        int sopId = getIntent().getExtras().getInt("sop_id", -1);

        // A missing extra reads as -1, so both -1 and 0 select the cloud-course flow.
        sopMode = sopId != -1 && sopId != 0;

        if (sopMode) {
            loadSopDetail();
        }
        else {
            loadCourseDetail();
        }
    }

    @Override protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Fetches the SOP detail for the sop_id and task_id extras. On success it stores the detail
     * and starts playback; on failure it shows the error and closes the screen, since nothing can
     * be played.
     */
    private void loadSopDetail() {
        showProgress();

        final ApiRequest.ResponseCallback callback = new ApiRequest.ResponseCallback() {
            @Override public void onSuccess(Object object) {
                SopDetailEntity sopDetail = (SopDetailEntity) object;
                handleSopDetail(sopDetail);
            }

            public void handleSopDetail(SopDetailEntity entity) {
                hideProgress();
                PlayTaskActivity.this.sopDetail = entity;
                startPlaying();
            }

            @Override public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
                finish();
            }
        };

        new SopDetailRequest(TAG, String.valueOf(getIntent().getIntExtra("sop_id", -1)),
                getIntent().getIntExtra("task_id", 0)).send(callback);
    }

    /**
     * Same pattern as loadSopDetail for a single course, keyed by course_id and task_id, both
     * falling back to 0.
     */
    private void loadCourseDetail() {
        showProgress();
        ApiRequest.ResponseCallback callback = new ApiRequest.ResponseCallback() {
            @Override public void onSuccess(Object object) {
                handleCourseDetail((CourseDetailEntity) object);
            }

            public void handleCourseDetail(CourseDetailEntity object) {
                hideProgress();

                PlayTaskActivity.this.courseDetail = object;

                startPlaying();
            }

            @Override public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
                finish();
            }
        };

        new CourseDetailApi(TAG, String.valueOf(getIntent().getIntExtra("course_id", 0)),
                getIntent().getIntExtra("task_id", 0)).send(callback);
    }

    /**
     * Chooses the chapter list and start index, then plays. Online, the indices come from the
     * detail; offline, the current courseIndex and chapterIndex are kept, so a replay while
     * offline restarts from the chapter already reached.
     */
    private void startPlaying() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // 根据课程类型区分
            if (sopMode) {
                courseIndex = sopDetail.getCourseIndex();
                chapterIndex = sopDetail.getChapterIndex();
                chapters = sopDetail.getCourses().get(courseIndex).getChapters();
            }
            else {
                chapterIndex = courseDetail.getNextIndex();
                chapters = courseDetail.getChapters();
            }
        }
        else {
            if (sopMode) {
                chapters = sopDetail.getCourses().get(courseIndex).getChapters();
            }
            else {
                chapters = courseDetail.getChapters();
            }
        }

        // An empty chapter list leaves nothing to play, so the screen closes.
        if (chapters.size() == 0) {
            showToast(R.string.notice_task_error, false);
            finish();
        }
        else {
            currentChapter = chapters.get(chapterIndex);
            chapterMenu = null;
            // Seeking is off here, while PlayVideoActivity passes true.
            setDraggable(false);

            // Answer mode is turned on only when online and when the is_passed extra is not true.
            if (NetworkUtil.isNetworkAvailable(PlayTaskActivity.this)
                    && !getIntent().getBooleanExtra("is_passed", false)) {
                setAnswerMode(true);
            }

            resumeVideo();

            createProgressDialog();

            playChapter(currentChapter);

            setChaptersListener(new AppVideoView.ChapterListListener() {
                @Override public void onChaptersClick(View v) {
                    // The popup is created on the first tap and reused until chapterMenu is reset.
                    if (chapterMenu == null) {
                        chapterMenu = new ChapterPopup(PlayTaskActivity.this, chapters);
                        chapterMenu.setOnChapterSelectListener(new ChapterClickListener());
                    }

                    chapterMenu.showWithDim(v);
                }
            });
        }
    }

    /**
     * Starts again from the first paper. Online, the buffered answers go to the server and its
     * reply decides what follows. Offline, the next-chapter dialog opens; on the last chapter the
     * next SOP course starts, or a completion toast shows when there is none.
     */
    @Override protected void playNext() {
        paperIndex = 0;

        if (NetworkUtil.isNetworkAvailable(this)) {
            submitAnswers();
        }
        else {
            if ((chapterIndex + 1) >= chapters.size()) {
                // 已是本课程最后一章
                if (sopMode && courseIndex + 1 < sopDetail.getCourses().size()) {
                    nextCourse();
                }
                else {
                    showToast(R.string.notice_task_play_complete, false);
                }
            }
            else {
                showNextChapterDialog(this);
            }
        }
    }

    /**
     * Hands out the current chapter's papers one per call. With 2 papers, calls return papers[0],
     * then papers[1], then null until paperIndex is reset.
     */
    @Override protected TestPaperEntity fetchNextPaper() {
        // chapterIndex can sit past the end after nextChapter on the last chapter; returning null
        // here avoids an out-of-range get.
        if (chapterIndex >= chapters.size()) {
            return null;
        }
        else {
            List<TestPaperEntity> papers = chapters.get(chapterIndex).getPapers();

            int size = papers.size();

            Logger.debug("index = " + paperIndex + ", size = " + size);

            if (size == 0 || paperIndex > size - 1) {
                return null;
            }
            else {
                TestPaperEntity entity = papers.get(paperIndex);
                paperIndex++;
                return entity;
            }
        }
    }

    private void playChapter(BaseChapterEntity chapter) {
        Logger.debug(chapter.toString());
        setTitle(chapter.getName());
        setDuration(chapter.getDuration());
        playVideo(chapter.getMp4Url(), chapter.getVideoId());
    }

    /**
     * Remembers the paper id first, so appendRecord writes it next to this answer.
     */
    @Override protected void onSubmitPaper(int paperId, String subjectId, String result,
                                           int joinTime) {
        this.currentPaperSource = paperId;
        appendRecord(subjectId, result, String.valueOf(joinTime));
    }

    /**
     * 追加数据提交对象
     * 
     * @param subjectId 题目id
     * @param result 结果
     * @param joinTime 作答时间s
     */
    private void appendRecord(final String subjectId,
                              final String result, final String joinTime) {
        subjectIds.append(subjectId).append(",");
        results.append(result).append(",");
        joinTimes.append(joinTime).append(",");
        paperIds.append(currentPaperSource).append(",");
    }

    /**
     * Turns the four buffers into comma-separated strings, empties them and builds one submission
     * for the current chapter. Empty buffers give empty strings, so a submission is still sent
     * when no paper was answered.
     */
    private void submitAnswers() {
        String finalPaperIds = "";
        String finalSubjectIds = "";
        String finalResults = "";
        String finalJoinTimes = "";

        // Drops the trailing comma, e.g. "12,15," becomes "12,15", then clears the buffer for the
        // next chapter.
        if (paperIds.length() >= 1) {
            finalPaperIds = paperIds.substring(0, paperIds.length() - 1);
            paperIds.delete(0, paperIds.length());
        }

        if (subjectIds.length() >= 1) {
            finalSubjectIds = subjectIds.substring(0, subjectIds.length() - 1);
            subjectIds.delete(0, subjectIds.length());
        }

        if (results.length() >= 1) {
            finalResults = results.substring(0, results.length() - 1);
            results.delete(0, results.length());
        }

        if (joinTimes.length() >= 1) {
            finalJoinTimes = joinTimes.substring(0, joinTimes.length() - 1);
            joinTimes.delete(0, joinTimes.length());
        }

        TaskSubmission submission = new TaskSubmission();
        submission.setTaskId(String.valueOf(getIntent().getIntExtra("task_id", 0)));

        // In SOP mode the course id comes from the course at courseIndex; otherwise from the
        // course detail.
        if (sopMode) {
            submission.setCourseId(String.valueOf(sopDetail.getCourses()
                    .get(courseIndex).getId()));
        }
        else {
            submission.setCourseId(courseDetail.getId());
        }

        submission.setChapterId(currentChapter.getId() + "");

        submission.setPaperIds(finalPaperIds);
        submission.setJoinTimes(finalJoinTimes);
        submission.setSubjectIds(finalSubjectIds);
        submission.setResults(finalResults);
        // Task type is 1 for SOP tasks and 0 for course tasks.
        submission.setTaskType(sopMode ? 1 : 0);
        submission.setStartTime(DateUtils.now());

        submitTask(submission);
    }

    /**
     * Queues the save request. The reply either offers the next chapter or shows a result dialog
     * whose buttons continue, replay or close.
     */
    private void submitTask(TaskSubmission submission) {
        PostRequest request = new ItemAnswerSaveRequest(this, TAG).postRequest(
                new BaseRequest.Listener() {
                    @Override public void onFailed(String error) {
                        showToast(error, true);
                    }

                    @Override public void onSucceed(Object object) {
                        final SubmitResultEntity result = (SubmitResultEntity) object;
                        // A nextId other than -1 means another chapter follows; -1 ends the course
                        // and shows the result.
                        if (result.getNextId() != -1) {
                            PlayTaskActivity.this.showNextChapterDialog(context);
                        } else {
                            SubmitResultDialog resultDialog
                                    = new SubmitResultDialog(PlayTaskActivity.this, result);
                            // Only SOP tasks can go on to a next course from the result dialog;
                            // the last-lesson flag tells it when no course remains.
                            resultDialog.setCanPlayNext(sopMode);

                            if (sopMode) {
                                resultDialog.setLastLesson(isLastCourse());
                            }

                            resultDialog
                                    .setListener(new SubmitResultDialog.ResultActionListener() {
                                        // Back and confirm behave alike: a passed SOP course moves
                                        // to the next course; otherwise listeners are told the
                                        // task changed and the screen closes.
                                        @Override public void onBack() {
                                            if (sopMode && result.isPass()) {
                                                nextCourse();
                                            }
                                            else {
                                                EventCenter.getInstance().notifyTaskChanged();
                                                finish();
                                            }
                                        }

                                        @Override public void onConfirm() {
                                            if (sopMode && result.isPass()) {
                                                nextCourse();
                                            }
                                            else {
                                                EventCenter.getInstance().notifyTaskChanged();
                                                finish();
                                            }
                                        }

                                        @Override public void onReplay() {
                                            // Restarts through startPlaying, which online resets
                                            // the indices from the loaded detail.
                                            replay();
                                        }

                                        @Override public void onClose() {
                                            // Closes without the task-changed notification that
                                            // back and confirm send.
                                            finish();
                                        }
                                    });

                            resultDialog.show();
                        }
                    }
                }, submission);
        requestQueue.add(request);

    }

    /**
     * Full-screen prompt after a chapter. Continue plays the next chapter, or starts the next
     * course when this was the last chapter; cancel closes the screen.
     */
    public void showNextChapterDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CardDialogTheme);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.dialog_play_next_chapter, null);

        // Window features must be requested before setContentView, which comes later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Button option = (Button) root.findViewById(R.id.option);
        Button cancle = (Button) root.findViewById(R.id.cancel);

        option.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (chapterIndex + 1 < chapters.size()) {
                    nextChapter();
                }
                else {
                    nextCourse();
                }

                dialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setContentView(root);
        // Touching outside cannot dismiss it, so one of the two buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    private void replay() {
        startPlaying();
    }

    /**
     * Moves to the next SOP course and plays its first chapter; does nothing when already on the
     * last course.
     */
    private void nextCourse() {
        if (courseIndex + 1 < sopDetail.getCourses().size()) {
            courseIndex++;
            chapters = sopDetail.getCourses().get(courseIndex).getChapters();
            chapterMenu = null;
            // Set to -1 because nextChapter increments before reading, which lands on index 0.
            chapterIndex = -1;
            nextChapter();
        }
    }

    /**
     * True when courseIndex is at or past the final index, e.g. 3 courses and courseIndex 2 gives
     * true.
     */
    private boolean isLastCourse() {
        int size = sopDetail.getCourses().size();
        return courseIndex >= size - 1;
    }

    /**
     * Advances one chapter and plays it; past the end it only leaves chapterIndex out of range,
     * which fetchNextPaper checks for.
     */
    private void nextChapter() {
        chapterIndex++;

        if (chapterIndex < chapters.size()) {
            currentChapter = chapters.get(chapterIndex);
            playChapter(currentChapter);
        }
    }

    /**
     * Jumps to the chapter picked in the popup and starts its papers from the first.
     */
    private class ChapterClickListener implements ChapterPopup.OnChapterSelectListener {
        @Override public void onChapterSelected(int position) {
            chapterIndex = position;
            paperIndex = 0;
            currentChapter = chapters.get(position);
            playChapter(currentChapter);
        }
    }
}
