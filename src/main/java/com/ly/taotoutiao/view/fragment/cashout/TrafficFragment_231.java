/*
 * Shows traffic cash-out goods for the bound phone number and starts a cash-out. refreshData reads
 * the cached user's mobile and fetches cash-out info of type flow. CashOutActivity gets the first
 * look at the response; after that the fragment fills the goods group, checks the first good and
 * shows the carrier and balance. The cash-out button checks the selected good's status, the
 * real-name requirement and the bound mobile before calling the inherited requestCashOut. A mobile
 * bound through BindMobileActivity comes back through onActivityResult, which reloads tabs and
 * goods.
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
import com.ly.taotoutiao.model.cashout.CashOutEntity;
import com.ly.taotoutiao.model.cashout.CashOutGoodsEntity;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.wallet.BindMobileActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 流量兑现
 */
public class TrafficFragment_231 extends LazyBaseFragment_231 {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    /**
     * Re-read from the cached user on each refreshData; empty means unbound.
     */
    private String mobile;

    @Override
    public void loadData() {
        mMultipleStatusView.showLoading(); // show progress
    }

    @Override
    public void initViews() {
        refreshData();
    }

    @Override
    public void refreshData() {
        mMultipleStatusView.showLoading();
        user = app.getUserInfo();
        if (user != null) {
            mobile = user.getMobile();
        }
        // The number is written only when set, so an unbound user keeps whatever text the layout
        // already shows.
        if (!TextUtils.isEmpty(mobile)) {
            tvPhoneNumber.setText(mobile);
        }

        // Offline, no request is sent, and the no-network page replaces the loading page after
        // 2500 ms.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 2500);
            return;
        }

        // Without an app or a token, no request is made and the loading page stays up.
        if (app == null || TextUtils.isEmpty(app.getToken())) {
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", app.getToken());
        map.put("type", "flow");
        ApiManager.getInstance(context).api
                .getCashOutInfo(SignUtils.sign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (context != null && isAdded()) {
                                if (mMultipleStatusView.getViewStatus() != 0) {
                                    if ("data empty".equals(e.getMessage())) {
                                        mMultipleStatusView.showEmpty();
                                    } else {
                                        mMultipleStatusView.showError();
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // CashOutActivity handles the response first, and when it reports it
                        // acted, this fragment does nothing more. The cast requires this fragment
                        // to be hosted by CashOutActivity.
                        boolean executed = ((CashOutActivity) getActivity()).handleResponse(baseEntity);
                        if (executed) {
                            return;
                        }

                        if (baseEntity != null && baseEntity.code == 0) {
                            cashOutInfo = (CashOutEntity) baseEntity.data;
                            // A response with code 0 but null data shows the empty page.
                            if (cashOutInfo == null) {
                                mMultipleStatusView.showEmpty();
                                return;
                            }
                            mMultipleStatusView.showContent();
                            goodsList = cashOutInfo.getGoods();
                            if (goodsList != null && goodsList.size() > 0) {
                                // Each name is rewritten in place with a line break and a
                                // two-decimal price; for example, price 5 appends
                                // "<br/><small>售价5.00元</small>". Formatting uses the default
                                // locale, so the decimal separator follows the device.
                                for (CashOutGoodsEntity item : goodsList) {
                                    float price = item.getPrice();
                                    String goodsName = item.getGood_name() + "<br/><small>售价" + String.format(Locale.getDefault(), "%.2f", price) + "元</small>";
                                    item.setGood_name(goodsName);
                                }

                                radioCashgoodList.setChildValues(goodsList);
                                radioCashgoodList.checkAt(0); // 第一个被默认选中
                            }

                            // Carrier text is shown only for a bound number, and a null company
                            // shows as empty text.
                            if (!TextUtils.isEmpty(mobile)) {
                                String company = cashOutInfo.getCompany();
                                tvManufacturer.setText(company == null ? "" : company);
                            }
                            // 更改 余额
                            float balance = cashOutInfo.getBalance();
                            tvAccountYue.setText(String.format(Locale.getDefault(), "%.2f", balance));
                        }
                    }

                });
    }

    @Override
    public void initListeners() {
        mMultipleStatusView.setOnRetryClickListener(reloadListener);
        // This fragment itself is passed as the check listener, so selection changes reach the
        // inherited handling.
        radioCashgoodList.setOnCheckChangedListener(this);
    }

    @OnClick(R.id.ll_set_phone_go)
    public void onllSetPhoneGoClicked() {
        if (TextUtils.isEmpty(mobile)) {
            // Request code 101 matches the bind branch in onActivityResult; the row does nothing
            // once a mobile is set.
            startActivityForResult(new Intent(getActivity(), BindMobileActivity.class), 101);
        }
    }

    @OnClick(R.id.btn_tx_go)
    public void onBtnTxGoClicked() {
        // Only button statuses 1 and 5 allow a cash-out. No selection, or any other status,
        // ignores the tap without a message.
        if (selectedGoods == null || (selectedGoods.getButton_status() != 1 && selectedGoods.getButton_status() != 5)) {
            return;
        }

        // 提现前检查是否需要实名认证
        if (selectedGoods.getNeed_real_auth() == 1 && cashOutInfo.getIs_real_auth() == 0) {
            ToastUtils.show(getActivity(), "需要通过实名认证");
            return;
        }

        // check if need bind mobile
        if (TextUtils.isEmpty(user.mobile)) {
            ToastUtils.show(getActivity(), "请先绑定手机");
            startActivityForResult(new Intent(activity, BindMobileActivity.class), 101);
            return;
        }

        // show loading...
        ((BaseActivity) getActivity()).showLoading();

        // "flow" is the same type value sent with getCashOutInfo.
        requestCashOut("flow");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 200 passes the returned data to onCertificationResult.
        if (requestCode == 100 && resultCode == 200) {
            onCertificationResult(data);
        }

        // mobile bound: refresh tabs and goods
        if (requestCode == 101 && resultCode == 100) {
            notifyTabChanged();
            reloadGoods();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiptraffic_231;
    }

}
