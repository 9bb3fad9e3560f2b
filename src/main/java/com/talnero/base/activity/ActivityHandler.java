/*
 * Empty interface with no methods; ActivityRegistry stores an instance of it through setHandler.
 */
package com.talnero.base.activity;

public interface ActivityHandler {
}
