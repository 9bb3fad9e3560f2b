/*
 * Base for dialogs that show a vertical RecyclerView list, where subclasses supply the item
 * layout, item count, holder creation and click handling. ListDialogAdapter forwards each
 * RecyclerView callback to the controller's methods. Every BaseListDialogViewHolder inflates
 * getItemLayoutId and routes clicks on its whole row to onItemClick. onViewCreated runs the base
 * setup first, then finds the list view in the dialog layout and installs a LinearLayoutManager
 * and the adapter from createAdapter.
 */
package com.talnero.widget.dialog.list.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.widget.dialog.base.BaseDialogController;

import video.watchit.R;

public abstract class ListDialogController extends BaseDialogController {
    protected RecyclerView recyclerView;

    protected abstract BaseListDialogViewHolder createViewHolder(ViewGroup group, int type);

    protected abstract int getItemCount2();

    protected abstract int getItemLayoutId();

    protected abstract void onItemClick(BaseListDialogViewHolder holder);

    protected class ListDialogAdapter extends RecyclerView.Adapter<BaseListDialogViewHolder> {
        @Override
        public int getItemViewType(int type) {
            // RecyclerView passes the adapter position here, so getItemViewType2 receives a
            // position despite its parameter name.
            return ListDialogController.this.getItemViewType2(type);
        }

        @Override
        public int getItemCount() {
            return ListDialogController.this.getItemCount2();
        }

        @Override
        public void onBindViewHolder(BaseListDialogViewHolder vh, int position) {
            if (vh != null) {
                vh.onBindView(position);
            }
        }

        @Override
        public BaseListDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ListDialogController.this.createViewHolder(parent, viewType);
        }
    }

    public int getItemViewType2(int type) {
        // Every position gets the same view type unless a subclass overrides this, so
        // createViewHolder is always asked for type 1.
        return 1;
    }

    public abstract class BaseListDialogViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> mViewIdCache = new SparseArray<>();

        protected abstract void initItemView();

        public BaseListDialogViewHolder(ViewGroup parent) {
            // Inflating with attachToRoot false lets RecyclerView attach the row itself.
            // initItemView runs from this constructor, before any subclass field initializers but
            // after mViewIdCache exists, so getView already works there while subclass fields do
            // not.
            super(LayoutInflater.from(ListDialogController.this.context).inflate(ListDialogController.this.getItemLayoutId(), parent, false));
            this.itemView.setOnClickListener(new ViewHolderClickListener(this, ListDialogController.this));
            initItemView();
        }

        public void onBindView(int position) {}

        // Looks up a child view once and caches it by id
        protected final View getView(int id) {
            View view = this.mViewIdCache.get(id);
            if (view == null) {
                view = this.itemView.findViewById(id);
                // A missing id stores null, so the next call for that id searches the row again.
                this.mViewIdCache.append(id, view);
            }
            return view;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yb;
    }

    private void initRecyclerView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.oq);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setAdapter(createAdapter());
    }

    protected RecyclerView.Adapter createAdapter() {
        return new ListDialogAdapter();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        initRecyclerView(view);
    }
}
