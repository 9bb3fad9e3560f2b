package com.talnero.minivideo.adapter.barrage.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.talnero.minivideo.adapter.barrage.model.BarrageItem;
import com.talnero.minivideo.adapter.barrage.widgets.LandscapeBarrageView;
import com.talnero.rmi.VideoRmi;
import com.torlabex.comment.CommentFacade;

import funu.PveStatsBuilder;
import funu.RxObservableFactory;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The full-screen barrage's layout of a video's comments from the server: a notice first, then each
 * comment entering from beyond the right edge on the emptiest line. Nothing in the app creates the
 * barrage views, so the presenter is driven here as a view would drive it. A failed first page is
 * loaded again when the barrage is turned back on.
 */
@RunWith(RobolectricTestRunner.class)
public class LandscapeBarragePresenterTest {

    @Test
    public void aVideosCommentsEnterFromOffScreenOnTheEmptiestLines() throws Exception {
        Screens.launch();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandscapeBarrageView view = new LandscapeBarrageView(activity);
        view.setPVEPage(PveStatsBuilder.create("/Video"));
        LandscapeBarragePresenter presenter = new LandscapeBarragePresenter(view, new RxObservableFactory(), id -> { });
        presenter.setSZItem(VideoRmi.getVideoItem("v1", null, null, null));
        presenter.updateCurrentMediaId("v1");
        // The presenter's frame loop reposts itself each frame: frames come as the clock moves, as
        // on a device, rather than all at once.
        ShadowChoreographer.setPaused(true);
        try {
            // A first size on the current video lays out its lines and loads its first page.
            presenter.onViewSizeChanged(1080, 300);
            assertTrue("the server's comments arrive", Screens.waitFor(() -> !presenter.mBackgroundDataReference.get().isEmpty()));
            List<BarrageItem> items = presenter.mBackgroundDataReference.get();
            assertEquals("COMMENTS_COMING_SOON", items.get(0).tag);
            List<String> served = CommentFacade.loadComments("v1", null, null, 10, null).comments.stream()
                    .map(comment -> comment.id).collect(Collectors.toList());
            assertEquals("v1's comments, as the server lists them", served,
                    items.subList(1, items.size()).stream().map(item -> item.comment.id).collect(Collectors.toList()));
            assertTrue(items.stream().allMatch(item -> item.left >= 1080));
            assertNotEquals("each on a line of its own", items.get(1).priority, items.get(2).priority);
        } finally {
            presenter.reset();
            presenter.updateCurrentMediaId(null);
            ShadowChoreographer.setPaused(false);
        }
    }

    /** A first page that couldn't reach the server is loaded again when the barrage is turned back on. */
    @Test
    public void turningTheBarrageBackOnLoadsAFailedFirstPageAgain() throws Exception {
        Screens.launch();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandscapeBarrageView view = new LandscapeBarrageView(activity);
        view.setPVEPage(PveStatsBuilder.create("/Video"));
        // The view keeps its presenter to itself; it is given the current video here.
        Field field = LandscapeBarrageView.class.getDeclaredField("presenter");
        field.setAccessible(true);
        LandscapeBarragePresenter presenter = (LandscapeBarragePresenter) field.get(view);
        presenter.setSZItem(VideoRmi.getVideoItem("v1", null, null, null));
        presenter.updateCurrentMediaId("v1");
        ShadowChoreographer.setPaused(true);
        try {
            Screens.unreachable();
            view.layout(0, 0, 1080, 300);
            assertTrue("the first page fails", Screens.waitFor(presenter::isRequestError));
            StubServer.trustInThisJvm();
            view.setBarrageEnabled(true);
            assertTrue("v1's comments arrive", Screens.waitFor(() -> !presenter.mCommentDataList.isEmpty()));
        } finally {
            StubServer.trustInThisJvm();
            presenter.reset();
            presenter.updateCurrentMediaId(null);
            ShadowChoreographer.setPaused(false);
        }
    }
}
