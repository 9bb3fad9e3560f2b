/*
 * Splash presenter that reads the launch portal from the intent and then takes one of three paths
 * in onCreate: the agreement screen while it is still required, a first tour with delayed
 * navigation when no game is active, or otherwise the interactor's load-state use case.
 * onSplashDone, onFragmentResumed and the agreement callback all end in finishAgreement, which
 * releases the interactor.
 */
package funu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvelix.splash.SplashAdLoader;
import com.renvelix.splash.SplashHostPresenter;
import com.renvelix.splash.SplashHostView;
import com.renvelix.splash.SplashRouter;
import com.talnero.GameStateController;
import com.talnero.ccm.handler.AgreementHandler;

public class SplashPresenter2 extends BasePresenter2<SplashHostView, SplashAdLoader, SplashRouter> implements SplashHostPresenter {
    int startCount = 0;
    SplashHostView mView;
    private SplashAdLoader mInteractor;
    SplashRouter mRouter;
    String portal;
    /**
     * Cleared by the first finishAgreement call, so the interactor is released once however many
     * of its callers fire.
     */
    private boolean agreeShowPending = true;
    private Activity activity;

    public SplashPresenter2(SplashHostView view, SplashAdLoader interactor, SplashRouter router) {
        super(view, interactor, router);
        mView = getView();
        mInteractor = getInteractor();
        mRouter = getRouter();
        // The view's context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) mView.getContext();
    }

    public String getPortal() {
        return portal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatsHelper.init();
        SplashStats.resetSteps();
        parsePortal(activity);
        if (AgreementHandler.needShowAgreement()) {//同意协议
            GameStateController.disableGame();
            SplashStats.addStep("first_private_agree");
            mView.showFirstTourView(false);
            // When the fragment runs this callback, game usage is reset, the agreement flag is
            // cleared so later launches skip this branch, the interactor is released and the
            // router navigates after 100 ms.
            mView.showAgreeFragment(portal, () -> {
                GameStateController.resetUsage();
                AgreementHandler.setNeedShowAgreement(false);
                finishAgreement();
                if (mRouter != null) {
                    mRouter.navigateAfterDelay(portal, 100L);
                }
            });

        } else if (!GameStateController.isGameActive()) {
            SplashStats.addStep("first_tour");
            mView.showFirstTourView(true);
            GameStateController.disableGame();
            // No agreement is needed but no game is active: the tour is shown and navigation
            // follows after 1500 ms.
            mRouter.navigateAfterDelay(portal, 1500L);
        } else {
            SplashStats.addStep("other_tour");
            // Otherwise the load-state use case runs with an AdFragmentCallback bound to this
            // presenter.
            BaseUseCase useCase = mInteractor.getLoadState();
            useCase.setCallback(new AdFragmentCallback(this));
            useCase.execute();
        }
    }

    @Override
    public void onPause() {
        SplashStats.recordSplashEnd(activity);
    }

    @Override
    public void onResume() {
        SplashStats.recordSplashStart(activity);
        LaunchTaskScheduler.startSplashTasks();
    }

    /**
     * The splash has shown its own view (the first tour or the default view): the interactor is
     * released, which starts the pre-work of a skipped splash.
     */
    public void onSplashDone() {
        finishAgreement();
    }

    /**
     * An ad fragment of the splash resumed, so the splash is showing.
     */
    public void onFragmentResumed() {
        finishAgreement();
    }

    /**
     * 完成协议操作
     */
    public void finishAgreement() {
        if (agreeShowPending) {
            agreeShowPending = false;
            mInteractor.release();
        }
    }

    public void parsePortal(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        // An explicit PortalType extra takes precedence over the intent's action.
        if (intent.hasExtra("PortalType")) {
            portal = intent.getStringExtra("PortalType");
            // A non-empty PortalType is registered and recorded at once; an empty one falls
            // through to the final check, which skips it.
            if (!TextUtils.isEmpty(portal)) {
                AppPortalProvider.fromName(portal);
                SplashStats.recordSplashDestroy(activity);
                return;
            }
        } else {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                // With no action, portal_from is registered and recorded without the exclusion
                // check, even when it is null.
                portal = intent.getStringExtra("portal_from");
                AppPortalProvider.fromName(portal);
                SplashStats.recordSplashDestroy(activity);
                return;
            }
            // Known actions map to fixed portal names, SHOW_FLASH reads CmdPortal, and any other
            // action gives unknown_portal.
            if (action.equalsIgnoreCase("android.intent.action.MAIN")) {
                portal = "share_fm_launcher";
            } else if (action.equalsIgnoreCase("com.lenovo.anyshare.action.SHARE_SHORTCUT")) {
                portal = "share_fm_shortcut";
            } else if (action.equalsIgnoreCase("com.renvelix.action.SHOW_FLASH")) {
                portal = intent.getStringExtra("CmdPortal");
            } else {
                portal = "unknown_portal";
            }
        }
        // Only a non-empty portal that PortalHelper does not exclude is registered and recorded
        // here.
        if (!TextUtils.isEmpty(portal) && !PortalHelper.isExcluded(portal)) {
            AppPortalProvider.fromName(portal);
            SplashStats.recordSplashDestroy(activity);
        }
    }

}
