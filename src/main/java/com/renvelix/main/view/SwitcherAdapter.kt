/*
 * Holds the item list behind a CustomViewSwitcher and the DataSetObservable used to notify it. The
 * switcher reads getCount, hasMultipleItems and getItem, and subclasses supply views through
 * SwitcherViewFactory.
 */
package com.renvelix.main.view

import android.database.DataSetObservable
import android.database.DataSetObserver

abstract class SwitcherAdapter<T>(items: List<T>) : SwitcherViewFactory<T> {
    private var items: List<T>

    /**
     * Replaces the list without notifying observers. replaceItems does both.
     */
    fun setItems(items: List<T>) {
        this.items = items
    }

    fun getItems(): List<T> {
        return items
    }

    open fun getCount(): Int {
        return items.size
    }

    open fun hasMultipleItems(): Boolean {
        return items.size > 1
    }

    fun notifyDataChanged() {
        getObservable().notifyChanged()
    }

    fun unregisterObservers() {
        getObservable().unregisterAll()
    }

    fun registerObserver2(observer: DataSetObserver) {
        getObservable().registerObserver(observer)
    }

    /**
     * Created on first use, so an adapter that is never observed allocates no observable.
     */
    private val observableLazy = lazy { DataSetObservable() }
    private fun getObservable() = observableLazy.value

    init {
        this.items = items
    }

    open fun getItem(index: Int): T {
        return items[index]
    }

    open fun replaceItems(dataToUpdate: List<T>) {
        this.items = dataToUpdate
        notifyDataChanged()
    }
}
