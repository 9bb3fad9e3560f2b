package funu;

import android.content.SharedPreferences;

/**
 * Waits for the deep link that is saved to the preferences once it is known: on a change of a
 * key, the link is read and reported in the background (DeepLinkRetriever), with the time since
 * the listener started.
 */
class DeepLinkListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final ReferrerConfig owner;
    final long startTime = System.currentTimeMillis();

    DeepLinkListener(ReferrerConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        TaskExecutor.execute(new DeepLinkRetriever(this, preferences, key));
    }
}
