/*
 * Drives a splash screen. onCreate reads the portal from the fragment arguments. onViewCreated
 * configures the view from the interactor's command message, starts loading that message's image
 * and asks the router to navigate after a delay. The primary action skips straight on; the
 * secondary action opens the message's ad page. onAttach stores the context that is later cast to
 * Activity, and the other lifecycle callbacks do nothing.
 */
package funu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.renvelix.splash.SplashAdContract;
import com.renvelix.splash.SplashLaunchContract;
import com.renvelix.splash.SplashRouter;
import com.renvelix.splash.SplashView;
import com.talnero.ccm.MessageManager;
import com.talnero.ccm.msg.CommandMessage;
import com.talnero.ccm.msg.display.BasicDisplayInfo;
import com.talnero.ccm.msg.display.DisplayInfo;
import com.talnero.ccm.msg.display.SplashDisplayInfo;

public class SplashPresenter extends BasePresenter<SplashView, SplashAdContract, SplashLaunchContract> implements com.renvelix.splash.SplashPresenter {

    Context context;
    /**
     * These initializers run right after the super constructor, so they hold whatever getView,
     * getInteractor and getRouter return at that moment.
     */
    SplashView mView = getView();
    SplashAdContract mInteractor = getInteractor();
    SplashLaunchContract launchContract = getRouter();
    /**
     * This is a separate SplashRouter taken from the fourth constructor argument and used for the
     * timed navigation.
     */
    SplashRouter router;
    String portal;
    private long startTimeMillis;

    public SplashPresenter(SplashView splashView, SplashAdContract splashInteractor, SplashLaunchContract splashRouter, SplashRouter router) {
        super(splashView, splashInteractor, splashRouter);
        this.router = router;

    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = mView.getFragment().getArguments();
        if (bundle != null) {
            // A missing key yields an empty string; with no arguments at all, portal stays null.
            portal = bundle.getString("portal", "");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        startTimeMillis = SystemClock.elapsedRealtime();
        // This default of 1500 is kept when there is no message, the display info is basic, or its
        // duration is not positive; for example, a duration of 3000 replaces it, while 0 keeps
        // 1500.
        long delay = 1500L;
        final CommandMessage message = mInteractor.getCcmMessage();
        if (message != null) {
            final DisplayInfo msgInfo = message.getDisplayInfo();
            if (msgInfo instanceof BasicDisplayInfo) {
                mView.hideSkipView();
            } else if (msgInfo instanceof SplashDisplayInfo) {
                SplashDisplayInfo resInfo = (SplashDisplayInfo) msgInfo;
                if (resInfo.getDuration() > 0) {
                    delay = resInfo.getDuration();
                }
                String btn = resInfo.getButtonText();
                if (!TextUtils.isEmpty(btn)) {
                    mView.showDetailBtn(btn);
                }
                if (resInfo.isSkippable()) {
                    mView.showSkipView(view, delay);
                } else {
                    mView.hideSkipView();
                }
                // Logo modes other than 0 and 1 leave the logo visibility as it is.
                if (resInfo.getLogoMode() == 0) {
                    mView.setLogoViewVisibility(View.VISIBLE);
                } else if (resInfo.getLogoMode() == 1) {
                    mView.setLogoViewVisibility(View.GONE);
                }
            }
            // The image load starts for any message, whatever its display info type.
            final BaseUseCase adSource = mInteractor.getAdSource();
            adSource.setData(new MessageFileLoader.MessageFileRequest(message));
            adSource.setCallback(new AdImageLoadCallback(this));
            adSource.execute();
        }
        // Navigation is scheduled even when there is no message, using the default delay.
        if (router != null) {
            router.navigateAfterDelay(portal, delay);
        }
    }

    @Override
    public void onPrimaryAction() {
        try {
            CommandMessage message = mInteractor.getCcmMessage();
            if (message != null) {
                // Reports how long the splash was shown before the skip, measured from
                // startTimeMillis set in onViewCreated.
                MessageManager.getInstance().onSplashSkipped(message, SystemClock.elapsedRealtime() - startTimeMillis);
            }
            // A delay of 0 makes the router navigate on without waiting.
            router.navigateAfterDelay(portal, 0);
        } catch (Exception e) {
        }

    }

    @Override
    public void onSecondaryAction() {
        try {
            CommandMessage message = mInteractor.getCcmMessage();
            // With action type 0 the tap does nothing: no ad page opens and no click is reported.
            if (message.getDisplayInfo().getActionType() == 0) {
                return;
            }
            // The stored context is cast to Activity, so onAttach must have received one.
            launchContract.launchAdPage((Activity) context, portal, router,
                    message.getId(), message.getDisplayInfo().getActionType(), message.getDisplayInfo().getActionParam(), "from_flash");
            MessageManager.getInstance().onSplashClicked(message);
        } catch (Exception e) {

        }

    }
}
