/*
 * Declares the backend endpoints that Retrofit implements when ApiManager creates the service.
 * Every method returns an RxJava Observable that sends a new request each time it is subscribed,
 * through ApiManager's client. Three request shapes appear: GETs with no arguments, POSTs with one
 * String body, and GETs whose map becomes the query string. Bodies and responses pass through the
 * converter factories in the order ApiManager registers them. Each response is read into a
 * BaseEntity, or a BaseNewsEntity for the recommend list, whose type argument names the data
 * expected.
 */
package com.ly.taotoutiao.api;

import com.ly.taotoutiao.model.AcceletorCardEntity;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.DeviceInfoEntity;
import com.ly.taotoutiao.model.HotWordsRewardEntity;
import com.ly.taotoutiao.model.MessageListEntity;
import com.ly.taotoutiao.model.RedPacketRewardEntity;
import com.ly.taotoutiao.model.RedPacketTime;
import com.ly.taotoutiao.model.ReturnRewardEntity;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.SharePyqMsgEntity;
import com.ly.taotoutiao.model.SignCalendarListEntity;
import com.ly.taotoutiao.model.WalletBannerEntity;
import com.ly.taotoutiao.model.active.CashInfoEntity;
import com.ly.taotoutiao.model.cashout.CashMainEntity;
import com.ly.taotoutiao.model.cashout.CashOutEntity;
import com.ly.taotoutiao.model.cashout.CashResultEntity;
import com.ly.taotoutiao.model.cashout.OnYuanTaskEntity;
import com.ly.taotoutiao.model.cashout.TxRecordListEntity;
import com.ly.taotoutiao.model.huodong.FloatIconEntity;
import com.ly.taotoutiao.model.huodong.GlobalModalEntity;
import com.ly.taotoutiao.model.initsetting.AdRedPacketSettingEntity;
import com.ly.taotoutiao.model.initsetting.InitSettingEntity;
import com.ly.taotoutiao.model.initsetting.InviteShareConfigEntity;
import com.ly.taotoutiao.model.news.AdCardRewardEntity;
import com.ly.taotoutiao.model.news.BaseNewsEntity;
import com.ly.taotoutiao.model.news.CategoryListEntity;
import com.ly.taotoutiao.model.news.db.NewsEntity;
import com.ly.taotoutiao.model.ranklist.RankMemberListEntity;
import com.ly.taotoutiao.model.rewardlog.RewardLogEntity;
import com.ly.taotoutiao.model.sharenews.NewsCoinStatus;
import com.ly.taotoutiao.model.sharenews.ShareNewsReward;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.model.task.ShareTaskListEntity;
import com.ly.taotoutiao.model.task.TaskCenterEntity;
import com.ly.taotoutiao.model.task.TaskRewardEntity;
import com.ly.taotoutiao.model.task.UcStatusEntity;
import com.ly.taotoutiao.model.timereward.TakeRewardEntity;
import com.ly.taotoutiao.model.timereward.TimeRewardEntity;
import com.ly.taotoutiao.model.user.AccountManagerEntity;
import com.ly.taotoutiao.model.user.DataEntity;
import com.ly.taotoutiao.model.user.UserCoinAndCoshEntity;
import com.ly.taotoutiao.model.version.SwitchEntity;
import com.ly.taotoutiao.model.version.UpdateRewardEntity;
import com.ly.taotoutiao.model.version.UpdateVersionEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's own backend. Each path is the method name under {server}api/. A String parameter is
 * the request's query text (key=value&..., mostly from SignUtils) sent as a form body.
 */
public interface ApiService {

    // ---- start-up and settings

    @GET("getInitSetting")
    Observable<BaseEntity<InitSettingEntity>> getInitSetting();

    /**
     * Paths carry no leading slash, which keeps them under the api/ base. A leading slash would
     * resolve from the server's root instead.
     */
    @GET("getInviteShareConfig")
    Observable<BaseEntity<InviteShareConfigEntity>> getInviteShareConfig();

    /**
     * Like the other no-argument GETs, it sends no body and no parameters of its own.
     */
    @GET("getDeviceInfo")
    Observable<BaseEntity<DeviceInfoEntity>> getDeviceInfo();

