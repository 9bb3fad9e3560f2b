/*
 * Shows a horizontally scrolling strip of subscription accounts inside a feed row, with an "all"
 * button at its end. onBindViewHolder applies optional paddings from the AccountsWrapper and hands
 * the accounts to one inner adapter. That adapter gives live accounts an animated avatar row and
 * other accounts a red-dot row. After each bind, an arrow update is posted to run 50 ms later. Row
 * clicks (750), row shows (752, or 753 without an account) and "all" taps (751) are all forwarded
 * as child item events to the holder's item listener, which decides what follows.
 */
package com.renvelix.main.home.subs.viewholder;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.home.subs.model.AccountsWrapper;
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration;
import com.talnero.UiExtensionsKt;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.imageloader.ImageLoader;
import com.talnero.video.feed.holder.BaseHorizontalScrollHolder;
import com.talnero.video.feed.holder.view.SubsAvatarViewWithImageScale;
import com.talnero.widget.RedDotImageView;

import java.util.List;

import org.json.JSONObject;

import video.watchit.R;

public class SubscriptionAccountListViewHolder extends BaseHorizontalScrollHolder<AccountsWrapper> {
    /**
     * Border colour that red-dot rows pass to the image loader with a 0.5F border width.
     */
    private final int mBorderColor;
    private final View mAll;
    private View mContentView;
    private final SubscriptionAccountListViewHolder.SubscriptionAccountAdapter mInnerAdapter;
    /**
     * A single instance, so that removeCallbacks in onBindViewHolder can cancel a pending run
     * before posting it again.
     */
    private final Runnable mShowOrHideShadowAction;
    final ImageView mMoreArrowShadow;
    private final RequestManager mRequestManager;

