package com.talnero.profile.message.ui

import com.talnero.profile.message.entities.Message
import funu.LoadingTip
import funu.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The deletion of a message of the list: the server is asked whether it may go and then deletes
 * it, off the main thread, while a loading tip shows; DeleteResultConsumer then updates the list.
 */
internal class MessageItem(private val factory: ItemFactory) {

    fun delete(message: Message) {
        val fragment = factory.fragment
        val tip = Ref.ObjectRef<LoadingTip?>()
        tip.element = fragment.activity?.let { LoadingTip(it) }
        fragment.disposables.add(
            Observable.just(message)
                .map(MessageBoolMapper)
                .map { if (it.first) MessageResultMapper.apply(it.second) else it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowTipConsumer<Any>(tip))
                .doFinally(DismissTipRunnable(tip))
                .subscribe(DeleteResultConsumer<Any>(fragment)) { Logger.w("MessageItem", "delete ${message.id}: $it") }
        )
    }
}
