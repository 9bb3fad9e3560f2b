package com.renvelix.main.event

import com.talnero.base.event.IEventData

/**
 * PackageName: com.renvelix.main.event
 */
class OnDefaultFeedPageLoadEvent(val from: String) : IEventData
