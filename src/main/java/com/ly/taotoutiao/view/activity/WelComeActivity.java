/*
 * Runs the launch screen. It asks for a set of runtime permissions, then shows a splash ad under a
 * four-second timer. On a cold start it also fetches user info, ad red-packet settings and the
 * news and video channel lists in the background. Leaving the screen depends on shared boolean
 * flags: splashFinished is set by the timer, an ad close or an ad click, and each channel loader
 * sets its own loaded flag when it completes or fails. tryNavigate is called from each of these
 * points and acts only when both conditions hold and navigated is still false.
 */
package com.ly.taotoutiao.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ishumei.smantifraud.SmAntiFraud;
import com.calroza.juhe_sdk.interfaces.AdViewSplashListener;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.initsetting.AdRedPacketSettingEntity;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.model.news.CategoryListEntity;
import com.ly.taotoutiao.model.user.DataEntity;
import com.ly.taotoutiao.utils.AnalyticsUtils;
import com.ly.taotoutiao.utils.AssetUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.PermissionUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.meituan.android.walle.WalleChannelReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 说明：欢迎页面
 */
public class WelComeActivity extends BaseActivity implements AdViewSplashListener {

    /**
     * Passed to the permission request and matched in onRequestPermissionsResult to pick out this
     * screen's result.
     */
    private static final int PERMISSION_REQUEST_CODE = 2;


    /**
     * Requested together in checkPermissions; the splash starts only through a granted callback,
     * while a denial either closes the screen or leads to the settings dialog.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    /**
     * Filled in by WelComeActivity_ViewBinding; imgHead and imgKpFooter get their pictures in
     * loadImages.
     */
    @BindView(R.id.wel_head)
    ImageView imgHead;

    @BindView(R.id.img_kp_footer)
    ImageView imgKpFooter;

    /**
     * Holds the splash ad and is the target of the four-second timer animation.
     */
    @BindView(R.id.rl_splash)
    RelativeLayout rlSplash;

    /**
     * True once the splash phase is over. It is set by the timer when no ad is shown, by an ad
     * close or by an ad click, and reset in onDestroy.
     */
    private boolean splashFinished = false;
    /**
     * Set when an ad is received or displayed; it stops the timer from ending the splash and
     * leaves that to onAdClose.
     */
    private boolean adShown = false;
    /**
     * Keeps MainActivity from being started twice, since the timer, the ad callbacks, onResume and
     * both channel loaders all call tryNavigate.
     */
    private boolean navigated = false;
    /**
     * Read from the HOT_START intent extra in showSplash. When it is true the background loads are
     * skipped and navigation only finishes this screen.
     */
    private boolean hotStart = false;
    /**
     * Set when the user is sent to the system settings page, so that onResume runs the permission
     * check again on return.
     */
    private boolean settingsOpened = false;

    /**
     * Each flag turns true when its channel request completes or fails, so a failed request never
     * holds up navigation on a cold start.
     */
    private boolean newsChannelsLoaded = false;
    private boolean videoChannelsLoaded = false;

