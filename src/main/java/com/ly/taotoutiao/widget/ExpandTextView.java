package com.ly.taotoutiao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

/**
 * A text that ends with a label picture (the ad mark) which always stays visible: when the text
 * does not fit its lines within the text width, the text is cut with an ellipsis before the label.
 */
public class ExpandTextView extends AppCompatTextView {
    private static final int DEFAULT_LINES = 2;

    private int textWidth;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The width in px the text is laid out in. */
    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public void setTextWithLabel(String text, Drawable label) {
        if (text == null) {
            text = "";
        }
        int labelWidth = 0;
        if (label != null) {
            int height = (int) getTextSize();
            int width = label.getIntrinsicHeight() > 0
                    ? label.getIntrinsicWidth() * height / label.getIntrinsicHeight() : height;
            label.setBounds(0, 0, width, height);
            labelWidth = width + (int) getPaint().measureText(" ");
        }
        int lines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : DEFAULT_LINES;
        if (textWidth > 0) {
            float available = textWidth * lines - labelWidth;
            text = TextUtils.ellipsize(text, getPaint(), Math.max(0, available), TextUtils.TruncateAt.END).toString();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (label != null) {
            builder.append(" ");
            int start = builder.length();
            builder.append("label");
            builder.setSpan(new ImageSpan(label, ImageSpan.ALIGN_BASELINE), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
