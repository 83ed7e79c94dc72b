/*
 * Shared base for the cash-out tabs: it defers the subclass's loadData, initListeners and
 * initViews until the view exists and the tab has been visible, then shows the chosen goods item's
 * missions, real-name box, notes and cash-out button state. Goods selection arrives through
 * onGoodsSelected, which reads cashOutInfo and user, so both must be set before the group reports
 * a choice. requestCashOut sends the signed request off the main thread and handles the reply a
 * second later on the main thread. After that, the host CashOutActivity, a success or limit
 * dialog, or a toast decides what follows. Most refreshes end in reloadGoods, which empties the
 * radio group and calls the subclass's refreshData.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView_cash;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.cashout.CashOutEntity;
import com.ly.taotoutiao.model.cashout.CashOutGoodsEntity;
import com.ly.taotoutiao.model.cashout.CashResultEntity;
import com.ly.taotoutiao.model.cashout.TaskStandardEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.cashout.CertificationActivity;
import com.ly.taotoutiao.view.dialog.CashNoMingeDialog;
import com.ly.taotoutiao.view.dialog.CashSuccessDialog;
import com.ly.taotoutiao.widget.MultiLineRadioGroup_231;
import com.ly.taotoutiao.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public abstract class LazyBaseFragment_231 extends Fragment implements MultiLineRadioGroup_231.OnGoodsSelectedListener {

    /**
     * Delay in milliseconds, 1000, between a cash-out reply arriving and handleCashResult running
     * on it.
     */
    public static final int DELAY_MILLIS = 1000;

    /**
     * 身份证
     */
    public static final int REQUEST_CODE_CERTIFICATION = 100;

    public static final int REQUEST_CODE_OTHER = 101;

    /**
     * Held weakly so the inflated layout can be reused across onCreateView calls while it is still
     * alive, without this fragment alone keeping it in memory.
     */
    protected WeakReference<View> rootView;
    /**
     * 是否已对用户可见过
     */
    public boolean lazyLoaded = false;

    /**
     * Set once the layout is inflated; lazyLoad needs both this and lazyLoaded to be true before
     * it does any work.
     */
    public boolean viewCreated;


    public List<CashOutGoodsEntity> goodsList;
    public CashOutEntity cashOutInfo;
    public CashOutGoodsEntity selectedGoods;

    public AppCompatActivity activity;
    /**
     * Simple name of the runtime subclass, so log lines show which tab wrote them.
     */
    private final String tag = this.getClass().getSimpleName();
    public TaoApplication app;
    public LoadingDialog loadingDialog;

    /**
     * Read once in onAttach; the daily-limit key uses its user_id.
     */
    public UserEntity user;



    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView_cash mMultipleStatusView;
    @BindView(R.id.radio_cashgood_list)
    MultiLineRadioGroup_231 radioCashgoodList;
    @BindView(R.id.ll_tx_mission_box)
    LinearLayout llTxMissionBox;
    @BindView(R.id.ll_tx_mission)
    LinearLayout llTxMission;
    @BindView(R.id.ll_tx_shiming_box)
    LinearLayout llTxShimingBox;
    @BindView(R.id.tv_shiming_status)
    TextView tvShimingStatus;
    @BindView(R.id.ll_tx_warnang_box)
    LinearLayout llTxWarnangBox;
    @BindView(R.id.tv_tx_warnang)
    TextView tvTxWarnang;
    @BindView(R.id.tv_account_yue)
    TextView tvAccountYue;
    @BindView(R.id.btn_tx_go)
    Button btnTxGo;
    public Context context;
    public Context activityContext;

    public ImageView backButton;
    public TextView titleView;
    /**
     * Records a reload that was requested after the first load; resumePendingLoad consumes it
     * once.
     */
    private boolean loadPending;
    /**
     * Becomes true in the first lazyLoad; until then setLoadPending ignores its calls.
     */
    private boolean ready;
    private int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * The host must be a CashOutActivity or the cast fails; it is told this fragment's tab index
     * after a successful cash-out or certification.
     */
    void notifyTabChanged() {
        CashOutActivity cashOutActivity = (CashOutActivity) getActivity();
        cashOutActivity.setTabIndex(getTabIndex());
    }

    /**
     * Calls made before lazyLoad has run are dropped, so no reload is queued for a tab whose data
     * was never loaded.
     */
    public void setLoadPending(boolean loadPending) {
        if (!ready) return;
        this.loadPending = loadPending;
    }

    /**
     * Clears the flag before reloading, so each pending request triggers reloadGoods at most once.
     */
    public void resumePendingLoad() {
        if (loadPending) {
            loadPending = false;
            reloadGoods();
        }
    }

    public abstract int getLayoutId();
    public abstract void loadData();
    public abstract void initViews();
    public abstract void initListeners();
    public abstract void refreshData();

    /**
     * Caches the host activity, the application and the current user for the rest of the fragment;
     * a host that is not an AppCompatActivity, or an application that is not a TaoApplication,
     * makes the casts fail.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        activity = (AppCompatActivity) getActivity();
        app = (TaoApplication) activity.getApplication();
        user = app.getUserInfo();
    }

    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityContext = activity;
    }

    public void navigateToWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Creates the dialog on first use, or again after hideLoading dropped it; a failure to show it
     * is only printed.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(activity);
        }
        try {
            loadingDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drops the dialog after dismissing it so the next showLoading builds a new one; errors are
     * swallowed.
     */
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /* Fragment的懒加载初始化 */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // First visibility marks the tab as loaded; if the view does not exist yet, lazyLoad
        // returns at once and onCreateView runs it later.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only when no live layout is held; each new inflation calls lazyLoad
        // again, which does work only once the tab has been visible.
        if (rootView == null || rootView.get() == null) {
            View rv = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rv);
            rootView = new WeakReference<>(rv);
            viewCreated = true;
            lazyLoad();
        } else {
            // A reused layout is still attached to its previous container, and a view can have
            // only one parent, so it is detached before being returned.
            ViewGroup pView = (ViewGroup) rootView.get().getParent();
            if (pView != null) {
                pView.removeView(rootView.get());
            }
        }

        // Layouts that contain im_item_back get a back action that finishes the host and a cleared
        // tv_title; such layouts are expected to contain tv_title as well.
        backButton = (ImageView) rootView.get().findViewById(R.id.im_item_back);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            titleView = (TextView) rootView.get().findViewById(R.id.tv_title);
            titleView.setText(null);
        }

        return rootView.get();
    }

    /**
     * Runs from both setUserVisibleHint and onCreateView and passes only on whichever comes
     * second. The order loadData, initListeners, initViews is kept for subclasses, and ready is
     * set first so setLoadPending accepts calls from then on.
     */
    public void lazyLoad() {
        if (!viewCreated || !lazyLoaded) return;
        ready = true;
        loadData();
        initListeners();
        initViews();
    }

    /**
     * Reusable click listener that rebuilds the goods list through reloadGoods.
     */
    View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            reloadGoods();
        }
    };

    /**
     * 发起提现请求
     * @param type
     */
    public void requestCashOut(String type) {
        // selectedGoods must be non-null here; the token, goods id and type are signed together by
        // SignUtils before the call.
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("goodsId", String.valueOf(selectedGoods.getId()));
        params.put("type", type);
        // The request runs on the IO scheduler and its callbacks on the main thread, so onNext and
        // onError may touch views.
        ApiManager.get(context).api.cashOut(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        BaseEntity<CashResultEntity> baseEntity = (BaseEntity<CashResultEntity>) o;
                        deliverResult(baseEntity);
                    }

                    // Hides the host BaseActivity's loading dialog, not this fragment's own, and
                    // shows a retry toast.
                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) getActivity()).hideLoading();
                        ToastUtils.show(getActivity(), "提现请求失败，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Runs the reply DELAY_MILLIS later by posting to the status view;
                    // handleCashResult then checks again that the fragment is still attached.
                    public void deliverResult(final BaseEntity<CashResultEntity> entity) {
                        mMultipleStatusView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleCashResult(entity);
                            }
                        }, DELAY_MILLIS);
                    }
                });
    }

    /**
     * The checks run in order. A detached fragment stops at once, and the host's handleResult may
     * consume the reply. Otherwise, entity code 0 with data code 0 shows the success dialog, and
     * data code 6013 shows the limit dialog and marks the item. A missing data object or a
     * non-zero entity code shows entity.message. Any other data code shows nothing.
     */
    private void handleCashResult(BaseEntity<CashResultEntity> entity) {
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).hideLoading();
        CashOutActivity ea = (CashOutActivity) getActivity();
        if (ea.handleResult(entity)) return;

        if (entity != null) {
            if (entity.code == 0) {
                final CashResultEntity data = entity.data;
                if (data != null) {
                    if (data.getCode() == 0) {
                        // Either dialog button dismisses it, and the dismiss listener reloads the
                        // goods, so closing the dialog in any way refreshes the list.
                        final CashSuccessDialog successDialog = new CashSuccessDialog(getActivity());
                        successDialog.setButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_dialog_cash_success_checkorder:
                                        MobclickAgent.onEvent(context, "tixianshenhetanchuangdianji");
                                        ((CashOutActivity)getActivity()).openOrderList();
                                        break;
                                    case R.id.btn_dialog_cash_success_confirm:
                                        MobclickAgent.onEvent(context, "tixianshenhetanchuangguanbi");
                                        break;
                                    default:
                                        break;
                                }
                                successDialog.dismiss();
                            }
                        });

                        notifyTabChanged();

                        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                reloadGoods();
                            }
                        });
                        successDialog.show();
                    } else if (data.getCode() == 6013) {
                        // The dialog shows the day limit count and the reward with a 金币 suffix.
                        final CashNoMingeDialog noMingeDialog = new CashNoMingeDialog(getActivity(),
                                String.valueOf(data.getDay_limit_cnt()), data.getReward() + "金币");
                        noMingeDialog.setButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(context, "tixianshibaitanchuangdianji");
                                noMingeDialog.dismiss();
                            }
                        });
                        noMingeDialog.show();
                        // Stores today's yyyyMMdd integer under the per-user, per-goods key, so
                        // onGoodsSelected keeps showing this item as status 4 for the rest of the
                        // day.
                        SpUtils.put(getActivity(), NOMINGE_KEY_PREFIX + user.user_id + selectedGoods.getId(), getTodayDate());
                        selectedGoods.setButton_status(4);
                        btnTxGo.setBackgroundResource(R.drawable.btn_tx_shouqing);
                        btnTxGo.setText(R.string.tx_status_shouqing);
                    }
                }else {
                    ToastUtils.show(getActivity(),entity.message);
                }
            } else {
                ToastUtils.show(getActivity(), entity.message);
            }
        }
    }

    @OnClick(R.id.ll_shiming_go)
    public void onLlShimingGoClicked() {
                // Opens certification only for a selected item that needs real-name auth; when
                // cashOutInfo says the user is already authenticated, the stored id card is passed
                // along.
                if(selectedGoods!=null){
                    int need_real_auth=selectedGoods.getNeed_real_auth();
                    if(need_real_auth == 1){
                        Intent intent = new Intent(getActivity(), CertificationActivity.class);

                        if (cashOutInfo.getIs_real_auth() == 1) {
                            intent.putExtra("IDCARD_KEY", cashOutInfo.getId_card());
                        }
                        startActivityForResult(intent, REQUEST_CODE_CERTIFICATION);
                    }
                    }
            }



    /**
     * Prefix of the SpUtils key that records the day an item hit the limit; the user id and goods
     * id follow it.
     */
    private static final String NOMINGE_KEY_PREFIX = "nominge_";

    @Override
    public void onGoodsSelected(MultiLineRadioGroup_231 group, int checkedId, CashOutGoodsEntity goods, boolean isSelected) {
        // Each selection rebuilds the mission rows, the real-name box, the notes and the button
        // from this item; cashOutInfo and user must already be set.
        this.selectedGoods = goods;
        LogUtils2.log(tag, "选中" + goods.getGood_name());
        List<TaskStandardEntity> taskStandard = goods.getTaskStandard();
        if (taskStandard != null && taskStandard.size() > 0) {
            llTxMissionBox.setVisibility(View.VISIBLE);
            // Old rows are removed first so that rows from a previously selected item do not pile
            // up.
            llTxMission.removeAllViews();
            for (int i = 0; i < taskStandard.size(); i++) {
                TaskStandardEntity item = taskStandard.get(i);
                MissionItemHolder missionItemHolder = new MissionItemHolder(item.getText(),item.getProgress(),item.getStandard());
                llTxMission.addView(missionItemHolder.rootView);
            }
        } else {
            llTxMissionBox.setVisibility(View.GONE);
        }

        if (goods.getNeed_real_auth() == 1) {
            llTxShimingBox.setVisibility(View.VISIBLE);
            // The status text is cleared first so a previous item's authenticated label does not
            // stay.
            tvShimingStatus.setText("");
            if (cashOutInfo.getIs_real_auth() == 1) {
                tvShimingStatus.setText(R.string.tx_yishiming);
            }
        } else {
            llTxShimingBox.setVisibility(View.GONE);
        }

        String notes = goods.getNotes();
        if (!TextUtils.isEmpty(notes)) {
            llTxWarnangBox.setVisibility(View.VISIBLE);
            // Notes are rendered as HTML.
            tvTxWarnang.setText(Html.fromHtml(notes));
        } else {
            llTxWarnangBox.setVisibility(View.GONE);
        }

        // The button state follows the server status. Status 1 can be lowered to 2 by
        // checkBalance, and every path except status 5 then goes through the limit-date check
        // below.
        switch (goods.getButton_status()) {
            case 1:
                btnTxGo.setBackgroundResource(R.drawable.btn_tx_lijitixian);
                btnTxGo.setText(R.string.tx_status_lijitixian);
                //判断用户余额够不够，并改变提现按钮的状态
                checkBalance();
                break;
            case 2:
                btnTxGo.setBackgroundResource(R.drawable.btn_tx_yuebuzu);
                btnTxGo.setText(R.string.tx_status_yuebuzu);
                break;
            case 3:
                btnTxGo.setBackgroundResource(R.drawable.btn_tx_tiaojian);
                btnTxGo.setText(R.string.tx_status_tiaojian);
                break;
            case 4:
                btnTxGo.setBackgroundResource(R.drawable.btn_tx_shouqing);
                btnTxGo.setText(R.string.tx_status_shouqing);
                break;
            case 5:
                btnTxGo.setBackgroundResource(R.drawable.btn_tx_lijitixian);
                btnTxGo.setText(R.string.tx_status_lijitixian);
                // Returns before the limit-date check, so status 5 is never turned into status 4.
                return;
            default:
                break;
        }

        // A missing key yields 0, which is below any real date, so the status stands. A stored
        // value equal to today's integer forces status 4, while a value from an earlier day is
        // smaller and changes nothing.
        int lastNoMingeDate = (Integer) SpUtils.get(getActivity(), NOMINGE_KEY_PREFIX + user.user_id + selectedGoods.getId(), 0);
        int todayDate = getTodayDate();
        if (todayDate <= lastNoMingeDate) {
            selectedGoods.setButton_status(4);
            btnTxGo.setBackgroundResource(R.drawable.btn_tx_shouqing);
            btnTxGo.setText(R.string.tx_status_shouqing);
        }
    }

    /**
     * 清空选中状态和商品列表后重新请求数据
     */
    void reloadGoods() {
        // Clears the checked state before removing the buttons; the subclass's refreshData then
        // refills the group.
        radioCashgoodList.clearChecked();
        radioCashgoodList.removeAllViews();
        refreshData();
    }


    /**
     * 检查用户账户余额是否足够
     */
    void checkBalance() {
        // Only ever lowers the status: a price of 50 with a balance of 30 sets status 2, while a
        // price equal to the balance leaves the status as it was.
        if (selectedGoods.getPrice() > cashOutInfo.getBalance()) {
            selectedGoods.setButton_status(2);
            btnTxGo.setBackgroundResource(R.drawable.btn_tx_yuebuzu);
            btnTxGo.setText(R.string.tx_status_yuebuzu);
        }
    }

    private SimpleDateFormat dateFormat;

    /**
     * 获取当前日期，形式为：yyyyMMdd 的整数，解析失败时为 0
     */
    int getTodayDate() {
        // yyyyMMdd integers compare in calendar order because year, month and day sit at fixed
        // decimal positions, and the limit check relies on this. The formatter is created once and
        // reused, and a parse failure returns 0.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
        String format = dateFormat.format(new Date());
        int date = 0;
        try {
            date = Integer.parseInt(format);
        } catch (Exception e) {
        }
        return date;
    }

    void onCertificationResult(Intent data) {
        // data must be non-null. The returned id card and the auth flag are written into
        // cashOutInfo so the next selection shows the item as authenticated; then the list is
        // reloaded and the host is told the tab index.
        String idCard = data.getStringExtra("IDCARD_KEY");
        cashOutInfo.setIs_real_auth(1);
        cashOutInfo.setId_card(idCard);
        tvShimingStatus.setText(R.string.tx_yishiming);
        reloadGoods();

        notifyTabChanged();
    }

    /**
     * One mission row: it is inflated without being attached and filled from the task's text,
     * progress and standard; onGoodsSelected adds it to llTxMission.
     */
    class MissionItemHolder {

        public View rootView;
        @BindView(R.id.tx_mission_item_detail)
        TextView txMissionItemDetail;
        @BindView(R.id.tv_tx_mission_current)
        TextView tvTxMissionCurrent;
        @BindView(R.id.pb_mission_progress)
        ProgressBar pbMissionProgress;
        @BindView(R.id.tv_tx_mission_total)
        TextView tvTxMissionTotal;

        MissionItemHolder(String detail,int current, int total) {
            // llTxMission is passed only so the row gets matching layout params; attaching is left
            // to the caller.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tx_mission_item, llTxMission, false);
            ButterKnife.bind(this, rootView);

            // A null detail becomes empty text.
            txMissionItemDetail.setText(Html.fromHtml(detail == null ? "" : detail));
            tvTxMissionCurrent.setText(String.valueOf(current));
            tvTxMissionTotal.setText(String.valueOf(total));
            // The bar's maximum is the total and its value the current count, so current 3 and
            // total 5 fill the bar to 3 of 5 and show the labels 3 and 5.
            pbMissionProgress.setMax(total);
            pbMissionProgress.setProgress(current);
        }

    }

}
