/*
 * Each time it is invoked, supplies a new AppBarOffsetListener bound to this factory, through
 * which the listener reaches the fragment.
 */
package com.talnero.hashtag.landing.fragment

import com.google.android.material.appbar.AppBarLayout
import funu.ClickAction

/**
 * 工厂类，创建 AppBarLayout.OnOffsetChangedListener 实例
 */
internal class AppBarListenerFactory(
    internal val fragment: HashTagLandingFragment,
) : ClickAction<AppBarLayout.OnOffsetChangedListener> {
    override operator fun invoke(): AppBarLayout.OnOffsetChangedListener {
        return AppBarOffsetListener(this)
    }
}
