package com.talnero.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.LayoutInflater;

import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.FeedPagerAdapter;
import com.talnero.minivideo.adapter.base.BaseItemHolder;
import com.talnero.minivideo.v2.ui.header.EmptyFeedViewHolder;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerticalViewPagerTest {
    private VerticalViewPager pager;
    private FeedPagerAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new VerticalViewPager(activity);
        adapter = new FeedPagerAdapter(null, activity, LayoutInflater.from(activity)) {
            @Override
            protected BaseItemHolder<SZCard> createFeedViewHolder(int viewType) {
                return new EmptyFeedViewHolder(mInflater, mRequestManager);
            }
        };
        adapter.setData(Arrays.asList(card("c0"), card("c1"), card("c2")));
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        idle();
    }

    @Test
    public void swipeUpShowsTheNextCardsPageInPlaceAndDisabledScrollKeepsThePage() {
        swipeUp();
        assertEquals(1, pager.getCurrentItem());
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            BaseItemHolder<SZCard> holder = adapter.getHolder(pager.getChildAt(i));
            if (holder.getItemData().getId().equals("c1")) {
                shown = pager.getChildAt(i);
            }
        }
        // The page's horizontal slot is undone: it stands where the pager shows it.
        assertEquals(0f, shown.getLeft() + shown.getTranslationX() - pager.getScrollX(), 1f);
        assertEquals(0f, shown.getTranslationY(), 1f);

        pager.setDisableScroll(true);
        swipeUp();
        assertEquals(1, pager.getCurrentItem());

        // A new list (the detail page playing another card) lays its pages out again.
        adapter.setData(Arrays.asList(card("c9")));
        idle();
        assertEquals(1, pager.getChildCount());
        assertEquals("c9", adapter.getHolder(pager.getChildAt(0)).getItemData().getId());
    }

    private static SZCard card(String id) {
        SZCard card = new SZCard();
        card.setId(id);
        return card;
    }

    private void swipeUp() {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 400);
        for (int y = 370; y >= 100; y -= 30) {
            touch(down, MotionEvent.ACTION_MOVE, y);
        }
        touch(down, MotionEvent.ACTION_UP, 100);
        idle();
    }

    private void touch(long down, int action, float y) {
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 200, y, 0);
        pager.dispatchTouchEvent(ev);
        ev.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Frames for 2 s: the pager's scroller moves on as each frame draws it. */
    private void idle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }
}
