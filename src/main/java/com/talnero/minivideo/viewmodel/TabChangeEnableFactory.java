package com.talnero.minivideo.viewmodel;

final class TabChangeEnableFactory extends LiveDataFactory<Boolean> {
    static final TabChangeEnableFactory INSTANCE = new TabChangeEnableFactory();
}
