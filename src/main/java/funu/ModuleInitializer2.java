/*
 * Initializer whose init step does nothing but call CpiQuery.init.
 */
package funu;

import com.talnero.ads.inject.Initializer;

public class ModuleInitializer2 implements Initializer {
    @Override
    public void init() {
        CpiQuery.init();
    }
}
