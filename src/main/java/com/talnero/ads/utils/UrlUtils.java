/*
 * Parses ad ids and placement urls built from an optional "ad:" prefix, segments joined by "&&",
 * each led by a key followed by "_", and an optional "##" marker that runs from the first "##" to
 * the first "&&". Helpers strip the prefix or marker, pick the first segment that starts with a
 * key, and read the value after that key with findValueAfterKey, which first tries
 * FeedKeyPatterns' separator regex. Other helpers URL-encode text and build feed keys.
 */
package com.talnero.ads.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.talnero.ads.base.FeedKeyPatterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtils {
    /** The text URL-encoded (UTF-8); "" for null. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch exists only to satisfy the
            // checked exception.
            return text;
        }
    }

    /**
     * For example, ("x", "b") gives "feed_b_x", and a null or empty url gives "feed_b_unknown".
     */
    public static String buildFeedKey(String url, String openType) {
        return TextUtils.isEmpty(url) ? "feed_" + openType + "_unknown" : "feed_" + openType + "_" + url;
    }

    /**
     * Returns null for an empty url, "" when no segment starts with openType, and otherwise the
     * type letter of the first matching segment. "ad:layer_p_wsplash&&b_2" with "layer" matches
     * the first segment, whose "layer_p" gives "p".
     */
    public static String extractFeedType(String url, String openType) {
        url = stripAdPrefix(url);
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String[] segments = url.split("&&");
            int count = segments.length;

            for(int index = 0; index < count; ++index) {
                String pair = segments[index];
                if (pair.startsWith(openType)) {
                    return resolveTypeSuffix(pair, openType);
                }
            }

            return "";
        }
    }

    /**
     * Skips segments with no "_" or with "_" as the last character. The key is the text before the
     * first "_", and the first segment where both key and value are non-empty wins. If the
     * separator regex does not match, "b_2" gives ("b", "2").
     */
    public static Pair<String, String> parseFeedPair(String url) {
        url = stripAdPrefix(url);
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String[] segments = url.split("&&");
            int count = segments.length;

            for(int index = 0; index < count; ++index) {
                String part = segments[index];
                int pos = part.indexOf("_");
                if (pos != -1 && pos + 1 < part.length()) {
                    String key = part.substring(0, pos);
                    String value = findValueAfterKey(part, key);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        return new Pair<>(key, value);
                    }
                }
            }

            return null;
        }
    }

    /**
     * The letters are tested in the order i, b, t, p, and only the character right after prefix +
     * "_" counts, so "layer_bx" gives "b" and "layer_z" gives "".
     */
    private static String resolveTypeSuffix(String segment, String prefix) {
        if (segment.startsWith(prefix + "_i")) {
            return "i";
        } else if (segment.startsWith(prefix + "_b")) {
            return "b";
        } else if (segment.startsWith(prefix + "_t")) {
            return "t";
        } else {
            return segment.startsWith(prefix + "_p") ? "p" : "";
        }
    }

    /**
     * The key is placed into the regex as it is.
     */
    private static String findValueAfterKey(String segment, String key) {
        Pattern pattern = Pattern.compile(key + FeedKeyPatterns.getTypeSeparatorRegex());
        Matcher matcher = pattern.matcher(segment);
        int keyIndex = -1;
        if (matcher.find()) {
            keyIndex = matcher.start();
        }

        // The offset is fixed before the fallback search. A regex match skips three characters
        // past the key, and a plain indexOf hit skips one.
        int valueOffset = keyIndex == -1 ? 1 : 3;
        if (keyIndex == -1) {
            keyIndex = segment.indexOf(key);
        }

        if (keyIndex == -1) {
            return null;
        } else {
            // With key "b" in "b_2" and no regex match: keyIndex 0 and offset 1 give startIndex 2,
            // so the value is "2".
            int startIndex = keyIndex + key.length() + valueOffset;
            // A value that would start at or past the end, such as "b_" with start 2 and length 2,
            // yields null.
            return startIndex >= segment.length() ? null : segment.substring(startIndex, segment.length());
        }
    }

    /**
     * The id as the ad configs key it: without its "##" marker and its "ad:" prefix, so
     * "ad:layer_p_wsplash##x" gives "layer_p_wsplash".
     */
    public static String getOriginId(String adId) {
        String stripped = stripSuffixMarker(adId);
        // A stripped result that is empty, for example an input of just "##", makes the input come
        // back unchanged.
        return TextUtils.isEmpty(stripped) ? adId : KeyUtils.toConfigKey(stripped);
    }

    /**
     * The placement (layer id) that an ad url names: its first segment without its "##" marker,
     * so "ad:layer_p_wsplash##x&&b_2" gives "ad:layer_p_wsplash".
     */
    public static String getPlacementId(String url) {
        String stripped = stripSuffixMarker(url);
        // url must be non-null, because stripSuffixMarker passes null through and indexOf would
        // then fail.
        int ampIndex = stripped.indexOf("&&");
        return ampIndex == -1 ? stripped : stripped.substring(0, ampIndex);
    }

    /**
     * The placement of an ad url with the priority that its "##" marker names, so
     * "ad:adshonor_272##cpt" gives ("ad:adshonor_272", "cpt"); null without a marker.
     */
    public static Pair<String, String> getPriorityPair(String url) {
        String marker = extractAfterMarker(url);
        return TextUtils.isEmpty(marker) ? null : new Pair<>(getPlacementId(url), marker);
    }

    /**
     * "ad:a##cpt&&b_2" loses "##cpt" and becomes "ad:a&&b_2", while "ad:a##x" becomes "ad:a".
     * replace removes every occurrence of that marker text.
     */
    public static String stripSuffixMarker(String raw) {
        if (!TextUtils.isEmpty(raw) && raw.contains("##")) {
            int markerPos = raw.indexOf("##");
            int ampIndex = raw.contains("&&") ? raw.indexOf("&&") : raw.length();
            String marker = raw.substring(markerPos, ampIndex);
            return raw.replace(marker, "");
        } else {
            return raw;
        }
    }

    /**
     * Strips the marker, then the "ad:" prefix, then takes the key before the first "_" and reads
     * its value. Whenever a step leaves nothing usable, the raw input is returned unchanged.
     */
    public static String extractKeyValue(String raw) {
        String stripped = stripSuffixMarker(raw);
        if (TextUtils.isEmpty(stripped)) {
            return raw;
        } else {
            stripped = stripAdPrefix(stripped);
            if (TextUtils.isEmpty(stripped)) {
                return raw;
            } else {
                int pos = stripped.indexOf("_");
                if (pos != -1 && pos + 1 < stripped.length()) {
                    String key = stripped.substring(0, pos);
                    String value = findValueAfterKey(stripped, key);
                    return TextUtils.isEmpty(value) ? raw : value;
                } else {
                    return raw;
                }
            }
        }
    }

    /**
     * "ad:x##cpt&&b_2" gives "cpt", "ad:x##" gives "", and input with no marker gives null.
     */
    public static String extractAfterMarker(String raw) {
        if (!TextUtils.isEmpty(raw) && raw.contains("##")) {
            int markerPos = raw.indexOf("##");
            int ampIndex = raw.contains("&&") ? raw.indexOf("&&") : raw.length();
            return raw.substring(markerPos + 2, ampIndex);
        } else {
            return null;
        }
    }

    /**
     * Returns null, not "", for empty input, and callers treat that as empty.
     */
    private static String stripAdPrefix(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            return !s.startsWith("ad:") ? s : s.substring(3, s.length());
        }
    }

    /**
     * Returns null for an empty url and "" when no segment starts with key; otherwise it returns
     * findValueAfterKey's result, which can be null. Because startsWith is used, key "b" also
     * selects a segment such as "bid_3".
     */
    public static String getValueByKey(String url, String key) {
        url = stripAdPrefix(url);
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String[] segments = url.split("&&");
            int count = segments.length;

            for(int index = 0; index < count; ++index) {
                String part = segments[index];
                if (part.startsWith(key)) {
                    return findValueAfterKey(part, key);
                }
            }

            return "";
        }
    }
}
