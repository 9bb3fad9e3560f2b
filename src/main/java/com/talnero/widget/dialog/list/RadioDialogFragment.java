package com.talnero.widget.dialog.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogParams;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.list.base.ListDialogController;

import video.watchit.R;

/**
 * Single-choice list: a tap marks the row, and ok reports the marked index to the ok listener.
 */
public class RadioDialogFragment extends SIDialogFragment {
    public static Builder builder() {
        return new Builder(RadioDialogFragment.class);
    }

    public static class Builder extends DialogBuilder<Builder> {
        private final DialogController controller = new DialogController();

        public Builder(Class<? extends SIDialogFragment> cls) {
            super(cls);
        }

        /** The rows, stored under "dialog_select_titles". */
        public Builder setItems(String[] items) {
            bundle.putStringArray("dialog_select_titles", items);
            return this;
        }

        @Override
        public DialogParams getController() {
            return controller;
        }
    }

    public static class DialogController extends ListDialogController {
        protected int selectedIndex = -1;

        /** The dialog's layout; subclasses give their own around the list. */
        public int getContentLayout() {
            return super.getLayoutId();
        }

        @Override
        public int getLayoutId() {
            return getContentLayout();
        }

        @Override
        protected void initView(View view) {
            super.initView(view);
            if (dialogArgs != null) {
                selectedIndex = dialogArgs.selectedIndex;
            }
        }

        @Override
        protected ListDialogController.BaseListDialogViewHolder createViewHolder(ViewGroup group, int type) {
            return new RadioItemViewHolder(group);
        }

        @Override
        protected int getItemCount2() {
            return dialogArgs == null || dialogArgs.listItems == null ? 0 : dialogArgs.listItems.length;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.xx;
        }

        /** Moves the mark to the tapped row. */
        @Override
        protected void onItemClick(ListDialogController.BaseListDialogViewHolder holder) {
            int old = selectedIndex;
            selectedIndex = holder.getAdapterPosition();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                if (old >= 0) {
                    adapter.notifyItemChanged(old);
                }
                adapter.notifyItemChanged(selectedIndex);
            }
        }

        /** Reports the marked row, or nothing when none is marked. */
        @Override
        protected void onOkAction() {
            super.onOkAction();
            if (okListener != null && selectedIndex >= 0) {
                okListener.onOk(selectedIndex);
            }
        }

        class RadioItemViewHolder extends ListDialogController.BaseListDialogViewHolder {
            private ImageView checkView;
            private TextView textView;

            RadioItemViewHolder(ViewGroup parent) {
                super(parent);
            }

            @Override
            protected void initItemView() {
                checkView = (ImageView) getView(R.id.a23);
                textView = (TextView) getView(R.id.a2f);
            }

            @Override
            public void onBindView(int position) {
                textView.setText(dialogArgs.listItems[position]);
                checkView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
            }
        }
    }
}
