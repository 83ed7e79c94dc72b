/*
 * A layout that turns a click anywhere on itself into a download request, sent to one optional
 * listener.
 */
package com.dalvavex.video.income.playview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The end screen of a download ad video: a tap asks for the download. */
public class IncomeDownloadAdEndLayout extends LinearLayout implements View.OnClickListener {

    public interface IncomeDownloadAdEndListener {
        void onDownloadAdClick();
    }

    private IncomeDownloadAdEndListener listener;

    public IncomeDownloadAdEndLayout(Context context) {
        // Delegates, so both constructors register the click handler.
        this(context, null);
    }

    public IncomeDownloadAdEndLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is its own click handler, so taps on children that don't handle clicks
        // themselves reach it.
        setOnClickListener(this);
    }

    public void setIncomeDownloadAdEndListener(IncomeDownloadAdEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (listener != null) {
            listener.onDownloadAdClick();
        }
    }
}
