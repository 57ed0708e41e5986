// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads.formats), which no registry here serves.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

/**
 * A placeholder native ad: its texts name the ad unit, its images are plain colour drawables.
 */
public abstract class NativeAd {
    final String adUnitId;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public CharSequence getHeadline() {
        return "Ad " + adUnitId;
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(Color.LTGRAY));
    }

    public abstract CharSequence getCallToAction();

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }

        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }
}
