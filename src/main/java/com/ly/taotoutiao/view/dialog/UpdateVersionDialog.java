/*
 * Shows the same update prompt layout as DownloadUpdateDialog, but fetches the APK through
 * DownloadHelper instead of the system DownloadManager. The upgrade click checks the URL, then
 * downloadApk either installs a file already at the computed path or starts a DownloadHelper task
 * that writes to that path. installApk requires the file to exist and to pass ApkVerifier with a
 * result of 0, then opens the installer with a FileProvider Uri on N and above or a file Uri below
 * N. The constructor needs an Activity, and an update_tip of 4 keeps the dialog open with the
 * button disabled.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.download.DownloadHelper;
import com.ly.taotoutiao.model.version.UpdateVersionEntity;
import com.ly.taotoutiao.utils.ApkVerifier;
import com.ly.taotoutiao.utils.DeviceUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.ToastUtils;

import java.io.File;

public class UpdateVersionDialog extends Dialog {
    private static final String DOWNLOAD_ID_KEY = "downloadIdsdfs";
    public static final String TAG = "NewVersionDialog";
    OnUpdateListener listener;
    ImageView closeButton;//关闭
    TextView upgradeButton;//升级
    LinearLayout rewardView;//有现金提示
    LinearLayout noRewardView;//无现金提示
    private Activity activity;
    private SharedPreferences prefs;
    private UpdateVersionEntity versionEntity;
    private final String label = "下载";


    private String updateNote;
    private long downloadId;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException at
     * construction.
     */
    public UpdateVersionDialog(Context context, UpdateVersionEntity entity, String updateNote) {
        super(context, R.style.MyDialog);
        activity = (Activity) context;
        this.updateNote = updateNote;
        this.versionEntity = entity;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化view事件
     */
    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_version_layout, null);
        setContentView(view);
        TextView msgView = (TextView) view.findViewById(R.id.tv_new_version_msg);
        upgradeButton = (TextView) view.findViewById(R.id.btn_upgrade);
        closeButton = (ImageView) view.findViewById(R.id.btn_close_update);
        rewardView = (LinearLayout) view.findViewById(R.id.ll_reward_view);
        noRewardView = (LinearLayout) view.findViewById(R.id.ll_no_reward_view);

        // With a null entity the layout appears without text, click listeners, width or
        // outside-touch settings.
        if (versionEntity == null) {
            return;
        }
        msgView.setText(versionEntity.content);
        closeButton.setVisibility(versionEntity.update_tip == 4 ? View.GONE : View.VISIBLE);
        // is_reward为1现金弹框 0普通升级弹框
        if (versionEntity.is_reward == 1) {
            rewardView.setVisibility(View.VISIBLE);
            noRewardView.setVisibility(View.GONE);
        } else {
            rewardView.setVisibility(View.GONE);
            noRewardView.setVisibility(View.VISIBLE);
        }


        upgradeButton.setText("立即升级");
        upgradeButton.setEnabled(true);
        upgradeButton.setOnClickListener(upgradeClickListener);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });

        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    private View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (versionEntity == null) return;

            LogUtils2.log("Tag", "version.download_url===" + versionEntity.download_url);
            if (!versionEntity.download_url.endsWith(".apk") || !(versionEntity.download_url.startsWith("http://")
                    || versionEntity.download_url.startsWith("https://"))) {
                Toast.makeText(activity, "下载地址错误", Toast.LENGTH_SHORT).show();
                dismiss();
                return;
            }
            // Unlike DownloadUpdateDialog, no downloads-provider or storage-permission check runs
            // before starting.
            downloadApk(versionEntity.download_url);
            upgradeButton.setText(4 == versionEntity.update_tip ? "正在下载" : "立即升级");
            upgradeButton.setEnabled(4 == versionEntity.update_tip ? false : true);
            // With update_tip 4 the dialog stays open with its button disabled; any other value
            // closes it right after the download starts.
            if (4 == versionEntity.update_tip) return;
            dismiss();
        }
    };

    /**
     * 下载apk，文件已存在则直接安装
     */
    public void downloadApk(String apkUrl) {
        // When the file already exists it is verified and installed at once; otherwise a download
        // starts and this method returns without installing.
        File apkFile = getApkFile(apkUrl);
        if (apkFile != null) {
            if (apkFile.exists()) {
                installApk(apkFile.getAbsolutePath());
            } else {
                ToastUtils.show(activity, "正在下载");
                // The task writes to the same path getApkFile computed, so a later call to
                // downloadApk for the same URL finds the finished file and installs it.
                DownloadHelper.getInstance().createTask(apkUrl, getApkFile(apkUrl).getPath()).start();
            }
        }
    }

    /**
     * 获取apk文件
     */
    public File getApkFile(String downloadUrl) {
        File file;
        if (isSdCardMounted()) {
            file = new File(DeviceUtils.getDownloadDir(activity) + File.separator + getApkFileName(downloadUrl));
        } else {
            ToastUtils.show(activity, "请先安装sd存储卡");
            file = null;
        }
        return file;
    }

    /**
     * 判断sdcard是否被安装
     */
    public boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取apk文件名
     */
    public String getApkFileName(String downloadUrl) {
        return (downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."))) + ".apk";
    }


    /**
     * 校验并安装apk
     */
    private void installApk(String filePath) {
        // A missing file stops here with a toast, before verification runs.
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(activity,"淘头条更新失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only a result of 0 continues to the install intent; 3 and 4 show a toast and return, and
        // any other value returns silently.
        int verifyResult = ApkVerifier.verify(activity, filePath);
        switch (verifyResult) {
            case 0:
                // 校验通过
                break;
            case 3:
                ToastUtils.show(activity, "升级包安全校验失败 请重新升级");
                return;
            case 4:
                ToastUtils.show(activity, "升级包为盗版应用 请重新升级");
                return;
            default:
                return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = null;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On N and above the file is exposed through the "com.ly.taotoutiao.fileProvider"
        // FileProvider authority, and the installer gets a temporary read grant; below N a plain
        // file Uri is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上
            uri = FileProvider.getUriForFile(activity, "com.ly.taotoutiao.fileProvider", file);
            //7.0以上需要添加临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            LogUtils2.log(UpdateVersionDialog.class.getName(), "sdfadfafdasdf===========" + file.getName());
            uri = Uri.fromFile(file);
        }

        // The package-archive MIME type makes ACTION_VIEW resolve to the system installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is reported to the listener before the default handling runs, and the
        // return value is always the superclass's.
        if (listener != null) {
            listener.onKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnUpdateListener {
        void onCloseClick();

        void onKey(int keyCode, KeyEvent event);
    }
}
