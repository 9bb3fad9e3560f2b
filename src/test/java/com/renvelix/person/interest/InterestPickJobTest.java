package com.renvelix.person.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;
import com.renvelix.main.MainActivity;

import funu.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/** The interest picker over the main screen: the chosen interests are kept and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class InterestPickJobTest {

    @Before
    public void launch() throws Exception {
        Screens.launch();
    }

    @After
    public void forget() {
        ContentPreferenceSettings.setInterest(null);
        ContentPreferenceSettings.setUploadedInterest(null);
        for (InterestModel model : InterestModel.Companion.getInterestList()) {
            model.setChecked(false);
        }
    }

    @Test
    public void chosenInterestsAreKeptAndSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        InterestTip tip = new InterestTip(main);
        tip.show();
        RecyclerView list = findList(tip);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((View) list.getParent()).findViewById(R.id.apr).performClick();

        List<String> chosen = Arrays.asList("v_4cdK", "v_4ce7");
        assertEquals(chosen, PreferenceManager.getInstance().getSelectedInterests());
        StubServer server = StubServer.startForApp();
        assertTrue("the server got the interests", Screens.waitFor(() -> {
            try {
                for (JSONObject report : server.reports("user_preference_upload")) {
                    if ("v_4cdK,v_4ce7".equals(report.getJSONObject("params").optString("interest"))) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }));
        assertEquals("v_4cdK,v_4ce7", ContentPreferenceSettings.getUploadedInterest());
    }

    private static RecyclerView findList(InterestTip tip) throws Exception {
        java.lang.reflect.Field popup = InterestTip.class.getDeclaredField("popupWindowLazy");
        popup.setAccessible(true);
        View content = ((android.widget.PopupWindow) ((kotlin.Lazy<?>) popup.get(tip)).getValue()).getContentView();
        return content.findViewById(R.id.ang);
    }
}
