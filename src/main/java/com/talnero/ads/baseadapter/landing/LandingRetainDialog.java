/*
 * Builds a translucent retain dialog over the landing page. It picks one of three layouts from the
 * retain config and whether a second land ad is present, labels its main button from the status
 * set through setRetainDownloadBtn, and pulses that button on resume. setNativeAd, setLandAd and
 * setRetainDownloadBtn must be called before the view is created, because onCreateView reads all
 * three. A static flag tracks whether any instance is shown. A receiver for the home and
 * recent-apps keys lives from onCreateView to onDestroy, and dismissal records timestamps in
 * AdSettings.
 */
package com.talnero.ads.baseadapter.landing;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.ShareMobConfig;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;
import com.talnero.ads.sharemob.views.TextProgress;
import com.talnero.ads.utils.ImageLoader;
import com.talnero.ads.utils.ViewUtils;

import funu.ActionCallback2;
import funu.AdSettings;
import funu.AdStats;
import funu.AppLogger;
import funu.DensityUtils;
import funu.TaskBase;

import java.util.concurrent.atomic.AtomicBoolean;

import video.watchit.R;

public class LandingRetainDialog extends BaseActionDialogFragment {

    private ImageView mClose;
    ShareMobAd mNativeAd;
    ShareMobAd mLandAd;
    static boolean sIsNetWorkAvailable;
    boolean mIsNetWorkWifi;
    int mRetainType = 1;  // 1 is retain without ad, 2 is retain with ad, 3 is no retain with ad
    private LinearLayout mNoRetainLayout;
    private FrameLayout mNoRetainAdItem;
    private LinearLayout mNumLayout;
    TextView mBookTxtView;
    private TextView mTitleView;

    /**
     * Null unless setRetainDownloadBtn was called; null and any unlisted status get the default
     * button text c6.
     */
    SAdLandingPageActivity.Status mStatus;
    /**
     * Replaced by a new set on each resume; the earlier set is not kept.
     */
    AnimatorSet mBreathSet;

    /**
     * Non-null only between registerHomeKeyReceiver and unregisterHomeKeyReceiver.
     */
    private BroadcastReceiver mHomeReceiver = null;

    private LinearLayout mRetainLayout;
    private TextView mNumberView;
    private FrameLayout mRetainAdItem;
    private TextView mUsersView;
    private FrameLayout mBreathLayout;
    private ImageView mTopBackView;
    private TextView mRetainDownloadBtn;
    /**
     * Shared by every instance, so isShown answers for whichever dialog is up; set true in
     * onCreate and false in onDismiss or onDestroy.
     */
    private static volatile AtomicBoolean sIsShown = new AtomicBoolean(false);

    public interface HomeKeyListener {
        void onHomeKey();
    }

    /**
     * Calls the listener only for ACTION_CLOSE_SYSTEM_DIALOGS broadcasts whose reason extra is
     * homekey or recentapps.
     */
    final void homeFinish(Intent intent, HomeKeyListener listener) {
        String action = intent.getAction();
        if (action == null || !action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            return;
        }
        String reason = intent.getStringExtra("reason");
        // && binds tighter than ||, so this returns on a null reason, a reason that is neither
        // homekey nor recentapps, or a null listener.
        if (reason == null || !reason.equals("homekey") && !reason.equals("recentapps") || listener == null) {
            return;
        }
        listener.onHomeKey();
    }

    private static int MAX_NUM = 150;
    private static int MIN_NUM = 50;


    private View.OnClickListener mBookClickListener = new RetainBookClickListener(this);
    private View.OnClickListener mNormalClickListener = new FullScreenAdController(this);

