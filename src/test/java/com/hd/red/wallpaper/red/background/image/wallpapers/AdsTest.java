/*
 * Checks how ad rules in the remote config record are parsed, counted and shown. Most tests store
 * a record that places rule strings in given slots, start the launcher through AppRun, and then
 * check three things: what each network logged under its tag, the show and click counts AdManager
 * keeps, and the "oldham" marker in the "henderson" preferences. The start ad first runs a
 * countdown screen that is started for a result. Gallery and result-screen ads are preloaded and
 * handed back and forth as screens open and resume. The last two tests call the AdRule parser and
 * AdManager.shouldShowAd directly.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.idle;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.logged;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Clearing the record gives each test only the record it stores itself, and the Play services
     * package is installed so the app finds it present.
     */
    @Before
    public void withPlayServices() {
        AppRun.record().setValue(null);
        AppRun.installPlayServices();
    }

    @Test
    public void theStartAdLoadsShowsTheCountdownAndThenTheAd() {
        // The rule's first value, 3000, is the delay in milliseconds that the countdown below
        // waits; the test checks it at 2900 and again at 3100 ms.
        AppRun.storeRecord(101, "3000, 0, 5, 5, 1, 101, AdMob, ca-start", "", "", "", "");
        slopes activity = AppRun.start().get();

        // The start ad is not shown at once. The launcher starts the countdown for request 4127
        // and already counts one launch show, but nothing is logged under AdMob yet.
        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4127, countdown.requestCode);
        assertEquals(kerry.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(1, AdManager.getShowCount(activity, "launch"));
        assertFalse(logged("AdMob", "ca-start"));

        // Building the countdown from the captured intent carries the delay across; built with no
        // intent, as further down, it has none.
        ActivityController<kerry> screen = Robolectric.buildActivity(kerry.class, countdown.intent).setup();
        ViewGroup content = screen.get().findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Your ad starts in a moment", text.getText().toString());
        assertEquals("state_countdown", prefs().getString("oldham", ""));
        // At 2900 ms the 3000 ms delay has not passed, so the screen is still open; 200 ms more
        // crosses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        Intent result = shadowOf(screen.get()).getResultIntent();
        assertTrue(result.hasExtra("countdown_done"));

        // Only once the result with its countdown_done extra reaches the launcher is the ad logged
        // and the marker moved to state_ad.
        shadowOf(activity).receiveResult(countdown.intent, Activity.RESULT_OK, result);
        assertTrue(logged("AdMob", "ca-start"));
        assertEquals("state_ad", prefs().getString("oldham", ""));
    }

    @Test
    public void facebookAndUnityShowThroughTheirNetworks() {
        // A delay of 0 shows the ad during start. The type is matched without regard to case:
        // "facebook" here, "Unity" below.
        AppRun.storeRecord(101, "0, 0, 5, 5, 1, 101, facebook, fb-start", "", "", "", "");
        AppRun.start();
        assertTrue(logged("FacebookAds", "fb-start"));

        // Version 102 differs from the stored 101, so the second start takes the new record. Only
        // the part of the Unity name after '#' appears in the log.
        AppRun.storeRecord(102, "0, 0, 5, 5, 1, 101, Unity, 3141#start-video", "", "", "", "");
        slopes activity = AppRun.start().get();
        assertTrue(logged("UnityAds", "start-video"));
        assertEquals(1, AdManager.getClickCount(activity, "launch"));
        assertEquals(1, AdManager.getClickCount(activity, "daily"));
    }

    @Test
    public void anUnknownNetworkShowsTheMessageInDebug() {
        // The rule goes in the fourth slot, ad3Key, which the result screen (horizons) reads for
        // its "more" placement.
        AdEntry debug = AppRun.storeRecord(101, "", "", "", "0, 0, 5, 5, 1, 101, other, x", "");
        // The description is changed and the record stored again, so start reads the debug
        // description and switches "airlines" on.
        debug.config.description = "debug-7291";
        AppRun.record().setValue(debug);
        AppRun.start();
        assertTrue(prefs().getBoolean("airlines", false));

        // With "airlines" on, horizons meets the unknown type "other" and reports it in a toast.
        Robolectric.buildActivity(horizons.class).setup();
        idle();
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePreloadedGalleryAdIsDestroyedWithTheGallery() {
        // The second slot, ad2Key, is the gallery placement, which the launcher preloads during
        // start.
        AppRun.storeRecord(101, "", "0, 0, 5, 5, 1, 101, admob, ca-gallery", "", "", "");
        ActivityController<slopes> gallery = AppRun.start();
        assertEquals("gallery", AdManager.preloadedPlacement);
        assertTrue(AdManager.isAdReady(gallery.get()));
        assertNotNull(AdManager.preloadedAdMobAd);

        // Destroying the launcher releases its preloaded AdMob ad and leaves the static field
        // null.
        gallery.pause().stop().destroy();
        assertNull(AdManager.preloadedAdMobAd);
    }

    @Test
    public void thePreloadedAdServesTheGalleryAndIsPreloadedAgainOnReturn() {
        // The gallery rule sits in slot two and the result-screen "more" rule in slot four, so the
        // preload has two placements to move between.
        AppRun.storeRecord(101, "", "0, 0, 5, 5, 1, 101, admob, ca-gallery", "", "0, 0, 5, 5, 1, 101, admob, ca-more", "");
        ActivityController<slopes> controller = AppRun.start();
        slopes gallery = controller.get();
        // Selections step through positions i % 6 until the gallery ad is logged. The loop stops
        // at the first show, so the show count below is 1.
        for (int i = 1; i < 12 && !logged("AdMob", "ca-gallery"); i++) {
            ((android.widget.Gallery) gallery.findViewById(R.id.feature)).setSelection(i % 6);
            idle();
        }
        assertTrue(logged("AdMob", "ca-gallery"));
        assertEquals(1, AdManager.getShowCount(gallery, "gallery"));

        // Setting the wallpaper opens horizons. The gallery is paused before horizons is created,
        // as when one screen covers another.
        gallery.findViewById(R.id.luna).performClick();
        controller.pause();
        // Opening horizons moves the preload to its "result_more" placement, and resuming the
        // gallery moves it back to "gallery".
        AppRun.next(gallery, horizons.class);
        assertEquals("result_more", AdManager.preloadedPlacement);
        controller.resume();
        idle();
        assertEquals("gallery", AdManager.preloadedPlacement);
        assertTrue(AdManager.isAdReady(gallery));
    }

    @Test
    public void theCountdownScreenWithoutADelayStays() {
        // Built with no intent, the screen has no delay and never finishes, even after 60
        // simulated seconds.
        ActivityController<kerry> screen = Robolectric.buildActivity(kerry.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void rulesParseEightValuesAndMalformedOnesGiveZeros() {
        // Fields are read in the order delay, threshold, maxShows, maxClicks, interval, limit,
        // type, name. Spaces are trimmed and the type is lower-cased, and an interval of 0 comes
        // back as 1.
        AdRule rule = new AdRule(" 3000, 2, 4, 6, 0, 90, AdMob , ca-app ");
        assertEquals(3000, rule.delay);
        assertEquals(2, rule.threshold);
        assertEquals(4, rule.maxShows);
        assertEquals(6, rule.maxClicks);
        assertEquals(1, rule.interval);
        assertEquals(90, rule.limit);
        assertEquals("admob", rule.type);
        assertEquals("ca-app", rule.name);
        // The bad inputs are an empty string, seven values instead of eight, a non-number in the
        // second, fifth or sixth field, and an empty fourth field. Each gives zero in every
        // number, interval included, and an empty type and name.
        for (String malformed : new String[] {"", "1,2,3,4,5,6,admob", "1,x,3,4,5,6,admob,id", "1,2,3,4,x,6,admob,id", "1,2,3,4,5,x,admob,id", "1,2,3,,5,6,admob,id"}) {
            AdRule zero = new AdRule(malformed);
            assertEquals(malformed, 0, zero.delay + zero.threshold + zero.maxShows + zero.maxClicks + zero.interval + zero.limit);
            assertEquals("", zero.type + zero.name);
        }
    }

    @Test
    public void shouldShowAdCountsPastTheThresholdEveryIntervalUnderTheLimit() {
        slopes activity = AppRun.start().get();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // With placement "rule" and the values 2, 3 and 1, eight calls answer yes only on the
            // third and the sixth.
            shown.append(AdManager.shouldShowAd(activity, "rule", 2L, 3L, 1L) ? 'y' : 'n');
        }
        assertEquals("nnynnynn", shown.toString());

        // "jayachandrule" and "eminentrule" are per-placement counters that shouldShowAd reads
        // back. The first at 5 with a last argument of 5 blocks the ad; the second at 8 with 6
        // lets one through.
        prefs().edit().putLong("jayachandrule", 5).apply();
        assertFalse(AdManager.shouldShowAd(activity, "rule", 2L, 3L, 5L));
        prefs().edit().putLong("eminentrule", 8).apply();
        assertTrue(AdManager.shouldShowAd(activity, "rule", 2L, 3L, 6L));
    }
}
