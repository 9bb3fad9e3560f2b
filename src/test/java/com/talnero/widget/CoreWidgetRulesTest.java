package com.talnero.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lenovo.anyshare.base.slider.SlidingTabLayout;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.lenovo.anyshare.widget.ToastDialog;
import com.talnero.UiExtensionsKt;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.Utils;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.card.SZCard;
import com.talnero.listplayer.widget.RatioByWidthImageView;
import com.talnero.minivideo.widget.tags.TagsView;
import com.talnero.tip.Tip;
import com.talnero.tip.TipManager;
import com.talnero.widget.dialog.share.ShareEntryProvider;
import com.talnero.widget.dialog.share.entry.ClipboardEntry;
import com.talnero.widget.dialog.share.entry.FileShareEntry;
import com.talnero.widget.dialog.share.entry.LineEntry;
import com.talnero.widget.dialog.share.entry.MoreEntry;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;
import com.talnero.widget.dialog.share.entry.WhatsappStatusEntry;
import com.talnero.widget.flowlayout.FlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.FormatUtils;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The rules of the shared widgets: which share entries a list of apps gives, the region check,
 * size units, a download becoming a card, the flow layout's lines, the ratio image's height, a
 * tag's text within its tag, tags taken away by an empty list, a tag line's height, the tab row's
 * clicks, the toast dialog's own dismissal, a device item's picture and the tip queue's priority.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreWidgetRulesTest {

    @Test
    public void shareEntriesFollowThePackagesAndAlwaysEndWithMoreAndClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        List<SocialShareEntry> video = ShareEntryProvider.buildShareEntriesForPackages(context, null,
                Arrays.asList("com.whatsapp", "unknown.app", "jp.naver.line.android"), true);
        assertEquals(Arrays.asList(FileShareEntry.class, WhatsappStatusEntry.class, LineEntry.class,
                MoreEntry.class, ClipboardEntry.class), classesOf(video));
        List<SocialShareEntry> text = ShareEntryProvider.buildShareEntriesForPackages(context, null,
                Arrays.asList("com.whatsapp"), false);
        assertEquals(Arrays.asList(FileShareEntry.class, MoreEntry.class, ClipboardEntry.class), classesOf(text));
    }

    @Test
    public void aRegionIsKnownFromTheSimOrTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertFalse(Utils.isSupportedRegion(app));
        shadowOf(telephony).setNetworkCountryIso("in");
        assertTrue(Utils.isSupportedRegion(app));
    }

    @Test
    public void sizesAreWrittenInStepsOf1024() {
        assertEquals("512 B", FormatUtils.formatSize(512));
        assertEquals("1.5 KB", FormatUtils.formatSize(1536));
        assertEquals("5.0 MB", FormatUtils.formatSize(5L * 1024 * 1024));
        assertEquals("3/7", FormatUtils.format("%d/%d", 3, 7));
    }

    @Test
    public void onlyAVideoDownloadBecomesACard() throws Exception {
        ContentItem item = new ContentItem(ContentType.VIDEO, new JSONObject().put("id", "42").put("title", "clip"));
        DownloadRecord video = new DownloadRecord("d1", ContentType.VIDEO, item, "http://localhost/clip.mp4", "web", "video");
        SZCard card = UiExtensionsKt.toSZCard(video);
        assertEquals("c_42", card.getCardId());
        assertEquals("42", UiExtensionsKt.getFirstItemId(card));
        DownloadRecord music = new DownloadRecord("d2", ContentType.MUSIC, item, "http://localhost/a.mp3", "web", "music");
        assertNull(UiExtensionsKt.toSZCard(music));
    }

    @Test
    public void theFlowLayoutStartsANewLineWhenAChildNoLongerFits() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View child = new View(layout.getContext());
            child.setMinimumWidth(40);
            child.setMinimumHeight(20);
            layout.addView(child, new ViewGroup.MarginLayoutParams(40, 20));
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());
    }

    @Test
    public void aNewRatioGivesALaidOutImageItsNewHeight() {
        RatioByWidthImageView image = new RatioByWidthImageView(RuntimeEnvironment.getApplication());
        image.setWHRatio(1.5f);
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        image.measure(width, height);
        image.layout(0, 0, 300, image.getMeasuredHeight());
        assertEquals(200, image.getMeasuredHeight());

        // A new ratio after layout asks for a new layout, whose measure gives 300 / 3.
        image.setWHRatio(3f);
        assertTrue(image.isLayoutRequested());
        image.measure(width, height);
        assertEquals(100, image.getMeasuredHeight());
    }

    @Test
    public void aTagsTextIsDrawnInsideItsTagInAViewTallerThanOneLine() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TagsView<String> tags = new TagsView<String>(activity) { };
        TagsView.TagsAdapter<String> adapter = new TagsView.TagsAdapter<String>() {
            @Override
            public CharSequence getLabel(int position) {
                return getItem(position);
            }
        };
        adapter.setItems(Arrays.asList("Music", "Travel"));
        tags.setAdapter(adapter);
        // One line of tags in a view 300 px tall.
        tags.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 600, 300);

        // Where each tag's background goes, and where its text is moved to before it is drawn.
        List<Float> tagTops = new ArrayList<>();
        List<Float> textTops = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                tagTops.add(rect.top);
                super.drawRoundRect(rect, rx, ry, paint);
            }

            @Override
            public void translate(float dx, float dy) {
                textTops.add(dy);
                super.translate(dx, dy);
            }
        };
        assertTrue("the tags are drawn", Screens.waitFor(() -> {
            tagTops.clear();
            textTops.clear();
            tags.draw(canvas);
            return !tagTops.isEmpty();
        }));
        int paddingTop = activity.getResources().getDimensionPixelSize(R.dimen.il);
        assertEquals(tagTops.size(), textTops.size());
        for (int i = 0; i < tagTops.size(); i++) {
            assertEquals(tagTops.get(i) + paddingTop, textTops.get(i), 0.01f);
        }
    }

    @Test
    public void anEmptyListTakesTheOldTagsAway() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TagsView<String> tags = new TagsView<String>(activity) { };
        List<String> tapped = new ArrayList<>();
        tags.setOnItemEventListener(new TagsView.OnItemEventListener<String>() {
            @Override
            public void onItemDraw(String item, int index) {
            }

            @Override
            public void onItemClick(String item, int index) {
                tapped.add(item);
            }
        });
        TagsView.TagsAdapter<String> adapter = new TagsView.TagsAdapter<String>() {
            @Override
            public CharSequence getLabel(int position) {
                return getItem(position);
            }
        };
        // One tag wider than the view, so it fills the view's width and covers its middle.
        String label = "Street food and night markets from all over the city, every single weekend";
        adapter.setItems(Arrays.asList(label));
        tags.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(tags, new FrameLayout.LayoutParams(60, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        assertTrue("a tap on the tag reports it", Screens.waitFor(() -> {
            Screens.tap(tags);
            return !tapped.isEmpty();
        }));
        assertEquals(label, tapped.get(0));

        tapped.clear();
        adapter.setItems(new ArrayList<>());
        Screens.tap(tags);
        assertTrue("the old tag is gone: " + tapped, tapped.isEmpty());
    }

    @Test
    public void withNoHeightGivenATagsViewIsOneWholeTagLineTall() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TagsView<String> tags = new TagsView<String>(activity) { };
        tags.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // A tag line: the text with the tag's padding above and below it.
        Paint paint = new Paint();
        paint.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.gu));
        Rect text = new Rect();
        paint.getTextBounds("A", 0, 1, text);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.il);
        assertTrue("measured " + tags.getMeasuredHeight() + ", text " + text.height() + ", padding " + padding,
                tags.getMeasuredHeight() >= text.height() + 2 * padding);
    }

    @Test
    public void aTabClickShowsItsPageAndAClickOnTheCurrentTabIsToldApart() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new TitledPages(3));
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        int[] sameTabClicks = {0};
        tabs.setOnSameTabSelectedListener(() -> sameTabClicks[0]++);
        tabs.setViewPager(pager);
        FrameLayout root = new FrameLayout(activity);
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());

        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
        assertEquals(0, sameTabClicks[0]);
        strip.getChildAt(2).performClick();
        assertEquals(1, sameTabClicks[0]);
    }

    @Test
    public void aToastDialogClosesItselfButALoadingOneStays() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToastDialog toast = new ToastDialog.Builder().setMessage("Saved").build();
        ToastDialog loading = new ToastDialog.Builder().setLoading(true).setCancelable(false).setMessage("Deleting").build();
        toast.show(activity.getSupportFragmentManager(), "toast");
        loading.show(activity.getSupportFragmentManager(), "loading");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toast.isShowing());
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(toast.isShowing());
        assertTrue(loading.isShowing());
    }

    @Test
    public void aContentItemOnTheDeviceIsLoadedThroughItsLoader() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentItem photo = new ContentItem(ContentType.PHOTO,
                new JSONObject().put("id", "p1").put("name", "photo.png").put("file_path", file.getAbsolutePath()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);

        ImageLoadHelper.loadContentThumbnail(activity, photo, view, 0);
        long deadline = System.currentTimeMillis() + 30000;
        while (view.getDrawable() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aFrozenActivityShowsItsHighestPriorityTipWhenResumed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TipManager.getInstance().freeze(activity);
        LowTip low = new LowTip(activity);
        HighTip high = new HighTip(activity);
        TipManager.getInstance().addTip(low);
        TipManager.getInstance().addTip(high);
        assertFalse(low.showing || high.showing);

        TipManager.getInstance().resume(activity);
        assertTrue(high.showing);
        assertFalse(low.showing);
    }

    private static class LowTip implements Tip {
        final FragmentActivity activity;
        boolean showing;

        LowTip(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldShow() {
            return true;
        }

        @Override
        public void show() {
            showing = true;
        }

        @Override
        public void dismiss() {
            showing = false;
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public FragmentActivity getEnclosingActivity() {
            return activity;
        }

        @Override
        public int getPriority() {
            return 1;
        }

        @Override
        public boolean isInFrozenWhiteList() {
            return false;
        }

        @Override
        public boolean replaceable() {
            return false;
        }
    }

    private static final class HighTip extends LowTip {
        HighTip(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getPriority() {
            return 5;
        }
    }

    private static List<Class<?>> classesOf(List<SocialShareEntry> entries) {
        Class<?>[] classes = new Class<?>[entries.size()];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = entries.get(i).getClass();
        }
        return Arrays.asList(classes);
    }

    private static final class TitledPages extends PagerAdapter {
        private final int count;

        TitledPages(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
