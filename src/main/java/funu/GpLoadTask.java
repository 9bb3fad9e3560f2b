/*
 * Named task that asks the callback's ad loader to load from GP, using the callback's placement,
 * timing and request values plus this unit id. The load result is logged.
 */
package funu;

class GpLoadTask extends TaskBase.Task2 {
    final CpiNetworkCallback loader;
    final String unitId;

    GpLoadTask(CpiNetworkCallback cpiNetworkEventListener, String taskName, String unitId) {
        super(taskName);
        loader = cpiNetworkEventListener;
        this.unitId = unitId;
    }

    @Override
    public void runTask() {
        CpiNetworkCallback obj = loader;
        AppLogger.log("AD.CPI.NetworkLoader", "tryLoadAppFromGP : " + obj.adLoader.loadFromGp(obj.context, obj.placementId, obj.adType, obj.startTime, "", 0, 1, unitId, obj.requestId, obj.timeoutMs, 1, 0));
    }
}
