/*
 * Adds end ellipsizing to the spaced text view. Each constructor sets TruncateAt.END after the
 * parent constructor has run, so cut-off text ends in an ellipsis while spacing still comes from
 * the parent.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 可调字间距、超出行数时以省略号结尾的TextView
 */
public class LetterSpacingEllipsisTextView extends LetterSpacingTextView {

    public LetterSpacingEllipsisTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public LetterSpacingEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public LetterSpacingEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
