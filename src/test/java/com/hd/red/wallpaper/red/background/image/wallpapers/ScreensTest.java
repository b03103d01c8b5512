/*
 * Covers the result screen (horizons) that opens after a wallpaper is set, and the more-apps
 * screen (launching). It checks their texts and the rating panel, which changes with the number of
 * sets and with the rated flag "correct". It also checks where each button leads, and how the
 * "oldham" marker decides whether the result screen stays when resumed. resultAfterSets drives the
 * launcher through repeated sets so counters in the "henderson" preferences build up. The ad tests
 * store a remote rule first so a placement can be shown and logged.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.app;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.logged;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.next;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The store's web address prefix; a package name is appended to it.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the gallery, sets the selected wallpaper the given number of times, and opens the last result. */
    private static ActivityController<horizons> resultAfterSets(int sets) {
        // Each set opens a new result screen, and only the last controller is kept; zero sets
        // returns null.
        slopes gallery = AppRun.start().get();
        ActivityController<horizons> result = null;
        for (int i = 0; i < sets; i++) {
            gallery.findViewById(R.id.luna).performClick();
            result = next(gallery, horizons.class);
        }
        return result;
    }

    @Test
    public void theResultShowsItsTextsAndTheRatingPanelByItsRule() {
        // After one set both buttons are visible and "friendly" is still 0.
        horizons result = resultAfterSets(1).get();
        assertEquals("Done!", text(result, R.id.graduated));
        assertEquals("Wallpaper set", text(result, R.id.agreed));
        assertEquals("Do you like these wallpapers? Rate us 5 stars", text(result, R.id.previously));
        assertEquals("Rate us", text(result, R.id.sitikantha));
        assertEquals("Next", text(result, R.id.pixmania));
        assertEquals(View.VISIBLE, result.findViewById(R.id.galileo).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.pixmania).getVisibility());
        assertEquals(0, prefs().getLong("friendly", 0));

        // Preferences persist within a test, so this run brings the total to four sets. The second
        // button is then gone, the first is centred instead of right-aligned, and "friendly" reads
        // 1.
        result = resultAfterSets(3).get();
        assertEquals(View.GONE, result.findViewById(R.id.pixmania).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) result.findViewById(R.id.sitikantha).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("friendly", 0));

        // With "correct" at 1, a thank-you text replaces the rating question and the panel is
        // hidden; this screen is built directly, with no set.
        prefs().edit().putLong("correct", 1).apply();
        result = Robolectric.buildActivity(horizons.class).setup().get();
        assertEquals("Thank you for using Red Wallpapers", text(result, R.id.previously));
        assertEquals(View.GONE, result.findViewById(R.id.galileo).getVisibility());
    }

    @Test
    public void theFirstButtonRatesInTheStoreThenOpensMoreApps() {
        horizons result = resultAfterSets(1).get();
        // With no store app handling the market link, the first click opens the store's web page
        // for this package and records "correct" as 1.
        result.findViewById(R.id.sitikantha).performClick();
        assertEquals(Uri.parse(STORE_LINK + app().getPackageName()), shadowOf(result).getNextStartedActivity().getData());
        assertEquals(1, prefs().getLong("correct", 0));

        // With "correct" now 1, the same button opens more apps and moves the marker to
        // state_more.
        result.findViewById(R.id.sitikantha).performClick();
        launching more = next(result, launching.class).get();
        assertEquals("state_more", prefs().getString("oldham", ""));
        assertEquals("More apps", text(more, R.id.howe));
    }

    @Test
    public void ratingOpensTheStoreAppWhenItHandlesTheMarketLink() {
        // A resolver entry for the market link makes the store app its handler, so the click opens
        // that app directly as a new task.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app().getPackageName())), store);
        horizons result = resultAfterSets(1).get();

        result.findViewById(R.id.sitikantha).performClick();

        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theFirstButtonOpensTheWebAddressOnAnEvenCount() {
        // With "correct" already 1 and two sets, an even count, the first button opens the web
        // address and sets state_web.
        prefs().edit().putLong("correct", 1).apply();
        horizons result = resultAfterSets(2).get();

        result.findViewById(R.id.sitikantha).performClick();

        Intent web = shadowOf(result).getNextStartedActivity();
        assertEquals(Uri.parse("https://www.example.com/red-wallpapers"), web.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("state_web", prefs().getString("oldham", ""));
    }

    @Test
    public void theSecondButtonShowsThePreloadedAdOrFinishes() {
        AppRun.start();
        // With no ad rule stored, the second button just finishes the screen.
        ActivityController<horizons> plain = Robolectric.buildActivity(horizons.class).setup();
        plain.get().findViewById(R.id.pixmania).performClick();
        assertTrue(plain.get().isFinishing());

        AppRun.installPlayServices();
        AppRun.record().setValue(null);
        // A rule in the fourth slot gives the result screen a "result_more" AdMob ad. It is
        // preloaded when the screen opens and logged only on the second button's click.
        AppRun.storeRecord(101, "", "", "", "0, 0, 5, 5, 1, 101, admob, ca-more", "");
        horizons result = resultAfterSets(1).get();
        assertFalse(logged("AdMob", "ca-more"));
        result.findViewById(R.id.pixmania).performClick();
        assertTrue(logged("AdMob", "ca-more"));
        assertEquals(1, AdManager.getShowCount(result, "result_more"));
        assertFalse(result.isFinishing());

        // The screen stays open while the ad shows, and journalism then closes it.
        result.findViewById(R.id.journalism).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aReturnKeepsTheResultOnlyForAcceptedMarkers() {
        AppRun.start();
        ActivityController<horizons> result = Robolectric.buildActivity(horizons.class).setup();
        // Opening the result screen sets the marker to state_result.
        assertEquals("state_result", prefs().getString("oldham", ""));

        // state_countdown is accepted on resume: the screen stays and the marker is reset to
        // state_result.
        prefs().edit().putString("oldham", "state_countdown").apply();
        result.pause().resume();
        assertFalse(result.get().isFinishing());
        assertEquals("state_result", prefs().getString("oldham", ""));

        // state_more is not accepted, so resuming finishes the screen.
        prefs().edit().putString("oldham", "state_more").apply();
        result.pause().resume();
        assertTrue(result.get().isFinishing());

        // Destroying the screen also resets the marker, here from state_web to state_result.
        prefs().edit().putString("oldham", "state_web").apply();
        result.pause().stop().destroy();
        assertEquals("state_result", prefs().getString("oldham", ""));
    }

    @Test
    public void moreAppsShowsItsTilesEachOpeningItsOwnApp() {
        AppRun.start();
        launching more = Robolectric.buildActivity(launching.class).setup().get();
        assertEquals("From the makers of Red Wallpapers", text(more, R.id.shot));
        // Seven titles are checked against colour names from Blue to Pink, and all eight subtitles
        // read Free.
        int[] titles = {R.id.wien, R.id.variants, R.id.cmos, R.id.carla, R.id.blocking, R.id.avatar, R.id.even};
        String[] colours = {"Blue", "Green", "Yellow", "Purple", "Orange", "Cyan", "Pink"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(colours[i] + " Wallpapers", text(more, titles[i]));
        }
        int[] subtitles = {R.id.evaluating, R.id.todays, R.id.steer, R.id.lynx, R.id.jets, R.id.helper, R.id.foil, R.id.dollar};
        for (int subtitle : subtitles) {
            assertEquals("Free", text(more, subtitle));
        }
        // The eight tiles, in order, each open the store page of their own package, starting with
        // grey.
        int[] tiles = {R.id.sporting, R.id.twilight, R.id.ments, R.id.insult, R.id.shardul, R.id.idiots, R.id.anshumat, R.id.treatment};
        String[] apps = {"grey", "blue", "green", "yellow", "purple", "orange", "cyan", "pink"};
        for (int i = 0; i < tiles.length; i++) {
            more.findViewById(tiles[i]).performClick();
            assertEquals(Uri.parse(STORE_LINK + "com.hd." + apps[i] + ".wallpaper"), shadowOf(more).getNextStartedActivity().getData());
        }
    }

    @Test
    public void moreAppsSharesTheStoreLinkAndClosesByEitherButton() {
        AppRun.start();
        launching more = Robolectric.buildActivity(launching.class).setup().get();

        // The share menu item sends the app's own store link as plain text.
        assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_LINK + app().getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        more.findViewById(R.id.bargains).performClick();
        assertTrue(more.isFinishing());
        launching again = Robolectric.buildActivity(launching.class).setup().get();
        // The last child in the close button's column is a second close control, and clicking
        // either finishes the screen.
        ViewGroup column = (ViewGroup) again.findViewById(R.id.bargains).getParent();
        column.getChildAt(column.getChildCount() - 1).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void moreAppsRunsItsOwnAdPlacement() {
        AppRun.installPlayServices();
        AppRun.record().setValue(null);
        // The fifth slot, ad4Id, holds the more-apps placement.
        AppRun.storeRecord(101, "", "", "", "", "0, 0, 5, 5, 1, 101, admob, ca-launching");
        AppRun.start();

        Robolectric.buildActivity(launching.class).setup();
        AppRun.idle();

        assertTrue(logged("AdMob", "ca-launching"));
        // shownPlacement holds the placement last shown, which is "more_apps" for this screen.
        assertEquals("more_apps", AdManager.shownPlacement);
    }
}
