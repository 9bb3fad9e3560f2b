/*
 * Lists the audio file extensions, in lowercase and without dots, plus the lyric file extensions.
 */
package com.talnero.media;

public final class MediaFileTypes {

    public static final String[] AUDIO_EXTENSIONS = {
            "mp3", "flac", "aac", "m4a", "ogg", "wav", "sa", "tsa", "esa"
    };
    public static String[] LYRIC_EXTENSIONS = {"lrc"};
}
