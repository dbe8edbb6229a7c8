/*
 * Changes the brightness of the hosting activity's window by a percentage step and shows the new
 * level in a hint that hides one second after the last change. Only this window's brightness
 * changes, not the system setting.
 */
package com.brivilio.swwy.widget.video;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;

/**
 * 播放器中间的亮度提示，调节当前窗口的亮度，稍后自动隐藏
 */
public class VideoBrightnessView extends FrameLayout {

    private static final int HIDE_DELAY_MS = 1000;
    private TextView lightText;
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public VideoBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_player_brightness, this, true);
        lightText = (TextView) findViewById(R.id.player_light_tv);
    }

    /**
     * 调节亮度
     * @param percent 变化量（百分比），正数为调亮
     */
    public void adjustBrightness(int percent) {
        // The view's context must be an Activity; otherwise this cast throws.
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float brightness = lp.screenBrightness;
        if (brightness < 0) {
            // 还没调过，从系统亮度开始
            brightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }
        // Clamped to 0.01-1 so the window never goes fully dark; 0.5 with +10 gives 0.6, which is
        // shown as 60%.
        lp.screenBrightness = Math.max(0.01f, Math.min(1, brightness + percent / 100f));
        window.setAttributes(lp);
        lightText.setText("亮度：" + (int) (lp.screenBrightness * 100) + "%");
        setVisibility(VISIBLE);
        // Each adjustment restarts the one-second hide timer.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }
}
