package com.hd.red.wallpaper.red.background.image.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app as its host would, for the tests. */
final class AppRun {

    private AppRun() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("henderson", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the ad stand-ins logged, under this tag, a message ending so. */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.endsWith(message)) {
                return true;
            }
        }
        return false;
    }

    /** The config record in the Firebase tree (the config's negligence + shipped). */
    static DatabaseReference record() {
        return FirebaseDatabase.getInstance().getReference("apps/red_wallpapers");
    }

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** A remote record of this version whose config has these ad rules (ad2Id .. ad4Id). */
    static AdEntry storeRecord(long version, String slopesStart, String slopesGallery, String horizonsStart,
                            String horizonsMore, String launching) {
        AdConfig config = new AdConfig();
        config.offerCount = 100;
        config.code = "r1";
        config.title = "Apps";
        config.description = "Red wallpapers";
        config.ad2Id = slopesStart;
        config.ad2Key = slopesGallery;
        config.ad3Id = horizonsStart;
        config.ad3Key = horizonsMore;
        config.ad4Id = launching;
        AdEntry entry = new AdEntry();
        entry.timestamp = version;
        entry.config = config;
        record().setValue(entry);
        return entry;
    }

    /** Starts slopes as the launcher, with its background work run in line. */
    static ActivityController<slopes> start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<slopes> controller = Robolectric.buildActivity(slopes.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        idle();
        return controller;
    }

    /** Creates and resumes the activity that the given one started last, checking its class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }
}
