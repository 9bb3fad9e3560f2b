package com.talnero.notify.ongoing.manage.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.music.equalizer.SwitchButton;

import funu.NotifyHost;
import funu.NotifyParams;
import funu.StatsLogger;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * Adapter for the notification rows. It keeps its own copy of the list, so later changes to the
 * caller's list do not affect it.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.OngoingNotificationViewHolder> {

    private List<NotifyParams> mData = new ArrayList<>();

    private StatusChangeListener mStatusChangeListener;

    public RecyclerViewAdapter(StatusChangeListener statusChangeListener) {
        mStatusChangeListener = statusChangeListener;
    }

    public class OngoingNotificationViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        SwitchButton mSwitchButton;
        NotifyParams mItem;
        StatusChangeListener mStatusChangeListener;
        private SwitchCheckedListener mSwitchCheckedListener;

        /**
         * Each holder makes its switch listener once here, and onBind only takes it off and puts
         * it back, so a recycled row never ends up with more than one listener.
         */
        public OngoingNotificationViewHolder(@NonNull ViewGroup parent, StatusChangeListener listener) {
            super(View.inflate(parent.getContext(), R.layout.vz, null));
            mStatusChangeListener = listener;
            mTextView = itemView.findViewById(R.id.avq);
            mSwitchButton = itemView.findViewById(R.id.au3);
            mSwitchCheckedListener = new SwitchCheckedListener(this,RecyclerViewAdapter.this);
            mSwitchButton.setOnCheckedChangeListener(mSwitchCheckedListener);

        }

        /**
         * A null item leaves the row showing whatever it held before. The switch is set from
         * NotifyHost with its listener off, so a bind reports no status change.
         */
        public void onBind(NotifyParams item) {
            if (item == null) {
                return;
            }
            mItem = item;
            mTextView.setText(item.getTitle());
            mSwitchButton.setOnCheckedChangeListener(null);
            mSwitchButton.setChecked(NotifyHost.getInstance().isNotifyEnabled(item.getId()));
            mSwitchButton.setOnCheckedChangeListener(mSwitchCheckedListener);
            // This logs the starting status every time a row is bound, so the same item can be
            // logged more than once as it scrolls back into view.
            StatsLogger.logInitialStatus(item.getId(), NotifyHost.getInstance().isNotifyEnabled(item.getId()));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the whole list; the contents are copied, so the caller's list is not kept.
     */
    public void setData(List<NotifyParams> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull OngoingNotificationViewHolder holder, int position) {
        holder.onBind(mData.get(position));
    }

    @NonNull
    @Override
    public OngoingNotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OngoingNotificationViewHolder(parent, mStatusChangeListener);
    }
}
