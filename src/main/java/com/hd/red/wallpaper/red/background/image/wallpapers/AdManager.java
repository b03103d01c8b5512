/*
 * Static, process-wide controller that loads and shows interstitial ads through AdMob, Facebook
 * Audience Network or Unity Ads, picking the branch whose network name, read from the private
 * "henderson" preferences, equals the name given to setNetwork. init and setNetwork must run
 * before the others, since every branch compares against the names and key parts that init loads.
 * Each network has two slots: loadInterstitial fills the direct slot and shows it as soon as it
 * loads, while preloadInterstitial fills the preloaded slot that isAdReady checks and requestAd
 * shows. Shows and clicks are counted per day and placement in the same preferences, and a
 * non-zero delay sends the show through the kerry activity and onActivityResult before
 * showLoadedAd runs.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Loads, counts and shows interstitial ads from AdMob, Facebook Audience Network
 * or Unity Ads, depending on the configured network.
 */
public class AdManager {

    /**
     * Game id and placement taken from a "gameId#placement" id by loadInterstitial; both stay
     * empty when the id does not split into exactly two parts, and isAdReady empties them again.
     */
    public static String unityGameId = "", unityPlacement = "";
    /**
     * Unity pair filled by preloadInterstitial; showLoadedAd shows preloadedUnityPlacement
     * whenever showingLoadedAd is false.
     */
    public static String preloadedUnityGameId = "", preloadedUnityPlacement = "";

    /**
     * Activity passed to the latest load or preload; isAdReady and requestAd go on only when the
     * caller's local class name equals this one's, and Unity shows and the delayed path of
     * showAdDirect run on it.
     */
    private static Activity hostActivity;
    /**
     * Activity that last called requestAd; the delayed path of requestAd starts the kerry activity
     * from it.
     */
    private static Activity currentActivity;
    public static String shownPlacement;
    /**
     * Placement of the latest direct load; the click handlers read it when they fire, not when
     * they are attached, so a newer load changes which placement a click is counted under.
     */
    public static String loadedPlacement;
    /**
     * Placement of the latest preload, read by the AdMob and Facebook click handlers set up in
     * preloadInterstitial.
     */
    public static String preloadedPlacement;
    public static String lastPlacement;
    private static InterstitialAd adMobAd;
    public static InterstitialAd preloadedAdMobAd;
    private static com.facebook.ads.InterstitialAd fbAd;
    private static com.facebook.ads.InterstitialAd preloadedFbAd;
    /**
     * Lowercased by setNetwork and null until then; the network.equals calls in the load, show and
     * readiness methods then throw inside their try blocks and end in the catch handlers.
     */
    private static String network;
    /**
     * One request object shared by both AdMob paths and rebuilt before every AdMob load.
     */
    private static AdRequest adRequest;
    /**
     * Parsed in init from the "blast" preference and used both to start the kerry activity and to
     * recognise its result in onActivityResult.
     */
    private static int requestCode;
    /**
     * Counts every load and preload call and is reset only by the first init; while it is 0,
     * isAdReady reports false.
     */
    private static int loadCount;
    /**
     * Chooses the slot for showLoadedAd: showAdDirect sets it true to pick the direct slot,
     * requestAd sets it false to pick the preloaded one.
     */
    private static boolean showingLoadedAd;
    /**
     * Application context saved by requestAd; it stays null until requestAd has run, so toasts
     * raised from isAdReady or showLoadedAd before then have no context.
     */
    private static Context appContext;
    /**
     * Context used for toasts from the load paths and for building the showAdDirect intent; set to
     * the activity of the latest load or preload.
     */
    private static Context toastContext;
    private static String adMobNetwork;
    private static String fbNetwork;
    private static String unityNetwork;
    /**
     * Reassigned by nearly every method to the caller's "henderson" preferences, so the listeners
     * read and write through whichever instance was stored last.
     */
    private static SharedPreferences prefs;
    private static String empty;
    /**
     * Text appended to logged AdMob error codes and to the log lines of the preload and request
     * paths.
     */
    private static String errorSuffix;
    private static String blastDefault;
    /**
     * Set to "-" by init and removed from java.sql.Date.toString() output (yyyy-mm-dd), so day
     * keys carry yyyymmdd; a null value before init makes that replace throw.
     */
    private static String dateSeparator;

    /**
     * A null argument throws NullPointerException here; the stored network names are compared
     * exactly, so a name stored in the preferences with capitals can never match.
     */
    public static void setNetwork(String network) {
        AdManager.network = network.toLowerCase();
    }

