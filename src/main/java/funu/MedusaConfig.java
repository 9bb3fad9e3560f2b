package funu;

import android.app.Application;

import com.talnero.medusa.core.Medusa;

/**
 * Starts Medusa for the application: activations are reported through MedusaActiveCollector, and
 * the process name is left for Medusa to look up.
 */
public class MedusaConfig {
    public static void init(Application application) {
        com.talnero.medusa.core.MedusaConfig config = new com.talnero.medusa.core.MedusaConfig.Builder(application)
                .setGate(new MedusaActiveCollector())
                .setProcessProvider(new NullTokenProvider())
                .build();
        Medusa.initialize(application, config);
    }
}
