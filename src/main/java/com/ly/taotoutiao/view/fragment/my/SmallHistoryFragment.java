/*
 * Shows locally stored small-video watch history in a three-column grid, with opening, deleting
 * one entry and clearing all. The history is read from SourceSettingManager with no network call.
 * After each delete or clear, videoList is refilled from the stored history so the grid matches
 * storage.
 */
package com.ly.taotoutiao.view.fragment.my;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SourceSettingManager;
import com.ly.taotoutiao.view.activity.smallvideo.SmallVideoDetailActivity;
import com.ly.taotoutiao.view.adapter.my.CollectionSmallVideoAdapter;
import com.ly.taotoutiao.view.dialog.CollectionClearDialog;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.ly.taotoutiao.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SmallHistoryFragment extends BaseFragment implements CollectionSmallVideoAdapter.OnClearListener, CollectionSmallVideoAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_collection_delete_all)
    TextView tvCollectionDeleteAll;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;

    private CollectionSmallVideoAdapter adapter;
    private List<VideoEntity> videoList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_video;
    }

    @Override
    public void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        int space = ScreenUtils.dp2px(mActivity, 1.5f) + 1;
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
        videoList = new ArrayList<>();
        // Same adapter as the collection screen, but with true as the third argument where that
        // screen passes false.
        adapter = new CollectionSmallVideoAdapter(getActivity(), videoList, true);
        adapter.setItemClickListener(this);
        adapter.setClearListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // initData relies on videoList and adapter from initViews, so initViews must run first.
        List<VideoEntity> list = SourceSettingManager.getInstance(mActivity).getHistoryList();
        if (list != null && list.size() > 0) {
            tvCollectionDeleteAll.setEnabled(true);
            mainMultiplestatusview.showContent();
            // Appends without clearing, so running initData twice on the same list would duplicate
            // entries.
            videoList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            mainMultiplestatusview.showEmpty();
            tvCollectionDeleteAll.setEnabled(false);
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * Bound through the generated binding, which wraps the click in a debouncing listener.
     */
    @OnClick(R.id.tv_collection_delete_all)
    public void onViewClicked() {
        CollectionClearDialog dialog = new CollectionClearDialog(mActivity);
        dialog.setListener(new CollectionClearDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The list is rebuilt from storage after clearing instead of just being emptied.
                // The empty state and disabled button are then set without checking the result.
                SourceSettingManager.getInstance(mActivity).clearHistory("1");
                videoList.clear();
                videoList.addAll(SourceSettingManager.getInstance(mActivity).getHistoryList());
                adapter.notifyDataSetChanged();
                ToastUtils.showShort("历史已清空");
                tvCollectionDeleteAll.setEnabled(false);
                mainMultiplestatusview.showEmpty();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(int position, VideoEntity data) {
        Bundle bundle = new Bundle();
        // Type 2 marks the video as opened from history.
        bundle.putInt("type", 2);
        bundle.putString("id", data.getId());
        openActivity(SmallVideoDetailActivity.class, bundle);
    }

    @Override
    public void onClear(int viewId, VideoEntity data) {
        if (viewId == R.id.btn_iv_collection_clear) {
            // The entry is deleted from storage and the whole list is reloaded. The button and
            // empty state change only when nothing is left.
            SourceSettingManager.getInstance(mActivity).deleteHistory(data);
            videoList.clear();
            videoList.addAll(SourceSettingManager.getInstance(mActivity).getHistoryList());
            adapter.notifyDataSetChanged();
            if (videoList.size() <= 0) {
                tvCollectionDeleteAll.setEnabled(false);
                mainMultiplestatusview.showEmpty();
            }
            ToastUtils.showShort("删除成功");
        }
    }
}
