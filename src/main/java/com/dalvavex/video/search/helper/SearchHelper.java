/*
 * Keeps the most recent search terms, at most five, as one colon-joined string under a single key
 * in the search_history preferences file; the literal "default" stands for an empty history. Reads
 * split that string, adds move a term to the front and trim the tail, deletes drop a term, and
 * clear writes the sentinel back. It also requests suggestion words for a typed term over HTTP and
 * hands the outcome to a RemindListener. Finally, it shows a dialog of build, device, channel,
 * start-count and analytics-log details that the user can copy to the clipboard.
 */
package com.dalvavex.video.search.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.dalvavex.prefs.PrefsHelper;
import com.dalvavex.analytics.Analytics;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.BuildUtils;
import com.dalvavex.utils.ClipboardUtils;
import com.dalvavex.utils.DensityUtils;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.utils.ScreenUtil;
import com.dalvavex.utils.SpUtils;
import com.dalvavex.utils.ToastUtil;
import com.dalvavex.video.R;
import com.dalvavex.video.base.network.HttpError;
import com.dalvavex.video.base.network.HttpClient;
import com.dalvavex.video.base.network.request.UrlRequest;
import com.dalvavex.video.base.network.HttpResponseListener;
import com.dalvavex.video.nav.UrlUtils;
import com.dalvavex.video.search.remind.RemindListener;
import com.qihoo.livecloud.tools.Stats;
import com.uibase.ui.dialog.DialogBuilder;
import com.uibase.ui.dialog.DialogListener;
import com.uibase.ui.dialog.DialogMargins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHelper {

    private static final String TAG = "SearchHelper";

    // sp
    private static final String SP_NAME = "search_history";
    private static final String KEY_HISTORY = "historyKey";
    /**
     * Written in place of a joined string when there is no history. getSearchHistory returns null
     * for it, and add and delete treat it like an empty value.
     */
    private static final String DEFAULT_VALUE = "default";
    private static final String SEPARATOR = ":";
    // 搜索历史最大值
    private final static int MAX_HISTORY_SIZE = 5;

    // 搜索历史记录
    public static List<String> getSearchHistory() {
        // Returns null, not an empty list, when the sentinel or null is read. Otherwise the list
        // comes from Arrays.asList and is fixed-size, so callers cannot add or remove through it.
        String data = (String)SpUtils.get(SP_NAME, AppContext.getContext(), KEY_HISTORY, DEFAULT_VALUE);
        LogUtil.d(TAG, "getSearchHistory: data:" + data);
        List<String> result;
        if (DEFAULT_VALUE.equals(data)) {
            result = null;
        } else {
            if (data != null) {
                result = Arrays.asList(data.split(SEPARATOR));
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Zero when getSearchHistory gives null.
     */
    public static int getSearchHistoryCount() {
        List<String> list = getSearchHistory();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public static void addSearchHistory(final String data) {
        LogUtil.d(TAG, "addSearchHistory input:" + data);
        if (TextUtils.isEmpty(data))
            return;

        String orgData = (String)SpUtils.get(SP_NAME, AppContext.getContext(), KEY_HISTORY, DEFAULT_VALUE);
        LogUtil.d(TAG, "addSearchHistory: data:" + orgData);
        // With no prior history the new term becomes the whole stored string, and no splitting or
        // trimming is done.
        if (TextUtils.isEmpty(orgData) || DEFAULT_VALUE.equals(orgData)) {
            LogUtil.d(TAG, "addSearchHistory: data is null or default value");
            SpUtils.put(SP_NAME, AppContext.getContext(), KEY_HISTORY, data);
        } else {
            // 组装为数组用于删除重复值并只保留前5位
            List<String> orgDataArr = new ArrayList<>(Arrays.asList(orgData.split(SEPARATOR)));
            // remove(Object) drops only the first match, so the term moves rather than repeats.
            // Example: stored "a:b:c:d:e" plus "c" gives [a,b,d,e], then [c,a,b,d,e] after the
            // insert; that is five items, so nothing is trimmed.
            if (orgDataArr.contains(data)) {
                orgDataArr.remove(data);
            }
            // 插入到首位
            orgDataArr.add(0, data);
            // 记录最大5条，多余全部删除
            if (orgDataArr.size() > MAX_HISTORY_SIZE) {
                // Example: adding "f" to "a:b:c:d:e" gives six items, the tail from index 5 is
                // [e], and "f:a:b:c:d" is saved. The tail is copied into temp first, so removeAll
                // does not read a view of the list it is editing.
                List<String> subList = orgDataArr.subList(MAX_HISTORY_SIZE, orgDataArr.size());
                if (subList != null && subList.size() > 0) {
                    List<String> temp = new ArrayList<>();
                    temp.addAll(subList);
                    orgDataArr.removeAll(temp);
                }
            }
            if (orgDataArr.size() == 0) {
                LogUtil.d(TAG, "addSearchHistory: after op size is 0");
                SpUtils.put(SP_NAME, AppContext.getContext(), KEY_HISTORY, DEFAULT_VALUE);
                return;
            }

            // Puts the separator only between items, so no leading or trailing colon is stored.
            StringBuilder sb = new StringBuilder();
            for (String one : orgDataArr) {
                if (sb.length() > 0) {
                    sb.append(SEPARATOR);
                }
                sb.append(one);
            }
            LogUtil.d(TAG, "addSearchHistory: new data:" + sb.toString());
            SpUtils.put(SP_NAME, AppContext.getContext(), KEY_HISTORY, sb.toString());
        }
    }

    /**
     * Removes one term if it is present and rewrites the rest in their order; a stored list longer
     * than five is also trimmed here. When the history is empty or holds the sentinel, nothing is
     * written.
     */
    public static void deleteOneSearchHistory(final String data) {
        LogUtil.d(TAG, "deleteOneSearchHistory data:" + data);
        if (TextUtils.isEmpty(data))
            return;

        String orgData = (String)SpUtils.get(SP_NAME, AppContext.getContext(), KEY_HISTORY, DEFAULT_VALUE);
        LogUtil.d(TAG, "deleteOneSearchHistory: data:" + orgData);
        if (TextUtils.isEmpty(orgData) || DEFAULT_VALUE.equals(orgData)) {
            LogUtil.d(TAG, "deleteOneSearchHistory: data is null or default value");
        } else {
            // 组装为数组用于删除重复值并只保留前5位
            List<String> orgDataArr = new ArrayList<>(Arrays.asList(orgData.split(SEPARATOR)));
            if (orgDataArr.contains(data)) {
                orgDataArr.remove(data);
            }
            // 记录最大5条，多余全部删除
            if (orgDataArr.size() > MAX_HISTORY_SIZE) {
                List<String> subList = orgDataArr.subList(MAX_HISTORY_SIZE, orgDataArr.size());
                if (subList != null && subList.size() > 0) {
                    List<String> temp = new ArrayList<>();
                    temp.addAll(subList);
                    orgDataArr.removeAll(temp);
                }
            }
            // Deleting the last remaining term writes the sentinel rather than an empty string,
            // which keeps the empty-history rule the readers depend on.
            if (orgDataArr.size() == 0) {
                LogUtil.d(TAG, "deleteOneSearchHistory: after op size is 0");
                SpUtils.put(SP_NAME, AppContext.getContext(), KEY_HISTORY, DEFAULT_VALUE);
                return;
            }

            StringBuilder sb = new StringBuilder();
            for (String one : orgDataArr) {
                if (sb.length() > 0) {
                    sb.append(SEPARATOR);
                }
                sb.append(one);
            }
            LogUtil.d(TAG, "deleteOneSearchHistory: new data:" + sb.toString());
            SpUtils.put(SP_NAME, AppContext.getContext(), KEY_HISTORY, sb.toString());
        }
    }

    /**
     * Resets to the sentinel, so getSearchHistory then returns null.
     */
    public static void clearSearchHistory() {
        SpUtils.put(SP_NAME, AppContext.getContext(), KEY_HISTORY, DEFAULT_VALUE);
    }

    /**
     * Builds the suggestion URL from type and word and sends it through HttpClient. Each callback
     * to the listener also receives word.
     */
    public static void requestReminders(Context context, String type, String word, final RemindListener listener) {
        final String url = UrlUtils.getSuggestUrl(type, word);
        LogUtil.d(TAG, "startReminid, url:" + url);
        HttpClient.request(new UrlRequest(url, context, new HttpResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (result != null) {
                        // errno 0 counts as success, and data may still be null if the response
                        // has no data array. A null body or a nonzero errno reports an error with
                        // a null HttpError rather than a transport error.
                        if (result.optInt("errno") == 0) {
                            JSONArray data = result.optJSONArray("data");
                            listener.onRemindSuccess(word, data);
                        } else {
                            listener.onRemindError(word, (HttpError) null);
                        }
                    } else {
                        listener.onRemindError(word, (HttpError) null);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    listener.onRemindError(word, (HttpError) null);
                }
            }

            @Override
            public void onError(HttpError error) {
                LogUtil.d(TAG, error.getMessage());
                listener.onRemindError(word, error);
            }
        }));
    }

    /**
     * Does nothing when context is null. Preference values default to 0 when never stored. The
     * left button, labelled close, has an empty handler; the right button, labelled copy, copies
     * the whole text and shows a toast on success.
     */
    public static void showBuildInfoDialog(Context context) {
        if (context == null)
            return;

        StringBuilder sb = new StringBuilder();
        sb.append("BuildId: ").append(BuildUtils.getBuildId(AppContext.getContext()));
        sb.append("\nLogEnable: ").append(LogUtil.isEnable());
        sb.append("\nm: ").append(ScreenUtil.getDeviceModel(AppContext.getContext()));
        sb.append("\nm2: ").append(ScreenUtil.getDeviceBrand(AppContext.getContext()));
        sb.append("\nCloudplayer version: ").append(Stats.getVersion());
        long first_entry_time = PrefsHelper.getLong("app_globel_config_file", "entry_activity_time", 0L);
        sb.append("\npull_first_entry_main_time: ").append(first_entry_time);
        int start_count = PrefsHelper.getInt("app_globel_config_file", "entry_activity_count", 0);
        sb.append("\npull_start_main_count: ").append(start_count);
        String channel = ScreenUtil.getChannel(context);
        sb.append("\nCHANNEL: ").append(channel);

        appendLogs(sb);

        final String info = sb.toString();
        TextView infoView = createInfoView(context, info);
        if (infoView == null)
            return;

        new DialogBuilder(context).setContentView(infoView, createDialogMargins())
                .setLeftButton(AppContext.getContext().getString(R.string.close)).setButtonListener(new DialogListener() {
            @Override
            public void onRightClick(DialogInterface dialog) {
                ClipboardUtils.copy(AppContext.getContext(), info, new ClipboardUtils.CopyCallback() {
                    @Override
                    public void onCopySuccess() {
                        ToastUtil.show(AppContext.getContext(), AppContext.getContext().getString(R.string.share_copy_success), 1);
                    }
                });
            }

            @Override
            public void onLeftClick(DialogInterface dialog) {

            }
        }).setRightButton(AppContext.getContext().getString(R.string.copy)).create().show();
    }

    /**
     * Caps the height at 200dp and adds scrolling so a long list of logs stays inside the dialog.
     * It returns null for empty text, and showBuildInfoDialog then shows nothing.
     */
    private static TextView createInfoView(Context context, String info) {
        if (TextUtils.isEmpty(info))
            return null;

        TextView view = new TextView(context);
        view.setText(info);
        view.setMaxHeight(DensityUtils.dpToPx(200f));
        view.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.setTextColor(Color.parseColor("#8d8d8d"));
        return view;
    }

    /**
     * Converts dp to pixels: 25dp is used for both horizontal sides and 21dp for the vertical one,
     * and the last margin is 0.
     */
    private static DialogMargins createDialogMargins() {
        int verticalMargin = DensityUtils.dpToPx(21f);
        int horizontalMargin = DensityUtils.dpToPx(25f);
        return new DialogMargins(horizontalMargin, verticalMargin, horizontalMargin, 0);
    }

    /**
     * Numbers entries from 1 and skips nulls without using up a number, so logs [x, null, y]
     * become log1:x and log2:y.
     */
    private static void appendLogs(StringBuilder sb) {
        int index = 0;
        for (String log : Analytics.getLogs()) {
            if (log == null)
                continue;
            sb.append("\n").append("log").append(++index).append(":").append(log);
        }
    }
}
