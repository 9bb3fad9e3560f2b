package com.talnero.component.history.data;

/** The parts of the app that keep a history; a record's module is its name. */
public enum Module {
    Content, Game
}
