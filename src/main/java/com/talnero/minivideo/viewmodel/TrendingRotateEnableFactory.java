package com.talnero.minivideo.viewmodel;

final class TrendingRotateEnableFactory extends LiveDataFactory<Boolean> {
    static final TrendingRotateEnableFactory INSTANCE = new TrendingRotateEnableFactory();
}
