/*
 * Exception that carries an integer code alongside an optional message and cause.
 */
package com.talnero.like

class LikeException @JvmOverloads constructor(
    val code: Int,
    msg: String = "",
    exception: Throwable? = null
) : Exception(msg, exception) {

    companion object
}
