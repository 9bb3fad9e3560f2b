package video.watchit.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.hashtag.landing.HashTagLandingActivity;
import com.talnero.hashtag.subscribe.HashTagSubscribeActivity;
import com.talnero.minivideo.ui.DetailFeedListActivity;

import funu.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;

/**
 * A tag's page (opened from a tag under the detail page's video): subscribing shows the tip whose
 * check link opens the list of subscribed tags, through the header's router (LandingNavigator).
 */
@RunWith(RobolectricTestRunner.class)
public class TagSubscribeCheckJobTest {

    @Test
    public void theSubscribeTipsCheckLinkOpensTheSubscribedTags() throws Exception {
        Screens.signIn("tomas@example.com", "tomas-pass");
        try {
            SZItem[] tapped = new SZItem[1];
            DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
            Tag tag = tapped[0].getKeywords().get(0);
            Screens.click(page, "#" + tag.name);
            HashTagLandingActivity landing = Screens.open(HashTagLandingActivity.class);
            landing.findViewById(R.id.he).performClick();
            PopupWindow[] tip = new PopupWindow[1];
            assertTrue("the subscribe tip shows", Screens.waitFor(() ->
                    (tip[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                            && tip[0].isShowing()));
            TextView message = tip[0].getContentView().findViewById(R.id.az5);
            Spanned text = (Spanned) message.getText();
            ClickableSpan[] check = text.getSpans(0, text.length(), ClickableSpan.class);
            assertNotNull(check);
            check[0].onClick(message);
            HashTagSubscribeActivity tags = Screens.open(HashTagSubscribeActivity.class);
            Screens.assertShows(tags, tag.name);
        } finally {
            LoginManager.logout();
        }
    }
}
