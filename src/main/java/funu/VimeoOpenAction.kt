package funu

import android.view.View

/** The source logo of a video from Vimeo: the web player opens it (command 21009). */
internal class VimeoOpenAction(private val holder: LandscapeDetailHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.host.performAction(21009)
    }
}
