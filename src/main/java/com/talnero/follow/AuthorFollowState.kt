package com.talnero.follow

/**
 * @description default implementation of FollowInfo
 */
class AuthorFollowState(
private val _authorIds: List<String>,
private var _toast: Boolean
) : FollowInfo {

    override val authorIds: List<String> get() = _authorIds
    /**
     * Fixed on first read and unchanged afterwards for this instance.
     */
    override val id: String by lazy(ElapsedRealtimeKeyFactory)
    override val toast: Boolean get() = _toast
    /**
     * The only mutable field; authorIds stays the list passed in.
     */
    override fun setToast(toast: Boolean) {
        this._toast = toast
    }
}
