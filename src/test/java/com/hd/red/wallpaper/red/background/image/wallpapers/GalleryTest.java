/*
 * Drives the launcher's wallpaper gallery under native graphics, so decoded drawables carry real
 * pixels. Each wallpaper is recognised by its top-left pixel, which is compared across the
 * resource, the gallery cells, the preview and whatever the app produced. Tests cover start-up,
 * selection with preview recycling, setting the system wallpaper, downloading into public
 * Downloads with a MediaStore row, and sharing through a content URI. Each checks the counters
 * written to the "henderson" preferences and the result screen that opens. Download and share both
 * go through the storage permission request before any file is written.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.app;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.idle;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.next;
import static com.hd.red.wallpaper.red.background.image.wallpapers.AppRun.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * Drawable names in the order the gallery lists them, so index i here is gallery position i.
     */
    private static final String[] WALLPAPERS = {"red_crimson", "red_scarlet", "red_maroon", "red_rose", "red_coral", "red_wine"};

    /**
     * Decodes the named drawable and reads its top-left pixel, the value every comparison in this
     * class uses.
     */
    private static int colour(String wallpaper) {
        return bitmap(wallpaper).getPixel(0, 0);
    }

    private static Bitmap bitmap(String wallpaper) {
        return BitmapFactory.decodeResource(app().getResources(), id(wallpaper));
    }

    /**
     * Looks the drawable up by name at run time; a name with no match gives 0.
     */
    private static int id(String wallpaper) {
        return app().getResources().getIdentifier(wallpaper, "drawable", app().getPackageName());
    }

    /**
     * Reads the whole stream and closes it, whether the read succeeds or throws.
     */
    private static byte[] bytes(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /**
     * The preview view holds a BitmapDrawable, so its bitmap can be read for pixels and checked
     * for recycling.
     */
    private static Bitmap preview(slopes activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.jaldev)).getDrawable()).getBitmap();
    }

    @Test
    public void startDecodesTheConfigAndShowsEveryWallpaper() {
        slopes activity = AppRun.start().get();

        // Start-up stores the config's offer count, 100, as the string "100" under "sane", and
        // "drawable" under "islander".
        assertEquals("100", prefs().getString("sane", null));
        assertEquals("drawable", prefs().getString("islander", null));
        Gallery gallery = activity.findViewById(R.id.feature);
        assertEquals(WALLPAPERS.length, gallery.getCount());
        for (int i = 0; i < WALLPAPERS.length; i++) {
            // Each cell is built through the adapter rather than taken from the laid-out gallery,
            // so all six positions are checked, including any off screen.
            ImageView cell = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertEquals(colour(WALLPAPERS[i]), ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0));
        }
        // Before any selection the preview shows position 0.
        assertEquals(colour(WALLPAPERS[0]), preview(activity).getPixel(0, 0));
    }

    @Test
    public void selectingShowsTheNewestSelectionAndRecyclesTheOldPreview() {
        slopes activity = AppRun.start().get();
        Bitmap first = preview(activity);
        Gallery gallery = activity.findViewById(R.id.feature);

        // Two selections are made before idling, and only the newer one, 3, ends up in the
        // preview.
        gallery.setSelection(1);
        gallery.setSelection(3);
        idle();

        assertEquals(colour(WALLPAPERS[3]), preview(activity).getPixel(0, 0));
        assertFalse(preview(activity).isRecycled());
        // The bitmap shown at start is recycled once replaced, while the current one stays usable.
        assertTrue(first.isRecycled());
    }

    @Test
    public void setAsWallpaperSetsTheSelectedOneAndOpensTheResult() {
        slopes activity = AppRun.start().get();
        ((Gallery) activity.findViewById(R.id.feature)).setSelection(2);
        idle();

        // The wallpaper is checked straight after the click with no idle, so the set happens
        // during the click itself.
        activity.findViewById(R.id.luna).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colour(WALLPAPERS[2]), wallpaper.getPixel(0, 0));
        // "impressive" and "sparks" each read 1 after this single set.
        assertEquals(1, prefs().getLong("impressive", 0));
        assertEquals(1, prefs().getLong("sparks", 0));
        horizons result = next(activity, horizons.class).get();
        assertEquals("Wallpaper set", ((TextView) result.findViewById(R.id.agreed)).getText().toString());
    }

    @Test
    public void downloadCopiesTheWallpaperRegistersItAndOpensTheResult() throws Exception {
        // With the permission granted up front, the click downloads at once instead of asking.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slopes activity = AppRun.start().get();

        // The same wallpaper is downloaded twice, the second time after the first result screen is
        // taken. Both write the same file name and both are counted.
        activity.findViewById(R.id.moderated).performClick();
        next(activity, horizons.class);
        activity.findViewById(R.id.moderated).performClick();

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RedWallpaper_red_crimson.png");
        // The file holds the raw resource bytes, so the PNG is copied as it is rather than decoded
        // and re-encoded.
        assertArrayEquals(bytes(app().getResources().openRawResource(id("red_crimson"))), Files.readAllBytes(file.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app().getContentResolver()).getInsertStatements();
        // There is one MediaStore insert per download. The first row gives the file path, a
        // generic image type and an add date.
        assertEquals(2, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues row = inserts.get(0).getContentValues();
        assertEquals(file.getAbsolutePath(), row.getAsString("_data"));
        assertEquals("image/*", row.getAsString("mime_type"));
        assertNotNull(row.getAsLong("date_added"));
        // "netware" and "gossip" read 2, one per download.
        assertEquals(2, prefs().getLong("netware", 0));
        assertEquals(2, prefs().getLong("gossip", 0));
        horizons result = next(activity, horizons.class).get();
        assertEquals("Saved in Downloads as RedWallpaper_red_crimson.png", ((TextView) result.findViewById(R.id.agreed)).getText().toString());
    }

    @Test
    public void downloadAsksForStorageAndRunsOnlyOnceGranted() {
        slopes activity = AppRun.start().get();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RedWallpaper_red_crimson.png");

        // Without the permission, the click only requests it, which starts the system permission
        // screen.
        activity.findViewById(R.id.moderated).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // After a denial the download does not run: no file is written and no screen opens.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(file.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Granting through the same callback runs the pending download, writes the file and opens
        // the result.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(file.exists());
        next(activity, horizons.class);
    }

    @Test
    public void shareSendsThePngThroughTheFileProviderOnceGranted() throws Exception {
        slopes activity = AppRun.start().get();
        ((Gallery) activity.findViewById(R.id.feature)).setSelection(4);
        // Position 4 is selected so the shared image can be told apart from the default first
        // wallpaper.
        idle();

        activity.findViewById(R.id.desks).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Share also waits for the storage permission and runs once it is granted.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share wallpaper via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file provider's authority equals the package name.
        assertEquals("com.hd.red.wallpaper.red.background.image.wallpapers", uri.getAuthority());
        byte[] shared = bytes(app().getContentResolver().openInputStream(uri));
        // The URI serves the PNG written to shared/image.png in the cache directory, and decoding
        // it gives the selected wallpaper's colour.
        assertArrayEquals(Files.readAllBytes(new File(app().getCacheDir(), "shared/image.png").toPath()), shared);
        assertEquals(colour(WALLPAPERS[4]), BitmapFactory.decodeByteArray(shared, 0, shared.length).getPixel(0, 0));
    }
}
