package funu

/** FollowChecker's answer handed to the full-screen author row. */
internal class LandFollowCallback(private val action: FollowAction) : FollowChecker.Callback {
    override fun onResult(success: Boolean) {
        action.onResult(success, success)
    }
}
