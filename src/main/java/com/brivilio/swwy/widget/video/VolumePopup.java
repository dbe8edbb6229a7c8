/*
 * A popup holding a vertical seek bar for player volume. Dragging sends nothing. When tracking
 * stops, the bar's progress goes out as a broadcast with the volume action. Callers set the range
 * and level with setMaxVolume and setVolume. showAtAnchor sizes the popup and places it at the
 * right, just above a TrainMediaController.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.ViewUtils;

/**
 * 音量调控器
 */

public class VolumePopup extends BasePopup {

    /**
     * Assigned in onContentViewCreated. setVolume and setMaxVolume do nothing while it is still
     * null.
     */
    private VerticalSeekBar volumeBar;

    public VolumePopup(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected int getLayoutId() {
        return R.layout.widget_player_controller_sound_pop;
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
    protected void onContentViewCreated(View contentView) {
        volumeBar = (VerticalSeekBar) contentView.findViewById(R.id.train_media_controller_volume_sb);
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener());
    }

    /**
     * 调节声音
     * @param volume 音量
     */
    private void sendVolumeBroadcast(int volume){
        // The level travels in the "volume_broadcast" extra, so receivers must read that key with
        // this action.
        Intent intent = new Intent("com.brivilio.train.player.action.VOLUME");
        intent.putExtra("volume_broadcast",volume);
        context.sendBroadcast(intent);
    }

    @Override
    protected void showAtAnchor(View anchor, int[]location) {
        // Other anchor types leave the popup unshown.
        if (anchor instanceof TrainMediaController){
            TrainMediaController controller = (TrainMediaController) anchor;
            int width = anchor.getWidth();
            int height = anchor.getHeight();
            int screenHeight = ViewUtils.getScreenHeight(context);
            int statusBar = ViewUtils.getStatusBarHeight();
            int topbarHeight = controller.getTopbarHeight();
            // The space between the top bar and the controller, e.g. 1080 - 60 - 120 - 150 = 750
            // pixels.
            int hei = screenHeight - statusBar - topbarHeight - height;
            updateHeight(hei);
            // With Gravity.BOTTOM the y offset counts up from the bottom, so the controller's
            // height lifts the popup just above it. The x offset is a margin in from the right
            // edge.
            showAtLocation(anchor, Gravity.RIGHT | Gravity.BOTTOM, (int) context.getResources().getDimension(R.dimen.margin_ten), height);
        }
    }

    private void updateHeight(int height){
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Two thirds of the available space, capped at 180dp. E.g. 750 gives 500, while 900 gives
        // 600, which is cut to 540 on a density-3 screen.
        int len = (int) (height * 2 / 3.0);
        int max = ViewUtils.dp2px(context,180);
        if (len > max){
            len = max;
        }
        setHeight(len);
    }

    public void setVolume(int volume){
        if (volumeBar != null){
            volumeBar.setProgress(volume);
        }
    }

    public void setMaxVolume(int max){
        if (volumeBar != null){
            volumeBar.setMax(max);
        }
    }

    private class VolumeSeekListener implements VerticalSeekBar.OnSeekBarChangeListener{

        @Override
        public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean bySelf) {

        }

        @Override
        public void onStartTrackingTouch(VerticalSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(VerticalSeekBar seekBar) {
            // Only the position when tracking stops is sent. Progress changes during a drag send
            // nothing.
            sendVolumeBroadcast(seekBar.getProgress());
        }
    }

}
