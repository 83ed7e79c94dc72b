// Stand-in for Ticker 1.x (com.robinhood.ticker; Maven Central serves only 2.x, which has no
// setCharacterList(char[])).
// A text view whose characters roll through the character list from the old text to the new.
package com.robinhood.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class TickerView extends TextView {
    private char[] characterList = TickerUtils.getDefaultNumberList();
    private long animationDuration = 350;
    private String tickerText = "";
    private ValueAnimator animator;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterList(char[] characterList) {
        this.characterList = characterList;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /** Animates when there was text before. */
    public void setText(String text) {
        setText(text, !TextUtils.isEmpty(tickerText));
    }

    public void setText(String text, boolean animate) {
        final String from = tickerText;
        final String to = text == null ? "" : text;
        tickerText = to;
        if (animator != null) animator.cancel();
        if (!animate || from.equals(to)) {
            show(to);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show(frame(from, to, animation.getAnimatedFraction()));
            }
        });
        animator.start();
    }

    private void show(CharSequence text) {
        super.setText(text);
    }

    private int indexOf(char c) {
        for (int i = 0; i < characterList.length; i++) {
            if (characterList[i] == c) return i;
        }
        return -1;
    }

    /** The text part way: columns are right-aligned, each one rolls from its old to its new character. */
    private String frame(String from, String to, float fraction) {
        int len = Math.max(from.length(), to.length());
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            int fi = i - (len - from.length());
            int ti = i - (len - to.length());
            char a = fi >= 0 ? from.charAt(fi) : 0;
            char b = ti >= 0 ? to.charAt(ti) : 0;
            int ia = indexOf(a);
            int ib = indexOf(b);
            char c = fraction >= 1f ? b
                    : ia >= 0 && ib >= 0 ? characterList[ia + Math.round((ib - ia) * fraction)]
                    : fraction < 0.5f ? a : b;
            if (c != 0) sb.append(c);
        }
        return sb.toString();
    }
}
