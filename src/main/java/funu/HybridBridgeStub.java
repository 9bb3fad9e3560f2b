/*
 * Binder stub for IWebGameInterface that forwards messages, game events and game sessions
 * unchanged to the GameEventHandler from HybridInject. Each call looks the handler up again and
 * silently drops the call when none is set, so a handler set later takes effect on the next call.
 */
package funu;

import android.os.RemoteException;

import com.talnero.hybrid.api.inject.GameEventHandler;
import com.talnero.hybrid.api.inject.HybridInject;

public class HybridBridgeStub extends IWebGameInterface.Stub {
    @Override
    public void notifyMessage(String message) throws RemoteException {
        GameEventHandler notificabl = HybridInject.getGameEventHandler();
        if (notificabl != null) {
            notificabl.notifyMessage(message);
        }

    }

    @Override
    public void reportGameEvent(String action, String label, String category, String subcategory, long nonInteract, String params, String channel) throws RemoteException {
        GameEventHandler notificabl = HybridInject.getGameEventHandler();
        if (notificabl != null) {
            notificabl.reportGameEvent(action, label, category, subcategory, nonInteract, params, channel);
        }

    }

    @Override
    public void reportGameSession(String key, long start, String rank, boolean served, long duration, String params) throws RemoteException {
        GameEventHandler notificabl = HybridInject.getGameEventHandler();
        if (notificabl != null) {
            notificabl.reportGameSession(key, start, rank, served, duration, params);
        }
    }
}
