// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads.formats), which no registry here serves.
package com.google.android.gms.ads.formats;

import android.graphics.Color;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(String adUnitId) {
        super(adUnitId);
    }

    public CharSequence getAdvertiser() {
        return "Advertiser of ad unit " + adUnitId;
    }

    public Image getLogo() {
        return new Image(Color.MAGENTA);
    }

    @Override
    public CharSequence getCallToAction() {
        // This stub always returns "Open", whereas the SDK returns the advertiser's own
        // call-to-action text.
        return "Open";
    }
}
