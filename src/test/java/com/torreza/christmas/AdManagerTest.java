/*
 * Robolectric tests of AdManager's interstitial and native-ad behaviour, driven from a bare
 * Activity. setUp resets process statics through Host, sets the wall clock, initialises AdManager
 * with two placement ids and an interval, and idles so the first interstitials can load. Each test
 * calls showAd and collects every result code it gets into codes, in arrival order, so assertions
 * read positions in that list. Time moves only through Host.idle and Host.idleFor.
 */
package com.torreza.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * AdManager reads System.currentTimeMillis; instrumenting it puts that on the host's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.torreza.christmas.AdManager")
public class AdManagerTest {
    private Activity activity;
    /**
     * Result codes from the show callback, in arrival order; JUnit makes a new test instance for
     * each test, so the list starts empty every time.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        // A device's clock reads a real date; AdManager's first interval counts from 0.
        SystemClock.setCurrentTimeMillis(1_800_000_000_000L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The interval test idles 31000 ms, just past 30 s, to get past the interval set here.
        AdManager.init(activity, "admob-unit", "facebook-placement", 30);
        // Lets the loads started by init finish before any test shows an ad.
        Host.idle();
    }

    private void show(boolean admobOnly) {
        // Uses the overload without the third flag; every result code lands in codes.
        AdManager.showAd(activity, admobOnly, codes::add);
    }

    /** Each provider loads a new interstitial once its shown one is dismissed. */
    private String lastShown() {
        String last = null;
        // The last entry under the tag wins; a message not starting with "facebook" counts as
        // admob, and null means nothing was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wxm")) {
            last = item.msg.startsWith("facebook") ? "facebook" : "admob";
        }
        return last;
    }

    @Test
    public void interstitialReportsClosedOnlyAfterDismissal() {
        show(false);
        // Nothing is reported at once: the close code comes only after the looper runs the
        // dismissal.
        assertTrue(codes.isEmpty());

        Host.idle();
        assertEquals(AdManager.CODE_AD_CLOSED, (int) codes.get(0));
    }

    @Test
    public void intervalFromCloseHoldsBackTheNextShowUntilItPasses() {
        show(false);
        Host.idle();

        // A show right after a close falls inside the interval and is refused straight away,
        // giving the second code.
        show(false);
        assertEquals(AdManager.CODE_AD_NOT_SHOWED, (int) codes.get(1));

        // 31000 ms clears the interval, so this show is accepted and reports nothing until idling
        // dismisses it.
        Host.idleFor(31000);
        show(false);
        // Still two codes, because an accepted show has not reported yet.
        assertEquals(2, codes.size());
        Host.idle();
        assertEquals(AdManager.CODE_AD_CLOSED, (int) codes.get(2));
    }

    @Test
    public void tenthTryPassesTheInterval() {
        show(false);
        Host.idle();
        // Nine refused shows each report at once, so codes then holds ten entries: one close and
        // nine refusals.
        for (int i = 0; i < 9; i++) {
            show(false);
        }
        assertEquals(10, codes.size());
        assertEquals(AdManager.CODE_AD_NOT_SHOWED, (int) codes.get(9));

        // The tenth try since the close is let through although the clock has not moved past the
        // interval.
        show(false);
        Host.idle();
        assertEquals(AdManager.CODE_AD_CLOSED, (int) codes.get(10));
    }

    @Test
    public void failedFacebookLoadIsMadeAgainByTheNextShow() {
        // With no active network, the facebook-only init load fails; the network is restored
        // afterwards, so only a new load can succeed.
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        AdManager.init(activity, null, "facebook-placement");
        Host.idle();
        shadowOf(network).setActiveNetworkInfo(online);

        // The first show has no loaded ad and reports not-showed; the second closes normally, so
        // that first show started a new load.
        show(false);
        Host.idle();
        show(false);
        Host.idle();

        assertEquals(AdManager.CODE_AD_NOT_SHOWED, (int) codes.get(0));
        assertEquals(AdManager.CODE_AD_CLOSED, (int) codes.get(1));
    }

    @Test
    public void admobSwitchOffShowsNothing() {
        // Writes the switch into the preferences Host.config targets; with it off, even a show
        // that is not admob-only is refused at once.
        Host.config("admob", "off");

        show(false);

        assertEquals(AdManager.CODE_AD_NOT_SHOWED, (int) codes.get(0));
    }

    @Test
    public void providersAlternateAndAdmobOnlySkipsFacebook() {
        // From a fresh process the first show goes to facebook, and later shows alternate.
        show(false);
        Host.idle();
        assertEquals("facebook", lastShown());

        // The third argument lets these shows through without waiting out the interval; four shows
        // give four codes.
        AdManager.showAd(activity, false, true, codes::add);
        Host.idle();
        assertEquals("admob", lastShown());

        AdManager.showAd(activity, false, true, codes::add);
        Host.idle();
        assertEquals("facebook", lastShown());

        AdManager.showAd(activity, true, true, codes::add);
        Host.idle();
        assertEquals("admob", lastShown());
        assertEquals(4, codes.size());
    }

    @Test
    public void nativeAdIsStoredOrHandedToTheWaitingListener() {
        // prepare registers each tag at once, but an ad exists only after its load completes on
        // idle.
        AdManager.prepareAdmobNativeAd(activity, "stored", "unit-1");
        AdManager.prepareAdmobNativeAd(activity, "waited", "unit-2");
        assertTrue(AdManager.hasNativeTag("stored"));
        assertFalse(AdManager.hasAdmobNativeAdWithTag("stored"));
        List<NativeAppInstallAd> delivered = new ArrayList<>();
        // Asking for a tag whose ad is still loading leaves the listener waiting; the loaded ad
        // goes to it instead of the store, so "waited" stays empty.
        AdManager.getAdmobNativeAdByTag("waited", new AdManager.AdmobNativeAdLoaderListener() {
            public void onAppInstallAdLoad(NativeAppInstallAd ad) {
                delivered.add(ad);
            }

            public void onContentAdLoad(NativeContentAd ad) {
            }

            public void onAdFailedToLoad(int error) {
            }

            public void onAdOpened() {
            }
        });

        Host.idle();

        assertTrue(AdManager.getAdmobNativeAdWithTag("stored") instanceof NativeAppInstallAd);
        assertEquals(1, delivered.size());
        assertNull(AdManager.getAdmobNativeAdWithTag("waited"));
    }

    @Test
    public void alternateNativeTypeAndFortySecondSpacing() {
        AdManager.prepareFacebookNativeAd(activity, "tag", "placement");
        AdManager.prepareAdmobNativeAd(activity, "tag", "unit");
        Host.idle();

        // Each call flips the type for the tag, starting with facebook.
        assertEquals(AdManager.NATIVE_AD_FACEBOOK, AdManager.getAlternateNativeAdType("tag"));
        assertEquals(AdManager.NATIVE_AD_ADMOB, AdManager.getAlternateNativeAdType("tag"));
        assertEquals(AdManager.NATIVE_AD_FACEBOOK, AdManager.getAlternateNativeAdType("tag"));

        assertTrue(AdManager.canShowNative("tag"));
        // Recording a show blocks the tag until 40 s have passed.
        AdManager.updateNativeShowTime("tag");
        assertFalse(AdManager.canShowNative("tag"));
        // 40010 ms gives one 10 ms step past the 40 s.
        Host.idleFor(40010);
        assertTrue(AdManager.canShowNative("tag"));
    }
}
