/*
 * Static entry point that passes a task straight to ActionRouter.execute.
 */
package funu;

public class ActionDispatcher {
    public static void dispatch(ActionRouter.Task runnable) {
        ActionRouter.execute(runnable);
    }
}
