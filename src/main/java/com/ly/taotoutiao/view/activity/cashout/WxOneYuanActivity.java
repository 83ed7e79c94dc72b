/*
 * Loads one WeChat one-yuan cash-out task into a list and lets the user request that withdrawal.
 * initData sets up the list and adapter, makes this activity the adapter's listener, and calls
 * loadData. loadData fetches the task on an IO thread and, on the main thread, switches the
 * MultipleStatusView between content, empty, error and no-network states. The adapter's button
 * calls onOutClick, which asks the server whether the withdrawal may proceed. On success it shows
 * a dialog, lowers the locally stored balance by one and broadcasts a user update.
 * taskSubscription keeps the task request so onDestroy can stop it.
 */
package com.ly.taotoutiao.view.activity.cashout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.cashout.OnYuanTaskEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.adapter.cashout.WxOneYuanAdapter;
import com.ly.taotoutiao.view.dialog.CashOutDialog;
import com.ly.taotoutiao.view.exception.EmptyException;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 微信限时1元提现
 */
public class WxOneYuanActivity extends BaseActivity implements WxOneYuanAdapter.OneYuanActionListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    WxOneYuanAdapter adapter;
    /**
     * Holds the subscription of the most recent loadData request; each sent request overwrites it,
     * and it stays null while no request has been sent.
     */
    private Subscription taskSubscription;
    /**
     * Puts the status view back into loading first, because loadData only sets that view on its
     * result, no-network and error paths.
     */
    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMultipleStatusView.showLoading();
            loadData();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mult_oneyuan;
    }

    @Override
    public void initView() {
        mMultipleStatusView.setOnRetryClickListener(retryListener);
    }


    @Override
    public void initData() {
        recyclerView.setLayoutManager(new RLinearLayoutManager(this));
        adapter = new WxOneYuanAdapter();
        recyclerView.setAdapter(adapter);
        //接口回调
        adapter.setListener(this);
        // The loading view set here stays up during the 2000 ms no-network delay and during the
        // request.
        mMultipleStatusView.showLoading();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Null when loadData returned before sending, for example offline or without a token.
        if (taskSubscription != null) {
            taskSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public String getTitleName() {
        return "微信限时1元提现";
    }

    /**
     * Offline: schedules d() on the status view 2000 ms later and sends no request. No token:
     * shows the error view and returns. showLoading() runs only when a request is actually sent.
     */
    public void loadData() {
        //无网络判断
        if (!NetworkUtils.isNetworkConnected(this)) {
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Until this runs, the loading state set by the caller stays visible; each
                    // offline retry schedules another delayed call.
                    mMultipleStatusView.showNoNetwork();
                }
            }, 2000);
            return;
        }

        // Without a token no request is sent, and a retry repeats this same check.
        if (app.getToken() == null) {
            mMultipleStatusView.showError();
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("token",app.getToken());

        // Work runs on the IO scheduler and callbacks on the main thread, so the status view and
        // adapter are touched only on the main thread.
        taskSubscription = ApiManager.getInstance(this).apiService
                .requestOnYuanTaskInfo(SignUtils.sign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<OnYuanTaskEntity>>() {
                    // Runs only after onNext has returned normally, which needs a code-0
                    // response with data set on the adapter.
                    @Override
                    public void onCompleted() {
                        mMultipleStatusView.showContent();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // When getViewStatus() returns 0 the status view is left as it is; any
                        // other value lets the message choose between the empty and error views.
                        if (mMultipleStatusView.getViewStatus() != 0) {
                            // Only the exact message "data empty" shows the empty view; any other
                            // message, including null, shows the error view.
                            if("data empty".equals(e.getMessage())){
                                mMultipleStatusView.showEmpty();
                            }else{
                                mMultipleStatusView.showError();
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<OnYuanTaskEntity> response) {
                        // Responses with a non-zero code are raised as errors. A code-0
                        // response with no data is raised as EmptyException instead of reaching
                        // the adapter.
                        if (response.code == 0) {
                            if(response.data == null) throw new EmptyException();
                            adapter.setTaskEntity(response.data);
                        } else {
                            // The server message becomes the exception message, which onError
                            // compares but never shows to the user.
                            throw new RuntimeException(response.message);
                        }
                    }
                });
    }

    //提现按钮被点击回调
    @Override
    public void onOutClick() {
        // The analytics event is logged before the request, so it counts taps whether or not the
        // request succeeds.
        MobclickAgent.onEvent(context, "yiyuantixianbutton");
        Map<String, String> m = new HashMap<>();
        m.put("token", app.getToken());

        ApiManager.getInstance(this).apiService

                .IsAvailableOnYuanWithWeChat(SignUtils.sign(m))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request, or an exception thrown inside onNext, ends
                        // here with this fixed message.
                        ToastUtils.show(WxOneYuanActivity.this, "提现请求失败，请稍后重试");
                    }
                    @Override
                    public void onNext(BaseEntity response) {
                        if(response.code == 0){
                            // response.data is cast to String for the dialog text, so a non-string
                            // payload throws here before the dialog appears or the balance
                            // changes.
                            final CashOutDialog dialog = new CashOutDialog(WxOneYuanActivity.this, (String) response.data);
                            dialog.setOnConfirmListener(new CashOutDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();

                                    // Result code 12 is handed to the calling activity before this
                                    // one finishes.
                                    WxOneYuanActivity.this.setResult(12);
                                    finish();
                                }
                            });
                            // The dialog is skipped if the activity is already finishing, but the
                            // balance update below still runs.
                            if (!isFinishing()) {
                                dialog.show();
                            }
                            // The balance is lowered locally by 1.0f without another request. For
                            // example, 3.5 becomes 2.5 and is then saved.
                            UserEntity user = app.getUserInfo();
                            //减1元
                            user.setBalance(user.getBalance() - 1.0f);
                            DataManager.getInstance(WxOneYuanActivity.this).saveUser(user);
                            // Posted on the default EventBus so any registered subscriber can
                            // react to the changed balance.
                            EventBus.getDefault().post(new UserInfoUpdate(true,"cash"));

                        }else{
                            // A non-zero code shows the server's message and leaves the stored
                            // balance untouched.
                            ToastUtils.show(WxOneYuanActivity.this,response.message);
                        }
                    }

                });
    }

}
