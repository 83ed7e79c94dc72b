/*
 * Lists share tasks and lets the user share one to SHARE_MEDIA.WEIXIN_CIRCLE through UMeng, then
 * reports the task as completed to the server. loadShareTasks fetches the list on first load, on
 * each return to visibility, on pull-to-refresh and on retry. A task of type "news" is shared as a
 * web link with shareListener. Any other type builds a poster from share_pic, cached in the image
 * directory or downloaded through Glide, merges in a QR code for share_url, and shares it as an
 * image. Taps store selectedPosition, and the share callbacks, onActivityResult and
 * reportTaskComplete read it later to find and redraw the task.
 */
package com.ly.taotoutiao.view.fragment.sharetask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.task.ShareTaskEntity;
import com.ly.taotoutiao.model.task.ShareTaskListEntity;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.FileUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.QrCodeUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskDetialActivity;
import com.ly.taotoutiao.view.adapter.sharetask.ShareTaskAdapter;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/*分享任务*/

public class ShareTaskFragment extends BaseFragment implements ShareTaskAdapter.OnTaskActionListener {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView multipleStatusView;
    ShareTaskAdapter adapter;
    /**
     * Index of the task last tapped or shared. Web share callbacks and activity results read the task
     * at this index when they fire, so a newer tap changes which task a pending report uses.
     */
    private int selectedPosition;

    public static ShareTaskFragment newInstance() {
        Bundle args = new Bundle();

        ShareTaskFragment fragment = new ShareTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // The refresh spinner is switched on before the request, and onCompleted or onError
        // switches it off.
        mSwipeRefreshLayout.setRefreshing(true);
        loadShareTasks();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_task;
    }

    @Override
    public void initViews() {
        // The content view is shown up front, so the pull-to-refresh spinner is what signals the
        // first load.
        multipleStatusView.showContent();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ShareTaskAdapter();
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FA6B24"));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShareTasks();
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareTasks();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewInflated guards against the hint arriving before the views exist. After that, every
        // return to visibility reloads the list.
        if (!isVisibleToUser || !viewInflated) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        loadShareTasks();
    }

    @Override
    public void initListeners() {
    }

    public void loadShareTasks() {
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        ApiManager.getInstance(getContext()).apiService.getShareTaskList(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<ShareTaskListEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ShareTaskListEntity> entity) {
                        handleTasks(entity);
                    }

                    @Override
                    public void onCompleted() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        multipleStatusView.showError();
                    }

