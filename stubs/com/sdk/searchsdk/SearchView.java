// Stand-in for the DK search SDK (com.sdk.searchsdk, not served by Maven Central).
// The search bar shown on the news page: a tap opens the search page.
package com.sdk.searchsdk;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SearchView extends TextView {
    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHint("搜索");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                if (!(getContext() instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
            }
        });
    }

    /** The real bar refreshes its hot-word hint from the vendor's server here; this bar keeps its plain hint. */
    public void onResume() {
    }
}
