/*
 * Decides whether a shown ad earns a red packet and, once it does, schedules a hint toast and the
 * reward request. isRedPacketAllowed picks the setting that matches the ad type and converts it
 * with AdSettingParser into a map from show method to weight. isWithinRedPacketWeight then rolls a
 * percentage against that map. scheduleRedPacketReward posts two delayed tasks on Handlers: the
 * hint first, then the signed request, whose reply updates the stored user and posts a
 * UserInfoUpdate event. Both static caches load lazily on first use and are not reloaded once
 * filled.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.AdRedPacketSettingEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.widget.BalanceRewardToast;
import com.ly.taotoutiao.widget.CoinRewardToast;

import java.util.List;
import java.util.Map;

public class AdRedPacketUtils {
    /**
     * 广告红包设置数据
     */
    private static List<AdRedPacketSettingEntity> adRedPacketSettings;
    /**
     * 广告二跳红包显示权重数据
     */
    private static Map<String, Boolean> redPacketWeights;

    /**
     * 是否有权限参与广告红包活动
     *
     * @param context
     * @param adType       广告类型
     * @param adShowMethod 广告显示方式
     * @return true : 允许  false : 不允许
     */
    public static boolean isRedPacketAllowed(Context context, int adType, String adShowMethod) {
        // Stays false when no setting has this ad type, so unknown types never get a red packet.
        boolean isAllowed = false;
        //首次使用时读取设置数据
        if (adRedPacketSettings == null)
            adRedPacketSettings = DataManager.getInstance(context).getAdRedPacketSettings();
        // Only the first setting whose type matches is used; the break skips any later setting
        // with the same type.
        for (AdRedPacketSettingEntity setting : adRedPacketSettings) {
            if (setting.getType() == adType) {
                isAllowed = isWithinRedPacketWeight(AdSettingParser.toRedWeightMap(setting), adShowMethod);
                break;
            }
        }
        return isAllowed;
    }

    /**
     * 判断广告显示方式是否在权重数据之内
     *
     * @param redPacketSetting
     * @param adShowMethod
     * @return
     */
    public static boolean isWithinRedPacketWeight(Map<String, Integer> redPacketSetting, String adShowMethod) {
        if (redPacketSetting == null || redPacketSetting.size() == 0 || !redPacketSetting.containsKey(adShowMethod))
            return false;
        // Math.random() is in [0, 1), so this yields a whole number from 1 to 100.
        int random = (int) (Math.random() * 100 + 1);
        int redWeight = redPacketSetting.get(adShowMethod);
        LogUtils2.log(AdRedPacketUtils.class.getName(), "====random==" + random + "========redWeight===" + redWeight);
        // The weight acts as a percentage: with weight 30, rolls 1 to 30 pass, a 30% chance;
        // weight 0 never passes and 100 or more always does.
        return random <= redWeight;
    }

    /**
     * 延时提示并请求服务器发放广告红包
     *
     * @param context
     * @param params
     * @param isDownload 是否是下载广告
     */
    public static void scheduleRedPacketReward(Context context, boolean isDownload, Map<String, String> params) {
        // Both delays are whole seconds read from SharedPreferences through SpUtils, defaulting to
        // 1 and 2; a stored value that is not an integer string makes Integer.valueOf throw
        // NumberFormatException.
        int showToastTime = Integer.valueOf(SpUtils.get(context,"AD_REDPACKET_SHOW_TOAST_TIME",1).toString());
        int rewardTime = Integer.valueOf(SpUtils.get(context,"AD_REDPACKET_REWARD_TIME",2).toString());
        // Maps an ad platform to whether the two-jump hint applies; a null result leaves the cache
        // empty, so the next call fetches it again.
        if (redPacketWeights == null)
            redPacketWeights = AdSettingParser.toTwoJumpMap(DataManager.getInstance(context).getAdTwoJumpSettings());
        //下载广告不需要检测二跳权重数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Download ads get the download hint. Other ads get the two-jump hint only when
                // the params' platform maps to true, and the read-page hint otherwise;
                // Boolean.TRUE.equals treats a missing platform as false.
                if (isDownload) {
                    ToastUtils.show(context, context.getString(R.string.download_hint));
                } else {
                    if (redPacketWeights != null) {
                        if (Boolean.TRUE.equals(redPacketWeights.get(params.get("platform"))))
                            ToastUtils.show(context, context.getString(R.string.two_jump_hint));
                        else
                            ToastUtils.show(context, context.getString(R.string.read_page_hint));
                    } else
                        ToastUtils.show(context, context.getString(R.string.read_page_hint));
                }
            }
        }, showToastTime * 1000);
        // Fires at the sum of both delays, 3 seconds with the defaults, so the reward request
        // follows the hint by rewardTime seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Params are signed with SignUtils before sending; the request runs on the io
                // scheduler and the reply is delivered on the main thread, where the toasts and
                // the user update can run.
                ApiManager.getInstance(context).apiService.getAdRedPacketReward(SignUtils.sign(params))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new rx.Subscriber<BaseEntity<RewardEntity>>() {

                            @Override
                            public void onCompleted() {

                            }

                            // Failures are swallowed: no retry, no toast and no change to the
                            // stored user.
                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(BaseEntity<RewardEntity> response) {
                                // Only a zero code with a non-null, non-zero reward changes
                                // anything; other replies are dropped silently.
                                if (response.code == 0) {
                                    if (response.data.reward != null && response.data.reward.num != 0) {
                                        // The user is looked up by the token param, so params must
                                        // carry the same token the user was saved under.
                                        UserEntity userEntity = DataManager.getInstance(context).getUser(params.get("token"));
                                        RewardEntity.Reward reward = response.data.reward;
                                        // A reward_type of "coin" adds num cast to int to the
                                        // coins; any other type adds num to the balance and is
                                        // reported as "cash" in the event.
                                        if (TextUtils.equals("coin", reward.reward_type)) {
                                            CoinRewardToast toast = CoinRewardToast.make(context, (int) reward.num, Toast.LENGTH_LONG, context.getString(R.string.ad_redpacket_reward));
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                            userEntity.setCoin(userEntity.getCoin() + (int) reward.num);
                                        } else {
                                            BalanceRewardToast toast = BalanceRewardToast.make(context, String.valueOf(reward.num), Toast.LENGTH_LONG, context.getString(R.string.ad_redpacket_reward));
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                            userEntity.setBalance(userEntity.getBalance() + reward.num);
                                        }
                                        // Saves before posting the event, so listeners that reload
                                        // the user see the new coin or balance.
                                        DataManager.getInstance(context).saveUser(userEntity);
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, TextUtils.equals("coin", reward.reward_type) ? "coin" : "cash"));
                                    }
                                }
                            }
                        });
            }
        }, (showToastTime + rewardTime) * 1000);
    }
}
