package com.talnero.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerticalViewPagerTest {
    private VerticalViewPager pager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new VerticalViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("page " + position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager);
        idle();
    }

    @Test
    public void swipeUpShowsTheNextPageInPlaceAndDisabledScrollKeepsThePage() {
        swipeUp();
        assertEquals(1, pager.getCurrentItem());
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ("page 1".contentEquals(((TextView) child).getText())) {
                shown = child;
            }
        }
        // The page's horizontal slot is undone: it stands where the pager shows it.
        assertEquals(0f, shown.getLeft() + shown.getTranslationX() - pager.getScrollX(), 1f);
        assertEquals(0f, shown.getTranslationY(), 1f);

        pager.setDisableScroll(true);
        swipeUp();
        assertEquals(1, pager.getCurrentItem());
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
