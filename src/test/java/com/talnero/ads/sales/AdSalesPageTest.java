package com.talnero.ads.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.renvelix.main.pc.about.ProductSettingsActivity;
import com.renvelix.main.pc.about.ProductSettingsJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import funu.AdSettings;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The ad sales page, opened from the product settings page once its ad sales switch is on, sets
 * the ad settings by hand: a submitted field is kept under its key and
 * shown again, and a reset clears every setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSalesPageTest {

    @Test
    public void aSubmittedSettingIsKeptAndAResetClearsIt() throws Exception {
        Screens.launch();
        ProductSettingsActivity settings = ProductSettingsJobTest.openPage();
        ((CompoundButton) settings.findViewById(R.id.product_ad_sales)).setChecked(true);
        settings.findViewById(R.id.product_ad_sales_layout).performClick();
        AdSalesActivity page = Screens.open(AdSalesActivity.class);
        ((EditText) page.findViewById(R.id.s2)).setText("274, 276");
        page.findViewById(R.id.hc).performClick();
        assertEquals("274, 276", AdSettings.getValue("391"));

        AdSalesActivity again = Robolectric.buildActivity(AdSalesActivity.class).setup().get();
        assertEquals("274, 276", ((EditText) again.findViewById(R.id.s2)).getText().toString());
        again.findViewById(R.id.h3).performClick();
        EditText field = again.findViewById(R.id.s2);
        assertTrue("the page shows the cleared setting", Screens.waitFor(() -> field.getText().length() == 0));
        assertNull(AdSettings.getValue("391"));
    }
}
