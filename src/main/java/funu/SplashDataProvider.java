/*
 * Gives the splash contract the current CCM message from CcmMessageHolder and a new
 * MessageFileLoader on every getAdSource call.
 */
package funu;

import com.renvelix.splash.SplashAdContract;
import com.talnero.ccm.msg.CommandMessage;

public class SplashDataProvider implements SplashAdContract {
    @Override
    public CommandMessage getCcmMessage() {
        return CcmMessageHolder.getInstance().getMessage();
    }

    @Override
    public MessageFileLoader getAdSource() {
        return new MessageFileLoader();
    }
}
