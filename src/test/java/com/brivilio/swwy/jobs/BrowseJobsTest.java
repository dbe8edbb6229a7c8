/*
 * Exercises the browsing screens (home mall tabs, categories, organisation categories, search, QR
 * scanning, famous doctors and news) with Robolectric, checking visible text and the parameters
 * that `backend` recorded for each request. Most tests build an activity, wait for reply text to
 * appear, click items by their text with `clickText`, and build the next screen from the intent
 * the application last started, read by `next`. `pull` fakes touch drags on PullToRefreshBase
 * lists to refresh or load the next page, and `settleThenPullDown` checks a list's header has
 * closed before refreshing it. For scanning, `startPreview` plays the surface callbacks and
 * returns the activity's camera, and `scan` feeds it one frame holding a rendered QR code. The
 * slow-reply test holds `backend`'s lock while it checks the refreshing state.
 */
package com.brivilio.swwy.jobs;

import static com.brivilio.swwy.jobs.Screens.*;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.CaptureActivity;
import com.brivilio.swwy.activity.ConsultDetailActivity;
import com.brivilio.swwy.activity.HomePageActivity;
import com.brivilio.swwy.activity.HomePageDepartActivity;
import com.brivilio.swwy.activity.MallCategoryActivity;
import com.brivilio.swwy.activity.MallCategorySearchActivity;
import com.brivilio.swwy.activity.SWWYMainActivity;
import com.brivilio.swwy.activity.SearchAllActivity;
import com.brivilio.swwy.activity.SearchAllListActivity;
import com.brivilio.swwy.activity.SearchDetailMallActivity;
import com.brivilio.swwy.activity.SearchDetailsNewsActivity;
import com.brivilio.swwy.activity.VideoDetailActivity;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.swwy.widget.scan.CameraPreview;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Backend;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * 首页商城、分类、机构分类、搜索、扫码、名医、资讯（J06 J07 J08 J09 J10 J11 J19）
 */
public class BrowseJobsTest extends BackendTest {

    // J06 首页商城：医学页的网格，切到生命科学页，点商品进视频详情
    @Test
    public void homeMallTabs() throws Exception {
        // The home tab loads the medical page of the mall grid first.
        final Activity main = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("冠心病的介入治疗"));
        // After the first load the grid footer shows the end-of-list text.
        assertThat(texts(main), containsString("没有更多数据了"));
        Map<String, String> sent = backend.received("android/index.php", "index");
        assertEquals("yixue", sent.get("type"));
        // The home grid asks for 20 items per page.
        assertEquals("20", sent.get("pageSize"));
        // Checks that the header closes after the reply and that a pull-down reloads page 1.
        settleThenPullDown((PullToRefreshBase<?>) main.findViewById(R.id.mall_gv), "android/index.php", "index");

