package com.ly.taotoutiao.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A letter-spaced TextView (setSpacing, in ems) that ends its last line with an ellipsis when the
 * text does not fit its lines.
 */
public class LetterSpacingEllipsisTextView extends AppCompatTextView {

    public LetterSpacingEllipsisTextView(Context context) {
        this(context, null);
    }

    public LetterSpacingEllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LetterSpacingEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }

    public float getSpacing() {
        return getLetterSpacing();
    }
}
