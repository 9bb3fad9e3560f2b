package com.talnero.siplayer;

/**
 * A player's store of play positions under the names a presenter gives them: the url a source
 * plays from (a downloaded copy), the saved position of an item, saving one. It is the player's
 * SettingsStore.
 */
public interface PlayProgressProvider extends SettingsStore {
    String resolve(String key);

    long getPosition(String key, boolean isVideo);

    void savePosition(String key, boolean isVideo, long position, boolean completed);

    @Override
    default String getString(String key) {
        return resolve(key);
    }

    @Override
    default long getLong(String key, boolean isVideo) {
        return getPosition(key, isVideo);
    }

    @Override
    default void putLong(String key, boolean isVideo, long position, boolean completed) {
        savePosition(key, isVideo, position, completed);
    }
}
