/*
 * Shows a full-screen dialog that lists setting rows from a bean list passed in through the
 * fragment arguments. newInstance stores the list under the "list" key, and onCreate reads it
 * back. onViewCreated then attaches a vertical RecyclerView whose adapter renders the first bean
 * as a title row and every later bean as a selectable row. Tapping a selectable row hands its
 * content string to the registered OnItemClickListener and then closes the dialog. Tapping the
 * title row's icon closes the dialog through TitleActionClickListener.
 */
package com.lenovo.anyshare.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class CommonSettingDialog extends BaseActionDialogFragment {

    private RecyclerView recyclerView;

    /**
     * Replaced in onCreate by the list from the arguments. It stays empty only when the fragment
     * has no arguments, which leaves the adapter with zero rows.
     */
    private List<CommentSettingBean> settingItemList = new ArrayList<>();

    /**
     * Set through setOnItemClickListener. While it is null, taps on content rows do nothing and
     * the dialog stays open.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private int TITLE_TYPE = 1;
    private int CONTENT_TYPE = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gf,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter reads settingItemList when it binds, so the list must already be loaded. The
        // fragment lifecycle runs onCreate before onCreateView, so it is.
        recyclerView = view.findViewById(R.id.aol);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new SettingAdapter2());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Unchecked cast, because the bundle hands the list back only as a Serializable.
            settingItemList = (List<CommentSettingBean>) args.getSerializable("list");
        }
    }

    public static CommonSettingDialog newInstance(List<CommentSettingBean> arrayList) {
        Bundle args = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable implementation
        // such as ArrayList, or the cast throws ClassCastException.
        args.putSerializable("list", (Serializable) arrayList);
        CommonSettingDialog fragment = new CommonSettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    class TitleHolder extends BaseRecyclerViewHolder<CommentSettingBean>{

        private ImageView actionIcon;
        private TextView titleText;

        public TitleHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.kh);

            actionIcon = itemView.findViewById(R.id.jd);
            titleText = itemView.findViewById(R.id.awr);
        }

        @Override
        public void onBindViewHolder(CommentSettingBean item) {
            super.onBindViewHolder(item);

            // A new listener is created on each bind. It keeps this holder and reaches the dialog
            // through getOwnerDialog.
            actionIcon.setOnClickListener(new TitleActionClickListener(this));
            titleText.setText(item.content);
        }

        // Gives the title's click listener access to the enclosing dialog
        CommonSettingDialog getOwnerDialog() {
            return CommonSettingDialog.this;
        }
    }

    class SettingAdapter2 extends RecyclerView.Adapter<BaseRecyclerViewHolder<CommentSettingBean>>{

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is a title. For a list of three beans, index 0 becomes the title row
            // and indices 1 and 2 become content rows.
            if (position == 0){
                return TITLE_TYPE;
            }else {
                return CONTENT_TYPE;
            }
        }

        @Override
        public int getItemCount() {
           // The title bean is counted too, so there is exactly one row per bean.
           return settingItemList.size();
        }

        @Override
        public BaseRecyclerViewHolder<CommentSettingBean> onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TITLE_TYPE){
                return new TitleHolder(parent);
            }else if (viewType == CONTENT_TYPE){
                return new CommentItemHolder(parent);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder<CommentSettingBean> holder, int position) {

             // Each holder's own onBindViewHolder fills its views, so the adapter needs no
             // per-type branch here.
             holder.onBindViewHolder(settingItemList.get(position));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null){
            // On API 21 and above, the translucent status flag is cleared and the window draws the
            // system bar backgrounds itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
            window.setLayout(-1,-1);
        }
        return dialog;
    }

    class CommentItemHolder extends BaseRecyclerViewHolder<CommentSettingBean> implements View.OnClickListener {

        private TextView contentText;
        private ImageView selectedIcon;

        public CommentItemHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.kg);
            contentText = itemView.findViewById(R.id.ayo);
            selectedIcon = itemView.findViewById(R.id.a4k);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(CommentSettingBean item) {
            super.onBindViewHolder(item);
            contentText.setText(item.content);

            // The icon is set both ways because holders are recycled. GONE also frees its space on
            // unselected rows.
            if (item.isSelect){
                selectedIcon.setVisibility(View.VISIBLE);
            }else {
                selectedIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Passes the content of the bean bound to this row. The dialog closes only after
                // the callback returns.
                onItemClickListener.onItemClick(getData().content);
                dismiss();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    //数据回调
    public interface  OnItemClickListener{
        void onItemClick(String s);
    }

}
