/*
 * Each tick of an RxJava timer rewrites the play-end view's "PLAY NEXT" label with the time left
 * and colors the number. Once the tick reaches PlayEndView.Config.WAITING_TIME, it disposes the
 * view's timer and calls the view's callback with true.
 */
package com.talnero.minivideo.v2.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import io.reactivex.functions.Consumer
import video.watchit.R

internal class PlayEndCountdownConsumer<T>(private val playEndView: PlayEndView) : Consumer<Long> {
    override fun accept(aLong: Long) {
        val context: Context = playEndView.context

        val color: Int = context.resources.getColor(R.color.cp)
        val foregroundColorSpan = ForegroundColorSpan(color)

        val spannableStringBuilder = SpannableStringBuilder()
        val leftTime = PlayEndView.Config.WAITING_TIME - aLong

        val text = "PLAY NEXT $leftTime s"
        spannableStringBuilder.append(text)
        // The span covers indices 10 and 11, just after "PLAY NEXT ". With 5 left the colored part
        // is "5 "; with 12 left it is "12".
        spannableStringBuilder.setSpan(foregroundColorSpan, 10, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        playEndView.playNextView.text = spannableStringBuilder

        if (aLong >= PlayEndView.Config.WAITING_TIME) {
            playEndView.timerDisposable?.dispose()
            val callback = playEndView.mCallback
            if (callback != null) {
                callback.onEndViewPlayNextClick(true)
            }
        }
    }
}