    /**
     * Inflates R.layout.s1 through the base holder, gives the content view a rounded background,
     * adds the item dividers and wires the "all" button.
     */
    public SubscriptionAccountListViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.s1, requestManager);
        this.mShowOrHideShadowAction = new MoreArrowUpdater(this);
        this.mContentView = this.itemView.findViewById(R.id.aoc);
        this.mContentView.setBackground(UiExtensionsKt.createRoundRectDrawable(-1, 0, 0, this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.lo)));
        this.mRequestManager = requestManager;
        this.mMoreArrowShadow = (ImageView)this.itemView.findViewById(R.id.ar6);
        Resources res = parent.getResources();
        int paddingTB = res.getDimensionPixelSize(R.dimen.hn);
        // Dividers appear only between avatars, with no start or last divider. The divider size
        // and the top-bottom padding both use R.dimen.hn.
        CommonDividerItemDecoration.Builder builder = new CommonDividerItemDecoration.Builder();
        builder.setDividerSize(AppContext.get().getResources().getDimensionPixelSize(R.dimen.hn));
        builder.setPaddingTopBottom(paddingTB);
        builder.setShowStartDivider(false);
        builder.setShowLastDivider(false);
        this.mRecyclerView.addItemDecoration(builder.build());
        this.mBorderColor = res.getColor(R.color.gn);
        this.mInnerAdapter = new SubscriptionAccountAdapter();
        this.mAll = this.itemView.findViewById(R.id.adl);
        // Once laid out, keep the list's end edge clear of the "all" button.
        this.mAll.post(() -> {
            // The width is read inside the posted runnable because the button has not been
            // measured yet during the constructor.
            int allWidth = this.mAll.getWidth();

            ViewGroup.LayoutParams lp = this.mRecyclerView.getLayoutParams();
            // The end margin is the button width minus R.dimen.lb, so the list runs a little under
            // the button. For example, an 80px button with lb of 8px gives a 72px margin. Layout
            // params without margins leave the list unchanged.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)lp).setMarginEnd(allWidth - AppContext.get().getResources().getDimensionPixelSize(R.dimen.lb));
                // Setting the params again makes the list lay out with the new margin.
                this.mRecyclerView.setLayoutParams(lp);
            }

        });
        this.mAll.setOnClickListener((view) -> {
            HolderItemClickListener<AccountsWrapper> listener = this.getOnHolderItemClickListener();
            if (listener != null) {
                // Position -1 and a null account mark this event as not tied to any row.
                listener.onHolderChildItemEvent(this, -1, null, 751);
            }

        });
    }

    /**
     * Shared by both row types. It forwards the row position, the account and the event id, and
     * drops the event when no listener is set.
     */
    private void handleAccountItemClick(int pos, SZSubscriptionAccount account, int eventId) {
        HolderItemClickListener<AccountsWrapper> listener = this.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildItemEvent(this, pos, account, eventId);
        }

    }

    /**
     * Called from each row's bind, so it fires on every bind of a row, including rebinds after
     * recycling. A null account is reported as 753, and any other account as 752.
     */
    private void reportShow(SZSubscriptionAccount account, int pos) {
        HolderItemClickListener<AccountsWrapper> listener = this.getOnHolderItemClickListener();
        if (listener != null) {
            if (account == null) {
                listener.onHolderChildItemEvent(this, pos, null, 753);
            } else {
                listener.onHolderChildItemEvent(this, pos, account, 752);
            }
        }

    }

    /**
     * Returns the adapter built in the constructor, so every bind and update goes to the same
     * instance.
     */
    protected BaseRecyclerViewAdapter getInnerRecyclerViewAdapter() {
        return this.mInnerAdapter;
    }

    /**
     * An empty or null account list returns before anything else. The inner list, the paddings and
     * the arrow then keep what they showed before, and the base bind is skipped.
     */
    public void onBindViewHolder(AccountsWrapper accountsWrapper) {
        List<SZSubscriptionAccount> accounts = accountsWrapper.getAccounts().getItems();
        if (accounts != null && !accounts.isEmpty()) {
            Rect paddingDelta = accountsWrapper.getPaddingDelta();
            // Each padding rect is optional, and null keeps the current padding. Values are
            // applied relatively, so left means the start side in right-to-left layouts.
            if (paddingDelta != null) {
                this.itemView.setPaddingRelative(paddingDelta.left, paddingDelta.top, paddingDelta.right, paddingDelta.bottom);
            }

            Rect innerPaddingDelta = accountsWrapper.getInnerPaddingDelta();
            if (innerPaddingDelta != null) {
                this.mContentView.setPaddingRelative(innerPaddingDelta.left, innerPaddingDelta.top, innerPaddingDelta.right, innerPaddingDelta.bottom);
            }

            this.mInnerAdapter.updateDataAndNotify(accounts, true);
            // Cancelling first means rapid rebinds lead to one arrow update, 50 ms after the last
            // bind.
            this.mRecyclerView.removeCallbacks(this.mShowOrHideShadowAction);
            this.mRecyclerView.postDelayed(this.mShowOrHideShadowAction, 50L);
            // The base bind runs only after the inner adapter already holds the new accounts.
            super.onBindViewHolder(accountsWrapper);
        }
    }

    /**
     * Refreshes the inner list without onBindViewHolder's empty check, padding or arrow update.
     * The item list is passed on unchecked.
     */
    protected void updateItemsData(AccountsWrapper accountsWrapper) {
        super.updateItemsData(accountsWrapper);
        this.mInnerAdapter.updateDataAndNotify(accountsWrapper.getAccounts().getItems(), true);
    }

    /**
     * Row for accounts whose isLiving is true (view type 2). It shows the avatar in a scalable,
     * animated avatar view.
     */
    private class SubsAvatarAccountViewHolder extends BaseRecyclerViewHolder<SZSubscriptionAccount> {
        private SubsAvatarViewWithImageScale avatarView;
        private TextView titleView;

        public SubsAvatarAccountViewHolder(ViewGroup parent) {
            super(parent, R.layout.wq, SubscriptionAccountListViewHolder.this.mRequestManager);
            this.avatarView = this.itemView.findViewById(R.id.e9);
            this.avatarView.setSupportScale(true);
            this.titleView = this.itemView.findViewById(R.id.aep);
            this.itemView.setOnClickListener((view) -> {
                this.handleItemClick();
            });
        }

        /**
         * The 750 event is sent before the unread count is reset, so the listener still sees the
         * old count during the call. The count is cleared only when it is positive.
         */
        private void handleItemClick() {
            SubscriptionAccountListViewHolder.this.handleAccountItemClick(this.getAdapterPosition(), this.getData(), 750);
            if (this.getData() != null && this.getData().getUnreadCount() > 0) {
                this.getData().setUnreadCount(0);
            }

        }

        /**
         * Resets the avatar animation that onBindViewHolder started, so a recycled row does not
         * keep animating.
         */
        public void onUnbindViewHolder() {
            super.onUnbindViewHolder();
            Logger.d("Live", "---- onUnBindViewHolder ----");
            this.avatarView.resetAnimation();
        }

        public void onBindViewHolder(SZSubscriptionAccount account) {
            super.onBindViewHolder(account);
            Logger.d("Live", "---- onBindViewHolder ----");
            this.avatarView.loadAvatar(account.getAvatarUrl(), this.getRequestManager());
            this.avatarView.startAnimation();
            String title = account.getName();
            // An empty or null name clears the text, so a recycled row does not show the previous
            // account's title.
            if (TextUtils.isEmpty(title)) {
                this.titleView.setText("");
            } else {
                this.titleView.setText(title);
            }

            SubscriptionAccountListViewHolder.this.reportShow(account, this.getAdapterPosition());
        }
    }

    /**
     * Row for accounts that are not living (view type 1). It shows a static avatar with a red dot
     * for unread posts.
     */
    private class RedDotAccountViewHolder extends BaseRecyclerViewHolder<SZSubscriptionAccount> {
        protected RedDotImageView coverView;
        protected TextView titleView;

        public RedDotAccountViewHolder(ViewGroup parent) {
            super(parent, R.layout.wp, SubscriptionAccountListViewHolder.this.mRequestManager);
            this.coverView = this.getView(R.id.e9);
            this.coverView.setOffset(AppContext.get().getResources().getDimensionPixelSize(R.dimen.k1), AppContext.get().getResources().getDimensionPixelSize(R.dimen.il));
            this.titleView = this.getView(R.id.aep);
            this.itemView.setOnClickListener((view) -> {
                this.handleItemClick();
            });
        }

        /**
         * Unlike the live row, it clears the unread count whatever its value and hides the dot at
         * once, without waiting for a rebind. The 750 event is still sent first.
         */
        private void handleItemClick() {
            int adapterPosition = this.getAdapterPosition();
            SubscriptionAccountListViewHolder.this.handleAccountItemClick(adapterPosition, this.getData(), 750);
            if (this.getData() != null) {
                this.getData().setUnreadCount(0);
            }

            this.coverView.setShowDot(false);
        }

        public void onBindViewHolder(SZSubscriptionAccount account) {
            super.onBindViewHolder(account);
            // Without an avatar URL the row shows R.drawable.q2 directly. Otherwise the same
            // drawable is handed to the bordered image load.
            if (TextUtils.isEmpty(account.getAvatarUrl())) {
                this.coverView.setImageResource(R.drawable.q2);
            } else {
                ImageLoader.loadWithBorder(this.getRequestManager(), account.getAvatarUrl(), this.coverView, R.drawable.q2, 0.5F, SubscriptionAccountListViewHolder.this.mBorderColor);
            }

            this.titleView.setText(account.getName());
            SubscriptionAccountListViewHolder.this.reportShow(account, this.getAdapterPosition());
            JSONObject jsonObj = account.getExtraInfo();
            int count = 0;
            if (jsonObj != null) {
                // optInt returns 0 for a missing or non-numeric key, which leaves the dot to the
                // unread count. For example, an unread count of 0 with posts_unread_count 3 still
                // shows the dot.
                count = jsonObj.optInt("posts_unread_count");
            }

            // The dot shows while either counter reports unread posts.
            if (account.getUnreadCount() <= 0 && count <= 0) {
                this.coverView.setShowDot(false);
            } else {
                this.coverView.setShowDot(true);
            }

        }
    }

    /**
     * Picks the row type per account: isLiving gives type 2 (animated avatar), and anything else
     * gives type 1 (red dot).
     */
    private class SubscriptionAccountAdapter extends BaseRecyclerViewAdapter<SZSubscriptionAccount, BaseRecyclerViewHolder> {
        public SubscriptionAccountAdapter() {
        }

        public int getItemViewType(int position) {
            return this.getItem(position).isLiving() ? 2 : 1;
        }

        /**
         * Delegates to the row holder, whose bind also sends the show report for that row's
         * position.
         */
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            holder.onBindViewHolder(this.getItem(position));
        }

        /**
         * getItemViewType returns only 1 or 2, so the EmptyViewHolder branch is reached only if
         * those numbers diverge.
         */
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            if (type == 1) {
                return SubscriptionAccountListViewHolder.this.new RedDotAccountViewHolder(parent);
            } else {
                return type == 2 ? SubscriptionAccountListViewHolder.this.new SubsAvatarAccountViewHolder(parent) : new EmptyViewHolder(parent);
            }
        }
    }
}
