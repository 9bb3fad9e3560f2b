package com.lenovo.anyshare.widget.layoutmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scroll bar's sizes for a list: the extent is the part on screen and the range the whole list,
 * as the library's own linear layout gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollCalculatorTest {

    @Test
    public void theExtentIsThePartOnScreenAndTheRangeTheWholeList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView.State[] state = new RecyclerView.State[1];
        LinearLayoutManager lm = new LinearLayoutManager(activity) {
            @Override
            public void onLayoutCompleted(RecyclerView.State layoutState) {
                super.onLayoutCompleted(layoutState);
                state[0] = layoutState;
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(lm);
        // 50 rows of 100 px in a list 1000 px tall, scrolled so that rows are cut at both edges.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(list, new FrameLayout.LayoutParams(400, 1000));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 150);

        OrientationHelper vertical = OrientationHelper.createVerticalHelper(lm);
        View first = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        View last = lm.findViewByPosition(lm.findLastVisibleItemPosition());
        assertEquals(lm.computeVerticalScrollExtent(state[0]),
                ScrollCalculator.computeScrollExtent(state[0], vertical, first, last, lm, true));
        assertEquals(lm.computeVerticalScrollRange(state[0]),
                ScrollCalculator.computeScrollRange(state[0], vertical, first, last, lm, true));
        // Counted in rows: rows 1 to 11 are on screen, of 50.
        assertEquals(11, ScrollCalculator.computeScrollExtent(state[0], vertical, first, last, lm, false));
        assertEquals(50, ScrollCalculator.computeScrollRange(state[0], vertical, first, last, lm, false));
    }
}
