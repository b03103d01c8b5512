/*
 * Plain mutable holder with public fields and a no-argument constructor that sets nothing: a start
 * and end time, four id/key string pairs, a title, description and url, a message time, a code, an
 * expiry and an offer count.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

public class AdConfig {
    public long startTime;
    public long endTime;
    public String ad1Id;
    public String ad1Key;
    public String ad2Id;
    public String ad2Key;
    public String ad3Id;
    public String ad3Key;
    public String ad4Id;
    public String ad4Key;
    public String title;
    public String description;
    public String url;
    public long messageTime;
    public String code;
    public long expiry;
    public long offerCount;

    public AdConfig() {

    }
}
