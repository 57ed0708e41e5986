// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * There is no ad server here: a request is answered once the main looper turns, filled for a
 * non-empty ad unit id and failed with ERROR_CODE_INVALID_REQUEST for an empty one.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /**
     * Any non-empty id is filled here, so no-fill and network failures never occur, unlike with
     * the SDK.
     */
    void fill(final String adUnitId, final AdListener listener, final Runnable onFilled) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                    }
                } else {
                    onFilled.run();
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
