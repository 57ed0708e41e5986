/*
 * Manages interstitial and native ads from AdMob and Facebook through one lazily created singleton
 * behind static entry points. init stores the activity and ad unit ids, clears counters and native
 * caches, and starts an interstitial load for each network whose id is non-null. showAd then
 * checks which interstitials are loaded, applies an interval and attempt limit, shows one, and
 * reports the outcome through AdShowListener. Native ads are kept per tag in two static maps whose
 * value is null while loading, the loaded ad once ready, or a listener a caller left waiting.
 * prepare*NativeAd fills these maps and get*NativeAdByTag reads or waits on them.
 */
package com.torreza.christmas;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mobshift.android.core.MobShift;

import java.util.HashMap;

public class AdManager {

    /**
     * Counts Facebook interstitials shown since the last AdMob one; zero means it is Facebook's
     * turn in the interleave in showInterstitial. It is static, so all callers share it, and
     * configure resets it.
     */
    private static int interstitialShowCount = 0;
    /**
     * Codes passed to AdShowListener.showFinish: CODE_AD_CLOSED after a shown interstitial is
     * dismissed, CODE_AD_NOT_SHOWED when a show request ends without showing anything.
     */
    public static final int CODE_AD_CLOSED = 10000;
    public static final int CODE_AD_NOT_SHOWED = 10001;
    public static interface AdShowListener {        
        public void showFinish(int code);
        
    }
    
    /**
     * Number of showInterstitial calls since an interstitial last showed; once it reaches 10 the
     * interval check no longer blocks. It is reset to 0 on every show and in configure.
     */
    private static int showAttempts = 0;

    private static AdManager instance = null;

    private InterstitialAd admobInterstitial = null;
    private com.facebook.ads.InterstitialAd facebookInterstitial = null;
    /**
     * Listener for the current show request; every showAd call replaces it, so the overloads that
     * pass null drop any earlier listener.
     */
    private AdShowListener showListener = null;
    private String admobId;
    private String facebookId;
    private Activity activity;
    /**
     * Epoch seconds when an interstitial was last closed; 0 makes the interval check in
     * showInterstitial pass.
     */
    private long lastShowTime = 0;
    /**
     * Interval in seconds, kept as text because it goes to MobShift.getConfig as the third
     * argument next to key adinterval, and the result is parsed with Integer.parseInt.
     */
    private String intervalSeconds = "60";

    /**
     * Last non-empty ad unit id given per tag, so a later prepare call with an empty id reuses it.
     */
    private HashMap<String, String> facebookIdCache = new HashMap<String, String>();
    private HashMap<String, String> admobIdCache = new HashMap<String, String>();
    /**
     * Per-tag alternation flag for getAlternateNativeAdType: absent or true means Facebook is
     * tried first next, false means AdMob is tried first.
     */
    private HashMap<String, Boolean> alternateFlags = new HashMap<String, Boolean>();

    /**
     * Per-tag epoch milliseconds of the last native show, written by updateNativeShowTime and read
     * by canShowNative.
     */
    private HashMap<String, Long> nativeShowTimes = new HashMap<String, Long>();

    /**
     * Recomputed at the start of each showInterstitial call from whether that network's
     * interstitial is loaded and allowed right now.
     */
    private boolean admobReady = false;
    private boolean facebookReady = false;

    /**
     * Per-tag native state: a key holding null is loading, a NativeAd is ready, and a
     * FacebookNativeAdLoaderListener is a caller waiting for the load. configure replaces both
     * maps, which drops all entries.
     */
    private static HashMap<String, Object> facebookNativeAds = new HashMap<String, Object>();
    private static HashMap<String, Object> admobNativeAds = new HashMap<String, Object>();

    /**
     * getAlternateNativeAdType returns NATIVE_AD_NONE, NATIVE_AD_ADMOB or NATIVE_AD_FACEBOOK.
     */
    public static final int NATIVE_AD_NONE = 0;
    public static final int NATIVE_AD_APPINSTALL = 1;
    public static final int NATIVE_AD_CONTENT = 2;
    public static final int NATIVE_AD_ADMOB = 3;
    public static final int NATIVE_AD_FACEBOOK = 4;

