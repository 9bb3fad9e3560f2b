package com.talnero.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.activity.BaseActivity;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.clouddialog.CloudCustomDialog;
import com.talnero.base.clouddialog.CloudDialogConfig;
import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.CommonFooterHolder;
import com.talnero.base.event.IEventData;
import com.talnero.base.event.IEventHandler;
import com.talnero.base.fragment.BaseCardListFragment;
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.card.SZCard;
import com.talnero.hybrid.ui.HybridLocalActivity;

import com.talnero.imageloader.ImageLoader;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import funu.EventBus;
import funu.FeedLoader;
import funu.ImpressionItem;
import funu.FeedFragmentView;
import video.watchit.R;

/**
 * The shared UI pieces that screens rest on: the event bus, the confirm dialog's buttons and
 * image loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreUiTest {

    @Test
    public void eventBusDeliversToRegisteredListenersOnly() {
        List<Object> received = new ArrayList<>();
        FeedFragmentView listener = (event, value) -> received.add(event + "=" + value);
        EventBus.getInstance().register("profile_change", listener);
        EventBus.getInstance().register("profile_change", listener);

        EventBus.getInstance().post("profile_change", 7);
        EventBus.getInstance().post("other_event", 8);
        assertEquals(1, received.size());
        assertEquals("profile_change=7", received.get(0));

        EventBus.getInstance().unregister("profile_change", listener);
        EventBus.getInstance().notifyChange("profile_change", 9);
        assertEquals(1, received.size());
    }

    @Test
    public void eventBusPostFromWorkerThreadArrivesOnMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        FeedFragmentView listener = (event, value) -> threads.add(Thread.currentThread());
        EventBus.getInstance().register("connectivity_change", listener);
        Thread worker = new Thread(() -> EventBus.getInstance().post("connectivity_change"));
        worker.start();
        worker.join();
        assertTrue(threads.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, threads.size());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        EventBus.getInstance().unregister("connectivity_change", listener);
    }

    @Test
    public void cloudDialogButtonOpensItsWebActionInTheHybridPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CloudDialogConfig config = new CloudDialogConfig(new JSONObject().put("id", "d1").put("title", "News")
                .put("content", "A new <b>page</b>")
                .put("action", new JSONObject().put("type", "h5").put("url", "https://localhost:18443/event")));
        CloudCustomDialog dialog = new CloudCustomDialog(config);
        dialog.show(activity.getSupportFragmentManager(), "cloud");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.jd).getVisibility());

        dialog.getView().findViewById(R.id.g3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("cloud"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HybridLocalActivity.class.getName(), page.getComponent().getClassName());
        HybridLocalActivity hybrid = Robolectric.buildActivity(HybridLocalActivity.class, page).setup().get();
        WebView web = hybrid.getHybridActivityHelper().getHybridWebFragment().getHybridWebView();
        assertEquals("https://localhost:18443/event", shadowOf(web).getLastLoadedUrl());
    }

    /** A cloud dialog that a rotation rebuilds without its config closes instead of showing empty. */
    @Test
    public void cloudDialogRebuiltByRotationCloses() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CloudDialogConfig config = new CloudDialogConfig(new JSONObject().put("id", "d1").put("title", "News").put("content", "A new page"));
        new CloudCustomDialog(config).show(controller.get().getSupportFragmentManager(), "cloud");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("cloud"));

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("cloud"));
    }

    /** A chained commit on the state-loss transaction goes through after the page has saved its state. */
    @Test
    public void stateLossTransactionCommitsAChainedAddAfterStateIsSaved() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.pause().stop().saveInstanceState(new Bundle());
        FragmentManager fm = controller.get().getSupportFragmentManager();
        Fragment fragment = new Fragment();
        new FragmentAllowStateLossTransaction(fm.beginTransaction()).add(fragment, "late").commit();
        fm.executePendingTransactions();
        assertSame(fragment, fm.findFragmentByTag("late"));
    }

    @Test
    public void confirmDialogOkButtonCallsOkListenerAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] oks = new int[1];
        int[] cancels = new int[1];
        SIDialogFragment dialog = ConfirmDialogFragment.builder()
                .setTitle("Delete")
                .setMessage("Delete this video?")
                .setOnOkListener(() -> oks[0]++)
                .setOnCancelListener(() -> cancels[0]++)
                .show(activity, "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.getView().findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, oks[0]);
        assertEquals(0, cancels[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("confirm"));
    }

    @Test
    public void confirmDialogCancelButtonCallsCancelListenerOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] oks = new int[1];
        int[] cancels = new int[1];
        SIDialogFragment dialog = ConfirmDialogFragment.builder()
                .setOnOkListener(() -> oks[0]++)
                .setOnCancelListener(() -> cancels[0]++)
                .show(activity, "confirm");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, oks[0]);
        assertEquals(1, cancels[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageLoaderLoadsAFileIntoTheView() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);

        ImageLoader.load(activity, file.getAbsolutePath(), view);
        long deadline = System.currentTimeMillis() + 30000;
        while (view.getDrawable() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(view.getDrawable());
    }

    public static class Page extends BaseActivity {
        @Override
        public String getFeatureId() {
            return "test";
        }
    }

    public static class BackFragment extends Fragment implements IEventHandler {
        int backs;

        @Override
        public boolean isEventTarget(int eventType, IEventData data) {
            return eventType == 1;
        }

        @Override
        public boolean onEvent(int eventType, IEventData data) {
            backs++;
            return true;
        }
    }

    /** A page names itself as the next page's referrer, and offers back to its fragments first. */
    @Test
    public void baseActivityTagsReferrerAndOffersBackToFragments() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();
        page.startActivity(new Intent(page, Page.class));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Page.class.getName(), next.getStringExtra("class_pre"));
        Page nextPage = Robolectric.buildActivity(Page.class, next).setup().get();
        assertEquals(Page.class.getName(), nextPage.getClassPre());
        assertNotNull(nextPage.getPageSession());

        assertFalse(page.dispatchActivityEvent(1, null));
        BackFragment fragment = new BackFragment();
        page.getSupportFragmentManager().beginTransaction().add(fragment, "back").commitNow();
        assertTrue(page.dispatchActivityEvent(1, null));
        assertEquals(1, fragment.backs);
        controller.pause().stop().destroy();
    }

    static class TextAdapter extends CommonPageAdapter<String> {
        @Override
        public BaseRecyclerViewHolder<String> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder<>(new TextView(parent.getContext()));
        }

        @Override
        public int getBasicItemViewType(int position) {
            return 7;
        }
    }

    /** Items sit between the optional header and footer; the footer shows the end of the list. */
    @Test
    public void pageAdapterPlacesItemsBetweenHeaderAndFooter() {
        TextAdapter adapter = new TextAdapter();
        adapter.updateDataAndNotify(Arrays.asList("a", "b"), true);
        adapter.updateDataAndNotify(Arrays.asList("c"), false);
        adapter.setHeaderData("header");
        adapter.setFooterData(CommonFooterHolder.STATE_NO_MORE);
        assertEquals(5, adapter.getItemCount());
        assertEquals(HeaderFooterRecyclerAdapter.VIEW_TYPE_HEADER, adapter.getItemViewType(0));
        assertEquals(7, adapter.getItemViewType(1));
        assertEquals(HeaderFooterRecyclerAdapter.VIEW_TYPE_FOOTER, adapter.getItemViewType(4));
        assertEquals("c", adapter.getBasicItem(adapter.getBasicPosition(3)));
        assertEquals(3, adapter.getActualPosition(2));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseRecyclerViewHolder<String> footer = adapter.onCreateViewHolder(parent, HeaderFooterRecyclerAdapter.VIEW_TYPE_FOOTER);
        adapter.onBindViewHolder(footer, 4);
        TextView text = footer.itemView.findViewById(R.id.common_footer_text);
        assertEquals("No more", text.getText().toString());

        adapter.removeHeaderData();
        adapter.setNoFooter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(7, adapter.getItemViewType(2));
    }

    /** An item shown long enough is counted once, however long it stays on screen. */
    @Test
    public void feedLoaderCountsAnImpressionOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> recorded = new ArrayList<>();
        ImpressionItem item = new ImpressionItem() {
            boolean done;

            @Override
            public int getImpressionMinPercentageViewed() {
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }

            @Override
            public void recordImpression(View v) {
                recorded.add(v);
            }

            @Override
            public boolean isImpressionRecorded() {
                return done;
            }

            @Override
            public void setImpressionRecorded() {
                done = true;
            }
        };
        FeedLoader loader = new FeedLoader();
        loader.addView(view, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(recorded.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        loader.addView(view, item);
        loader.onScrollIdle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Arrays.asList(view), recorded);
        loader.destroy();
    }

    static class CardAdapter extends CommonPageAdapter<SZCard> {
        @Override
        public BaseRecyclerViewHolder<SZCard> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            return new BaseRecyclerViewHolder<>(view);
        }

        @Override
        public int getBasicItemViewType(int position) {
            return 0;
        }
    }

    /** A card list whose network answers are queued by the test: a page of cards or a failure. */
    public static class CardListPage extends BaseCardListFragment {
        final List<Object> answers = new ArrayList<>();
        final List<String> params = Collections.synchronizedList(new ArrayList<>());

        @Override
        protected boolean hasMore() {
            return true;
        }

        @Override
        protected CommonPageAdapter<SZCard> createAdapter() {
            return new CardAdapter();
        }

        @Override
        public List<SZCard> loadLocal() {
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<SZCard> loadNet(String param) throws Exception {
            params.add(param);
            Object answer = answers.remove(0);
            if (answer instanceof Exception) {
                throw (Exception) answer;
            }
            return (List<SZCard>) answer;
        }
    }

    private static List<SZCard> cards(String prefix, int count) {
        List<SZCard> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SZCard card = new SZCard();
            card.setId(prefix + i);
            list.add(card);
        }
        return list;
    }

    /** Waits until the page has asked for its loads-th page and shown the answer. */
    private static void waitLoaded(CardListPage page, int loads) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((page.isLoading() || page.params.size() < loads) && System.currentTimeMillis() < deadline);
        assertFalse(page.isLoading());
    }

    private static CardListPage showCardList(List<Object> answers) throws InterruptedException {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CardListPage page = new CardListPage();
        page.answers.addAll(answers);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitLoaded(page, 1);
        return page;
    }

    private static void scrollToEnd(CardListPage page, int loads) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(R.id.base_recycler_view);
        list.scrollToPosition(page.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 1);
        waitLoaded(page, loads);
    }

    /**
     * The first page fills the list; scrolling to the end loads the next page after the last
     * card and appends it, numbering on; a failed next page turns only the footer to retry, and
     * its tap loads that page again.
     */
    @Test
    public void cardListLoadsFirstPageThenAppendsNextPages() throws Exception {
        CardListPage page = showCardList(Arrays.asList(cards("a", 10), cards("b", 5), new Exception("down"), cards("c", 3)));
        assertEquals(Arrays.asList((String) null), page.params);
        assertEquals(10, page.getAdapter().getBasicItemCount());
        assertEquals(Integer.valueOf(CommonFooterHolder.STATE_LOADING), page.getAdapter().getFooterData());

        scrollToEnd(page, 2);
        assertEquals("a9", page.params.get(1));
        assertEquals(15, page.getAdapter().getBasicItemCount());
        assertEquals("b4", page.getAdapter().getLast().getId());
        assertEquals(14, page.getAdapter().getLast().getListIndex());

        scrollToEnd(page, 3);
        assertEquals("b4", page.params.get(2));
        assertEquals(15, page.getAdapter().getBasicItemCount());
        assertEquals(Integer.valueOf(CommonFooterHolder.STATE_RETRY), page.getAdapter().getFooterData());
        assertNull(page.getView().findViewById(R.id.amr));

        RecyclerView list = page.getView().findViewById(R.id.base_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(15).itemView.performClick();
        waitLoaded(page, 4);
        assertEquals("b4", page.params.get(3));
        assertEquals(18, page.getAdapter().getBasicItemCount());
    }

    /** A first page that fails shows the error view; its button loads again and shows the list. */
    @Test
    public void cardListShowsErrorViewWhenFirstPageFailsAndRetries() throws Exception {
        CardListPage page = showCardList(Arrays.asList(new Exception("down"), cards("a", 4)));
        View error = page.getView().findViewById(R.id.amr);
        assertNotNull(error);
        assertEquals(View.VISIBLE, ((View) error.getParent()).getVisibility());
        assertTrue(page.getAdapter().isEmpty());

        page.getView().findViewById(R.id.amt).performClick();
        waitLoaded(page, 2);
        assertEquals(Arrays.asList(null, null), page.params.subList(0, 2));
        assertEquals(4, page.getAdapter().getBasicItemCount());
        assertEquals(View.GONE, ((View) error.getParent()).getVisibility());
    }
}
