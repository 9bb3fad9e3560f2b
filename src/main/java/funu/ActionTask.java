package funu;

/**
 * A task that runs its action.
 */
class ActionTask {
    Action action;

    interface Action {
        void execute();
    }
}
