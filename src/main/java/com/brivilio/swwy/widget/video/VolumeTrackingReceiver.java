/*
 * Sets the music stream volume from a broadcast extra or by single steps. Each value is clamped to
 * the stream's range, and the level the system actually applied is returned.
 */
package com.brivilio.swwy.widget.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.brivilio.swwy.App;

/**
 * 音量广播接收者：音量条拖动后设置音量，音量键加减音量
 */
public class VolumeTrackingReceiver extends BroadcastReceiver {

    /**
     * AudioManager comes from the application instance when the receiver is created, not from the
     * context passed to onReceive.
     */
    private AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is missing, the current volume is applied again, leaving the volume
        // unchanged.
        setVolume(intent.getIntExtra("volume_broadcast", getVolume()));
    }

    /**
     * @return 调大后的音量
     */
    public int volumeUp() {
        return setVolume(getVolume() + 1);
    }

    /**
     * @return 调小后的音量
     */
    public int volumeDown() {
        return setVolume(getVolume() - 1);
    }

    private int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private int setVolume(int volume) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        // Returns the level read back, not the requested one, so callers get the clamped value;
        // volumeUp at the maximum returns the maximum.
        return getVolume();
    }
}
