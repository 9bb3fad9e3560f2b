package funu

/** The author's follow state looked up: the full-screen author row shows it. */
internal class FollowAction(private val holder: LandscapeDetailHolder) {
    fun onResult(followed: Boolean, success: Boolean) {
        holder.updateFollowState(holder.host.szItem?.subscriptionAccount, success)
    }
}
