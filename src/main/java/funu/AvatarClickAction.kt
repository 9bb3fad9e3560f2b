package funu

/** The full-screen author's avatar: the page opens the author (command 21034). */
internal class AvatarClickAction(private val holder: LandscapeDetailHolder) : ClickAction<Unit> {
    override fun invoke() {
        holder.host.performAction(21034)
    }
}
