/*
 * Logs a fixed message through Logger when the SMS retriever fails to start; the exception's own
 * details are not logged.
 */
package funu;

import com.google.android.gms.tasks.OnFailureListener;
import com.talnero.core.Logger;

class SmsRetrieverFailureListener implements OnFailureListener {
    final SmsRetrieverClient owner;

    SmsRetrieverFailureListener(SmsRetrieverClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log(AppContextProvider.get(), "SMSRetriever failed to start");
    }
}
