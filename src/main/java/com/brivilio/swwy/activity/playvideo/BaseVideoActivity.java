/*
 * Runs a full-screen player for one chapter video at a time and pauses it to show test papers at
 * their time spots, while reacting to volume keys, active calls, screen-off and download
 * broadcasts. Subclasses decide chapter order through playNext and supply papers through
 * fetchNextPaper. They drive playback through playVideo, setTitle and setAnswerMode. When the
 * player reports prepared or started, checkPaperTime fetches the next paper that has questions and
 * re-runs every second through PlayHandler, which pauses the video and loads the paper once the
 * position falls in that paper's five-second window. Activity pause and player pause remove the
 * queued check, and the position is saved on activity pause, on an active call, on screen-off and
 * before a paper is shown.
 */
package com.brivilio.swwy.activity.playvideo;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.TestPaperEntity;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.util.CryptoHelper;
import com.brivilio.swwy.util.FileUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.NetworkUtil;
import com.brivilio.swwy.widget.video.AppVideoView;
import com.brivilio.swwy.widget.video.PhoneStateReceiver;
import com.brivilio.swwy.widget.video.TestPaperView;
import com.brivilio.swwy.widget.video.VolumeTrackingReceiver;

import java.lang.ref.WeakReference;

import android.media.MediaPlayer;

/**
 * 视频播放页Activity，播放视频和显示试卷
 */
public abstract class BaseVideoActivity extends BaseActivity {

    private AppVideoView videoView;
    private RelativeLayout loadingLayout;
    private TextView loadingTitle;
    private ProgressBar loadingProgress;
    private VolumeTrackingReceiver volumeReceiver;
    private PhoneStateReceiver phoneStateReceiver;
    private ScreenStateReceiver screenReceiver;
    private TestPaperView testPaperView;
    /**
     * Created only in setAnswerMode, so it stays null until then; cancelPaperCheck tests for null,
     * and checkPaperTime reaches it only after answerMode is set in that same call.
     */
    private PlayHandler playHandler;

    /**
     * Message codes for PlayHandler: the first shows the paper carried in msg.obj, the second
     * re-runs checkPaperTime.
     */
    private final int msgShowPaper = 0x01;
    private final int msgCheckPaper = 0x02;
    private final int checkIntervalMs = 1000; //1秒检查一次试卷

    /**
     * Read only by recordProgress, and only when shouldSaveProgress is set.
     */
    private CryptoHelper progressRecorder;
    private boolean answerMode = false;
    private boolean shouldSaveProgress = false;
    /**
     * Position argument of the last playVideo call, which also keys the local cache lookup;
     * recordProgress records this value.
     */
    private int startPosition = 0;

