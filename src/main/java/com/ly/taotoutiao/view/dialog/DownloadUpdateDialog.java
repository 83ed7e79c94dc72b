/*
 * Shows an update prompt built from an UpdateVersionEntity and, when the upgrade button is tapped,
 * downloads the APK through the system DownloadManager and hands the finished file to the package
 * installer. The upgrade click first checks the URL shape, then whether the system downloads
 * provider is enabled and whether storage write permission is granted, and only then calls
 * downloadApk. downloadApk either installs a file that is already present or enqueues a request,
 * stores the returned id in the default SharedPreferences and registers DownloadCompleteReceiver.
 * Each completion broadcast runs queryDownloadStatus, which looks up the stored id and then either
 * verifies and installs the file or removes the failed download. The constructor needs an
 * Activity, and an update_tip of 4 keeps the dialog open, with no close button, while the download
 * runs.
 */
package com.ly.taotoutiao.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.version.UpdateVersionEntity;
import com.ly.taotoutiao.utils.ApkVerifier;
import com.ly.taotoutiao.utils.DeviceUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.ToastUtils;

import java.io.File;

public class DownloadUpdateDialog extends Dialog {
    /**
     * Preference key that holds the enqueued download id between enqueue and the completion
     * broadcast; UpdateVersionDialog declares the same string.
     */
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


