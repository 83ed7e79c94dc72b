// Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco; the served aar loads bionic
// native libraries through SoLoader, which a host JVM can't). Network images are loaded with
// Glide; other URIs go to ImageView.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Glide.with(getContext()).load(uri).into(this);
        } else {
            super.setImageURI(uri);
        }
    }
}
