/*
 * Pairs a timestamp with an AdConfig in public fields; the empty constructor leaves the timestamp
 * at 0 and the config null.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

public class AdEntry {
    public long timestamp;
    public AdConfig config;

    public AdEntry() {

    }
}
