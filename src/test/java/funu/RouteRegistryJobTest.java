package funu;

import static org.junit.Assert.assertTrue;

import com.lenovo.anyshare.activity.AboutActivity;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.profile.AuthorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.jobs.Screens;

/** The router's service table that RouteRegistry fills on the first lookup. */
@RunWith(RobolectricTestRunner.class)
public class RouteRegistryJobTest {

    /** A page opened over another swipes back: the top-activity service tells it isn't the last. */
    @Test
    public void aPageOverAnotherSwipesBack() throws Exception {
        Screens.launch();
        AboutActivity from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount("u4"), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity author = Screens.open(AuthorDetailActivity.class);
        assertTrue(author.getSwipeBackLayout().isSwipeBackEnabled());
    }
}
