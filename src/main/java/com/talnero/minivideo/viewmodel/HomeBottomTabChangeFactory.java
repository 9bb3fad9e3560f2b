package com.talnero.minivideo.viewmodel;

final class HomeBottomTabChangeFactory extends LiveDataFactory<Float> {
    static final HomeBottomTabChangeFactory INSTANCE = new HomeBottomTabChangeFactory();
}
