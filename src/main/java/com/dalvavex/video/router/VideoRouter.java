/*
 * Static entry points that lead from the SDK's lists to other screens. Every video opening goes
 * through the seven-argument openDetail, which stores the referrer and then starts
 * VideoDetailActivity with the video's id, title, url and position. Author, subject and report
 * pages go through view, which sends an ACTION_VIEW intent for a url.
 */
package com.dalvavex.video.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dalvavex.utils.LogUtil;
import com.dalvavex.video.datamanager.VideoResInfo;
import com.dalvavex.video.detail.builder.VideoActionBuilder;
import com.dalvavex.video.nav.UrlUtils;
import com.dalvavex.video.videodetails.ui.activity.VideoDetailActivity;
import com.dalvavex.video.widget.video.VideoReferHelper;

/** Where the SDK's lists go: a video's detail page, an author's page, a subject, the report page. */
public class VideoRouter {
    private static final String TAG = "VideoRouter";

    public static void open(Context context, VideoActionBuilder.VideoAction action) {
        openVideo(context, action.video, action.from);
    }

    public static void openVideo(Context context, VideoResInfo video, String from) {
        // Called with no views and position 0, so the detail page plays from the beginning.
        openDetail(context, null, null, video, 0, from);
    }

    public static void openDetail(Context context, View container, View coverView, VideoResInfo video, int position, String from) {
        openDetail(context, container, coverView, video, position, from, false);
    }

    /**
     * The video's detail page, playing from the position (ms); withTransition lets the cover fly
     * in.
     */
    public static void openDetail(Context context, View container, View coverView, VideoResInfo video, int position,
                                  String from, boolean withTransition) {
        // The refer value is stored before the detail activity is launched.
        VideoReferHelper.setRefer(from);
        VideoDetailActivity.start(context, video.videoId, video.title, video.playUrl, position);
    }

    /** The author's page on the host. */
    public static void openMedia(Context context, String mediaId) {
        view(context, UrlUtils.getProtalUrl(mediaId, null), null);
    }

    public static void openSubject(Context context, String link) {
        view(context, link, null);
    }

    /** The host's page for reporting the video. */
    public static void openReport(Context context, VideoResInfo video) {
        view(context, UrlUtils.getReportUrl(video.videoId), null);
    }

    private static void view(Context context, String url, String type) {
        // A null or empty url opens nothing and raises no error.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Every caller here passes a null type, so setDataAndType leaves the type unset and
            // the system matches a handler by the uri alone.
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), type);
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the
            // application, start the page.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "nothing opens " + url);
        }
    }
}
