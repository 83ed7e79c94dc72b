/*
 * Extends the base category ad item with one picture, loaded from the ad's content image each time
 * the content is refreshed, and sends taps to the base click handling.
 */
package com.dalvavex.video.income.view.videolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavex.video.R;
import com.dalvavex.video.image.ImageLoader;
import com.dalvavex.video.income.view.BaseCategoryIncomeView;
import com.facebook.drawee.view.SimpleDraweeView;

/** A native ad row of a category list: the category ad item with the ad's big picture; a tap opens the ad. */
public class CategoryNativeIncomeView extends BaseCategoryIncomeView {
    private SimpleDraweeView imageView;

    public CategoryNativeIncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindViews() {
        // The base views are found first; the picture view is added on top of them.
        super.bindViews();
        imageView = (SimpleDraweeView) findViewById(R.id.category_ad_image);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The whole row is clickable, and every tap goes to the base handler with false.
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
        // An empty image url clears the picture, so a reused row shows no stale image.
        ImageLoader.load(imageView, adData.getContentImg());
    }
}
