/*
 * Shows a campaign cash balance, lets the user withdraw it to a linked account, and links to the
 * withdrawal record list. initData loads cash info from the API into the cashInfo field, which
 * then drives the balance text, the account name and whether the cash button is enabled. A
 * cash-out click first checks cashInfo for an openid and then for a mobile number, sends the user
 * to set whichever is missing, and only calls the withdrawal API when both are present. When those
 * screens return with the expected result codes, onActivityResult reloads the cash info so the
 * next check runs against fresh data.
 */
package com.ly.taotoutiao.view.activity.active;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.active.CashInfoEntity;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.cashout.TXRecordActivity;
import com.ly.taotoutiao.view.activity.cashout.WXAccountActivity;
import com.ly.taotoutiao.view.activity.wallet.BindMobileActivity;
import com.ly.taotoutiao.view.dialog.CashSuccessDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class ActiveCashActivity extends BaseActivity {

    /**
     * Request code for BindMobileActivity; onActivityResult reloads only when that screen returns
     * with result code 100.
     */
    public static final int REQUEST_BIND_MOBILE = 101;
    /**
     * Request code for WXAccountActivity, used both by the account row and by cashOut; a reload
     * follows only on result code 11.
     */
    public static final int REQUEST_WX_ACCOUNT = 10;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_weixin_acount)
    RelativeLayout rlWeixinAcount;
    @BindView(R.id.tv_weixin_acount)
    TextView tvWeixinAcount;
    @BindView(R.id.btn_cash)
    Button btnCash;

    /**
     * Last cash info from a response with code 0; it stays null until then, and cashOut returns
     * early while it is null.
     */
    private CashInfoEntity cashInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_cash;
    }

    @Override
    public String getPageTitle() {
        return "活动提现";
    }

    @Override
    public void initListeners() {
        // Stays disabled until handleCashInfo sees a positive balance, so a click cannot reach
        // cashOut before any data has loaded.
        btnCash.setEnabled(false);
        //提现
        btnCash.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                cashOut();
            }
        });
        //进入添加微信账号界面
        rlWeixinAcount.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(ActiveCashActivity.this, WXAccountActivity.class);

                // The known account details are passed only when a name already exists, so on
                // first setup the account screen opens without extras.
                if (cashInfo != null && !TextUtils.isEmpty(cashInfo.name)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("NICK_NAME", cashInfo.name);
                    bundle.putString("REAL_NAME", cashInfo.real_name);
                    bundle.putString("ICON", cashInfo.iconurl);
                    intent.putExtras(bundle);
                }
                // Started for a result so that a successful account change triggers loadCashInfo
                // in onActivityResult.
                startActivityForResult(intent, REQUEST_WX_ACCOUNT);
            }
        });
        //进入提现记录
        btnRight.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(ActiveCashActivity.this, TXRecordActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void initData() {
        loadCashInfo();
    }

    /**
     * 加载提现信息
     */
    private void loadCashInfo() {
        // The request body is only the form-style string "token=" followed by the app's current
        // token.
        StringBuffer sb = new StringBuffer();
        sb.append("token=").append(app.getToken());
        showLoading();
        // The request runs on the io scheduler and delivers on the main thread, so the handlers
        // below can touch views directly.
        ApiManager.getInstance(this).api
                .getActiveCashInfo(sb.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only hides the loading indicator; cashInfo and the button
                        // keep their previous state, which is disabled on the first load.
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseEntity<CashInfoEntity> entity = (BaseEntity<CashInfoEntity>) o;
                        handleCashInfo(entity);
                    }

                    private void handleCashInfo(BaseEntity<CashInfoEntity> entity) {
                        // A response with a non-zero code is ignored, and the screen stays as it
                        // was.
                        if (entity.code == 0) {
                            cashInfo = entity.data;
                            tvAccount.setText(Html.fromHtml(
                                    String.format(Locale.US, "账户余额：<font color='#FF6117'>%.2f元</font>", cashInfo.money)));
                            tvWeixinAcount.setText(cashInfo.name);
                            // A zero or negative balance leaves the button disabled; after a
                            // reload it is enabled again only if money remains.
                            if (cashInfo.money > 0) {
                                btnCash.setEnabled(true);
                            } else {
                                btnCash.setEnabled(false);
                            }

                        }
                    }
                });
    }

    //活动提现
    private void cashOut() {
        if (cashInfo == null)
            return;
        // The account is checked before the mobile number, so a user missing both is sent to the
        // account screen first and meets the phone check only on a later click.
        if (TextUtils.isEmpty(cashInfo.openid)) {
            ToastUtils.showToast(this, "请先设置微信账户");
            Intent intent = new Intent(ActiveCashActivity.this, WXAccountActivity.class);
            startActivityForResult(intent, REQUEST_WX_ACCOUNT);
            return;
        }
        if (TextUtils.isEmpty(cashInfo.mobile)){
            ToastUtils.showToastLong(this, "请先绑定手机号");
            Intent intent = new Intent(this, BindMobileActivity.class);
            startActivityForResult(intent, REQUEST_BIND_MOBILE);
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("token=").append(app.getToken());
        showLoading();
        ApiManager.getInstance(this).api
                .activeCashOut(sb.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // The error toast points the user to the record list instead of stating
                        // that the withdrawal failed.
                        ToastUtils.showToast(ActiveCashActivity.this, "提现请求失败，请稍后在提现记录中查看结果");
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseEntity entity = (BaseEntity) o;
                        handleCashOut(entity);
                    }

                    private void handleCashOut(BaseEntity entity) {
                        // On success the balance is shown as 0 locally instead of being reloaded,
                        // and the button is disabled so the same balance cannot be requested again
                        // from this screen.
                        if (entity.code == 0) {
                            MobclickAgent.onEvent(ActiveCashActivity.this.context, "huodongtixiananniu");
                            btnCash.setEnabled(false);
                            tvAccount.setText(Html.fromHtml("账户余额：0元"));
                            final CashSuccessDialog dialog = new CashSuccessDialog(ActiveCashActivity.this);
                            dialog.setButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the check-order button opens the record list; every
                                    // button click closes the dialog.
                                    if (v.getId() == R.id.btn_dialog_cash_success_checkorder) {
                                        openActivity(TXRecordActivity.class);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtils.showToast(ActiveCashActivity.this, entity.message);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定手机号或设置微信账户成功后刷新提现信息
        if ((requestCode == REQUEST_BIND_MOBILE && resultCode == 100)
                || (requestCode == REQUEST_WX_ACCOUNT && resultCode == 11)) {
            loadCashInfo();
        }
    }
}
