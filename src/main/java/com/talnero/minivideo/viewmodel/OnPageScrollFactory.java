package com.talnero.minivideo.viewmodel;

final class OnPageScrollFactory extends LiveDataFactory<Boolean> {
    static final OnPageScrollFactory INSTANCE = new OnPageScrollFactory();
}
