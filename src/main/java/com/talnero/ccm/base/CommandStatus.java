package com.talnero.ccm.base;

/**
 * Where a cloud command stands; its name in lower case is what the server is told.
 */
public enum CommandStatus {
    WAITING,
    RUNNING,
    COMPLETED,
    ERROR
}
