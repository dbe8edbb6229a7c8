/*
 * Runs the content screens under Robolectric: video, course and SOP detail pages and playback,
 * buying and payment requests, comments, praise, sharing, the personal video space with its
 * filters, course editing with a new cover from the gallery, and offline caching by the two
 * download services. Before each test a media-info provider marks a source playable only when the
 * backend actually serves it, so playback starts only for URLs the app resolved to real media.
 * Tests log in a seeded user, open activities from intents through open(), wait on visible text,
 * and then check both the screen and the requests or rows the backend recorded. Helpers at the end
 * read text, fetch popups, fire surface callbacks and look up goods rows.
 */
package com.brivilio.swwy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.activity.SettingActivity;
import com.brivilio.swwy.activity.SopDetailActivity;
import com.brivilio.swwy.activity.VideoDetailActivity;
import com.brivilio.swwy.activity.VideoSpaceActivity;
import com.brivilio.swwy.activity.playvideo.PlayTaskActivity;
import com.brivilio.swwy.db.cache.DownloadDao;
import com.brivilio.swwy.service.DownloadCourseService;
import com.brivilio.swwy.service.DownloadVideoService;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshGridView;
import com.brivilio.swwy.widget.video.AppVideoView;
import com.brivilio.swwy.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 内容：视频、课程、SOP 的详情与播放，购买/代付/评论/点赞/分享，我的视频空间，编辑，离线缓存
 */
public class ContentJobsTest extends BackendTest {

    /**
     * Runs before each test so every player gets media info: a source the backend serves with
     * status 200 and at least one byte is reported as a 60000 ms clip, anything else gets null.
     */
    @Before
    public void mediaFromBackend() {
        // 代替解码器：播放器拿到的地址能从后端替身取到内容才可播放
        ShadowMediaPlayer.setMediaInfoProvider(ds -> served(ReflectionHelpers.getField(ds, "dataSource"))
                ? new ShadowMediaPlayer.MediaInfo(60000, 0) : null);
    }

