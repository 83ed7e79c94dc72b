/*
 * Builds a one-field search screen in code. Pressing the keyboard's action sends the trimmed query
 * to the search URL through the shared OkHttp client, and the response's data array becomes one
 * title per line in the text view below. The request runs asynchronously, so the text is built on
 * OkHttp's callback thread and only set on the view through runOnUiThread. A bad status or
 * unreadable body shows "Search failed", while a network failure is only logged.
 */
package com.dalvavex.video.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavex.utils.LogUtil;
import com.dalvavex.video.base.BaseActivity2;
import com.dalvavex.video.base.network.http.NetworkClient;
import com.dalvavex.video.nav.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Searches the SDK host's videos by title and lists the titles found. */
public class SearchActivity extends BaseActivity2 {
    private static final String TAG = "SearchActivity";
    private TextView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        results = new TextView(this);
        root.addView(input);
        root.addView(results);
        setContentView(root);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String query = input.getText().toString().trim();
                // Blank or whitespace-only input sends nothing; returning true marks every editor
                // action as handled, not just search.
                if (!TextUtils.isEmpty(query)) search(query);
                return true;
            }
        });
    }

    private void search(String query) {
        Request request = new Request.Builder().url(UrlUtils.getSearchUrl(query)).build();
        NetworkClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The results view keeps whatever it showed before.
                LogUtil.e(TAG, "search: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final StringBuilder text = new StringBuilder();
                try {
                    // A non-2xx status goes to the same catch as a parse error, so it also ends in
                    // "Search failed".
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    JSONArray data = new JSONObject(response.body().string()).optJSONArray("data");
                    // A missing data array gives an empty text rather than an error, and an item
                    // without a title adds a blank line.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        text.append(data.getJSONObject(i).optString("title")).append('\n');
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "search: " + e);
                    // Drops any titles appended before the failure, so only the message shows.
                    text.setLength(0);
                    text.append("Search failed");
                } finally {
                    // Runs whether or not reading succeeded, releasing the response's connection.
                    response.close();
                }
                // The callback is off the main thread, so the view is only touched inside
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        results.setText(text);
                    }
                });
            }
        });
    }

    @Override
    protected String getPageName() {
        return "search";
    }
}
