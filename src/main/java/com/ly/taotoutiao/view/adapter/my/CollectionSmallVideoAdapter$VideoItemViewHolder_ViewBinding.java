/*
 * Binds the cover image, the clear button and the text field of a collected small-video row holder
 * to their views, and nulls them on unbind. unbind drops the holder reference before clearing the
 * fields, so a second call throws rather than running again.
 */
package com.ly.taotoutiao.view.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class CollectionSmallVideoAdapter$VideoItemViewHolder_ViewBinding implements Unbinder {
    private CollectionSmallVideoAdapter.VideoItemViewHolder target;

    @UiThread
    public CollectionSmallVideoAdapter$VideoItemViewHolder_ViewBinding(CollectionSmallVideoAdapter.VideoItemViewHolder target, View source) {
        this.target = target;

        target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
        target.btnIvCollectionClear = Utils.findRequiredViewAsType(source, R.id.btn_iv_collection_clear, "field 'btnIvCollectionClear'", ImageView.class);
        // The text field is looked up as a TextView, so any TextView subclass in the layout passes
        // the type check.
        target.tvPlayCut = Utils.findRequiredViewAsType(source, R.id.tv_playCut, "field 'tvPlayCut'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionSmallVideoAdapter.VideoItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoCover = null;
        target.btnIvCollectionClear = null;
        target.tvPlayCut = null;
    }
}