    @Override
    public void loadImages() {
        // The same resource serves as placeholder, and dontAnimate turns off the transition, so
        // the picture appears without a fade.
        Glide.with(this).load(Integer.valueOf(R.mipmap.wel_head)).placeholder(R.mipmap.wel_head).dontAnimate().into(imgHead);
        Glide.with(this).load(Integer.valueOf(R.mipmap.img_kp_foot)).placeholder(R.mipmap.img_kp_foot).dontAnimate().into(imgKpFooter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, this screen closes at once
        // instead of running the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the settings page, the permissions are checked again; the flag is cleared
        // first so a later resume does not repeat the check.
        if (settingsOpened) {
            settingsOpened = false;
            checkPermissions();
        }
        // If the splash ended while the screen was in the background, for example after an ad
        // click, both channel flags are forced to true so navigation does not wait on requests
        // that may still be pending.
        if (splashFinished) {
            newsChannelsLoaded = true;
            videoChannelsLoaded = true;
            LogUtils2.debug(WelComeActivity.class.getName(), "===============onResume==");
            tryNavigate();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wel_come;
    }

    @Override
    public void startPermissionFlow() {
        // Starts the chain: checkPermissions first, then showSplash once the permissions are
        // granted.
        checkPermissions();
    }

    private void showSplash() {
        // A missing connection only shows a warning; the splash and the requests still go ahead,
        // and failed channel requests fall back to bundled data.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, "当前网络不给力，请检查网络");
        }
        hotStart = getIntent().getBooleanExtra("HOT_START", false);

        // On a cold start these five loads run in parallel, and only the two channel loaders take
        // part in the navigation check.
        if (!hotStart) {
            fetchUserInfo();
            fetchRedPacketSettings();
            initDeviceInfo();
            loadNewsChannels();
            loadVideoChannels();
        }
        // The ad is drawn into rl_splash and this activity receives its callbacks, which may set
        // adShown before the timer ends.
        AdViewSplashManager.getInstance(this).requestAd(this, "YOUR_ADVIEW_APP_KEY", (RelativeLayout) findViewById(R.id.rl_splash), this);

        // Animating alpha from 1 to 1 changes nothing on screen, so the animator acts as a
        // four-second timer whose end listener handles navigation when no ad took over.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rlSplash, "alpha", 1f, 1f);
        alpha.setDuration(4000);
        alpha.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // When an ad has been received or shown, the timer does nothing and onAdClose ends
                // the splash instead.
                if (WelComeActivity.this.adShown) {
                    return;
                }
                WelComeActivity.this.splashFinished = true;
                LogUtils2.debug(WelComeActivity.class.getName(), "===============onAnimationEnd==");
                WelComeActivity.this.tryNavigate();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        alpha.start();
        AnalyticsUtils.init(context);
    }

    public void initDeviceInfo() {
        String channel = WalleChannelReader.getChannel(context);
        // The anti-fraud SDK is set up only in the main process, whose name equals the package
        // name.
        if (TextUtils.equals(getPackageName(), TaoApplication.getProcessName(this))) {
            SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
            option.setOrganization("YOUR_SHUMEI_ORGANIZATION");
            // The default passed here is the channel read from the APK, or "unknow" when that
            // channel is empty.
            option.setChannel((String) SpUtils.get(context, "CHANNEL_NAME", TextUtils.isEmpty(channel) ? "unknow" : channel));
            SmAntiFraud.create(this, option);
        }
    }

    private void fetchUserInfo() {
        String token = app.getToken();
        // Without a saved token there is no user to refresh, so nothing is sent.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        //对请求参数签名后发起请求
        ApiManager.getInstance(this).apiService.refreshUserInfo(SignUtils.sign(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<BaseEntity<DataEntity>>() {

                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored, and the cached user and token stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity<DataEntity> responseEntity) {
                        handleResult(responseEntity);
                    }

                    public void handleResult(BaseEntity<DataEntity> responseEntity) {
                        // Code 0 refreshes the app-wide user, token and links; codes 103, 109 and
                        // 142 log the user out; any other code shows the server's message.
                        if (responseEntity.code == 0) {
                            app.setUser(responseEntity.data.user_info);
                            app.setToken(responseEntity.data.token);
                            app.setInviteAddress(responseEntity.data.invite_url);
                            app.setDownloadUrl(responseEntity.data.download_url);
                            app.setShareUrl(responseEntity.data.rule_url);

                            // The share title and description are written only when the server's
                            // values differ from the stored ones, or from these defaults when
                            // nothing is stored.
                            String title = (String) SpUtils.get(context, "SHARE_TITLE", "闲暇时间赚点外快！");
                            String describe = (String) SpUtils.get(context, "SHARE_DESCRIBE", "看新闻还能赚零钱，赶快试试~");

                            String shareTitle = responseEntity.data.share_message.title;
                            String shareDesctibe = responseEntity.data.share_message.describe;

                            // A zero in chanceless_article or chanceless_video resets the matching
                            // stored time value to 0.
                            if (responseEntity.data.chanceless_article == 0) {
                                SpUtils.put(getApplication(), "ALL_READ_REWARD_OVER_TIME", 0L);
                            }
                            if (responseEntity.data.chanceless_video == 0) {
                                SpUtils.put(getApplication(), "ALL_VIDEO_REWARD_OVER_TIME", 0L);
                            }
                            if (!shareTitle.equals(title)) {
                                SpUtils.put(context, "SHARE_TITLE", shareTitle);
                            }

                            if (!shareDesctibe.equals(describe)) {
                                SpUtils.put(context, "SHARE_DESCRIBE", shareDesctibe);
                            }
                            /**
                             * token返回时，search_sdk_flag同时返回
                             */
                            SpUtils.put(context, "SEATCH_REWARD_FLAG", responseEntity.data.search_sdk_flag);

                        } else if (responseEntity.code == 109 || responseEntity.code == 142 || responseEntity.code == 103) {
                            app.logout();
                        } else {
                            ToastUtils.show(WelComeActivity.this, responseEntity.message);
                        }
                    }
                });
    }

    /**
     * 点击开屏广告后响应
     * adspace_id 广告id
     */
    @Override
    public void onAdClick(String adspace_id) {
        // This only marks the splash as done and does not navigate; when the user comes back,
        // onResume sees the flag and moves on.
        splashFinished = true;
    }

    /**
     * 广告成功展示时调用
     * adspace_id 广告id
     */
    @Override
    public void onAdDisplay(String adspace_id) {
        // Keeps the timer from ending the splash while the ad is on screen.
        adShown = true;
    }

    /**
     * 广告无论因为用户关闭或点击接口等原因关闭时调用
     */
    @Override
    public void onAdClose(String adspace_id) {
        // Whether the user closed the ad or it closed after a click, this ends the splash and
        // tries to navigate.
        splashFinished = true;
        LogUtils2.debug(WelComeActivity.class.getName(), "===============onAdClose==");
        tryNavigate();
    }


    /**
     * 本次请求收到广告时调用
     */
    @Override
    public void onAdRecieved(String adspace_id) {
        adShown = true;
        // An ad that arrives after the screen has already moved on is reported through
        // timeoutReport.
        if (navigated) {
            AdViewSplashManager.getInstance(this).timeoutReport(adspace_id);
        }
    }

    /**
     * 本次广告请求失败时回调
     */
    @Override
    public void onAdFailed(String adspace_id) {

    }

    @Override
    public void onAdSplashNotifyCallback(String adspace_id, ViewGroup view, int width, int height) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Neither branch calls super.onKeyDown, so the activity's default key handling is skipped
        // for every key, back included; returning false only reports the event as unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;

            default:
                return false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtils2.debug(WelComeActivity.class.getName(), "====================onPause==");
    }

