package com.renvelix.main.pc.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.lenovo.anyshare.activity.AboutActivity;
import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;
import com.lenovo.anyshare.setting.SettingsJobTest;
import com.talnero.ads.sales.AdSalesActivity;
import com.talnero.core.Logger;
import com.talnero.location.LocationManager;

import funu.EventBus;
import funu.FeedFragmentView;
import funu.LanguageManager;
import funu.MockLocation;
import funu.Prefs;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The product settings page, opened by five taps on the about page's logo: each setting is kept
 * and read again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSettingsJobTest {

    @Before
    public void launch() throws Exception {
        Screens.launch();
    }

    @After
    public void restore() {
        Prefs.putBoolean("KEY_DEBUG_LOGGER", false);
        MockLocation.clear();
        Logger.setLevel(Log.INFO);
    }

    /**
     * The debug logger and ad sales switches and a typed GPS place outlive the page; the location
     * layer then reports the set place.
     */
    @Test
    public void eachSettingIsKept() throws Exception {
        ProductSettingsActivity page = openPage();
        ((CompoundButton) page.findViewById(R.id.product_debug_logger)).setChecked(true);
        ((CompoundButton) page.findViewById(R.id.product_ad_sales)).setChecked(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.product_ad_sales_layout).getVisibility());
        page.findViewById(R.id.product_ad_sales_layout).performClick();
        assertEquals(AdSalesActivity.class.getName(),
                Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ((EditText) page.findViewById(R.id.product_gps_lat)).setText("-6.2088");
        ((EditText) page.findViewById(R.id.product_gps_lng)).setText("106.8456");
        page.findViewById(R.id.product_gps_set).performClick();
        assertTrue("debug logging is on", Logger.debugEnabled);

        ProductSettingsActivity again = Robolectric.setupActivity(ProductSettingsActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.product_debug_logger)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.product_ad_sales)).isChecked());
        assertTrue(LocationManager.getInstance().updateLocation(again));
        Pair<String, String> place = LocationManager.getInstance().getLastLocation();
        assertEquals("-6.2088", place.first);
        assertEquals("106.8456", place.second);

        ((CompoundButton) again.findViewById(R.id.product_ad_sales)).setChecked(false);
        assertEquals(View.GONE, again.findViewById(R.id.product_ad_sales_layout).getVisibility());
        assertFalse(((CompoundButton) Robolectric.setupActivity(ProductSettingsActivity.class)
                .findViewById(R.id.product_ad_sales)).isChecked());
    }

    /**
     * A language picked in the page's language list becomes the content language, shows on the
     * page, and the home channels are fetched again for it.
     */
    @Test
    public void aPickedLanguageIsKept() throws Exception {
        String before = LanguageManager.getInstance().getLanguage();
        AtomicBoolean channelsFetched = new AtomicBoolean();
        FeedFragmentView listener = (event, arg) -> channelsFetched.set(true);
        EventBus.getInstance().addListener("home_channel_changed", listener);
        try {
            ProductSettingsActivity page = openPage();
            page.findViewById(R.id.product_selected_langs).performClick();
            ShadowLooper.idleMainLooper();
            View dialog = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("language"))
                    .getDialog().getWindow().getDecorView();
            View row = Screens.viewWithText(dialog, ",hi");
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            row.performClick();
            dialog.findViewById(R.id.dialog_ok).performClick();
            assertEquals("hi", LanguageManager.getInstance().getLanguage());
            assertTrue(page.mSelectedLangsTv.getText().toString().endsWith(",hi"));
            assertTrue(Screens.waitFor(channelsFetched::get));
        } finally {
            EventBus.getInstance().removeListener("home_channel_changed", listener);
            ContentPreferenceSettings.setContentLanguage(before, ContentPreferenceSettings.LangSelectType.MATCH);
        }
    }

    public static ProductSettingsActivity openPage() throws Exception {
        Screens.click(SettingsJobTest.openSettings(), "About");
        AboutActivity about = Screens.open(AboutActivity.class);
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.about_logo).performClick();
        }
        return Screens.open(ProductSettingsActivity.class);
    }
}
