/*
 * Static helpers imported by the job tests so they can act on screens as a user would: follow the
 * activity the app just started, read visible text, click a list row by its text, and check
 * whether pull-to-refresh lists are idle.
 */
package com.brivilio.swwy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;

import org.robolectric.Robolectric;

/**
 * 业务测试共用：像用户一样看页面上的文字、点列表的行、接着启动应用要启动的页面。
 */
final class Screens {

    /**
     * No instances, only static helpers.
     */
    private Screens() {
    }

    /** 应用启动的下一个页面，用它给的 Intent 启动 */
    static <T extends Activity> T next(Activity from, Class<T> clazz) {
        // Removes the next recorded start. Building from that intent keeps its extras for the new
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** 像用户一样点列表中含有该文字的一行 */
    static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // Child indexes count from the first visible item. For example, if the first
                // visible position is 5, child 2 is adapter position 7.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Only rows currently laid out are searched.
        fail("列表中没有：" + text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** 可见控件上的文字，一行一个 */
    static String texts(View view) {
        // A hidden or gone view contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** 页面上的下拉刷新列表都不在刷新（列表的转圈延时过后开始的重新加载也已回来，用户再操作时早已如此） */
    static boolean settled(View view) {
        // Any refreshing PullToRefreshBase anywhere in the tree makes the whole tree unsettled.
        // The loop stops at the first one found.
        if (view instanceof PullToRefreshBase && ((PullToRefreshBase<?>) view).isRefreshing()) {
            return false;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!settled(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }
}
