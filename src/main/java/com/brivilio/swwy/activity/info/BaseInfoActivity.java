/*
 * Shared base for account-info screens: it loads the account from the server into one
 * AccountInfoEntity and runs every edit flow through request codes and abstract display hooks.
 * Intro, phone and email edits open child screens with startActivityWithData, and onActivityResult
 * applies the returned "data" extra. Avatars come from the camera (1014) or the gallery (1015) and
 * go to cropping; a local broadcast then triggers updateAvatar. QQ binding posts the token and
 * openid from the Tencent SDK login to the server, and unbinding posts a request and logs out the
 * SDK session. The location is picked through chained province, city and county dialogs and saved
 * with one request.
 */
package com.brivilio.swwy.activity.info;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.BindEmailActivity;
import com.brivilio.swwy.activity.BindPhoneActivity;
import com.brivilio.swwy.activity.ChangeIntroActivity;
import com.brivilio.swwy.activity.ChangePwdActivity;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.adapter.SingleSelectAdapter;
import com.brivilio.swwy.entity.AccountInfoEntity;
import com.brivilio.swwy.entity.CityEntity;
import com.brivilio.swwy.entity.County;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.Province;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CityListRequestFactory;
import com.brivilio.swwy.request.ThirdLoginRequest;
import com.brivilio.swwy.request.ThirdPartyUnbindRequest;
import com.brivilio.swwy.request.UpdatePlaceRequest;
import com.brivilio.swwy.request.UserInfoApi;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.cropimage.ImageCropSize;
import com.brivilio.swwy.widget.dialogs.ListDialog;
import com.brivilio.swwy.widget.popup.AvatarPopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息录入父类
 *
 */
public abstract class BaseInfoActivity extends BaseActivity {

    /**
     * Passed as the tag to this screen's requests, so onStop can cancel them all together with
     * cancelAll.
     */
    private static final String logTag = BaseInfoActivity.class.getSimpleName();

    private ImageLoader imageLoader;

    private RequestQueue requestQueue;

    private AvatarPopup avatarPicker;

    //-------------------qq login--------------------------------

    private Tencent tencent;

    //-------------------qq login--------------------------------

    private AccountInfoEntity accountInfo = new AccountInfoEntity();
    /**
     * Becomes true only after a successful account load; onResume uses it to decide whether to
     * retry.
     */
    private boolean accountLoaded;
    /**
     * Set in onStop and cleared on every onResume, so a reload can happen only when coming back
     * from a stop, never on the first resume after onCreate.
     */
    private boolean reloadOnResume;

    /**
     * The province dialog is built once and reused; the city and county dialogs are rebuilt each
     * time a selection leads to them.
     */
    private ListDialog provinceDialog, cityDialog, countyDialog;

    private Province selectedProvince;

    private CityEntity selectedCity;

    private County selectedCounty;