    /**
     * 待显示的试卷
     */
    private TestPaperEntity pendingPaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs full screen and keeps the display on while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_video);
        // Views are looked up before any listener or subclass call can touch them; subclasses call
        // playVideo and setTitle only after super.onCreate returns.
        initLoadingViews();
        initVideoView();

        /**
         * 初始化试卷显示的View, 并设置提交监听器
         */
        testPaperView = (TestPaperView) findViewById(R.id.video_test_paper);
        // Submissions are forwarded to onSubmitPaper, and confirming the paper restarts playback.
        testPaperView.setSubmitPaperListener(new SubmitPaperListener());
        testPaperView.setOnConfirmBtnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.startPlay();
            }
        });

        //注册接收屏幕事件的广播
        screenReceiver = new ScreenStateReceiver();
        // This receiver lives from onCreate to onDestroy, unlike the volume and phone receivers,
        // which are registered in onResume and removed in onStop.
        registerScreenReceiver();

        //接收视频下载完成广播
        listenForAction("local.DOWNLOAD_COMPLETE");
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        // 下载完成后重新加载视频
        if ("local.DOWNLOAD_COMPLETE".equals(intent.getAction()) && !videoView.isLocalVideo()) {
            // Only a video not playing from a local file is reloaded; a local video keeps playing.
            videoView.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading overlay stays up until the player reports prepared, start, resume or an info
        // event other than buffering start.
        showLoading(true);
        videoView.startPlay();
        // Each resume registers the same receiver objects again with fresh filters; onStop
        // unregisters them.
        registerVolumeReceiver();
        registerPhoneReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved and the queued paper check dropped; checking restarts when the
        // player next prepares or starts.
        saveProgress();
        cancelPaperCheck();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(volumeReceiver);
        unregisterReceiver(phoneStateReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
        // Progress is recorded here and on playback completion.
        recordProgress();
        //停止下载音视频
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("local.CLEAN_DOWNLOAD"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            // Back calls finish and then falls through to the default branch, so the superclass
            // also sees the key.
            case KeyEvent.KEYCODE_BACK:
                finish();
            default:
                handled = super.onKeyDown(keyCode, event);
                break;

            // Volume keys are consumed here: the receiver changes the volume and returns the new
            // level, which the player then displays.
            case KeyEvent.KEYCODE_VOLUME_UP: {
                int volume = volumeReceiver.volumeUp();
                videoView.onVolumeUp(volume);
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                int volume = volumeReceiver.volumeDown();
                videoView.onVolumeDown(volume);
                break;
            }
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Besides the normal back handling, broadcasts the download clean-up, as onDestroy and the
        // player's back button also do.
        super.onBackPressed();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("local.CLEAN_DOWNLOAD"));
    }

    protected void createProgressDialog() {
        videoView.createProgressDialog();
    }

    /**
     * 设置视频的标题
     */
    protected void setTitle(String title) {
        // The same title appears on the loading overlay and in the player.
        loadingTitle.setText(title);
        videoView.setVideoTitle(title);
    }

    /**
     * 播放视频
     *
     * @param videoUrl 视频url
     */
    protected void playVideo(String videoUrl, int position) {
        showLoading(true);
        // Clearing the pending paper makes the next check fetch from the new video's papers
        // instead of keeping the old one.
        pendingPaper = null;
        startPosition = position;
        Log.i("info", "videoUrl:" + videoUrl);
        // If a file is cached under this position, its local path replaces videoUrl.
        if (FileUtils.hasLocalFile(position)) {  //已缓存到本地的视频直接播放本地文件
            videoUrl = AvatarFileManager.getFilePath(position);
        }
        videoView.play(videoUrl);
    }

    protected void setDraggable(boolean fileState) {
        videoView.setVideoControllerDraggable(fileState);
    }

    protected void setDuration(String duration) {
        videoView.setDuration(duration);
    }

    protected void resumeVideo() {
        videoView.resume();
    }

    /**
     * 设置章节的监听，当点击章节时的处理
     */
    protected void setChaptersListener(AppVideoView.ChapterListListener listener) {
        videoView.setChaptersOnClickListener(listener);
    }

    /**
     * 播放下一节视频
     */
    protected abstract void playNext();

    /**
     * 获取下一张试卷
     */
    protected abstract TestPaperEntity fetchNextPaper();

    protected void stopPlayback() {
        videoView.stopPlayback();
    }

    // 开启试卷检查，并设置试卷是否为答题模式
    protected void setAnswerMode(boolean answerMode) {
        this.answerMode = true;
        playHandler = new PlayHandler(this);
        // The flag read by checkPaperTime is set to true on every call; the argument goes only to
        // the paper view.
        testPaperView.setIsAnswer(answerMode);
    }

    /**
     * 提交完试卷后的回调
     */
    protected void onSubmitPaper(int totalCount,String rightAnswer,String yourAnswer,int rightCount) {
    }

    protected void openTestPaper() {
        // 保存进度和倒数计时器
        saveProgress();
        testPaperView.saveCountDown();
    }

    /**
     * 隐藏试卷，重新播放视频
     */
    protected void hidePaperAndReplay() {
        if (testPaperView.isShowing()) {
            testPaperView.setVisibility(View.GONE);
        }
        // Replays the player's current URL, so a local path chosen in playVideo is reused.
        videoView.play(videoView.getVideoUrl());
    }

    private void initLoadingViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingTitle = (TextView) findViewById(R.id.loading_title);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_pb);
        findViewById(R.id.loading_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on the loading overlay notifies EventCenter of a task change before
                // finishing, while the player's own back button broadcasts the download clean-up
                // instead.
                EventCenter.getInstance().notifyTaskChanged();
                finish();
            }
        });
    }

    private void showLoading(final boolean show) {
        // View.post queues the change on the UI thread in call order, so the last showLoading call
        // decides the final state.
        loadingLayout.post(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                loadingProgress.setIndeterminate(show);
            }
        });
    }

    private void initVideoView() {
        videoView = (AppVideoView) findViewById(R.id.play_video_layout);
        // Player events go to the inner listeners below: prepared and start trigger paper checks,
        // pause cancels them, completion records progress and advances, and errors close the
        // activity.
        videoView.setOnBackBtnListener(new BackButtonHandler());
        videoView.setOnPreparedListener(new PreparedListener());
        videoView.setOnInfoListener(new InfoListener());
        videoView.setOnErrorListener(new ErrorListener());
        videoView.setOnCompletionListener(new CompletionListener());
        videoView.setOnVideoStateListener(new VideoStateListener());
    }

    /**
     * Blocks the calling thread for one second; ErrorListener calls it between the toast and
     * finish. An interrupt only logs and ends the wait early.
     */
    private void sleepBeforeExit() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Logger.e(e.getMessage());
        }
    }

    private void registerVolumeReceiver() {
        // The receiver is created once and reused; only the registration repeats on each resume.
        if (volumeReceiver == null) {
            volumeReceiver = new VolumeTrackingReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivilio.train.player.action.VOLUME");
        // Highest priority, so this receiver is among the first to get ordered broadcasts of this
        // action.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(volumeReceiver, filter);
    }

    private void registerPhoneReceiver() {
        if (phoneStateReceiver == null) {
            phoneStateReceiver = new PhoneStateReceiver();
            // The call listener is attached only when the receiver is first created.
            phoneStateReceiver.setCallStateListener(new PhoneCallListener());
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(phoneStateReceiver, filter);
    }

    private void saveProgress() {
        // Stores the player's own current position back into the player.
        videoView.savePosition(videoView.getCurrentPosition());
    }

    private void showTestPaper(TestPaperEntity testPaper) {
        testPaperView.loadPaper(testPaper);
    }

    /**
     * 检查试卷是否该出现了
     */
    private void checkPaperTime() {
        if (!answerMode) {
            // 不是答题模式
            return;
        }
        if (pendingPaper == null) {
            // Fetched lazily; if no paper with questions remains, the method returns without
            // rescheduling, so the checks stop for this video.
            pendingPaper = nextValidPaper();
            // 如果没有试卷
            if (pendingPaper == null) {
                return;
            }
        }
        if (pendingPaper != null) {
            // 如果当前播放位置在试卷的时间和试卷的时间加上5秒之间,显示试卷
            if (videoView.getCurrentPosition() - pendingPaper.getTimeSpot() * 1000 <= 5000
                    && videoView.getCurrentPosition() - pendingPaper.getTimeSpot() * 1000 >= 0) {
                // Example: a time spot of 30 s gives 30000 ms; at position 32400 the difference
                // 2400 lies in 0..5000, so the paper is sent and the next one fetched. At 36000
                // the difference 6000 is outside, and the same paper stays pending for the next
                // check.
                Message msg = Message.obtain();
                msg.what = msgShowPaper;
                msg.obj = pendingPaper;
                playHandler.sendMessage(msg);
                pendingPaper = nextValidPaper();
                // Returning here also ends the one-second loop once the last paper has been
                // queued.
                if (pendingPaper == null) {
                    return;
                }
            }
        }
        // Reschedules itself; PlayHandler runs it again after checkIntervalMs until a pause
        // removes the message.
        playHandler.sendEmptyMessageDelayed(msgCheckPaper, checkIntervalMs);
    }

    /**
     * 获得下一张合法的试卷,试卷中没有题的不是合法的试卷
     */
    private TestPaperEntity nextValidPaper() {
        TestPaperEntity paper = null;
        // 跳过没有试题的试卷
        while ((paper = fetchNextPaper()) != null && paper.getSubjects().size() == 0)
            ;
        return paper;
    }

    /**
     * 取消检查试卷出现时间
     */
    private void cancelPaperCheck() {
        if (playHandler != null) {
            // Only the check message is removed; a show-paper message already queued still runs.
            playHandler.removeMessages(msgCheckPaper);
        }
    }

    /**
     * 记录播放进度
     */
    private void recordProgress() {
        // Called on completion and in onDestroy; with the flag unset nothing is recorded.
        if (shouldSaveProgress) {
            progressRecorder.record(startPosition);
        }
    }

    /**
     * 提交试卷的弹窗
     */
    public void showSubmitDialog(Context context) {
        // Full-screen dialog that touching outside does not close; both buttons only dismiss it.
        final Dialog dialog = new Dialog(context, R.style.CardDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_submit_test_pager, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //获取对话框的两个按钮
        Button option = (Button)layout.findViewById(R.id.option);
        Button cancel = (Button)layout.findViewById(R.id.cancel);

        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Stretched to fill the screen in both directions.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    private void registerScreenReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        //这个用户监听是否锁屏状态
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered once in onCreate and unregistered in onDestroy.
        registerReceiver(screenReceiver, filter);

    }
    /**
     * 接收处理事件的Handler
     */
    private class PlayHandler extends Handler {
        private WeakReference<BaseVideoActivity> weakActivity;

        public PlayHandler(BaseVideoActivity activity) {
            // The show-paper branch reads the activity through this reference and does nothing
            // once it is gone.
            weakActivity = new WeakReference<BaseVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgShowPaper:
                    BaseVideoActivity activity = weakActivity.get();
                    if (activity != null) {
                        //暂停播放
                        activity.videoView.pause();
                        //保存进度
                        activity.saveProgress();
                        //显示试卷
                        TestPaperEntity testPaper = (TestPaperEntity) msg.obj;
                        activity.showTestPaper(testPaper);
                    }
                    break;
                case msgCheckPaper:
                    // The check reschedules itself through this same handler.
                    checkPaperTime();
                    break;
            }
        }
    }

    /**
     * 提交试卷的监听
     */
    private class SubmitPaperListener implements TestPaperView.SubmitListener {
        @Override
        public void onPaperSubmitted(int totalCount,String rightAnswer,String yourAnswer,int rightCount) {
            onSubmitPaper(totalCount,rightAnswer,yourAnswer,rightCount);
        }
    }

    /**
     * 来电监听器
     */
    private class PhoneCallListener implements PhoneStateReceiver.CallStateListener {
        @Override
        public void onCallIdle() {
        }

        @Override
        public void onCallActive() {
            // With a paper open, the position and the paper's countdown are saved and the paper
            // stays up; otherwise a playing video is saved and paused. Call idle does nothing, so
            // playback does not resume by itself.
            if (testPaperView.getVisibility() == View.VISIBLE) {
                openTestPaper();
            } else if (videoView.isPlaying()) {
                saveProgress();
                videoView.pause();
            }
        }
    }

    /**
     * 返回按钮的监听器
     */
    private class BackButtonHandler implements AppVideoView.OnBackBtnListener {
        @Override
        public void onBackClick() {
            LocalBroadcastManager.getInstance(BaseVideoActivity.this).sendBroadcast(new Intent("local.CLEAN_DOWNLOAD"));
            BaseVideoActivity.this.finish();
        }
    }

    /**
     * 视频准备播放的监听器
     */
    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer iMediaPlayer) {
            // Hides the overlay and starts paper checks as soon as the media is ready.
            showLoading(false);
            checkPaperTime();
        }
    }

    /**
     * 视频播放信息的监听器
     */
    private class InfoListener implements MediaPlayer.OnInfoListener {
        @Override
        public boolean onInfo(MediaPlayer iMediaPlayer, int what, int extra) {
            // Any info other than buffering start hides the overlay; returning false leaves the
            // event marked unhandled.
            if (what != MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                showLoading(false);
            }
            return false;
        }
    }

    /**
     * 视频播放错误的监听器
     */
    private class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer iMediaPlayer, int what, int extra) {
            // Every error code takes the default branch: log, a toast chosen by network state, a
            // one-second wait, then finish. Returning true marks the error handled, so MediaPlayer
            // does not call the completion listener.
            switch (what) {
                default:
                    Logger.e("play video error: what:" + what + ", extra:" + extra);
                    if (NetworkUtil.isNetworkAvailable(BaseVideoActivity.this)) {
                        showToast(R.string.error_video_play_error, true);
                    } else {
                        showToast(R.string.error_network_unavailable, false);
                    }
                    sleepBeforeExit();
                    BaseVideoActivity.this.finish();
                    return true;
            }
        }
    }

    /**
     * 视频播放完成的监听器
     */
    private class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer iMediaPlayer) {
            // Progress is recorded before the subclass moves on to the next chapter.
            recordProgress();
            playNext();
        }
    }

    /**
     * 接收视频播放器事件的监听器
     */
    private class VideoStateListener implements AppVideoView.VideoStateCallback {
        @Override
        public void onPlayStart() {
            showLoading(false);
            checkPaperTime();
        }

        @Override
        public void onPlayPause() {
            // Pausing drops the queued check so no paper appears while paused; onPlayStart
            // restarts it.
            cancelPaperCheck();
        }

        @Override
        public void onPlayNext() {
            playNext();
        }

        @Override
        public void onPlayResume(int position) {
            // Resuming only hides the overlay; paper checks restart on the next start or prepare
            // event.
            showLoading(false);
        }
    }

    /**屏幕状态广播接收者*/
    private class ScreenStateReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the last screen broadcast received.
         */
        private String action = null;
        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {  //开屏
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  //锁屏
                // Screen off saves and pauses; screen on and unlock do nothing, so playback is
                // left paused.
                saveProgress();
                videoView.pause();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {  //解锁
            }
        }

    }
}
