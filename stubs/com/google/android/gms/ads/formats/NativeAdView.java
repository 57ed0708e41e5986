// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads.formats), which no registry here serves.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the asset views and the ad it is given.
 */
public abstract class NativeAdView extends FrameLayout {
    final Map<String, View> assetViews = new HashMap<String, View>();
    NativeAd nativeAd;

    NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        assetViews.put("headline", view);
    }

    public void setImageView(View view) {
        assetViews.put("image", view);
    }

    public void setCallToActionView(View view) {
        assetViews.put("callToAction", view);
    }

    /**
     * This stub only stores the ad and sets up no click or impression tracking, unlike the SDK.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
