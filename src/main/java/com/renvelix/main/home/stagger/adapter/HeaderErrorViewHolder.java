/*
 * Shows an error header in the staggered feed. Binding picks one of two messages by current
 * network connectivity. The button sends clicks through HeaderErrorClickListener to this holder's
 * listener.
 */
package com.renvelix.main.home.stagger.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;

import video.watchit.R;

public class HeaderErrorViewHolder extends BaseRecyclerViewHolder<StaggerCard> {

    private TextView mErrorTextView;
    private TextView mErrorButton;

    public HeaderErrorViewHolder(ViewGroup group) {
        super(group, R.layout.k5);

        mErrorTextView = (TextView) getView(R.id.rt);
        mErrorButton = (TextView) getView(R.id.rr);
        mErrorButton.setOnClickListener(new HeaderErrorClickListener(this));
    }

    @Override
    public void onBindViewHolder(StaggerCard card) {
        super.onBindViewHolder(card);
        // Connectivity is checked again on every bind, so rebinding after the network state
        // changes switches the message.
        if (NetUtils.isNetworkConnected(AppContext.getContext())) {
            mErrorTextView.setText(R.string.vq);
        } else {
            mErrorTextView.setText(R.string.vp);
        }
    }
}
