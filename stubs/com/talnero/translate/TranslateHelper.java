/*
 * Stand-in for the translation service that the comment client asks to translate comment texts
 * (no registry serves it, and a translation engine is not rebuilt): it has no translation to
 * give, so callers keep the texts as the server sent them.
 */
package com.talnero.translate;

import java.util.List;

public class TranslateHelper {

    /** The texts translated from one language into another; null, as no translation is had. */
    public static List<String> translateList(List<String> texts, String from, String to) {
        return null;
    }
}
