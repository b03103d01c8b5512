/*
 * Empty stand-in for an API 36 class that Robolectric 4.18.1's wallpaper shadow loads and
 * android-all 15 lacks: without it every WallpaperManager call fails under Robolectric.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
