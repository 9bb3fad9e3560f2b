/*
 * Adds to LoginCallback two notifications, each with an id, type and extra string.
 */
package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;

public interface SubscriptionCallback extends LoginCallback {
    void notifyAccount(String id, String type, SZSubscriptionAccount account, String extra);

    void notifyLink(String id, String type, String value, String extra);
}
