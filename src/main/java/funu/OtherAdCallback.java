/*
 * Task callback that reacts to an ad player event code for the presenter reached through
 * owner.host. Codes 1, 3, 4 and 5 each drive the skip view, the timeout task or show reporting.
 * Any other code does nothing, and the Exception argument is not read.
 */
package funu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.talnero.ads.sharemob.VideoHelper;
import com.talnero.ads.utils.AdLogoUtils;
import com.talnero.core.Logger;
import com.talnero.stats.AdStatsReporter;

import java.util.ArrayList;
import java.util.List;

class OtherAdCallback extends TaskExecutor.TaskCallback {
    OtherAdCallback(AdLoadCallback2 owner, int eventType) {
        this.owner = owner;
        this.eventType = eventType;
    }

    @Override
    public void callback(Exception e) {
        Logger.log("AD.OtherAdPresenter", "onEventChanged : " + eventType);
        switch (eventType) {
            // Event 1 fades in the layout, skip view and optional ad flag over 300 ms. It then
            // schedules the timeout and the skip countdown from the time left in the video.
            case 1:
                List<Animator> animatorList = new ArrayList<>();
                // Each fade starts from the view's current alpha, so a view that is already partly
                // visible does not jump back.
                animatorList.add(ObjectAnimator.ofFloat(owner.host.mView.getAdLayout(), "alpha", owner.host.mView.getAdLayout().getAlpha(), 1.0f));
                animatorList.add(ObjectAnimator.ofFloat(owner.host.mView.getSkipView(), "alpha", owner.host.mView.getSkipView().getAlpha(), 1.0f));
                if (AdLogoUtils.isShowAdFlag(owner.ad)) {
                    animatorList.add(ObjectAnimator.ofFloat(owner.host.mView.getAdFlagView(), "alpha", owner.host.mView.getAdFlagView().getAlpha(), 1.0f));
                }
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorList);
                animatorSet.setDuration(300);
                animatorSet.start();

                long duration = owner.host.videoPlayer.getDuration();
                // With a known duration, 16 ms is added; otherwise owner.startTime is used as the
                // total.
                double originDuration = duration > 0 ? duration + 16 : owner.startTime;

                // Round down and up to whole seconds, minus what has already been played
                double skipSecond = Math.floor(originDuration / 1000) * 1000;
                double surplusSecond = Math.ceil(originDuration / 1000) * 1000;
                // Example: duration 15000 gives 15016, floor 15000 and ceil 16000. With 2000 ms
                // already played, skip is 13000 and surplus is 14000.
                long skipDuration = (long) skipSecond - VideoHelper.getInstance().getPlayPosition(owner.ad.getVideoUrl());
                long surplusDuration = (long) surplusSecond - VideoHelper.getInstance().getPlayPosition(owner.ad.getVideoUrl());
                Logger.log("AD.OtherAdPresenter", "skipDuration : " + skipDuration + "  surplusDuration  : " + surplusDuration);

                // The timeout uses the rounded-up time left and the skip view the rounded-down
                // one. Floor never exceeds ceil, so the skip countdown never outlasts the timeout.
                owner.host.taskScheduler.schedule(owner.host.timeoutTask, surplusDuration);
                owner.host.mView.showSkipView(owner.view, skipDuration);
                break;
            case 3:
                owner.host.mView.getSkipView().reset();
                break;
            case 4:
                owner.host.mView.showSkipView(owner.view, 0);
                // Event 4 shows skip as available at once and fires the timeout task after 100 ms.
                owner.host.taskScheduler.schedule(owner.host.timeoutTask, 100);
                break;
            case 5:
                if (AdLogoUtils.isShowAdFlag(owner.ad)) {
                    owner.host.mView.getAdFlagView().setAlpha(1f);
                }
                owner.host.mView.getSkipView().setAlpha(1f);

                // The show is reported before handleAdShow runs, using the ad's placement, id,
                // type and data.
                AdStatsReporter.reportShow(owner.ad.getPlacementId(), owner.ad.getAdId(), AdLoader2.getAdType(owner.ad),
                        owner.ad.getAdshonorData());

                owner.host.handleAdShow(owner.ad, owner.callback, owner.view);
                break;
        }
    }

    final AdLoadCallback2 owner;
    final int eventType;
}
