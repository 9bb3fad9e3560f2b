package com.talnero.minivideo.viewmodel;

final class HomeTabVisibilityFactory extends LiveDataFactory<Boolean> {
    static final HomeTabVisibilityFactory INSTANCE = new HomeTabVisibilityFactory();
}
