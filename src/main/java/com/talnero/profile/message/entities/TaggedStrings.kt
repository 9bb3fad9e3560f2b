package com.talnero.profile.message.entities

class TaggedStrings(private val first: String? = null, private val second: String? = null, private val flag: Boolean = false) {
    fun isFlag(): Boolean {
        return flag
    }

    fun getSecond(): String? {
        return second
    }

    fun getFirst(): String? {
        return first
    }
}
