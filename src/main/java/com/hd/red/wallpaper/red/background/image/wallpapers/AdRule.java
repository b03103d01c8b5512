/*
 * Builds a rule from a comma-separated string: the first six parts must parse as long values once
 * every space is removed, the seventh is lowercased and the eighth kept as is, and parts after the
 * eighth are ignored.
 */
package com.hd.red.wallpaper.red.background.image.wallpapers;

/**
 * An ad rule parsed from a comma-separated string of at least eight values.
 * Malformed input leaves all numbers at zero and the strings empty.
 */
public class AdRule {

    long delay;
    long threshold;
    long maxShows;
    long maxClicks;
    long interval;
    long limit;
    String type;
    String name;

    public AdRule(String value) {
        String[] rule = value.split(",");
        // Example: "1, 2,3,4,0,5,Banner,Home" gives delay 1, threshold 2, maxShows 3, maxClicks 4,
        // interval 1, limit 5, type "banner", name "Home"; String.split drops trailing empty
        // parts, so "1,2,3,4,5,6,x," has only seven and falls back to zeros.
        if (rule.length > 7 &&
                isNumeric(rule[0].replace(" ", "")) &&
                isNumeric(rule[1].replace(" ", "")) &&
                isNumeric(rule[2].replace(" ", "")) &&
                isNumeric(rule[3].replace(" ", "")) &&
                isNumeric(rule[4].replace(" ", "")) &&
                isNumeric(rule[5].replace(" ", ""))) {
            delay = Long.parseLong(rule[0].replace(" ", ""));
            threshold = Long.parseLong(rule[1].replace(" ", ""));
            maxShows = Long.parseLong(rule[2].replace(" ", ""));
            maxClicks = Long.parseLong(rule[3].replace(" ", ""));
            interval = Long.parseLong(rule[4].replace(" ", ""));
            // Parsed intervals below 1, negatives included, become 1, while the fallback branch
            // leaves interval at 0.
            interval = interval < 1 ? 1 : interval;
            limit = Long.parseLong(rule[5].replace(" ", ""));
            type = rule[6].replace(" ", "").toLowerCase();
            name = rule[7].replace(" ", "");
        } else {
            delay = 0;
            threshold = 0;
            maxShows = 0;
            maxClicks = 0;
            interval = 0;
            limit = 0;
            type = "";
            name = "";
        }
    }

    /**
     * Long.parseLong accepts a leading sign, so "-3" counts as numeric, while an empty string or a
     * value beyond the long range does not.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException ignored) {
        }
        return false;
    }
}
