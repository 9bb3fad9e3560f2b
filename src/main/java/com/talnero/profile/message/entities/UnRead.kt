package com.talnero.profile.message.entities

data class UnRead(
    val count: Int,
    val type: Int
)
