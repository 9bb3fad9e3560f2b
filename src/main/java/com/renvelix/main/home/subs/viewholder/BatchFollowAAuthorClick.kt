/*
 * Toggles an account card's checked state on click, mirrors it on the row's check view, and
 * reports the change to the shared model.
 */
package com.renvelix.main.home.subs.viewholder

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.renvelix.main.home.subs.model.AccountCard
import com.renvelix.main.home.subs.model.CheckOrFollowModel

internal class BatchFollowAAuthorClick(
    private val holder: SubscriptionBatchFollowAHolder,
    private val item: AccountCard
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val checked = !item.isChecked

        holder.author_cb.isSelected = checked
        item.setChecked(checked)

        CheckOrFollowModel.Factory.getInstance(holder.context as? ViewModelStoreOwner)?.let {
            it.update(item)
            // Posts a delta rather than a total: BatchFollowLayout.onChanged adds it to its
            // running selected count.
            it.checkCountUpdate().value = if (checked) 1 else -1
        }
    }
}
