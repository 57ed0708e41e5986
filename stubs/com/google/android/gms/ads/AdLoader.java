// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Delivers an app-install ad where that form was asked for, else a content ad.
 */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        request.fill(builder.adUnitId, builder.adListener, new Runnable() {
            @Override
            public void run() {
                // With both formats requested, this stub always delivers the app-install ad,
                // whereas the SDK delivers whichever format the server returns.
                if (builder.appInstallListener != null) {
                    builder.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(builder.adUnitId));
                } else if (builder.contentListener != null) {
                    builder.contentListener.onContentAdLoaded(new NativeContentAd(builder.adUnitId));
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        /**
         * The context is not kept here.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped here, whereas the SDK applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
