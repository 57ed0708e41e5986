// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads.formats), which no registry here serves.
package com.google.android.gms.ads.formats;

import android.graphics.Color;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(String adUnitId) {
        super(adUnitId);
    }

    public CharSequence getBody() {
        return "App from ad unit " + adUnitId;
    }

    public Image getIcon() {
        return new Image(Color.BLUE);
    }

    @Override
    public CharSequence getCallToAction() {
        // This stub always returns "Install", whereas the SDK returns the advertiser's own
        // call-to-action text.
        return "Install";
    }
}
