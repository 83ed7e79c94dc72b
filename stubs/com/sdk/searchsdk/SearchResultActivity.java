// Stand-in for the DK search SDK (com.sdk.searchsdk, not served by Maven Central).
// The results page for the words in the intent ("WORDS"). The results come from the vendor's
// search server, which can't be reached here, so the page says so.
package com.sdk.searchsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SearchResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String words = getIntent().getStringExtra("WORDS");
        text.setText("“" + (words == null ? "" : words) + "”\n无法连接搜索服务，暂无结果");
        setContentView(text);
    }
}
