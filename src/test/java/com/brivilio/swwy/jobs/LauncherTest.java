/*
 * Drives the app's launch path under Robolectric. It resolves the manifest's launcher intent and
 * lets the splash hand off. On the first run it walks the guide to the main screen, then launches
 * again to check that the guide is skipped. The launch helper builds the splash from the same
 * launcher intent both times and returns whatever activity it started. The second call depends on
 * state left by the guide click in the first run.
 */
package com.brivilio.swwy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.SWWYMainActivity;
import com.brivilio.swwy.activity.SplashActivity;
import com.brivilio.swwy.activity.UserGuideActivity;
import com.brivilio.swwy.fragment.HomePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动路径：桌面 → 启动页 → 首次运行进引导页 → 主页；再次启动直接进主页（四个底部标签）
 */
public class LauncherTest extends BackendTest {

    @Test
    public void splashShowsGuideOnFirstRunThenMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the package manager, so this checks that the
        // declared entry point is the splash and not just some activity the test chose.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        Intent next = launch(app, launcher);
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, next).setup().get();
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(3);
        // The pager is moved to index 3, the fourth page, before the access button is clicked; the
        // click itself must start the main screen, without passing through the splash again.
        guide.findViewById(R.id.access_btn).performClick();
        assertEquals(SWWYMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 再次从桌面打开：直接进主页
        next = launch(app, launcher);
        // Same launcher intent as before; this time the splash is expected to route straight to
        // the main screen because the guide was already passed once.
        assertEquals(SWWYMainActivity.class.getName(), next.getComponent().getClassName());
        SWWYMainActivity main = Robolectric.buildActivity(SWWYMainActivity.class, next).setup().get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.bottom_navigation_rg);
        // The main screen must open with four tab buttons, the home tab checked and a
        // HomePageFragment in replaced_layout.
        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.home_page_rb, tabs.getCheckedRadioButtonId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.replaced_layout) instanceof HomePageFragment);
    }

    /** 启动页睡 3 秒后启动下一页并关闭自己 */
    private Intent launch(final Application app, Intent launcher) throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor(() -> splash.isFinishing());
        // Asserting again after the wait makes a splash that never finished fail here, instead of
        // handing a missing next intent to the caller.
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }
}
