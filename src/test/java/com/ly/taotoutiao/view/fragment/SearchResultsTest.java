/*
 * Follows a hot word from the news list to the search results page. Hot words are loaded through
 * HotWordHelper with StandInServer on port 18080. The first word is clicked in a
 * ChannelNewsFragment hosted in a plain AppCompatActivity, and the intent that fragment starts is
 * used to build SearchResultActivity. The helper results takes the page's root view, treats its
 * child 1 as the results ListView and waits for that list's adapter. The test then expects a first
 * item that starts with the word's first two characters.
 */
package com.ly.taotoutiao.view.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ly.taotoutiao.model.HotWordEntity;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.news.HotWordHelper;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.sdk.searchsdk.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The search results page: a hot word lists the matching news titles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class SearchResultsTest {

    /** The results page the intent opens, once its answer is listed: the words' line, then the titles. */
    private static ViewGroup results(Intent intent) throws Exception {
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The content frame's single child is the page root; child 1 of it is cast to ListView, so
        // a change in that layout order breaks both the helper and the test.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        StandInLogin.until(() -> ((ListView) root.getChildAt(1)).getAdapter() != null);
        return root;
    }

    @Test
    public void aHotWordListsItsChannelsTitles() throws Exception {
        StandInServer.start(18080);
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        List<HotWordEntity> words = new ArrayList<>();
        HotWordHelper.loadHotWords(app, loaded -> words.addAll(loaded));
        // loadHotWords answers through a callback, so the test waits until the list has been
        // filled before using words.get(0).
        StandInLogin.until(() -> !words.isEmpty());
        ChannelNewsFragment fragment = ChannelNewsFragment.newInstance(new CategoryEntity(1L, "推荐", 1, 1, 0));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onHotWordClick(words.get(0));

        ListView list = (ListView) results(shadowOf(host).getNextStartedActivity()).getChildAt(1);
        // The first two characters of the hot word name the channel, e.g. a word beginning "推荐"
        // expects the first title to begin "推荐" too.
        String channel = words.get(0).getWord().substring(0, 2);
        assertTrue(list.getAdapter().getCount() > 0);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith(channel));
    }
}
