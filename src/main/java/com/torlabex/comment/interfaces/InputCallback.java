/*
 * Lets the input view ask whether text is allowed or submittable, and send it.
 */
package com.torlabex.comment.interfaces;

public interface InputCallback {

    void sendText(String text);

    boolean isTextAllowed(String text);

    boolean canSubmit();

}
