/*
 * Hosts three cash-out tab pages in a ViewPager with a tab indicator, plus a link to the record
 * list. The pages are built in initViews and each is told its index. When a page reports a change
 * through setTabIndex, the other pages are flagged and reload when they are next selected. Pages
 * pass server replies to isIntercepted, or to the three methods that only call it; it records
 * server time and, on code 142, logs out and closes this screen.
 */
package com.ly.taotoutiao.view.activity.cashout;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.PagerTabs;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.adapter.sharetask.TaskPagerAdapter;
import com.ly.taotoutiao.view.fragment.cashout.CashOutFragment_231;
import com.ly.taotoutiao.view.fragment.cashout.LazyBaseFragment_231;
import com.ly.taotoutiao.view.fragment.cashout.TrafficFragment_231;
import com.ly.taotoutiao.view.fragment.cashout.WXFragment_231;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 提现：微信、支付宝、流量三个标签页，右上角进入提现记录。
 * 各页的接口结果先交给本页判断（登录失效时退出登录并关闭本页）；
 * 某一页提现或绑定后余额改变，其余页在下次显示时重新加载。
 */
public class CashOutActivity extends BaseActivity {

    /**
     * 登录已失效
     */
    public static final int CODE_LOGIN_INVALID = 142;

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_tx_record)
    TextView tvTxRecord;

    String[] titles = {"微信", "支付宝", "流量"};
    /**
     * Kept in the same order as titles, so a page's index here matches its adapter position and
     * tab title.
     */
    List<LazyBaseFragment_231> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        hasToolbar = true;
        return R.layout.activity_cash_out;
    }

    @Override
    public void initViews() {
        fragments.add(new WXFragment_231());
        fragments.add(new CashOutFragment_231());
        fragments.add(new TrafficFragment_231());
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            // Index i matches the page's position in the adapter and in titles.
            fragments.get(i).setTabIndex(i);
            list.add(fragments.get(i));
        }
        // A limit equal to the page count keeps all pages alive rather than recreating them, so
        // stale data is refreshed only through the pending-load flag.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new TaskPagerAdapter(getSupportFragmentManager(), list));

        PagerTabs.bind(this, magicIndicator, viewpager, titles, Color.parseColor("#FFFF8800"));

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page lets it run a load that setTabIndex flagged earlier.
                fragments.get(position).resumePendingLoad();
            }
        });
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTxRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderList();
            }
        });
    }

    /**
     * 第tabIndex页的余额或账户已改变：其余各页在下次显示时重新加载
     */
    public void setTabIndex(int tabIndex) {
        // For example, tabIndex 1 flags pages 0 and 2 and leaves page 1 alone. An index outside 0
        // to 2 flags every page.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != tabIndex) {
                fragments.get(i).setLoadPending(true);
            }
        }
    }

    /**
     * 提现记录
     */
    public void openOrderList() {
        openActivity(TXRecordActivity.class);
    }

    /**
     * Another name for openOrderList.
     */
    public void showCashOrders() {
        openOrderList();
    }

    /**
     * 返回true表示结果已在这里处理完（登录失效：退出登录、提示并关闭本页），调用方不再处理
     */
    public boolean isIntercepted(BaseEntity entity) {
        // A null reply is not handled here and is left to the caller.
        if (entity == null) {
            return false;
        }
        // Server time is recorded for every non-null reply, whatever its code.
        app.setServerTime(entity.server_time);
        if (entity.code == CODE_LOGIN_INVALID) {
            // The loading indicator is hidden here because the screen closes right after.
            hideLoading();
            app.logout();
            ToastUtils.show(this, entity.message);
            finish();
            return true;
        }
        return false;
    }

    /**
     * handleErrorResult, handleResponse and handleResult all return exactly what isIntercepted
     * returns.
     */
    public boolean handleErrorResult(BaseEntity entity) {
        return isIntercepted(entity);
    }

    public boolean handleResponse(BaseEntity entity) {
        return isIntercepted(entity);
    }

    public boolean handleResult(BaseEntity entity) {
        return isIntercepted(entity);
    }
}