    private String title;
    /**
     * Set by enqueue, but the status lookup reads the id back from the preferences instead of this
     * field.
     */
    private long downloadId;
    /**
     * Assigned only in the enqueue branch of downloadApk, which is also the only place the
     * receiver is registered, so queryDownloadStatus always finds it set.
     */
    private DownloadManager downloadManager;
    private DownloadCompleteReceiver receiver;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException;
     * updateNote becomes the download notification title.
     */
    public DownloadUpdateDialog(Context context, UpdateVersionEntity entity, String updateNote) {
        super(context, R.style.MyDialog);
        activity = (Activity) context;
        this.title = updateNote;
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

        // With a null entity the layout is shown without text or click listeners, and the width
        // and outside-touch settings below are skipped as well.
        if (versionEntity == null) {
            return;
        }
        msgView.setText(versionEntity.content);
        // An update_tip of 4 hides the close button, so the dialog can then only be left through
        // the upgrade button or the default back-key handling.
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
        // For example, a screen 1080 px wide gives a dialog width of 864 px.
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


            String downloadManagerPackageName = "com.android.providers.downloads";
            try {
                PackageManager packageManager = activity.getPackageManager();
                // Throws IllegalArgumentException if the downloads provider package is not
                // installed; the catch at the end swallows it, so the tap does nothing and the
                // dialog stays open.
                int stateCode = packageManager.getApplicationEnabledSetting(downloadManagerPackageName);
                // In any of the three disabled states no download starts on this tap; the user is
                // sent to settings to re-enable the provider and must tap again.
                if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == stateCode || PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED == stateCode
                        || PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER == stateCode) {
                    // 系统应用管理页面，方便用户手动启动downloadManager
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + downloadManagerPackageName));
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        activityNotFoundException.printStackTrace();
                        // Falls back to the general application list when the per-app details
                        // screen cannot be resolved.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        activity.startActivity(intent);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // When permission is missing, the request is made with code 100 and the
                        // method returns before the dismiss below, so the dialog stays open; this
                        // listener does not start the download after the grant, so a second tap is
                        // needed.
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            return;
                        }
                    }
                    downloadApk(versionEntity.download_url);
                    // With update_tip 4 the button reads "正在下载" and is disabled to block repeat
                    // taps; otherwise it keeps its label and stays enabled.
                    upgradeButton.setText(4 == versionEntity.update_tip ? "正在下载" : "立即升级");
                    upgradeButton.setEnabled(4 == versionEntity.update_tip ? false : true);
                }
                // Reached from both branches: with update_tip 4 the dialog stays open, and any
                // other value closes it.
                if (4 == versionEntity.update_tip) return;
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * DownloadManager 下载模式
     */
    public void downloadApk(String apkUrl) {
        // A null result means external storage is not mounted; getApkFile has already shown a
        // toast, so nothing else happens.
        File apkFile = getApkFile(apkUrl);
        if (apkFile != null) {
            // An existing file at the computed path skips the download and goes straight to
            // verification and install.
            if (apkFile.exists()) {
                installApk(apkFile.getAbsolutePath());
            } else {
                ToastUtils.show(activity, "正在下载");

                //创建下载任务
                Uri downloadUri = Uri.parse(apkUrl);
                downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);//设置用于下载时的网络类型
                request.setAllowedOverRoaming(false);//设置漫游状态下是否可以下载。（用手机流量下载文件可以产生额外的费用）
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();//获取单例对象
                // For ".../app.apk" the extension is "apk", and MimeTypeMap supplies its MIME
                // type.
                String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl));//获得请求文件的MIME类型
                request.setMimeType(mimeString);
                //下载过程中和下载完成后都在通知栏显示
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(true);
                request.setDestinationInExternalPublicDir("", getApkFileName(apkUrl));

                request.setTitle(title);
                downloadId = downloadManager.enqueue(request);

                //存储下载的id
                prefs.edit().putLong(DOWNLOAD_ID_KEY, downloadId).commit();

                //下载完成后自动安装
                //注册广播接收
                receiver = new DownloadCompleteReceiver();
                // Registered on the Activity, this receiver hears every completed download on the
                // device. It is unregistered once the download succeeds or fails.
                activity.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        }
    }

    /**
     * 获取apk文件
     */
    public File getApkFile(String downloadUrl) {
        File file;
        if (isSdCardMounted()) {
            // The path is DeviceUtils.getDownloadDir plus the name derived from the URL, so the
            // same URL always maps to the same file.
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

    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id carried by the broadcast is only logged (0 if absent); the lookup uses the
            // stored preference id instead.
            Log.v("下载", intent.getLongExtra("extra_download_id", 0)+"");
            queryDownloadStatus();
        }
    }

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // If no id is stored, for example after a failure removed it, id 0 is queried.
        query.setFilterById(prefs.getLong(DOWNLOAD_ID_KEY, 0));
        Cursor c = downloadManager.query(query);
        try {
        // An empty cursor, or a status such as pending, running or paused, matches no case, so
        // nothing happens and the receiver stays registered for the next broadcast.
        if(c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    Log.v("下载", "下载完成");
                    String path = null;
                    // On N and above the path is taken from the local_uri column's file URI; on M
                    // and below the local filename column is read directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        String fileUriString = c.getString(c.getColumnIndex("local_uri"));
                        // A null local_uri leaves path null, and that null is passed to
                        // installApk.
                        if (fileUriString != null) {
                            Uri fileUri = Uri.parse(fileUriString);
                            path = fileUri.getPath();
                        }
                    } else {
                        path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    installApk(path);
                    ToastUtils.show(activity, "下载完成");
                    // Unregistered only after the install attempt and the toast, so a later
                    // completion broadcast no longer reaches this dialog.
                    activity.unregisterReceiver(receiver);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.v("下载", "STATUS_FAILED");
                    // Removing the entry from DownloadManager also deletes any partial file it
                    // holds.
                    downloadManager.remove(prefs.getLong(DOWNLOAD_ID_KEY, 0));
                    // Only the stored download id is removed from the preferences.
                    prefs.edit().remove(DOWNLOAD_ID_KEY).commit();
                    activity.unregisterReceiver(receiver);
                    break;
            }
        }
        } finally {
            // The cursor is closed in every case, including when no row matched.
            c.close();
        }
    }

    /**
     * 校验并安装apk
     */
    private void installApk(String filePath) {
        // A result of 0 launches the installer with a file Uri and FLAG_ACTIVITY_NEW_TASK, 3 and 4
        // each show a toast, and any other value does nothing.
        int verifyResult = ApkVerifier.verify(activity, filePath);
        switch (verifyResult) {
            case 0:
                // 校验通过
                File file = new File(filePath);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                activity.startActivity(intent);
                break;
            case 3:
                ToastUtils.show(activity, "升级包安全校验失败 请重新升级");
                break;
            case 4:
                ToastUtils.show(activity, "升级包为盗版应用 请重新升级");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is reported to the listener first; the listener cannot change the
        // returned value, so default handling such as back-key cancel still runs.
        if (listener != null) {
            listener.onKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callbacks for the close button and for every key press the dialog receives.
     */
    public interface OnUpdateListener {
        void onCloseClick();

        void onKey(int keyCode, KeyEvent event);
    }
}
