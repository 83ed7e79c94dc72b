/*
 * Base fragment that, on attach, stores the host activity, application and context under several
 * field names. On view creation it inflates a layout once, keeps it through a weak reference,
 * binds views with ButterKnife and then runs the three init hooks. Subclasses supply the layout id
 * and the hooks, and helper methods start activities with optional extras. The hooks run on every
 * onCreateView, including when a cached view is reused, so they must cope with being called again.
 */
package com.ly.taotoutiao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ly.taotoutiao.view.TaoApplication;

import java.lang.ref.WeakReference;

/**
 * Fragment类抽象
 */
public abstract class BaseFragment extends Fragment {

    public AppCompatActivity activity;
    public TaoApplication app;
    public Context hostContext;
    /**
     * The same host, application and context under the names other subclasses use.
     */
    public AppCompatActivity mActivity;
    public TaoApplication mApp;
    public TaoApplication mUserManager;
    public Context mContext;
    protected WeakReference<View> viewRef;
    public boolean viewInflated = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
        // The casts throw ClassCastException unless the host is an AppCompatActivity whose
        // application is a TaoApplication; mApp and mUserManager both end up as that same
        // application object.
        activity = (AppCompatActivity) getActivity();
        app = (TaoApplication) activity.getApplication();
        mActivity = activity;
        mApp = app;
        mUserManager = app;
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a cached view is detached from its old container
        // before it is returned again; adding it to a new container would otherwise throw.
        if (viewRef != null && viewRef.get() != null) {
            ViewGroup viewGroup = (ViewGroup) viewRef.get().getParent();
            if (viewGroup != null) {
                viewGroup.removeView(viewRef.get());
            }
        } else {
            View view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
            viewRef = new WeakReference<>(view);
            viewInflated = true;
        }
        initViews();
        initData();
        initListeners();
        return viewRef.get();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    public void openActivity(Class<?> pClass){
        startActivity(new Intent(activity,pClass));
    }

    public void openActivity(Class<?> pClass, Bundle extras) {
        openActivityWithExtras(pClass, extras);
    }

    public void openActivityForResult(Class<?> pClass,int param){
        startActivityForResult(new Intent(activity,pClass),param);
    }

    public void openActivityWithExtras(Class<?> pClass,Bundle extras){
        try {
            Intent intent = new Intent(activity,pClass);
            // Null extras give a plain intent. Any exception from starting the activity, such as
            // no matching activity, is printed and swallowed.
            if(extras!=null){
                intent.putExtras(extras);
            }
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onVisibleChanged(boolean visibleToUser) {
    }

}
