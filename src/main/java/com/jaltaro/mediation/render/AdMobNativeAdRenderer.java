package com.jaltaro.mediation.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talnero.ads.AdInfo;
import com.talnero.ads.AdMobNativeAd;
import com.talnero.ads.AdRenderer;
import com.talnero.ads.AdViewUtils;
import com.talnero.ads.BaseFrameLayout;

import funu.AppLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Renders AdMob native ads by inflating the binder's layout inside a FrameLayout with id 1001,
 * then moving that layout into a UnifiedNativeAdView at render time.
 */
public class AdMobNativeAdRenderer implements AdRenderer<AdMobNativeAd> {

    private final AdMobViewBinder viewBinder;
    /**
     * Keys are weak, so a holder is dropped once its ad view is no longer referenced elsewhere;
     * one holder is built per view and reused on later renders.
     */
    private final WeakHashMap<View, AdMobNativeViewHolder> holders;

    /**
     * Constructs a {@code AdMobNativeAdRenderer} that renders native ads backed by a
     * {@code UnifiedNativeAd} using the views defined in the given {@link com.jaltaro.mediation.render.AdMobNativeAdRenderer.AdMobViewBinder}.
     *
     * @param viewBinder The {@link com.jaltaro.mediation.render.AdMobNativeAdRenderer.AdMobViewBinder} that defines which view contains each ad component.
     */
    public AdMobNativeAdRenderer(AdMobViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        this.holders = new WeakHashMap<>();
    }

