/*
 * Inflates the evaluation page layout and tests the TopNavigationBar inside it: the title from the
 * layout and from setTitle, the visible right-hand text button, and the left and right click
 * listeners, each counted on its own.
 */
package com.brivilio.swwy.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopNavigationBarTest {

    private Context context;
    private TopNavigationBar bar;
    /**
     * Click counters; JUnit makes a new instance for each test, so both start at zero.
     */
    private int leftClicks, rightClicks;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // 评价页：标题 evaluate，右边文字按钮
        View root = LayoutInflater.from(context).inflate(R.layout.activity_evaluation, null);
        // The bar's title and right-hand text come from the attributes in this layout.
        bar = (TopNavigationBar) root.findViewById(R.id.top_navigation_bar);
    }

    @Test
    public void showsTitleFromLayoutAndSetter() {
        TextView title = (TextView) bar.findViewById(R.id.title_tv);
        // The layout-defined title is the evaluate string resource.
        assertEquals(context.getString(R.string.evaluate), title.getText().toString());

        // setTitle replaces that text on the same TextView.
        bar.setTitle("消息中心");
        assertEquals("消息中心", title.getText().toString());
    }

    @Test
    public void deliversLeftAndRightClicks() {
        bar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickListener() {
            @Override
            public void onLeftBtnClicked() {
                leftClicks++;
            }
        });
        bar.setRightBtnOnClickedListener(new TopNavigationBar.OnRightBtnClickedListener() {
            @Override
            public void onRightBtnClicked() {
                rightClicks++;
            }
        });
        // This layout shows the right-hand text button with the commit label.
        TextView rightText = (TextView) bar.findViewById(R.id.right_tv);
        assertEquals(View.VISIBLE, rightText.getVisibility());
        assertEquals(context.getString(R.string.positive_to_commit), rightText.getText().toString());

        // A left click must reach only the left listener; the right click after it then raises
        // only the right count.
        bar.findViewById(R.id.left_btn).performClick();
        assertEquals(1, leftClicks);
        assertEquals(0, rightClicks);

        rightText.performClick();
        assertEquals(1, leftClicks);
        assertEquals(1, rightClicks);
    }
}
