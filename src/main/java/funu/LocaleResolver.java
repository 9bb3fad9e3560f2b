/*
 * Picks the app's supported locale that best fits the device locales, and sends system locale
 * changes to Flutter over a LocalizationChannel. The constructor installs localeListener as the
 * channel's message handler. Field initializers run before the constructor body, so the handler
 * already exists at that point. resolveLocale matches locales differently for each API level, and
 * parseLocale builds a Locale from a tag string.
 */
package funu;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleResolver {
    final Context context;
    private final LocalizationChannel channel;

    public LocaleResolver(Context context, LocalizationChannel channel) {
        this.context = context;
        this.channel = channel;
        channel.setLocalizationMessageHandler(this.localeListener);
    }

    public Locale resolveLocale(List<Locale> supportedLocales) {
        // A null or empty supported list returns null. Otherwise the first supported locale is the
        // fallback on every branch.
        if (supportedLocales != null && !supportedLocales.isEmpty()) {
            int sdk = Build.VERSION.SDK_INT;
            String languageAndCountry;
            if (sdk >= 26) {
                List languageRanges = new ArrayList<>();
                LocaleList appLocales = this.context.getResources().getConfiguration().getLocales();
                int localeCount = appLocales.size();

                for(int i = 0; i < localeCount; ++i) {
                    Locale l = appLocales.get(i);
                    languageAndCountry = l.getLanguage();
                    if (!l.getScript().isEmpty()) {
                        languageAndCountry = languageAndCountry + "-" + l.getScript();
                    }

                    if (!l.getCountry().isEmpty()) {
                        languageAndCountry = languageAndCountry + "-" + l.getCountry();
                    }

                    // From API 26 on, each configured locale adds three ranges in order, from most
                    // to least specific, and Locale.lookup picks the match. For zh-Hant-TW the
                    // ranges are "zh-Hant-TW", "zh" and "zh-*".
                    languageRanges.add(new Locale.LanguageRange(languageAndCountry));
                    languageRanges.add(new Locale.LanguageRange(l.getLanguage()));
                    languageRanges.add(new Locale.LanguageRange(l.getLanguage() + "-*"));
                }

                Locale appLocale = Locale.lookup(languageRanges, supportedLocales);
                return appLocale != null ? appLocale : supportedLocales.get(0);
            } else if (sdk >= 24) {
                // On API 24 and 25, each device locale in turn tries an exact match first. Next it
                // compares its language with each supported locale's tag, and last with each
                // supported locale's language, before the next device locale is tried.
                LocaleList locales = this.context.getResources().getConfiguration().getLocales();

                for(int i = 0; i < locales.size(); ++i) {
                    Locale deviceLocale = locales.get(i);

                    for (Locale supportedLocale : supportedLocales) {
                        if (deviceLocale.equals(supportedLocale)) {
                            return supportedLocale;
                        }
                    }

                    for (Locale supportedLocale : supportedLocales) {
                        // This step finds a supported locale that is only a language: device
                        // locale en-US has language "en", which equals the tag of Locale("en").
                        if (deviceLocale.getLanguage().equals(supportedLocale.toLanguageTag())) {
                            return supportedLocale;
                        }
                    }

                    for (Locale supportedLocale : supportedLocales) {
                        if (deviceLocale.getLanguage().equals(supportedLocale.getLanguage())) {
                            return supportedLocale;
                        }
                    }
                }

                return supportedLocales.get(0);
            } else {
                // Below API 24 only the single configured locale is used. It is matched exactly,
                // or by its language against a supported locale's toString().
                Locale locale = this.context.getResources().getConfiguration().locale;
                if (locale != null) {
                    for (Locale test : supportedLocales) {
                        if (locale.equals(test)) {
                            return test;
                        }
                    }

                    for (Locale test : supportedLocales) {
                        if (locale.getLanguage().equals(test.toString())) {
                            return test;
                        }
                    }
                }

                return supportedLocales.get(0);
            }
        } else {
            return null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        List<Locale> systemLocales = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = newConfig.getLocales();
            int localeCount = locales.size();

            for(int i = 0; i < localeCount; ++i) {
                systemLocales.add(locales.get(i));
            }
        } else {
            // Before API 24 the configuration holds a single locale, so a one-element list is
            // sent.
            systemLocales.add(newConfig.locale);
        }

        this.channel.sendLocales(systemLocales);
    }

    public static Locale parseLocale(String languageTag) {
        // Underscores become hyphens, and split keeps empty trailing parts, so "en-" gives ["en",
        // ""] and no country.
        String[] components = languageTag.replace('_', '-').split("-", -1);
        String languageCode = components[0];
        String countryCode = "";
        String scriptCode = "";
        int nextComponentIndex = 1;
        // A second part of four characters is taken as the script, which moves the country check
        // to the next part.
        if (components.length > 1 && components[1].length() == 4) {
            scriptCode = components[1];
            nextComponentIndex = 2;
        }

        // Only a part of two or three characters becomes the country, and any later parts are
        // ignored. For example, "zh_Hant_TW" yields script Hant with country TW, while "en-US"
        // yields new Locale("en", "US").
        if (components.length > nextComponentIndex && components[nextComponentIndex].length() >= 2 && components[nextComponentIndex].length() <= 3) {
            countryCode = components[nextComponentIndex];
        }

        // Locale's two-argument constructor cannot carry a script, so the Builder is used when a
        // script was found.
        if (!scriptCode.isEmpty()) {
            return new Locale.Builder().setLanguage(languageCode).setScript(scriptCode).setRegion(countryCode).build();
        }

        return new Locale(languageCode, countryCode);
    }

    final LocalizationChannel.LocalizationMessageHandler localeListener = new LocaleMessageHandler(this);
}