    /**
     * Fetches the URL through the proxy set in BackendTest, so only backend-served media counts;
     * any exception, such as a refused connection or a 404 raised by getInputStream, yields false.
     */
    private static boolean served(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                return c.getResponseCode() == 200 && in.read() >= 0;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void j12_viewVideoAndPlayIt() throws Exception {
        loggedInAs("101", "1", "张三");
        Activity detail = open(detailIntent(VideoDetailActivity.class, "video_id", "501"));
        // Waiting for a seeded comment shows the detail request has returned before play is
        // tapped.
        waitFor(() -> texts(detail).contains("讲得很清楚，受益匪浅。"));
        assertEquals("心电图基础判读", text(detail, R.id.title_tv));

        // Play starts the player activity; its surface is created by hand, and playback begins
        // only because the backend serves the clip URL.
        detail.findViewById(R.id.play_video_btn).performClick();
        Activity player = open(shadowOf(detail).getNextStartedActivity());
        AppVideoView video = showSurface(player);
        waitFor(video::isPlaying);
        assertTrue(video.isPlaying());
        assertEquals("http://www.media.example/v/501.mp4", video.getVideoUrl());
        assertEquals("心电图基础判读", text(player, R.id.video_topbar_title_tv));
    }

    @Test
    public void j12_wrongCodeIsRefused() throws Exception {
        loggedInAs("102", "3", "李四");
        Activity detail = open(detailIntent(VideoDetailActivity.class, "video_id", "504"));
        waitFor(() -> text(detail, R.id.title_tv).equals("骨折术后康复训练"));

        detail.findViewById(R.id.play_video_btn).performClick();
        // Video 504 asks this user for a code in a dialog; a wrong code gives a toast and no
        // activity starts.
        ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.content_edit).setText("abcd");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(detail.getString(R.string.notice_verification_code_not_correct), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void j13_viewCourseAndPlayItsChapters() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        Activity detail = open(detailIntent(CourseDetailActivity.class, "course_id", "601"));
        waitFor(() -> text(detail, R.id.chapter_tv).equals("第一章 心电图基础"));

        detail.findViewById(R.id.play_video_btn).performClick();
        Activity player = open(shadowOf(detail).getNextStartedActivity());
        AppVideoView video = showSurface(player);
        waitFor(video::isPlaying);
        // The course plays its first chapter's clip, 6011.
        assertEquals("http://www.media.example/v/6011.mp4", video.getVideoUrl());

        // Opening the chapter popup and choosing wheel index 1 switches playback to the second
        // chapter's clip and title.
        player.findViewById(R.id.video_controller_chapters_tv).performClick();
        View popup = latestPopup();
        popup.<WheelView>findViewById(R.id.chapter_wv).setCurrentItem(1);
        popup.findViewById(R.id.confirm_btn).performClick();
        waitFor(video::isPlaying);
        assertTrue(video.isPlaying());
        assertEquals("http://www.media.example/v/6012.mp4", video.getVideoUrl());
        assertEquals("第二章 心律失常", text(player, R.id.video_topbar_title_tv));
    }

    @Test
    public void j13_unpaidCourseDoesNotPlay() throws Exception {
        // User 102 has not paid for course 601, so play only shows a toast.
        loggedInAs("102", "3", "李四");
        Activity detail = open(detailIntent(CourseDetailActivity.class, "course_id", "601"));
        waitFor(() -> text(detail, R.id.title_tv).equals("临床心电图学"));

        detail.findViewById(R.id.play_video_btn).performClick();
        assertEquals(detail.getString(R.string.notice_pay_for_it_first_please), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void j14_viewSopAndPlayItInSequence() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        Activity detail = open(detailIntent(SopDetailActivity.class, "sop_id", "701"));
        waitFor(() -> text(detail, R.id.title_tv).equals("静脉采血标准操作"));
        assertTrue(texts(detail).contains("医院感染管理"));

        detail.findViewById(R.id.play_video_btn).performClick();
        Activity player = open(shadowOf(detail).getNextStartedActivity());
        AppVideoView video = showSurface(player);
        waitFor(video::isPlaying);
        assertEquals("http://www.media.example/v/6011.mp4", video.getVideoUrl());

        // 第一门课看完，问是否播放下一个，确定后播第二门课
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ShadowDialog.getLatestDialog().findViewById(R.id.option).performClick();
        waitFor(video::isPlaying);
        assertEquals("http://www.media.example/v/6021.mp4", video.getVideoUrl());
        // The second clip ends the same way; with no course left the end-of-SOP toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(player.getString(R.string.notice_sop_play_end), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j14_playNeedsLogin() throws Exception {
        App.getInstance().logout(); // UserPrefs 是单例，可能留着前面测试的登录
        Activity detail = open(detailIntent(SopDetailActivity.class, "sop_id", "701"));
        waitFor(() -> text(detail, R.id.title_tv).equals("静脉采血标准操作"));

        detail.findViewById(R.id.play_video_btn).performClick();
        // Without a login, play raises a login prompt dialog instead of starting the player.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录?"));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void j15_buyEndsUnpaid() throws Exception {
        loggedInAs("101", "1", "张三");
        Activity detail = open(detailIntent(VideoDetailActivity.class, "video_id", "502"));
        // For user 101, video 502 is purchasable at a personal price of 30.
        waitFor(() -> text(detail, R.id.status_btn).equals("购买"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.status_btn).getVisibility());
        assertEquals("￥30", text(detail, R.id.personal_money_text));

        // Buying posts to payConfirm with comment_type 2 and the goods id, leaves an order row for
        // the user with status 0, and the payment flow ends with a cancelled toast.
        detail.findViewById(R.id.status_btn).performClick();
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = backend.received("www/payConfirm.php", "");
        assertEquals("2", sent.get("comment_type"));
        assertEquals("502", sent.get("buy_cid"));
        Map<String, Object> order = backend.table("orders").get(0);
        assertEquals("101", order.get("uid"));
        assertEquals("0", order.get("status"));
    }

    @Test
    public void j15_askOrganisationToPay() throws Exception {
        loggedInAs("102", "3", "李四");
        Activity detail = open(detailIntent(VideoDetailActivity.class, "video_id", "503"));
        waitFor(() -> text(detail, R.id.status_btn).equals("申请购买"));

        // User 102 gets an apply-to-buy button; the apply screen sends the remark, stores an
        // applies row for goods 503, and the detail button changes to pending.
        detail.findViewById(R.id.status_btn).performClick();
        Activity apply = open(shadowOf(detail).getNextStartedActivity());
        assertEquals("PCR 实验操作规范", text(apply, R.id.title_test));
        apply.<TextView>findViewById(R.id.pay_msg_et).setText("实验室岗位需要");
        apply.findViewById(R.id.applyBtn).performClick();
        waitFor(apply::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("实验室岗位需要", backend.received("apps/applyBuy.php", "").get("remark"));
        assertEquals("503", backend.table("applies").get(0).get("goodsId"));
        assertEquals("申请中", text(detail, R.id.status_btn));
    }

    @Test
    public void j15_commentPraiseAndShare() throws Exception {
        loggedInAs("101", "1", "张三");
        Activity detail = open(detailIntent(VideoDetailActivity.class, "video_id", "501"));
        waitFor(() -> text(detail, R.id.praise_tv).equals("35"));

        // The comment popup posts the text, which is stored in the comments table and then shown
        // on the detail page.
        detail.findViewById(R.id.comment_tv).performClick();
        View popup = latestPopup();
        popup.<TextView>findViewById(R.id.comment_et).setText("波形讲解很清楚，谢谢");
        popup.findViewById(R.id.comment_btn).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("波形讲解很清楚，谢谢", backend.table("comments").get(0).get("content"));
        waitFor(() -> texts(detail).contains("波形讲解很清楚，谢谢"));
        assertTrue(texts(detail).contains("波形讲解很清楚，谢谢"));

        // Praise raises the count from 35 to 36 both on screen and in the goods row; the stored
        // value is read through Number so its exact boxed type does not matter.
        detail.findViewById(R.id.praise_icon).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("36", text(detail, R.id.praise_tv));
        assertEquals(36L, ((Number) goods("501").get("up")).longValue());

        detail.findViewById(R.id.share_iv).performClick();
        // WeChat sharing without the app installed ends in an install prompt toast.
        latestPopup().findViewById(R.id.weixin_share_linear).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j15_commentLengthIsChecked() throws Exception {
        loggedInAs("101", "1", "张三");
        Activity detail = open(detailIntent(VideoDetailActivity.class, "video_id", "501"));
        waitFor(() -> text(detail, R.id.title_tv).equals("心电图基础判读"));

        detail.findViewById(R.id.comment_tv).performClick();
        View popup = latestPopup();
        // An empty comment and a one-character comment are both rejected on the device under the
        // 5-3000 length rule, and no comment add request reaches the backend.
        popup.findViewById(R.id.comment_btn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        popup.<TextView>findViewById(R.id.comment_et).setText("好");
        popup.findViewById(R.id.comment_btn).performClick();
        assertEquals("内容长度为5-3000个字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.received("android/comment.php", "add"));
    }

    @Test
    public void j47_myVideoSpaceWithFilter() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        FragmentActivity space = Robolectric.buildActivity(VideoSpaceActivity.class).setup().get();
        // The course tab lists both seeded courses before any filter.
        space.findViewById(R.id.course_rb).performClick();
        waitFor(() -> texts(space).contains("医院感染管理"));
        assertTrue(texts(space).contains("临床心电图学"));

        // 筛选：外部权限 付费
        space.findViewById(R.id.right_second_btn).performClick();
        View filter = latestPopup();
        // Picking external option 4 and completing sends extPerm 3 with the course list request
        // and hides the course that does not match.
        filter.findViewById(R.id.external_4_rb).performClick();
        filter.findViewById(R.id.complete_btn).performClick();
        waitFor(() -> !texts(space).contains("医院感染管理"));
        assertEquals("3", backend.received("android/course.php", "list").get("extPerm"));
        assertTrue(texts(space).contains("临床心电图学"));

        // 回到视频页再筛选：请求的是视频
        space.findViewById(R.id.video_rb).performClick();
        // The popup keeps the earlier choice: completing it without picking again still sends
        // extPerm 3, now with the video list request.
        space.findViewById(R.id.right_second_btn).performClick();
        latestPopup().findViewById(R.id.complete_btn).performClick();
        waitFor(() -> "3".equals(backend.received("android/video.php", "list").get("extPerm")));
        assertEquals("3", backend.received("android/video.php", "list").get("extPerm"));

        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; position 1
        // here is the page whose first cell opens a course the user owns, so the edit button
        // shows.
        GridView grid = space.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.video_space_view_pager + ":1")
                .getView().<PullToRefreshGridView>findViewById(R.id.video_space_gv).getRefreshableView();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity detail = open(shadowOf(space).getNextStartedActivity());
        waitFor(() -> text(detail, R.id.title_tv).equals("临床心电图学"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit_btn).getVisibility());
    }

    @Test
    public void j47_videoSpaceAfterRecreate() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        // setup().recreate() rebuilds the space before any interaction, so the filter and tab
        // switch below run on the recreated fragments.
        FragmentActivity space = Robolectric.buildActivity(VideoSpaceActivity.class).setup().recreate().get();
        // 视频页筛选：外部权限 付费
        space.findViewById(R.id.right_second_btn).performClick();
        latestPopup().findViewById(R.id.external_4_rb).performClick();
        latestPopup().findViewById(R.id.complete_btn).performClick();
        // received is null until the first video list request, hence the null check inside the
        // wait.
        waitFor(() -> backend.received("android/video.php", "list") != null
                && "3".equals(backend.received("android/video.php", "list").get("extPerm")));
        assertEquals("3", backend.received("android/video.php", "list").get("extPerm"));

        // 切到课程页再筛选：请求的是课程
        space.findViewById(R.id.course_rb).performClick();
        waitFor(() -> texts(space).contains("医院感染管理"));
        space.findViewById(R.id.right_second_btn).performClick();
        latestPopup().findViewById(R.id.complete_btn).performClick();
        waitFor(() -> !texts(space).contains("医院感染管理"));
        assertEquals("3", backend.received("android/course.php", "list").get("extPerm"));
        assertTrue(texts(space).contains("临床心电图学"));
    }

    @Test
    public void j48_editMyCourse() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        Activity detail = openOwnCourse(true);
        // Edit starts the editor for a result; that intent builds the editor and is later paired
        // with its result.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity editor = open(edit);
        editor.<TextView>findViewById(R.id.title_edt).setText("临床心电图学（第二版）");
        editor.<TextView>findViewById(R.id.personal_price_edt).setText("60");
        editor.<TextView>findViewById(R.id.group_price_edt).setText("360");
        editor.findViewById(R.id.positive_btn).performClick();
        waitFor(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = backend.received("android/course.php", "update");
        // The update carries course id 601 and keeps ext_permission 3.
        assertEquals("601", sent.get("courseId"));
        assertEquals("3", sent.get("ext_permission"));
        // Robolectric does not route results by itself, so the editor's result code and intent are
        // handed to the detail, which then shows the new title.
        shadowOf(detail).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("临床心电图学（第二版）", text(detail, R.id.title_tv));

        // A fresh detail reads from the backend, showing the title was saved there and not only on
        // screen.
        Activity again = openOwnCourse(false);
        assertEquals("临床心电图学（第二版）", text(again, R.id.title_tv));
    }

    @Test
    public void j48_editBoughtCourse() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        // The backend row is changed before opening, so the editor loads the course in its bought
        // form.
        goods("601").put("fromType", "2"); // 买来的课程
        Activity editor = open(shadowOf(openOwnCourse(true)).getNextStartedActivityForResult().intent);
        editor.<TextView>findViewById(R.id.personal_price_edt).setText("20");
        editor.<TextView>findViewById(R.id.group_price_edt).setText("200");
        editor.findViewById(R.id.positive_btn).performClick();
        waitFor(editor::isFinishing);
        Map<String, String> sent = backend.received("android/course.php", "update");
        assertEquals("20", sent.get("person_price"));
        assertEquals("200", sent.get("group_price"));
        assertEquals("3", sent.get("ext_permission"));

        // 只改标题也保存，报价和外部权限不变
        Activity again = open(shadowOf(openOwnCourse(true)).getNextStartedActivityForResult().intent);
        again.<TextView>findViewById(R.id.title_edt).setText("临床心电图学（第二版）");
        again.findViewById(R.id.positive_btn).performClick();
        waitFor(again::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("临床心电图学（第二版）", goods("601").get("name"));
        assertEquals("20", goods("601").get("person_price"));
        assertEquals("3", goods("601").get("ext_permission"));
    }

    @Test
    public void j48_titleLengthIsChecked() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        Activity detail = openOwnCourse(true);
        Activity editor = open(shadowOf(detail).getNextStartedActivityForResult().intent);
        // One character is under the 2-40 limit, so the editor shows a toast and sends no update.
        editor.<TextView>findViewById(R.id.title_edt).setText("心");
        editor.findViewById(R.id.positive_btn).performClick();
        assertEquals("标题长度为2-40个字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.received("android/course.php", "update"));
    }

    @Test
    public void j48_newCoverFromGallery() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        // A 640x480 JPEG is written to the cache directory; Gallery reports its path, is
        // registered under the MediaStore authority so image queries reach it, and external
        // storage is marked mounted for the picker.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ecg.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.photo = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        Activity editor = open(shadowOf(openOwnCourse(true)).getNextStartedActivityForResult().intent);
        editor.findViewById(R.id.video_im).performClick();
        Activity pictures = open(shadowOf(editor).getNextStartedActivity());
        GridView grid = pictures.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 1, 1); // 第一格是相机，第二格是照片
        Activity crop = open(shadowOf(pictures).getNextStartedActivity());
        waitFor(() -> crop.<ImageView>findViewById(R.id.im).getDrawable() != null); // 后台线程解码照片
        // Selecting the crop uploads the cover with comment_type 3 and the course id, after which
        // the goods row's picUrl points into the server's uploads path.
        crop.findViewById(R.id.tv_select).performClick();
        waitFor(crop::isFinishing);
        Map<String, String> sent = backend.received("apps/uploadPhoto.php", "");
        assertEquals("3", sent.get("comment_type"));
        assertEquals("601", sent.get("buy_cid"));
        assertTrue(goods("601").get("picUrl").toString().startsWith("http://www.app-server.example/uploads/"));
    }

    @Test
    public void j49_cacheTaskCourses() throws Exception {
        loggedInAs("102", "3", "李四");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((CheckBox) setting.findViewById(R.id.cache_course_check_view).findViewById(R.id.cb_setting_info)).performClick();
        Intent started = shadowOf(setting).getNextStartedService(); // 应用自己 startService 的服务，由“系统”启动
        // Ticking the course cache option starts DownloadCourseService; Robolectric only records
        // that start, so the test creates the service itself from the recorded intent.
        assertEquals(DownloadCourseService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        Robolectric.buildService(DownloadCourseService.class, started).create().startCommand(0, 1);
        DownloadDao dao = DownloadDao.getInstance();
        // Done when three download records exist and videos 501, 502 and 6021 are marked
        // downloaded; the task request is expected to carry device 3.
        waitFor(() -> dao.findAll().size() == 3 && dao.isVideoDownloaded(501) && dao.isVideoDownloaded(502) && dao.isVideoDownloaded(6021));
        assertEquals("3", backend.received("android/myTask.php", "").get("device"));
        assertTrue(dao.isCourseDownloaded(601));
        // Each cached file holds the body the backend serves for its path; the file stored under
        // id 501 is expected to hold the bytes of /v/6011.mp4.
        assertEquals("SWWY media /v/6021.mp4", read(AvatarFileManager.getFilePath(6021)));
        assertEquals("SWWY media /v/6011.mp4", read(AvatarFileManager.getFilePath(501)));

        // 学习同一任务的第一章：播放的是缓存的文件
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new File(ReflectionHelpers.<String>getField(ds, "dataSource")).exists()
                ? new ShadowMediaPlayer.MediaInfo(60000, 0) : null);
        // The task player opens course 601 of task 901 with no SOP and not yet passed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTaskActivity.class).putExtra("course_id", 601)
                .putExtra("task_id", 901).putExtra("sop_id", 0).putExtra("is_passed", false);
        Activity player = open(intent);
        waitFor(() -> texts(player).contains("第一章 心电图基础"));
        AppVideoView video = showSurface(player);
        waitFor(video::isPlaying);
        assertTrue(video.isPlaying());
        assertEquals(AvatarFileManager.getFilePath(501), video.getVideoUrl());
    }

    @Test
    public void j49_downloadPlaylistFiles() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File playlist = new File(dir, "501.m3u8");
        // A one-segment playlist with CRLF line endings: a 10-second entry pointing to the
        // relative name seg0.ts.
        Files.write(playlist.toPath(), "#EXTM3U\r\n#EXTINF:10,\r\nseg0.ts\r\n#EXT-X-ENDLIST\r\n".getBytes());
        // The matching task info maps that segment's media URL to a local file in the same
        // directory.
        DownloadVideoService.DownloadInfo info = new DownloadVideoService.DownloadInfo();
        info.setUrl("http://www.media.example/v/501/seg0.ts");
        info.setLocalPath(new File(dir, "seg0.ts").getPath());
        info.setDuration("10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadVideoService.class);
        intent.putParcelableArrayListExtra(DownloadVideoService.EXTRA_TASK_INFOS, new ArrayList<>(Arrays.asList(info)));
        intent.putExtra(DownloadVideoService.EXTRA_M3U8_PATH, playlist.getPath());
        // An array so the anonymous receiver can write the flag that the wait polls.
        boolean[] complete = {false};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                complete[0] = true;
            }
        }, new IntentFilter("local.DOWNLOAD_COMPLETE"));

        // Started directly with the built intent; the service is expected to download the segment,
        // rewrite the playlist and broadcast completion.
        Robolectric.buildService(DownloadVideoService.class, intent).create().startCommand(0, 1);
        waitFor(() -> complete[0]);
        assertEquals("SWWY media /v/501/seg0.ts", read(info.getLocalPath()));
        assertTrue(read(playlist.getPath()).contains("file://" + info.getLocalPath()));
    }

    // ---------------------------------------------------------------- 工具

    /** 像视频空间那样打开自己的课程（不带来源），点编辑 */
    private Activity openOwnCourse(boolean edit) throws Exception {
        // Unlike detailIntent, no videoDetailFromType extra is added; the wait ends as soon as any
        // title text appears.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra("course_id", "601");
        Activity detail = open(intent);
        waitFor(() -> text(detail, R.id.title_tv).length() > 0);
        if (edit) {
            detail.findViewById(R.id.edit_btn).performClick();
        }
        return detail;
    }

    /** 相册（MediaStore）的替身：只有一张照片 */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets the path
         * before registering it.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order, and always answers one row with
            // only the DATA column, set to photo.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo});
            return cursor;
        }

        /**
         * Type lookups and writes do nothing: null type and URI, zero rows affected.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Linear scan of the backend's goods rows comparing the id as a String; returns null when
     * absent, and j48_editBoughtCourse writes into the row it returns.
     */
    private static Map<String, Object> goods(String id) {
        for (Map<String, Object> g : backend.table("goods")) {
            if (id.equals(g.get("id"))) {
                return g;
            }
        }
        return null;
    }

    private static View latestPopup() {
        // The content view of the popup most recently shown anywhere in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String read(String path) throws Exception {
        // Decodes the whole file as UTF-8.
        return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
    }

    private Intent detailIntent(Class<? extends Activity> clazz, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
        intent.putExtra(key, id);
        // Every detail opened through this helper also carries videoDetailFromType 1.
        intent.putExtra("videoDetailFromType", 1);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        // The activity class is loaded by the component name in the intent, so the intent must
        // name an explicit component.
        Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume to a visible state.
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** 系统建好播放画面（Robolectric 不会自己回调） */
    private AppVideoView showSurface(Activity player) {
        SurfaceView surface = player.findViewById(R.id.video_view);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Every registered SurfaceHolder callback gets surfaceCreated with the shadow's holder;
        // only creation is signalled, not size changes.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // play_video_layout is the AppVideoView whose playing state and URL the tests check.
        return player.findViewById(R.id.play_video_layout);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 页面上所有文字 */
    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Concatenates every TextView's text in depth-first order, each followed by a newline; unlike
     * find in BrowseJobsTest, hidden views are included.
     */
    private static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