        // The life science tab reloads the grid with its own type.
        main.findViewById(R.id.bioscience_tv).performClick();
        waitFor(() -> texts(main).contains("PCR 实验操作规范"));
        assertEquals("shengmingkexue", backend.received("android/index.php", "index").get("type"));
        clickText(main, "PCR 实验操作规范");
        Intent next = next(VideoDetailActivity.class);
        assertEquals("503", next.getStringExtra("video_id"));
        // A product opened from the home grid tells the detail page it came from type 1.
        assertEquals(1, next.getIntExtra("videoDetailFromType", 0));
    }

    // J06 J19 主界面重建后（如转屏）：首页切到生命科学页加载它的商品；切到资讯只显示资讯页
    @Test
    public void mainScreenAfterRecreate() throws Exception {
        // The controller is kept so the activity can be recreated as on a configuration change.
        ActivityController<SWWYMainActivity> controller = Robolectric.buildActivity(SWWYMainActivity.class).setup();
        waitFor(() -> texts(controller.get()).contains("冠心病的介入治疗"));
        // `recreate` returns a new activity instance, and all later clicks go to it.
        final SWWYMainActivity main = controller.recreate().get();
        main.findViewById(R.id.bioscience_tv).performClick();
        waitFor(() -> texts(main).contains("PCR 实验操作规范"));
        assertEquals("shengmingkexue", backend.received("android/index.php", "index").get("type"));

        main.findViewById(R.id.information_rb).performClick();
        waitFor(() -> texts(main).contains("全科医生转岗培训"));
        String shown = "";
        // The main tabs' fragments are tagged "0" to "5"; the loop collects the tag of each one
        // added and not hidden, so after recreation only the news tab, "3", may be visible.
        for (int i = 0; i <= 5; i++) {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (tab != null && tab.isAdded() && !tab.isHidden()) {
                shown += i;
            }
        }
        assertEquals("3", shown);
    }

    // J06 J11 回复比转圈的延时慢：等待时显示头部，第一页只加载一次；名医上拉只加一次第二页
    @Test
    public void slowRepliesLoadEachPageOnce() throws Exception {
        // Nine cloned rows are added so the doctor list spans two pages: the first adds 10 rows
        // and the second the last 2, 12 in all.
        List<Backend.Obj> doctors = backend.table("doctors");
        for (int i = 1; i <= 9; i++) {
            // Each addition is a copy of the first row, so changing uid and name leaves the
            // original untouched.
            Backend.Obj doctor = (Backend.Obj) doctors.get(0).clone();
            doctor.put("uid", "90" + i);
            doctor.put("realname", "医生" + i);
            doctors.add(doctor);
        }
        final Activity main;
        final PullToRefreshBase<?> grid;
        // Holding `backend`'s lock during this block is how the test makes the reply slower than
        // the spinner delay, so the header must show as refreshing after 600 ms.
        synchronized (backend) {
            main = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
            grid = (PullToRefreshBase<?>) main.findViewById(R.id.mall_gv);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertTrue(grid.isRefreshing());
        }
        final Adapter goods = ((AdapterView<?>) grid.getRefreshableView()).getAdapter();
        // The adapter count before any goods arrive, header rows only, is the baseline for the
        // counts below.
        final int headers = goods.getCount();
        waitFor(() -> settled(grid) && goods.getCount() > headers);
        final PullToRefreshBase<?> list;
        synchronized (backend) {
            main.findViewById(R.id.famous_doctor_rb).performClick();
            // The same wait is repeated for the doctor tab's first load.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            list = (PullToRefreshBase<?>) main.findViewById(R.id.doctors_lv);
            assertTrue(list.isRefreshing());
        }
        final Adapter rows = ((AdapterView<?>) list.getRefreshableView()).getAdapter();
        final int extra = rows.getCount();
        waitFor(() -> settled(list) && rows.getCount() > extra);
        // Half a second of real time plus idling gives any duplicate load a chance to land before
        // the counts are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Five goods and ten doctors mean each first page was added exactly once.
        assertEquals(headers + 5, goods.getCount());
        assertEquals(extra + 10, rows.getCount());
        // Pulling up from the bottom must request page 2 just once, adding the last 2 doctors.
        pull(list, false);
        waitFor(() -> settled(list) && rows.getCount() > extra + 10);
        assertEquals("2", backend.received("android/doctorApi.php", "list").get("page"));
        assertEquals(extra + 12, rows.getCount());
    }

    // J07 按分类浏览：分类 → 心血管 → 视频网格，输关键字再搜；清空关键字，筛选“免费”
    @Test
    public void browseByCategory() throws Exception {
        final Activity search = openCardiology();
        assertThat(texts(search), containsString("心电图基础判读"));

        ((EditText) search.findViewById(R.id.input_edit)).setText("冠心");
        search.findViewById(R.id.searchBtn).performClick();
        waitFor(() -> !texts(search).contains("心电图基础判读"));
        assertThat(texts(search), containsString("冠心病的介入治疗"));
        Map<String, String> sent = backend.received("android/index.php", "list");
        assertEquals("video", sent.get("type"));
        assertEquals("11", sent.get("cid"));
        assertEquals("冠心", sent.get("keyword"));

        ((EditText) search.findViewById(R.id.input_edit)).setText("");
        search.findViewById(R.id.right_tv).performClick();
        // The filter is a popup window, reached through the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.free_tv).performClick();
        waitFor(() -> texts(search).contains("心电图基础判读"));
        assertThat(texts(search), not(containsString("冠心病的介入治疗")));
        // The free filter goes out as status "free" and drops the paid video.
        assertEquals("free", backend.received("android/index.php", "list").get("status"));
    }

    // J07 空关键字不搜索
    @Test
    public void categorySearchIgnoresEmptyKeyword() throws Exception {
        Activity search = openCardiology();
        // The last list request recorded before the click.
        Map<String, String> before = backend.received("android/index.php", "list");
        search.findViewById(R.id.searchBtn).performClick();
        // Gives a request started by the click time to arrive.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The same map object means no new list request was recorded.
        assertSame(before, backend.received("android/index.php", "list"));
    }

    /** 分类页点“心血管”，进入它的视频、教程网格（两页都载入后返回） */
    private Activity openCardiology() throws Exception {
        // Opens the category page, clicks cardiology, and builds the category search page from the
        // intent it started.
        final Activity category = Robolectric.buildActivity(MallCategoryActivity.class).setup().get();
        waitFor(() -> texts(category).contains("心血管"));
        clickText(category, "心血管");
        final Activity search = Robolectric.buildActivity(MallCategorySearchActivity.class,
                next(MallCategorySearchActivity.class)).setup().get();
        // The search page loads two grids, so the helper waits for an entry from each.
        waitFor(() -> texts(search).contains("冠心病的介入治疗") && texts(search).contains("临床心电图学"));
        return search;
    }

    // J08 按分类看机构：分类 → 科室列表 → 科室主页
    @Test
    public void browseOrganisationsByCategory() throws Exception {
        final Activity category = Robolectric.buildActivity(MallCategoryActivity.class).setup().get();
        // Switches the category page to its department list.
        waitFor(() -> texts(category).contains("科室"));
        clickText(category, "科室");
        waitFor(() -> texts(category).contains("心内科"));
        assertThat(texts(category), containsString("骨科"));
        clickText(category, "心内科");
        // The department's uid is passed to its home page as check_uid.
        assertEquals("203", next(HomePageDepartActivity.class).getStringExtra("check_uid"));
        // The department list asks for 10 per page.
        assertEquals("10", backend.received("android/enterpriseApi.php", "officeList").get("pageSize"));
    }

    // J09 搜索：热词，输关键字 → 分组结果 → 资讯“更多”；返回后有搜索历史，清除历史
    @Test
    public void searchEverything() throws Exception {
        final Activity all = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        // Waits for the hot words before searching.
        waitFor(() -> texts(all).contains("冠心病"));
        ((EditText) all.findViewById(R.id.searchET)).setText("医");
        all.findViewById(R.id.search_btn).performClick();
        final Activity list = Robolectric.buildActivity(SearchAllListActivity.class,
                next(SearchAllListActivity.class)).setup().get();
        waitFor(() -> texts(list).contains("医院感染管理"));
        assertThat(texts(list), containsString("康健医药有限公司"));
        // The grouped results hold only matches for the keyword, so the unrelated video is absent.
        assertThat(texts(list), not(containsString("心电图基础判读")));
        assertEquals("医", backend.received("android/searchApi.php", "searchAll").get("keyword"));

        // The news group's "more" opens a full news search with the same keyword.
        list.findViewById(R.id.more_consulting).performClick();
        final Activity news = Robolectric.buildActivity(SearchDetailsNewsActivity.class,
                next(SearchDetailsNewsActivity.class)).setup().get();
        waitFor(() -> texts(news).contains("全科医生转岗培训"));
        assertEquals("医", backend.received("android/searchApi.php", "searchNews").get("keyword"));

        // Going back from the results refreshes the search page's history.
        list.findViewById(R.id.left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The history list holds exactly the one keyword searched.
        assertEquals("医\n", texts(all.findViewById(R.id.lv_history)));
        all.findViewById(R.id.delete_items).performClick();
        assertEquals("历史记录清除完毕!", ShadowToast.getTextOfLatestToast());
        // Clearing the history also hides the clear button.
        assertEquals(View.GONE, all.findViewById(R.id.delete_items).getVisibility());
    }

    // J09 商城“更多”：收费筛选
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchMoreMallFilter() throws Exception {
        // Opens the mall "more" page for videos with an empty keyword, so the unfiltered list
        // appears first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailMallActivity.class)
                .putExtra("type", SearchDetailMallActivity.TYPE_VIDEO).putExtra("keywords", "");
        final Activity more = Robolectric.buildActivity(SearchDetailMallActivity.class, intent).setup().get();
        waitFor(() -> texts(more).contains("PCR 实验操作规范"));
        more.findViewById(R.id.right_tv).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // 弹窗有底图（应用用 BitmapFactory 把 bg_popwindow 解码成位图）
        assertNotNull(((BitmapDrawable) filter.getBackground()).getBitmap());
        filter.getContentView().findViewById(R.id.tv_free).performClick();
        waitFor(() -> !texts(more).contains("PCR 实验操作规范"));
        assertThat(texts(more), containsString("心电图基础判读"));
        // The paid/free filter goes out as isFree "1", and the list changes to match.
        assertEquals("1", backend.received("android/searchApi.php", "searchVideo").get("isFree"));
    }

    // J10 扫描医生名片的二维码 → 医生主页
    @Test
    public void scanDoctorCard() throws Exception {
        Activity main = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
        // The right button on the main screen opens the scanner.
        main.findViewById(R.id.right_btn).performClick();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, next(CaptureActivity.class)).setup().get();
        // The card payload is Base64 JSON in the extData parameter; the id 401 it carries is
        // expected as the doctor uid on the home page.
        String ext = Base64.encodeToString("{\"type\":1,\"agroup_id\":193,\"id\":\"401\"}".getBytes("UTF-8"), Base64.NO_WRAP);
        scan(startPreview(capture), "http://www.app.example/app/card.php?extData=" + ext);
        assertEquals("401", next(HomePageActivity.class).getStringExtra("dovtor_uid"));
    }

    // J10 不认识的名片或不是本应用的码：提示，一秒后继续扫；一秒内离开再回来后，网址用浏览器打开
    @Test
    public void scanForeignCodeThenWebAddress() throws Exception {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        Activity capture = controller.get();
        Camera camera = startPreview(capture);
        // Same card form with a different agroup_id, which the scanner must reject as foreign.
        String ext = Base64.encodeToString("{\"type\":1,\"agroup_id\":999,\"id\":\"401\"}".getBytes("UTF-8"), Base64.NO_WRAP);
        scan(camera, "http://www.app.example/app/card.php?extData=" + ext);
        assertEquals(capture.getString(R.string.notice_not_swwy_qr_code), ShadowToast.getTextOfLatestToast());
        // One second after the toast scanning resumes, so the next frame is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An extData that is not JSON counts as foreign too, and shows a second toast.
        scan(camera, "http://www.other.example/?extData=bm90IGpzb24");
        assertEquals(2, ShadowToast.shownToastCount());
        // Pauses and resumes across the one-second delay; scanning must still work after
        // returning.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.resume();
        // The camera is fetched again after resume before scanning, and a plain web address leads
        // to an ACTION_VIEW intent for the browser.
        scan(startPreview(capture), "http://www.other.example/page");
        Intent view = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.other.example/page", view.getDataString());
    }

    // J11 名医：医生列表（一页），点医生进主页
    @Test
    public void famousDoctors() throws Exception {
        final Activity main = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
        main.findViewById(R.id.famous_doctor_rb).performClick();
        waitFor(() -> texts(main).contains("陈静"));
        assertThat(texts(main), containsString("周强"));
        // The doctor list asks for type doctors, page 1.
        Map<String, String> sent = backend.received("android/doctorApi.php", "list");
        assertEquals("doctors", sent.get("type"));
        assertEquals("1", sent.get("page"));
        settleThenPullDown((PullToRefreshBase<?>) main.findViewById(R.id.doctors_lv), "android/doctorApi.php", "list");
        // Clicking a doctor opens their home page with the uid as dovtor_uid.
        clickText(main, "刘明");
        assertEquals("401", next(HomePageActivity.class).getStringExtra("dovtor_uid"));
    }

    // J19 资讯：列表上拉翻页，点文章看网页，分享到 QQ（替身：未安装）
    @Test
    public void newsAndShare() throws Exception {
        final Activity main = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
        main.findViewById(R.id.information_rb).performClick();
        waitFor(() -> texts(main).contains("全科医生转岗培训"));
        // The second page's article is absent until the list is pulled up.
        assertThat(texts(main), not(containsString("互联网医院试点")));
        clickText(main, "仁和医院开通胸痛中心");
        // The article's intent is kept so its detail page can be built after the paging check.
        Intent article = next(ConsultDetailActivity.class);
        pull((PullToRefreshBase<?>) main.findViewById(R.id.consult_lv), false);
        waitFor(() -> texts(main).contains("互联网医院试点"));
        Map<String, String> sent = backend.received("android/newsApi.php", "list");
        assertEquals("46", sent.get("cid"));
        // Paging keeps the news category 46 and asks for page 2.
        assertEquals("2", sent.get("page"));

        // Builds the article page from the intent saved earlier.
        Activity detail = Robolectric.buildActivity(ConsultDetailActivity.class, article).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.news_webview);
        // The article page loads the mobile news URL for the article's id.
        assertEquals("http://www.app-server.example/app/mobileweb/mobileNews.php?id=1", shadowOf(web).getLastLoadedUrl());
        // 网页载入完成，页面脚本把源码交给 local_obj
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // `showSource` on the "local_obj" JavaScript interface is called by reflection with a
        // small page, as the page script would.
        ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("local_obj"), "showSource",
                ReflectionHelpers.ClassParameter.from(String.class, "<head><title>胸痛中心</title></head><span>开通</span>"));
        detail.findViewById(R.id.right_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qq_share_linear).performClick();
        // QQ sharing reports that QQ is not installed, so no share is started.
        assertEquals(detail.getString(R.string.notice_qq_not_install), ShadowToast.getTextOfLatestToast());
    }

    private Intent next(Class<?> expected) {
        // Reads the next start from the application's shadow, so the starting activity doesn't
        // matter, then checks it is the expected screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 预览界面就绪（系统回调 SurfaceHolder），返回扫码页打开的摄像头 */
    private Camera startPreview(Activity capture) {
        // The CameraPreview is the first child of the capture_preview container.
        CameraPreview preview = (CameraPreview) ((ViewGroup) capture.findViewById(R.id.capture_preview)).getChildAt(0);
        // Plays the surface callbacks the system would send, so the preview and camera start.
        preview.surfaceCreated(preview.getHolder());
        preview.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
        // Returns the activity's private `camera` field, read anew on each call so that after a
        // resume the current camera is used.
        return ReflectionHelpers.getField(capture, "camera");
    }

    /** 摄像头送来一帧：竖屏画面正中是 text 的二维码 */
    private void scan(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // `side` is half the smaller preview side; a 640×480 preview, for example, gives a 240×240
        // code.
        int w = size.width, h = size.height, side = Math.min(w, h) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // The buffer has the NV21 size, width × height luma bytes plus half as many for chroma;
        // 640×480 gives 460800. Only luma is written, and the chroma bytes stay 0.
        byte[] frame = new byte[w * h * 3 / 2];
        // 帧是横向的：竖屏画面的 (col, row) 在帧中是 (row, h - 1 - col)
        for (int row = 0; row < w; row++) {
            for (int col = 0; col < h; col++) {
                // Offsets that centre the code; with 640×480 these are 120 across and 200 down.
                int x = col - (h - side) / 2, y = row - (w - side) / 2;
                boolean dark = x >= 0 && y >= 0 && x < side && y < side && qr.get(x, y);
                // Dark modules get luma 0 and all other pixels 255.
                frame[row + (h - 1 - col) * w] = dark ? 0 : (byte) 255;
            }
        }
        // Hands the frame to the preview callback the scanner registered.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** 在列表顶部向下拉，或滚到底后向上拉 */
    private void pull(PullToRefreshBase<?> refresh, boolean down) {
        // For a pull-up the list is first scrolled to its last item, then idled so it lays out
        // there.
        if (!down) {
            AbsListView list = (AbsListView) refresh.getRefreshableView();
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // All three events share one timestamp and drag 350 pixels: 50 to 400 downwards for a
        // pull-down, 400 to 50 upwards for a pull-up.
        long t = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, down ? 50 : 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, down ? 400 : 50, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, down ? 400 : 50, 0));
    }

    /** 回复先到、列表的转圈延时过去：头部不再打开；之后下拉又加载第一页 */
    private void settleThenPullDown(PullToRefreshBase<?> refresh, String path, String action) throws Exception {
        // Moves past the header's spinner delay after the first reply has arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        // The last recorded request for this path and action, to tell a fresh one from it.
        Map<String, String> before = backend.received(path, action);
        pull(refresh, true);
        // Waits for a different map object, meaning a new request, and for the refresh to end.
        waitFor(() -> backend.received(path, action) != before && !refresh.isRefreshing());
        assertNotSame(before, backend.received(path, action));
        // A pull-down always reloads the first page.
        assertEquals("1", backend.received(path, action).get("page"));
    }

    /** 点屏幕上显示 text 的那一项（列表项或可点的控件） */
    private void clickText(Activity activity, String text) {
        // Walks up from the matching text view; inside an AdapterView it calls `performItemClick`
        // with the item's position and id, which is what the list's item listener receives, and
        // otherwise it clicks the view itself.
        View view = find(activity.getWindow().getDecorView(), text);
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    private View find(View view, String text) {
        // Whole subtrees that are not VISIBLE are skipped, so hidden tabs cannot match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the full text exactly; the search is depth-first, so the first match in child
        // order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
