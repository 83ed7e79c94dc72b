/*
 * Extends the base category ad item with three picture slots. They are filled from the ad's list
 * of content images whenever the content is refreshed, and taps go to the base click handling.
 */
package com.dalvavex.video.income.view.videolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavex.video.R;
import com.dalvavex.video.image.ImageLoader;
import com.dalvavex.video.income.view.BaseCategoryIncomeView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** A native ad row with three pictures; missing pictures stay empty. A tap opens the ad. */
public class CategoryNativeMultiPicIncomeView extends BaseCategoryIncomeView {
    private SimpleDraweeView[] imageViews;

    public CategoryNativeMultiPicIncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The three slots are looked up by fixed ids, in order; the list's first url goes to the
        // first slot.
        imageViews = new SimpleDraweeView[]{(SimpleDraweeView) findViewById(R.id.category_ad_image_1),
                (SimpleDraweeView) findViewById(R.id.category_ad_image_2), (SimpleDraweeView) findViewById(R.id.category_ad_image_3)};
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(false);
            }
        });
    }

    @Override
    protected void refreshContent() {
        super.refreshContent();
        List<String> images = adData.getContentImgs();
        for (int i = 0; i < imageViews.length; i++) {
            // A null list, or a slot whose index the list doesn't reach, gets null, which clears
            // the slot; with two urls, slot three is cleared. Urls past the third are ignored.
            ImageLoader.load(imageViews[i], images != null && images.size() > i ? images.get(i) : null);
        }
    }
}
