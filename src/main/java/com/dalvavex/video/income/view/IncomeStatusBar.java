/*
 * Shows an ad's status text in a frame that holds a progress view and a text view, both found
 * after inflation. bind stores the data and style and sets the text colour. It must run before
 * updateStatus, which does nothing without data. updateStatus always hides the progress view and
 * chooses between two text presentations by showProgress, taking the text from the data's status
 * description string.
 */
package com.dalvavex.video.income.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavex.utils.ActivityUtil;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.DensityUtils;
import com.dalvavex.video.R;
import com.dalvavex.video.sdk.IncomeData;

public class IncomeStatusBar extends FrameLayout {

    // icon array
    private static Drawable[] SHORT_ACTION_ICONS = {ActivityUtil.getDrawable(AppContext.get().getResources(), R.drawable.ad_chakanxiangqing),
            ActivityUtil.getDrawable(AppContext.get().getResources(), R.drawable.ad_call)};

    /**
     * Like the short action icons, these drawables are resolved once, when the class initialises,
     * through AppContext, so the application context must already be set when this class is first
     * loaded.
     */
    private static Drawable[] DOWNLOAD_STATE_ICONS = {
            ActivityUtil.getDrawable(AppContext.get().getResources(), R.drawable.ad_lijixiazai),
            null,
            null,
            ActivityUtil.getDrawable(AppContext.get().getResources(), R.drawable.ad_anzhuang),
            ActivityUtil.getDrawable(AppContext.get().getResources(), R.drawable.ad_chongxinxiazai),
            null,
            ActivityUtil.getDrawable(AppContext.get().getResources(), R.drawable.ad_dakai),
    };

    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_BLUE = 2;

    private IncomeData adData;
    private int style;

    private IncomeProgressStatusView progressView;
    private TextView textView;

    public IncomeStatusBar(@NonNull Context context) {
        this(context, null);
    }

    public IncomeStatusBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeStatusBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }

    private void bindViews() {
        progressView = (IncomeProgressStatusView) findViewById(R.id.ad_statusbar_layout_progress);
        textView = (TextView) findViewById(R.id.ad_statusbar_layout_normaltip);
    }

    /**
     * The default style uses the list title colour and STYLE_BLUE uses blue. showActionButton
     * later overrides either with white.
     */
    private void applyTextColor() {
        int textColorResId = R.color.common_list_title_color;

        if (style == STYLE_BLUE) {
            textColorResId = R.color.blue;
        }

        if (textView != null)
            textView.setTextColor(ActivityUtil.getColor(getResources(), textColorResId));
    }

    public void bind(IncomeData adItem, int style) {
        adData = adItem;
        this.style = style;

        applyTextColor();
    }

    /**
     * showProgress true renders the blue action button; false renders the detail text with an
     * icon. Neither path shows the progress view.
     */
    public void updateStatus(int status, int progress, boolean showProgress) {
        if (adData == null)
            return;

        if (showProgress) {
            showActionButton();
        } else {
            showDetailButton();
        }
    }

    private void setProgressVisible(boolean visiable) {
        if (visiable) {
            progressView.setVisibility(VISIBLE);
            textView.setVisibility(INVISIBLE);
        } else {
            progressView.setVisibility(INVISIBLE);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Applies a blue button background, centred text, 2 dp side padding, a width of at most 6 ems
     * and white text. showDetailButton changes only the text and the icon, so these settings
     * remain if the item later switches to the detail look.
     */
    private void showActionButton() {
        setProgressVisible(false);
        textView.setText(adData.getAppStatusDesStr());
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        textView.setBackgroundResource(R.drawable.selector_blue_btn);

        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DensityUtils.dp2px(getContext(), 2.0F), 0, DensityUtils.dp2px(getContext(), 2.0F), 0);
        textView.setMaxEms(6);
        textView.setTextColor(Color.parseColor("#ffffff"));
    }

    private void showDetailButton() {
        setProgressVisible(false);
        Drawable icon = SHORT_ACTION_ICONS[0];
        textView.setText(adData.getAppStatusDesStr());

        // STYLE_BLUE never shows the icon. In other styles the first short action icon sits left
        // of the text whenever it loaded.
        if (style == STYLE_BLUE || icon == null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * Returns an empty string rather than null before bind has supplied data.
     */
    public String getText() {
        if (adData == null) {
            return "";
        }
        return adData.getAppStatusDesStr();
    }
}
