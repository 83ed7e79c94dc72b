/*
 * Tests the headline tab and ChannelNewsFragment under Robolectric against StandInServer on port
 * 18080, which setUp starts before refreshing the app config for every test. start builds
 * WelComeActivity only to call its two channel loaders, then builds MainActivity, so the tab reads
 * the channels those loaders fetched. The management tests open NewsChannelActivity from the
 * intent MainActivity starts and hand its result back through receiveResult, since Robolectric
 * does not pass results between separately built activities. The last two tests host a single
 * ChannelNewsFragment in a bare AppCompatActivity.
 */
package com.ly.taotoutiao.view.fragment;

import static com.ly.taotoutiao.StartApp.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.news.SourceEntity;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.ly.taotoutiao.view.activity.WelComeActivity;
import com.ly.taotoutiao.view.activity.channel.NewsChannelActivity;
import com.ly.taotoutiao.view.adapter.news.ChannelFragmentPagerAdapter;
import com.ly.taotoutiao.view.fragment.video.ChannelVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The headline tab: its channels from the start, back from channel management, and a channel's paging. */
@RunWith(RobolectricTestRunner.class)
public class TopNewsFragmentTest {

    private TaoApplication app;

    @Before
    public void setUp() throws InterruptedException {
        StandInServer.start(18080);
        app = (TaoApplication) RuntimeEnvironment.getApplication();
        // Every test builds its activities only after this refresh and the run(2) that follows.
        app.refreshAppConfig();
        run(2);
    }

    /** The splash's channel requests, then MainActivity on its headline tab. */
    private MainActivity start() throws InterruptedException {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // Both loaders are called directly on the built welcome activity; MainActivity is built
        // only after run(2).
        welcome.loadNewsChannels();
        welcome.loadVideoChannels();
        run(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(3);
        return main;
    }

    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_channel_text)).getText().toString());
        return titles;
    }

    @Test
    public void headlinesShowTheNewsChannelsWithTheVideoChannelSecond() throws Exception {
        // The news channels are fetched blocking from the API first, so the expected count and
        // first title come from the server's answer.
        List<CategoryEntity> news = ApiManager.getInstance(app).apiService.getNewsChannelList().toBlocking().first().data.category;
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tab_navigation);
        List<String> titles = titles(tabs);
        // One tab more than the news channels: e.g. 8 news channels give 9 tabs, the first news
        // channel first and "视频" at index 1.
        assertEquals(news.size() + 1, titles.size());
        assertEquals(news.get(0).desc, titles.get(0));
        assertEquals("视频", titles.get(1));

        Fragment top = main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        // The headline fragment's children are indexed like the tabs, so child 1 must be the video
        // fragment.
        Fragment video = top.getChildFragmentManager().getFragments().get(1);
        assertTrue(video instanceof ChannelVideoFragment);
        CategoryEntity channel = video.getArguments().getParcelable(ChannelVideoFragment.KEY_CHANNEL_ENTITY);
        assertEquals("baidu_video", channel.detail.get(0).source);
    }

    @Test
    public void channelsComeBackFromManagementWithTheirTabs() throws Exception {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tab_navigation);
        List<String> before = titles(tabs);
        main.findViewById(R.id.img_channel_more).performClick();
        Intent manage = shadowOf(main).getNextStartedActivity();
        NewsChannelActivity channels = Robolectric.buildActivity(NewsChannelActivity.class, manage).setup().get();
        // Backing out leaves whatever result code the activity set; it is read from its shadow and
        // delivered by hand.
        channels.findViewById(R.id.im_item_back).performClick();

        shadowOf(main).receiveResult(manage, shadowOf(channels).getResultCode(), null);
        // The titles must match in full and in order, so a reload that reorders, drops or repeats
        // a channel fails here.
        assertEquals(before, titles(tabs));
    }

    /** A channel dropped in management: each later tab shows its own channel's list, not the one that stood there before. */
    @Test
    public void tabsShowTheirOwnChannelsAfterManagement() throws Exception {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tab_navigation);
        main.findViewById(R.id.img_channel_more).performClick();
        Intent manage = shadowOf(main).getNextStartedActivity();
        NewsChannelActivity channels = Robolectric.buildActivity(NewsChannelActivity.class, manage).setup().get();
        RecyclerView grid = channels.findViewById(R.id.mRecyclerView);
        // The grid item at position 3 must be laid out, else findViewHolderForAdapterPosition
        // gives null; clicking its tv drops that channel.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv).performClick();
        channels.findViewById(R.id.im_item_back).performClick();
        shadowOf(main).receiveResult(manage, shadowOf(channels).getResultCode(), null);

        // After tab 2 is selected, the pager's current fragment must carry, as KEY_CHANNEL_ENTITY,
        // the channel whose desc is that tab's title.
        tabs.getTabAt(2).select();
        run(1);
        ViewPager pager = main.findViewById(R.id.vp_store);
        Fragment shown = ((ChannelFragmentPagerAdapter) pager.getAdapter()).getCurrentFragment();
        CategoryEntity channel = shown.getArguments().getParcelable(ChannelNewsFragment.KEY_CHANNEL_ENTITY);
        assertEquals(titles(tabs).get(2), channel.desc);
    }

    /** A 今日头条 channel's second page goes on from the first page's oldest item. */
    @Test
    public void toutiaoSecondPageFollowsTheFirst() throws Exception {
        // Only one source, "jrtoutiao", is listed in the channel's detail.
        CategoryEntity channel = new CategoryEntity(1L, "推荐", 1, 1, 0);
        SourceEntity toutiao = new SourceEntity();
        toutiao.id = "1";
        toutiao.source = "jrtoutiao";
        channel.detail = new ArrayList<>(Collections.singletonList(toutiao));
        ChannelNewsFragment fragment = ChannelNewsFragment.newInstance(channel);
        // Both tests that host a fragment mark it visible before adding it to the host.
        fragment.setUserVisibleHint(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView.Adapter adapter = fragment.getAdapter();
        StandInLogin.until(() -> adapter.getItemCount() > 0);
        int firstPage = adapter.getItemCount();
        // loadMore runs only once the first page has arrived, and the count taken then is what the
        // second page must exceed.
        fragment.loadMore();
        StandInLogin.until(() -> adapter.getItemCount() > firstPage);

        int last = adapter.getItemCount() - 1;
        // The last item is bound into a fresh holder by hand, whether or not the list lays it out,
        // so its click can be tested.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(fragment.mRecyclerView, adapter.getItemViewType(last));
        adapter.bindViewHolder(holder, last);
        holder.itemView.performClick();
        News tapped = shadowOf(host).getNextStartedActivity().getBundleExtra("NEWSENTITY").getParcelable("NEWS_URL_KEY");
        // The last item comes from the second page; a positive today_behot_time on it is the
        // test's check that paging carried a time value.
        assertTrue(tapped.today_behot_time > 0);
    }

    /** Offline, a channel's first load stops its refresh spinner. */
    @Test
    public void offlineFirstLoadStopsTheSpinner() throws Exception {
        // The network state is changed before the fragment exists, so its first load already runs
        // against it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ChannelNewsFragment fragment = ChannelNewsFragment.newInstance(new CategoryEntity(1L, "推荐", 1, 1, 0));
        fragment.setUserVisibleHint(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        run(2);
        ViewGroup pull = host.findViewById(R.id.mPullToRefreshView);
        // A translationY of exactly 0 on the first child of mPullToRefreshView is read as the
        // spinner being closed; the zero tolerance allows no partial offset.
        assertEquals(0f, pull.getChildAt(0).getTranslationY(), 0f);
    }
}
