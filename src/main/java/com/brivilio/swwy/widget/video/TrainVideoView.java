/*
 * Plays one chapter video of a course on a SurfaceView through a MediaPlayer, with a top bar, a
 * media controller, brightness and volume gesture views and a test-paper overlay.
 * setCourseWithPlay picks the ready chapter, decrypts a local copy when one exists, and calls
 * openVideo, which only builds the player once the surface callback has stored a holder, so
 * opening may happen then or later from surfaceCreated. Player events come back through the inner
 * listener classes, which update playerState and targetState, size the surface and forward to
 * listeners set from outside. A Handler runs timed messages that hide the controls after a delay,
 * sync the progress bar each second and check each second whether a paper's time spot is reached,
 * which pauses playback and shows that paper. release is meant to be called last: it clears
 * messages, nulls the handler, re-encrypts a decrypted file and drops every listener.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.config.DecryptCallback;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.SopChapterEntity;
import com.brivilio.swwy.entity.StudyEntity;
import com.brivilio.swwy.entity.TestPaperEntity;
import com.brivilio.swwy.util.CryptoHelper;
import com.brivilio.swwy.util.FileUtils;
import com.brivilio.swwy.util.LoadingDialog;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;

/**
 * Acts as the callback target for its own children: gesture listener for the surface, touch
 * listener for surface, top bar and controller, PlayerControl for the controller and
 * TopbarListener for the top bar.
 */
public class TrainVideoView extends FrameLayout implements GestureDetector.OnGestureListener, View.OnTouchListener, TrainMediaController.PlayerControl, TrainTopbarView.TopbarListener {
    // all possible internal states
    private static final int HIDE_DELAY_MS = 10 * 1000;
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    /**
     * Handler message codes; only their distinctness matters.
     */
    private static final int MSG_UPDATE_TIMER = 11;
    private static final int MSG_CHECK_PAPER = 12;
    private static final int MSG_HIDE_CONTROLS = 10;
    /**
     * Number of papers in the current chapter, set only when hasPapers is on; bounds the search in
     * checkPaper.
     */
    private int paperCount;
    private Context context;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private TrainMediaController mediaController;
    private TrainTopbarView topbarView;
    private String videoPath;
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Set when the chapter's file is local; then streaming setup and teardown are skipped, seeking
     * shows no loading dialog, and release encrypts the file again.
     */
    private boolean decrypted;
    private CryptoHelper cryptoHelper;
    private int fileId;
    /**
     * playerState tracks what the MediaPlayer is actually in; targetState records what callers
     * last asked for, even before the player is ready.
     */
    private int playerState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Starts true, so the first hideControls really hides the bars and the first showControls does
     * not call show on them again.
     */
    private boolean controlsShown = true;
    private int chapterCount;
    /**
     * -1 means no chapter chosen; prepareChapter and selectChapter set it.
     */
    private int chapterIndex = -1;
    /**
     * -1 means no paper shown yet in this chapter, so checkPaper starts its search at index 0.
     */
    private int paperIndex = -1;
    /**
     * Ids of the chapter and paper last shown by showPaper; the chapter id is added to each
     * submitted paper.
     */
    private int chapterId;
    private int paperId;
    public int getChapterId() {
        return chapterId;
    }

    public int getPaperId() {
        return paperId;
    }