    /**
     * Cached after the first successful fetch, so later location picks skip the network.
     */
    private ArrayList<Province> provinces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tencent = Tencent.createInstance(getString(R.string.qq_app_id), getApplicationContext());
        requestQueue = Volley.newRequestQueue(this);
        imageLoader = ImageLoaderHelper.getImageLoader(this);
        // Subscribes to the avatar-changed action; onAction turns it into updateAvatar.
        listenForAction("local.CHANGE_AVATAR_SUCCESS");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the first load is cancelled by onStop, so accountLoaded stays false and
        // reloadOnResume becomes true, and the next onResume loads again. Once a load has
        // succeeded, resuming never reloads.
        if (reloadOnResume && !accountLoaded) {
            loadAccountInfo();
        }
        reloadOnResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending requests tagged with logTag, which is why an unfinished account load is
        // retried on resume.
        requestQueue.cancelAll(logTag);
        reloadOnResume = true;
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first handed to the Tencent SDK, so a QQ login result reaches
        // QqLoginListener whatever the request code is.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
        // The camera code is excluded here because the photo is written to the avatar file, not
        // returned as data. For the other codes the result code is not checked.
        if (null != data && 1014 != requestCode) {
            final String DATA = data.getStringExtra("data");
            if (1002 == requestCode) {
                accountInfo.setIntro(DATA);
                updateIntro(DATA);
            } else if (1003 == requestCode) {
                accountInfo.setPhone(DATA);
                updatePhone(DATA);
            } else if (1004 == requestCode) {
                accountInfo.setEmail(DATA);
                updateEmail(DATA);
            } else if (1015 == requestCode) {
                // The picked gallery URI is resolved to a file path through the MediaStore DATA
                // column and then sent to cropping at 200 by 200. The cursor is expected to be
                // non-null with at least one row.
                String[] project = {MediaStore.Images.Media.DATA};
                Uri uri = data.getData();
                CursorLoader loader = new CursorLoader(this, uri, project, null, null, null);
                Cursor cursor = loader.loadInBackground();
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String fileName = cursor.getString(columnIndex);
                ActivityLauncher.openCropPicture(this, new ImageCropSize(200, 200), fileName, 1);
            }
        } else if (1014 == requestCode && RESULT_OK == resultCode) {
            ActivityLauncher.openCropPicture(this, new ImageCropSize(200, 200),
                    AvatarFileManager.getAvatarFile().getPath(), 1);
        }
    }

    /**
     * Returns null when the file cannot be opened; callers pass the result straight to an
     * ImageView.
     */
    public Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if ("local.CHANGE_AVATAR_SUCCESS".equals(intent.getAction())) {
            updateAvatar();
        }
    }

    /**
     * 装载用户信息
     */
    protected void loadAccountInfo() {
        // Both the success path and the failure path hide this progress again.
        showProgress();
        PostRequest request = new UserInfoApi(this, logTag).postRequest(
                new BaseRequest.Listener() {

                    @Override
                    public void onSucceed(Object response) {
                        // onAccountLoaded is a plain method of the anonymous listener that only
                        // onSucceed calls.
                        onAccountLoaded((AccountInfoEntity) response);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // On failure accountLoaded stays false, so the load is retried on the next
                        // resume after a stop.
                        hideProgress();
                        Logger.debug(errorMsg);
                    }

                    public void onAccountLoaded(AccountInfoEntity entity) {
                        hideProgress();
                        // The entity is replaced, not merged, so getAccountInfo returns server
                        // data from here on and earlier local edits are overwritten.
                        accountInfo = entity;
                        accountLoaded = true;
                        fillAccountInfo(entity);
                    }
                });
        requestQueue.add(request);
    }

    /**
     * 填充用户信息
     *
     * @param accountInfo 用户信息
     */
    protected abstract void fillAccountInfo(AccountInfoEntity accountInfo);

    /**
     * 显示解绑qq dialog
     */
    protected void showUnbindQqDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.dialog_system_tip))
                .setMessage(getString(R.string.dialog_sure_to_unbind_QQ))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The unbind request is sent only after the user confirms.
                        unbindQq();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 解绑qq
     */
    protected void unbindQq() {
        showProgress();
        new ThirdPartyUnbindRequest(logTag).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgress();
                showToast(R.string.notice_unbind_qq_success, false);
                // The subclass switches its QQ label back to bind before any SDK session is ended.
                markQqUnbound();
                if (tencent != null && tencent.isSessionValid()) {
                    tencent.logout(BaseInfoActivity.this);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgress();
                showToast(errorMsg, false);
            }
        });
    }

    //------------------------------qq login-------------------------------------------------------

    /**
     * 显示qq账号已绑定
     */
    protected abstract void markQqBound();

    /**
     * 显示qq账号已解绑
     */
    protected abstract void markQqUnbound();

    /**
     * 启动qq登录
     */
    protected void startQqLogin() {
        // The login starts only when there is no valid session; with a valid session a tap does
        // nothing.
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", new QqLoginListener());
        }
    }

    //------------------------------qq login-------------------------------------------------------

    /**
     * 绑定qq账号
     */
    private void bindQqAccount(String token, String openId) {
        showProgress();
        // token and openId come from the SDK result parsed in QqLoginListener.onComplete.
        new ThirdLoginRequest(logTag, token, openId).send(new ApiRequest.ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                // The response is cast to String; onBindSuccess ignores its content and only
                // updates the UI.
                onBindSuccess((String) response);
            }

            public void onBindSuccess(String json) {
                hideProgress();
                showToast(R.string.notice_bind_qq_success, false);
                markQqBound();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgress();
                showToast(errorMsg, false);
            }
        });
    }

    /**
     * 更新头像
     */
    protected abstract void updateAvatar();

    /**
     * 加载用户头像
     *
     * @param url       头像地址
     * @param imageView 放置头像的ImageView
     */
    protected void loadAvatar(String url, ImageView imageView) {
        // The display options are built around the default avatar drawable.
        imageLoader.displayImage(url, imageView, ImageLoaderHelper.getDisplayOptions(R.drawable.default_avatar));
    }

    //-------------modify personal information-------------

    /**
     * 跳转个人简介录入界面
     */
    protected void startChangeIntro(String intro) {
        // Request code 1002 matches the onActivityResult branch that stores the intro.
        startActivityWithData(ChangeIntroActivity.class, intro, 1002);
    }

    /**
     * 更新个人简介显示
     *
     * @param intro 个人简介
     */
    protected abstract void updateIntro(String intro);

    //-------------modify personal information-------------

    //-------------modify phone-------------

    /**
     * 跳转绑定手机界面
     */
    protected void startBindPhone() {
        // Code 1003 is matched in onActivityResult, which stores the returned phone.
        startActivityWithData(BindPhoneActivity.class, "", 1003);
    }

    /**
     * 更新电话显示
     *
     * @param phone 要更新的电话
     */
    protected abstract void updatePhone(String phone);
    //-------------modify phone-------------

    //-------------modify email-------------

    /**
     * 跳转邮箱修改界面
     */
    protected void startBindEmail() {
        // Code 1004 is matched in onActivityResult, which stores the returned email.
        startActivityWithData(BindEmailActivity.class, "", 1004);
    }

    /**
     * 更新邮箱显示
     *
     * @param email 要更新的邮箱
     */
    protected abstract void updateEmail(String email);

    //-------------modify email-------------

    /**
     * 启动修改密码界面
     *
     * @param phone 绑定的手机号码
     */
    protected void startChangePwd(String phone) {
        // Opened without a result code; only the bound phone is passed, under "phone".
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        openActivity(ChangePwdActivity.class, bundle);
    }

    /**
     * 打开activity传递参数
     *
     * @param cls         要打开的activity
     * @param data        传递数据
     * @param requestCode 请求码
     */
    protected void startActivityWithData(Class<?> cls, String data, int requestCode) {
        Intent intent = new Intent(this, cls);
        // The same "data" key is read back in onActivityResult for the result.
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 退出登录
     */
    protected void logout() {
        // Logs out app-wide and opens the main screen first, then ends any QQ session and calls
        // JPush setAlias.
        App.getInstance().logout();
        ActivityLauncher.openMain(this, true);
        if (tencent != null && tencent.isSessionValid()) {
            tencent.logout(this);
        }
        JPushInterface.setAlias(this, "", null);
        showToast(R.string.notice_logout_success, false);
    }

    /**
     * 获取账号信息
     *
     * @return 账号信息接口
     */
    protected AccountInfoEntity getAccountInfo() {
        return accountInfo;
    }

    /**
     * 装载所在地选项数据
     */
    protected void loadProvinces() {
        // The first call fetches the provinces and shows the dialog when they arrive; later calls
        // reuse the cached list.
        if (provinces == null) {
            fetchProvinces(logTag);
        } else {
            showProvinceDialog(provinces);
        }
    }

    /**
     * 显示头像获取方式窗口
     */
    protected void showAvatarPicker() {
        // The popup and its two listeners are created once and reused on later taps.
        if (avatarPicker == null) {
            avatarPicker = new AvatarPopup(this);
            avatarPicker.setOnTakePhotoListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The camera writes the photo to the avatar file through EXTRA_OUTPUT;
                    // onActivityResult crops that file under code 1014.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri output = Uri.fromFile(AvatarFileManager.getAvatarFile());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    if (Build.VERSION.SDK_INT >= 16) {
                        // 自带 ClipData，系统不再把 file:// 地址转交 MediaStore 扫描
                        intent.setClipData(ClipData.newRawUri("", output));
                    }
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 1014);
                }
            });
            avatarPicker.setOnGetPhotoListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gallery pick returns a content URI under code 1015, which
                    // onActivityResult resolves to a file path.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1015);
                }
            });
        }
        avatarPicker.showWithDim(getRootView());
    }

    //-------------------location-----------------

    /**
     * 更新所在地显示
     *
     * @param location 所在地
     */
    protected abstract void updateLocation(String location);

    /**
     * 装载所在地选项数据
     */
    protected void fetchProvinces(String logTag) {
        showProgress();
        StringRequest request = new CityListRequestFactory(this, logTag).getRequest(
                new BaseRequest.Listener<PagedList<Province>>() {

                    @Override
                    public void onSucceed(PagedList<Province> response) {
                        onProvincesLoaded(response);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        showToast(errorMsg, true);
                        hideProgress();
                    }

                    public void onProvincesLoaded(PagedList<Province> provinceList) {
                        // The list is cached here, so loadProvinces never fetches it again.
                        provinces = provinceList.getList();
                        showProvinceDialog(provinces);
                        hideProgress();
                    }
                });
        requestQueue.add(request);
    }

    /**
     * 显示省份选择框
     *
     * @param provinces 省份数据
     */
    private void showProvinceDialog(ArrayList<Province> provinces) {
        // Built once from the first list and reused on later calls, so the adapter keeps its
        // earlier selection.
        if (provinceDialog == null) {
            final SingleSelectAdapter<Province> adapter = new SingleSelectAdapter<>(this);
            adapter.addAll(provinces);
            provinceDialog = new ListDialog(this, adapter);
            provinceDialog.setTitle("省");
            provinceDialog.setListener(new ListDialog.PositiveListener() {
                @Override
                public void positive() {
                    // If nothing is selected, confirming does not open the city step.
                    selectedProvince = adapter.getSelectedItem();
                    if (selectedProvince != null) {
                        showCityDialog(selectedProvince.getCities());
                    }
                }
            });

        }
        provinceDialog.show();
    }

    /**
     * 显示城市选择框
     *
     * @param cities 城市数据
     */
    private void showCityDialog(ArrayList<CityEntity> cities) {
        // Rebuilt for each confirmed province, so it always lists that province's cities.
        final SingleSelectAdapter<CityEntity> adapter = new SingleSelectAdapter<>(this);
        adapter.addAll(cities);
        cityDialog = new ListDialog(this, adapter);
        cityDialog.setTitle("市");
        cityDialog.setListener(new ListDialog.PositiveListener() {
            @Override
            public void positive() {
                selectedCity = adapter.getSelectedItem();
                if (selectedCity != null) {
                    showCountyDialog(selectedCity.getCounties());
                }
            }
        });
        cityDialog.show();
    }

    /**
     * 显示区县选择框
     *
     * @param counties 区县数据
     */
    private void showCountyDialog(ArrayList<County> counties) {
        final SingleSelectAdapter<County> adapter = new SingleSelectAdapter<>(this);
        adapter.addAll(counties);
        countyDialog = new ListDialog(this, adapter);
        countyDialog.setTitle("县区");
        countyDialog.setListener(new ListDialog.PositiveListener() {
            @Override
            public void positive() {
                // All three dialogs are dismissed only when a county is confirmed; until then,
                // earlier levels stay open under the current one.
                provinceDialog.dismiss();
                cityDialog.dismiss();
                countyDialog.dismiss();
                selectedCounty = adapter.getSelectedItem();
                if (selectedCounty != null) {
                    updateCity(selectedCounty);
                }
            }
        });
        countyDialog.show();
    }

    /**
     * 更新所在地
     */
    private void updateCity(County county) {
        showProgress();
        // Only the county's city id is sent to the server.
        new UpdatePlaceRequest(logTag, county.getCityId()).send(new ApiRequest.ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                hideProgress();
                showToast(R.string.notice_update_city_success, false);
                // The label joins the three selections with spaces; for example, province A, city
                // B and county C give "A B C".
                final String LOCATION = selectedProvince.getName() + " " + selectedCity.getName()
                        + " " + selectedCounty.getName();
                updateLocation(LOCATION);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgress();
                showToast("修改所在城市失败！", false);
            }
        });
    }

    //-------------------location-----------------

    //-------------------qq listener-----------------

    private class QqLoginListener implements IUiListener {

        @Override
        public void onCancel() {
            Logger.debug("qq login had been canceled.");
        }

        /**
         * openid and access_token are read from the SDK result JSON; if either key is missing, a
         * JSONException is only logged and no bind request is sent.
         */
        @Override
        public void onComplete(Object o) {
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                String openId = jsonObject.getString("openid");
                String token = jsonObject.getString("access_token");
                Logger.debug("openId = " + openId);
               bindQqAccount(token, openId);
            } catch (JSONException e) {
                Logger.e("qq login parse json error:" + e.getMessage());
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Login errors are only logged; the user sees no message and the QQ state does not
            // change.
            Logger.e("errorMessage: " + uiError.errorMessage);
            Logger.e("errorDetail: " + uiError.errorDetail);
        }
    }

    //-------------------qq listener-----------------
}
