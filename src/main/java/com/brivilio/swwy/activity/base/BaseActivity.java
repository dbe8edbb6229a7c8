/*
 * Provides the shared base for the app's screens. onCreate hides the title bar, registers the
 * activity with ActivityTracker, reads the verification-code button labels and creates one local
 * broadcast receiver. onDestroy reverses this: it unregisters from the tracker, unregisters that
 * receiver and dismisses any open progress dialog. onResume and onPause forward to the JPush and
 * Umeng lifecycle hooks in matching pairs. Subclasses get helpers for starting activities, a
 * reusable progress dialog, toasts, input checks that show a toast on failure, listening for local
 * broadcast actions through onAction, fetching user info that is published through EventCenter,
 * and a dialog that sends the user to LoginActivity.
 */
package com.brivilio.swwy.activity.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.LoginActivity;
import com.brivilio.swwy.entity.TaskCountEntity;
import com.brivilio.swwy.util.ActivityTracker;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.IndexTipsRequest;
import com.android.volley.RequestQueue;
import com.brivilio.swwy.widget.DialogFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * Extends the support FragmentActivity, so subclasses can host support-library fragments.
 */
public class BaseActivity extends FragmentActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Created lazily by showProgress and reused for the life of the activity; it stays null until
     * the first showProgress call.
     */
    private ProgressDialog progressDialog;
    public TaskCountEntity userInfo;
    /**
     * Set to this in onCreate; showLoginPrompt builds its dialog and its intent from it, so it is
     * null before onCreate runs.
     */
    public Context context;

    public String sendCodeLabel;  // 获取验证码按钮初始化的时候的显示内容
    public String secondsLabel;  // 获取验证码按钮 倒计时中显示的单位

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature can only be requested before any content is added, so subclasses
        // must call super.onCreate before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 不显示标题
        // Paired with unregister in onDestroy, so the tracker holds an activity only between these
        // two calls.
        ActivityTracker.getInstance().register(this);

        // 获取验证码按钮的提示文字
        sendCodeLabel = getResources().getString(R.string.send_code);
        secondsLabel = getResources().getString(R.string.second);

        context = this;
        // The single receiver instance exists from here on; listenForAction registers this
        // instance, so it can only be called after onCreate.
        receiver = new ActionReceiver();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush and Umeng are paused here and resumed in onResume, which keeps each pair balanced
        // across the lifecycle.
        JPushInterface.onPause(this);

        // 友盟数据统计
       MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        JPushInterface.onResume(this);

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the window is torn down prevents Android from reporting a leaked
        // window for a dialog still on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityTracker.getInstance().unregister(this);
        // Unregister receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    public void releaseSession() {
        ActivityTracker.getInstance().clearSession();
    }

    /**
     * 跳转到现有的activity
     */
    public void openActivity(Class<?> target) {
        // Passing a null bundle sends the intent without extras.
        openActivity(target, null);
    }

    /**
     * 跳转到现有的activity
     */
    public void openActivity(Class<?> target, Bundle data) {
        Intent intent = new Intent(this, target);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    protected void showProgress() {
        // Creates the dialog once and afterwards only shows it again, so repeated calls never
        // stack dialogs.
        if (progressDialog == null) {
            progressDialog = createProgressDialog();
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog pd = DialogFactory.newProgressDialog(this);
        pd.setMessage(getString(R.string.loading));
        pd.setIndeterminate(true);

        return pd;
    }

    /**
     * Dismisses the dialog but keeps the field, so the next showProgress reuses the same dialog.
     */
    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showToast(int resId, boolean longDuration) {
        Toast.makeText(this, resId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String prompt, boolean longDuration) {
        Toast.makeText(this, prompt, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取EditText或TextView中的值
     */
    protected String getText(TextView textView) {
        return ViewUtils.getText(textView);
    }

    /**
     * Returns true when text is null or empty, after showing prompt as a long toast; callers treat
     * true as the failing case. For example, "" shows the toast and returns true, while "a"
     * returns false with no toast.
     */
    protected boolean checkNotEmpty(String text, String prompt) {
        if (TextUtils.isEmpty(text)) {
            showToast(prompt, true);
            return true;
        }

        return false;
    }

    protected boolean checkUsername(String username, String empty, String prompt) {
        // The empty check runs first, so an empty name shows only the empty message. Otherwise
        // ViewUtils.checkLength is given the bounds 2 and 50, and a failure appends the length
        // rule to prompt. Returns true only when both checks pass.
        if (checkNotEmpty(username, empty)) {
            return false;
        } else if (!ViewUtils.checkLength(username, 2, 50)) {
            showToast(prompt + "要求由2-50位中文、英文、数字组成！", true);
            return false;
        }

        return true;
    }

    protected boolean checkDomain(String domain, String empty) {
        // Runs the same two checks in the same order as checkUsername, with the bounds 3 and 15
        // and a fixed message.
        if (checkNotEmpty(domain, empty)) {
            return false;
        } else if (!ViewUtils.checkLength(domain, 3, 15)) {
            showToast("域名要求3至15位英文字符或数字组合", true);
            return false;
        }

        return true;
    }

    protected View getRootView() {
        // The first child of android.R.id.content is the view passed to setContentView; the result
        // is null before any content is set.
        ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
        return vg.getChildAt(0);
    }

    private ActionReceiver receiver;

    /**
     * Forwards every broadcast it receives to onAction whatever its action, so a subclass
     * listening for several actions must check intent.getAction itself.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onAction(context, intent);
        }

    }

    protected void listenForAction(String action) {
        IntentFilter filter = new IntentFilter(action);
        // Each call registers the same receiver with one more filter, so several actions can be
        // listened for at once.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * Does nothing by default; subclasses override it to react to the actions they passed to
     * listenForAction.
     */
    protected void onAction(Context context, Intent intent) {
        // DO NOTHING
    }



    /**
     * ====================================
     * Network
     * ====================================
     */

    private RequestQueue requestQueue;

    public void loadUserInfo() {
        // The request is tagged with this class's simple name. On success the payload is cast to
        // TaskCountEntity and handed on; on failure the message is shown as a short toast.
        IndexTipsRequest request = new IndexTipsRequest(TAG);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUserInfo((TaskCountEntity) data);
            }

            @Override
            public void onFailure(String message) {
                showToast(message, false);
            }
        });
    }

    private void handleUserInfo(TaskCountEntity userInfo) {
        // Loaded user info reaches other code only through EventCenter's postUserInfo.
        EventCenter.getInstance().postUserInfo(userInfo);
    }

    private UserInfoListener userInfoListener;

    public interface UserInfoListener {
        void onUserInfoLoaded(TaskCountEntity userInfo);
    }

    public void setUserInfoListener(UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    /**
     * 跳转到登录界面的权限弹窗
     */
    public   void   showLoginPrompt(){
        // Inflates item_dialog_notify without a parent and wraps it in an AlertDialog. The dialog
        // is final so that both click handlers can dismiss it: the option button starts
        // LoginActivity and then closes the dialog, while cancel only closes it.
        final   View    view  = LayoutInflater.from(context).inflate(R.layout.item_dialog_notify,null);
        final AlertDialog.Builder  builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final   AlertDialog dialog  =  builder.create();

        TextView    title  = (TextView)view.findViewById(R.id.title);
        TextView    message  = (TextView)view.findViewById(R.id.message);
        View    option  = view.findViewById(R.id.option);
        View    cancel  = view.findViewById(R.id.cancel);
        title.setText("提示");
        message.setText("请先登录?");
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,LoginActivity.class));
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



}
