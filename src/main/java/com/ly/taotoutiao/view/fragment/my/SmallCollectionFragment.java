/*
 * Lists the signed-in user's collected small videos in a three-column grid and lets them open one,
 * remove one, or clear them all. loadVideos fetches the list from the server and refills
 * videoList, the list the adapter also holds. It moves the status view between loading,
 * no-network, empty and content. Removing one or all goes through SourceSettingManager callbacks
 * and reloads 800 ms after success. A load starts from onResume once the views exist, or from
 * initViews if the fragment was already resumed.
 */
package com.ly.taotoutiao.view.fragment.my;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.SourceSettingManager;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.smallvideo.SmallVideoDetailActivity;
import com.ly.taotoutiao.view.adapter.my.CollectionSmallVideoAdapter;
import com.ly.taotoutiao.view.dialog.CollectionClearDialog;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.ly.taotoutiao.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmallCollectionFragment extends BaseFragment implements CollectionSmallVideoAdapter.OnClearListener, CollectionSmallVideoAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_collection_delete_all)
    TextView tvCollectionDeleteAll;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;

    private CollectionSmallVideoAdapter adapter;

    private List<VideoEntity> videoList;
    /**
     * Set in onResume so initViews can tell that a resume already happened before the views were
     * ready.
     */
    private boolean resumed;
    /**
     * Set when a request starts; initViews checks it so it does not start a second load.
     */
    private boolean loading;

    /**
     * Throttled click handler for the clear-all button. When no user is signed in it does nothing.
     */
    ThrottledClickListener deleteAllListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(final View v) {
            if (mUserManager.isLogin()) {
                CollectionClearDialog dialog = new CollectionClearDialog(mActivity);
                dialog.setListener(new CollectionClearDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The fragment may already be detached when the dialog is confirmed, so
                        // every use of activity checks for null.
                        final BaseActivity activity = (BaseActivity) getActivity();
                        if (activity != null) {
                            activity.showLoading();
                        }
                        // On success the list is reloaded. On failure only the loading overlay is
                        // hidden and the list is left as it was.
                        SourceSettingManager.getInstance(mUserManager).clearCollections("1", new SourceSettingManager.CollectionCallback() {
                            @Override
                            public void onCallBack(boolean isCollection, String errorMsg) {
                                if (isCollection) {
                                    // The reload runs 800 ms after the server reports success; the
                                    // view's handler is used so the work runs on the UI thread.
                                    tvCollectionDeleteAll.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (activity != null) {
                                                activity.hideLoading();
                                            }
                                            loadVideos();
                                        }
                                    }, 800);
                                } else {
                                    if (activity != null) {
                                        activity.hideLoading();
                                    }
                                }
                            }
                        });
                    }
                });
                dialog.show();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_video;
    }

    @Override
    public void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // One pixel more than 1.5dp converted to pixels, used as the gap between grid cells.
        int space = ScreenUtils.dp2px(mActivity, 1.5f) + 1;
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });
        tvCollectionDeleteAll.setOnClickListener(deleteAllListener);
        videoList = new ArrayList<>();
        adapter = new CollectionSmallVideoAdapter(getActivity(), videoList, false);
        adapter.setItemClickListener(this);
        adapter.setClearListener(this);
        mRecyclerView.setAdapter(adapter);
        // If onResume ran first, it skipped loading because videoList was still null, so the first
        // load must start here.
        if (resumed && !loading) {
            loadVideos();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // videoList is null until initViews runs. This check keeps loadVideos from touching views
        // that are not bound yet.
        if (videoList != null) {
            loadVideos();
        }
    }

    private void loadVideos() {
        // With no network the request is skipped and the no-network state is shown.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            mainMultiplestatusview.showNoNetwork();
            return;
        }
        mainMultiplestatusview.showLoading();
        loading = true;
        if (mUserManager.isLogin()) {
            // The sign parameter comes from preferences and falls back to the stored default
            // string. Prefixing "" turns whatever object is returned into a String.
            String sign = "" + SpUtils.get(TaoApplication.getInstance(), "SMALL_VIDEO_SIGN", "taotoutiao_android");
            Map<String, String> params = new HashMap<>();
            params.put("token", mUserManager.getToken());
            params.put("type", "1");
            params.put("sign", sign);
            ApiManager.getInstance(mContext).apiService.getCollectedVideos(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request shows the empty state. videoList and the clear-all button
                    // keep their previous values.
                    mainMultiplestatusview.showEmpty();
                }

                @Override
                public void onNext(Object o) {
                    // The raw Subscriber gets an Object, which is cast to the expected response
                    // type.
                    handleResponse((BaseEntity<List<VideoEntity>>)o);
                }

                public void handleResponse(BaseEntity<List<VideoEntity>> response) {
                    if (response != null && response.code == 0) {
                        // A null or empty list counts the same as no collections: the grid is
                        // cleared and clear-all is disabled.
                        if (response.data == null || response.data.size() <= 0) {
                            videoList.clear();
                            adapter.notifyDataSetChanged();
                            tvCollectionDeleteAll.setEnabled(false);
                            mainMultiplestatusview.showEmpty();
                        } else {
                            mainMultiplestatusview.showContent();
                            videoList.clear();
                            videoList.addAll(response.data);
                            adapter.notifyDataSetChanged();
                            tvCollectionDeleteAll.setEnabled(true);
                        }
                    } else {
                        // Any non-zero code or null response also disables clear-all and shows
                        // empty, but keeps the old items in videoList.
                        tvCollectionDeleteAll.setEnabled(false);
                        mainMultiplestatusview.showEmpty();
                    }
                }
            });
        } else {
            // Signed-out users always see the empty state. The loading view shown above is
            // replaced immediately.
            mainMultiplestatusview.showEmpty();
        }
    }

    @Override
    public void onItemClick(int position, VideoEntity data) {
        Bundle bundle = new Bundle();
        // Type 1 tells the detail screen the video came from collections; the history screen
        // passes 2.
        bundle.putInt("type", 1);
        bundle.putString("id", data.getId());
        openActivity(SmallVideoDetailActivity.class, bundle);
    }

    @Override
    public void onClear(int viewId, VideoEntity data) {
        // The adapter reports several view ids through onClear; only the clear button removes a
        // collection.
        if (viewId == R.id.btn_iv_collection_clear) {
            final BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.showLoading();
            }
            //取消喜欢小视频
            SourceSettingManager.getInstance(mActivity).removeCollection(data, new SourceSettingManager.CollectionCallback() {
                @Override
                public void onCallBack(boolean isClear, String errorMsg) {
                    if (isClear) {
                        ToastUtils.showShort("取消喜欢成功");
                        // As with clear-all, the reload is delayed 800 ms after success. On
                        // failure the list is not refreshed.
                        tvCollectionDeleteAll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null) {
                                    activity.hideLoading();
                                }
                                loadVideos();
                            }
                        }, 800);
                    } else {
                        if (activity != null) {
                            activity.hideLoading();
                        }
                    }
                }
            });
        }
    }
}
