// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk, not served by Maven Central).
// Ads reach the app only from the vendor's ad server, which is out of reach here, so no object of
// these types is ever made: every ad request answers "no ad" (see the ad adapters).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    String getTitle();

    String getDescription();

    String getButtonText();

    TTImage getIcon();

    /** 2 small image, 3 large image, 4 group of images, 5 video. */
    int getImageMode();

    /** 2 browser, 3 landing page, 4 app download, 5 dial. */
    int getInteractionType();

    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