    private boolean hasPapers;
    private boolean autoNextEnabled;
    private boolean topbarEnabled;
    private boolean volumeEnabled;
    private boolean progressEnabled;
    /**
     * Each pair holds the listener a caller set and the inner handler registered on the
     * MediaPlayer, which updates state first and then forwards to the caller's listener.
     */
    private MediaPlayer.OnCompletionListener completionListener;
    private CompletionListener completionHandler;
    private MediaPlayer.OnErrorListener errorListener;
    private ErrorListener errorHandler;
    private MediaPlayer.OnInfoListener infoListener;
    private InfoListener infoHandler;
    private MediaPlayer.OnPreparedListener preparedListener;
    private PreparedListener preparedHandler;
    private VideoSizeListener videoSizeHandler;
    private BufferingListener bufferingHandler;
    private View.OnClickListener backClickListener;
    private NextChapterListener nextChapterListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private CommitPaperListener commitPaperListener;
    private int screenWidth;
    private int screenHeight;
    /**
     * Millisecond position to resume from; refreshed from the App instance on every
     * surfaceCreated.
     */
    private int seekPosition = 0;
    /**
     * Cached in onPrepared; stays 0 until the first prepare finishes.
     */
    private int duration;
    private int bufferPercent;
    private TestPaperView paperView;
    private VideoVolumeView volumeView;
    private VideoBrightnessView brightnessView;
    private LoadingDialog loadingDialog;
    /**
     * Chosen on each onDown by the touch's raw x against half the screen width; decides whether a
     * scroll changes brightness or volume.
     */
    private boolean leftSideTouch = false;
    private GestureDetector gestureDetector;
    /**
     * Built with no Looper argument, so it runs on the looper of the thread that constructs the
     * view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    hideControls();
                    break;
                case MSG_UPDATE_TIMER:
                    // The next tick is aligned to the next whole second of the returned value: for
                    // 3450 the delay is 1000 - 450 = 550 ms.
                    int timeRemaining = mediaController.syncProgress();
                    // The chain stops once the controls hide or playback stops; showControlsFor
                    // starts it again.
                    if (controlsShown && isPlaying()) {
                        msg = obtainMessage(MSG_UPDATE_TIMER);
                        sendMessageDelayed(msg, 1000 - (timeRemaining % 1000));
                    }
                    break;
                case MSG_CHECK_PAPER:
                    // Same alignment on the playback position: at 12300 ms the next check comes
                    // after 700 ms, at 13000.
                    int currentTime = getCurrentPosition();
                    if (isPlaying()) {
                        msg = obtainMessage(MSG_CHECK_PAPER);
                        // Rescheduled before checkPaper, which may pause playback; the queued
                        // check then sees isPlaying false and ends the chain.
                        sendMessageDelayed(msg, 1000 - (currentTime % 1000));
                        checkPaper(currentTime);
                    }
                    break;
            }
        }

        // shows the next test paper whose time spot (in seconds) matches the playback position
        private void checkPaper(int latestPosition) {
            // Compared in whole seconds, so 45900 ms matches a paper whose time spot is 45. Only
            // exact equality triggers, and the whole rest of the list is scanned, so papers need
            // no ordering. Starting after paperIndex keeps a shown paper from showing again. The
            // chapter must be a SopChapterEntity or the cast throws.
            int currentTime = latestPosition / 1000;
            int i = paperIndex + 1;
            for (; i < paperCount; i++) {
                if (currentTime == ((TestPaperEntity) ((SopChapterEntity) course.getChapters().get(chapterIndex)).getPapers().get(i)).getTimeSpot()) {
                    // The position is stored before showPaper pauses, so closePaper and
                    // surfaceCreated can resume from the moment the paper appeared.
                    savePosition(latestPosition);
                    paperIndex = i;
                    showPaper();
                    break;
                }
            }
        }
    };

    /**
     * Pauses the video, records the chapter and paper ids for submission, and loads the paper at
     * paperIndex into the overlay; it relies on chapterIndex and paperIndex being set by
     * checkPaper.
     */
    private void showPaper(){
        pause();
        BaseChapterEntity chapterEntity = course.getChapters().get(chapterIndex);
        chapterId = chapterEntity.getId();
        TestPaperEntity paperEntity = chapterEntity.getPapers().get(paperIndex);
        paperId = paperEntity.getId();
        paperView.loadPaper(paperEntity);
    }

    public TrainVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrainVideoView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflation must come before the init methods because each one finds its child views by id.
     * initSurface registers the surface callback that later drives openVideo.
     */
    private void initView(Context context) {
        this.context = context;
        cryptoHelper = new CryptoHelper(this.context);
        LayoutInflater.from(this.context).inflate(R.layout.view_player_main, this, true);
        initSurface();
        initMediaController();
        initTopbar();
        bindPaperView();
        initScreenMetrics();
    }

