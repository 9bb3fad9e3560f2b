/*
 * Drives a lazily inflated status card that checks network status each time it becomes visible. It
 * then fills its message, action button, close control and icons with either an offline or an
 * online set of texts and images. Each text, image and colour comes from the optional ErrorConfig
 * when set there, otherwise from an app resource default, through the private getters. Views are
 * looked up once in onViewInflated. onVisibilityChanged then rebinds them and records the chosen
 * state in online, which CardClickListener reads to choose between retry and settings. The
 * callback given to the constructor must implement CardCallback, because it is cast on every bind
 * and click.
 */
package com.talnero.base.util;

import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;

import video.watchit.R;

public class NetworkStatusCard extends LazyViewInflater {
    private TextView messageView;
    private ImageView iconView;
    private ImageView badgeView;
    private ImageView closeView;
    private TextView actionView;
    private View containerView2;
    private ErrorConfig config;
    /**
     * When true, forces the offline branch in onVisibilityChanged and makes isShowing return
     * false.
     */
    private boolean hidden;
    /**
     * Package-private so CardClickListener can read it; set on every visible bind, true only in
     * the online branch.
     */
    boolean online;

    /**
     * One listener instance is shared by the action button and the container, so a click on either
     * goes through the same online check.
     */
    private View.OnClickListener clickListener = new CardClickListener(this);

    /**
     * config may be null; every getter then falls back to its default value.
     */
    public NetworkStatusCard(View rootView, int stubId, int mode, CardCallback callback, ErrorConfig config) {
        super(rootView, stubId, mode, callback);
        this.config = config;
    }

    /**
     * Each getter below returns the config value only when config is non-null and the value counts
     * as set (non-empty text, positive resource id, non-zero colour), else a default; for example
     * a config whose offlineButtonText is "" still yields the string resource.
     */
    private String getOfflineButtonText() {
        if (config != null && !TextUtils.isEmpty(config.offlineButtonText)) {
            return config.offlineButtonText;
        } else {
            return AppContext.get().getString(R.string.i7);
        }
    }

    /**
     * There is no default icon: 0 makes onVisibilityChanged hide the main icon in both states.
     */
    private int getIconRes() {
        if (config != null && config.iconRes > 0) {
            return config.iconRes;
        } else {
            return 0;
        }
    }

    private String getOfflineMessage() {
        if (config != null && !TextUtils.isEmpty(config.offlineMessage)) {
            return config.offlineMessage;
        } else {
            return AppContext.get().getString(R.string.al9);
        }
    }

    private String getOnlineMessage() {
        if (config != null && !TextUtils.isEmpty(config.onlineMessage)) {
            return config.onlineMessage;
        } else {
            return AppContext.get().getString(R.string.a7y);
        }
    }

    protected int getOnlineIconRes() {
        if (config != null && config.onlineIconRes > 0) {
            return config.onlineIconRes;
        } else {
            return R.drawable.afj;
        }
    }

    protected int getOfflineIconRes() {
        if (config != null && config.offlineIconRes > 0) {
            return config.offlineIconRes;
        } else {
            return R.drawable.afh;
        }
    }

    private String getOnlineButtonText() {
        if (config != null && !TextUtils.isEmpty(config.onlineButtonText)) {
            return config.onlineButtonText;
        } else {
            return AppContext.get().getString(R.string.i8);
        }
    }

    /**
     * A result of 0 is passed to setBackgroundResource, which clears the card background.
     */
    protected int getCardBackgroundRes() {
        if (config != null && config.cardBackgroundRes > 0) {
            return config.cardBackgroundRes;
        } else {
            return 0;
        }
    }

    /**
     * The colour is tested against 0 rather than > 0 because packed ARGB colours with a high alpha
     * are negative ints.
     */
    private int getOnlineButtonColor() {
        if (config != null && config.onlineButtonColor != 0) {
            return config.onlineButtonColor;
        } else {
            return ContextCompat.getColor(AppContext.get(), R.color.u9);
        }
    }

    /**
     * Without a config the close control is shown in the offline state; with a config it is shown
     * only if setCloseable(true) was called, since closeable defaults to false.
     */
    private boolean shouldShowClose() {
        if (config != null) {
            return config.closeable;
        } else {
            return true;
        }
    }

    /**
     * After the base reset, asks the callback to retry; skipped when no listener is set.
     */
    @Override
    public void reset() {
        super.reset();
        if (listener != null)
            ((CardCallback) listener).onRetryClick();
    }

