package com.talnero.maintab;

/** The main screen's page that holds the bottom tabs. */
public interface MainTabPage {
}