    /**
     * Inflates the land ad card into either the no-retain slot (layout kv, with its own close
     * icon) or the retain slot (layout kw), fills it from mLandAd, and marks the ad shown. mLandAd
     * must be non-null, which notifyItem checks before calling. The target slot is cleared first,
     * so repeated calls leave a single card.
     */
    private void initAdLayout(boolean isNoRetain) {
        View adView = null;
        if (isNoRetain) {
            mNoRetainAdItem.removeAllViews();
            adView = LayoutInflater.from(getContext()).inflate(R.layout.kv, null);
            ImageView adClose = (ImageView) adView.findViewById(R.id.a48);
            if (adClose != null) {
                adClose.setOnClickListener(mAdNonButtonClick);
                // The close icon's further setup is posted to run later on the view's queue
                // instead of inline.
                adView.post(new AdCloseRunnable(this, adClose));
            }
            if (mClose != null) {
                mClose.setImageDrawable(getResources().getDrawable(R.drawable.fs));
            }
        } else {
            mRetainAdItem.removeAllViews();
            adView = LayoutInflater.from(getContext()).inflate(R.layout.kw, null);
        }
        ImageView icon = (ImageView) adView.findViewById(R.id.a3q);
        TextView title = (TextView) adView.findViewById(R.id.b0j);
        TextView desc = (TextView) adView.findViewById(R.id.azo);
        TextProgress textProgress = (TextProgress) adView.findViewById(R.id.axn);
        // The icon is used without a null check, unlike title and desc below, so both layouts must
        // contain a3q.
        if (TextUtils.isEmpty(mLandAd.getIconUrl())) {
            icon.setVisibility(View.GONE);
        } else {
            loadRoundCornerIcon(icon, mLandAd.getIconUrl(), getContext().getResources().getDimensionPixelSize(R.dimen.lb));
        }
        initTextView(mLandAd.getTitle(), title);
        initTextView(mLandAd.getContent(), desc);
        if (textProgress != null) {
            // The button text is shortened to fit 67dp at the text size given by dimen no before
            // binding.
            String buttonText = ViewUtils.truncateText(getContext(), mLandAd.getButtonText(), getContext().getResources().getDimension(R.dimen.no), DensityUtils.dpToPx(67.0f));
            ViewUtils.bindProgressText(buttonText, textProgress);
            textProgress.setVisibility(View.VISIBLE);
            // The action button's clicks go through ActionCallback2 with LandAdActionCallback,
            // while icon, title and description share mAdNonButtonClick.
            ActionCallback2.setupActionButton(getContext(), textProgress, mLandAd, new LandAdActionCallback(this));

        }
        if (icon != null) {
            icon.setOnClickListener(mAdNonButtonClick);
        }
        if (title != null) {
            title.setOnClickListener(mAdNonButtonClick);
        }
        if (desc != null) {
            desc.setOnClickListener(mAdNonButtonClick);
        }
        if (isNoRetain) {
            mNoRetainAdItem.addView(adView);
        } else {
            mRetainAdItem.addView(adView);
        }
        mLandAd.markShown();
    }

    private View.OnClickListener mAdNonButtonClick = new AdNonButtonClickListener(this);

