package funu;

/**
 * The owner of the task callbacks that show a fixed toast when a task fails
 * (ErrorToastCallback6); the callbacks read nothing of it.
 */
class ResultCallbacks {
}
