/*
 * Closes the tip, then hands its message to the delete callback.
 */
package funu

import android.view.View

internal class MsgDeleteClickListener(
    private val tip: MsgDeleteTip
) : (View) -> Unit {
    override fun invoke(it: View){
        tip.dismiss()
        tip.deleteMsg(tip.msg)
    }
}