    /**
     * Here the data part is a list of settings, unlike the single objects the neighbouring calls
     * expect.
     */
    @GET("getAdRedPacketSetting")
    Observable<BaseEntity<List<AdRedPacketSettingEntity>>> getAdRedPacketSetting();

    /**
     * Channel lists for news and for videos share one type, and only the path tells them apart.
     */
    @GET("getNewsChannelList")
    Observable<BaseEntity<CategoryListEntity>> getNewsChannelList();

    @GET("getVideoChannelList")
    Observable<BaseEntity<CategoryListEntity>> getVideoChannelList();

    @GET("getSwitch")
    Observable<BaseEntity<SwitchEntity>> getSwitch();

    @GET("getFloatIcon")
    Observable<BaseEntity<FloatIconEntity>> getFloatIcon();

    @GET("getGlobalModal")
    Observable<BaseEntity<GlobalModalEntity>> getGlobalModal();

    @GET("getWalletBanner")
    Observable<BaseEntity<WalletBannerEntity>> getWalletBanner();

    @POST("checkVersion")
    Observable<BaseEntity<UpdateVersionEntity>> checkVersion(@Body String params);

    @POST("getUpdateReward")
    Observable<BaseEntity<UpdateRewardEntity>> getUpdateReward(@Body String params);

    /**
     * Object as the data type leaves the data undeclared, so callers of such endpoints can rely
     * only on the wrapper's own fields.
     */
    @POST("syncTime")
    Observable<BaseEntity<Object>> syncTime(@Body String params);

    // ---- login and account

    @POST("login")
    Observable<BaseEntity<DataEntity>> login(@Body String params);

    /**
     * The three logins and refreshUserInfo all answer with DataEntity, so one user model covers
     * each way in.
     */
    @POST("mobileLogin")
    Observable<BaseEntity<DataEntity>> mobileLogin(@Body String params);

    @POST("wechatLogin")
    Observable<BaseEntity<DataEntity>> wechatLogin(@Body String params);

    @POST("refreshUserInfo")
    Observable<BaseEntity<DataEntity>> refreshUserInfo(@Body String params);

    @POST("getUserCoin")
    Observable<BaseEntity<UserCoinAndCoshEntity>> getUserCoin(@Body String params);

    /**
     * These three code-sending paths and the binding calls below all leave their data untyped.
     */
    @POST("getVerifyCode")
    Observable<BaseEntity<Object>> getVerifyCode(@Body String params);

    @POST("sendSmsCode")
    Observable<BaseEntity<Object>> sendSmsCode(@Body String params);

    @POST("sendMobileCode")
    Observable<BaseEntity<Object>> sendMobileCode(@Body String params);

    @POST("bindMobile")
    Observable<BaseEntity<Object>> bindMobile(@Body String params);

    @POST("getAccountInfo")
    Observable<BaseEntity<AccountManagerEntity>> getAccountInfo(@Body String params);

    @POST("bindWeixin")
    Observable<BaseEntity<Object>> bindWeixin(@Body String params);

    @POST("unbindWeixin")
    Observable<BaseEntity<Object>> unbindWeixin(@Body String params);

    @POST("cancelAccount")
    Observable<BaseEntity<Object>> cancelAccount(@Body String params);

    // ---- sign-in, tasks and rewards

    @POST("signIn")
    Observable<BaseEntity<RewardEntity>> signIn(@Body String params);

    @POST("getSignCalendar")
    Observable<BaseEntity<SignCalendarListEntity>> getSignCalendar(@Body String params);

    @POST("getTaskCenter")
    Observable<BaseEntity<TaskCenterEntity>> getTaskCenter(@Body String params);

    /**
     * completeTask answers with TaskRewardEntity, not the RewardEntity of signIn.
     */
    @POST("completeTask")
    Observable<BaseEntity<TaskRewardEntity>> completeTask(@Body String params);

    @POST("getRedPacketTime")
    Observable<BaseEntity<RedPacketTime>> getRedPacketTime(@Body String params);

    @POST("grabRedPacket")
    Observable<BaseEntity<RedPacketRewardEntity>> grabRedPacket(@Body String params);

    /**
     * Answers with RewardEntity, the same type as signIn.
     */
    @POST("getAdRedPacketReward")
    Observable<BaseEntity<RewardEntity>> getAdRedPacketReward(@Body String params);