    /**
     * Also binds the brightness and volume views used by onScroll. The submit callback adds the
     * stored chapterId to the data the paper view reports and passes it on only when a commit
     * listener is set.
     */
    private void bindPaperView() {
        brightnessView = (VideoBrightnessView) findViewById(R.id.video_view_light);
        volumeView = (VideoVolumeView) findViewById(R.id.video_view_volume);
        paperView = (TestPaperView) findViewById(R.id.video_view_paper);
        paperView.setSubmitPaperListener(new TestPaperView.SubmitListener() {
            @Override
            public void onPaperSubmitted(int paperId, String subjectIds, String subjectAnswers, int seconds) {
                if (commitPaperListener != null){
                    commitPaperListener.onPaperSubmit(chapterId,paperId, subjectIds, subjectAnswers, seconds);
                }
            }
        });
    }

    /**
     * Screen size is read only here, once, and is used by the gesture math in onDown and onScroll.
     */
    private void initScreenMetrics() {
        screenWidth = ViewUtils.getScreenWidth(context);
        screenHeight = ViewUtils.getScreenHeight(context);
        // The loading dialog is shown after a seek while streaming and dismissed by
        // BufferingListener.
        loadingDialog = new LoadingDialog(context, new CardDialogContext(context, R.style.CardDialogTheme));
    }

    /**
     * Must run before setCourseWithPlay, since prepareChapter reads hasPapers to decide whether to
     * count the chapter's papers.
     */
    public void setupView(boolean hasPapers, boolean autoNext, boolean showProgress, boolean showTopbar, boolean showVolume) {
        this.hasPapers = hasPapers;
        this.autoNextEnabled = autoNext;
        this.progressEnabled = showProgress;
        this.topbarEnabled = showTopbar;
        this.volumeEnabled = showVolume;
        topbarView.setupView(topbarEnabled, autoNextEnabled, progressEnabled);
        mediaController.setupView(volumeEnabled);
    }

    private void initSurface() {
        surfaceView = (SurfaceView) findViewById(R.id.video_view_sv);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Keeps the screen on while this surface is shown, in addition to setScreenOnWhilePlaying
        // on the player.
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().addCallback(surfaceCallback);
        initGesture();
        // Touches on the surface go through onTouch to the gesture detector.
        surfaceView.setOnTouchListener(this);
    }

    private void initGesture() {
        gestureDetector = new GestureDetector(context, this);
        surfaceView.setLongClickable(true);
    }

    private void initMediaController() {
        mediaController = (TrainMediaController) findViewById(R.id.video_view_mc);
        mediaController.setMediaControllor(this);
        mediaController.updateControls();
        mediaController.setOnTouchListener(this);
    }

    private void initTopbar() {
        topbarView = (TrainTopbarView) findViewById(R.id.video_view_topbar);
        topbarView.setTopbarControllor(this);
        topbarView.setOnTouchListener(this);
    }

    /**
     * Stores the index and marks that chapter's id as the course's ready study, which is how
     * prepareChapter later finds it through PlayerUtils.findReadyStudyIndex. Returns the same
     * course object.
     */
    private CourseEntity selectChapter(int position) {
        this.chapterIndex = position;
        course.setReadyStudyId(course.getChapters().get(chapterIndex).getId());
        return course;
    }

    private CourseEntity course;
    private void prepareDecryption(int fileId) {
        cryptoHelper.decryptFile(fileId);

    }

    /**
     * The top bar gets the course before the chapter is prepared and opened.
     */
    public void setCourseWithPlay(CourseEntity course) {
        this.course = course;
        topbarView.setCourse(course);
        prepareChapter();

    }

    /**
     * Resets paperIndex so paper checks restart from the first paper. Returns without opening
     * anything when no ready chapter is found or the index is past the end. When the file is not
     * local, videoPath and decrypted keep their earlier values.
     */
    private void prepareChapter() {
        chapterCount = course.getChapters().size();
        paperIndex = -1;
        chapterIndex = PlayerUtils.findReadyStudyIndex(course);
        if (chapterIndex == -1 || chapterIndex > chapterCount - 1) {
            return;
        }
        BaseChapterEntity chapter = course.getChapters().get(chapterIndex);
        fileId = chapter.getVideoId();
        if (FileUtils.hasLocalFile(fileId)) {
            videoPath = AvatarFileManager.getFilePath(fileId);
            decrypted = true;
            prepareDecryption(fileId);
            Logger.debug("----------------TrainVideoView-----------本地文件解密播放");
        }
        if (hasPapers) {
            paperCount = chapter.getPapers().size();
        }
        openVideo();
    }

