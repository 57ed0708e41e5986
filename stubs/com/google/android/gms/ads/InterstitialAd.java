// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Without an ad unit id, this stub fails the load later with code 1, whereas the SDK throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        request.fill(adUnitId, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * An ad shows once: it is opened and then, as when the user closes it, closed.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdRequest.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdClosed();
                }
            }
        });
    }
}