    /**
     * Callbacks for one Facebook native load, used both by getFacebookNativeAd and by callers
     * waiting on a tag.
     */
    public interface FacebookNativeAdLoaderListener {

	public void onLoad(NativeAd nativeAd);

	public void onError(Ad ad, AdError error);

	public void onAdClicked(Ad ad);

    }

    /**
     * Callbacks for one AdMob native load; the load method that is called matches the format
     * AdLoader delivered.
     */
    public interface AdmobNativeAdLoaderListener {
        
        public void onAppInstallAdLoad(
                NativeAppInstallAd nativeAppInstallAd);

        public void onContentAdLoad(NativeContentAd nativeContentAd);

        public void onAdFailedToLoad(int error);

        public void onAdOpened();
    }

    /**
     * Lazily creates the shared instance. It is synchronized so that concurrent first calls create
     * only one instance, and every static entry point goes through it.
     */
    private static synchronized AdManager getInstance() {
	if (instance == null) {
	    instance = new AdManager();
	}
	return instance;
    }

    /**
     * Resets all show state and replaces both static native maps, so ads, pending loads and
     * waiting listeners from an earlier init are discarded; loadAds relies on the activity and ids
     * stored here.
     */
    private void configure(Activity activity, String admobId, String facebookId) {
	this.activity = activity;
	this.admobId = admobId;
	this.facebookId = facebookId;
	lastShowTime = 0;
	interstitialShowCount = 0;
	showAttempts = 0;
	facebookNativeAds = new HashMap<String, Object>();
	admobNativeAds = new HashMap<String, Object>();
    }

    private void setShowListener(Activity activity, AdShowListener listener) {
	this.activity = activity;
	this.showListener = listener;
    }

    private void setInterval(int sec) {
	intervalSeconds = "" + sec;
    }

    /**
     * Records the close time in seconds for the interval check, then reports CODE_AD_CLOSED. Both
     * networks' dismiss callbacks call this after starting a reload.
     */
    private void notifyAdClosed() {
	lastShowTime = System.currentTimeMillis() / 1000;
	if (showListener != null) {
	    showListener.showFinish(CODE_AD_CLOSED);
	}
    }

    private void notifyAdNotShown() {
	if (showListener != null) {
	    showListener.showFinish(CODE_AD_NOT_SHOWED);
	}
    }

    /**
     * Starts one interstitial load per network whose id is non-null; after init(activity, admobId,
     * intervalSec) the Facebook id is null, so only AdMob loads.
     */
    private void loadAds() {
	if (facebookId != null) {
	    loadFacebookInterstitial();
	}
	if (admobId != null) {
	    loadAdmobInterstitial();
	}
    }

    private void loadFacebookInterstitial() {
	if (facebookId != null) {

	    // Each load uses a fresh ad object. Its listener reloads after dismissal and clears the
	    // field on error, so the next showInterstitial triggers a new load.
	    facebookInterstitial = new com.facebook.ads.InterstitialAd(activity,
		    facebookId);
	    facebookInterstitial.setAdListener(new InterstitialAdListener() {

		@Override
		public void onLoggingImpression(Ad ad) {

		}

		@Override
		public void onInterstitialDisplayed(Ad ad) {

		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
		    // The reload starts before the notify so that the next show can find a loaded ad.
		    facebookInterstitial.loadAd();
		    notifyAdClosed();
		}

		@Override
		public void onError(Ad ad, AdError error) {
		    Log.e("wxm", "facebook Interstitial ad failed: "
			    + error.getErrorCode() + " : "
			    + error.getErrorMessage());
		    // Null makes showInterstitial call loadFacebookInterstitial on its next run.
		    facebookInterstitial = null;
		}

		@Override
		public void onAdLoaded(Ad ad) {
		    Log.e("wxm", "facebook Interstitial ad loaded!");
		}

		@Override
		public void onAdClicked(Ad ad) {

		}
	    });

	    facebookInterstitial.loadAd();

	}
    }

