package com.talnero.minivideo.viewmodel;

final class TabVisibilityFactory extends LiveDataFactory<Boolean> {
    static final TabVisibilityFactory INSTANCE = new TabVisibilityFactory();
}
