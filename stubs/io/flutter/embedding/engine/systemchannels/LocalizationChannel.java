/*
 * Stand-in for the Flutter embedding's LocalizationChannel, which no registry serves: the channel
 * on which the app tells the Dart side the system's locales and the Dart side asks for a string
 * resource by its key and locale. No Dart code runs, so the locales sent reach no one.
 */
package io.flutter.embedding.engine.systemchannels;

import java.util.List;
import java.util.Locale;

public class LocalizationChannel {
    private LocalizationMessageHandler localizationMessageHandler;

    /** Answers the Dart side's request for a string resource; null where there is none. */
    public interface LocalizationMessageHandler {
        String getStringResource(String key, String locale);
    }

    /** null detaches the handler. */
    public void setLocalizationMessageHandler(LocalizationMessageHandler localizationMessageHandler) {
        this.localizationMessageHandler = localizationMessageHandler;
    }

    /** The system's locales, in preference order, for the Dart side (none runs). */
    public void sendLocales(List<Locale> locales) {
    }
}
