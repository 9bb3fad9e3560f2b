package com.talnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelrara.Lotus;
import com.pelrara.LotusManager;
import com.talnero.core.lang.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The named stores of Lotus that the splash keeps its agreement and country in: what one store
 * writes, the store opened again under that name reads, and no store of another name sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LotusStoreTest {

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        LotusManager.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void splashSettingsAreKeptInTheirNamedStore() {
        assertFalse(SplashSettings.INSTANCE.isAgreed());
        assertEquals("", SplashSettings.INSTANCE.getCountryCode());

        SplashSettings.INSTANCE.setSplashAgreeFlag(true);
        SplashSettings.INSTANCE.setCountryCode("IN");

        // each read opens the "splash_setting" store anew
        assertTrue(SplashSettings.INSTANCE.isAgreed());
        assertEquals("IN", SplashSettings.INSTANCE.getCountryCode());
        assertFalse(Lotus.get().with("posts_setting").getBoolean("splash_agree_flag", false));
    }
}
