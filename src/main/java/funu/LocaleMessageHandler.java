package funu;

import android.content.Context;
import android.content.res.Configuration;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

/**
 * Answers the Flutter side's request for a string resource: the app's string of that name, in
 * the given locale where one is given.
 */
class LocaleMessageHandler implements LocalizationChannel.LocalizationMessageHandler {
    final LocaleResolver resolver;

    LocaleMessageHandler(LocaleResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public String getStringResource(String key, String locale) {
        Context context = resolver.context;
        if (locale != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(LocaleResolver.parseLocale(locale));
            context = context.createConfigurationContext(config);
        }
        int id = context.getResources().getIdentifier(key, "string", resolver.context.getPackageName());
        return id == 0 ? null : context.getResources().getString(id);
    }
}
