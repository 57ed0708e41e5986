// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads.formats), which no registry here serves.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setAdvertiserView(View view) {
        assetViews.put("advertiser", view);
    }

    public void setLogoView(View view) {
        assetViews.put("logo", view);
    }
}