    /**
     * True only for the online state: view inflated, visible, online bound last and not hidden;
     * before the first visible bind online is still false, so this returns false.
     */
    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE && online && !hidden;
    }

    @Override
    protected void onViewInflated(View inflatedView) {
        super.onViewInflated(inflatedView);
        // closeView, iconView and badgeView are null-checked later, but actionView and
        // containerView2 are used directly, so the layout must contain both.
        iconView = (ImageView) inflatedView.findViewById(R.id.rs);
        badgeView = (ImageView) inflatedView.findViewById(R.id.aul);
        messageView = (TextView) inflatedView.findViewById(R.id.rt);
        containerView2 = inflatedView.findViewById(R.id.amr);
        if (config != null) {
            // The view background is applied once at inflation, unlike the card background, which
            // is reapplied on every visible bind.
            if (config.viewBackgroundRes > 0) {
                containerView2.setBackground(ContextCompat.getDrawable(containerView2.getContext(), config.viewBackgroundRes));
            }
        }
        closeView = inflatedView.findViewById(R.id.ams);
        actionView = (TextView) inflatedView.findViewById(R.id.amt);
        actionView.setOnClickListener(clickListener);
        containerView2.setOnClickListener(clickListener);

    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only becoming visible triggers a rebind; hiding leaves the views and online as they
        // were.
        if (visible) {
            view.setBackgroundResource(getCardBackgroundRes());
            Pair<Boolean, Boolean> status = NetUtils.getNetworkStatus(AppContext.get());
            // Either flag of the network status pair, or hidden, selects the offline content; the
            // online content needs both flags false and hidden unset.
            if (status.first || status.second || hidden) {
                online = false;
                String message = getOfflineMessage();
                if (TextUtils.isEmpty(message)) {
                    messageView.setVisibility(View.GONE);
                } else {
                    // Message text goes through Html.fromHtml, so configured messages may carry
                    // HTML markup.
                    messageView.setText(Html.fromHtml(message));
                }
                // Unlike the online branch, no text colour is set here, so the button keeps the
                // colour it last had.
                actionView.setText(getOfflineButtonText());
                // Visibility is only ever set to VISIBLE here; when shouldShowClose is false the
                // close control keeps its current visibility.
                if (closeView != null && this.shouldShowClose()) {
                    closeView.setVisibility(View.VISIBLE);
                }
                if (iconView != null) {
                    if (getIconRes() > 0) {
                        iconView.setImageResource(getIconRes());
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
                if (badgeView != null) {
                    if (getOfflineIconRes() > 0) {
                        badgeView.setImageResource(getOfflineIconRes());
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                }
                ((CardCallback) listener).onOfflineBound();
            } else {
                // Records the online state that CardClickListener and isShowing read.
                online = true;
                String message = getOnlineMessage();
                if (TextUtils.isEmpty(message)) {
                    messageView.setVisibility(View.GONE);
                } else {
                    messageView.setText(Html.fromHtml(message));
                }
                actionView.setTextColor(getOnlineButtonColor());
                actionView.setText(getOnlineButtonText());
                // The close control is always hidden in the online state, whatever closeable says.
                if (closeView != null) {
                    closeView.setVisibility(View.GONE);
                }
                if (iconView != null) {
                    if (getIconRes() > 0) {
                        iconView.setImageResource(getIconRes());
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
                if (badgeView != null) {
                    if (getOnlineIconRes() > 0) {
                        badgeView.setImageResource(getOnlineIconRes());
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                }
                ((CardCallback) listener).onOnlineBound();
            }
        }
    }

    /**
     * onOfflineBound or onOnlineBound fires after each visible bind of that state; onRetryClick
     * fires on offline clicks and on reset, onSettingsClick on online clicks.
     */
    public interface CardCallback extends OnInflateListener {
        void onOfflineBound();

        void onOnlineBound();

        void onRetryClick();

        void onSettingsClick();
    }

    /**
     * Fluent builder: each setter stores one value and returns this so calls chain; unset strings
     * stay null and unset ints stay 0, which the card getters treat as use the default.
     */
    public static class ErrorConfig { //错误界面配置
        protected String offlineMessage;
        protected String onlineMessage;
        protected int iconRes;
        protected int onlineIconRes;
        protected int offlineIconRes;
        protected String onlineButtonText;
        protected String offlineButtonText;
        protected int onlineButtonColor;
        protected int cardBackgroundRes;
        protected int viewBackgroundRes;
        /**
         * Private, yet the enclosing NetworkStatusCard reads it directly; defaults to false.
         */
        private boolean closeable;

        public ErrorConfig setOfflineMessage(String value) {
            offlineMessage = value;
            return this;
        }

        public ErrorConfig setOnlineMessage(String value) {
            onlineMessage = value;
            return this;
        }

        public ErrorConfig setOnlineIconRes(int value) {
            onlineIconRes = value;
            return this;
        }

        public ErrorConfig setOnlineButtonColor(int value) {
            onlineButtonColor = value;
            return this;
        }

        public ErrorConfig setCardBackgroundRes(int value) {
            cardBackgroundRes = value;
            return this;
        }

        public ErrorConfig setOfflineIconRes(int value) {
            offlineIconRes = value;
            return this;
        }

        public ErrorConfig setIconRes(int value) {
            iconRes = value;
            return this;
        }

        public ErrorConfig setOfflineButtonText(String value) {
            offlineButtonText = value;
            return this;
        }

        public ErrorConfig setCloseable(boolean value) {
            closeable = value;
            return this;
        }
    }

}
