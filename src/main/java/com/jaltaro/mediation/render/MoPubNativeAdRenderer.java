package com.jaltaro.mediation.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.AdInfo;
import com.talnero.ads.AdRenderer;
import com.talnero.ads.AdViewUtils;
import com.talnero.ads.BaseFrameLayout;
import com.talnero.ads.MoPubNativeAd;

import funu.AppLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * AdRenderer for static MoPub native ads.
 */
public class MoPubNativeAdRenderer implements AdRenderer<MoPubNativeAd> {
    /**
     * Renders static MoPub native ads straight into the inflated layout, with no wrapper view.
     */
    private final MoPubViewBinder viewBinder;

    /**
     * Weak keys let holders go once their views are released; each view's holder is built once and
     * reused.
     */
    final WeakHashMap<View, StaticNativeViewHolder> holders;


    /**
     * Constructs a {@code MoPubNativeAdRenderer} that renders native ads using
     * the views defined in the given {@link MoPubViewBinder}.
     *
     * @param viewBinder The {@link MoPubViewBinder} that defines which view contains each
     *                   static network native ad component.
     */
    public MoPubNativeAdRenderer(MoPubViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        this.holders = new WeakHashMap<>();
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, AdInfo adInfo) {
        // Throws ClassCastException for other ad types; supports guards against that.
        renderAdView(view, (MoPubNativeAd) adInfo);
    }

    @Override
    public boolean supports(AdInfo nativeAd) {
        return nativeAd instanceof MoPubNativeAd;
    }

    public void renderAdView(View view, MoPubNativeAd ad) {
        StaticNativeViewHolder viewHolder = holders.get(view);
        if (viewHolder == null) {
            viewHolder = StaticNativeViewHolder.fromViewBinder(view, viewBinder);
            holders.put(view, viewHolder);
        }
        bindStaticNativeAd(view, viewHolder, ad);
        // Shown only after binding, so the root is visible with the ad's content.
        setHolderVisibility(viewHolder, View.VISIBLE);
    }