    /**
     * Text containing '<', or its escaped forms &lt; or &#60;, is rendered as HTML. Null or empty
     * text hides the view.
     */
    public void initTextView(final String buttonText, final TextView textView) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(buttonText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (buttonText.contains("<") || buttonText.contains("&lt;") || buttonText.contains("&#60;")) {
                textView.setText(Html.fromHtml(buttonText));
            } else {
                textView.setText(buttonText);
            }
        }

    }

    /**
     * Loads through the application context from ContextHolder, not the fragment's own context.
     */
    public void loadRoundCornerIcon(ImageView imageView, final String url, int maxWidth) {

        ImageLoader.loadRoundCorner(ContextHolder.getContext(), url, imageView, R.color.bp,
                maxWidth);
    }


    /**
     * With retain on, type 2 is used when the land ad is enabled and present, otherwise type 1.
     * With retain off, type 3 is used for an ad, otherwise nothing shows and the dialog dismisses
     * itself. A missing native ad or missing adshonor data also dismisses. mRetainType later feeds
     * the show stats in onResume.
     */
    private void notifyItem() {
        if (mNativeAd == null || mNativeAd.getAdshonorData() == null) {
            AppLogger.debug("AD.LandingRetainDialog", "no native ad or adshonor data");
            mRetainLayout.setVisibility(View.GONE);
            mNoRetainLayout.setVisibility(View.GONE);
            // The state-loss variant avoids failing when the host state has already been saved.
            dismissAllowingStateLoss();

            return;
        }

        if (ShareMobConfig.isShowRetain()) {

            if (mNativeAd.getAdshonorData().isLandAdEnabled() && mLandAd != null) {
                AppLogger.debug("AD.LandingRetainDialog", "show retain and ad");

                initAdLayout(false);
                mRetainLayout.setVisibility(View.VISIBLE);
                mNoRetainLayout.setVisibility(View.GONE);
                mRetainType = 2;
            } else {
                AppLogger.debug("AD.LandingRetainDialog", "show retain but no ad");
                mRetainLayout.setVisibility(View.VISIBLE);
                mNoRetainLayout.setVisibility(View.GONE);
                mRetainType = 1;
            }
        } else {
            if (mNativeAd.getAdshonorData().isLandAdEnabled() && mLandAd != null) {
                AppLogger.debug("AD.LandingRetainDialog", "no retain but show ad");

                initAdLayout(true);
                mRetainLayout.setVisibility(View.GONE);
                mNoRetainLayout.setVisibility(View.VISIBLE);
                mRetainType = 3;
            } else {
                AppLogger.debug("AD.LandingRetainDialog", "show nothing");

                mRetainLayout.setVisibility(View.GONE);
                mNoRetainLayout.setVisibility(View.GONE);
                dismissAllowingStateLoss();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog that uses it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
        // Marks the dialog shown as soon as the fragment is created, before any view exists.
        setIsShown(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // A null dialog from the base class is returned as is, with no key listener.
            dialog.setOnKeyListener(new LandingRetainKeyListener(this));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewContainer, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kx, viewContainer, false);
        AppLogger.debug("AD.LandingRetainDialog", "onCreateView == ");
        mRetainLayout = (LinearLayout) view.findViewById(R.id.a8x);
        mNumberView = (TextView) view.findViewById(R.id.azw);
        mRetainDownloadBtn = (TextView) view.findViewById(R.id.b04);
        mRetainAdItem = (FrameLayout) view.findViewById(R.id.uw);
        mBreathLayout = (FrameLayout) view.findViewById(R.id.ul);
        mNoRetainLayout = (LinearLayout) view.findViewById(R.id.a8u);
        mNoRetainAdItem = (FrameLayout) view.findViewById(R.id.uv);
        mClose = (ImageView) view.findViewById(R.id.a36);
        mTopBackView = (ImageView) view.findViewById(R.id.a4p);
        mNumLayout = (LinearLayout) view.findViewById(R.id.a8v);
        mUsersView = (TextView) view.findViewById(R.id.b0n);
        mBookTxtView = (TextView) view.findViewById(R.id.ay5);
        mTitleView = (TextView) view.findViewById(R.id.b0j);
        // The number view is optional in the layout; mClose, mRetainDownloadBtn, mTitleView and
        // mBreathLayout are used below without checks.
        if (mNumberView != null) {
            // random count between MIN_NUM and MAX_NUM millions
            int random = (int) (MIN_NUM + Math.random() * (MAX_NUM - MIN_NUM + 1));
            // With MIN_NUM 50 and MAX_NUM 150, the range is 50 plus [0,1) times 101, truncated to
            // 50..150 inclusive; for example 0.5 gives 100.5, cast to 100, shown as 100,000,000.
            mNumberView.setText(random + ",000,000");
        }
        mClose.setOnClickListener(new RetainCloseClickListener(this));
        // notifyItem may already dismiss the dialog here; the button setup below still runs on the
        // inflated view.
        notifyItem();
        // Book status also swaps the title and hides the user count through setBookUI.
        if (mStatus == SAdLandingPageActivity.Status.BOOK) {
            mRetainDownloadBtn.setText(R.string.c3);
            mTitleView.setText(R.string.cf);
            setBookUI();

        } else if (mStatus == SAdLandingPageActivity.Status.PAUSE) {
            mRetainDownloadBtn.setText(R.string.c5);
        } else if (mStatus == SAdLandingPageActivity.Status.INSTALL) {
            mRetainDownloadBtn.setText(R.string.c8);
        } else if (mStatus == SAdLandingPageActivity.Status.OPEN) {
            mRetainDownloadBtn.setText(R.string.c9);
        } else {
            mRetainDownloadBtn.setText(R.string.c6);
        }
        // The breathing layout acts as the main button: book status sends clicks to
        // RetainBookClickListener, and every other status to FullScreenAdController.
        if (mStatus == SAdLandingPageActivity.Status.BOOK) {
            mBreathLayout.setOnClickListener(mBookClickListener);
        } else {
            mBreathLayout.setOnClickListener(mNormalClickListener);
        }
        // HomeKeyDismisser receives the inflated view; the receiver is removed in onDestroy.
        registerHomeKeyReceiver(getContext(), new HomeKeyDismisser(this, view));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterHomeKeyReceiver(getContext());
        setIsShown(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared here as well as in onDestroy; when the flag is already false, the second clear
        // changes nothing.
        setIsShown(false);
        AppLogger.debug("AD.LandingRetainDialog", "onDismiss == ");
        // Times are stored as decimal strings of epoch milliseconds, one global and one per
        // package when the ad has a package name.
        AdSettings.setLastRetainDismissTime(System.currentTimeMillis() + "");
        if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getPackageName())) {
            AdSettings.setRetainDismissTime(mNativeAd.getPackageName(), System.currentTimeMillis() + "");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("AD.LandingRetainDialog", "onPause == ");
        // Any pause of the host dismisses the dialog, so it does not stay up in the background.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("AD.LandingRetainDialog", "onResume == ");

        // The pulse restarts on every resume: 1000 ms up to scale 1.15 and back, repeated twice,
        // so three cycles of about 3 s in all.
        startBtnBreathe(mBreathLayout);
        if (mNativeAd != null && mNativeAd.getAdshonorData() != null) {
            if (mStatus == SAdLandingPageActivity.Status.BOOK) {
                // Both stats calls pass 1 and the retain type chosen in notifyItem; book status is
                // tagged reserve_ad, every other status ad.
                AdStats.collectRetainShow(mNativeAd.getPlacementId(), mNativeAd.getAdId(), 0, mNativeAd.getPackageName(), mNativeAd.getAdshonorData(), 1, mRetainType, "reserve_ad");
            } else {
                AdStats.collectRetainShow(mNativeAd.getPlacementId(), mNativeAd.getAdId(), 0, mNativeAd.getPackageName(), mNativeAd.getAdshonorData(), 1, mRetainType, "ad");
            }

        }
    }

    public static boolean isShown() {
        return sIsShown.get();
    }

    public static void setIsShown(boolean isShown) {
        // Either way the flag ends equal to isShown; when it already holds that value, nothing is
        // written.
        sIsShown.compareAndSet(!isShown, isShown);
    }

    public void registerHomeKeyReceiver(Context context, HomeKeyListener listener) {
        AppLogger.debug("AD.LandingRetainDialog", "registered Home Key Receiver");
        mHomeReceiver = new RetainHomeReceiver(this, listener);

        final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Listens only for ACTION_CLOSE_SYSTEM_DIALOGS, the one action homeFinish acts on.
        context.registerReceiver(mHomeReceiver, filter);

    }

    /**
     * Swaps the top image, hides the user count row and text, and starts BookTextTask with
     * execAsync to fill the book text; each view may be absent from the layout.
     */
    public void setBookUI() {

        if (mTopBackView != null) {
            mTopBackView.setImageResource(R.drawable.fq);
        }
        if (mNumLayout != null) {
            mNumLayout.setVisibility(View.GONE);
        }
        if (mUsersView != null) {
            mUsersView.setVisibility(View.GONE);
        }

        if (mBookTxtView != null) {
            TaskBase.execAsync(new BookTextTask(this));
        }
    }


    /**
     * Must be set before onCreateView, because notifyItem dismisses the dialog when this is null.
     */
    public void setNativeAd(ShareMobAd ad) {
        AppLogger.debug("AD.LandingRetainDialog", "set native ad " + ad);

        mNativeAd = ad;
    }

    public void setLandAd(ShareMobAd landAd) {
        mLandAd = landAd;

    }

    /**
     * Both scale animators run together in one set so the view grows evenly on both axes.
     */
    private void startBtnBreathe(View v) {
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(v, "scaleX", 1.0F, 1.15F, 1.0F);
        animatorA.setRepeatCount(2);
        animatorA.setDuration(1000);
        ObjectAnimator animatorB = ObjectAnimator.ofFloat(v, "scaleY", 1.0F, 1.15F, 1.0F);
        animatorB.setRepeatCount(2);
        animatorB.setDuration(1000);
        mBreathSet = new AnimatorSet();
        mBreathSet.playTogether(animatorA, animatorB);
        mBreathSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mBreathSet.start();
    }

    /**
     * Wobbles view ma through 0, 5, 0, -5 and 0 degrees in 150 ms, repeated twice, with linear
     * timing from the null interpolator; does nothing before the view exists.
     */
    final void vibrate() {
        if (getView() == null || getView().findViewById(R.id.ma) == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(getView().findViewById(R.id.ma),
                "rotation", 0F, 5F, 0F, -5F, 0F).setDuration(150);
        animator.setRepeatCount(2);
        animator.setInterpolator(null);
        animator.start();
    }

    /**
     * Only stores the status; it takes effect at the next onCreateView and onResume.
     */
    public void setRetainDownloadBtn(SAdLandingPageActivity.Status status) {
        mStatus = status;
    }

    public void unregisterHomeKeyReceiver(Context context) {
        AppLogger.debug("AD.LandingRetainDialog", "unregistered Home Key Receiver");
        // A second call finds mHomeReceiver null and only logs, so the receiver is not
        // unregistered twice.
        if (mHomeReceiver != null) {
            context.unregisterReceiver(mHomeReceiver);
            mHomeReceiver = null;
        } else {
            AppLogger.debug("AD.LandingRetainDialog", "Home Key Receiver is already registered");
        }
    }


}
