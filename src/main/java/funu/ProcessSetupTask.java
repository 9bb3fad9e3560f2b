package funu;

import com.talnero.GameStateController;
import com.talnero.core.utils.device.ProcessUtils;

/**
 * The delegate start's main-thread step for this process: its services, then, in the main
 * process, the SDKs; another process gets only the page listeners.
 */
class ProcessSetupTask extends BaseFeature2 {
    final AppInitializer3 owner;
    final String processName;

    ProcessSetupTask(AppInitializer3 owner, String processName) {
        this.owner = owner;
        this.processName = processName;
    }

    @Override
    public void run() {
        boolean mainProcess = ProcessUtils.isMainProcess(context, processName);
        owner.startServices(processName, mainProcess);
        if (mainProcess) {
            owner.initSdks();
            GameStateController.syncGameState();
        } else {
            AppInitializer4.initialize(context, false);
        }
    }
}
