/*
 * Builds a multi-choice list dialog whose rows each show text, an optional sub-line and a check
 * icon. In initArguments, DialogController takes listItems, listSubItems and checkedItems from
 * dialogArgs. The row count comes from items, and each row's holder binds its text and mirrors
 * checked[position] through the icon's selected state. Tapping a row flips its flag and refreshes
 * only that row. The confirm action passes the whole checked array to okListener.
 */
package com.talnero.widget.dialog.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogParams;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.list.base.ListDialogController;

import video.watchit.R;

public class CheckboxDialogFragment extends SIDialogFragment {
    public static Builder builder() {
        return new Builder(CheckboxDialogFragment.class);
    }

    public static class Builder extends DialogBuilder<Builder> {

        DialogController controller = new DialogController();

        public Builder(Class<? extends SIDialogFragment> cls) {
            super(cls);
        }

        @Override
        public DialogParams getController() {
            return controller;
        }
    }

    public static class DialogController extends ListDialogController {
        private String[] items = null;
        private String[] subItems = null;
        /**
         * Parallel to items: checked[i] is row i's state, so it must be at least as long as items
         * or a bind or click throws ArrayIndexOutOfBoundsException. The field holds the args' own
         * array reference, so toggles write straight into it.
         */
        protected boolean[] checked = null;

        @Override
        protected void initArguments(Bundle bundle) {
            super.initArguments(bundle);
            // Without args all three arrays stay null, and getItemCount2 would then throw on
            // items.length.
            if (dialogArgs == null) {
                return;
            }
            items = dialogArgs.listItems;
            subItems = dialogArgs.listSubItems;
            checked = dialogArgs.checkedItems;
        }

        @Override
        protected ListDialogController.BaseListDialogViewHolder createViewHolder(ViewGroup viewGroup, int i) {
            return new CheckItemViewHolder(viewGroup);
        }

        @Override
        protected int getItemCount2() {
            return items.length;
        }

        @Override
        protected void onOkAction() {
            super.onOkAction();
            if (okListener != null) {
                // Receives the array that onItemClick toggled; e.g. three rows starting all false,
                // then tapping rows 0 and 2, gives [true, false, true].
                okListener.onOk(checked);
            }
        }

        @Override
        protected void onItemClick(ListDialogController.BaseListDialogViewHolder baseListDialogViewHolder) {
            int position = baseListDialogViewHolder.getAdapterPosition();
            // Flip the flag, then refresh just this row's icon rather than rebinding the whole
            // list.
            checked[position] = !checked[position];
            ((CheckItemViewHolder) baseListDialogViewHolder).updateCheckView(position);
        }

        protected void bindCheckState(ImageView imageView, int position) {
            // The flag maps onto the view's selected state, so the icon's appearance follows the
            // state rather than a drawable swap.
            imageView.setSelected(checked[position]);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.yi;
        }

        public class CheckItemViewHolder extends ListDialogController.BaseListDialogViewHolder {
            public ImageView imageView;
            private TextView subTextView;
            private TextView textView;

            public CheckItemViewHolder(ViewGroup viewGroup) {
                super(viewGroup);
            }

            protected void bindItemData(int position) {
                textView.setText(items[position]);
                // With no sub-items every row hides its sub-line; otherwise subItems must be at
                // least as long as items.
                if (subItems == null) {
                    subTextView.setVisibility(View.GONE);
                } else {
                    subTextView.setText(subItems[position]);
                    subTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void initItemView() {
                imageView = (ImageView) getView(R.id.ald);
                // Every row gets the same drawable; checked rows differ only through the selected
                // state set in bindCheckState.
                ClickUtils.setImageResource(imageView, R.drawable.oz);
                textView = (TextView) getView(R.id.alf);
                subTextView = (TextView) getView(R.id.ale);
            }

            @Override
            public void onBindView(int i) {
                super.onBindView(i);
                bindItemData(i);
                // Runs on every bind so a reused holder shows this row's flag, not the one from
                // the row it showed before.
                updateCheckView(i);
            }

            public void updateCheckView(int position) {
                if (imageView == null) {
                    return;
                }
                bindCheckState(imageView, position);
            }
        }
    }
}
