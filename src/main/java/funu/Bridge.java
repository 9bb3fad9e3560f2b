/*
 * Login-view presenter that also gets lifecycle callbacks and reports whether it is ready.
 */
package funu;

public interface Bridge extends Presenter<LoginView>, LifecycleListener {

    boolean isReady();

}