    private void loadAdmobInterstitial() {
	admobInterstitial = null;
	admobInterstitial = new InterstitialAd(activity);
	// The ad unit id is the value MobShift.getConfig returns for key admobid, with admobId passed
	// as its third argument.
	admobInterstitial.setAdUnitId(MobShift.getConfig(activity, "admobid",
		admobId));
	admobInterstitial.setAdListener(new AdListener() {

	    @Override
	    public void onAdLeftApplication() {
	    }

	    @Override
	    public void onAdClosed() {
		// Replaces the used ad with a new, loading one before reporting the close.
		loadAdmobInterstitial();
		notifyAdClosed();
	    }

	    @Override
	    public void onAdOpened() {
	    }

	    @Override
	    public void onAdFailedToLoad(int errorCode) {
		Log.e("wxm", "admob failed to load: " + errorCode);
		// As on the Facebook side, null triggers a fresh load on the next showInterstitial.
		admobInterstitial = null;
	    }

	    @Override
	    public void onAdLoaded() {
		Log.e("wxm", "admob interstitial loaded!");
	    }
	});
	AdRequest request = new AdRequest.Builder().build();
	admobInterstitial.loadAd(request);
    }

    /**
     * Loads one Facebook native ad and forwards its callbacks to listener. onLoad fires only when
     * the loaded ad is this request's own object, and impressions are not forwarded.
     */
    public static void getFacebookNativeAd(Context context, String tag, String id, FacebookNativeAdLoaderListener listener) {
	final NativeAd nativeAd = new NativeAd(context, id);
	com.facebook.ads.AdListener theListener = new com.facebook.ads.AdListener() {

	    @Override
	    public void onError(Ad ad, AdError error) {
		Log.e("wxm", tag + " : " + "onError facebook : "
			+ error.getErrorMessage() + " : " + error.getErrorCode());
		listener.onError(ad, error);
	    }

	    @Override
	    public void onAdLoaded(Ad ad) {
		if (ad == nativeAd) {
		    Log.e("wxm", tag + " : " + "onLoaded facebook");
		    listener.onLoad(nativeAd);
		}
	    }

	    @Override
	    public void onAdClicked(Ad ad) {
		Log.e("wxm", tag + " : " + "onClick facebook");
		listener.onAdClicked(ad);
	    }

	    @Override
	    public void onLoggingImpression(Ad ad) {

	    }

	};
	nativeAd.setAdListener(theListener);
	nativeAd.loadAd();

    }

    /**
     * Starts a Facebook native load for tag, using the given id or, when that is empty, the id
     * cached for the tag; with neither, nothing happens. The tag is first marked pending with
     * null, and the load result then goes to a listener already waiting on the tag or is stored
     * for later pickup. Calling this again replaces any stored ad or waiting listener with null.
     */
    public static void prepareFacebookNativeAd(Context context, final String tag, String id) {
	String mid;

	if (TextUtils.isEmpty(id)) {
	    mid = getInstance().facebookIdCache.get(tag);
	} else {
	    mid = id;
	    getInstance().facebookIdCache.put(tag, id);
	}
	if (!TextUtils.isEmpty(mid)) {
	    facebookNativeAds.put(tag, null);
	    getFacebookNativeAd(context, tag, mid, new FacebookNativeAdLoaderListener() {

		@Override
		public void onLoad(NativeAd nativeAd) {
		    // A waiting listener gets the ad directly and stays in the map; otherwise the ad
		    // itself is stored.
		    Object adObj = facebookNativeAds.get(tag);
		    if ((adObj != null)
			    && (adObj instanceof FacebookNativeAdLoaderListener)) {
			((FacebookNativeAdLoaderListener) adObj).onLoad(nativeAd);
		    } else {
			facebookNativeAds.put(tag, nativeAd);
		    }

		}

		@Override
		public void onError(Ad ad, AdError error) {
		    // A waiting caller is told, and the tag goes back to pending.
		    Object adObj = facebookNativeAds.get(tag);
		    if (adObj instanceof FacebookNativeAdLoaderListener) {
			facebookNativeAds.put(tag, null);
			((FacebookNativeAdLoaderListener) adObj).onError(ad, error);
		    }
		}

		@Override
		public void onAdClicked(Ad ad) {

		}

	    });
	}
    }

    /**
     * Returns true once a tag was prepared on either network, even while it is still loading,
     * because containsKey also counts null values.
     */
    public static boolean hasNativeTag(String tag) {
	return (facebookNativeAds.containsKey(tag) || admobNativeAds
		.containsKey(tag));
    }

