/*
 * Turns a DownloadRecord into an SZCard through toSZCard; unlike ContentItemToCardMapper the
 * result is nullable, so callers must handle records yielding no card.
 */
package com.renvelix.main.pc.navigation.holder

import com.talnero.download.task.DownloadRecord
import com.talnero.entity.card.SZCard
import com.talnero.toSZCard
import kotlin.jvm.internal.Lambda

internal class DownloadRecordToCardMapper : Lambda<SZCard?>(1), Function1<DownloadRecord, SZCard?> {
    override fun invoke(it: DownloadRecord): SZCard? {
        return it.toSZCard()
    }

    companion object {
        val instance = DownloadRecordToCardMapper()
    }
}
