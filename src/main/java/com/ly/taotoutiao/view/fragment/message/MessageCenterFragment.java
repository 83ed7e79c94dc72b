/*
 * Shows the user's message list, keeps each message's read state in local storage, and opens the
 * screen a message points to when it is tapped. loadMessages fetches the list from the server and
 * copies the stored read flag onto messages already known. It stores new messages, deleting the
 * oldest stored one before a save once 15 are held, and then hands the list to MessageAdapter.
 * onMessageClick marks an unread message read and picks a target from redirect_type and
 * channel_id. Several targets need a logged-in user and open the login screen otherwise.
 */
package com.ly.taotoutiao.view.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.MessageEntity;
import com.ly.taotoutiao.model.MessageListEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.FeatureLauncher;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.PaiHangActivity;
import com.ly.taotoutiao.view.adapter.message.MessageAdapter;
import com.ly.taotoutiao.view.exception.EmptyException;
import com.ly.taotoutiao.view.exception.RequestException;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.sdk.searchsdk.SearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class MessageCenterFragment extends BaseFragment implements MessageAdapter.OnMessageClickListener {

    @BindView(R.id.mMultipleStatusView)
    public MultipleStatusView mMultipleStatusView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews. initListeners registers the click listener on it, so it must already
     * exist when that runs.
     */
    MessageAdapter adapter;

    /**
     * The arguments bundle is left empty; this fragment takes no parameters.
     */
    public static MessageCenterFragment newInstance() {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mult_system;
    }

    /**
     * Loading starts here rather than in initData, which is empty. The loading view is shown
     * first, so the later status switch replaces it.
     */
    @Override
    public void initViews() {
        adapter = new MessageAdapter();
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mMultipleStatusView.showLoading();
        loadMessages();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Retry calls loadMessages directly, without showing the loading view first.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMessages();
            }
        });
        adapter.setOnMessageClickListener(this);
    }

    public void loadMessages() {
        // Without a connection, the no-network view appears after 2.5 seconds and no request is
        // made.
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
        params.put("token", app.getToken());
        // The type is fixed to "2". No page parameter is sent, and each successful call replaces
        // the adapter's list through setMessages.
        params.put("type", "2");
        ApiManager.getInstance(getActivity()).apiService.getMessageList(SignUtils.sign(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseEntity<MessageListEntity>>() {
                    // Shows content whenever the stream completes, which happens only after onNext
                    // has returned without throwing.
                    @Override
                    public void onCompleted() {
                        mMultipleStatusView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // The empty or error view is shown only while the status differs from
                            // 0. The try block keeps a failing status switch from breaking the
                            // callback.
                            if (mMultipleStatusView.getViewStatus() != 0) {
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
                    public void onNext(BaseEntity<MessageListEntity> entity) {
                        // Server time is recorded before the code check, so it is updated even for
                        // failed responses.
                        app.setServerTime(entity.server_time);
                        // A non-zero code and an empty list both throw. RxJava hands exceptions
                        // thrown in onNext to onError, which shows the error or empty view and
                        // skips onCompleted.
                        if (entity.code != 0) {
                            throw new RequestException();
                        }
                        if (entity.data.list == null || entity.data.list.size() == 0) {
                            throw new EmptyException();
                        }

                        List<MessageEntity> list = entity.data.list;
                        // Snapshot of stored messages, taken before any saving below. The size
                        // check in the loop uses the live count, not this snapshot.
                        List<MessageEntity> entities = DataManager.getInstance(hostContext).getAllMessages();

                        // When nothing is stored yet, the whole list is saved first and cut back to
                        // 15. The loop then saves again only the messages that were cut.
                        if (entities != null && entities.size() == 0) {
                            DataManager.getInstance(getActivity()).saveMessages(list);
                            while (DataManager.getInstance(hostContext).getAllMessages().size() > 15) {
                                DataManager.getInstance(hostContext).deleteOldestMessages();
                            }
                        }

                        for (MessageEntity newMsg : list) {
                            // Each incoming message is looked up by m_id. A stored copy supplies
                            // read_flag, so a message read earlier stays read even when the server
                            // sends it again.
                            MessageEntity msg = DataManager.getInstance(getActivity()).findMessage(newMsg.m_id);
                            if (msg != null) {
                                newMsg.read_flag = msg.read_flag;
                            } else {
                                // The check reads the live count, so once it holds 15 or more,
                                // deleteOldestMessages() runs before every new save. Example: 15
                                // stored and 3 new gives 3 deletions.
                                if (DataManager.getInstance(hostContext).getAllMessages().size() >= 15) {//当前存储的消息大于等于15条时删除最早存储的消息
                                    DataManager.getInstance(hostContext).deleteOldestMessages();
                                }
                                DataManager.getInstance(hostContext).saveMessage(newMsg);
                            }
                        }
                        // The adapter gets the full server list, not the trimmed store, with the
                        // read flags already merged in.
                        adapter.setMessages(list);
                    }
                });
    }

    /**
     * Callback from MessageAdapter with the tapped row's position. An unread message is marked
     * read on the server and in the adapter. When a stored copy exists, it is updated with
     * read_flag true, even if it was already read.
     */
    @Override
    public void onMessageClick(int position, MessageEntity msg) {
        if (!msg.read_flag) {//将消息标记为已读
            markAsRead(msg.m_id);
            adapter.markAsRead(position);
        }
        if (DataManager.getInstance(hostContext).findMessage(msg.m_id) != null) {//数据库中存在该消息时更新为已读
            msg.read_flag = true;
            DataManager.getInstance(hostContext).updateMessage(msg);
        }

        // redirect_type 1 opens an app screen chosen by channel_id, and 2 opens msg.url in
        // WebViewActivity. Any other value does nothing beyond the read marking above.
        switch (msg.redirect_type) {
            case 1:
                //打开Activity
                Intent intent = new Intent();
                // One Intent is shared by all channel branches, and each fills in its own target
                // and extras. Channels 1, 2, 3 and 7 open MainActivity with different JUMP_TYPE
                // extras. Channels 4, 5, 6, 9 and 11 need a logged-in user; without one they open
                // WChatLoginActivity with a TYPE extra that differs per channel.
                switch (msg.channel_id) {
                    case 1:
                        intent.putExtra("JUMP_TYPE", 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(hostContext, MainActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("JUMP_TYPE", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(hostContext, MainActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("JUMP_TYPE", 4);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(hostContext, MainActivity.class);
                        startActivity(intent);
                        break;
                    case 4://邀请
                        // Here, logged in means both user info and a token are present on the app
                        // object.
                        if (app.getUserInfo() != null && app.getToken() != null) {
                            intent.setClass(hostContext, InviteFriendsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 1);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(hostContext, WChatLoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 5://提现
                        if (app.getUserInfo() != null && app.getToken() != null) {
                            intent.setClass(getActivity(), CashOutActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 4);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(hostContext, WChatLoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (app.getUserInfo() != null && app.getToken() != null) {
                            intent.setClass(getActivity(), PaiHangActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 9);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(hostContext, WChatLoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        intent.putExtra("JUMP_TYPE", 3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(getActivity(), MainActivity.class);
                        startActivity(intent);
                        break;
                    case 8://查看搜索页
                        // Opens the search screen without any login check.
                        openActivity(SearchActivity.class);
                        break;
                    case 9://任务中心
                        // Channels 9 and 11 test the token held in the user info rather than
                        // app.getToken().
                        if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
                            openActivity(ShareTaskActivity.class);
                        } else {
                            // This login intent is started without FLAG_ACTIVITY_NEW_TASK, unlike
                            // the other login branches.
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 16);
                            intent.putExtras(bundle);
                            intent.setClass(hostContext, WChatLoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 11:
                        if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
                            // A logged-in user goes straight to FeatureLauncher; the login
                            // fallback is started through hostContext instead of the fragment.
                            FeatureLauncher.getInstance(hostContext).launch();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 17);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(hostContext, WChatLoginActivity.class);
                            hostContext.startActivity(intent);
                        }
                        break;
                    // An unknown channel id only shows a toast asking the user to upgrade.
                    default:
                        ToastUtils.showToast(hostContext, "您当前的版本不支持该功能，请升级到最新版本！");
                        break;
                }
                break;
            case 2:
                // There is no login check here. The URL is passed unchanged as the "URL" extra,
                // and the activity is started through hostContext.
                Intent wbIntent = new Intent();
                wbIntent.putExtra("URL", msg.url);
                wbIntent.setClass(hostContext, WebViewActivity.class);
                hostContext.startActivity(wbIntent);
                break;
        }
    }

    /**
     * Sends the signed message id to the mark-read endpoint on the io scheduler. Nothing is done
     * with the response or any error, so callers update the local read state without waiting for
     * the result.
     */
    public void markAsRead(long msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("m_id", String.valueOf(msgId));
        ApiManager.getInstance(getActivity()).apiService.markMessageRead(SignUtils.sign(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.code != 0) ;
                    }
                });
    }
}
