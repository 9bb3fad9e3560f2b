package com.talnero.photo;

import static org.junit.Assert.assertTrue;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.imageselector.ui.ImageSelectorPreviewActivity;
import com.talnero.post.detail.PostDetailActivity;
import com.talnero.profile.AuthorDetailActivity;

import funu.SocialNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;

/** A post's pictures (Hana's post p4, two pictures) in the photo pager. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPagerJobTest {

    /** A tap on the post's second picture opens the pager there; a swipe goes back to the first. */
    @Test
    public void postPictureOpensThePhotoPager() throws Exception {
        Screens.launch();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount("u5"), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity author = open(AuthorDetailActivity.class);
        click(author, "Posts");
        click(author, "The cat has claimed my chair");
        PostDetailActivity detail = open(PostDetailActivity.class);
        ViewGroup grid = (ViewGroup) detail.findViewById(R.id.aju);
        assertTrue("the post's pictures show", Screens.waitFor(() -> grid.isShown() && grid.getChildCount() == 2));
        // The comments' load ends before the test does: a later answer would lay out this page in the next test.
        assertShows(detail, "The chair is the cat's now");
        grid.getChildAt(1).performClick();

        ImageSelectorPreviewActivity pager = open(ImageSelectorPreviewActivity.class);
        assertShows(pager, "2/2");
        PhotoViewPager photos = pager.findViewById(R.id.image_preview_pager);
        photos.setCurrentItem(0, true);
        assertShows(pager, "1/2");
    }
}
