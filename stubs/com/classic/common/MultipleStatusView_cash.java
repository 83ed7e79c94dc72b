// Stand-in for the app's copy of MultipleStatusView kept in the library's package (its source
// is not in the project); the cash-out pages use it exactly like MultipleStatusView.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;

public class MultipleStatusView_cash extends MultipleStatusView {
    public MultipleStatusView_cash(Context context) {
        super(context);
    }

    public MultipleStatusView_cash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView_cash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
