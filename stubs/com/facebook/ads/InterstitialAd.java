// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no served version has the calls AdManager makes.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * An ad shows once: it is displayed and then, as when the user closes it, dismissed.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // Both callbacks arrive together on the next main-looper turn, whereas with the SDK
        // dismissal waits for the user.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
