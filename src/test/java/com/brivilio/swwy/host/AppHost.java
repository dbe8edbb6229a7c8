/*
 * Drives the whole app end to end under Robolectric. start() optionally logs in through the real
 * login page, then launches the chosen activity. follow() repeatedly idles the main looper and
 * launches whatever activity the app asked for, until none appears for QUIET_MS or until MAX_MS
 * has passed. print() then reports the page the app settled on. All settings come from system
 * properties, and the backend is stopped in a finally block however the run ends.
 */
package com.brivilio.swwy.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;
import stubserver.Backend;

/**
 * 宿主：像 Android 那样从清单启动应用（Robolectric 代替真机），只做宿主的事。
 * 启动后端替身并把 HTTP 代理指向它；建 Application，启动清单里的 LAUNCHER 页面，
 * 或 -Dstart.activity 指定的页面（显式 Intent，同 am start -n）；应用自己 startActivity 的页面依次接着启动，
 * 等待处让真实时间流过；最后打印停在的页面：类名、可见文字，并把窗口截图写到 target/screen.png（-Dbuild.dir 换构建目录时写在那里）。
 * -Dstart.runs=2 再从桌面启动一次（首次运行后，第二次直接进主页）。
 * -Dstart.push=附加字段(json) 启动后代 JPush 发出“通知被点开”的广播，再接着启动应用要启动的页面。
 * 不随 mvn test 运行（名字不是 *Test），由 start.sh 调用。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** 没有新页面启动多久就算停下了（启动页要睡 3 秒） */
    private static final long QUIET_MS = 5000;
    /**
     * Hard cap on one follow() call, so an app that keeps starting pages cannot keep the loop
     * running forever.
     */
    private static final long MAX_MS = 60000;

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        // Sends the app's plain HTTP traffic to the local backend; this is set before any activity
        // is launched.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // start.login takes account:password, and logging in through the real login page
            // stores the user the way the app itself would.
            String login = System.getProperty("start.login", "");
            if (!login.isEmpty()) {
                logIn(app, login);
            }
            String name = System.getProperty("start.activity", "");
            Intent intent;
            if (name.isEmpty()) {
                // Resolves the manifest's LAUNCHER activity, as a tap on the home screen icon
                // would.
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent(Intent.ACTION_MAIN);
                // A leading dot is expanded with the package name, so .activity.LoginActivity
                // becomes the package name followed by .activity.LoginActivity.
                intent.setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            }
            putExtras(intent, System.getProperty("start.extras", ""));
            // 第二次起就像用户再次点开应用（同一台“设备”，数据还在）
            int runs = Integer.parseInt(System.getProperty("start.runs", "1"));
            Activity current = null;
            for (int i = 0; i < runs; i++) {
                // Each run launches the same intent afresh and follows it. current ends as the
                // page the last run settled on, and the push step continues from that page.
                current = follow(app, launch(intent));
                print(current);
            }
            String push = System.getProperty("start.push", "");
            if (!push.isEmpty()) {
                // JPush 的那一步：用户点开通知栏里的推送，JPush 把附加字段广播给应用的接收者
                System.out.println("推送: " + push);
                // The category is the app's package, and the JSON from start.push goes in as the
                // extra-fields payload of the opened notification.
                app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                        .putExtra(JPushInterface.EXTRA_EXTRA, push));
                print(follow(app, current));
            }
        } finally {
            backend.stop();
        }
    }

    /** 像用户一样在登录页输入账号密码并点登录 */
    private void logIn(Application app, String login) throws Exception {
        // Splits at the first colon only, so a password may itself contain colons; without any
        // colon the password is empty.
        String[] up = login.split(":", 2);
        Intent intent = new Intent();
        intent.setClassName(app, app.getPackageName() + ".activity.LoginActivity");
        Activity activity = launch(intent);
        ((TextView) view(activity, "account_edt")).setText(up[0]);
        ((TextView) view(activity, "pwd_edt")).setText(up.length > 1 ? up[1] : "");
        view(activity, "login_btn").performClick();
        // Waits until the app has finished reacting to the login, including any page it opens.
        follow(app, activity);
    }

    /**
     * am start 的 -e / --ei / --ez 参数，以 “类型 键 值” 三个一组、用 | 分隔；
     * am 传不了的 Parcelable 用 --ej 键 类名{json}，由 fastjson 按 json 建出该类
     */
    private void putExtras(Intent intent, String extras) {
        if (extras.isEmpty()) {
            return;
        }
        // Tokens come in groups of three, and an incomplete trailing group is skipped by the loop
        // bound i + 2 < length. Example: --ei|id|5|-e|name|x puts int 5 under id and the string x
        // under name.
        String[] parts = extras.split("\\|");
        for (int i = 0; i + 2 < parts.length; i += 3) {
            if ("--ei".equals(parts[i])) {
                intent.putExtra(parts[i + 1], Integer.parseInt(parts[i + 2]));
            } else if ("--ej".equals(parts[i])) {
                String value = parts[i + 2];
                // The class name is everything before the first brace and the JSON is everything
                // from it onward. A value with no brace gives index -1, and the substring call
                // then throws.
                int brace = value.indexOf('{');
                try {
                    intent.putExtra(parts[i + 1], (Parcelable) JSON.parseObject(value.substring(brace),
                            Class.forName(value.substring(0, brace))));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException(value, e);
                }
            } else if ("--ez".equals(parts[i])) {
                intent.putExtra(parts[i + 1], Boolean.parseBoolean(parts[i + 2]));
            } else {
                // Any other flag, including -e, stores the value as a string.
                intent.putExtra(parts[i + 1], parts[i + 2]);
            }
        }
    }

    private Activity launch(Intent intent) throws Exception {
        // Needs an explicit intent with its component set. The class is loaded by name, and
        // setup() takes the page through its lifecycle up to visible.
        Class<?> clazz = Class.forName(intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) clazz, intent);
        System.out.println("启动: " + clazz.getName());
        return controller.setup().get();
    }

    /** 让时间流过，把应用自己启动的页面一个个接着启动，直到安静下来 */
    private Activity follow(Application app, Activity current) throws Exception {
        long start = System.currentTimeMillis();
        long last = start;
        // Stops once QUIET_MS passes with no new activity, or once MAX_MS has passed since the
        // call began.
        while (System.currentTimeMillis() - last < QUIET_MS && System.currentTimeMillis() - start < MAX_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents with no component are taken off the queue but not launched.
            if (next != null && next.getComponent() != null) {
                current = launch(next);
                last = System.currentTimeMillis();
            } else {
                // Sleeps in real time, so background threads and network replies can post their
                // work before the next idle.
                Thread.sleep(100);
            }
        }
        // A final idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    private View view(Activity activity, String idName) {
        // Resolves the id by its resource name at run time; an unknown name yields 0.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    private void print(Activity activity) throws Exception {
        System.out.println("页面: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.print(texts);
        // Each call writes the same file, so after several runs only the last page's screenshot
        // remains.
        File file = new File(System.getProperty("build.dir", "target"), "screen.png");
        file.getParentFile().mkdirs();
        // Width and height are clamped to at least 1, because createBitmap rejects a zero size,
        // which a root that has not been laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("截图: " + file.getAbsolutePath());
    }

    private void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Text is trimmed and its newlines are flattened, so each text view prints as one
                // indented line.
                texts.append("  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
