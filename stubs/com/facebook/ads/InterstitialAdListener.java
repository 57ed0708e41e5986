// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no served version has the calls AdManager makes.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
