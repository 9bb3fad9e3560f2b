/*
 * Holds one LogoutTask in a public static field, created when the class initializes.
 */
package com.talnero.rmi;

import funu.Task;

public class LogoutTaskHolder {
    public static Task logoutTask;

    static {
        LogoutTaskHolder.logoutTask = new LogoutTask();
    }
}
