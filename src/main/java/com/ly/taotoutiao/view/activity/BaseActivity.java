package com.ly.taotoutiao.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.TaoApplication;

/**
 * Activity类抽象：加载布局、绑定控件，再按顺序调用子类的初始化方法
 */
public abstract class BaseActivity extends AppCompatActivity {

    public TaoApplication app;
    public BaseActivity activity;
    public Context context;
    public Context appContext;
    /**
     * Set by a subclass in getLayoutId when its layout draws its own bar; no title is set then.
     */
    public boolean hasToolbar = false;
    /**
     * Set by a subclass in getLayoutId when its content is drawn under the status bar.
     */
    public boolean transparentStatusBar = false;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (TaoApplication) getApplication();
        activity = this;
        context = this;
        appContext = getApplicationContext();
        // getLayoutId may set hasToolbar or transparentStatusBar, so it runs before they are read.
        int layoutId = getLayoutId();
        if (transparentStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        String title = getActivityTitle();
        if (TextUtils.isEmpty(title)) title = getTitleText();
        if (TextUtils.isEmpty(title)) title = getTitleName();
        if (TextUtils.isEmpty(title)) title = getPageTitle();
        if (!hasToolbar && !TextUtils.isEmpty(title)) {
            // The app's theme has no bar; the window's bar, asked for before the layout is set, shows the title.
            setTheme(R.style.AppTheme_TitleBar);
            setTitle(title);
        }
        setContentView(layoutId);
        overrideEnterAnimation();
        unbinder = ButterKnife.bind(this);
        initViews();
        initView();
        initListeners();
        initData();
        loadData();
        loadImages();
        registerReceivers();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, which may already have finished the activity.
        if (!isFinishing()) {
            startPermissionFlow();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    /**
     * The transition into this screen; the system's unless a subclass sets one.
     */
    public void overrideEnterAnimation() {
    }

    /**
     * The transition out of this screen, set when it finishes; the system's unless a subclass
     * sets one.
     */
    public void overrideExitAnimation() {
    }

    @Override
    public void finish() {
        super.finish();
        overrideExitAnimation();
    }

    public String getActivityTitle() {
        return null;
    }

    public String getTitleText() {
        return null;
    }

    public String getTitleName() {
        return null;
    }

    public String getPageTitle() {
        return null;
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void loadImages() {
    }

    public void registerReceivers() {
    }

    public void startPermissionFlow() {
    }

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void openActivity(Class<?> pClass, Bundle extras) {
        Intent intent = new Intent(this, pClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> pClass, Bundle extras) {
        openActivity(pClass, extras);
    }

    public void openActivityWithBundle(Class<?> pClass, Bundle extras) {
        openActivity(pClass, extras);
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void showLoading() {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
