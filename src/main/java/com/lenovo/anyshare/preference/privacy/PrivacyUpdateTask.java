/*
 * Runnable that sends one privacy update, a key plus its parameter map, through PrivacyManager's
 * service when whatever executes it calls run.
 */
package com.lenovo.anyshare.preference.privacy;

import java.util.Map;

final class PrivacyUpdateTask implements Runnable {
    final String key;
    final Map params;

    PrivacyUpdateTask(String key, Map params) {
        this.key = key;
        this.params = params;
    }

    @Override
    public final void run() {
        PrivacyManager.API.service.updatePrivacy(key, params);
    }
}
