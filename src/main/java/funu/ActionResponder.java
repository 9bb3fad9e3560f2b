package funu;

/**
 * Takes an asynchronous action's answer: the page's callback name and the JSON answer.
 */
public interface ActionResponder extends ResultListener2 {
}
