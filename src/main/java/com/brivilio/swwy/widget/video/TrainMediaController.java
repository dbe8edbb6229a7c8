/*
 * A playback control bar that drives a player through the PlayerControl interface and owns a
 * VolumePopup. The owner registers a PlayerControl with setMediaControllor and calls syncProgress
 * repeatedly to copy position, duration and buffer level onto a DragSeekBar and two time labels.
 * Clicks toggle play and pause or the volume popup, and every click path reports back through
 * onControlsUpdate. A seek is passed on only when the user lets go of the bar, and touching the
 * bar first closes the volume popup. release closes the popup and drops the PlayerControl, so
 * later calls do nothing.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.util.DateUtils;

public class TrainMediaController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DragSeekBar.BeforeTouchListener{

    private Context context;
    private TextView progressText, totalText;
    private DragSeekBar progressBar;
    private ImageButton pauseButton;
    private PlayerControl controlListener;
    private VolumePopup volumeDialog;
	/**
	 * Copied from PlayerControl each time the volume popup is shown, and exposed through
	 * getTopbarHeight.
	 */
	private int topbarHeight;

    public void setMediaControllor(PlayerControl controlListener) {
        this.controlListener = controlListener;
    }

    public TrainMediaController(Context context) {
        super(context);
        initView(context);
    }

    public TrainMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_player_controller, this, true);
        bindViews();
        bindButtons();
    }


    private void bindViews() {
        progressText = (TextView)findViewById(R.id.media_controller_progress_tv);
        totalText = (TextView)findViewById(R.id.media_controller_total_tv);
        progressBar = (DragSeekBar)findViewById(R.id.media_controller_sb);
        progressBar.setBeforeTouchListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        volumeDialog = new VolumePopup(this.context);
    }

    private void bindButtons() {
        pauseButton = (ImageButton)findViewById(R.id.media_controller_pause_ib);
        pauseButton.setOnClickListener(this);
        findViewById(R.id.media_controller_sound_ib).setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    /**
     * Returns the current position, or 0 when no PlayerControl is set. The text labels are updated
     * even when duration is not positive; only the bar then keeps its old progress.
     */
    public int syncProgress() {
        int position = 0;
        if (controlListener == null) {
            return 0;
        }
        position = controlListener.getCurrentPosition();
        int duration = controlListener.getDuration();

        if (progressBar != null) {
            if (duration > 0) {
                // 100L makes the multiplication use long, so large positions do not overflow int;
                // for example, a position of 30000 with a duration of 120000 gives 25.
                long pos = 100L * position / duration;
                progressBar.setProgress((int)pos);
            }
            int percent = controlListener.getBufferPercentage();
            // The buffer percentage is used as the secondary progress without conversion, on the
            // same percent scale as the main progress.
            progressBar.setSecondaryProgress(percent);
        }

        if (totalText != null) {
            totalText.setText(DateUtils.formatDuration(duration));
        }
        if (progressText != null) {
            progressText.setText(DateUtils.formatDuration(position));
        }
        return position;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the volume popup, then toggles playback. The icon shows the action the next
            // press will take: a play icon after pausing and a pause icon after starting.
            case R.id.media_controller_pause_ib:
                hideVolumePanel();
                if (controlListener != null) {
                    if (controlListener.isPlaying()) {
                        controlListener.pause();
                        pauseButton.setImageResource(R.drawable.player_play_icon);
                    } else {
                        controlListener.start();
                        pauseButton.setImageResource(R.drawable.video_controller_pause);
                    }
                }
                updateControls();
                break;
            case R.id.media_controller_sound_ib:
                if (volumeDialog != null) {
                    // Acts as a toggle; opening the popup reads the volume stored in App.
                    if (volumeDialog.isShowing()) {
                        hideVolumePanel();
                    } else {
                        showVolumeDialog(App.getInstance().getVolume());
                        updateControls();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void hide() {
        dismissVolume();
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void showVolumeDialog(int volume){
        if (controlListener != null) {
            // Only runs with a PlayerControl set, because the top bar height is read from it
            // before the popup is shown.
            topbarHeight =controlListener.getTopbarHeight();
            showVolumeIfHidden();
            setVolumeProgress(volume);
        }
    }

    public void updateControls() {
        if (controlListener != null) {
            controlListener.onControlsUpdate();
        }
    }

    private void setVolumeProgress(int volume){
        // Negative volumes are clamped to 0 before reaching the popup.
        if(volume < 0)
            volume = 0;
        if (volumeDialog != null) {
            volumeDialog.setVolume(volume);
        }
    }

    public void setVolumeProgressByPercent(int percent){
        // The percentage is converted to the popup's scale by PlayerUtils.percentToProgress.
        int volume = (int)PlayerUtils.percentToProgress(percent);
        if (volumeDialog != null) {
            volumeDialog.setVolume(volume);
        }
    }

    public void setMaxVolumeValue(int maxVolume){
        if (volumeDialog != null) {
            volumeDialog.setMaxVolume(maxVolume);
        }
    }

    public int getTopbarHeight() {
        return topbarHeight;
    }

    public void release() {
        dismissVolume();
        controlListener = null;
    }

    private void dismissVolume() {
        if (isVolumeShowing()) {
            volumeDialog.hidePopup();
        }
    }

    private void showVolumeIfHidden() {
        if (isVolumeHidden()) {
            volumeDialog.showPopup(this);
        }
    }

    public boolean isVolumeShowing() {
        return volumeDialog != null && volumeDialog.isShowing();
    }

    private boolean isVolumeHidden() {
        return volumeDialog != null && !volumeDialog.isShowing();
    }

    public interface PlayerControl {
        void start();

        void onSeekFinished(SeekBar seekBar);

        boolean isPlaying();

        void pause();

        int getDuration();

        int getCurrentPosition();

        int getBufferPercentage();

        void stopPlayback();

        void onControlsUpdate();

        int getTopbarHeight();
    }

    /**
     * Called by DragSeekBar before it handles a touch, so the volume popup is closed before a drag
     * begins.
     */
    @Override
    public void onBeforeTouch() {
        hideVolumePanel();
    }

    public void hideVolumePanel() {
        dismissVolume();
    }

    /**
     * Progress changes during a drag are ignored; the player only seeks when the touch ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(controlListener != null)
            controlListener.onSeekFinished(seekBar);
    }

    /**
     * Turns dragging of the seek bar on or off.
     */
    public void setupView(boolean isSeekabled) {
        progressBar.setDragable(isSeekabled);
    }
}
