/*
 * Checks how ApiRequest reports a reply that is not JSON, and how it falls back to a cached reply,
 * by sending a LatestVersionRequest to the backend that BackendTest starts. send() clears the
 * shared result slot, fires the request and pumps the main looper until the callback stores either
 * an AppVersionEntity or a failure message. The offline test stops the backend and restarts it in
 * a finally block, so later tests still have a server.
 */
package com.brivilio.swwy.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.AppVersionEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.LatestVersionRequest;

import org.junit.Test;

/**
 * ApiRequest 的两条出错路径：回复不是 JSON；断网时用缓存的回复。
 */
public class ApiRequestTest extends BackendTest {

    /**
     * The callback writes here and send() reads it; the stored type tells success (entity) from
     * failure (String), so each test casts to the type it expects.
     */
    private final Object[] result = new Object[1];

    private ApiRequest.ResponseCallback<AppVersionEntity> callback = new ApiRequest.ResponseCallback<AppVersionEntity>() {
        public void onSuccess(AppVersionEntity pojo) {
            result[0] = pojo;
        }

        public void onFailure(String description) {
            result[0] = description;
        }
    };

    private Object send() throws Exception {
        // Cleared first, or waitFor would return at once on the previous call's value.
        result[0] = null;
        new LatestVersionRequest("test").send(callback);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void replyThatIsNotJsonEndsInServerDown() throws Exception {
        backend.replyNextWith("<html>502 Bad Gateway</html>");
        assertEquals(App.getInstance().getString(R.string.error_server_down), send());

        // 已有缓存的回复时也一样
        assertEquals("1.5.8", ((AppVersionEntity) send()).getVersion());
        backend.replyNextWith("<html>502 Bad Gateway</html>");
        assertEquals(App.getInstance().getString(R.string.error_server_down), send());
    }

    @Test
    public void cachedReplyIsUsedWhenOffline() throws Exception {
        assertEquals("1.5.8", ((AppVersionEntity) send()).getVersion());

        // 断网：没有可用连接，后端也连不上
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        backend.stop();
        try {
            assertEquals("1.5.8", ((AppVersionEntity) send()).getVersion());
        } finally {
            startBackend();
        }
    }
}
