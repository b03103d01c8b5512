/*
 * Checks how start syncs the config with the Firebase record. A missing record is filled from the
 * built-in default, a record of another version replaces the cached config, and a record of the
 * same version leaves the cache alone. The cache is Gson JSON under "forecasts" with its version
 * under "prosecutor". With no network the cache is used when it is not older than the app: version
 * 100 is applied, while 99 is not applied without Play services.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.app;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.idle;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.prefs;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Used as a config description, it switches "airlines" on once that config is applied.
     */
    private static final String DEBUG_CODE = "debug-7291";

    @Before
    public void emptyTheDatabase() {
        // Each test starts with no record, and the tests that need Play services install them
        // themselves.
        record().setValue(null);
    }

    private static AdEntry remote() {
        // A one-slot array lets the anonymous listener hand the read value back.
        AdEntry[] read = new AdEntry[1];
        record().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(AdEntry.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling lets the queued listener callback run before the slot is read.
        idle();
        return read[0];
    }

    private static AdConfig cached() {
        // Gson returns null for an empty string, so this is null when nothing is cached.
        return new Gson().fromJson(prefs().getString("forecasts", ""), AdConfig.class);
    }

    /** A cached config of this version whose description is the debug code ("airlines" on). */
    private static void cacheDebugConfig(long version) {
        AdConfig config = new AdConfig();
        config.offerCount = 100;
        config.description = DEBUG_CODE;
        prefs().edit().putString("forecasts", new Gson().toJson(config)).putLong("prosecutor", version).apply();
    }

    @Test
    public void aMissingRecordIsUploadedFromTheDefault() {
        AppRun.installPlayServices();
        AppRun.start();

        AdEntry uploaded = remote();
        // The uploaded default has version 100 and the description and offer count below, and
        // "vioxx" is set afterwards.
        assertEquals(100, uploaded.timestamp);
        assertEquals("Red wallpapers", uploaded.config.description);
        assertEquals(100, uploaded.config.offerCount);
        assertEquals(100, prefs().getLong("prosecutor", 0));
        assertTrue(prefs().getBoolean("vioxx", false));
    }

    @Test
    public void anotherVersionIsDownloadedAndAppliedTheSameVersionKeepsTheCache() {
        AppRun.installPlayServices();
        AppRun.storeRecord(101, "", "", "", "", "");
        AdEntry changed = remote();
        // Changing offerCount to 0 lets the test tell the downloaded config apart from the
        // default's 100.
        changed.config.offerCount = 0;
        record().setValue(changed);

        AppRun.start();
        assertEquals(101, prefs().getLong("prosecutor", 0));
        assertEquals(0, cached().offerCount);
        assertFalse(prefs().getBoolean("vioxx", true));

        // The record keeps version 101 but gets new fields. The cache still has offerCount 0 and
        // the debug description is not applied, so "airlines" stays off.
        changed.config.offerCount = 100;
        changed.config.description = DEBUG_CODE;
        record().setValue(changed);
        AppRun.start();
        assertEquals(0, cached().offerCount);
        assertFalse(prefs().getBoolean("airlines", true));
    }

    @Test
    public void withoutNetworkTheCacheIsUsedWhenItIsNotOlderThanTheApp() {
        AppRun.installPlayServices();
        AppRun.storeRecord(101, "", "", "", "", "");
        // With no active network nothing is downloaded, and the cached version 100 is applied,
        // debug description included.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        cacheDebugConfig(100);

        AppRun.start();

        assertEquals(100, prefs().getLong("prosecutor", 0));
        assertEquals(DEBUG_CODE, cached().description);
        assertTrue(prefs().getBoolean("airlines", false));
    }

    @Test
    public void withoutPlayServicesAnOlderCacheIsNotApplied() {
        AppRun.storeRecord(101, "", "", "", "", "");
        // Play services are not installed in this test, so the cached version 99 stays stored but
        // is not applied.
        cacheDebugConfig(99);

        AppRun.start();

        assertEquals(99, prefs().getLong("prosecutor", 0));
        assertFalse(prefs().getBoolean("airlines", true));
    }
}