    @POST("getTimeRewardConfig")
    Observable<BaseEntity<TimeRewardEntity>> getTimeRewardConfig(@Body String params);

    @POST("takeTimeReward")
    Observable<BaseEntity<TakeRewardEntity>> takeTimeReward(@Body String params);

    @POST("closeReturnReward")
    Observable<BaseEntity<ReturnRewardEntity>> closeReturnReward(@Body String params);

    @POST("getHotWordsReward")
    Observable<BaseEntity<HotWordsRewardEntity>> getHotWordsReward(@Body String params);

    @POST("getRewardLog")
    Observable<BaseEntity<RewardLogEntity>> getRewardLog(@Body String params);

    /**
     * Both card endpoints read into the same AcceletorCardEntity.
     */
    @POST("getAcceleratorCard")
    Observable<BaseEntity<AcceletorCardEntity>> getAcceleratorCard(@Body String params);

    @POST("getDoubleCardInfo")
    Observable<BaseEntity<AcceletorCardEntity>> getDoubleCardInfo(@Body String params);

    @POST("getAdCardReward")
    Observable<BaseEntity<AdCardRewardEntity>> getAdCardReward(@Body String params);

    @POST("reportTryPlay")
    Observable<BaseEntity<Object>> reportTryPlay(@Body String params);

    @POST("submitGameScore")
    Observable<BaseEntity<Object>> submitGameScore(@Body String params);

    @POST("getUcStatus")
    Observable<BaseEntity<UcStatusEntity>> getUcStatus(@Body String params);

    @POST("uploadUcImage")
    Observable<BaseEntity<Object>> uploadUcImage(@Body String params);

    // ---- news and video reading

    @POST("getRecommendList")
    Observable<BaseNewsEntity<NewsEntity>> getRecommendList(@Body String params);

    /**
     * The only endpoint with a fixed Content-Type. Retrofit applies the declared JSON type to the
     * body in place of the one the converter gives, so json must already be JSON text rather than
     * a key=value query.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("reportRead")
    Observable<BaseEntity<RewardEntity>> reportRead(@Body String json);

    /**
     * The form-bodied read report beside the JSON one above; both answer with RewardEntity.
     */
    @POST("reportNewsRead")
    Observable<BaseEntity<RewardEntity>> reportNewsRead(@Body String params);

    @POST("getNewsCoinStatus")
    Observable<BaseEntity<NewsCoinStatus>> getNewsCoinStatus(@Body String params);

    @POST("receiveShareNewsReward")
    Observable<BaseEntity<ShareNewsReward>> receiveShareNewsReward(@Body String params);

    /**
     * reportVideoReward, submitReadFlag and claimReward share RewardEntity with the read reports.
     */
    @POST("reportVideoReward")
    Observable<BaseEntity<RewardEntity>> reportVideoReward(@Body String params);

    @POST("submitReadFlag")
    Observable<BaseEntity<RewardEntity>> submitReadFlag(@Body String params);

    @POST("claimReward")
    Observable<BaseEntity<RewardEntity>> claimReward(@Body String params);

    /**
     * QueryMap turns each entry into a query parameter that Retrofit URL-encodes. A null map or a
     * null value makes Retrofit throw instead of sending.
     */
    @GET("getVideoList")
    Observable<BaseEntity<List<VideoEntity>>> getVideoList(@QueryMap Map<String, String> params);

    /**
     * Video lists, video news and collected videos all read into the same list of VideoEntity.
     */
    @GET("getSmallVideoList")
    Observable<BaseEntity<List<VideoEntity>>> getSmallVideoList(@QueryMap Map<String, String> params);

    @GET("getVideoNews")
    Observable<BaseEntity<List<VideoEntity>>> getVideoNews(@QueryMap Map<String, String> params);

    @GET("getCollectedVideos")
    Observable<BaseEntity<List<VideoEntity>>> getCollectedVideos(@QueryMap Map<String, String> params);

    /**
     * Reports through a GET with query parameters, and its data is untyped.
     */
    @GET("reportPlay")
    Observable<BaseEntity<Object>> reportPlay(@QueryMap Map<String, String> params);

    // ---- sharing and messages

    @POST("getSharePyqMsg")
    Observable<BaseEntity<SharePyqMsgEntity>> getSharePyqMsg(@Body String params);

