/*
 * Drives a PullToRefreshListView under Robolectric with synthetic vertical drags and checks which
 * callbacks fire. Callback names go into a shared string, so each assertion checks both which
 * listeners ran and in what order. A long downward drag must start a pull-down refresh, a long
 * upward drag a pull-up refresh, and a short drag or DISABLED mode none. A refresh has to be ended
 * with onRefreshComplete before the next drag.
 */
package com.brivilio.swwy.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    /**
     * JUnit makes a new instance for each test, so this starts empty for every test method.
     */
    private final StringBuilder events = new StringBuilder();

    @Test
    public void pullsAndLastItemFireListenersAndCompleteEndsRefreshing() {
        PullToRefreshListView view = new PullToRefreshListView(RuntimeEnvironment.getApplication(), null);
        view.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                events.append("last ");
            }
        });
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                events.append("down ");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                events.append("up ");
            }
        });
        view.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        // At 800 pixels high, both rows fit on screen, so the last-item listener fires during the
        // first layout, before any touch.
        layout(view);
        assertEquals("last ", events.toString());

        // 拉得不够不刷新
        drag(view, 100, 110);
        assertFalse(view.isRefreshing());

        // A 600-pixel downward move with the list at its top triggers the pull-down listener.
        drag(view, 100, 700);
        assertTrue(view.isRefreshing());
        assertEquals("last down ", events.toString());
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        // Both rows are visible, so the list is also at its end, and an upward 600-pixel move
        // triggers the pull-up listener.
        drag(view, 700, 100);
        assertTrue(view.isRefreshing());
        assertEquals("last down up ", events.toString());
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        view.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(view, 100, 700);
        assertFalse(view.isRefreshing());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void drag(View view, float fromY, float toY) {
        layout(view);
        touch(view, MotionEvent.ACTION_DOWN, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toY);
        touch(view, MotionEvent.ACTION_MOVE, toY);
        touch(view, MotionEvent.ACTION_UP, toY);
    }

    private static void touch(View view, int action, float y) {
        // The arguments are down time, event time, action, x, y and meta state; x = 240 is the
        // horizontal centre of the 480-pixel-wide layout.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 240, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch and must not be used again.
        event.recycle();
    }
}
