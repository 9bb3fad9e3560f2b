package funu

/**
 * Forwards the click to the owner's view, with no result.
 */
internal class AvatarClickAction(val owner: LandscapeDetailHolder) : ClickAction<Unit> {
    override fun invoke() {
        owner.mView.onAvatarClick()

    }

}
