// Stand-in for the DK search SDK (com.sdk.searchsdk, not served by Maven Central).
// The results page for the words in the intent ("WORDS"): it asks the vendor's search server (a hot word's
// "REQUEST_URL", else its search for the words; ApiManager sends it to the server of assets/server.properties)
// and lists the titles found.
package com.sdk.searchsdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.news.SearchCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SearchResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView text = new TextView(this);
        final ListView list = new ListView(this);
        String words = getIntent().getStringExtra("WORDS");
        text.setText("“" + (words == null ? "" : words) + "”");
        root.addView(text);
        root.addView(list);
        setContentView(root);
        String url = getIntent().getStringExtra("REQUEST_URL");
        if (TextUtils.isEmpty(url)) url = "http://api.search.example/search?q=" + Uri.encode(words == null ? "" : words);
        ApiManager.getInstance(this).get(url, new SearchCallback() {
            @Override
            public void onFailure() {
                show("无法连接搜索服务", new ArrayList<String>());
            }

            @Override
            public void onResponse(Response response) {
                List<String> titles = new ArrayList<>();
                try {
                    JSONArray data = new JSONObject(response.body().string()).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) titles.add(data.getJSONObject(i).getString("title"));
                } catch (Exception e) {
                    show("无法连接搜索服务", titles);
                    return;
                }
                show("暂无结果", titles);
            }

            /** Lists the titles; with none, the page says why. */
            private void show(final String none, final List<String> titles) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (titles.isEmpty()) text.append("\n" + none);
                        list.setAdapter(new ArrayAdapter<>(SearchResultActivity.this, android.R.layout.simple_list_item_1, titles));
                    }
                });
            }
        });
    }
}
