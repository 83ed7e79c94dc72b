/*
 * Runs the daily sign-in screen: it loads the user's sign-in calendar, shows the consecutive-day
 * count, and lets the user sign in to collect a cash or coin reward. initViews puts the status
 * view into loading and routes button clicks to signIn, while initData calls loadSignCalendar.
 * loadSignCalendar either sends a user without a token to the login screen or fetches the calendar
 * on the io scheduler and fills the button, day-count text and steps view on the main thread.
 * signIn credits the reward to the cached user, advances the steps view by one, saves the user and
 * posts a UserInfoUpdate. The reward dialog is built on first use and reused, and onDestroy
 * dismisses it.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.anton46.stepsview.StepsView;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.OpenCloseListener;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.SignCalendarListEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.viewholder.SignSuccessViewHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SigninActivity extends BaseActivity {

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mMultiplestatusview;
    @BindView(R.id.stepsView_sign)
    StepsView mStepsView;
    @BindView(R.id.btn_signin)
    Button btnSign;
    @BindView(R.id.tv_text)
    TextView tvText;
    private SignSuccessViewHolder successViewHolder;
    private View dialogView;
    private CustomDialog successDialog;
    private final String[] dayLabels = new String[]{"", "", "", "", "", "", ""};

    @Override
    public void initViews() {
        // The status view stays in loading until loadSignCalendar's callback switches it to
        // content or error.
        mMultiplestatusview.showLoading();
        btnSign.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                signIn();
            }
        });
    }

    @Override
    public void initData() {
        loadSignCalendar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.task_sign);
    }

    /**
     * With no token, the login screen opens and this activity finishes before any request is made.
     */
    private void loadSignCalendar() {
        String token = app.getToken();
        if (TextUtils.isEmpty(token)) {
            openActivity(WChatLoginActivity.class);
            finish();
            return;
        }
        ApiManager.getInstance(this).api.getSignCalendar("token=" + token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SignCalendarListEntity>>() {
                    @Override
                    public void onNext(BaseEntity<SignCalendarListEntity> signCalendar) {
                        // Server time is recorded from every response, including ones with a
                        // non-zero code.
                        app.setServerTime(signCalendar.server_time);
                        if (signCalendar.code == 0) {
                            mMultiplestatusview.showContent();
                            SignCalendarListEntity listEntity = signCalendar.data;
                            // A today_sign of 1 disables the button and shows the success label.
                            // Any other value leaves the button enabled.
                            if (listEntity.today_sign == 1) {
                                btnSign.setEnabled(false);
                                btnSign.setText(getResources().getString(R.string.signin_btn_success));
                            } else {
                                btnSign.setEnabled(true);
                            }
                            // The same total_days value sets both the day-count text and the steps
                            // view's completed position, so the two start in step. signIn later
                            // advances both by one.
                            showContinuousDays(listEntity.total_days);
                            mStepsView.setCompletedPosition(listEntity.total_days).setLabels(listEntity.list)
                                    .setBarColorIndicator(getResources().getColor(R.color.color_FFEDEDED))
                                    .setProgressColorIndicator(getResources().getColor(R.color.color_FFFDE384))
                                    .setLabelColorIndicator(getResources().getColor(R.color.color_FF595959)).drawView();
                        } else {
                            // A non-zero code shows the same error state as a failed request in
                            // onError.
                            mMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mMultiplestatusview.showError();
                    }
                });
    }

    /**
     * Formatting with Locale.US keeps the digits ASCII, and the nested big tags enlarge the orange
     * number twice. API 24 and up use the flags overload of Html.fromHtml, and older versions only
     * have the single-argument form.
     */
    private void showContinuousDays(int totalDays) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(String.format(Locale.US, "已连续签到<font color='#FF8800'><big><big>%d</big></big></font>天", Integer.valueOf(totalDays)),
                    Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(String.format(Locale.US, "已连续签到<font color='#FF8800'><big><big>%d</big></big></font>天", Integer.valueOf(totalDays)));
        }
        tvText.setText(spanned);
    }

    /**
     * The loading indicator shown here is hidden in onCompleted or onError, whichever ends the
     * request.
     */
    private void signIn() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("token", app.getToken());
        ApiManager.getInstance(this).api.signIn(SignUtils.sign(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<RewardEntity>>() {
                    @Override
                    public void onNext(BaseEntity<RewardEntity> signResult) {
                        app.setServerTime(signResult.server_time);
                        if (signResult.code == 0) {
                            // The reward is credited to the cached user locally rather than by
                            // refetching. A "cash" reward adds num to the balance, and any other
                            // type adds num to the coins after an int cast that drops any
                            // fraction.
                            UserEntity userEntity = app.getUserInfo();
                            if ("cash".equals(signResult.data.reward.reward_type)) {
                                userEntity.setBalance(userEntity.balance + signResult.data.reward.num);
                            } else {
                                userEntity.setCoin(userEntity.getCoin() + (int) signResult.data.reward.num);
                            }
                            showRewardDialog(signResult.data);
                            // The step and day count advance by one from the view's own position
                            // instead of reloading the calendar. For example, position 3 becomes 4
                            // and the text then reads 4.
                            int completedPosition = mStepsView.getCompletedPosition() + 1;
                            mStepsView.setCompletedPosition(completedPosition).drawView();
                            showContinuousDays(completedPosition);
                            // The user is saved first, then a UserInfoUpdate is posted on the
                            // default EventBus for any subscribers.
                            DataManager.getInstance(getApplicationContext()).saveUser(userEntity);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, "0"));
                            btnSign.setText(getResources().getString(R.string.signin_btn_yet));
                            btnSign.setEnabled(false);
                        } else if (signResult.code == 108) {
                            btnSign.setEnabled(false);
                            btnSign.setText(getResources().getString(R.string.signin_btn_yet));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                });
    }

    /**
     * The view, holder and dialog are all created together on the first call, so a non-null
     * dialogView means all three exist. The dialog is non-cancelable, and the only dismissal set
     * here is the listener's onOpen. The listener is replaced on every call.
     */
    public void showRewardDialog(RewardEntity rewardEntity) {
        if (dialogView == null) {
            dialogView = View.inflate(this, R.layout.dialog_sign_success, null);
            successViewHolder = new SignSuccessViewHolder(dialogView, context);
            successDialog = new CustomDialog(this, dialogView, R.style.custom_dialog);
            successDialog.setCancelable(false);
        }
        successViewHolder.showReward(rewardEntity);
        successViewHolder.setListener(new OpenCloseListener() {
            @Override
            public void onOpen() {

                successDialog.dismiss();
            }

            @Override
            public void onClose() {

            }
        });
        successDialog.show();
    }

    /**
     * Dismisses the dialog and drops this activity's references to it and its view after the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogView != null)
            dialogView = null;
        if (successDialog != null) {
            successDialog.dismiss();
            successDialog = null;
        }
    }
}
