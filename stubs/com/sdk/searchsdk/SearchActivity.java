// Stand-in for the DK search SDK (com.sdk.searchsdk, not served by Maven Central).
// The search page: a box and a button that open the results page for the typed words.
package com.sdk.searchsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        final EditText input = new EditText(this);
        input.setHint("搜索");
        input.setSingleLine(true);
        Button go = new Button(this);
        go.setText("搜索");
        root.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(go);
        setContentView(root);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String words = input.getText().toString().trim();
                if (TextUtils.isEmpty(words)) return;
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("WORDS", words);
                startActivity(intent);
            }
        });
    }
}
