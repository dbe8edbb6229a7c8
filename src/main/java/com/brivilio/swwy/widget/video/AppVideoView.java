/*
 * Plays one video URL through a MediaPlayer that renders into the inflated SurfaceView, with a
 * title, time labels, a play/pause button, a seek bar, a volume hint and a buffering indicator.
 * Playback needs both a URL and a surface: play() and surfaceCreated() both lead to openVideo(),
 * which rebuilds the player and prepares it asynchronously. onPrepared() then restores the saved
 * position and starts playback. Losing the surface saves the position and releases the player, and
 * the next surfaceCreated() resumes from that position. The prepared flag guards each call that
 * touches the player, and a runnable that reposts itself refreshes the progress every second while
 * playing.
 */
package com.brivilio.swwy.widget.video;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.util.Logger;

/**
 * 视频播放控件：用MediaPlayer在SurfaceView上播放，带标题栏和播放控制条
 */
public class AppVideoView extends FrameLayout implements SurfaceHolder.Callback, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    public interface VideoStateCallback {
        void onPlayStart();

        void onPlayPause();

        void onPlayNext();

        void onPlayResume(int position);
    }

    public interface OnBackBtnListener {
        void onBackClick();
    }

    public interface ChapterListListener {
        void onChaptersClick(View anchor);
    }

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * True only between onPrepared and the next release or error. Methods check it before touching
     * mediaPlayer, which may be null or still preparing.
     */
    private boolean prepared;
    private String videoUrl;
    // 保存的播放位置，resume()后下次播放从这里开始
    private int position;
    /**
     * Set by resume() and used up by the next play(); without it, play() resets position to 0.
     */
    private boolean resumeNext;
    private TextView titleText, currentText, totalText;
    private ImageButton playButton;
    private DragSeekBar seekBar;
    private VideoVolumeView volumeView;
    private View bufferingView;
    private ProgressDialog progressDialog;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private VideoStateCallback stateCallback;
    private OnBackBtnListener backBtnListener;
    private ChapterListListener chapterListListener;
    /**
     * Reposts itself every 1000 ms only while playing, so it stops on its own after a pause,
     * completion or error; updatePlayState starts it again.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int current = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(current);
                currentText.setText(DateUtils.formatDuration(current));
                postDelayed(this, 1000);
            }
        }
    };

    public AppVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_play_video, this, true);
        ((SurfaceView) findViewById(R.id.video_view)).getHolder().addCallback(this);
        titleText = (TextView) findViewById(R.id.video_topbar_title_tv);
        currentText = (TextView) findViewById(R.id.mediacontroller_time_current);
        totalText = (TextView) findViewById(R.id.mediacontroller_time_total);
        playButton = (ImageButton) findViewById(R.id.mediacontroller_play_pause);
        seekBar = (DragSeekBar) findViewById(R.id.mediacontroller_seekbar);
        volumeView = (VideoVolumeView) findViewById(R.id.video_view_volume);
        bufferingView = findViewById(R.id.buffering_indicator);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.video_topbar_back_ibtn).setOnClickListener(this);
        findViewById(R.id.video_controller_next_btn).setOnClickListener(this);
        findViewById(R.id.video_controller_chapters_tv).setOnClickListener(this);
    }

    /**
     * 播放视频，没调用resume()时从头播放
     * @param url 视频地址或本地文件路径
     */
    public void play(String url) {
        videoUrl = url;
        // After resume(), play(url) keeps a saved position such as 42000 ms, while a plain
        // play(url) starts from 0. The flag is cleared either way, so it affects only one call.
        if (!resumeNext) {
            position = 0;
        }
        resumeNext = false;
        openVideo();
    }

    /**
     * 下次播放从保存的位置继续
     */
    public void resume() {
        resumeNext = true;
    }

    /**
     * 从当前位置重新加载视频
     */
    public void reload() {
        // Saves the live position, marks it for resume and reopens the same URL, so a fresh player
        // continues where the old one stopped.
        savePosition(getCurrentPosition());
        resume();
        play(videoUrl);
    }

    private void openVideo() {
        // If either the URL or the surface is missing, nothing happens now; surfaceCreated calls
        // play again with the stored URL once a holder exists.
        if (videoUrl == null || surfaceHolder == null) {
            return;
        }
        // Releases any previous player first, so only one instance renders to the surface.
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        // The completion listener is read only here, so a listener set after the player was built
        // takes effect from the next openVideo.
        mediaPlayer.setOnCompletionListener(completionListener);
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.e(e.toString());
            // Failures from setDataSource or prepareAsync go through onError, so the UI and
            // errorListener react the same way as for a player-reported error.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // The duration in ms becomes the seek bar's max, so progress values are positions in ms.
        seekBar.setMax(mp.getDuration());
        totalText.setText(DateUtils.formatDuration(mp.getDuration()));
        // Only a positive saved position triggers the seek and onPlayResume; 0 starts from the
        // beginning.
        if (position > 0) {
            mp.seekTo(position);
            if (stateCallback != null) {
                stateCallback.onPlayResume(position);
            }
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        // start does not wait for the seek to finish; onSeekComplete later dismisses the progress
        // dialog only if it is showing.
        mp.start();
        updatePlayState();
    }

    /**
     * 开始或继续播放
     */
    public void startPlay() {
        // Does nothing before preparation or while already playing, so onPlayStart fires only when
        // playback actually starts.
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            updatePlayState();
            if (stateCallback != null) {
                stateCallback.onPlayStart();
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            updatePlayState();
            if (stateCallback != null) {
                stateCallback.onPlayPause();
            }
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // After release, prepared is cleared so later calls skip the player, which is now
            // null.
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public boolean isLocalVideo() {
        return !URLUtil.isNetworkUrl(videoUrl);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getCurrentPosition() {
        // Before preparation this returns the saved position, so saving again during a reload or
        // surface loss keeps the old value instead of 0.
        return prepared ? mediaPlayer.getCurrentPosition() : position;
    }

    public void savePosition(int position) {
        this.position = position;
    }

    private void updatePlayState() {
        playButton.setImageResource(isPlaying() ? R.drawable.video_controller_pause : R.drawable.player_play_icon);
        // Removing before posting keeps at most one pending updater, so repeated state changes
        // don't speed up the refresh.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    public void setDuration(String duration) {
        totalText.setText(duration);
    }

    public void setVideoTitle(String title) {
        titleText.setText(title);
    }

    public void setVideoControllerDraggable(boolean draggable) {
        seekBar.setDragable(draggable);
    }

    /**
     * Both volume methods only display the given level (0 to the stream maximum) in the volume
     * hint; they do not change the audio.
     */
    public void onVolumeUp(int volume) {
        volumeView.showVolume(volume);
    }

    public void onVolumeDown(int volume) {
        volumeView.showVolume(volume);
    }

    /**
     * 创建拖动进度后等待加载的对话框
     */
    public void createProgressDialog() {
        // Without this call progressDialog stays null, and seeks show no dialog.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.video_buffering));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mediacontroller_play_pause:
                if (isPlaying()) {
                    pause();
                } else {
                    startPlay();
                }
                break;
            case R.id.video_topbar_back_ibtn:
                if (backBtnListener != null) {
                    backBtnListener.onBackClick();
                }
                break;
            case R.id.video_controller_next_btn:
                if (stateCallback != null) {
                    stateCallback.onPlayNext();
                }
                break;
            case R.id.video_controller_chapters_tv:
                if (chapterListListener != null) {
                    chapterListListener.onChaptersClick(v);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (prepared) {
            // Seeks only when the finger lifts, using the bar's progress in ms; onProgressChanged
            // ignores changes made while dragging.
            mediaPlayer.seekTo(seekBar.getProgress());
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            bufferingView.setVisibility(VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            bufferingView.setVisibility(GONE);
        }
        // Returns true only if an outside info listener handled the event; the buffering view is
        // toggled in every case.
        return infoListener != null && infoListener.onInfo(mp, what, extra);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Clearing prepared turns the playback controls into no-ops until openVideo prepares a new
        // player. For errors the player reports itself, returning false when no listener is set
        // makes MediaPlayer call its completion listener.
        prepared = false;
        updatePlayState();
        return errorListener != null && errorListener.onError(mp, what, extra);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // 回到前台时从离开的位置继续
        resume();
        // Before any URL is set, play stores null and openVideo returns early, so nothing happens
        // except that the resume flag is used up.
        play(videoUrl);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The position is read before release because getCurrentPosition needs the player.
        // Clearing the holder keeps openVideo from using a surface that no longer exists.
        savePosition(getCurrentPosition());
        stopPlayback();
        surfaceHolder = null;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnVideoStateListener(VideoStateCallback callback) {
        stateCallback = callback;
    }

    public void setOnBackBtnListener(OnBackBtnListener listener) {
        backBtnListener = listener;
    }

    public void setChaptersOnClickListener(ChapterListListener listener) {
        chapterListListener = listener;
    }
}
