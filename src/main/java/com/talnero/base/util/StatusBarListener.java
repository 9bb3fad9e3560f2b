package com.talnero.base.util;

/**
 * Tells a dialog whether its host shows a light status bar (dark icons).
 */
public interface StatusBarListener {
    public boolean isLightStatusBar();
}