    private void tryNavigate() {
        // Both checks are needed: the splash must be over, and any caller that arrives after
        // navigation must do nothing.
        if (splashFinished && !navigated) {
            navigateToMain();
        }
    }

    private void navigateToMain() {
        // If either channel request is still pending, this waits; the channel callbacks try again.
        // On a hot start the activity finishes without starting MainActivity.
        if (!hotStart && (!newsChannelsLoaded || !videoChannelsLoaded)) {
            return;
        }
        if (!hotStart && newsChannelsLoaded && videoChannelsLoaded) {
            Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
            intent.putExtra("WELCOME", true);
            startActivity(intent);
        }
        finish();
        // navigated is set after finish, and from then on tryNavigate ignores the remaining
        // callbacks, such as a channel loader completing after an ad close.
        navigated = true;
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tryNavigate checks this flag, so clearing it stops channel callbacks that arrive after
        // destruction from navigating.
        splashFinished = false;
    }

    private void fetchRedPacketSettings() {
        ApiManager.getInstance(this).apiService.getAdRedPacketSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<BaseEntity<List<AdRedPacketSettingEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<AdRedPacketSettingEntity>> responseEntity) {
                        handleResult(responseEntity);
                    }

                    public void handleResult(BaseEntity<List<AdRedPacketSettingEntity>> responseEntity) {
                        // Only a successful response is saved; errors and other codes leave the
                        // stored red-packet settings unchanged.
                        if (responseEntity.code == 0) {
                            DataManager.getInstance(WelComeActivity.this).saveAdRedPacketSettings(responseEntity.data);
                        }
                    }

                });
    }

    public void loadNewsChannels() {
        ApiManager.getInstance(context).apiService.getNewsChannelList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseEntity<CategoryListEntity>>() {

            @Override
            public void onNext(BaseEntity<CategoryListEntity> categoryListEntityBaseEntity) {
                handleResult(categoryListEntityBaseEntity);
            }

            @Override
            public void onCompleted() {
                // Completion ends the news half of the wait, and navigation is tried again in case
                // the splash is already over.
                newsChannelsLoaded = true;
                tryNavigate();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils2.debug(WelComeActivity.class.getName(), "================getNewsChannelList===error=" + e.getMessage());
                // The bundled newscategory.json is used only when no news version has been stored;
                // an existing stored list is kept as it is.
                String version = String.valueOf(SpUtils.get(WelComeActivity.this, "NEWS_CATEGORY_VERSION", ""));
                if (TextUtils.isEmpty(version)) {
                    String localChannelJSON = AssetUtils.readAsset(WelComeActivity.this, "newscategory.json");
                    List<CategoryEntity> localNewsCategories = JsonUtils.fromJsonType(localChannelJSON, new TypeToken<List<CategoryEntity>>() {
                    });
                    DataManager.getInstance(WelComeActivity.this).clearCategories(1);
                    DataManager.getInstance(WelComeActivity.this).saveCategories(localNewsCategories, 1);
                }
                // Marked as loaded even on failure, so the screen can still move on.
                newsChannelsLoaded = true;
                tryNavigate();
            }

            public void handleResult(BaseEntity<CategoryListEntity> categoryListEntityBaseEntity) {
                // The server time is recorded from every response, before the code is checked.
                app.setServerTime(categoryListEntityBaseEntity.server_time);
                if (categoryListEntityBaseEntity.code == 0) {
                    String version = String.valueOf(SpUtils.get(WelComeActivity.this, "NEWS_CATEGORY_VERSION", ""));
                    //返回新闻频道数据后，手动添加视频频道
                    List<CategoryEntity> categoryList = categoryListEntityBaseEntity.data.category;
                    String videoJSON = AssetUtils.readAsset(WelComeActivity.this, "vcategory.json");
                    CategoryEntity videoCategoryEntity = JsonUtils.fromJson(videoJSON, CategoryEntity.class);
                    // A category read from vcategory.json is inserted as the second entry, so the
                    // first server entry stays first and every later one moves back one place.
                    categoryList.add(1, videoCategoryEntity);
                    // Worked case: with stored version "7" and server ver "7" nothing is written;
                    // server ver "8" clears the stored list, saves the new one and records "8"; an
                    // empty stored version always leads to a write.
                    if (TextUtils.isEmpty(version) || !TextUtils.equals(categoryListEntityBaseEntity.data.ver, version)) {
                        DataManager.getInstance(WelComeActivity.this).clearCategories(1);
                        DataManager.getInstance(WelComeActivity.this).saveCategories(categoryList, 1);
                        SpUtils.put(WelComeActivity.this, "NEWS_CATEGORY_VERSION", categoryListEntityBaseEntity.data.ver);
                    }
                }
            }
        });
    }

    public void loadVideoChannels() {
        ApiManager.getInstance(context).apiService.getVideoChannelList().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseEntity<CategoryListEntity>>() {

                    @Override
                    public void onNext(BaseEntity<CategoryListEntity> categoryListEntityBaseEntity) {
                        handleResult(categoryListEntityBaseEntity);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion ends the video half of the wait, mirroring the news loader.
                        videoChannelsLoaded = true;
                        tryNavigate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils2.debug(WelComeActivity.class.getName(), "================getVideoChannelList===error=" + e.getMessage());
                        String version = String.valueOf(SpUtils.get(WelComeActivity.this, "VIDEO_CATEGORY_VERSION", ""));

                        // The bundled videocategory.json replaces the stored list only when no
                        // video version has been stored; then the flag is still set so navigation
                        // is not blocked.
                        if (TextUtils.isEmpty(version)) {
                            String localChannelJSON = AssetUtils.readAsset(WelComeActivity.this, "videocategory.json");
                            List<CategoryEntity> localVideoCategories = JsonUtils.fromJsonType(localChannelJSON, new TypeToken<List<CategoryEntity>>() {
                            });
                            DataManager.getInstance(WelComeActivity.this).clearCategories(2);
                            DataManager.getInstance(WelComeActivity.this).saveCategories(localVideoCategories, 2);
                        }
                        videoChannelsLoaded = true;
                        tryNavigate();
                    }

                    public void handleResult(BaseEntity<CategoryListEntity> categoryListEntityBaseEntity) {
                        if (categoryListEntityBaseEntity.code == 0) {
                            String version = String.valueOf(SpUtils.get(WelComeActivity.this, "VIDEO_CATEGORY_VERSION", ""));
                            // Same version rule as the news list, but the server list is saved as
                            // is, with no extra entry added.
                            if (TextUtils.isEmpty(version) || !TextUtils.equals(categoryListEntityBaseEntity.data.ver, version)) {
                                DataManager.getInstance(WelComeActivity.this).clearCategories(2);
                                DataManager.getInstance(WelComeActivity.this).saveCategories(categoryListEntityBaseEntity.data.category, 2);
                                SpUtils.put(WelComeActivity.this, "VIDEO_CATEGORY_VERSION", categoryListEntityBaseEntity.data.ver);
                            }
                        }
                    }

                });
    }

    //检查权限
    private void checkPermissions() {
        // Only the granted case has a listener here, and it goes straight to showSplash, without
        // the config refresh and SDK setup done in onRequestPermissionsResult.
        PermissionUtils.requestPermissions(WelComeActivity.this, permissions, PERMISSION_REQUEST_CODE, new PermissionUtils.OnGrantedListener() {
            @Override
            public void onGranted() { // 所有权限申请成功
                showSplash();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) { // 权限申请的回调
            PermissionUtils.checkResult(WelComeActivity.this, permissions, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    // The config refresh and SDK setup run before the splash starts, on this path
                    // only.
                    app.refreshAppConfig();
                    app.initSdks();
                    showSplash();
                }

                @Override
                public void onDenied(String... permissions) {
                    // Any denial closes the welcome screen after a short toast.
                    Toast.makeText(WelComeActivity.this, "请您开启SD卡读写权限和电话状态权限", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onRationale(String... permissions) {
                    // If the user cancels the dialog, the welcome screen closes.
                    showPermissionDialog();
                }
            });
        }
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set first so that onResume checks the permissions again when
                        // the user returns from the settings page.
                        settingsOpened = true;
                        PermissionUtils.openAppSettings(WelComeActivity.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
