package com.ly.taotoutiao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.view.TaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class NewsDetialTempActivityTest {

    /** The reading ring fills on one article and then on another: each pays, the day's limit far off. */
    @Test
    public void readingRewardsTwoArticles() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800004680");
        app.refreshAppConfig();
        StandInLogin.until(() -> app.getSwitchInfo() != null);
        int coins = app.getUserInfo().getCoin();
        for (int i = 1; i <= 2; i++) {
            NewsDetialTempActivity page = openArticle(String.valueOf(i));
            app.setReadProgress(97);    // the ring is nearly full from earlier reading
            page.findViewById(R.id.btn_show_all).performClick();
            int paid = coins + 10 * i;
            StandInLogin.until(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); return app.getUserInfo().getCoin() == paid; });
            assertEquals(paid, app.getUserInfo().getCoin());
        }
    }

    /** With WeChat on the device, sharing an article pays its share reward; sharing it again pays nothing more. */
    @Test
    public void sharedArticlePaysItsShareRewardOnce() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        StandInLogin.login(app, "13800004681");
        app.refreshAppConfig();
        StandInLogin.until(() -> app.getSwitchInfo() != null);
        NewsDetialTempActivity page = openArticle("shared");
        StandInLogin.until(() -> page.findViewById(R.id.img_read_gold).getVisibility() == View.VISIBLE);
        int coins = app.getUserInfo().getCoin();

        page.findViewById(R.id.btn_shareurl_wx).performClick();
        StandInLogin.until(() -> app.getUserInfo().getCoin() > coins);
        page.findViewById(R.id.btn_shareurl_wx).performClick();
        Thread.sleep(1000);    // the stand-in answers the second report within a second
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(coins + 10, app.getUserInfo().getCoin());
    }

    /** An article shared to WeChat before the app's switches have loaded goes out, and the screen stays up. */
    @Test
    public void shareBeforeSwitchesLoadGoesOut() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        Field instance = DataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);    // a fresh install: no switches stored yet
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        NewsDetialTempActivity page = openArticle("early");

        page.findViewById(R.id.btn_shareurl_wx).performClick();
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
    }

    /** Opens the article "article-" + name, whose page the stand-in serves at /article/ + name. */
    private static NewsDetialTempActivity openArticle(String name) {
        News news = new News();
        news.id = "article-" + name;
        news.article_url = "http://localhost:18080/article/" + name;
        Bundle bundle = new Bundle();
        bundle.putParcelable(NewsDetialTempActivity.NEWS_URL_KEY_CONST, news);
        return Robolectric.buildActivity(NewsDetialTempActivity.class,
                new Intent().putExtra("NEWSENTITY", bundle)).setup().get();
    }
}
