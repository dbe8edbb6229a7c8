/*
 * Base class that runs each subclass under Robolectric against a local Backend, routing the app's
 * HTTP through it by pointing the JVM proxy properties at the backend's port. Before every test it
 * restores the backend data and clears the login, JSON cache and cache directory that app
 * singletons keep. Helpers set up a logged-in seeded user and pump the main looper while waiting
 * for a condition.
 */
package com.brivilio.swwy.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivilio.swwy.App;
import com.brivilio.swwy.AppConstants;
import com.brivilio.swwy.db.dao.JsonCacheDao;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.util.FileUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.Backend;

/**
 * 各业务测试的基类：启动后端替身并把 HTTP 代理指向它，每个测试前还原种子数据。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        // Only the http.proxy* properties are set, so plain-HTTP requests are the ones that reach
        // the backend; ApiRequestTest also calls startBackend to bring the server back after
        // stopping it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** 还原种子数据；单例里留着的上一个测试的登录状态、缓存的回复和缓存的视频也清掉 */
    @Before
    public void resetBackend() throws Exception {
        backend.reset();
        App.getInstance().logout();
        JsonCacheDao.getInstance().clearAll();
        FileUtils.deleteFile(AppConstants.StoragePaths.CACHE_DIR);
    }

    /** 以种子里的账号登录状态开始（等同登录成功后 App 保存的用户） */
    protected void loggedInAs(String uid, String type, String name) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setType(type);
        user.setName(name);
        App.getInstance().saveUser(user, false);
    }

    /** 让主线程处理网络回调，直到条件成立（最多 5 秒） */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 5000 ms from now; on timeout it returns without failing, so the caller's
        // assertion reports the problem.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
