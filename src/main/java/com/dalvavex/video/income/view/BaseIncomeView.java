/*
 * Base frame for ad item views. Subclasses find their views and attach listeners after inflation,
 * and each setDataView call stores the ad data, then runs preRefresh, refreshContent and
 * reportExposure in that order. While dispatching touches the view records the last down and up
 * positions. The click helpers pass those points, with the data, to IncomeAdTracker and then call
 * the subclass hook onClickHandled. The context must be an Activity, because the constructor casts
 * it.
 */
package com.dalvavex.video.income.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvavex.video.income.report.IncomeAdTracker;
import com.dalvavex.video.income.view.list.item.IncomeItemView;
import com.dalvavex.video.sdk.IncomeData;

public abstract class BaseIncomeView extends FrameLayout implements IncomeItemView {

    protected Activity activity;

    protected IncomeData adData;

    protected Point touchDownPoint;
    protected Point touchUpPoint;

    public BaseIncomeView(@NonNull Context context) {
        this(context, null);
    }

    public BaseIncomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIncomeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This runs inside the superclass constructor chain, before subclass field initialisers,
        // so an override of initActivity cannot rely on fields declared in the subclass.
        initActivity();
    }

    protected void initActivity() {
        activity = (Activity) getContext();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
        bindListeners();
    }

    /**
     * Null data is ignored, and the previous data and display stay as they were.
     */
    public void setDataView(IncomeData adData) {
        if (adData == null) {
            return;
        }

        this.adData = adData;

        preRefresh();
        refreshContent();
        reportExposure();
    }

    /**
     * Positions are recorded before the event is passed on, so the up point is already set when a
     * click handler reads it. The Point objects are created on the first event and reused
     * afterwards. Coordinates are relative to this view and truncated to ints.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchDownPoint == null) {
                touchDownPoint = new Point((int) ev.getX(), (int) ev.getY());
            } else {
                touchDownPoint.set((int) ev.getX(), (int) ev.getY());
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (touchUpPoint == null) {
                touchUpPoint = new Point((int) ev.getX(), (int) ev.getY());
            } else {
                touchUpPoint.set((int) ev.getX(), (int) ev.getY());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    protected void handleClick(boolean isStatusBar) {
        reportAdClickAndHandle(this, touchDownPoint, touchUpPoint, isStatusBar);
    }

    /**
     * Does nothing without an activity or data. The touch points can still be null when no touch
     * has been dispatched, for example after a click triggered in code.
     */
    protected void reportAdClickAndHandle(final View originView, Point touchDown, final Point touchUp, final boolean isStatusBar) {
        if (activity == null || adData == null)
            return;

        IncomeAdTracker.reportClick(activity, adData, originView, touchDown, touchUp);

        onClickHandled(isStatusBar);
    }

    protected void reportAdClickAtTouch() {
        reportAdClick(this, touchDownPoint, touchUpPoint);
    }

    protected void reportAdClick(final View originView, Point touchDown, final Point touchUp) {
        if (activity == null || adData == null)
            return;

        IncomeAdTracker.reportClick(activity, adData, originView, touchDown, touchUp);

        onClickHandled(false);
    }

    protected abstract void bindViews();

    protected abstract void bindListeners();

    protected abstract void refreshContent();

    protected abstract void reportExposure();

    protected abstract void onClickHandled(boolean isStatusBar);

    /**
     * Optional hook that runs before refreshContent on each setDataView call; empty by default.
     */
    protected void preRefresh() {
    }

}
