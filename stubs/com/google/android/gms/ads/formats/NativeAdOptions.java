// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads.formats), which no registry here serves.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
