/*
 * Content provider that records app start stats and, only when SalvaConfig allows it for the
 * context, starts extra work on creation and after each call.
 */
package funu;

import android.content.Context;
import android.os.Bundle;

import com.welbenor.SalvaConfig;

public class SalvaProvider extends BaseProvider {

    @Override
    public boolean onCreate() {
        AppStartStats.init();
        Context context = getContext().getApplicationContext();
        // onCreate returns true either way, so the provider counts as created even when the
        // feature is off.
        if (!SalvaConfig.isSalvaEnabled(context))
            return true;

        // ContextInitTask runs on its own "SalvaStarter" thread, so onCreate returns without
        // waiting for it.
        new Thread(new ContextInitTask(this, context), "SalvaStarter").start();
        return true;
    }

    @Override
    public Bundle call(String path, String id, Bundle params) {
        // The base class's result is returned unchanged; the extra call below runs only when
        // enabled.
        Bundle result = super.call(path, id, params);
        if (SalvaConfig.isSalvaEnabled(getContext())) {
            com.welbenor.e.a().a(getContext().getApplicationContext());
        }
        return result;
    }
}