    private void setHolderVisibility(StaticNativeViewHolder holder, int visibility) {
        final View rootView = holder.rootView;
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    private void bindStaticNativeAd(View view, StaticNativeViewHolder viewHolder, MoPubNativeAd mopubNativeAd) {
        StaticNativeAd staticNativeAd = mopubNativeAd.getStaticNativeAd();
        AdViewUtils.setText(viewHolder.titleView, staticNativeAd.getTitle());
        AdViewUtils.setText(viewHolder.textView, staticNativeAd.getText());
        AdViewUtils.setText(viewHolder.callToActionView, staticNativeAd.getCallToAction());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Containers are cleared first, so rendering a reused view again replaces the earlier
        // ImageView.
        if (viewHolder.iconImageContainer != null) {
            viewHolder.iconImageContainer.removeAllViews();
            ImageView ivIcon = new ImageView(viewHolder.iconImageContainer.getContext());
            viewHolder.iconImageContainer.addView(ivIcon, layoutParams);
            AdViewUtils.loadImage(viewHolder.iconImageContainer.getContext(), staticNativeAd.getIconImageUrl(), ivIcon);
        }
        if (viewHolder.mainImageContainer != null) {
            viewHolder.mainImageContainer.removeAllViews();
            ImageView ivImg = new ImageView(viewHolder.mainImageContainer.getContext());
            viewHolder.mainImageContainer.addView(ivImg, layoutParams);
            AdViewUtils.loadImage(viewHolder.mainImageContainer.getContext(), staticNativeAd.getMainImageUrl(), ivImg);
        }
        // prepare runs after the assets are set, on the whole ad view.
        staticNativeAd.prepare(view);
    }

    /**
     * Allows custom Mopub native ad renderers to specify which views should be used for
     * default native ad rendering.
     */
    public static class MoPubViewBinder {
        final int layoutId;
        final int titleId;
        final int textId;
        final int callToActionId;
        final int mainImageId;
        final int iconImageId;
        final int privacyInformationIconImageId;
        final int sponsoredTextId;
        /**
         * Shared with the Builder, not copied, and not read by StaticNativeViewHolder.
         */
        final Map<String, Integer> extras;

        private MoPubViewBinder(Builder builder) {
            this.layoutId = builder.layoutId;
            this.titleId = builder.titleId;
            this.textId = builder.textId;
            this.callToActionId = builder.callToActionId;
            this.mainImageId = builder.mainImageId;
            this.iconImageId = builder.iconImageId;
            this.privacyInformationIconImageId = builder.privacyInformationIconImageId;
            this.sponsoredTextId = builder.sponsoredTextId;
            this.extras = builder.extras;
        }

        public static final class Builder {
            private final int layoutId;
            private int titleId;
            private int textId;
            private int callToActionId;
            private int mainImageId;
            private int iconImageId;
            private int privacyInformationIconImageId;
            private int sponsoredTextId;
            /**
             * Replaced in the constructor, so addExtra writes to a mutable HashMap.
             */
            private Map<String, Integer> extras = Collections.emptyMap();

            /**
             * Constructs an MopubViewBinder Builder with required layout id.
             *
             * @param layoutId layout id of the MopubViewBinder to be built.
             */
            public Builder(int layoutId) {
                this.layoutId = layoutId;
                this.extras = new HashMap<>();
            }

            /**
             * Specifies which view in your content view is the call to action view (CTA).
             *
             * @param callToActionId The id of the view to be associated with callToAction.
             * @return itself
             */
            public final Builder callToActionId(int callToActionId) {
                this.callToActionId = callToActionId;
                return this;
            }

            /**
             * Specifies which view in your content view holds the main image.
             *
             * @param mainImageId Id of the container that will hold the main
             *                    image in your content view.
             * @return itself
             */
            public final Builder mainImageId(int mainImageId) {
                this.mainImageId = mainImageId;
                return this;
            }

            /**
             * Specifies which view in your content view holds the icon.
             *
             * @param iconImageId Id of the container that will hold the
             *                    icon image in your content view.
             * @return itself
             */
            public final Builder iconImageId(int iconImageId) {
                this.iconImageId = iconImageId;
                return this;
            }

            /**
             * Specifies which view in your content view is the privacy information icon view.
             *
             * @param privacyInformationIconImageId Id of the {@link android.widget.ImageView} that will contain the
             *                                      privacy information icon in your content view.
             * @return itself
             */
            public final Builder privacyInformationIconImageId(int privacyInformationIconImageId) {
                this.privacyInformationIconImageId = privacyInformationIconImageId;
                return this;
            }

            /**
             * Specifies which view in your content view is the sponsored text view.
             *
             * @param sponsoredTextId Id of the {@link TextView} that will contain the
             *                        sponsored text in your content view.
             * @return itself
             */
            public final Builder sponsoredTextId(int sponsoredTextId) {
                this.sponsoredTextId = sponsoredTextId;
                return this;
            }

            /**
             * Specifies which view in your content view is the text content view.
             *
             * @param textId Id of the {@link TextView} that will contain the
             *               Main text in your content view.
             * @return itself
             */
            public final Builder textId(int textId) {
                this.textId = textId;
                return this;
            }

            /**
             * Specifies which view in your content view is the title view.
             *
             * @param titleId Id of the {@link TextView} that will contain the
             *                Main title in your content view.
             * @return itself
             */
            public final Builder titleId(int titleId) {
                this.titleId = titleId;
                return this;
            }

            /**
             * Specifies any extra view bindings.
             *
             * @param extras ids of the extra views to be binded.
             * @return itself
             */
            public final Builder addExtras(Map<String, Integer> extras) {
                // Overwrites all extras set before; a null argument throws NullPointerException.
                this.extras = new HashMap<>(extras);
                return this;
            }

            /**
             * Method to add a extra view Id to binded. This is can be called multiple times to add various extras.
             *
             * @param key      key of the extra view to be added
             * @param extraValue value of the extra view to be added
             * @return itself
             */
            public final Builder addExtra(String key, int extraValue) {
                this.extras.put(key, extraValue);
                return this;
            }

            /**
             * Method to call to create a new {@code MopubViewBinder}.
             *
             * @return The {@code MopubViewBinder} instance.
             */
            public final MoPubViewBinder build() {
                return new MoPubViewBinder(this);
            }
        }
    }

    /**
     * Enables flexibility in the native ad views placed in the native layout.
     */
    static class StaticNativeViewHolder {

        /**
         * Returned when a cast fails. Its null rootView means setHolderVisibility does nothing for
         * it.
         */
        static final StaticNativeViewHolder EMPTY = new StaticNativeViewHolder();

        View rootView;

        //text content
        TextView titleView;
        TextView textView;
        TextView callToActionView;

        //image content
        BaseFrameLayout mainImageContainer;
        BaseFrameLayout iconImageContainer;
        ImageView iconImage;
        TextView sponsoredTextView;

        /**
         * Basic constructor.
         */
        private StaticNativeViewHolder() {

        }

        /**
         * Creates a holder with the views of the given ad view.
         *
         * @param view            The {@link View} that has been created or inflated.
         * @param moPubViewBinder The {@link MoPubViewBinder} that maps ad components to view ids
         * @return A {@link StaticNativeViewHolder} with references to the ad's views
         */
        static StaticNativeViewHolder fromViewBinder(View view,
                                                     final MoPubViewBinder moPubViewBinder) {
            // A view that is not found stays null, and the binding code skips or passes on nulls
            // instead of failing.
            StaticNativeViewHolder staticNativeViewHolder = new StaticNativeViewHolder();
            staticNativeViewHolder.rootView = view;
            try {
                staticNativeViewHolder.titleView = (TextView) view.findViewById(moPubViewBinder.titleId);
                staticNativeViewHolder.textView = (TextView) view.findViewById(moPubViewBinder.textId);
                staticNativeViewHolder.callToActionView = (TextView) view.findViewById(moPubViewBinder.callToActionId);
                staticNativeViewHolder.mainImageContainer = (BaseFrameLayout) view.findViewById(moPubViewBinder.mainImageId);
                staticNativeViewHolder.iconImageContainer = (BaseFrameLayout) view.findViewById(moPubViewBinder.iconImageId);
                staticNativeViewHolder.iconImage = (ImageView) view.findViewById(moPubViewBinder.privacyInformationIconImageId);
                staticNativeViewHolder.sponsoredTextView = (TextView) view.findViewById(moPubViewBinder.sponsoredTextId);
                return staticNativeViewHolder;
            } catch (ClassCastException exception) {
                AppLogger.log("MoPubAdRenderer", "Could not cast from id in ViewBinder to expected");
                return EMPTY;
            }
        }
    }
}
