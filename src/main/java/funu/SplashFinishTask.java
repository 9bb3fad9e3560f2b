package funu;

import com.lenovo.anyshare.help.HelpSettingsStore;

/**
 * The splash group's last step, after the logout task: it opens the help settings store off the
 * main thread, as the other launch path's FlashSubTask does after the same logout task.
 */
final class SplashFinishTask extends BaseLatchTask {
    @Override
    public void run() {
        HelpSettingsStore.init();
    }
}
