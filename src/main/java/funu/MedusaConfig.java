package funu;

import android.app.Application;

import com.talnero.medusa.core.Medusa;
import com.talnero.medusa.crash.CrashConfig;
import com.talnero.medusa.crash.CrashModule;

/**
 * Starts Medusa for the application: activations are reported through MedusaActiveCollector, the
 * process name is left for Medusa to look up, and the crash module takes crash reports.
 */
public class MedusaConfig {
    public static void init(Application application) {
        com.talnero.medusa.core.MedusaConfig config = new com.talnero.medusa.core.MedusaConfig.Builder(application)
                .setGate(new MedusaActiveCollector())
                .setProcessProvider(new NullTokenProvider())
                .addModule(new CrashModule(new CrashConfig.Builder().build()))
                .build();
        Medusa.initialize(application, config);
    }
}
