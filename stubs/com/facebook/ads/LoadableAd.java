// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no served version has the calls AdManager makes.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * There is no ad server here: a load is answered once the main looper turns, filled for a
 * non-empty placement id and an error for an empty one or while the device has no network.
 */
abstract class LoadableAd implements Ad {
    static final int ERROR_INVALID_PLACEMENT = 1;
    static final int ERROR_NETWORK = 1000;

    private final Context context;
    private final String placementId;
    boolean loaded;

    LoadableAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    void load(final AdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(LoadableAd.this, new AdError(ERROR_INVALID_PLACEMENT, "Empty placement id"));
                } else if (network == null || !network.isConnected()) {
                    listener.onError(LoadableAd.this, new AdError(ERROR_NETWORK, "Network error"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(LoadableAd.this);
                }
            }
        });
    }
}
