/*
 * Lists cash-out options for withdrawing the user's balance to an Alipay account and submits the
 * chosen one. initViews loads the options from the server, turns each into an HTML label in
 * radioMulCashOut and syncs the shown and stored balance. onCheckChanged copies the picked option
 * into the public selection fields, which the click listener reads to choose between the starter
 * withdrawal and the regular one. After a successful submit, the local balance drops by
 * selectedPrice, is saved and broadcast, and the option is removed or its remaining count lowered
 * in place. cashOutEntities and the radio group's children must stay index-aligned, because group
 * positions are used directly as list indexes.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ly.taotoutiao.model.cashout.CashMainEntity.CashOutEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.utils.ValidateUtils;
import com.ly.taotoutiao.view.activity.cashout.CashOutPhoneActivity;
import com.ly.taotoutiao.view.activity.wallet.BindMobileActivity;
import com.ly.taotoutiao.view.dialog.DialogHelper;
import com.ly.taotoutiao.widget.MultiLineRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashOutFragment extends LazyBaseFragment implements MultiLineRadioGroup.OnCheckChangedListener {

	/**
	 * Type value for the starter option; the entry the load handler inserts at index 0 carries
	 * this same type.
	 */
	public static final String CASH_VIP_TYPE = "getCash_vip";//新手专享

	@BindView(R.id.mMultipleStatusView)
	public MultipleStatusView mMultipleStatusView;

	@BindView(R.id.radio_mul_cash_out)
	MultiLineRadioGroup radioMulCashOut;
	@BindView(R.id.tv_cashout_user)
	TextView tvCashoutUser;
	@BindView(R.id.et_cashout_nume)
	EditText etCashoutName;
	@BindView(R.id.et_cashout_zhi)
	EditText etCashoutZhi;
	@BindView(R.id.btn_cash_out)
	Button btnCashOut;

	/**
	 * Options from the last successful load, in the same order as the radio group's children.
	 */
	List<CashOutEntity> cashOutEntities;
	public float selectedPrice = 0;//选择金额
	public int selectedGoodsId = 0;//选择金额对应的id
	public int selectedIndex;//选择的第几个对象,监听选择的下表
	/**
	 * A value of 1 makes a successful regular submit remove the option; a value above 1 together
	 * with a daily limit lowers daySurplusCnt instead.
	 */
	public int userLimitCnt;//所选项每个用户可兑换的次数
	public int dayLimitCnt;//判断每日是不是有数量控制
	public int daySurplusCnt;//存储当前的剩余兑换次数；

	/**
	 * Set from the picked option. A value equal to CASH_VIP_TYPE routes the click to
	 * submitVipCash; any other value, including null, routes it to submitAlipayCash.
	 */
	public String cashType;//记录提现类型
	/**
	 * Created in loadData; each load result clears it and refills it with one label per option.
	 */
	List<String> radioLabels;

	/**
	 * Does nothing while userEntity is null. A user with no mobile number is sent to
	 * BindMobileActivity instead of submitting.
	 */
	public ThrottledClickListener cashClickListener = new ThrottledClickListener() {
		@Override
		public void onSafeClick(View v) {
			if (null != userEntity) {
				if (TextUtils.isEmpty(userEntity.mobile)) {
					ToastUtils.show(activityContext, "请先绑定手机号");
					Intent intent = new Intent(activity, BindMobileActivity.class);
					startActivity(intent);
					return;
				}

				if (CASH_VIP_TYPE.equals(cashType)) {
					submitVipCash();
				} else {
					submitAlipayCash();
				}
			}

		}
	};

	/**
	 * Used for the status view's retry action: shows loading again and repeats the option request.
	 */
	private final View.OnClickListener retryClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mMultipleStatusView.showLoading();
			loadCashOutGoods();
		}

	};


	@Override
	public int getLayoutId() {
		return R.layout.fragment_multiplecash;
	}

	@Override
	public void loadData() {
		// The guard keeps repeated loadData calls from registering this fragment with EventBus a
		// second time.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
			LogUtils2.log("onEventMainThread", "支付宝注册");
		}

		mMultipleStatusView.showLoading();
		radioLabels = new ArrayList<>();
	}

	@Override
	public void bindListeners() {
		btnCashOut.setOnClickListener(cashClickListener);
		radioMulCashOut.setOnCheckChangedListener(this);
		mMultipleStatusView.setOnRetryClickListener(retryClickListener);
	}

	@Override
	public void initViews() {
		// userEntity is read before the request so the result handler can compare it with the
		// server balance and update it.
		userEntity = app.getUserInfo();

		loadCashOutGoods();
	}

	/**
	 * Redraws the balance from the shared userEntity, not from the event, so the poster must
	 * update that object first; both this fragment's load and submit handlers do so before
	 * posting.
	 */
	@Subscribe
	public void onEventMainThread(UserInfoUpdate userInfoUpdate) {
		LogUtils2.log("onEventMainThread", userEntity.balance + "：提现");
		if (userInfoUpdate.isUpdate()) {
			// Locale.US fixes the decimal point; for example, a balance of 12.5 shows as 12.50元.
			tvCashoutUser.setText(Html.fromHtml(String.format(Locale.US, "账户余额:<font color='#ff0000'>%.2f元</font>", userEntity.balance)));
		}
	}


	@Override
	public String getTitle() {
		return null;
	}


	/**
	 * 加载提现项目
	 */
	public void loadCashOutGoods() {
		// Without a network, no request is made and the no-network view appears after 2.5 seconds.
		if (!NetworkUtils.isNetworkConnected(activity)) {
			mMultipleStatusView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mMultipleStatusView.showNoNetwork();
				}
			}, 2500L);
			return;
		}

		// The parameters are signed by SignUtils.sign before sending; type getCash matches the
		// type the regular submit sends.
		Map<String, String> map = new HashMap<>();
		map.put("token", app.getToken());
		map.put("type", "getCash");

		ApiManager.getInstance(attachedContext).apiService.loadCashGoods(SignUtils.sign(map))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Subscriber() {
					@Override
					public void onCompleted() {
						mMultipleStatusView.showContent();
					}

					@Override
					public void onError(Throwable e) {
						try {
							if (null != attachedContext && isAdded()) {

								// When the status view reports status 0, the error leaves the
								// current view as it is.
								if (mMultipleStatusView.getViewStatus() == 0) {
									return;
								}

								// Only an error whose message is exactly "data empty" shows the
								// empty view; every other error shows the error view.
								if ("data empty".equals(e.getMessage())) {
									mMultipleStatusView.showEmpty();
								} else {
									mMultipleStatusView.showError();
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}

					@Override
					public void onNext(Object o) {
						// Results that arrive after the fragment is detached are dropped, because
						// the handler touches views and resources.
						if (!isAdded()) {
							return;
						}
						handleCashResult((BaseEntity) o);
					}

					public void handleCashResult(BaseEntity<CashMainEntity> result) {

						if (result.code == 0) {

							cashOutEntities = result.data.getGoods();

							//新手专享的兑换项
							if (result.data.getGetCash_vip() == 1) {
								// The starter entry gets id 0 and a label with the amount
								// truncated to an int, so 1.5 shows as 新手专享1元 while its price
								// stays 1.5.
								CashOutEntity cashOutEntity = new CashOutEntity(0, String.format("新手专享%d元", (int)result.data.getGetCash_vip_cash()), result.data.getGetCash_vip_cash(), "getCash_vip", result.data.getCompany());
								cashOutEntities.add(0, cashOutEntity);
							}

							int size = cashOutEntities.size();

							// Clearing first keeps a reload from appending a second set of labels.
							if (radioLabels.size() > 0) {
								radioLabels.clear();
							}

							for (int i = 0; i < size; i++) {
								CashOutEntity cashOutEntity = cashOutEntities.get(i);

								String label = null;
								// An option with a daily limit gets a second line with today's
								// remaining count; for example, name A with 3 left becomes
								// <big>A</big><br/>今日剩余3份. A limit of 0 gives the name alone.
								if (cashOutEntity.getDay_limit_cnt() > 0) {
									label = String.format("<big>%s</big><br/>今日剩余%d份", cashOutEntity.getGood_name(), cashOutEntity.getDay_surplus_cnt() == 0 ? 0 : cashOutEntity.getDay_surplus_cnt());
								} else if (cashOutEntity.getDay_limit_cnt() == 0) {
									label = String.format("<big>%s</big>", cashOutEntity.getGood_name());
								}
								radioLabels.add(label);
							}

							int labelCount = radioLabels.size();
							if (labelCount > 0) {
								// Gravity 0 is used only when the label count is a multiple of 3
								// and the first label is not the starter option. For example, 6
								// regular labels give 0, while 4 labels give 1.
								if (labelCount % 3 == 0 && !radioLabels.get(0).contains("新手专享")) {
									radioMulCashOut.setGravity(0);
								} else {
									radioMulCashOut.setGravity(1);
								}
								radioMulCashOut.setChildValues(radioLabels);
							}

							// Runs after setChildValues so that child i exists for option i.
							// Options with a daily limit and none left are disabled and greyed.
							for (int i = 0; i < cashOutEntities.size(); i++) {//改变已经领完的提现背景
								CashOutEntity cashOutEntity = cashOutEntities.get(i);
								if (cashOutEntity.getDay_limit_cnt() > 0 && cashOutEntity.getDay_surplus_cnt() == 0) {
									radioMulCashOut.getChildAt(i).setEnabled(false);
									radioMulCashOut.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.radio_zero_selected));
									((RadioButton) radioMulCashOut.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_FFC9C9C9));
								}
							}

							if (result.data.getGetCash_vip() == 1) {
								radioMulCashOut.getFirstChild();
							}

							tvCashoutUser.setText(Html.fromHtml(String.format("账户余额:<font color='#ff0000'>%.2f元</font>", result.data.getCash())));
							// A balance that differs from the cached user is saved and broadcast;
							// the broadcast also reaches this fragment's own onEventMainThread.
							if (result.data.getCash() != userEntity.balance) {
								userEntity.balance = result.data.getCash();
								DataManager.getInstance(activityContext).saveUser(userEntity);

								//发出通知，修改用户信息，这里就是更改钱
								EventBus.getDefault().post(new UserInfoUpdate(true, "cash"));
							}

						} else if (result.code == 142) {
							// Code 142 logs the user out and shows the server message; other
							// nonzero codes get no handling here.
							app.logout();
							ToastUtils.showMessage(activity, result.message);
						}
					}
				});
	}

	/**
	 * Checks the inputs in a fixed order and stops at the first failure with a toast: account,
	 * account format, name, name format, picked option, balance, then is_mobile_audio_check. Only
	 * then does it ask for confirmation and send.
	 */
	public void submitAlipayCash() {
		final String alipayAccount = etCashoutZhi.getText().toString().trim();
		final String realName = etCashoutName.getText().toString().trim();

		if (TextUtils.isEmpty(alipayAccount)) {
			ToastUtils.show(activityContext, "请输入您的支付宝账户");
			return;
		}
		// The account passes if either of the two formats accepts it.
		if (!ValidateUtils.isAccountFormat(alipayAccount) && !ValidateUtils.isAlternateAccountFormat(alipayAccount)) {
			ToastUtils.show(activityContext, "您输入的支付宝账号格式有误");
			return;
		}

		if (TextUtils.isEmpty(realName)) {
			ToastUtils.show(activityContext, "请输入您的真实姓名");
			return;
		}
		if (!ValidateUtils.isRealNameFormat(realName)) {
			ToastUtils.show(activityContext, "您输入的真实姓名格式有误");
			return;
		}


		// Either an id or a price of 0 counts as nothing picked; both are reset to 0 once an
		// option is used up.
		if (selectedGoodsId == 0 || 0f == selectedPrice) {
			ToastUtils.show(activityContext, "请选择提现金额");
			return;
		}
		// For example, a balance of 5.0 with a 10.0 option is refused here, before any request is
		// made.
		if (selectedPrice > userEntity.balance) {
			ToastUtils.show(activityContext, "账户余额不足");
			return;
		}

		// A user whose is_mobile_audio_check is 0 is sent to CashOutPhoneActivity, and nothing is
		// submitted.
		if (userEntity.is_mobile_audio_check == 0) {
			navigateTo(CashOutPhoneActivity.class);
			return;
		}
		if (cashOutEntities.size() == 0 || radioMulCashOut.getChildCount() == 0) {
			ToastUtils.show(activityContext, "请选择充值金额");
			return;
		}

		// The request is sent only from the dialog callback; the code passed to onCode is not
		// read.
		DialogHelper.show(activityContext, String.format(Locale.US, "您确定提现到支付宝账户：%s 吗？", alipayAccount), new CodeListener() {
			@Override
			public void onCode(int code) {
				showLoading();

				Map<String, String> map1 = new HashMap<>();

				map1.put("token", app.getToken());
				map1.put("goods_id", String.valueOf(selectedGoodsId));
				map1.put("type", "getCash");
				map1.put("alipay_id", alipayAccount);
				map1.put("realname", realName);

				ApiManager.getInstance(attachedContext).apiService.submitCash(SignUtils.sign(map1))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new rx.Subscriber() {
							@Override
							public void onCompleted() {
								dismissLoading();
							}

							@Override
							public void onError(Throwable e) {
								dismissLoading();
							}

							@Override
							public void onNext(Object o) {
								handleCashResult((BaseEntity) o);
							}

							public void handleCashResult(BaseEntity result) {
								if (result.code == 0) {
									// The balance is reduced locally rather than reloaded; for
									// example, 20.00 minus 10.0 shows 10.00元.
									userEntity.balance = userEntity.balance - selectedPrice;
									DataManager.getInstance(activityContext).saveUser(userEntity);

									tvCashoutUser.setText(Html.fromHtml(String.format("账户余额:<font color='#ff0000'>%.2f元</font>", userEntity.balance)));
									EventBus.getDefault().post(new UserInfoUpdate(true, "cash"));

									DialogHelper.show(activityContext, "", null, false);

									if (userLimitCnt == 1) {//只能兑换一次的选项提现成功后移除
										// The child and the list entry are removed at the same
										// index to keep the two aligned. The selection is zeroed
										// so the next submit needs a new pick.
										radioMulCashOut.removeChild(selectedIndex);
										cashOutEntities.remove(selectedIndex);
										selectedPrice = 0;
										selectedGoodsId = 0;
										daySurplusCnt = 0;
										dayLimitCnt = 0;
									}
									/*可多次兑换且有每日数量控制时，提现之后剩余份数减一*/
									if (userLimitCnt > 1 && dayLimitCnt > 0) {
										daySurplusCnt = daySurplusCnt <= 1 ? 0 : daySurplusCnt - 1;//防止突破边界
										Spanned chengeText;
										// At zero, for example after 1 left, the option is
										// disabled and greyed as on load, and the selection is
										// cleared so it cannot be sent again.
										if(daySurplusCnt == 0){
											radioMulCashOut.getChildAt(selectedIndex).setEnabled(false);
											radioMulCashOut.getChildAt(selectedIndex).setBackground(getResources().getDrawable(R.drawable.radio_zero_selected));
											((RadioButton) radioMulCashOut.getChildAt(selectedIndex)).setTextColor(getResources().getColor(R.color.color_FFC9C9C9));
											chengeText = Html.fromHtml(String.format("<big>%s</big><br/>今日剩余%d份", cashOutEntities.get(selectedIndex).getGood_name(), 0));
											selectedPrice = 0;
											selectedGoodsId = 0;
										}else {
											chengeText = Html.fromHtml(String.format("<big>%s</big><br/>今日剩余%d份", cashOutEntities.get(selectedIndex).getGood_name(), daySurplusCnt));
										}

										//修改展示的文案
										cashOutEntities.get(selectedIndex).setDay_surplus_cnt(daySurplusCnt);
										((RadioButton)radioMulCashOut.getChildAt(selectedIndex)).setText(chengeText);
										// The entity's surplus was updated above as well, so
										// picking this option again reads the lowered count.
										radioMulCashOut.invalidate();

									}
								} else {
									// On a nonzero code the server message is shown, and the
									// balance and options stay unchanged.
									ToastUtils.show(activityContext, result.message);
								}
							}
						});
			}
		}, true);
	}

	/**
	 * Copies the picked option into the selection fields both submit methods read. isChecked is
	 * not consulted, so any change at a position selects that option.
	 */
	@Override
	public void onCheckChanged(MultiLineRadioGroup radioGroup, int position, boolean isChecked) {
		if (cashOutEntities == null || cashOutEntities.size() == 0) {
			return;
		}

		CashOutEntity cashOutEntity = cashOutEntities.get(position);
		if (cashOutEntity == null) {
			return;
		}

		selectedPrice = cashOutEntity.getPrice();
		selectedGoodsId = cashOutEntity.getId();


		cashType = cashOutEntity.getType();

		userLimitCnt = cashOutEntity.getUser_limit_cnt();
		selectedIndex = position;

		dayLimitCnt = cashOutEntity.getDay_limit_cnt();
		daySurplusCnt = cashOutEntity.getDay_surplus_cnt();


	}

	/**
	 * Uses the same account, name, balance and mobile checks as submitAlipayCash, but with no
	 * option check, since the starter entry has id 0. It sends type getCash_vip and no goods_id.
	 */
	public void submitVipCash() {
		final String alipayAccount = etCashoutZhi.getText().toString().trim();
		final String realName = etCashoutName.getText().toString().trim();

		if (TextUtils.isEmpty(alipayAccount)) {
			ToastUtils.show(activityContext, "请输入您的支付宝账户");
			return;
		}
		if (!ValidateUtils.isAccountFormat(alipayAccount) && !ValidateUtils.isAlternateAccountFormat(alipayAccount)) {
			ToastUtils.show(activityContext, "您输入的支付宝账号格式有误");
			return;
		}

		if (TextUtils.isEmpty(realName)) {
			ToastUtils.show(activityContext, "请输入您的真实姓名");
			return;
		}
		if (!ValidateUtils.isRealNameFormat(realName)) {
			ToastUtils.show(activityContext, "您输入的真实姓名格式有误");
			return;
		}

		if (selectedPrice > userEntity.balance) {
			ToastUtils.show(activityContext, "余额不足，新手专享提现失败");
			return;
		}

		if (userEntity.is_mobile_audio_check == 0) {
			navigateTo(CashOutPhoneActivity.class);
			return;
		}

		DialogHelper.show(activityContext, String.format(Locale.US, "您确定提现到支付宝账户：%s 吗？", alipayAccount), new CodeListener() {
			@Override
			public void onCode(int code) {
				showLoading();

				Map<String, String> map1 = new HashMap<>();

				map1.put("token", app.getToken());
				map1.put("type", "getCash_vip");
				map1.put("alipay_id", alipayAccount);
				map1.put("realname", realName);

				ApiManager.getInstance(attachedContext).apiService.submitCash(SignUtils.sign(map1))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new rx.Subscriber() {
							@Override
							public void onCompleted() {
								dismissLoading();
							}

							@Override
							public void onError(Throwable e) {
								dismissLoading();
							}

							@Override
							public void onNext(Object o) {
								handleCashResult((BaseEntity) o);
							}

							public void handleCashResult(BaseEntity result) {
								if (result.code == 0) {
									userEntity.setBalance(userEntity.getBalance() - selectedPrice);
									DataManager.getInstance(activityContext).saveUser(userEntity);

									tvCashoutUser.setText(Html.fromHtml(String.format("账户余额:<font color='#ff0000'>%.2f元</font>", userEntity.getBalance())));
									EventBus.getDefault().post(new UserInfoUpdate(true, "cash"));

									DialogHelper.show(activityContext, "", null, false);

									// The starter entry, which a load places at index 0, is
									// removed from both the group and the list. cashType is reset
									// so the next click takes the regular path.
									radioMulCashOut.removeChild(0);
									cashOutEntities.remove(0);

									//重置提现选项
									cashType = "getCash";
									selectedPrice = 0;
									selectedGoodsId = 0;
								} else {
									ToastUtils.show(attachedContext, result.message);
								}
							}
						});
			}
		}, true);
	}

	@Override
	public void onDestroy() {
		// Unregisters to match the registration made in loadData, so events stop reaching a
		// destroyed fragment.
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