                    public void handleTasks(BaseEntity<ShareTaskListEntity> entity) {
                        if (entity.code == 0) {
                            // An empty list shows the empty view but leaves the adapter's old
                            // tasks in place, and a nonzero code shows the error view. onCompleted
                            // still stops the spinner in both cases.
                            if (entity.data.list == null || entity.data.list.size() == 0) {
                                multipleStatusView.showEmpty();
                                return;
                            }
                            adapter.setTasks(entity.data.list);
                            multipleStatusView.showContent();
                            LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        } else {
                            multipleStatusView.showError();
                        }
                    }

                });
    }

    @Override
    public void onShareClick(int position, ShareTaskEntity model) {
        if (model == null) {
            return;
        }
        // The share is recorded and the loading overlay is shown before any branch runs. The
        // branches below hide the overlay again when they finish or fail.
        app.recordShare();
        ((BaseActivity) activity).showLoading();
        // The position is stored before sharing so the web share listener can find the task again.
        this.selectedPosition = position;
        if (TextUtils.equals("news", model.type)) {
            ShareUtils.shareWeb(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, shareListener,
                    model.title, model.title, model.share_url, model.share_pic);
            // The title and link are also copied to the clipboard right after the web share is
            // started.
            ClipboardUtils.copy(getContext(), model.title + model.share_url);
        } else {
            String url = model.share_pic;
            if (TextUtils.isEmpty(url)) {
                ((BaseActivity) activity).hideLoading();
                return;
            }
            // The file name is the last path segment of share_pic, slash included. For a share_pic
            // ending in /img/p.png, path is /p.png and the cache file is p.png inside the image
            // directory. A cached file is reused; otherwise the image is downloaded first.
            String path = url.substring(url.lastIndexOf("/"), url.length());
            File file = new File(FileUtils.getImageDir(activity), path);
            if (file.exists()) {
                shareWithPoster(model, file.getPath());
            } else {
                downloadAndShare(model);
            }
        }


    }

    @Override
    public void onTaskClick(int position) {
        // The detail screen is started with request code 1001. onActivityResult marks the task at
        // selectedPosition done when that screen returns result code 1001.
        this.selectedPosition = position;
        ShareTaskEntity model = adapter.getTask(position);
        Intent intent = new Intent(activity, ShareTaskDetialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("SHARE_TASK", model);
        bundle.putString("POSITION", "2");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);

    }


    private void downloadAndShare(final ShareTaskEntity model) {
        final String imageUrl = model.share_pic;
        com.bumptech.glide.Glide.with(activity).load(imageUrl)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> glideAnimation) {
                        // This is the same name that onShareClick derives, so a later share of
                        // this task finds the saved file and skips the download.
                        String path = imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length());
                        // If saving or sharing throws, the loading overlay is hidden and nothing
                        // is shared.
                        try {
                            File file = saveShareImage(path, resource);
                            shareWithPoster(model, file.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((BaseActivity) activity).hideLoading();
                            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        ((BaseActivity) activity).hideLoading();
                        Toast.makeText(activity, "图片下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Creates the image directory if the target file is not there yet, then writes data under name
     * and returns the File that FileUtils.saveFile gives back. Exceptions from saving reach the
     * caller, which catches them in downloadAndShare.
     */
    public File saveShareImage(String name, byte[] data) throws Exception {
        File file = new File(FileUtils.getImageDir(activity), name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        return FileUtils.saveFile(data, FileUtils.getImageDir(activity), name);
    }

    public void shareWithPoster(final ShareTaskEntity model, String path) {
        // The poster is decoded from disk, a black-on-white QR code for share_url is drawn and
        // merged onto it, and the merged bitmap is what gets shared.
        Bitmap srcBitmap = BitmapFactory.decodeFile(path);
        Bitmap bmp = QrCodeUtils.createQrCode(model.share_url, 280, "utf-8", null, null, Color.BLACK, Color.WHITE, null);
        Bitmap codeImg = QrCodeUtils.mergeQrCode(srcBitmap, bmp, 750, 750);
        String title = model.title + model.share_url;
        ClipboardUtils.copy(getContext(), title);
        // The text sent with the image is the title plus the link, the same text that was just put
        // on the clipboard.
        ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, codeImg, new com.umeng.socialize.UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Reports the model passed in when the share returns.
                if (model == null) return;
                reportTaskComplete(model);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        ((BaseActivity) activity).hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 reports the selected task to the server. Request 1001 with result 1001
        // comes back from the detail screen and only marks the task done locally. Unless a null
        // task returns early, each result is then passed on to UMShareAPI.
        if (requestCode == 1000) {
            ShareTaskEntity task = adapter.getTask(selectedPosition);
            if (task == null) return;
            reportTaskComplete(task);
        } else if (requestCode == 1001 && resultCode == 1001) {
            ShareTaskEntity task = adapter.getTask(selectedPosition);
            if (task == null) return;
            task.status = 1;
            adapter.updateTaskStatus(selectedPosition, task);
        }
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    private void reportTaskComplete(final ShareTaskEntity task) {
        // selectedPosition is read when the request is sent, not when the reply arrives, so a tap
        // in between does not change which row is checked.
        final int position = selectedPosition;
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("task_id", String.valueOf(task.id));
        params.put("position", "1");
        ApiManager.getInstance(getContext()).apiService.completeShareTask(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        handleCompleteResult(entity);
                    }

                    public void handleCompleteResult(BaseEntity entity) {
                        // Only code 0 marks the task done. The row at the position held when the
                        // report was sent is updated only if it still holds this task.
                        if (entity.code == 0) {
                            task.status = 1;
                            if (adapter.getTask(position) == task) {
                                adapter.updateTaskStatus(position, task);
                            } else {
                                // When that row now holds a different object, the task's index is
                                // no longer known, so the whole list is redrawn instead.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast. The task status stays unchanged and
                        // nothing is retried.
                        Toast.makeText(activity, "任务提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Listener for web shares. Success, error and cancel all hide the overlay and report the task
     * at selectedPosition, so a cancelled share is reported the same way as a finished one.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ((BaseActivity) activity).hideLoading();
            reportCurrentTask();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils2.log("=======", share_media.toString());
            throwable.printStackTrace();
            ((BaseActivity) activity).hideLoading();
            reportCurrentTask();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ((BaseActivity) activity).hideLoading();
            reportCurrentTask();
        }
    };

    /**
     * Reads the task at selectedPosition when the callback fires, and skips the report when the
     * adapter returns null for that index.
     */
    public void reportCurrentTask() {
        ShareTaskEntity task = adapter.getTask(selectedPosition);
        if (task == null) return;
        reportTaskComplete(task);
    }
}
