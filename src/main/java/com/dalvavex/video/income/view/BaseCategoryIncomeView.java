/*
 * Renders one ad item in a category list on top of BaseIncomeView: avatar, title, an optional
 * source icon and a status bar, all refreshed from the data that setDataView supplies. A click on
 * the status bar is reported as an ad click through the base class. The more button opens a
 * dislike dialog, and the chosen reasons are reported to the ad data before the AdViewListener2 is
 * told. updateStatus lets the list push download state for a matching ad key into both the data
 * and the status bar. Exposure is reported at most once per data object, tracked by that object's
 * exposured flag.
 */
package com.dalvavex.video.income.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvavex.video.R;
import com.dalvavex.video.datamanager.DislikeReasonArray;
import com.dalvavex.video.image.ImageLoader;
import com.dalvavex.video.income.playview.dislike.DislikeReasonProvider;
import com.dalvavex.video.income.view.list.item.IncomeItemView;
import com.dalvavex.video.income.view.videolist.AdViewListener2;
import com.dalvavex.video.thirdpart.widget.dislike.DislikeCallback;
import com.dalvavex.video.thirdpart.widget.dislike.DislikeDialogBuilder;

import java.util.List;

public class BaseCategoryIncomeView extends BaseIncomeView implements IncomeItemView {

    protected IncomeStatusBar statusBar;

    private SimpleDraweeView avatarView;
    private TextView titleView;
    private View moreButton;
    private SimpleDraweeView sourceView;

    private AdViewListener2 adViewListener;

    /**
     * Passed to the status bar on every refresh and status update: true renders the action-button
     * look, false the detail look.
     */
    public boolean showProgress = false;

    public BaseCategoryIncomeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseCategoryIncomeView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCategoryIncomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void bindViews() {
        avatarView = (SimpleDraweeView) findViewById(R.id.category_ad_avatar);
        titleView = (TextView) findViewById(R.id.category_ad_title);
        moreButton = findViewById(R.id.category_ad_more);
        statusBar = (IncomeStatusBar) findViewById(R.id.category_ad_status);
        sourceView = (SimpleDraweeView) findViewById(R.id.category_ad_source);
    }

    @Override
    protected void bindListeners() {
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDislikeDialog();
            }
        });

        statusBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks the click as coming from the status bar; the touch points captured by
                // the base class are sent along with it.
                handleClick(true);
            }
        });
    }

    @Override
    protected void refreshContent() {
        // Each refresh step checks adData itself, although setDataView never reaches this method
        // with null data.
        refreshStatus();

        refreshAvatar();

        refreshTitle();

        refreshSource();
    }

    private void refreshStatus() {
        if (adData == null) {
            return;
        }

        // bind runs first so the status bar holds the data and the default style before
        // updateStatus, which returns early when it has no data.
        statusBar.bind(adData, IncomeStatusBar.STYLE_DEFAULT);
        statusBar.updateStatus(adData.getStatus(), adData.getProgress(), showProgress);
    }

    private void refreshAvatar() {
        if (adData == null) {
            return;
        }
        ImageLoader.load(avatarView, adData.getAvatarImgUrl());
    }

    private void refreshTitle() {
        if (adData == null) {
            return;
        }
        titleView.setText(adData.getTitle());
    }

    private void refreshSource() {
        if (adData == null) {
            return;
        }

        // When the URL is null or empty the icon is set to GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(adData.getSourceIcon())) {
            ImageLoader.load(sourceView, adData.getSourceIcon());
            sourceView.setVisibility(VISIBLE);
        } else {
            sourceView.setVisibility(GONE);
        }
    }

    @Override
    protected void reportExposure() {
        if (adData == null) {
            return;
        }

        // The flag is stored on the data object, so showing the same data again, in this view or
        // another, does not report it twice. Setting the flag before OnAdShow keeps any repeat
        // call from reporting a second time.
        if (!adData.getIsExposured()) {
            adData.setIsExposured(true);
            if (adData != null) {
                adData.OnAdShow(this);
            }
        }
    }

    private void showDislikeDialog() {
        // The context is cast to Activity, so this view must be created with an Activity context.
        DislikeDialogBuilder builder = new DislikeDialogBuilder((Activity) getContext());

        builder.setReasons(DislikeReasonProvider.getReasons()).setCallback(new DislikeCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(List<DislikeReasonArray.DislikeReason> list) {
                // Reasons are reported to the ad data before the listener hears of the dislike.
                // Cancelling or dismissing the dialog reports nothing.
                handleDislikeReasons(list);
                if (adViewListener != null) {
                    adViewListener.onDislike();
                }
            }

            @Override
            public void onDismiss() {

            }
        }).create().show();
    }

    /**
     * Each selected reason is reported separately, with a type looked up from its text. When no
     * reasons are selected, a single fixed reason of type 1 is reported instead.
     */
    private void handleDislikeReasons(List<DislikeReasonArray.DislikeReason> list) {
        if (adData == null)
            return;

        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                DislikeReasonArray.DislikeReason reason = list.get(i);
                adData.OnAdCloseed(DislikeReasonProvider.getReasonType(reason.text), reason.text);
            }
        } else {
            adData.OnAdCloseed(1, "不喜欢单个广告");
        }
    }

    public void setAdViewListener(AdViewListener2 listener) {
        adViewListener = listener;
    }

    @Override
    protected void onClickHandled(boolean isStatusBar) {

    }

    /**
     * Only an item whose data key equals adKey changes; all others return untouched. Status and
     * progress are stored on the data, so a later refresh shows the same state.
     */
    @Override
    public void updateStatus(String adKey, int status, int progress) {
        if (TextUtils.isEmpty(adKey) || adData == null) {
            return;
        }

        if (TextUtils.equals(adKey, adData.getKey()) && statusBar != null) {
            adData.setStatus(status);
            adData.setProgress(progress);
            statusBar.updateStatus(adData.getStatus(), adData.getProgress(), showProgress);
        }
    }

}
