// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no served version has the calls AdManager makes.
package com.facebook.ads;

import android.content.Context;

/**
 * Only loads, exposing none of the ad's content.
 */
public class NativeAd extends LoadableAd {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(listener);
    }
}
