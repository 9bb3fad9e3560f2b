package com.lenovo.anyshare.main.preference;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The user's content preferences (content language and how it was chosen, interests, tags, place)
 * and the values last uploaded to the server, kept in the "content_preference" settings file.
 */
public class ContentPreferenceSettings {
    private static final String NAME = "content_preference";
    private static final String KEY_LANGUAGE = "content_language";
    private static final String KEY_LANG_SELECT_TYPE = "lang_select_type";
    private static final String KEY_LANGUAGE_CHANGED = "language_changed";
    private static final String KEY_INTEREST = "interest";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_PLACE = "place";
    private static final String KEY_UPLOADED_PREFIX = "uploaded_";

    private static volatile Settings sSettings;

    /** How the content language was set: matched from the device locale, or selected by the user. */
    public enum LangSelectType {
        MATCH("match"),
        SELECT("select");

        private final String type;

        LangSelectType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public static void init() {
        settings();
    }

    public static void initSettings() {
        settings();
    }

    private static Settings settings() {
        if (sSettings == null) {
            synchronized (ContentPreferenceSettings.class) {
                if (sSettings == null) {
                    sSettings = new Settings(AppContext.getContext(), NAME);
                }
            }
        }
        return sSettings;
    }

    public static String getContentLanguage() {
        return settings().get(KEY_LANGUAGE);
    }

    public static String getSelectedLanguage() {
        return getContentLanguage();
    }

    public static String getLangSelectType() {
        return settings().get(KEY_LANG_SELECT_TYPE);
    }

    /** Takes the language of the user's account as the user's own choice. */
    public static void setUserLanguage(String language) {
        settings().set(KEY_LANGUAGE, language);
        settings().set(KEY_LANG_SELECT_TYPE, LangSelectType.SELECT.getType());
    }

    /** Saves the content language and how it was chosen; false when the language isn't written. */
    public static boolean setContentLanguage(String language, LangSelectType type) {
        settings().set(KEY_LANG_SELECT_TYPE, type.getType());
        return settings().set(KEY_LANGUAGE, language);
    }

    public static void setLanguageChanged(boolean changed) {
        settings().setBoolean(KEY_LANGUAGE_CHANGED, changed);
    }

    public static String getInterest() {
        return settings().get(KEY_INTEREST);
    }

    /** The chosen interests' ids, comma-joined, as the upload sends them. */
    public static void setInterest(String interest) {
        settings().set(KEY_INTEREST, interest);
    }

    public static String getTags() {
        return settings().get(KEY_TAGS);
    }

    public static String getPlace() {
        return settings().get(KEY_PLACE);
    }

    public static String getUploadedInterest() {
        return settings().get(KEY_UPLOADED_PREFIX + KEY_INTEREST);
    }

    public static String getUploadedTags() {
        return settings().get(KEY_UPLOADED_PREFIX + KEY_TAGS);
    }

    public static String getUploadedPlace() {
        return settings().get(KEY_UPLOADED_PREFIX + KEY_PLACE);
    }

    public static void setUploadedInterest(String interest) {
        settings().set(KEY_UPLOADED_PREFIX + KEY_INTEREST, interest);
    }

    public static void setUploadedTags(String tags) {
        settings().set(KEY_UPLOADED_PREFIX + KEY_TAGS, tags);
    }

    public static void setUploadedPlace(String place) {
        settings().set(KEY_UPLOADED_PREFIX + KEY_PLACE, place);
    }
}
