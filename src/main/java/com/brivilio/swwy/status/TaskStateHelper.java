/*
 * Maps a task state code to display text, a label from string resources or a colour value.
 */
package com.brivilio.swwy.status;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;

/**
 * <p>类描述：获取任务状态帮助类</p>
 */

public class TaskStateHelper {
    /**
     * Returns an empty string for any code other than "0" to "3"; state must not be null, because
     * equals is called on it.
     */
    public static String getTaskStateText(String state) {
        if (state.equals("0")) {
            return "等待发布";
        } else if (state.equals("1")) {
            return "已发布";
        } else if (state.equals("2")) {
            return "已过期";
        } else if (state.equals("3")) {
            return "发布中";
        }
        return "";
    }

    /**
     * Reads string resources through the App singleton rather than a passed Context and covers
     * only "0" to "2". It is null-safe, and any other code gives "".
     */
    public static String getTaskStateLabel(String staus) {
        if ("0".equals(staus)) {
            return App.getInstance().getString(R.string.task_state_wait_to_public);
        } else if ("1".equals(staus)) {
            return App.getInstance().getString(R.string.task_state_examining);
        } else if ("2".equals(staus)) {
            return App.getInstance().getString(R.string.task_state_out_of_date);
        }
        return "";
    }

    /**
     * 获取任务状态颜色
     */
    public static int getTaskStateColor(Context context, String state) {
        if (state.equals("0")) {
            return context.getResources().getColor(R.color.main_color_orange);
        } else if (state.equals("1")) {
            return context.getResources().getColor(R.color.main_color_green);
        } else if (state.equals("2")) {
            return context.getResources().getColor(R.color.text_gray);
        } else if (state.equals("3")) {
            return context.getResources().getColor(R.color.text_gray);
        }
        return 0;
    }
}
