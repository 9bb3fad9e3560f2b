package com.talnero.upload

import com.talnero.upload.model.UploadEntity
import com.talnero.upload.model.UploadRequest
import com.talnero.upload.model.UploadTask
import funu.UploadCallback
import funu.UploadListener
import funu.UploadRecordStore
import funu.UploadScheduler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands uploads to the upload queue ([UploadScheduler], which keeps them in its store and runs
 * them) and tells the listeners of each upload's tag how it goes. The uploads of a tag belong to
 * it until the tag is cleared; what earlier, cleared uploads still report reaches no listener.
 */
class UploadManager private constructor() {

    companion object {
        @JvmStatic
        val instance by lazy { UploadManager() }
    }

    private val listeners = CopyOnWriteArrayList<UploadListener>()

    /** The current uploads of each tag (guarded by this manager). */
    private val tasks = HashMap<String, MutableList<UploadTask>>()

    private val bridge = ListenerBridge()

    fun addListener(listener: UploadListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: UploadListener) {
        listeners.remove(listener)
    }

    fun upload(requests: List<UploadRequest>) {
        val batch = requests.map { UploadTask.Builder().setEntity(UploadEntity(it)).build() }
        synchronized(this) {
            batch.forEach { tasks.getOrPut(it.entity.tag) { ArrayList() }.add(it) }
        }
        batch.groupBy { it.entity.tag }.forEach { (tag, list) ->
            listenersOf(tag).forEach { it.onUploadBatchStart(list.map { task -> task.entity }) }
        }
        batch.forEach { UploadScheduler.getInstance().enqueue(it) }
    }

    /** The callbacks an upload of the tag reports to; none once the tag is cleared. */
    @Synchronized
    fun getCallbacks(tag: String): List<UploadCallback> =
        if (tasks.containsKey(tag)) listOf(bridge) else emptyList()

    fun cancelTag(tag: String) {
        UploadScheduler.getInstance().cancel(tag)
    }

    /** Forgets the tag's uploads and its listeners. */
    fun clearTag(tag: String) {
        synchronized(this) { tasks.remove(tag) }
        listeners.removeAll { it.tag == tag }
    }

    private fun listenersOf(tag: String) = listeners.filter { it.tag == tag }

    @Synchronized
    private fun isCurrent(entity: UploadEntity) = tasks[entity.tag]?.any { it.entity === entity } == true

    @Synchronized
    private fun finish(entity: UploadEntity) {
        tasks[entity.tag]?.removeAll { it.entity === entity }
    }

    private inner class ListenerBridge : UploadCallback {
        override fun onStarted(entity: UploadEntity, totalSize: Long, offset: Long) {
            if (isCurrent(entity)) listenersOf(entity.tag).forEach { it.onUploadStart(entity) }
        }

        override fun onProgress(entity: UploadEntity, uploadedSize: Long, totalSize: Long) {
            if (isCurrent(entity)) {
                listenersOf(entity.tag).forEach { it.onUploadProgress(entity, uploadedSize, totalSize) }
            }
        }

        override fun onUploaded(entity: UploadEntity) {
            // The server has not confirmed the file yet: onCompleted follows.
        }

        /** A file sent before answers with the server's earlier reply. */
        override fun onCompleted(entity: UploadEntity) {
            if (!isCurrent(entity)) return
            val store = UploadRecordStore.getInstance()
            if (entity.response == null) {
                entity.response = store.findByPath(entity.request.filePath).firstOrNull()?.response
            } else {
                store.add(entity)
            }
            finish(entity)
            listenersOf(entity.tag).forEach { it.onUploadFinished(entity) }
        }

        override fun onError(entity: UploadEntity, e: Exception) {
            if (!isCurrent(entity)) return
            finish(entity)
            listenersOf(entity.tag).forEach { it.onUploadError(entity, e) }
        }
    }
}
