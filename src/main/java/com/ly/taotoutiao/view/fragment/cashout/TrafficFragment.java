/*
 * Lets a user spend account balance on data-traffic cash-out goods. initViews reads the cached
 * user's mobile, and requestGoods fetches the goods, builds one radio label per good and greys out
 * goods with no daily count left. onCheckChanged copies the chosen good's price, id and limits
 * into public fields, which the buy listener reads. The buy listener checks mobile, selection and
 * balance, then confirms through a dialog and posts the cash-out. On success it deducts the price
 * locally, saves the user, posts a UserInfoUpdate and removes or relabels the chosen button.
 * EventBus registration happens in loadData and ends in onDestroy, and onEventMainThread refreshes
 * the balance and refetches when the mobile changes.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.CodeListener;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.cashout.CashMainEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.cashout.CashOutPhoneActivity;
import com.ly.taotoutiao.view.activity.wallet.BindMobileActivity;
import com.ly.taotoutiao.view.dialog.DialogHelper;
import com.ly.taotoutiao.widget.MultiLineRadioGroup;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;

public class TrafficFragment extends LazyBaseFragment implements MultiLineRadioGroup.OnCheckChangedListener {
    @BindView(R.id.tv_traffic)
    TextView tvTraffic;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @BindView(R.id.tv_traffic_user)
    TextView tvTrafficUser;
    @BindView(R.id.radio_mul_traffic)
    MultiLineRadioGroup radioMulTraffic;
    @BindView(R.id.btn_addtraffic)
    Button btnAddtraffic;
    @BindView(R.id.mMultipleStatusView)
    public MultipleStatusView mMultipleStatusView;
    /**
     * Goods from the last response with code 0; index i matches radio child i because requestGoods
     * builds both in the same order.
     */
    List<CashMainEntity.CashOutEntity> cashOutGoods;
    /**
     * Selection copied from cashOutGoods by onCheckChanged; a zero price or id means nothing is
     * selected, and the buy listener rejects that.
     */
    public float selectedPrice = 0;
    public int selectedGoodsId = 0;
    /**
     * Per-user limit of the selected good: after a successful cash-out, 1 removes the good, while
     * values above 1 with a daily limit count down the daily remainder.
     */
    public int userLimitCount;
    /**
     * Position of the selection in both cashOutGoods and the radio group.
     */
    public int selectedIndex;
    public int dayLimitCount;
    /**
     * Remaining daily count for the selected good, decremented locally after each successful
     * cash-out.
     */
    public int daySurplusCount;
    /**
     * Created in loadData, so a goods response handled before loadData has run has no list to
     * fill.
     */
    List<String> goodsLabels;
    /**
     * Bound phone number as last read from the user; empty means unbound, which blocks cash-out
     * and changes the texts set in requestGoods.
     */
    private String mobile = null;

    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Loading is shown first so the error or empty page is replaced while the new request
            // runs.
            mMultipleStatusView.showLoading();
            requestGoods();
        }
    };

    @Override
    public void loadData() {
        // The isRegistered check stops a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        mMultipleStatusView.showLoading();
        goodsLabels = new ArrayList<>();
    }

    @Override
    public void bindListeners() {
        btnAddtraffic.setOnClickListener(buyClickListener);
        radioMulTraffic.setOnCheckChangedListener(this);
        mMultipleStatusView.setOnRetryClickListener(retryClickListener);
    }

    @Override
    public void initViews() {
        // When there is no cached user, mobile stays null and the buy listener sends the user to
        // bind a phone.
        userEntity = app.getUserInfo();
        if (userEntity != null) {
            mobile = userEntity.getMobile();
        }
        requestGoods();
    }

    /**
     * Checks run in order: a bound mobile, a selection, enough balance, the mobile audio-check
     * flag, then a non-empty goods list; the confirmation dialog appears only after all of them
     * pass.
     */
    public ThrottledClickListener buyClickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show(activityContext, "请先绑定手机号");
                Intent intent = new Intent(activity, BindMobileActivity.class);
                startActivity(intent);
                return;
            }
            // Both values are zeroed after a single-use good is removed or a daily count runs out,
            // so a used-up selection cannot be bought again.
            if (selectedGoodsId == 0 || selectedPrice == 0.0f) {
                ToastUtils.show(activityContext, "");
                return;
            }
            // Example: a price of 10.0 against a balance of 8.5 shows the low-balance toast and
            // sends no request.
            if (selectedPrice > userEntity.balance) {
                ToastUtils.show(activityContext, "账户余额不足!");
            } else {
                // A user whose is_mobile_audio_check is 0 is sent to CashOutPhoneActivity instead
                // of cashing out here.
                if (userEntity.is_mobile_audio_check == 0) {
                    navigateTo(CashOutPhoneActivity.class);
                    return;
                }

                if (cashOutGoods.size() == 0 || radioMulTraffic.getChildCount() == 0) {
                    ToastUtils.show(activityContext, "");
                    return;
                }
                // The request is built inside onCode, so nothing is sent until the dialog calls
                // back; the code argument itself is not read.
                DialogHelper.show(activityContext, "", new CodeListener() {
                    @Override
                    public void onCode(int code) {
                        // The parameters go through SignUtils.sign before sending, and type "flow"
                        // is the same value requestGoods uses.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("token", app.getToken());
                        map.put("goods_id", String.valueOf(selectedGoodsId));
                        map.put("alipay_id", "");
                        map.put("type", "flow");
                        map.put("realname", "");
                        LogUtils2.log("===========", SignUtils.sign(map) + "");
                        // Work runs on the IO scheduler and results arrive on the main thread, so
                        // the callbacks below can touch views.
                        ApiManager.getInstance(attachedContext).api
                                .cashOut(SignUtils.sign(map))
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseEntity>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The request may still have been processed, so the
                                        // message sends the user to the cash-out records instead
                                        // of saying nothing happened.
                                        ToastUtils.show(activityContext, "提现请求失败，请稍后在提现记录中查看结果");
                                    }

                                    @Override
                                    public void onNext(BaseEntity baseEntity) {
                                        if (baseEntity.code == 0) {
                                            // The balance is deducted locally rather than
                                            // refetched; for example, 20.00 minus 5.00 shows 15.00
                                            // and is saved through DataManager.
                                            userEntity.balance = userEntity.balance - selectedPrice;
                                            DataManager.getInstance(activityContext).saveUser(userEntity);
                                            tvTrafficUser.setText(Html.fromHtml(String.format("账户余额:<font color='#ff0000'>%.2f元</font>", userEntity.balance)));
                                            // This post also reaches this fragment's own
                                            // onEventMainThread, which redraws the same balance
                                            // text.
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, "cash"));
                                            DialogHelper.show(activityContext, "", null, false);
                                            // A good limited to one per user is removed from the
                                            // radio group and from cashOutGoods at the same index,
                                            // keeping the two aligned, and the selection is
                                            // cleared.
                                            if (userLimitCount == 1) {
                                                radioMulTraffic.removeChild(selectedIndex);
                                                cashOutGoods.remove(selectedIndex);
                                                //更新数据
                                                selectedPrice = 0;
                                                selectedGoodsId = 0;
                                                dayLimitCount = 0;
                                                daySurplusCount = 0;
                                            }
                                            // For repeatable goods with a daily limit, the
                                            // remaining count drops by one with a floor of zero.
                                            // For example, 1 becomes 0, which disables the button
                                            // and clears the selection, while 3 becomes 2 and only
                                            // relabels it.
                                            if (userLimitCount > 1 && dayLimitCount > 0) {
                                                daySurplusCount = daySurplusCount <= 1 ? 0 : daySurplusCount - 1;
                                                Spanned s;
                                                if (daySurplusCount == 0) {
                                                    radioMulTraffic.getChildAt(selectedIndex).setEnabled(false);
                                                    radioMulTraffic.getChildAt(selectedIndex).setBackground(getResources().getDrawable(R.drawable.radio_zero_selected));
                                                    ((RadioButton) radioMulTraffic.getChildAt(selectedIndex)).setTextColor(getResources().getColor(R.color.color_FFC9C9C9));
                                                    s = Html.fromHtml(String.format("", cashOutGoods.get(selectedIndex).getGood_name(), cashOutGoods.get(selectedIndex).getPrice(), 0));
                                                    selectedPrice = 0;
                                                    selectedGoodsId = 0;
                                                } else {
                                                    s = Html.fromHtml(String.format("", cashOutGoods.get(selectedIndex).getGood_name(), cashOutGoods.get(selectedIndex).getPrice(), daySurplusCount));
                                                }
                                                // The new count is written back so that
                                                // onCheckChanged reads the updated remainder if this
                                                // good is selected again.
                                                cashOutGoods.get(selectedIndex).setDay_surplus_cnt(daySurplusCount);
                                                ((RadioButton) radioMulTraffic.getChildAt(selectedIndex)).setText(s);
                                                radioMulTraffic.invalidate();
                                            }
                                        } else {
                                            // A non-zero code leaves the balance and buttons
                                            // unchanged and shows the server's message.
                                            ToastUtils.show(activityContext, baseEntity.message);
                                        }
                                    }
                                });
                    }
                }, true);
            }
        }
    };

    @Subscribe
    public void onEventMainThread(UserInfoUpdate event) {
        // The balance is redrawn from userEntity, not from the event.
        if (event.isUpdate()) {
            tvTrafficUser.setText(Html.fromHtml(String.format(Locale.US, "账户余额:<font color='#ff0000'>%.2f元</font>", userEntity.balance)));
            // TextUtils.equals treats two nulls as equal, so a user who still has no mobile does
            // not trigger a refetch.
            if (!TextUtils.equals(app.getUserInfo().getMobile(), mobile)){
                mobile = app.getUserInfo().getMobile();
                requestGoods();
            }
        }
    }

    //请求流量接口
    public void requestGoods() {
        // With no connection, no request is sent, and the no-network page replaces the loading
        // page after 2500 ms.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 2500);
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", app.getToken());
        map.put("type", "flow");
        ApiManager.getInstance(attachedContext).api
                .getCashGoods(SignUtils.sign(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<CashMainEntity>>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls onCompleted only when no error occurred, so the content
                        // page appears even for non-zero codes handled in onNext.
                        mMultipleStatusView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // The status page is left alone once the fragment is detached, and any
                            // exception from the status view is caught and printed.
                            if (attachedContext != null && isAdded()) {
                                // Nothing changes when getViewStatus() returns 0. Otherwise an
                                // error whose message is exactly "data empty" shows the empty
                                // page, and any other error shows the error page.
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
                    public void onNext(BaseEntity<CashMainEntity> entity) {
                        if (entity.code == 0) {
                            cashOutGoods = entity.data.getGoods();
                            int size = cashOutGoods.size();
                            // The list is cleared before refilling so labels do not pile up when
                            // requestGoods runs again after a retry or a mobile change.
                            if (goodsLabels.size() != 0) {
                                goodsLabels.clear();
                            }
                            for (int i = 0; i < size; i++) {
                                CashMainEntity.CashOutEntity cashOutEntity = cashOutGoods.get(i);
                                String s = null;
                                // Goods with a daily limit get a label that also carries the
                                // remaining count, and goods with a limit of 0 get only name and
                                // price. A negative limit matches neither branch, so null is
                                // added, which keeps the indices aligned.
                                if (cashOutEntity.getDay_limit_cnt() > 0) {
                                    s = String.format("", cashOutEntity.getGood_name(), cashOutEntity.getPrice(), cashOutEntity.getDay_surplus_cnt() == 0 ? String.valueOf(0) : String.valueOf(cashOutEntity.getDay_surplus_cnt()));
                                } else if (cashOutEntity.getDay_limit_cnt() == 0) {
                                    s = String.format("", cashOutGoods.get(i).getGood_name(), cashOutGoods.get(i).getPrice());
                                }
                                goodsLabels.add(s);
                            }

                            int n = goodsLabels.size();
                            if (n > 0) {
                                // Gravity is 0 when the good count divides by three and 1
                                // otherwise: 6 goods give 0 and 7 give 1.
                                if (n % 3 == 0) {
                                    radioMulTraffic.setGravity(0);
                                } else {
                                    radioMulTraffic.setGravity(1);
                                }

                                // Old buttons are removed before setChildValues so a refetch
                                // replaces the buttons instead of adding to them.
                                if (radioMulTraffic.getChildCount() != 0) {
                                    radioMulTraffic.removeAllViews();
                                }

                                radioMulTraffic.setChildValues(goodsLabels);
                            }

                            // This runs after setChildValues, so child i exists for each good i.
                            // Goods with a daily limit and none left are disabled and greyed out.
                            for (int i = 0; i < cashOutGoods.size(); i++) {
                                CashMainEntity.CashOutEntity cashOutEntity = cashOutGoods.get(i);
                                if (cashOutEntity.getDay_limit_cnt() > 0) {
                                    if (cashOutEntity.getDay_surplus_cnt() == 0) {
                                        radioMulTraffic.getChildAt(i).setEnabled(false);
                                        radioMulTraffic.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.radio_zero_selected));
                                        ((RadioButton) radioMulTraffic.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_FFC9C9C9));
                                    }
                                }
                            }

                            // This balance comes from the response, not from the cached user.
                            tvTrafficUser.setText(Html.fromHtml(String.format("账户余额:<font color='#ff0000'>%.2f元</font>", entity.data.getCash())));
                            // Carrier text is set only when a mobile is bound and the company in
                            // the response is not the empty string.
                            if (!TextUtils.isEmpty(mobile)) {
                                if (!"".equals(entity.data.getCompany())) {
                                    tvManufacturer.setText("" + entity.data.getCompany());
                                    tvManufacturer.setTextColor(Color.parseColor(""));
                                }
                            }

                            // The bind prompt takes the place of the number while no mobile is
                            // bound.
                            tvTraffic.setText(TextUtils.isEmpty(mobile) && isAdded() ? "请先绑定手机号" : mobile);
                            tvTraffic.setTextColor(Color.parseColor(TextUtils.isEmpty(mobile) ? "#dadada" : ""));
                            // When the server balance differs from the cached one, the cache is
                            // updated, saved and broadcast, and the broadcast also returns to
                            // onEventMainThread here.
                            if (entity.data.getCash() != userEntity.balance) {
                                userEntity.balance = entity.data.getCash();
                                DataManager.getInstance(activityContext).saveUser(userEntity);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, "cash"));
                            }
                        } else if (entity.code == 142) {
                            app.logout();
                            ToastUtils.showMessage(activity, entity.message);
                        }
                    }
                });
    }

    @Override
    public void onCheckChanged(MultiLineRadioGroup group, int position, boolean isLimit) {
        // Scans for the matching index and copies that good's fields into the selection the buy
        // listener reads. A position outside the list keeps the old selection, and isLimit is not
        // read.
        if (cashOutGoods.size() != 0) {
            for (int i = 0; i < cashOutGoods.size(); i++) {
                if (i == position) {
                    this.selectedPrice = cashOutGoods.get(i).getPrice();
                    this.selectedGoodsId = cashOutGoods.get(i).getId();
                    this.userLimitCount = cashOutGoods.get(i).getUser_limit_cnt();
                    this.selectedIndex = position;
                    this.dayLimitCount = cashOutGoods.get(i).getDay_limit_cnt();
                    this.daySurplusCount = cashOutGoods.get(i).getDay_surplus_cnt();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in loadData so EventBus no longer delivers to this
        // fragment.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multipletraffic;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
