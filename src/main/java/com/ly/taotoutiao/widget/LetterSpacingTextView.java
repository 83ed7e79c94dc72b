/*
 * Widens or narrows letter spacing by rebuilding the displayed text with a no-break space after
 * every character except the last. Each space is scaled horizontally with ScaleXSpan. setText
 * keeps the caller's text, and getText returns it, so callers never see the inserted spaces.
 * setSpacing and setText both rebuild the display through applySpacing.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可调字间距的TextView：在字符之间插入按比例缩放的不换行空格。
 * spacing为0时间距为正常值的十分之一空格，-1时与普通TextView相同。
 */
public class LetterSpacingTextView extends TextView {
    /**
     * 不在声明处赋初值：父类构造时的setText先于字段初始化执行
     */
    private float spacing;
    /**
     * The text as the caller gave it. The displayed text is derived from it.
     */
    private CharSequence originalText;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text is stored as an empty string.
        originalText = text == null ? "" : text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    private void applySpacing() {
        // Nothing to build until setText has run at least once.
        if (originalText == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            // No space goes between the two halves of a surrogate pair, so a character outside the
            // basic range stays intact.
            if (i + 1 < originalText.length()
                    && !Character.isSurrogatePair(originalText.charAt(i), originalText.charAt(i + 1))) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.length() > 1) {
            for (int i = 1; i < builder.length(); i += 2) {
                if (Character.isSurrogatePair(builder.charAt(i - 1), builder.charAt(i))) {
                    i++;
                    if (i >= builder.length()) break;
                }
                // Scale factor (spacing+1)/10: spacing 0 gives 0.1, 4 gives 0.5, and -1 gives 0,
                // which leaves the spaces with no width.
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
