package com.talnero.minivideo.v2.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.v2.data.CommentUiState;
import com.talnero.minivideo.v2.data.State;
import com.talnero.rmi.VideoRmi;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.watchit.jobs.Screens;

/**
 * The detail page's model over the stand-in server: the shown video's header row and its first
 * two comments; a switch to another video clears the related list and the recommended authors.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailViewModelTest {
    @Test
    public void theVideosFirstCommentsLoadAndAnotherVideoClearsItsRelatedList() throws Exception {
        Screens.launch();
        SZItem item = VideoRmi.getVideoItem("v1", null, null, null);
        VideoDetailViewModel model = new VideoDetailViewModel();
        model.updateCurrentItem(new SZContentCard(item, "c1", (String) null), item);

        List<CommentUiState> rows = model.loadFirstData();
        assertEquals(2, rows.size());
        assertEquals("v1", rows.get(0).getItem().getId());
        assertEquals(State.LOADING, rows.get(1).getState());
        assertTrue(Screens.waitFor(() -> model.getCommentDataLD().getValue() != null));
        CommentUiState comments = model.getCommentDataLD().getValue();
        assertEquals(State.NORMAL, comments.getState());
        assertEquals(2, comments.getTags().size());
        // The author of v1 is followed by no one signed in here: authors like them are loaded too.
        assertTrue(Screens.waitFor(() -> model.getAuthorList().getValue() != null));

        SZItem related = VideoRmi.getVideoItem("v2", null, null, null);
        model.updateRelateList(Collections.<SZCard>singletonList(new SZContentCard(related, "c2", (String) null)), false);
        assertTrue(Screens.waitFor(() -> model.getRelateData().getValue() != null
                && model.getRelateData().getValue().size() == 1));
        model.updateCurrentItem(null, related);
        assertTrue(Screens.waitFor(() -> model.getRelateData().getValue().isEmpty()));
        assertEquals("v2", model.getCurrentItem().getId());
        assertNull(model.getAuthorList().getValue());
    }
}
