/*
 * Asks the aggregated ad SDK for a batch of native ads, keeps those of type NativeAdModel in ads,
 * and lists them through AdAdapter. The status view moves from loading to content. It shows the
 * empty page instead when no usable ad arrives or the request fails, and its retry button repeats
 * the request. Each row reports both its display and its taps to the ad behind it.
 */
package com.ly.taotoutiao.view.activity.sharetask;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告任务列表：向聚合广告请求一组原生广告逐条列出，点击交给广告处理；没有广告时显示空页
 */
public class AdListActivity extends BaseActivity {

    /**
     * Ad unit id sent with each request.
     */
    private static final String AD_ID = "YOUR_NATIVE_AD_ID";
    /**
     * Number of ads asked for in one request.
     */
    private static final int AD_COUNT = 10;

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.list_ad)
    ListView listAd;

    /**
     * Shared by the SDK listener and the adapter, and replaced as a whole on each reply.
     */
    final List<NativeAdModel> ads = new ArrayList<>();
    AdAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_list;
    }

    @Override
    public String getActivityTitle() {
        return "看广告赚金币";
    }

    @Override
    public void initViews() {
        adapter = new AdAdapter();
        listAd.setAdapter(adapter);
        listAd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position indexes ads directly, since no header is added to the
                // list.
                ads.get(position).onClick(view);
            }
        });
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        mMultipleStatusView.showLoading();
        AdViewNativeManager.getInstance(this).requestAd(this, AD_ID, AD_COUNT, new AdViewNativeListener() {
            @Override
            public void onAdRecieved(String key, ArrayList list) {
                // Clearing first means a reply replaces the earlier ads instead of adding to them.
                ads.clear();
                for (Object ad : list) {
                    // Entries of any other type are dropped, so the list holds only ads the
                    // adapter can draw.
                    if (ad instanceof NativeAdModel) ads.add((NativeAdModel) ad);
                }
                adapter.notifyDataSetChanged();
                // Example: a reply of three entries with no NativeAdModel among them leaves ads
                // empty and shows the empty page.
                if (ads.isEmpty()) {
                    mMultipleStatusView.showEmpty();
                } else {
                    mMultipleStatusView.showContent();
                }
            }

            @Override
            public void onAdStatusChanged(String key, int status) {
            }

            @Override
            public void onAdFailed(String key) {
                // Failure shows the empty page, not the error page, and leaves any ads from an
                // earlier reply in place.
                mMultipleStatusView.showEmpty();
            }
        });
    }

    class AdAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public NativeAdModel getItem(int position) {
            return ads.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; only its texts are reset below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_list, parent, false);
            NativeAdModel ad = ads.get(position);
            ((TextView) view.findViewById(R.id.tv_ad_title)).setText(ad.getTitle());
            ((TextView) view.findViewById(R.id.tv_ad_desc)).setText(ad.getDescription());
            // Runs on every bind, including when a recycled row is bound again.
            ad.onDisplay(view);
            return view;
        }
    }
}
