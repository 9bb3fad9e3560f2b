package com.renvelix.main.pc.navigation.holder;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.NavigationItem;

import video.watchit.R;

public class NavigationUploadHolder extends NavigationBaseHolder<NavigationItem> {

    private ImageView mView;
    public TextView mName;
    private TextView mDesc;

    public NavigationUploadHolder(ViewGroup viewGroup, RequestManager imageLoader) {
        this(viewGroup, R.layout.on, imageLoader);
    }

    public NavigationUploadHolder(ViewGroup viewGroup, int i, RequestManager imageLoader) {
        super(viewGroup, i, imageLoader);
        this.mView = (ImageView) getView(R.id.aeu);
        this.mName = (TextView) getView(R.id.aew);
        this.mDesc = (TextView) getView(R.id.aet);

        String coins = getContext().getResources().getString(R.string.aif);
        String start = getContext().getResources().getString(R.string.ai9, coins);
        this.mDesc.setText(Html.fromHtml(start));

        this.itemView.setOnClickListener(new UploadClickListener(this));

    }

    @Override
    public void onBindViewHolder(NavigationItem data) {
        super.onBindViewHolder(data);
        if (data == null) {
            return;
        }
        setNavigationName(data, this.mName);
        loadNavigationIcon(data, this.mView);
    }
}
