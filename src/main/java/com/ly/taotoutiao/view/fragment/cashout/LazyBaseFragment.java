/*
 * Base fragment that delays loading its data until the view exists and the fragment is visible to
 * the user. onCreateView inflates and binds the layout, keeps it behind a weak reference for
 * reuse, and wires an optional back button and title. setUserVisibleHint records the first time
 * the fragment becomes visible. Both paths call tryLazyLoad, which runs loadData, bindListeners
 * and initViews when both flags are set. onAttach caches the activity, application and user for
 * subclasses, and showLoading and dismissLoading manage one dialog.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.widget.LoadingDialog;

import java.lang.ref.WeakReference;

public abstract class LazyBaseFragment extends Fragment {

    public Context attachedContext;

    public AppCompatActivity activity;

    public Context activityContext;

    public LoadingDialog loadingDialog;

    /**
     * A weak reference lets the cached view be garbage-collected. When it has been cleared,
     * onCreateView inflates and binds again.
     */
    protected WeakReference<View> viewRef;

    public TextView titleView;

    public ImageView backButton;

    public UserEntity userEntity;

    /**
     * Set on the first visible hint and never reset here, so only that first visibility triggers
     * tryLazyLoad from setUserVisibleHint.
     */
    public boolean lazyLoaded = false;

    public TaoApplication app;

    /**
     * Set after a fresh inflation and never reset here.
     */
    public boolean viewCreated;

    @Override
    public void onAttach(Context attached) {
        super.onAttach(attached);
        attachedContext = attached;

        // The host must be an AppCompatActivity whose application is a TaoApplication; otherwise
        // these casts throw ClassCastException.
        this.activity = (AppCompatActivity) getActivity();
        this.app = (TaoApplication) this.activity.getApplication();
        this.userEntity = this.app.getUserInfo();
    }

    public void navigateTo(Class<?> clazz) {
        startActivity(new Intent(this.activity, clazz));
    }

    @Override
    public void onAttach(Activity attached) {
        super.onAttach(attached);
        // Filled only by the Activity overload of onAttach, separately from attachedContext.
        this.activityContext = attached;
    }

    public void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this.activity, clazz);
        // A null bundle just starts the activity with a plain intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoading() {
        // The dialog is created lazily and reused. Exceptions from show are caught and printed, so
        // a failed show does not reach the caller.
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialog.create(this.activity);
        }
        try {
            this.loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dismissLoading() {
        try {
            // The dialog is dropped after dismissal, so the next showLoading builds a new one. Any
            // exception here is ignored.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
                loadingDialog = null;
            }
        } catch (Exception ex) {
        }

    }

    /**
     * 获取标题
     */
    public abstract String getTitle();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // If the view does not exist yet, nothing loads now; onCreateView calls tryLazyLoad once
        // it inflates.
        if (isVisibleToUser && !lazyLoaded) {
            lazyLoaded = true;

            tryLazyLoad();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewRef == null || viewRef.get() == null) {
            View view = inflater.inflate(getLayoutId(), container, false);
            // Binding happens only on a fresh inflation. A reused view keeps its earlier bindings.
            ButterKnife.bind(this, view);
            viewRef = new WeakReference<>(view);

            viewCreated = true;
            tryLazyLoad();
        } else {
            // 复用已创建的视图，先从原父布局中移除
            ViewGroup parent = (ViewGroup) viewRef.get().getParent();
            // A reused view is removed from its old parent before being returned, because a view
            // can have only one parent.
            if (parent != null) {
                parent.removeView(viewRef.get());
            }
        }

        // The back button is looked up each time. The title is set only when the layout contains
        // that button.
        backButton = viewRef.get().findViewById(R.id.im_item_back);
        if(backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            titleView = viewRef.get().findViewById(R.id.tv_title);
            titleView.setText(getTitle());
        }

        return viewRef.get();
    }

    public abstract int getLayoutId();

    public void onVisibilityChanged(boolean visible) {

    }

    // 视图已创建且对用户可见后才加载
    public void tryLazyLoad() {
        // Whichever of onCreateView or the first visible hint comes second triggers the load, so
        // either order works.
        if (viewCreated && lazyLoaded) {
            loadData();
            bindListeners();
            initViews();
        }
    }

    public abstract void bindListeners();

    public abstract void loadData();

    public abstract void initViews();

}
