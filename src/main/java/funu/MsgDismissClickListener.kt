/*
 * Click handler that only dismisses the message delete tip.
 */
package funu

import android.view.View

internal class MsgDismissClickListener(
    private val tip: MsgDeleteTip
) : (View) -> Unit {
    override fun invoke(it: View) = tip.dismiss()
}
