/*
 * Shows the system notice list. When the views are set up it shows a loading state and requests
 * the message list with type "1", running on an IO thread and delivering results on the main
 * thread. A good response fills SystemNotityAdapter and then the content view. An error code or an
 * empty list is thrown from onNext, so RxJava hands it to onError, which picks the empty or error
 * state. When the response carries nonzero sys_id, unread_flag and sys_read_flag,
 * updateNoticeFlags compares them with the values kept in SpUtils and DataManager and moves them
 * forward; the retry button reruns the same request.
 */
package com.ly.taotoutiao.view.fragment.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.MessageListEntity;
import com.ly.taotoutiao.model.SystemMsgEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.adapter.message.SystemNotityAdapter;
import com.ly.taotoutiao.view.exception.EmptyException;
import com.ly.taotoutiao.view.exception.RequestException;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.ly.taotoutiao.widget.RLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class SystemNoticeFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    SystemNotityAdapter adapter;
    @BindView(R.id.mMultipleStatusView)
    public MultipleStatusView mMultipleStatusView;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read from it here.
     */
    public static SystemNoticeFragment newInstance() {

        Bundle args = new Bundle();

        SystemNoticeFragment fragment = new SystemNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mult_system;
    }

    @Override
    public void initViews() {
        // The adapter is attached before loadNotices runs, so handleEntity always has one to fill.
        // Loading is shown first and stays until onCompleted, onError or the no-network delay
        // replaces it.
        adapter = new SystemNotityAdapter();
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mMultipleStatusView.showLoading();
        loadNotices();
    }

    @Override
    public void initListeners() {
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNotices();
            }
        });
    }

    public void loadNotices() {
        // With no connection no request is made, and the no-network view appears only after 2500
        // ms, so the loading state stays on screen until then.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 2500);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        // Every callback below runs on the main thread because of observeOn, so the status view
        // and adapter can be touched directly.
        ApiManager.getInstance(getActivity()).apiService.getMessageList(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<MessageListEntity>>() {
                    @Override
                    public void onNext(BaseEntity<MessageListEntity> entity) {
                        handleEntity(entity);
                    }

                    @Override
                    public void onCompleted() {
                        // Reached only when handleEntity returned without throwing, since a throw
                        // in onNext ends the stream through onError instead.
                        mMultipleStatusView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // The status view changes only when getViewStatus() is nonzero;
                            // otherwise it is left as it is. An error whose message equals "data
                            // empty" shows the empty view and any other error shows the error
                            // view. Exceptions from the status view are caught and printed so that
                            // onError itself does not throw.
                            if (mMultipleStatusView.getViewStatus() != 0) {
                                if ("data empty".equals(e.getMessage())) {
                                    mMultipleStatusView.showEmpty();
                                } else {
                                    mMultipleStatusView.showError();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    public void handleEntity(BaseEntity<MessageListEntity> entity) {
                        // The server time is recorded before the code is checked, so even a failed
                        // response updates it.
                        app.setServerTime(entity.server_time);
                        if (entity.code != 0) {
                            throw new RequestException();
                        }
                        // A null or zero-length list is thrown as empty, so the adapter keeps
                        // whatever it held before.
                        if (entity.data.list == null || entity.data.list.size() == 0) {
                            throw new EmptyException();
                        }
                        adapter.setMessages(entity.data.list);
                        // The flags are processed only when all three are nonzero.
                        if (entity.data.sys_id != 0 && entity.data.unread_flag != 0 && entity.data.sys_read_flag != 0) {
                            updateNoticeFlags(entity.data.unread_flag, entity.data.sys_id, entity.data.sys_read_flag);
                        }
                    }
                });
    }

    /**
     * Keeps the notice-center time and the system dialog flag in SpUtils and one SystemMsgEntity
     * per sysId in DataManager. Example with stored values 100 and 50: unreadFlag 120, sysReadFlag
     * 60 and no stored entity take the first branch and save 120, 60 and the entity. With an
     * entity already stored for sysId, the same values take the second branch and save only 120.
     * With unreadFlag 90, sysReadFlag 60 and no entity, the third branch saves only 60 and the
     * entity. If neither value is newer, nothing is written.
     */
    public void updateNoticeFlags(long unreadFlag, long sysId, long sysReadFlag) {
        // Missing keys read as 0L, so on a first run any positive flag counts as newer.
        long centerTime = (long) SpUtils.get(hostContext, "NATIVE_CENTER_TIME", 0L);
        long sysDailog = (long) SpUtils.get(hostContext, "NATIVE_SYS_DIALOG", 0L);
        SystemMsgEntity systemMsgEntity = DataManager.getInstance(hostContext).getSystemMsg(sysId);
        if (unreadFlag != 0 && unreadFlag > centerTime && systemMsgEntity == null && sysReadFlag > sysDailog && sysReadFlag > 0) {
            SpUtils.put(getActivity(), "NATIVE_CENTER_TIME", unreadFlag);
            SpUtils.put(getActivity(), "NATIVE_SYS_DIALOG", sysReadFlag);
            DataManager.getInstance(hostContext).saveSystemMsg(new SystemMsgEntity(sysId));
        } else if (unreadFlag != 0 && unreadFlag > centerTime) {
            SpUtils.put(getActivity(), "NATIVE_CENTER_TIME", unreadFlag);
        } else if (systemMsgEntity == null && sysReadFlag > sysDailog && sysReadFlag > 0) {
            SpUtils.put(getActivity(), "NATIVE_SYS_DIALOG", sysReadFlag);
            DataManager.getInstance(hostContext).saveSystemMsg(new SystemMsgEntity(sysId));
        }
    }

}
