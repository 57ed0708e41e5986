// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads.formats), which no registry here serves.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setBodyView(View view) {
        assetViews.put("body", view);
    }

    public void setIconView(View view) {
        assetViews.put("icon", view);
    }
}