    public static void init(Activity activity) {
        // fbNetwork acts as the run-once flag: after the first call it holds at least the empty
        // default, so later calls change nothing and loadCount is not reset.
        if(fbNetwork == null) {
            prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("subhan", empty);
            blastDefault = prefs.getString("router", empty);
            fbNetwork = prefs.getString("faucet", empty);
            adMobNetwork = prefs.getString("gamespy", empty);
            unityNetwork = prefs.getString("wisely", empty);
            // The "blast" value, or the "router" value when "blast" is absent, must parse as an
            // int; otherwise Integer.parseInt throws NumberFormatException out of init, since
            // nothing here catches it.
            requestCode = Integer.parseInt(prefs.getString("blast", blastDefault));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's show count for a placement from the key "pressing" + yyyymmdd + placement,
     * the key that requestAd and showAdDirect increment, so it starts again at 0 each calendar day
     * in the default time zone.
     */
    public static long getShowCount(Activity activity, String placement) {
        String key = "pressing" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns today's click count from "landscapes" + yyyymmdd + placement, the key the ad
     * listeners increment when a click or a finished Unity ad is reported.
     */
    public static long getClickCount(Activity activity, String placement) {
        String key = "landscapes" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // Counts this call and allows an ad once past the threshold, every increment calls, while under the limit.
    public static Boolean shouldShowAd(Activity activity, String placement, Long threshold, Long increment, Long limit) {
        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This call counter has no date in its key, so it keeps growing across days and sessions.
        String key = "eminent" + placement;
        Long value = prefs.getLong(key, 0) + 1;
        editor.putLong(key, value);
        editor.apply();

        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        Long countValue = prefs.getLong("jayachand" + placement, 0);

        // Worked case with threshold 2 and increment 3: calls 1 and 2 fail the threshold test,
        // call 3 gives offset 0 and passes, calls 4 and 5 give offsets 1 and 2 and fail, call 6
        // passes again.
        Long offset = value - threshold - 1;

        // The checks short-circuit, so an increment of 0 throws ArithmeticException only once
        // value exceeds threshold; the "jayachand" count compared with limit is not written
        // anywhere in this class, and null arguments throw on unboxing.
        if (value <= threshold || offset % increment != 0 || countValue >= limit) {
            return false;
        }
        return true;
    }

    /**
     * Loads into the direct slot of the current network and shows the ad as soon as it is ready;
     * every failure, including an unknown network or a null network, ends up logged and, if the
     * "airlines" flag is set, toasted.
     */
    public static void loadInterstitial(String placementId, Activity activity, Long delay, String placement) {
        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            toastContext = activity;
            loadedPlacement = placement;
            lastPlacement = placement;
            // Incremented before the network is checked, so a call that matches no network still
            // makes isAdReady past its zero check.
            loadCount++;
            if (network.equals(adMobNetwork)) {
                adMobAd = new InterstitialAd(activity);
                adMobAd.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // AdMob shows go through showAdDirect with the same delay and
                            // placement, so they are counted and can be held back by the kerry
                            // activity.
                            if (adMobAd != null) showAdDirect(hostActivity, delay, placement);
                        }
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            System.out.println(errorCode + errorSuffix);
                            // Every toast in this class is gated by the "airlines" preference
                            // flag, while the System.out and Log calls always run.
                            if (prefs.getBoolean("airlines", false))
                                Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdClosed() {}
                        @Override
                        public void onAdOpened() {}
                        @Override
                        public void onAdLeftApplication() {
                            // Leaving the app counts as a click: it adds one to today's
                            // "landscapes" key for loadedPlacement and to a second key built from
                            // the string stored under "unicef" (the empty default when that key is
                            // missing).
                            SharedPreferences.Editor editor = prefs.edit();
                            String dateString = new Date(System.currentTimeMillis()).toString();
                            String clickKey = "landscapes" + dateString.replace(dateSeparator, empty) + loadedPlacement;
                            editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                            String totalKey = prefs.getString("unicef", empty);
                            String totalClickKey = "landscapes" + dateString.replace(dateSeparator, empty) + totalKey;
                            editor.putLong(totalClickKey, prefs.getLong(totalClickKey, 0) + 1);
                            editor.apply();
                            prefs = hostActivity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
                        }});
                adMobAd.loadAd(adRequest);
            } else if (network.equals(fbNetwork)) {
                fbAd = new com.facebook.ads.InterstitialAd(activity, placementId);
                fbAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {}
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            System.out.println(adError.getErrorMessage());
                            if (prefs.getBoolean("airlines", false))
                                Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Unlike AdMob, a loaded Facebook ad is shown directly, which skips
                            // showAdDirect, so no show is counted and any delay is ignored.
                            if (fbAd != null) fbAd.show();
                        }
                        @Override
                        public void onAdClicked(Ad ad) {
                            SharedPreferences.Editor editor = prefs.edit();
                            String dateString = new Date(System.currentTimeMillis()).toString();
                            String clickKey = "landscapes" + dateString.replace(dateSeparator, empty) + loadedPlacement;
                            editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                            String totalKey = prefs.getString("unicef", empty);
                            String totalClickKey = "landscapes" + dateString.replace(dateSeparator, empty) + totalKey;
                            editor.putLong(totalClickKey, prefs.getLong(totalClickKey, 0) + 1);
                            editor.apply();
                            prefs = hostActivity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
                            }
                        @Override
                        public void onLoggingImpression(Ad ad) {}
                        @Override
                        public void onInterstitialDismissed(Ad ad) {}
                });
                fbAd.loadAd();
            } else if (network.equals(unityNetwork)) {
                // For example "1234#video" gives game id "1234" and placement "video"; an id
                // without "#" or with two of them clears both and leads to the "depeche" toast
                // below.
                String[] unitySplit = placementId.split("#");
                unityGameId = "";
                unityPlacement = "";
                if(unitySplit.length == 2) {
                    unityGameId = unitySplit[0];
                    unityPlacement = unitySplit[1];
                    // When the placement is already ready, nothing is initialized and nothing is
                    // shown by this call.
                    if(!UnityAds.isReady(unityPlacement))
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Shows only when the ready placement is the one just requested;
                                // other placements becoming ready are ignored.
                                if (placementId.equals(unityPlacement))
                                    UnityAds.show(hostActivity, unityPlacement);
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                // A completed or failed Unity ad adds to the same daily click keys
                                // as a click on the other networks; a skipped one changes nothing.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "landscapes" + dateString.replace(dateSeparator, empty) + loadedPlacement;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String totalKey = prefs.getString("unicef", empty);
                                    String totalClickKey = "landscapes" + dateString.replace(dateSeparator, empty) + totalKey;
                                    editor.putLong(totalClickKey, prefs.getLong(totalClickKey, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.SKIPPED) {
                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "landscapes" + dateString.replace(dateSeparator, empty) + loadedPlacement;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String totalKey = prefs.getString("unicef", empty);
                                    String totalClickKey = "landscapes" + dateString.replace(dateSeparator, empty) + totalKey;
                                    editor.putLong(totalClickKey, prefs.getLong(totalClickKey, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("airlines", false))
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("airlines", false));
                }
                else if (prefs.getBoolean("airlines", false))
                    Toast.makeText(toastContext, prefs.getString("depeche", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("airlines", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Like loadInterstitial but leaves each loaded ad waiting in the preloaded slot, where
     * isAdReady can see it and requestAd can show it; a Unity id that does not split into two
     * parts fails without any toast.
     */
    public static void preloadInterstitial(String placementId, Activity activity, String placement) {
        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            toastContext = activity;
            preloadedPlacement = placement;
            lastPlacement = placement;
            loadCount++;
            if (network.equals(adMobNetwork)) {
                preloadedAdMobAd = new InterstitialAd(activity);
                preloadedAdMobAd.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder().build();
                preloadedAdMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("buenos", errorCode + errorSuffix);
                        if (prefs.getBoolean("airlines", false))
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onAdClosed() {}
                    @Override
                    public void onAdOpened() {}
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        // Clicks on preloaded ads are counted under preloadedPlacement, captured
                        // when the click happens.
                        String clickKey = "landscapes" + dateString.replace(dateSeparator, empty) + preloadedPlacement;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                        String totalKey = prefs.getString("unicef", empty);
                        String totalClickKey = "landscapes" + dateString.replace(dateSeparator, empty) + totalKey;
                        editor.putLong(totalClickKey, prefs.getLong(totalClickKey, 0) + 1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
                    }});
                preloadedAdMobAd.loadAd(adRequest);
            } else if (network.equals(fbNetwork)) {
                preloadedFbAd = new com.facebook.ads.InterstitialAd(activity, placementId);
                preloadedFbAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("buenos", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("airlines", false))
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {}
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String clickKey = "landscapes" + dateString.replace(dateSeparator, empty) + preloadedPlacement;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                        String totalKey = prefs.getString("unicef", empty);
                        String totalClickKey = "landscapes" + dateString.replace(dateSeparator, empty) + totalKey;
                        editor.putLong(totalClickKey, prefs.getLong(totalClickKey, 0) + 1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {}
                    @Override
                    public void onInterstitialDismissed(Ad ad) {}
                });
                preloadedFbAd.loadAd();
            } else if (network.equals(unityNetwork)) {
                String[] unitySplit = placementId.split("#");
                preloadedUnityGameId = "";
                preloadedUnityPlacement = "";
                if(unitySplit.length == 2) {
                    preloadedUnityGameId = unitySplit[0];
                    preloadedUnityPlacement = unitySplit[1];
                    if(!UnityAds.isReady(preloadedUnityPlacement))
                        UnityAds.initialize(hostActivity, preloadedUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "landscapes" + dateString.replace(dateSeparator, empty) + loadedPlacement;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String totalKey = prefs.getString("unicef", empty);
                                    String totalClickKey = "landscapes" + dateString.replace(dateSeparator, empty) + totalKey;
                                    editor.putLong(totalClickKey, prefs.getLong(totalClickKey, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.SKIPPED) {
                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "landscapes" + dateString.replace(dateSeparator, empty) + loadedPlacement;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String totalKey = prefs.getString("unicef", empty);
                                    String totalClickKey = "landscapes" + dateString.replace(dateSeparator, empty) + totalKey;
                                    editor.putLong(totalClickKey, prefs.getLong(totalClickKey, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("airlines", false))
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("airlines", false));
                }
            }
            else if (prefs.getBoolean("airlines", false))
                Toast.makeText(toastContext, toastContext.getSharedPreferences("henderson", Context.MODE_PRIVATE).getString("depeche", empty), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("buenos", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("airlines", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports true only when the caller has the same local class name as the activity that loaded
     * last, at least one load has run, and the preloaded slot of the current network has finished
     * loading; the direct slot is never checked.
     */
    public static boolean isAdReady(Activity activity) {
        if (hostActivity == null) return false;
        if(activity == null) return false;
        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        // Compares class names rather than instances, so a new instance of the same activity class
        // still counts as the host.
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) return false;
        try {
            if (loadCount == 0) return false;
            if (network.equals(adMobNetwork)) {
                if(preloadedAdMobAd == null) return false;
                return preloadedAdMobAd.isLoaded();
            }
            else if (network.equals(fbNetwork)) {
                if(preloadedFbAd == null) return false;
                return preloadedFbAd.isAdLoaded();
            }
            else if(network.equals(unityNetwork)) {
                // Checking Unity readiness also clears the direct-load Unity ids as a side effect.
                unityGameId = "";
                unityPlacement = "";
                return UnityAds.isReady(preloadedUnityPlacement);
            }
            else if (prefs.getBoolean("airlines", false))
                Toast.makeText(appContext, prefs.getString("depeche", empty), Toast.LENGTH_LONG).show();
            return false;
        } catch (Exception e) {
            Log.e("buenos", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("airlines", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Counts a show and then shows the preloaded ad, either at once when delay is 0 or after the
     * kerry activity returns RESULT_OK.
     */
    public static void requestAd(Activity activity, long delay, String placement) {
        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        showingLoadedAd = false;
        try {
            currentActivity = activity;
            appContext = activity.getApplicationContext();
            // A hostActivity that is still null throws here and is logged by the catch; a class
            // mismatch shows the "legion" text and returns before any count changes.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName()))
            {
                if(prefs.getBoolean("airlines", false))
                    Toast.makeText(appContext, prefs.getString("legion", empty), Toast.LENGTH_LONG).show();
                return;
            }

            AdManager.shownPlacement = placement;
            // The show is counted before the ad is displayed, so a later failure in showLoadedAd
            // or a cancelled delay activity still leaves the count raised.
            SharedPreferences.Editor editor = prefs.edit();
            String dateString = new Date(System.currentTimeMillis()).toString();
            String showKey = "pressing" + dateString.replace(dateSeparator, empty) + placement;
            editor.putLong(showKey, prefs.getLong(showKey, 0) + 1);
            String totalKey = prefs.getString("unicef", empty);
            String totalShowKey = "pressing" + dateString.replace(dateSeparator, empty) + totalKey;
            editor.putLong(totalShowKey, prefs.getLong(totalShowKey, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);

            if (delay != 0) {
                Intent intent = new Intent(appContext, kerry.class);
                intent.putExtra("anangaanang", delay);
                intent.putExtra("annals", prefs.getString("annals", empty));
                // The delay and the "annals" string go to the kerry activity as extras, and its
                // result comes back through onActivityResult with this request code.
                currentActivity.startActivityForResult(intent, AdManager.requestCode);
            }
            else showLoadedAd();
        } catch (Exception e) {
            Log.e("buenos", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("airlines", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Entry used by the AdMob direct-load listener; it counts the show in the same keys as
     * requestAd, then shows the direct slot now or after the kerry activity, which is started from
     * hostActivity instead of the argument.
     */
    public static void showAdDirect(Activity activity, long delay, String placement) {
        prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);
        showingLoadedAd = true;
        try {
            AdManager.shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String dateString = new Date(System.currentTimeMillis()).toString();
            String showKey = "pressing" + dateString.replace(dateSeparator, empty) + placement;
            editor.putLong(showKey, prefs.getLong(showKey, 0) + 1);
            String totalKey = prefs.getString("unicef", empty);
            String totalShowKey = "pressing" + dateString.replace(dateSeparator, empty) + totalKey;
            editor.putLong(totalShowKey, prefs.getLong(totalShowKey, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("henderson", Context.MODE_PRIVATE);

            if (delay != 0) {
                // Only the delayed path copies the "voyage" preference into "oldham" here;
                // showLoadedAd later overwrites "oldham" with "entering".
                prefs.edit().putString("oldham", prefs.getString("voyage", empty)).apply();
                Intent intent = new Intent(toastContext, kerry.class);
                intent.putExtra("anangaanang", delay);
                intent.putExtra("annals", prefs.getString("annals", empty));
                hostActivity.startActivityForResult(intent, AdManager.requestCode);
            }
            else showLoadedAd();
        } catch (Exception e) {
            if(prefs.getBoolean("airlines", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Releases the slots of the current network: AdMob slots are only dropped to null, Facebook
     * ads are destroyed but their fields keep the destroyed objects, and Unity needs nothing.
     */
    public static void destroyAd(Activity activity) {
        try {
            // Returning here before prefs is touched lets this run even when no other method has
            // set prefs yet.
            if (network == null) return;
            if (network.equals(adMobNetwork)) {
                if (preloadedAdMobAd != null)
                    preloadedAdMobAd = null;
                if (adMobAd != null)
                    adMobAd = null;
            } else if (network.equals(fbNetwork)) {
                if (preloadedFbAd != null)
                    preloadedFbAd.destroy();
                if (fbAd != null)
                    fbAd.destroy();
            } else if (!network.equals(unityNetwork) && prefs.getBoolean("airlines", false))
                Toast.makeText(activity, prefs.getString("depeche", empty), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("buenos", e.getMessage());
            if(prefs.getBoolean("airlines", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK such as a cancelled delay
        // screen, shows nothing, so the show counted earlier stays without a display.
        if (requestCode == AdManager.requestCode && resultCode == Activity.RESULT_OK) showLoadedAd();
    }

    /**
     * Shows the slot chosen by showingLoadedAd for the current network, first copying the
     * "entering" preference into "oldham"; a null AdMob or Facebook slot shows nothing, while
     * Unity is asked to show without checking readiness.
     */
    static void showLoadedAd() {
        try {
            String oldham = prefs.getString("entering", empty);
            if (network.equals(adMobNetwork)) {
                if(showingLoadedAd) {
                    if (adMobAd != null) {
                        prefs.edit().putString("oldham", oldham).apply();
                        adMobAd.show();
                    }
                } else {
                    if (preloadedAdMobAd != null) {
                        prefs.edit().putString("oldham", oldham).apply();
                        preloadedAdMobAd.show();
                    }
                }
            } else if (network.equals(fbNetwork)) {
                if(showingLoadedAd) {
                    if (fbAd != null) {
                        prefs.edit().putString("oldham", oldham).apply();
                        fbAd.show();
                    }
                } else {
                    if (preloadedFbAd != null) {
                        prefs.edit().putString("oldham", oldham).apply();
                        preloadedFbAd.show();
                    }
                }
            } else if (network.equals(unityNetwork)) {
                if (showingLoadedAd) {
                    prefs.edit().putString("oldham", oldham).apply();
                    UnityAds.show(hostActivity, unityPlacement);
                } else {
                    prefs.edit().putString("oldham", oldham).apply();
                    UnityAds.show(hostActivity, preloadedUnityPlacement);
                }
                } else if (prefs.getBoolean("airlines", false))
                Toast.makeText(appContext, prefs.getString("depeche", empty), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("buenos", e.getMessage());
            if(prefs.getBoolean("airlines", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
