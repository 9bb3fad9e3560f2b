/*
 * Callback5 bound to SubscriptionPageView, with no members of its own.
 */
package funu;

public interface TaskCallback2 extends Callback5<SubscriptionPageView> {

}
