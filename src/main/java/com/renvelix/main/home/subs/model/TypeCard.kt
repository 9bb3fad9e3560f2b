/*
 * Card that stores a ResourceType privately, with no accessor.
 */
package com.renvelix.main.home.subs.model

import com.talnero.entity.card.SZCard

class TypeCard(private var type: ResourceType):SZCard()