    /**
     * Only acts on a FrameLayout with id 1001, as built by createAdView. Any other view is logged
     * and left unchanged, so the ad view is never attached.
     */
    private static void insertUnifiedAdView(UnifiedNativeAdView adView, View wrappingView, boolean preserveMargins) {
        AppLogger.log("AdMobAdRender", "#insertGoogleUnifiedAdView");
        ViewGroup wrappingViewGroup = null;
        // Called once per wrapper: renderAdView reuses the UnifiedNativeAdView (child 0 by then) on
        // later renders instead of wrapping it in a new one.
        if (wrappingView instanceof FrameLayout && wrappingView.getId() == 1001) {
            wrappingViewGroup = (FrameLayout) wrappingView;
            adView.setId(1002);
            // Assumes the inflated layout is child 0 of the wrapper; a wrapper with no children
            // makes nativeView null and the later calls fail.
            View nativeView = wrappingViewGroup.getChildAt(0);
            // Moves the inflated layout's margins onto the ad view and zeroes them on the layout,
            // so the spacing is applied once, outside the ad view. This cast needs
            // FrameLayout.LayoutParams, which addView in createAdView gives.
            if (preserveMargins) {
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nativeView.getLayoutParams();
                fl.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                adView.setLayoutParams(fl);
                lp.setMargins(0, 0, 0, 0);
            } else {
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The view must be detached from the wrapper before addView, since a view with a
            // parent cannot be added to another.
            wrappingViewGroup.removeView(nativeView);
            adView.addView(nativeView);
            wrappingViewGroup.addView(adView);
        } else {
            AppLogger.log("AdMobAdRender", "Couldn't add Google native ad view. Wrapping view not found.");
        }
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // Inflated with the parent only for layout params and not attached, so the FrameLayout can
        // take it as its only child.
        View inflated = LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
        FrameLayout frameLayout = new FrameLayout(context);
        // This id is the marker insertUnifiedAdView checks before wrapping.
        frameLayout.setId(1001);
        frameLayout.addView(inflated);
        AppLogger.log("AdMobAdRender", "Ad view created.");
        return frameLayout;
    }

    @Override
    public void renderAdView(View view, AdInfo adInfo) {
        // Throws ClassCastException for anything that is not an AdMobNativeAd; callers should
        // check supports first.
        renderAdView(view, (AdMobNativeAd) adInfo);
    }

    @Override
    public boolean supports(AdInfo adInfo) {
        return adInfo instanceof AdMobNativeAd;
    }

    public void renderAdView(View view, AdMobNativeAd ad) {
        // The holder is keyed on the wrapper FrameLayout, and findViewById still reaches the
        // inflated views below it.
        AdMobNativeViewHolder viewHolder = holders.get(view);
        if (viewHolder == null) {
            viewHolder = AdMobNativeViewHolder.fromViewBinder(view, viewBinder);
            holders.put(view, viewHolder);
        }
        // A UnifiedNativeAdView is made on the first render and reused on later ones, as are the
        // holder and its child views.
        View firstChild = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : null;
        if (firstChild instanceof UnifiedNativeAdView) {
            bindNativeAdToView(ad, viewHolder, (UnifiedNativeAdView) firstChild);
            return;
        }
        UnifiedNativeAdView unifiedNativeAdView = new UnifiedNativeAdView(view.getContext());
        bindNativeAdToView(ad, viewHolder, unifiedNativeAdView);
        insertUnifiedAdView(unifiedNativeAdView, view, ad.shouldPreserveMargins());

    }

    /**
     * Each asset view is registered with the UnifiedNativeAdView before setNativeAd runs last, so
     * the ad is bound to views that are already in place.
     */
    private void bindNativeAdToView(AdMobNativeAd ad, AdMobNativeViewHolder viewHolder, UnifiedNativeAdView unifiedNativeAdView) {
        AdViewUtils.setText(viewHolder.headlineView, ad.getHeadline());
        unifiedNativeAdView.setHeadlineView(viewHolder.headlineView);
        AdViewUtils.setText(viewHolder.bodyView, ad.getBody());
        unifiedNativeAdView.setBodyView(viewHolder.bodyView);
        AdViewUtils.setText(viewHolder.callToActionView, ad.getCallToAction());
        unifiedNativeAdView.setCallToActionView(viewHolder.callToActionView);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The old child is cleared first so a reused container holds only the newest icon. A null
        // container means that asset is skipped.
        if (viewHolder.iconContainer != null) {
            ImageView ivIcon = new ImageView(viewHolder.iconContainer.getContext());
            viewHolder.iconContainer.removeAllViews();
            // The same layoutParams object is shared by the icon and media children; both fill
            // their container.
            viewHolder.iconContainer.addView(ivIcon, layoutParams);
            AdViewUtils.loadImage(ivIcon.getContext(), ad.getIcon(), ivIcon);
            unifiedNativeAdView.setIconView(ivIcon);
        }
        if (viewHolder.mediaContainer != null) {
            MediaView mvImg = new MediaView(viewHolder.mediaContainer.getContext());
            viewHolder.mediaContainer.removeAllViews();
            viewHolder.mediaContainer.addView(mvImg, layoutParams);
            unifiedNativeAdView.setMediaView(mvImg);
        }
        // The advertiser view is registered only when the ad has an advertiser. An unbound
        // key_advertiser extra leaves advertiserView null, which is then passed on as it is.
        if (ad.getAdvertiser() != null) {
            AdViewUtils.setText(viewHolder.advertiserView, ad.getAdvertiser());
            unifiedNativeAdView.setAdvertiserView(viewHolder.advertiserView);
        } else if (viewHolder.advertiserView != null) {
            viewHolder.advertiserView.setText(null);
        }
        // Filled only when the ad_choices_container extra was bound. This container is a plain
        // FrameLayout, not a BaseFrameLayout.
        if (viewHolder.adChoicesContainer != null) {
            AdChoicesView adChoicesView = new AdChoicesView(unifiedNativeAdView.getContext());
            viewHolder.adChoicesContainer.removeAllViews();
            viewHolder.adChoicesContainer.addView(adChoicesView);
            unifiedNativeAdView.setAdChoicesView(adChoicesView);
        }
        unifiedNativeAdView.setNativeAd(ad.getNativeAd());
    }

    /**
     * Allows custom AdMob native ad renderers to specify which views should be used for
     * default native ad rendering.
     */
    public static class AdMobViewBinder {
        final int layoutId;
        final int mediaLayoutId;
        final int titleId;
        final int textId;
        final int callToActionId;
        final int iconImageId;
        final int privacyInformationIconImageId;
        /**
         * Shared with the Builder, not copied, so addExtra calls on the Builder after build still
         * change this binder.
         */
        final Map<String, Integer> extras;

        private AdMobViewBinder(Builder builder) {
            this.layoutId = builder.layoutId;
            this.mediaLayoutId = builder.mediaLayoutId;
            this.titleId = builder.titleId;
            this.textId = builder.textId;
            this.callToActionId = builder.callToActionId;
            this.iconImageId = builder.iconImageId;
            this.privacyInformationIconImageId = builder.privacyInformationIconImageId;
            this.extras = builder.extras;
        }

        public static final class Builder {
            private final int layoutId;
            private int mediaLayoutId;
            private int titleId;
            private int textId;
            private int callToActionId;
            private int iconImageId;
            private int privacyInformationIconImageId;
            /**
             * This initial empty map is replaced in the constructor, so addExtra never writes to
             * an immutable map.
             */
            private Map<String, Integer> extras = Collections.emptyMap();

            /**
             * Constructs an AdMobViewBinder Builder with required layout id.
             *
             * @param layoutId layout id of the AdMobViewBinder to be built.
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
             * Specifies which view in your content view holds the media view.
             *
             * @param mediaLayoutId Id of the container that will hold the
             *                      {@link com.google.android.gms.ads.formats.MediaView} in your content view.
             * @return itself
             */
            public final Builder mediaLayoutId(int mediaLayoutId) {
                this.mediaLayoutId = mediaLayoutId;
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
                // Replaces all extras added before, instead of merging; a null map throws
                // NullPointerException here.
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
                // A repeated key overwrites the earlier id.
                this.extras.put(key, extraValue);
                return this;
            }

            /**
             * Method to call to create a new {@code AdMobViewBinder}.
             *
             * @return The {@code AdMobViewBinder} instance.
             */
            public final AdMobViewBinder build() {
                return new AdMobViewBinder(this);
            }
        }
    }

    /**
     * Enables flexibility in the Google native ad views placed in the views.
     */
    private static class AdMobNativeViewHolder {
        /**
         * Shared result on a failed cast. All its views are null, so binding on it sets no text.
         */
        private static final AdMobNativeViewHolder EMPTY = new AdMobNativeViewHolder();

        View rootView;
        // views
        TextView headlineView;
        TextView bodyView;
        TextView callToActionView;
        TextView advertiserView;
        TextView storeView;
        TextView priceView;

        TextView starRatingView;
        BaseFrameLayout iconContainer;

        //main media
        BaseFrameLayout mediaContainer;
        // ad choices container
        FrameLayout adChoicesContainer;

        // privacy information icon
        ImageView iconView;

        /**
         * Constructs a AdMobNativeViewHolder by mapping views to those supplied in
         * the {@code adMobViewBinder} object so they can be updated later in
         * {@link AdMobNativeAdRenderer#renderAdView(View, AdMobNativeAd)}.
         *
         * @param view            The container with the ad view in it.
         * @param adMobViewBinder The {@link AdMobViewBinder} that maps
         *                        views in the {@link AdMobNativeAdRenderer}'s ad view
         *                        to native ad components.
         * @return A {@code AdMobNativeViewHolder} object with an updated reference
         * to each View in its associated native ad layout.
         */
        public static AdMobNativeViewHolder fromViewBinder(View view, final AdMobViewBinder adMobViewBinder) {
            final AdMobNativeViewHolder holder = new AdMobNativeViewHolder();
            holder.rootView = view;
            try {
                holder.headlineView = view.findViewById(adMobViewBinder.titleId);
                holder.bodyView = view.findViewById(adMobViewBinder.textId);
                holder.callToActionView = view.findViewById(adMobViewBinder.callToActionId);
                holder.iconContainer = view.findViewById(adMobViewBinder.iconImageId);
                holder.iconView = view.findViewById(adMobViewBinder.privacyInformationIconImageId);
                holder.mediaContainer = view.findViewById(adMobViewBinder.mediaLayoutId);
                Map<String, Integer> extras = adMobViewBinder.extras;
                // Extras are read by fixed keys; keys that are not listed here are ignored.
                Integer id = extras.get("key_star_rating");
                if (id != null) {
                    holder.starRatingView = (TextView) view.findViewById(id);
                }
                id = extras.get("key_advertiser");
                if (id != null) {
                    holder.advertiserView = (TextView) view.findViewById(id);
                }
                id = extras.get("key_store");
                if (id != null) {
                    holder.storeView = (TextView) view.findViewById(id);
                }
                id = extras.get("key_price");
                if (id != null) {
                    holder.priceView = (TextView) view.findViewById(id);
                }
                id = extras.get("ad_choices_container");
                if (id != null) {
                    holder.adChoicesContainer = (FrameLayout) view.findViewById(id);
                }
                return holder;
            } catch (ClassCastException exception) {
                AppLogger.log("AdMobAdRender", "Could not cast from id in ViewBinder to expected View type, var9 = " + exception.toString());
                return EMPTY;
            }
        }
    }
}
