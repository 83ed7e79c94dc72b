/*
 * Dialog holder for a try-play task. bind() fills in the app's name, text, logo and a step list,
 * and the download button then launches, installs or downloads the app depending on its state. The
 * holder listens to its own download task and to app-install events from DownloadEventHub, moving
 * the step list to 1 after a download and to 2 after install. Launching the app, from a click or
 * after install, sends a fire-and-forget report and then calls TaskActionListener.onTaskAction().
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.download.DownloadListener;
import com.ly.taotoutiao.listener.DownloadEventHub;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.task.TryPlayTaskEntity;
import com.ly.taotoutiao.utils.DownloadFileUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.adapter.task.TryPlayProgressAdapter;
import com.ly.taotoutiao.widget.DownloadProgressButton;
import com.ly.taotoutiao.widget.RLinearLayoutManager;

import java.io.File;

public class TryPlayTaskViewHolder implements DownloadListener, DownloadEventHub.DownloadEventListener {
    @BindView(R.id.iv_app_logo)
    ImageView ivAppLogo;

    @BindView(R.id.tv_app_name)
    TextView tvAppName;

    @BindView(R.id.tv_app_desc)
    TextView tvAppDesc;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_download)
    DownloadProgressButton progressButton;

    /**
     * Optional; it is null-checked before each onTaskAction() call.
     */
    TaskActionListener listener;

    /**
     * Set by bind(); until then clicks do nothing and install events end in the catch of
     * onAppInstalled.
     */
    private TryPlayTaskEntity entity;
    private TryPlayProgressAdapter progressAdapter;

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    /**
     * Registers with DownloadEventHub at construction, so install events can arrive before bind()
     * has set entity.
     */
    public TryPlayTaskViewHolder(View view) {
        ButterKnife.bind(this, view);

        // Click order: an installed app is launched; otherwise an existing download file is
        // installed; otherwise a download starts with this holder as its listener.
        progressButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (entity != null) {
                    TaoApplication.getInstance().onDownloadButtonClicked();
                    if (AppUtils.isAppInstalled(entity.packageName)) {
                        AppUtils.launchApp(entity.packageName);
                        submitTaskReport();
                        if (listener != null) {
                            listener.onTaskAction();
                        }
                    } else {
                        // The file location is derived from the download URL the same way as in
                        // bind(), so both agree on whether the download already exists.
                        File file = DownloadFileUtils.getDownloadFile(TaoApplication.getInstance(), entity.downloadUrl);
                        if (file.exists()) {
                            AppUtils.installApp(file.getPath());
                        } else {
                            DownloadFileUtils.startDownload(TaoApplication.getInstance(), entity.downloadUrl, TryPlayTaskViewHolder.this);
                        }
                    }
                }
            }
        });

        DownloadEventHub.register(this);
    }


    /**
     * Step value 0 means nothing is downloaded, 1 that the file exists and 2 that the app is
     * installed. If the app is installed and a file is also present, 2 wins because the install
     * check comes first. Each call builds a new layout manager and adapter.
     */
    public void bind(TryPlayTaskEntity taskEntity) {
        this.entity = taskEntity;

        int progress = 0;

        progressButton.setShowBallAnim(false);
        if (AppUtils.isAppInstalled(taskEntity.packageName)) {
            progressButton.setCurrentText("打开试玩");
            progressButton.finish();
            progress = 2;
            progressButton.setBackground(progressButton.getResources().getDrawable(R.drawable.bg_download_btn));
        } else {
            File file = DownloadFileUtils.getDownloadFile(TaoApplication.getInstance(), taskEntity.downloadUrl);

            if (file.exists()) {
                progressButton.setCurrentText("立即安装");
                progress = 1;
            } else {
                progressButton.setCurrentText("立即下载");
            }
        }

        tvAppName.setText(taskEntity.name);
        tvAppDesc.setText(taskEntity.intro);

        // Glide loads the logo asynchronously into ivAppLogo, using the description view's
        // context.
        Glide.with(tvAppDesc.getContext()).load(taskEntity.logo).into(ivAppLogo);

        mRecyclerView.setLayoutManager(new RLinearLayoutManager(tvAppDesc.getContext()));
        progressAdapter = new TryPlayProgressAdapter(tvAppDesc.getContext());
        mRecyclerView.setAdapter(progressAdapter);

        progressAdapter.markProgress(progress);
    }

    @Override
    public void onPending(BaseDownloadTask task) {
        progressButton.setState(0);
        progressButton.setProgress(0.0F);
    }

    @Override
    public void onComplete(BaseDownloadTask task) {
        // Marks step 1 and starts installing from the finished task's file; the next step arrives
        // through onAppInstalled.
        progressButton.setState(3);
        progressButton.setCurrentText("立即安装");
        progressAdapter.markProgress(1);

        //安装
        AppUtils.installApp(task.getTargetFilePath());
    }

    @Override
    public void onProgress(BaseDownloadTask task, long soFarBytes, long totalBytes, long speed) {
        progressButton.setState(1);
        // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048 bytes gives
        // 51200 / 2048 = 25, whereas 512 / 2048 * 100 would give 0. A totalBytes of 0 makes the
        // division throw ArithmeticException.
        int progress = (int) (100 * soFarBytes / totalBytes);
        progressButton.setProgressText("正在下载", progress);
        progressButton.setProgress(progress);
    }

    @Override
    public void onPaused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void onError2(BaseDownloadTask task, Throwable throwable) {

    }


    @Override
    public void onAppInstalled(String pkg) {
        try {
            // Events for other packages are ignored. Any exception, such as entity still being
            // null, is caught and dropped.
            if (TextUtils.equals(pkg, entity.packageName)) {
                progressButton.setCurrentText("打开试玩");
                progressAdapter.markProgress(2);
                progressButton.finish();
                // Launches the newly installed app, reports the task and notifies the listener,
                // matching the click path for an already installed app.
                AppUtils.launchApp(pkg);
                submitTaskReport();
                progressButton.setBackground(progressButton.getResources().getDrawable(R.drawable.bg_download_btn));

                if (listener != null) {
                    listener.onTaskAction();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sends "token=" plus the current token to reportTryPlay on the io scheduler and observes on
     * the main thread. The subscriber ignores the result and any error, and nothing is sent when
     * the token is empty.
     */
    private void submitTaskReport() {

        String token = TaoApplication.getInstance().getToken();

        if (TextUtils.isEmpty(token))
            return;

        StringBuffer apiValue = new StringBuffer("token=").append(TaoApplication.getInstance().getToken());

        ApiManager.getInstance(TaoApplication.getInstance())
                .apiService.reportTryPlay(apiValue.toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                    }
                });
    }

    /**
     * Called after the app is launched, from either the click path or onAppInstalled.
     */
    public interface TaskActionListener {
        void onTaskAction();
    }
}
