/*
 * Volume hint for the player. It can change the music stream by a percentage step or just display
 * a given level, and it hides one second after the last update. A float copy of the volume keeps
 * fractional steps between calls and is reset whenever the system level has changed.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;

/**
 * 播放器中间的音量提示，调节音量时显示，稍后自动隐藏
 */
public class VideoVolumeView extends FrameLayout {

    private static final int HIDE_DELAY_MS = 1000;
    private TextView volumeText;
    private AudioManager audioManager;
    // 手势调节的音量，保留小数以免细小的变化被舍掉
    private float volume;
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public VideoVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_player_volume, this, true);
        volumeText = (TextView) findViewById(R.id.player_volume_tv);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 调节音量
     * @param percent 变化量，最大音量的百分比，正数为调大
     * @return 调节后的音量百分比（0-100）
     */
    public int adjustVolume(int percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // If the rounded float no longer matches the stream, the fraction is dropped and tracking
        // restarts from the real level.
        if (Math.round(volume) != current) {
            // 音量在别处改过
            volume = current;
        }
        // With max 15, +5% adds 0.75: from 10 the volume becomes 10.75, is set as 11 and is
        // reported as 71%. The value is clamped to 0..max.
        volume = Math.max(0, Math.min(max, volume + percent * max / 100f));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume), 0);
        return showPercent((int) (volume * 100 / max));
    }

    /**
     * 显示当前音量
     * @param volume 音量（0到最大音量）
     */
    public void showVolume(int volume) {
        // Integer division truncates, so level 7 of 15 shows 46%.
        showPercent(volume * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    private int showPercent(int percent) {
        volumeText.setText("音量：" + percent + "%");
        setVisibility(VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY_MS);
        return percent;
    }
}
