// Stand-in for Fresco (com.facebook.fresco; the served aar loads bionic native libraries through
// SoLoader, which a host JVM can't). SimpleDraweeView loads through Glide, which needs no set-up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    /** Nothing to set up: SimpleDraweeView loads through Glide. */
    public static void initialize(Context context) {
    }
}
