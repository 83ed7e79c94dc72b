/*
 * Loads the user's cash-out information and drives the withdrawal screen. refreshData checks
 * connectivity, sends a signed "getCash" request on an IO thread, and on the main thread fills in
 * the goods list, balance and Alipay account. The multiple-status view moves between the loading,
 * no-network, error, empty and content states along that path. hasAlipayAccount and the inherited
 * cashOutInfo are set by the response or by a returned Alipay binding, and the withdraw button
 * handler reads both. Results from the binding screens either update the shown account or call
 * notifyTabChanged.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.cashout.AlipayInfoEntity;
import com.ly.taotoutiao.model.cashout.CashOutEntity;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.wallet.BindAliPayActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.wallet.BindMobileActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class CashOutFragment_231 extends LazyBaseFragment_231 {

    /**
     * Becomes true once an Alipay account is known, either from the server's alipay_info or from a
     * returned binding. It is never set back to false here, so it stays true across refreshes.
     */
    private boolean hasAlipayAccount;

    /**
     * One request code is shared by the Alipay binding screen and the mobile binding screen.
     * onActivityResult tells them apart by result code: 101 for Alipay and 100 for mobile.
     */
    private static final int REQUEST_ALIPAY_ACCOUNT = 101;
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;


    /**
     * Only switches to the loading state. The request itself is made by refreshData, which
     * initViews calls.
     */
    @Override
    public void loadData() {
        mMultipleStatusView.showLoading();
    }

    @Override
    public void initViews() {
        refreshData();
    }

    @Override
    public void refreshData() {
        // Loading is shown first so that the offline branch and the request both start from the
        // same state.
        mMultipleStatusView.showLoading();
        //判断网络
        if (!NetworkUtils.isNetworkConnected(activity)) {
            // With no network, loading stays visible for 2500 ms and then the no-network view
            // appears. No request is sent.
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 2500);
            return;
        }


        // Without an app reference or with an empty token, nothing is requested and the loading
        // state remains.
        if (this.app != null && !TextUtils.isEmpty(app.getToken())) {
            Map<String, String> params = new HashMap<>();
            params.put("token", this.app.getToken());
            params.put("type", "getCash");

            // The token and type "getCash" are passed through SignUtils.sign before the call. The
            // request runs on Schedulers.io and results arrive on the Android main thread, so the
            // callbacks can touch views.
            ApiManager.getInstance(context).apiService.getCashOutInfo(SignUtils.sign(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseEntity<CashOutEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                // Returns without touching views when the fragment has no context,
                                // is detached, or the status view reports status 0.
                                if (context == null || !isAdded() || mMultipleStatusView.getViewStatus() == 0) {
                                    return;
                                }
                                // Only an error whose message is exactly "data empty" shows the
                                // empty state. Every other error, including one with a null
                                // message, shows the error state.
                                if ("data empty".equals(e.getMessage())) {
                                    mMultipleStatusView.showEmpty();
                                } else {
                                    mMultipleStatusView.showError();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        @Override
                        public void onNext(BaseEntity<CashOutEntity> baseEntity) {
                            handleCashResult(baseEntity);
                        }

                        public void handleCashResult(BaseEntity<CashOutEntity> cashBase) {
                            // Guards against a response arriving after the fragment was detached,
                            // because the cast to CashOutActivity below needs a live host.
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            // The host activity handles the result first. When it reports the
                            // result as handled, the view state is left unchanged here.
                            if (((CashOutActivity) getActivity()).handleErrorResult(cashBase)) {
                                return;
                            }
                            // A null entity or a non-zero code also returns without changing the
                            // status view, so the loading state can remain visible.
                            if (cashBase == null || cashBase.code != 0) {
                                return;
                            }

                            cashOutInfo = cashBase.data;
                            if (cashOutInfo == null) {
                                mMultipleStatusView.showEmpty();
                                return;
                            }

                            mMultipleStatusView.showContent();
                            //获取提现的商品
                            goodsList = cashOutInfo.getGoods();
                            // The goods radio group is filled only for a non-empty list, and the
                            // first item is checked by default.
                            if (goodsList != null && goodsList.size() > 0) {
                                radioCashgoodList.setChildValues(goodsList);
                                radioCashgoodList.check(0);
                            }
                            float balance = cashOutInfo.getBalance();
                            // The balance is formatted to two decimals in the device locale, e.g.
                            // 12.5 becomes "12.50".
                            tvAccountYue.setText(String.format(Locale.getDefault(), "%.2f", balance));

                            //存在支付宝，显示到APP上，对应变量赋值
                            AlipayInfoEntity alipayInfo = cashOutInfo.getAlipay_info();
                            // When alipay_info is absent, the account text and the flag keep their
                            // earlier values.
                            if (alipayInfo != null) {
                                hasAlipayAccount = true;
                                String account = alipayInfo.getAccount();
                                tvAlipayAccount.setText(account == null ? "" : account);
                            }
                        }
                    });
        }
    }


    @Override
    public void initListeners() {
        // The fragment itself is registered as the listener for goods check changes.
        mMultipleStatusView.setOnRetryClickListener(reloadListener);
        radioCashgoodList.setOnCheckChangedListener(this);
    }

    /**
     * 点击设置支付宝Layout，跳转到BindAliPayActivity
     */
    @OnClick(R.id.ll_set_alipay_account_go)
    public void onLlSetAlipayAccountGo() {
        // Any known account and real name go along as the "account" and "realName" extras. The
        // outcome returns through onActivityResult under REQUEST_ALIPAY_ACCOUNT.
        Intent intent = new Intent(getActivity(), BindAliPayActivity.class);
        AlipayInfoEntity alipayInfo = cashOutInfo.getAlipay_info();
        if (alipayInfo != null) {
            String account = alipayInfo.getAccount();
            String realName = alipayInfo.getReal_name();
            intent.putExtra("account", account);
            intent.putExtra("realName", realName);
        }
        startActivityForResult(intent, REQUEST_ALIPAY_ACCOUNT);
    }

    @OnClick(R.id.btn_tx_go)
    public void onBtnTxGoClicked() {
        // Checks run in order: a selected item, its button status, the real-name requirement, the
        // Alipay account, then the mobile number. The first check that fails returns, so at most
        // one prompt appears.
        if (selectedGoods == null) {
            return;
        }
        // Only button statuses 1 and 5 let the withdrawal continue. Any other status returns
        // silently.
        if (selectedGoods.getButton_status() != 1 && selectedGoods.getButton_status() != 5) {
            return;
        }
        // 是否需要实名认证
        // 0 不需要 1 需要实名信息
        if (selectedGoods.getNeed_real_auth() == 1 && cashOutInfo.getIs_real_auth() == 0) {
            ToastUtils.show(getActivity(), "需要通过实名认证");
            return;
        }
        // 没有绑定支付宝 需要去绑定
        if (!hasAlipayAccount) {
            ToastUtils.show(getActivity(), "请先设置支付宝账户");
            return;
        }

        // 没有绑定手机号 需要去绑定
        if (TextUtils.isEmpty(this.user.mobile)) {
            ToastUtils.show(getActivity(), "请先绑定手机");
            // Besides the prompt, the user is sent to BindMobileActivity under the shared request
            // code. A result code of 100 from it triggers notifyTabChanged.
            startActivityForResult(new Intent(activity, BindMobileActivity.class), REQUEST_ALIPAY_ACCOUNT);
            return;
        }


        ((BaseActivity) getActivity()).showLoading();
        // The host activity's loading is shown before the "getCash" withdrawal request starts.
        requestCashOut("getCash");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multipcash_231;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 实名认证返回
        if (requestCode == 100 && resultCode == 200) {
            // Request code 100 with result code 200 is handed to onCertificationResult along with
            // its data.
            onCertificationResult(data);
        }

        // 验证手机返回
        if (requestCode == REQUEST_ALIPAY_ACCOUNT && resultCode == 100) {
            notifyTabChanged();
        }

        // 支付宝账号返回
        if (requestCode == REQUEST_ALIPAY_ACCOUNT && resultCode == 101) {
            // The returned account and real name replace cashOutInfo's Alipay info locally. A
            // later tap on the set-account row therefore prefills the new values without a reload.
            AlipayInfoEntity infoEntity = new AlipayInfoEntity();
            String account = data.getStringExtra("account");
            String realName = data.getStringExtra("realName");
            infoEntity.setAccount(account);
            infoEntity.setReal_name(realName);
            cashOutInfo.setAlipay_info(infoEntity);
            tvAlipayAccount.setText(account);
            hasAlipayAccount = true;
        }
    }
}