    /**
     * Delivers a stored ad at once. Otherwise, including while the tag is loading, it saves
     * listener for prepareFacebookNativeAd's load callback, replacing any listener already
     * waiting. The ad stays in the map after delivery.
     */
    public static void getFacebookNativeAdByTag(String tag,
	    final FacebookNativeAdLoaderListener listener) {
	Object adObj = facebookNativeAds.get(tag);
	if ((adObj != null) && (adObj instanceof NativeAd)) {
	    listener.onLoad((NativeAd) adObj);
	} else {
	    facebookNativeAds.put(tag, listener);
	}
    }

    /**
     * Returns the ready ad, or null while the tag is loading, waiting or was never prepared.
     */
    public static NativeAd getFacebookNativeAdWithTag(String tag) {

	Object nativeAd = facebookNativeAds.get(tag);

	if ((nativeAd != null) && (nativeAd instanceof NativeAd)) {
	    return (NativeAd) nativeAd;
	} else {
	    return null;
	}
    }

    /**
     * True for any non-null value, which means either a loaded ad or a waiting listener.
     */
    public static boolean hasFacebookNativeAdWithTag(String tag) {

	Object nativeAd = facebookNativeAds.get(tag);

	if (nativeAd != null) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Same rule as hasFacebookNativeAdWithTag, applied to the AdMob map.
     */
    public static boolean hasAdmobNativeAdWithTag(String tag) {

	Object nativeAd = admobNativeAds.get(tag);

	if (nativeAd != null) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * AdMob counterpart of prepareFacebookNativeAd, with the same id caching, pending marker and
     * hand-off; it stores whichever of the two native formats arrives.
     */
    public static void prepareAdmobNativeAd(Context context, final String tag,  String id) {
	String mid;

	if (TextUtils.isEmpty(id)) {
	    mid = getInstance().admobIdCache.get(tag);
	} else {
	    mid = id;
	    getInstance().admobIdCache.put(tag, id);
	}
	if (!TextUtils.isEmpty(mid)) {

	    admobNativeAds.put(tag, null);
	    getAdmobNativeAd(context, tag, mid, new AdmobNativeAdLoaderListener() {

		@Override
		public void onAppInstallAdLoad(
			NativeAppInstallAd nativeAppInstallAd) {
		    Object adObj = admobNativeAds.get(tag);
		    if ((adObj != null)
			    && (adObj instanceof AdmobNativeAdLoaderListener)) {
			((AdmobNativeAdLoaderListener) adObj)
				.onAppInstallAdLoad(nativeAppInstallAd);
		    } else {
			admobNativeAds.put(tag, nativeAppInstallAd);
		    }
		}

		@Override
		public void onContentAdLoad(NativeContentAd nativeContentAd) {
		    Object adObj = admobNativeAds.get(tag);
		    if ((adObj != null)
			    && (adObj instanceof AdmobNativeAdLoaderListener)) {
			((AdmobNativeAdLoaderListener) adObj)
				.onContentAdLoad(nativeContentAd);
		    } else {
			admobNativeAds.put(tag, nativeContentAd);
		    }
		    
		}

		@Override
		public void onAdFailedToLoad(int error) {
		    Object adObj = admobNativeAds.get(tag);
		    if (adObj instanceof AdmobNativeAdLoaderListener) {
			admobNativeAds.put(tag, null);
			((AdmobNativeAdLoaderListener) adObj).onAdFailedToLoad(error);
		    }
		}

		@Override
		public void onAdOpened() {
		    
		}

	    });
	}

    }

    /**
     * Delivers a stored ad through the callback that matches its format, or saves listener when
     * the tag is loading or absent. If another listener is already waiting, the new one is neither
     * called nor stored.
     */
    public static void getAdmobNativeAdByTag(String tag,
	    AdmobNativeAdLoaderListener listener) {
	Object adObj = admobNativeAds.get(tag);
	if (adObj != null) {
	    if (adObj instanceof NativeAppInstallAd) {
		listener.onAppInstallAdLoad((NativeAppInstallAd) adObj);
	    } else if (adObj instanceof NativeContentAd) {
		listener.onContentAdLoad((NativeContentAd) adObj);
	    }
	} else {
	    admobNativeAds.put(tag, listener);
	}
    }

    /**
     * Both AdMob formats are subtypes of formats.NativeAd, so either is returned; anything else
     * yields null.
     */
    public static com.google.android.gms.ads.formats.NativeAd getAdmobNativeAdWithTag(
	    String tag) {

	Object nativeAd = admobNativeAds.get(tag);

	if ((nativeAd != null)
		&& (nativeAd instanceof com.google.android.gms.ads.formats.NativeAd)) {
	    return (com.google.android.gms.ads.formats.NativeAd) nativeAd;
	} else {
	    return null;
	}
    }

    /**
     * Builds one AdLoader that accepts both app-install and content formats and forwards the
     * format-specific load callback, failures and opens to listener, then sends a single request.
     */
    public static void getAdmobNativeAd(Context context, final String tag, String id,
	    final AdmobNativeAdLoaderListener listener) {
	AdLoader adLoader = new AdLoader.Builder(context, id)
		.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

		    @Override
		    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
			Log.e("wxm", tag + " : " + "Admob AppInstall Native AD Loaded!");
			listener.onAppInstallAdLoad(ad);
		    }

		})
		.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

