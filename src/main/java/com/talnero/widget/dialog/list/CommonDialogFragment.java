/*
 * Builds a single-choice list dialog with a title and a close icon. The Builder stores the title
 * and the select titles in its bundle. When the fragment's view is created, the title is read back
 * from the arguments, and the close icon dismisses the fragment through DismissClickListener.
 * DialogController takes items, the selected index and the view type from dialogArgs and marks the
 * selected row by showing its icon. A row tap moves the mark, reports the new index to okListener
 * and calls dismiss. The confirm action also reports the current index.
 */
package com.talnero.widget.dialog.list;

import android.os.Bundle;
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

public class CommonDialogFragment extends SIDialogFragment {
    public static Builder builder() {
        return new Builder(CommonDialogFragment.class);
    }

    public static class Builder extends DialogBuilder<Builder> {
        private DialogController controller = new DialogController();

        public Builder(Class<? extends SIDialogFragment> cls) {
            super(cls);
        }

        public Builder setSelectTitles(String[] strArr) {
            bundle.putStringArray("dialog_select_titles", strArr);
            return this;
        }

        @Override
        public DialogParams getController() {
            return controller;
        }

        public Builder setTitle(String str) {
            // Stored in the builder bundle, so each dialog carries its own title.
            bundle.putString("common_dialog_title", str);
            return this;
        }
    }

    public static class DialogController extends ListDialogController {
        private String[] items = null;
        private String[] subItems = null;
        /**
         * Defaults to row 0 when no args are given; a value matching no row leaves every icon
         * hidden.
         */
        protected int selectedIndex = 0;
        /**
         * Shared with the holders: each CommonItemViewHolder constructor writes its itemType back
         * into this field.
         */
        protected int viewType = -1;

        @Override
        protected void initArguments(Bundle bundle) {
            super.initArguments(bundle);
            if (dialogArgs == null) {
                return;
            }
            items = dialogArgs.listItems;
            subItems = dialogArgs.listSubItems;
            selectedIndex = dialogArgs.selectedIndex;
            viewType = dialogArgs.viewType;
        }

        @Override
        protected ListDialogController.BaseListDialogViewHolder createViewHolder(ViewGroup viewGroup, int itemType) {
            // The itemType argument is not used; every holder is created with the controller's
            // viewType from args.
            return new CommonItemViewHolder(viewGroup, viewType);
        }

        @Override
        public int getLayoutId() {
            return R.layout.y7;
        }

        @Override
        protected void onCancelAction() {
            super.onCancelAction();
        }

        @Override
        protected void onOkAction() {
            super.onOkAction();
            if (okListener != null) {
                okListener.onOk(selectedIndex);
            }
        }

        @Override
        protected int getItemCount2() {
            return items.length;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.xx;
        }

        @Override
        protected void onItemClick(ListDialogController.BaseListDialogViewHolder baseListDialogViewHolder) {
            // The old selection's holder must be found before selectedIndex changes; it is null
            // when that row is not laid out, and a later bind then draws it correctly.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedIndex);
            selectedIndex = baseListDialogViewHolder.getAdapterPosition();
            // Refreshing the old row now hides its icon because its position no longer equals
            // selectedIndex; e.g. moving from row 2 to row 5 hides row 2's icon, then shows row
            // 5's.
            if (viewHolder != null) {
                ((CommonItemViewHolder) viewHolder).updateCheckView(viewHolder.getAdapterPosition());
            }
            ((CommonItemViewHolder) baseListDialogViewHolder).updateCheckView(selectedIndex);
            // A tap both selects and reports, so the dialog closes without the confirm button
            // being pressed.
            if (okListener != null) {
                okListener.onOk(selectedIndex);
            }
            dismiss();
        }

        protected void setCheckedVisibility(ImageView imageView, int i) {
            // Only the row whose position equals selectedIndex shows the icon; GONE also removes
            // the icon's space from the other rows.
            if (selectedIndex == i) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        public class CommonItemViewHolder extends ListDialogController.BaseListDialogViewHolder {
            public ImageView imageView;
            private TextView radioTextView;

            public CommonItemViewHolder(ViewGroup viewGroup, int itemType) {
                super(viewGroup);
                // This assigns the enclosing controller's field, so the most recently created
                // holder decides the controller's viewType.
                viewType = itemType;
            }

            protected void bindItemData(int position) {
                // items must cover every adapter position or this throws
                // ArrayIndexOutOfBoundsException.
                radioTextView.setText(items[position]);
            }

            @Override
            protected void initItemView() {
                imageView = (ImageView) getView(R.id.a23);
                radioTextView = (TextView) getView(R.id.a2f);
            }

            @Override
            public void onBindView(int i) {
                super.onBindView(i);
                bindItemData(i);
                // Recomputed on each bind so a recycled holder does not keep the previous row's
                // mark.
                updateCheckView(i);
            }

            public void updateCheckView(int position) {
                if (imageView == null) {
                    return;
                }
                setCheckedVisibility(imageView, position);
            }
        }
    }

    /**
     * Read from this instance's arguments, as set through Builder.setTitle.
     */
    private String titleText;
    private ImageView close;
    private TextView title;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The layout must contain awr and jd, since both views are used without null checks.
        title = (TextView) view.findViewById(R.id.awr);
        Bundle args = getArguments();
        // Missing arguments give a null title, which TextView.setText shows as empty text.
        titleText = args != null ? args.getString("common_dialog_title") : null;
        title.setText(titleText);
        close = (ImageView) view.findViewById(R.id.jd);
        close.setOnClickListener(new DismissClickListener(this));
    }
}
