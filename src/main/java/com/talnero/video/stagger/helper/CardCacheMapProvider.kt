package com.talnero.video.stagger.helper

import com.talnero.entity.card.SZCard
import java.util.concurrent.ConcurrentHashMap

/**
 * 缓存数据池
 */
internal val cardCacheMapProvider: () -> ConcurrentHashMap<String, MutableMap<Int, MutableList<SZCard>>> = {
    ConcurrentHashMap<String, MutableMap<Int, MutableList<SZCard>>>()
}
