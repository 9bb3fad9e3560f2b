package com.lenovo.anyshare.help;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.sdkfeedback.UnreadTracker;

import funu.AvatarHelper;
import funu.TaskExecutor;
import funu.HelpCategory;
import funu.HelpConfig;

import java.util.List;

import video.watchit.R;

/**
 * Builds the help page header: join-group card, up to eight entry tiles, general-help title and
 * feedback entry.
 */
public class HelpHeaderView {
    private static final int[] dividerIds = {R.id.hz, R.id.i0, R.id.i1, R.id.i2};
    private static final int[] stepIds = {R.id.yy, R.id.yz, R.id.z0, R.id.z1};
    private static final int[] stepLabelIds = {R.id.z6, R.id.z7, R.id.z8};
    private static final int[] itemIds = {R.id.z3, R.id.zg, R.id.zf, R.id.z4, R.id.z2, R.id.ze, R.id.zd, R.id.zc};
    int clickCount = 0;
    private ImageView bannerImage;
    private View infoView;
    /**
     * Its messages reset clickCount.
     */
    private Handler delayHandler = new HeaderResetHandler(this);
    Context context;
    private View.OnClickListener itemClickListener = new HeaderTagClickListener(this);
    private View.OnClickListener menuClickListener = new HeaderMenuClickListener(this);
    private View rootView;

    public HelpHeaderView(Context context, List<HelpCategory> list) {
        this.context = context;
        // Inflated with no parent; the caller attaches it through getView().
        this.rootView = LayoutInflater.from(context).inflate(R.layout.k0, null);
        bindUserInfo(this.rootView);
        bindItems(this.rootView, list, itemIds);
        TextView textView = (TextView) this.rootView.findViewById(R.id.z5);
        HelpCategory entry = (HelpCategory) AppContext.get("help_general");
        if (entry != null) {
            textView.setText(entry.title);
        }
        textView.setOnClickListener(this.menuClickListener);
        View findViewById = this.rootView.findViewById(R.id.za);
        this.bannerImage = (ImageView) this.rootView.findViewById(R.id.e8);
        this.infoView = this.rootView.findViewById(R.id.adx);
        // The feedback entry and its unread marker are shown only when feedback is enabled;
        // otherwise the entry is hidden.
        if (HelpConfig.isFeedbackEnabled()) {
            findViewById.setVisibility(View.VISIBLE);
            findViewById.setOnClickListener(this.menuClickListener);
            setInfoViewVisible(UnreadTracker.getInstance().hasUnread());
            return;
        }
        findViewById.setVisibility(View.GONE);
    }

    // Three clicks before the pending reset message fires start the refresh task.
    final void countClick() {
        this.clickCount++;
        if (this.clickCount >= 3) {
            scheduleRefresh();
        }
        this.delayHandler.sendEmptyMessageDelayed(0, 2000);
    }

    private void scheduleRefresh() {
        TaskExecutor.execute(new HelpRefreshTask(this));
    }

    private void bindUserInfo(View view) {
        View findViewById = view.findViewById(R.id.z_);
        if (HelpConfig.isJoinGroupEnabled()) {
            String title = HelpConfig.getJoinGroupTitle();
            ((TextView) findViewById.findViewById(R.id.a4t)).setText(TextUtils.isEmpty(title) ? this.context.getResources().getString(R.string.tf) : title);
            String message = HelpConfig.getJoinGroupMessage();
            ((TextView) findViewById.findViewById(R.id.a4u)).setText(TextUtils.isEmpty(message) ? this.context.getResources().getString(R.string.te) : message);
            findViewById.findViewById(R.id.gp).setOnClickListener(new HeaderJoinGroupButtonListener(this, findViewById));
            findViewById.setVisibility(View.VISIBLE);
            findViewById.setOnClickListener(new HeaderJoinGroupViewListener(this, findViewById));
            return;
        }
        findViewById.setVisibility(View.GONE);
    }

    public void refreshBanner() {
        if (HelpConfig.isFeedbackEnabled()) {
            AvatarHelper.loadAvatar(this.context, this.bannerImage);
        }
    }

    /**
     * Fills one tile per id from the list in order. Extra entries past ids.length are ignored, and
     * tiles past the list size are hidden but keep their space.
     */
    private void bindItems(View view, List<HelpCategory> list, int[] ids) {
        int size = list.size();
        for (int i = 0; i < ids.length; i++) {
            View findViewById = view.findViewById(ids[i]);
            // Runs for every index so that rows beyond the item count get hidden too.
            updateStepVisibility(i, size);
            if (i >= size) {
                findViewById.setVisibility(View.INVISIBLE);
            } else {
                findViewById.setOnClickListener(this.itemClickListener);
                HelpCategory entry = list.get(i);
                TextView titleView = (TextView) findViewById.findViewById(R.id.yx);
                TextView descriptionView = (TextView) findViewById.findViewById(R.id.yw);
                // A null entry keeps the layout's text.
                if (entry != null) {
                    titleView.setText(entry.title);
                    descriptionView.setText(entry.description);
                }
                // The tag is what HeaderTagClickListener passes on.
                findViewById.setTag(entry.id);
            }
        }
    }

    // Items are laid out two per row; rows past the item count are hidden.
    private void updateStepVisibility(int i, int count) {
        if (i % 2 == 0) {
            int row = i / 2;
            if (row < stepIds.length) {
                boolean visible = row < (count + 1) / 2;
                View findViewById = this.rootView.findViewById(stepIds[row]);
                findViewById.setVisibility(visible ? 0 : 8);
                if (row > 0) {
                    // Row 0 has no label; row n uses label n-1.
                    this.rootView.findViewById(stepLabelIds[row - 1]).setVisibility(visible ? 0 : 8);
                }
                // For visible rows from the third on, the divider before the row gets margin 0.
                if (row > 1 && visible) {
                    View findViewById2 = this.rootView.findViewById(dividerIds[row - 1]);
                    ClickUtils.setMargin(findViewById2, 0);
                }
            }
        }
    }

    public View getView() {
        return this.rootView;
    }

    public void setInfoViewVisible(boolean visible) {
        this.infoView.setVisibility(visible ? 0 : 8);
    }
}