    /**
     * Three share-message paths read into SharePyqMsgEntity.
     */
    @POST("getShareMessages")
    Observable<BaseEntity<SharePyqMsgEntity>> getShareMessages(@Body String params);

    @POST("getShareBalanceMsg")
    Observable<BaseEntity<SharePyqMsgEntity>> getShareBalanceMsg(@Body String params);

    /**
     * getShareTaskList and getTaskRecordList share ShareTaskListEntity.
     */
    @POST("getShareTaskList")
    Observable<BaseEntity<ShareTaskListEntity>> getShareTaskList(@Body String params);

    @POST("getTaskRecordList")
    Observable<BaseEntity<ShareTaskListEntity>> getTaskRecordList(@Body String params);

    @POST("reportShareTask")
    Observable<BaseEntity<Object>> reportShareTask(@Body String params);

    @POST("completeShareTask")
    Observable<BaseEntity<Object>> completeShareTask(@Body String params);

    /**
     * Messages are listed with a typed result, while marking them read leaves the data untyped.
     */
    @POST("getMessageList")
    Observable<BaseEntity<MessageListEntity>> getMessageList(@Body String params);

    @POST("markMessageRead")
    Observable<BaseEntity<Object>> markMessageRead(@Body String params);

    // ---- cash-out

    @POST("getCashGoods")
    Observable<BaseEntity<CashMainEntity>> getCashGoods(@Body String params);

    /**
     * getCashGoods and loadCashGoods read into the same CashMainEntity.
     */
    @POST("loadCashGoods")
    Observable<BaseEntity<CashMainEntity>> loadCashGoods(@Body String params);

    @POST("getCashOutInfo")
    Observable<BaseEntity<CashOutEntity>> getCashOutInfo(@Body String params);

    /**
     * Shares CashOutEntity with getCashOutInfo.
     */
    @POST("getWxCashOutList")
    Observable<BaseEntity<CashOutEntity>> getWxCashOutList(@Body String params);

    /**
     * cashOut returns CashResultEntity, while submitCash and the two request calls below leave
     * their data untyped.
     */
    @POST("cashOut")
    Observable<BaseEntity<CashResultEntity>> cashOut(@Body String params);

    @POST("submitCash")
    Observable<BaseEntity<Object>> submitCash(@Body String params);

    @POST("requestCashOutWechat")
    Observable<BaseEntity<Object>> requestCashOutWechat(@Body String params);

    @POST("requestCashOutRedpacket")
    Observable<BaseEntity<Object>> requestCashOutRedpacket(@Body String params);

    @POST("requestOnYuanTaskInfo")
    Observable<BaseEntity<OnYuanTaskEntity>> requestOnYuanTaskInfo(@Body String params);

    /**
     * Its data is a String, and the path keeps the method's leading capital. URL paths are
     * case-sensitive, so the server must match that exact case.
     */
    @POST("IsAvailableOnYuanWithWeChat")
    Observable<BaseEntity<String>> IsAvailableOnYuanWithWeChat(@Body String params);

    @POST("bindAlipay")
    Observable<BaseEntity<Object>> bindAlipay(@Body String params);

    @POST("realNameAuth")
    Observable<BaseEntity<Object>> realNameAuth(@Body String params);

    /**
     * Withdrawal records come back as one TxRecordListEntity.
     */
    @POST("getTxRecordList")
    Observable<BaseEntity<TxRecordListEntity>> getTxRecordList(@Body String params);

    @POST("bindInviteCode")
    Observable<BaseEntity<Object>> bindInviteCode(@Body String params);

    /**
     * The rank list reads into RankMemberListEntity, while feedback below leaves its data untyped.
     */
    @POST("getRankList")
    Observable<BaseEntity<RankMemberListEntity>> getRankList(@Body String params);

    @POST("submitFeedback")
    Observable<BaseEntity<Object>> submitFeedback(@Body String params);

    /**
     * getActiveCashInfo answers with CashInfoEntity from the active package, and activeCashOut,
     * the last endpoint, leaves its data untyped.
     */
    @POST("getActiveCashInfo")
    Observable<BaseEntity<CashInfoEntity>> getActiveCashInfo(@Body String params);

    @POST("activeCashOut")
    Observable<BaseEntity<Object>> activeCashOut(@Body String params);
}
