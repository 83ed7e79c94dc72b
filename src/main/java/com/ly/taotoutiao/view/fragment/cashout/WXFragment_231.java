/*
 * Fragment behind the WeChat cash-out tab: it loads the user's cash-out info, renders the goods,
 * balance and bound WeChat account, and submits a withdrawal. refreshData fills the inherited
 * cashOutInfo and goodsList and sets wxBound, and the click handlers and onActivityResult then
 * read and update that shared state. A withdrawal passes local checks, then goes out as one of
 * three requests chosen by the selected item's quick cash flag. The account and red packet
 * requests wait one second, then handleCashResult shows a success dialog whose dismissal reloads
 * the goods. onLlSetWxAccountGoClicked reads cashOutInfo directly, so it relies on a load having
 * filled it first.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.cashout.CashOutEntity;
import com.ly.taotoutiao.model.cashout.WxInfoEntity;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.cashout.WXAccountActivity;
import com.ly.taotoutiao.view.activity.wallet.BindMobileActivity;
import com.ly.taotoutiao.view.dialog.CashSuccessDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class WXFragment_231 extends LazyBaseFragment_231 {


    /**
     * 静态的常量定义
     */
    public static final int REQUEST_CODE_WX_ACCOUNT = 0x0A;
    /**
     * onActivityResult reads the WX_ extras only when this result code (0x0B, 11) comes back for a
     * REQUEST_CODE_WX_ACCOUNT launch.
     */
    public static final int RESULT_CODE_WX_ACCOUNT = 0x0B;

    /**
     * Intent extra keys for handing the current account to WXAccountActivity; a missing value is
     * put as an empty string, not null.
     */
    public static final String EXTRA_REAL_NAME = "REAL_NAME";
    public static final String EXTRA_NICK_NAME = "NICK_NAME";
    public static final String EXTRA_ICON = "ICON";


    /**
     * Becomes true when loaded info has a wx_info or an account comes back from WXAccountActivity,
     * and onBtnTxGoClicked refuses to withdraw while it is false; nothing in this class sets it
     * back to false.
     */
    private boolean wxBound;

    /**
     * Filled by WXFragment_231_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.tv_wchat_account)
    TextView tvWchatAccount;

    /**
     * The first fetch starts straight from view setup, since loadData is left empty.
     */
    @Override
    public void initViews() {
        refreshData();
    }

    @Override
    public void refreshData() {

        // Loading is shown before the checks below, so a missing app or token returns with the
        // loading view still up.
        mMultipleStatusView.showLoading();

        // Offline, no request is sent; the switch is posted on the status view itself, so it runs
        // on the UI thread 2500 ms later.
        if (!NetworkUtils.isNetworkConnected(activity)) {

            //网络不可用时延迟切换状态视图
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 2500);

            return;
        }

        // Without an app instance or a token no request is made.
        if (app == null || TextUtils.isEmpty(app.getToken())) {
            return;
        }

        // Token and type weixin_getCash are passed through SignUtils.sign, and the signed map goes
        // to getWxCashOutList.
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("type", "weixin_getCash");

        ApiManager.getInstance(context).apiService.getWxCashOutList(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())   // 指定 subscribe() 所在的调度器
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程

                .subscribe(new Subscriber<BaseEntity<CashOutEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Status changes only while the fragment is attached and the status
                            // view is not in state 0; a message of exactly "data empty" shows the
                            // empty view, any other the error view.
                            if (context != null && isAdded() && mMultipleStatusView.getViewStatus() != 0) {
                                if ("data empty".equals(e.getMessage())) {
                                    mMultipleStatusView.showEmpty();
                                } else {
                                    mMultipleStatusView.showError();
                                }
                            }
                        } catch (Exception e1) {
                            // An exception while switching views is only printed, so the error
                            // callback cannot crash the fragment.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<CashOutEntity> entity) {

                        handleResult(entity);
                    }

                    //将Json解析完毕以后再执行渲染操作
                    private void handleResult(BaseEntity<CashOutEntity> entity) {

                        // The host activity sees every response first, and an intercepted one is
                        // not rendered; the cast means this fragment assumes a CashOutActivity
                        // host.
                        if (((CashOutActivity) getActivity()).isIntercepted(entity)) {
                            return;
                        }

                        // A null entity or a non-zero code leaves the views as they are; code 0
                        // with null data shows the empty view.
                        if (null != entity && entity.code == 0) {

                            cashOutInfo = entity.data;
                            if (cashOutInfo == null) {
                                mMultipleStatusView.showEmpty();
                                return;
                            }

                            mMultipleStatusView.showContent();

                            goodsList = cashOutInfo.getGoods();

                            // The first item is checked at once; a null or empty list leaves the
                            // radio group untouched.
                            if (goodsList != null && goodsList.size() > 0) {
                                radioCashgoodList.setChildValues(goodsList);
                                radioCashgoodList.setItemChecked(0);
                            }

                            //余额
                            float balance = cashOutInfo.getBalance();
                            // Two decimals in the device locale, e.g. a balance of 12.5 shows as
                            // 12.50, or 12,50 where the locale uses a comma.
                            tvAccountYue.setText(String.format(Locale.getDefault(), "%.2f", balance));

                            //将微信的信息取出来进行渲染
                            WxInfoEntity wx_info = cashOutInfo.getWx_info();
                            // Only a present wx_info marks the account bound; a null name is shown
                            // as an empty string.
                            if (wx_info != null) {
                                wxBound = true;

                                String wx_name = wx_info.getWx_name();
                                tvWchatAccount.setText(wx_name == null ? "" : wx_name);
                            }
                        }
                    }
                });
    }

    @Override
    public void initListeners() {

        // Retry runs reloadListener, and this fragment is registered as the listener for goods
        // selection changes.
        mMultipleStatusView.setOnRetryClickListener(reloadListener);
        radioCashgoodList.setOnCheckChangedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multipwx_231;
    }


    /**
     * Nothing happens here; fetching goes through refreshData.
     */
    @Override
    public void loadData() {

    }


    @OnClick(R.id.ll_set_wx_account_go)
    public void onLlSetWxAccountGoClicked() {

        Intent intent = new Intent(context, WXAccountActivity.class);

        // The current real name, nickname and icon are handed over when known; with no wx_info the
        // activity is started with no extras.
        WxInfoEntity wx_info = cashOutInfo.getWx_info();
        if (wx_info != null) {

            String real_name = wx_info.getReal_name();
            String wx_name = wx_info.getWx_name();
            String wx_icon = wx_info.getWx_icon();

            intent.putExtra(EXTRA_REAL_NAME, real_name == null ? "" : real_name);
            intent.putExtra(EXTRA_NICK_NAME, wx_name == null ? "" : wx_name);
            intent.putExtra(EXTRA_ICON, wx_icon == null ? "" : wx_icon);
        }

        // Started for a result so onActivityResult can pick up the new account under
        // REQUEST_CODE_WX_ACCOUNT.
        startActivityForResult(intent, REQUEST_CODE_WX_ACCOUNT);
    }


    @OnClick(R.id.btn_tx_go)
    public void onBtnTxGoClicked() {

        // Does nothing unless an item is selected and its button status is 1 or 5; the checks then
        // run in order (real-name auth if the item needs it, bound WeChat, bound mobile), and the
        // first failure toasts and stops.
        if (selectedGoods != null &&
                (selectedGoods.getButton_status() == 1 || selectedGoods.getButton_status() == 5)) {

            if (selectedGoods.getNeed_real_auth() == 1 && cashOutInfo.getIs_real_auth() == 0) {
                ToastUtils.show(getActivity(), "需要通过实名认证");
                return;
            }

            if (!wxBound) {
                ToastUtils.show(getActivity(), "请先设置微信账户");
                return;
            }
            if (TextUtils.isEmpty(user.mobile)) {
                ToastUtils.show(getActivity(), "请先绑定手机");

                // Request code 101 is matched in onActivityResult, where result code 100 triggers
                // notifyTabChanged.
                startActivityForResult(new Intent(activity, BindMobileActivity.class), 101);
                return;
            }

            ((BaseActivity) getActivity()).showLoading();
            // Loading is shown just before this; flag 0 sends requestCashOut with type
            // weixin_getCash, 1 the WeChat account request, 2 the red packet request, and any
            // other value sends nothing.
            switch (selectedGoods.getQuick_cash_flag()) {

                case 0:
                    requestCashOut("weixin_getCash");
                    break;

                case 1:
                    requestCashOutByAccount();
                    break;

                case 2:
                    requestCashOutByRedPacket();
                    break;
            }
        }
    }

    /**
     * 发起微信提现请求
     */
    private void requestCashOutByAccount() {

        // Only the signed token is sent; the selected goods item is not part of these parameters.
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());

        ApiManager.getInstance(getActivity()).apiService.requestCashOutWechat(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())   // 指定 subscribe() 所在的调度器
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) getActivity()).hideLoading();
                        // On failure, loading is hidden and a generic retry toast is shown.
                        ToastUtils.show(getActivity(), "提现请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        handleResult(entity);
                    }

                    private void handleResult(final BaseEntity entity) {

                        // The result is handled one second later on the UI thread;
                        // handleCashResult checks getActivity for null because the fragment may
                        // detach in that time.
                        mMultipleStatusView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleCashResult(entity);
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * 发起红包提现请求
     */
    private void requestCashOutByRedPacket() {

        // Same token-only signed request as requestCashOutByAccount, sent to the red packet
        // endpoint, with the same failure and result handling.
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());

        ApiManager.getInstance(getActivity()).apiService.requestCashOutRedpacket(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())   // 指定 subscribe() 所在的调度器
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程

                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) getActivity()).hideLoading();
                        ToastUtils.show(getActivity(), "提现请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        handleResult(entity);
                    }

                    private void handleResult(final BaseEntity entity) {

                        mMultipleStatusView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleCashResult(entity);
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * Nothing is done once the fragment has left its activity. Otherwise loading is hidden before
     * anything else, so every exit path clears it, including an intercepted or null response.
     */
    private void handleCashResult(BaseEntity entity) {

        if (getActivity() == null) {
            return;
        }

        ((BaseActivity) getActivity()).hideLoading();

        // Once loading is hidden, the host activity can take over the response, and then neither
        // dialog nor toast appears.
        if (((CashOutActivity) getActivity()).isIntercepted(entity)) {
            return;
        }

        if (null == entity) {
            return;
        }
        // Code 0 shows the success dialog; any other code toasts the server's message.
        if (entity.code == 0) {

            //显示恭喜对话框
            final CashSuccessDialog dialog = new CashSuccessDialog(getActivity());
            dialog.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each button logs its own analytics event, the check-order button also opens
                    // the order list, and both dismiss the dialog.
                    switch (v.getId()) {

                        case R.id.btn_dialog_cash_success_confirm:
                            MobclickAgent.onEvent(context, "tixianshenhetanchuangguanbi");
                            break;

                        case R.id.btn_dialog_cash_success_checkorder:
                            MobclickAgent.onEvent(context, "tixianshenhetanchuangdianji");
                            ((CashOutActivity) getActivity()).showCashOrders();
                            break;
                    }

                    dialog.dismiss();
                }
            });

            // Tabs are told of the change as soon as the withdrawal succeeds, before the dialog is
            // shown.
            notifyTabChanged();

            // The goods reload on every dismissal, so the list refreshes after each successful
            // withdrawal.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    reloadGoods();
                }
            });

            dialog.show();

        } else {
            ToastUtils.show(getActivity(), entity.message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Result pair 100/200 goes to onCertificationResult; pair 101/100 follows the mobile
        // binding started from onBtnTxGoClicked.
        if (requestCode == 100 && resultCode == 200) {

            onCertificationResult(data);
        }

        if (requestCode == 101 && resultCode == 100) {

            notifyTabChanged();
        }

        if (requestCode == REQUEST_CODE_WX_ACCOUNT &&
                resultCode == RESULT_CODE_WX_ACCOUNT) {

            // The returned values replace the shown nickname and the stored wx_info, so the next
            // tap on the account row passes them on; with cashOutInfo still null only the label
            // and wxBound change.
            String wxId = data.getStringExtra("WX_ID");
            String wxIcon = data.getStringExtra("WX_ICON");
            String wxNick = data.getStringExtra("WX_NICK");
            String wxRealName = data.getStringExtra("WX_REAL_NAME");

            tvWchatAccount.setText(wxNick);

            WxInfoEntity wx_info = new WxInfoEntity();
            wx_info.setWx_id(wxId);
            wx_info.setWx_icon(wxIcon);
            wx_info.setWx_name(wxNick);
            wx_info.setReal_name(wxRealName);
            if (cashOutInfo != null) {
                cashOutInfo.setWx_info(wx_info);
            }

            wxBound = true;
        }
    }

}
