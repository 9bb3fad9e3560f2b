/*
 * A share dialog that slides a panel of app entries up over a fading background. The builder
 * creates one DialogController, stores the entry list in it through setEntries and hands it back
 * as the dialog's controller. When the view is created, the controller wires background taps to
 * the animated hide, fills a RecyclerView with rows of three entries and posts the slide-in
 * animation to run after layout. Tapping an entry starts the hide and passes that entry to
 * okListener. The back key also starts the hide, and the isHiding flag keeps a second hide from
 * starting.
 */
package com.talnero.widget.dialog.share;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.widget.dialog.base.BaseDialogController;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import java.util.List;

import video.watchit.R;

public class ShareDialogFragment extends SIDialogFragment {

    public static class ShareDialogFragmentBuilder extends DialogBuilder<ShareDialogFragmentBuilder> {
        /**
         * Created together with the builder, so setEntries must be called on this builder before
         * the list is laid out for any rows to appear.
         */
        DialogController dialogController = new DialogController();

        public ShareDialogFragmentBuilder(Class<? extends SIDialogFragment> clazz) {
            super(clazz);
        }

        public ShareDialogFragmentBuilder setEntries(List<SocialShareEntry> entries) {
            this.dialogController.setEntries(entries);
            return this;
        }

        @Override
        public BaseDialogController getController() {
            return this.dialogController;
        }
    }

    public static ShareDialogFragmentBuilder builder() {
        return new ShareDialogFragmentBuilder(ShareDialogFragment.class);
    }

    public static class DialogController extends BaseDialogController {
        private View backgroundView;
        protected List<SocialShareEntry> entries;
        /**
         * Set on the first hide and never cleared in this class, so each controller animates out
         * at most once.
         */
        private boolean isHiding = false;
        View panelView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
        }

        final void showWithAnimation() {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(this.backgroundView, "alpha", new float[]{0.0f, 1.0f});
            // The panel starts one full height below its resting place, which needs a measured
            // view; that is why this runs from a posted runnable.
            ObjectAnimator forward = ObjectAnimator.ofFloat(this.panelView, "translationY", new float[]{this.panelView.getHeight(), 0.0f});
            animatorSet.setDuration(200L);
            // Background fade and panel slide play in parallel, both over 200 ms.
            animatorSet.playTogether(backgroundAnimator, forward);
            animatorSet.addListener(new ShowAnimatorListener(this));
            animatorSet.start();
        }

        protected void hideWithAnimation() {
            // Background taps, entry taps and the back key can all call this, so only the first
            // call animates.
            if (!this.isHiding) {
                this.isHiding = true;
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(this.backgroundView, "alpha", new float[]{1.0f, 0.0f});
                ObjectAnimator forward = ObjectAnimator.ofFloat(this.panelView, "translationY", new float[]{0.0f, this.panelView.getHeight()});
                animatorSet.setDuration(200L);
                animatorSet.playTogether(backgroundAnimator, forward);
                animatorSet.addListener(new HideAnimatorListener(this));
                animatorSet.start();
            }
        }

        public void setEntries(List<SocialShareEntry> entries2) {
            this.entries = entries2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.yl;
        }

        @Override
        public void onViewCreated(View view) {
            this.backgroundView = view.findViewById(R.id.aa1);
            this.backgroundView.setOnClickListener(new DismissClickListener(this));
            this.panelView = view.findViewById(R.id.ara);
            // Setting even a null listener makes the panel clickable, so taps inside it are
            // consumed and never reach the background's dismiss handler.
            this.panelView.setOnClickListener(null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.ark);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            recyclerView.setAdapter(new ShareAdapter());
            // Posting waits until the views are laid out, so panelView.getHeight() is nonzero when
            // the show animation reads it.
            recyclerView.post(new ShowAnimationRunnable(this));
        }

        protected void onEntryClick(View view, SocialShareEntry entry) {
            hideWithAnimation();
            // The hide has already started; without a listener the tap only animates the dialog
            // out.
            if (this.okListener != null) {
                this.okListener.onOk(entry);
            }
        }

        @Override
        public boolean onBackPressed() {
            // The hide starts whatever the base class then returns for the back press.
            hideWithAnimation();
            return super.onBackPressed();
        }

        public class ShareAdapter extends RecyclerView.Adapter {
            // Entries are laid out three per row
            @Override
            public int getItemCount() {
                if (DialogController.this.entries == null || DialogController.this.entries.isEmpty()) {
                    return 0;
                }
                // Rounds up: 7 entries give (7 + 2) / 3 = 3 rows, 6 give 2 and 1 gives 1.
                return (DialogController.this.entries.size() + 2) / 3;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder != null) {
                    ((ShareRowViewHolder) holder).onBindView(position);
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShareRowViewHolder(parent);
            }
        }

        class ShareRowViewHolder extends RecyclerView.ViewHolder {
            private final int[] entryIds;
            private ImageView[] iconViews;
            private TextView[] labelViews;
            private View[] rowViews;

            public ShareRowViewHolder(ViewGroup parent) {
                // Each row layout holds three entry slots, each with its own icon and label view.
                super(LayoutInflater.from(DialogController.this.context).inflate(R.layout.yn, parent, false));
                this.entryIds = new int[]{R.id.arh, R.id.ari, R.id.arj};
                this.rowViews = new View[3];
                this.iconViews = new ImageView[3];
                this.labelViews = new TextView[3];
                for (int i = 0; i < this.entryIds.length; i++) {
                    this.rowViews[i] = this.itemView.findViewById(this.entryIds[i]);
                    this.iconViews[i] = (ImageView) this.rowViews[i].findViewById(R.id.are);
                    this.labelViews[i] = (TextView) this.rowViews[i].findViewById(R.id.arf);
                }
            }

            public void onBindView(int position) {
                int start = getStartIndex(position);
                for (int i = 0; i < this.rowViews.length; i++) {
                    int index = start + i;
                    // A null or empty list yields zero rows, so binding only happens with entries
                    // present. For 7 entries at position 2, start is 6: slot 0 shows entry 6 and
                    // slots 1 and 2 are hidden.
                    if (index >= DialogController.this.entries.size()) {
                        // INVISIBLE rather than GONE keeps the empty slots' space in the row.
                        this.rowViews[i].setVisibility(View.INVISIBLE);
                        // Holders are reused across rows, so a listener left from an earlier entry
                        // must be removed.
                        this.rowViews[i].setOnClickListener(null);
                    } else {
                        this.rowViews[i].setVisibility(View.VISIBLE);
                        SocialShareEntry entry = DialogController.this.entries.get(index);
                        ClickUtils.setIcon(this.iconViews[i], entry.getIconRes());
                        this.labelViews[i].setText(entry.getLabelRes());
                        this.rowViews[i].setOnClickListener(new EntryClickListener(DialogController.this, entry));
                    }
                }
            }

            private int getStartIndex(int position) {
                // Row position p covers entries 3p to 3p + 2.
                return position * 3;
            }
        }
    }
}