    public void setVideoPath(String path) {
        videoPath = path;
        openVideo();
    }

    /**
     * Needs a path. For non-local files streaming is set up each time a path is present, even when
     * the surface is missing and the method returns before opening. Without a holder the call is
     * repeated from surfaceCreated.
     */
    private void openVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (!decrypted) {
            FileUtils.prepareStreaming(context);
        }
        if (surfaceHolder == null) {
            return;
        }
        // The player is reused across opens; reset returns it to the idle state so a new data
        // source can be set.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setScreenOnWhilePlaying(true);
        Logger.e("MediaPlayer 设置");
        // Fresh inner listeners are created and registered on every open.
        setPlayerListeners();
        startPreparing();
    }

    private void setPlayerListeners() {
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeHandler = new VideoSizeListener());
        mediaPlayer.setOnPreparedListener(preparedHandler = new PreparedListener());
        mediaPlayer.setOnBufferingUpdateListener(bufferingHandler = new BufferingListener());
        mediaPlayer.setOnCompletionListener(completionHandler = new CompletionListener());
        mediaPlayer.setOnErrorListener(errorHandler = new ErrorListener());
        mediaPlayer.setOnInfoListener(infoHandler = new InfoListener());
    }

    /**
     * prepareAsync returns at once and PreparedListener finishes the setup. Any exception here
     * marks both states as error and goes through the same error path as a player error, reaching
     * the caller's error listener.
     */
    private void startPreparing() {
        Logger.e(videoPath);
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepareAsync();
            playerState = STATE_PREPARING;
        } catch (Exception e) {
            Logger.e(e.toString());
            this.playerState = STATE_ERROR;
            this.targetState = STATE_ERROR;
            errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Overwrites videoWidth and videoHeight with the scaled size. surfaceChanged and onPrepared
     * compare the surface size against these values to decide when to start.
     */
    private void adjustVideoSize() {
        int videoSize[] = computeVideoSize(videoWidth, videoHeight);
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.width = videoSize[0];
        layoutParams.height = videoSize[1];
        surfaceView.setLayoutParams(layoutParams);
        videoWidth = videoSize[0];
        videoHeight = videoSize[1];
        surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
    }

    // scales the video to the screen while keeping its aspect ratio
    private int[] computeVideoSize(int videoWidth, int videoHeight) {
        // The screen's height becomes baseWidth and its width becomes baseHeight. The video is
        // first fitted to that height; if it is then too wide, it is fitted to the width instead
        // with the height capped. On a 1080x1920 screen a 1280x720 video gives width 3413, which
        // exceeds 1080, so the result is 1080x607. A 720x1280 video gives width 1080, which does
        // not exceed 1080, so the result is 1080x1920.
        int baseWidth = ViewUtils.getScreenHeight(context);
        int baseHeight = ViewUtils.getScreenWidth(context);
        int calculatedWidth1 = (int) ((videoWidth / (videoHeight * 1.0)) * baseWidth);
        int calculatedHeight = baseWidth;
        int calculatedWidth = calculatedWidth1;
        if (calculatedWidth1 > baseHeight) {
            calculatedHeight = (int) ((videoHeight / (videoWidth * 1.0)) * baseHeight);
            if (calculatedHeight > baseWidth) {
                calculatedHeight = baseWidth;
            }
            calculatedWidth = baseHeight;
        }
        return new int[]{calculatedWidth, calculatedHeight};
    }

    /**
     * Releases the player at once and sets both states to idle; playing again needs a new
     * openVideo.
     */
    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playerState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            playerState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playerState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public void onControlsUpdate() {
        showControls();
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 while no player exists, for example after the surface was destroyed.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public int getTopbarHeight() {
        return topbarView.getHeight();
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public void onSeekFinished(SeekBar seekBar) {
        int seekSize = (int) ((seekBar.getProgress() / (seekBar.getMax() * 1.0)) * getDuration());
        seekTo(seekSize);
        if (!decrypted) {
            loadingDialog.show();
        }
    }

    private void seekTo(int seekSize) {
        mediaPlayer.seekTo(seekSize);
    }

    @Override
    public int getMediaControllerHeight() {
        return mediaController.getHeight();
    }

    @Override
    public void onBackClicked(View view) {
        if (backClickListener != null) {
            backClickListener.onClick(view);
        }
    }

    @Override
    public void onAnswerClicked() {
    }

    @Override
    public void onTouched() {
        hideVolumePanel();
    }

    /**
     * With an outside listener set, the saved position is cleared, the player stopped, the click
     * forwarded and the top bar reset first. In every case the tapped chapter is marked ready and
     * prepared and opened again through setCourseWithPlay.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            savePosition(0);
            stopPlayback();
            itemClickListener.onItemClick(parent, view, position, id);
            topbarView.resetTopbar(false);
        }
        course = selectChapter(position);
        setCourseWithPlay(course);
    }

    /**
     * Copies the course's id, as text, and its name, introduction and image URL into a new
     * StudyEntity.
     */
    private StudyEntity toStudyEntity(CourseEntity course) {
        StudyEntity study = new StudyEntity();
        study.setStudyId(String.valueOf(course.getId()));
        study.setStudyName(course.getName());
        study.setStudyIntroduction(course.getIntroduction());
        study.setStudyImageUrl(course.getImgUrl());
        return study;
    }

    /**
     * removeAllMessages still uses the handler, so it has to run before the handler is nulled.
     * Afterwards any path that posts to the handler, such as showControls, cannot work, so this
     * call ends the view's use.
     */
    public void release() {
        topbarView.resetTopbar(true);
        mediaController.release();
        removeAllMessages();
        handler = null;
        clearListeners();
        finishStreaming();
    }

    private void finishStreaming() {
        if (!decrypted) {
            FileUtils.finishStreaming(context, new DecryptCallback(context));
        }
    }

    /**
     * Hides the controls and clears the queued messages; paper-check messages are removed only
     * when papers are enabled. Also re-encrypts a file that was decrypted for playback.
     */
    private void removeAllMessages() {
        hideControls();
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.removeMessages(MSG_UPDATE_TIMER);
        if (hasPapers) {
            handler.removeMessages(MSG_CHECK_PAPER);
        }
        releaseDecryption();
    }

    private void clearListeners() {
        completionListener = null;
        completionHandler = null;
        errorListener = null;
        errorHandler = null;
        infoListener = null;
        infoHandler = null;
        preparedListener = null;
        preparedHandler = null;
        videoSizeHandler = null;
        bufferingHandler = null;
        backClickListener = null;
        itemClickListener = null;
        nextChapterListener = null;
        commitPaperListener = null;
    }

    private void releaseDecryption() {
        if (decrypted) {
            cryptoHelper.encryptFile(fileId);
            Logger.debug("---------TrainVideoView--------------退出，加密完成");
        }
    }

    /**
     * The field is cleared before the background thread runs, so other code sees no player at once
     * while reset and release happen off the calling thread. Passing true also clears targetState;
     * false keeps it.
     */
    private void releasePlayer(final boolean retainTargetState) {
        if (mediaPlayer != null) {
            final MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            playerState = STATE_IDLE;
            if (retainTargetState) {
                targetState = STATE_IDLE;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.reset();
                    Logger.debug("release before");
                    player.release();
                    Logger.debug("release after");
                }
            }).start();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.video_view_sv:
                return gestureDetector.onTouchEvent(event);
            case R.id.video_view_topbar:
            case R.id.video_view_mc:
                hideVolumePanel();
                break;
            default:
                break;
        }
        return true;
    }

    private void toggleControlsVisibility() {
        if (controlsShown) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * Stops only the progress timer; paper checks keep running while the video plays.
     */
    private void hideControls() {
        if (controlsShown) {
            topbarView.hide();
            mediaController.hide();
            handler.removeMessages(MSG_UPDATE_TIMER);
            controlsShown = false;
        }
    }

    public void showControls() {
        showControlsFor(HIDE_DELAY_MS);
    }

    /**
     * Each call sends an immediate progress update and, with papers on, an immediate paper check,
     * and these reschedule themselves. A timeout of 0 queues no auto-hide; any other value
     * replaces the pending hide.
     */
    private void showControlsFor(int desiredTimeout) {
        if (!controlsShown) {
            topbarView.show();
            mediaController.show();
            controlsShown = true;
        }
        handler.sendEmptyMessage(MSG_UPDATE_TIMER);
        if (hasPapers) {
            handler.sendEmptyMessage(MSG_CHECK_PAPER);
        }
        Message msg = handler.obtainMessage(MSG_HIDE_CONTROLS);
        if (desiredTimeout != 0) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendMessageDelayed(msg, desiredTimeout);
        }
    }

    /**
     * True in the prepared, playing, paused and completed states.
     */
    public boolean isInPlaybackState() {
        return mediaPlayer != null && playerState != STATE_ERROR && playerState != STATE_IDLE && playerState != STATE_PREPARING;
    }

    /**
     * These caller listeners are called from the inner listener classes after state has been
     * updated.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
    }

    public void showVolume(int percentage) {
        if (mediaController != null) {
            mediaController.showVolumeDialog(percentage);
        }
    }

    public void setMaxVolume(int maxVolume) {
        if (mediaController != null) {
            mediaController.setMaxVolumeValue(maxVolume);
        }
    }

    public boolean isControlsShown() {
        return controlsShown;
    }

    /**
     * A volume gesture moves the controller's volume bar only while its volume panel is showing.
     */
    private boolean isVolumeGestureAllowed() {
        return mediaController.isVolumeShowing();
    }

    private void hideVolumePanel() {
        mediaController.hideVolumePanel();
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setNextChapterListener(NextChapterListener nextChapterListener) {
        this.nextChapterListener = nextChapterListener;
    }

    public void setOnVideoListItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCommitPaperListener(CommitPaperListener commitPaperListener) {
        this.commitPaperListener = commitPaperListener;
    }

    /**
     * Returns true only when auto-next is on, a next chapter exists and a listener is set. Then
     * the next chapter is marked ready and handed to the listener, and nothing is played here.
     * With 3 chapters and chapterIndex 2, index 3 is past the last one, so the result is false.
     */
    public boolean playNextChapter() {
        boolean next = false;
        if (autoNextEnabled) {
            int currentChapterIndex = chapterIndex + 1;
            if (currentChapterIndex != -1 && currentChapterIndex <= chapterCount - 1) {
                if (nextChapterListener != null) {
                    course = selectChapter(currentChapterIndex);
                    nextChapterListener.onNextChapter(course);
                    next = true;
                }
            }
        }
        return next;
    }

    /**
     * Stored in the App instance so the next surfaceCreated resumes from here.
     */
    public void saveCurrentPosition() {
        seekPosition = getCurrentPosition();
        App.getInstance().setSeekPosition(seekPosition);
    }

    private void savePosition(int latestPosition) {
        seekPosition = latestPosition;
        App.getInstance().setSeekPosition(seekPosition);
    }

    public interface CommitPaperListener {
        void onPaperSubmit(int chapterId, int paperId, String subjectIds, String subjectAnswers, int seconds);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (e.getRawX() <= screenWidth / 2) {
            leftSideTouch = true;
        } else {
            leftSideTouch = false;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        toggleControlsVisibility();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        double percent = distanceY / (screenHeight / 2.0) * 100;
        if (leftSideTouch) {
            brightnessView.adjustBrightness((int) percent);
        } else {
            int volumePercent = volumeView.adjustVolume((int) percent);
            if (isVolumeGestureAllowed()) {
                mediaController.setVolumeProgressByPercent(volumePercent);
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public boolean isPaperShowing() {
        return paperView.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the position saved when the paper appeared and asks the paper view to keep its
     * countdown for later.
     */
    public void closePaper() {
        savePosition(seekPosition);
        paperView.saveCountDown();
    }

    /**
     * Showing the controls restarts the progress and paper-check messages that stopped while the
     * video was paused.
     */
    public void onPaperFinished() {
        if (paperView.isShowing()) {
            paperView.setVisibility(View.GONE);
        }
        start();
        showControls();
    }

    /**
     * Passes the field player rather than mp. Returns false when no outside listener is set or it
     * declines, and MediaPlayer then goes on to call its completion listener.
     */
    private class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playerState = STATE_ERROR;
            targetState = STATE_ERROR;
            boolean b = (errorListener != null) && (errorListener.onError(mediaPlayer, what, extra));
            return b;
        }
    }

    /**
     * Always reports the info as handled, whether or not an outside listener is set.
     */
    private class InfoListener implements MediaPlayer.OnInfoListener {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (infoListener != null) {
                infoListener.onInfo(mp, what, extra);
            }
            return true;
        }
    }

    /**
     * surfaceCreated restores the saved position from the App instance and retries openVideo now
     * that a holder exists.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            seekPosition = App.getInstance().getSeekPosition();
            Logger.debug("surfaceCreated----------------------");
            surfaceHolder = holder;
            openVideo();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int w, int h) {
            surfaceWidth = w;
            surfaceHeight = h;
            Logger.debug("surfaceChanged----------------------" + w + ":" + h);
            // Playback starts only when the surface has reached the scaled size set by
            // adjustVideoSize and the player is ready. Together with onPrepared, whichever of
            // these two events comes last starts playback.
            boolean isValidState = (videoWidth == w && videoHeight == h);
            if (mediaPlayer != null && isInPlaybackState() && isValidState) {
                start();
                showControls();
                if (seekPosition != 0) {
                    seekTo(seekPosition);
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.debug("surfaceDestroyed----------------------start");
            surfaceHolder = null;
            hideControls();
            releasePlayer(true);
            Logger.debug("surfaceDestroyed----------------------end");
        }
    };

    /**
     * A zero width or height means the size is not known yet, so the surface is left unchanged.
     */
    private class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Logger.debug("onVideoSizeChanged: ---------------" + width + ":" + height);
            videoWidth = width;
            videoHeight = height;
            if (videoWidth != 0 && videoHeight != 0) {
                adjustVideoSize();
            }
        }
    }

    /**
     * The outside listener is told before sizes are read. Playback starts here only if the surface
     * already has the scaled size; otherwise surfaceChanged starts it. The seek to the saved
     * position comes before start.
     */
    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            playerState = STATE_PREPARED;
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            duration = mediaPlayer.getDuration();
            if (videoWidth != 0 && videoHeight != 0) {
                adjustVideoSize();
                Logger.debug("onPrepared----------------------" + surfaceWidth + ":" + surfaceHeight);
                if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                    if (seekPosition != 0) {
                        seekTo(seekPosition);
                    }
                    start();
                    showControls();
                }
            }
        }
    }

    /**
     * A report of 100 before any lower value is ignored, so updates of 100, 40, 100 store 40 and
     * then 100. While streaming, a showing loading dialog is dismissed on the first percent that
     * differs from the stored one.
     */
    private class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
        boolean bufferingStarted = true;
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (!decrypted) {
                if (loadingDialog.isShowing() && bufferPercent != percent) {
                    loadingDialog.dismiss();
                }
            }
            if (percent == 100) {
                if (!bufferingStarted){
                    bufferPercent = 100;
                }
            } else{
                bufferingStarted = false;
                bufferPercent = percent;
            }
        }
    }

    /**
     * Clears the saved position so the next surfaceCreated begins from the start. Hides the
     * controls and then notifies the outside listener.
     */
    private class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playerState = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            savePosition(0);
            hideControls();
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    }

    /**
     * Receives the course with the next chapter already marked as the ready study.
     */
    public interface NextChapterListener {
        void onNextChapter(CourseEntity course);
    }

}
