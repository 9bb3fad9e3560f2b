/*
 * Feeds a RecyclerView with country code items and picks one of three row layouts from each item's
 * view type. getItemViewType hands the item's mViewType to onCreateViewHolder, which inflates one
 * layout for type 1, one for type 2 and one for any other value. onBindViewHolder fills only the
 * views that layout has. Every bound row gets one shared click listener and its item as the tag,
 * so a tap reaches OnCodeSelectedListener through AdapterClickListener.
 */
package com.talnero.login.ui.view.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.talnero.core.utils.ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import video.watchit.R;

public class CountryCodesAdapter extends RecyclerView.Adapter<CountryCodesAdapter.CountyCodeHolder> {
    /**
     * The constructor replaces this list, and the list it is given is held by reference.
     */
    private List<CountryCodeItem> mCountryCodes = new ArrayList<>();
    private Context mContext;
    /**
     * All rows share this one instance, which finds the clicked item through the tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener mOnclickListener = new AdapterClickListener(this);
    OnCodeSelectedListener mSelectedCodeListener;

    public CountryCodesAdapter(Context context, List<CountryCodeItem> countryCodes) {
        mContext = context;
        mCountryCodes = countryCodes;
    }

    public int getItemCount() {
        return mCountryCodes.size();
    }

    public int getItemViewType(int position) {
        return mCountryCodes.get(position).mViewType;
    }

    /**
     * notifyDataSetChanged rebinds every row, because the new list comes with no per-item changes.
     */
    public void setItems(List<CountryCodeItem> countryCodes) {
        mCountryCodes = countryCodes;
        notifyDataSetChanged();
    }

    public void setSelectedCodeListener(OnCodeSelectedListener listener) {
        mSelectedCodeListener = listener;
    }

    public void onBindViewHolder(CountyCodeHolder holder, int position) {
        CountryCodeItem countryCode = mCountryCodes.get(position);
        // Type 1 holders never set this view, so it stays null for them.
        if (holder.mDisplayCountryView != null) {
            holder.mDisplayCountryView.setText(countryCode.mDisplayCountry);
        }
        // Rows of types 1 and 2 hide the code view. Other types get it set in onCreateViewHolder.
        if (countryCode.mViewType == 2 || countryCode.mViewType == 1) {
            if (holder.mCodeView != null) {
                holder.mCodeView.setVisibility(View.GONE);
            }
        } else {
            holder.mCodeView.setText(countryCode.mCode);
            holder.mCodeView.setVisibility(View.VISIBLE);
        }
        holder.mView.setOnClickListener(mOnclickListener);
        // Holders are reused, so the tag is reset to the current item on each bind.
        holder.mView.setTag(countryCode);
    }

    public CountyCodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CountyCodeHolder holder;
        if (1 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.a9, parent, false);
            holder = new CountyCodeHolder(view);
            // For this row type, clicks are taken by this child view rather than by the whole row.
            holder.mView = view.findViewById(R.id.mx);
            return holder;
        } else if (2 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.a8, parent, false);
            holder = new CountyCodeHolder(view);
            holder.mDisplayCountryView = (TextView) view.findViewById(R.id.mt);
            holder.mView = view.findViewById(R.id.nh);
            return holder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.a6, parent, false);
            holder = new CountyCodeHolder(view);
            holder.mDisplayCountryView = (TextView) view.findViewById(R.id.awr);
            holder.mCodeView = (TextView) view.findViewById(R.id.jh);
            holder.mView = view;
            // This runs once per holder, so rows already created keep their padding if the default
            // locale changes.
            if (!"zh".equals(Locale.getDefault().getLanguage())) {
                view.setPadding(0, 0, DensityUtils.dip2px(20.0f), 0);
            }
            return holder;
        }
    }

    public interface OnCodeSelectedListener {
        void onCodeSelected(CountryCodeItem countryCodeItem);
    }

    public class CountyCodeHolder extends RecyclerView.ViewHolder {
        public TextView mCodeView;
        public TextView mDisplayCountryView;
        public View mView;

        public CountyCodeHolder(View view) {
            super(view);
        }
    }
}
