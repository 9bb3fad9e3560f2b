package com.talnero.follow

/**
 * @description default implementation of FollowInfo
 */
class AuthorFollowState(
private val _authorIds: List<String>,
private var _toast: Boolean
) : FollowInfo {

    override fun getAllIds(): List<String> = _authorIds
    /**
     * Fixed on first read and unchanged afterwards for this instance.
     */
    private val key: String by lazy(ElapsedRealtimeKeyFactory)
    override fun getId(): String = key
    override fun showToast(): Boolean = _toast
    /**
     * The toast flag and the local followed state are the only mutable fields; authorIds stays
     * the list passed in.
     */
    override fun setShowToast(isShow: Boolean) {
        this._toast = isShow
    }

    private var followedLocal = false
    override fun isFollowedLocal(): Boolean = followedLocal
    override fun setFollowedLocal(followed: Boolean) {
        followedLocal = followed
    }

    override fun isFollowed(): Boolean = FollowInfo.FollowableItemDefaults.isFollowedDefault(this)
    override fun setIsFollowed(isFollowed: Boolean) = FollowInfo.FollowableItemDefaults.setFollowedDefault(this, isFollowed)
    override fun getFollowCount(): Long = FollowInfo.FollowableItemDefaults.getFollowCountDefault(this)
    override fun setFollowCount(count: Long) = FollowInfo.FollowableItemDefaults.setFollowCountDefault(this, count)
    override fun getPage(): String = FollowInfo.FollowableItemDefaults.getPageDefault(this)
    override fun getType(): String = FollowInfo.FollowableItemDefaults.getTypeDefault(this)
    override fun getReferrer(): String = FollowInfo.FollowableItemDefaults.getReferrerDefault(this)
    /** A batch with no author has nothing to follow. */
    override fun isValid(): Boolean = _authorIds.isNotEmpty()
}