		    @Override
		    public void onContentAdLoaded(NativeContentAd ad) {
			Log.e("wxm", tag + " : " + "Admob Content Native AD Loaded!");
			listener.onContentAdLoad(ad);
		    }

		})
		.withAdListener(new AdListener() {

		    @Override
		    public void onAdFailedToLoad(int errorCode) {
			Log.e("wxm", tag + " : " + "Load Admob Native AD Failed!" + errorCode);
			listener.onAdFailedToLoad(errorCode);
		    }

		    @Override
		    public void onAdOpened() {
			listener.onAdOpened();
		    }
		}).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

	AdRequest request = new AdRequest.Builder().build();
	adLoader.loadAd(request);

    }

    /**
     * Alternates networks per tag when both have something. With the flag absent or true, Facebook
     * is tried first and success sets the flag to false; with it false, AdMob is tried first and
     * success sets it to true. Falling back to the other network leaves the flag unchanged.
     * Example: both ready and flag absent, so it returns FACEBOOK and sets false; the next call
     * returns ADMOB and sets true.
     */
    public static int getAlternateNativeAdType(String tag) {

	if (getInstance().alternateFlags.get(tag) != null
		&& getInstance().alternateFlags.get(tag) == false) {
	    if (hasAdmobNativeAdWithTag(tag)) {
		getInstance().alternateFlags.put(tag, true);
		return NATIVE_AD_ADMOB;
	    } else if (hasFacebookNativeAdWithTag(tag)) {
		return NATIVE_AD_FACEBOOK;
	    } else {
		return NATIVE_AD_NONE;
	    }
	} else {
	    if (hasFacebookNativeAdWithTag(tag)) {
		getInstance().alternateFlags.put(tag, false);
		return NATIVE_AD_FACEBOOK;
	    } else if (hasAdmobNativeAdWithTag(tag)) {
		return NATIVE_AD_ADMOB;
	    } else {
		return NATIVE_AD_NONE;
	    }
	}
    }

    /**
     * A tag can show if either map holds a non-null value for it and it was never shown or was
     * last shown more than 40000 ms ago. Example: shown at t, a check at t+30000 gives false, and
     * one at t+40001 gives true if something is stored.
     */
    public static boolean canShowNative(String tag) {
	
	if (getInstance().nativeShowTimes.get(tag) == null) {
	    return (hasFacebookNativeAdWithTag(tag) || hasAdmobNativeAdWithTag(tag));
	} else {
	    long showTime = getInstance().nativeShowTimes.get(tag);
	    long currentTime = System.currentTimeMillis();
	    if (currentTime - showTime > 40000) {
		return (hasFacebookNativeAdWithTag(tag) || hasAdmobNativeAdWithTag(tag));
	    } else {
		return false;
	    }
	}
    }
    
    public static void updateNativeShowTime(String tag) {
	getInstance().nativeShowTimes.put(tag, System.currentTimeMillis());
    }
    
    /**
     * Every showAd overload lands here. A network with an id but no ad object starts a load and is
     * not ready this time. A loaded one counts as ready only when MobShift.getConfig for key admob
     * returns on; this key is checked for both networks.
     */
    private void showInterstitial(boolean admobOnly) {
	showAttempts++;
	admobReady = false;
	facebookReady = false;

	// If there is no interstitial ad loaded, make a load.
	if (facebookId != null) {
	    if (facebookInterstitial != null) {
		if (facebookInterstitial.isAdLoaded()) {
		    if (MobShift.getConfig(activity, "admob", "on").equals("on")) {
			facebookReady = true;
		    }
		}

	    } else {
		loadFacebookInterstitial();
	    }
	}

	if (admobId != null) {
	    if (admobInterstitial != null) {
		if (admobInterstitial.isLoaded()) {
		    if (MobShift.getConfig(activity, "admob", "on").equals("on")) {
			admobReady = true;
		    }
		}
	    } else {
		loadAdmobInterstitial();
	    }
	}

	// If the interval time condition is satisfied or there is no
	// interstitial ad has been shown after 10 tries, then show the
	// interstitial ad.
	if ((System.currentTimeMillis() / 1000 - lastShowTime < Integer
		.parseInt(MobShift.getConfig(activity, "adinterval",
			intervalSeconds)))
		&& (showAttempts < 10)) {
	    // Example: closed at 1000 s, now 1030 s, interval 60, so 30 < 60 and, with attempts below
	    // 10, nothing shows. The tenth call in a row without a show passes anyway because
	    // showAttempts is then 10.
	    notifyAdNotShown();
	} else {
	    // admobOnly skips Facebook entirely and resets the interleave count as any AdMob show
	    // does.
	    if (admobOnly) {
		if (admobReady) {
		    interstitialShowCount = 0;
		    admobInterstitial.show();
		    showAttempts = 0;
		} else {
		    notifyAdNotShown();
		}
	    } else {
		// Interleave the facebook ad with the admob ad.
		if ((facebookReady)
			&& ((interstitialShowCount == 0 || !admobReady))) {
		    // Facebook shows when it is ready and either it is its turn (count 0) or AdMob is not
		    // ready. With both always ready this alternates: count 0 shows Facebook and makes the
		    // count 1, then AdMob shows and resets it to 0.
		    interstitialShowCount++;
		    facebookInterstitial.show();
		    showAttempts = 0;
		} else {
		    if (admobReady) {
			interstitialShowCount = 0;
			admobInterstitial.show();
			showAttempts = 0;
		    } else {
			notifyAdNotShown();
		    }
		}
	    }
	}
    }

    /**
     * Shows with no listener, replacing any listener set by an earlier call.
     */
    public static void showAd(Activity activity, boolean admobOnly) {
	showAd(activity, admobOnly, null);
    }

    /**
     * ignoreInterval clears lastShowTime so that the interval check passes; the listener is set to
     * null, as in the two-argument form.
     */
    public static void showAd(Activity activity, boolean admobOnly, boolean ignoreInterval) {
	if (ignoreInterval) {
	    getInstance().lastShowTime = 0;
	}
	showAd(activity,admobOnly,null);
    }

    public static void showAd(Activity activity, boolean admobOnly, AdShowListener listener) {
	getInstance().setShowListener(activity, listener);
	getInstance().showInterstitial(admobOnly);
    }

    public static void showAd(Activity activity, boolean admobOnly, boolean ignoreInterval,
	    AdShowListener listener) {
	getInstance().setShowListener(activity, listener);
	if (ignoreInterval) {
	    getInstance().lastShowTime = 0;
	}
	getInstance().showInterstitial(admobOnly);
    }

    /**
     * Must run before showAd: without it both ids are null, so showInterstitial never loads or
     * shows anything.
     */
    public static void init(Activity activity, String admobId, String facebookId) {
	getInstance().configure(activity, admobId, facebookId);
	getInstance().loadAds();
    }

    /**
     * Sets the interval before init; configure does not touch intervalSeconds, so the value
     * survives.
     */
    public static void init(Activity activity, String admobId, String facebookId, int intervalSec) {
	getInstance().setInterval(intervalSec);
	init(activity, admobId, facebookId);
    }

    /**
     * AdMob-only setup: the Facebook id is null, so no Facebook interstitial is ever loaded.
     */
    public static void init(Activity activity, String admobId, int intervalSec) {
	getInstance().setInterval(intervalSec);
	init(activity, admobId, null);
    }
}
