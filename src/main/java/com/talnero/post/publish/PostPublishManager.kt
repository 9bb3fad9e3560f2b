/*
 * Runs the draft publishing flow through one shared, lazily created instance. The public methods
 * only submit tasks to TaskExecutor, and those tasks call back into the internal methods here to
 * change the repository, compress images, start uploads and move drafts between PublishState
 * values. Each image path is compressed in turn. Its compressed file and size are written to the
 * repository before a batch of upload requests, all carrying the draft id, goes to UploadManager.
 * One UploadCallback per batch counts the recorded uploads through RemoteUrlTask and dispatches
 * the draft only when that count reaches the number of images. A missing compressed file, an
 * upload error or a null finished entity sets the draft to FAILED.
 */
package com.talnero.post.publish

import com.talnero.core.Logger
import com.talnero.core.lang.ContentType
import com.talnero.core.lang.ObjectStore
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.imageselector.bean.Image
import com.talnero.post.publish.db.ImageDraft
import com.talnero.post.publish.db.PostDraft
import com.talnero.post.publish.db.PostPublishCache
import com.talnero.post.publish.db.PostWithImages
import com.talnero.post.publish.db.PublishState
import com.talnero.upload.UploadManager
import com.talnero.upload.model.UploadEntity
import com.talnero.upload.model.UploadRequest
import funu.ImageCompressor
import funu.NetworkUtils
import funu.TaskExecutor
import funu.UploadListener
import org.json.JSONObject
import video.watchit.R
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * The constructor is internal, so code outside this module gets the manager only through instance.
 */
class PostPublishManager internal constructor() {

    companion object {
        /**
         * Created once, on first access and under a lock, from PostRepositoryFactory; instance
         * returns this same value.
         */
        val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PostRepositoryFactory)

        val instance
            get() = lazyInstance
    }

    /**
     * addChangeListener adds a listener only when it is not already present, so each listener
     * appears here at most once.
     */
    internal val listeners = ArrayList<DraftChangeListener>()

    /**
     * The create, edit and upload steps share this one cache, and UploadCallback receives the same
     * object as mRepo.
     */
    internal val repository: PostPublishCache = PostPublishCache()

    fun getDrafts(): List<PostWithImages> = repository.getAllPosts()

    fun getDraftById(id: Long): PostWithImages? = repository.findByPostId(id)

    /** The drafts being published now. */
    fun getPublishingList(): List<PostWithImages> = getDrafts().filter { it.state == PublishState.PROGRESS }

    /**
     * Looks the draft up again so the task gets the stored PostWithImages, not a bare PostDraft;
     * an unknown id does nothing.
     */
    internal fun dispatchDraftById(id: Long) {
        repository.findByPostId(id)?.let { TaskExecutor.submit(DispatchDraftTask(this, it)) }
    }

    fun publishDraft(postDraft: PostDraft) {
        // Without a connection no task is queued and the draft state stays as it was.
        if (!NetworkUtils.isConnected(ObjectStore.getContext())) {
            ToastUtils.show(R.string.an4, 0)
            return
        }
        TaskExecutor.submit(PublishDraftTask(this, postDraft))
    }

    fun createDraft(draftTitle: String?, images: List<Image>?) {
        TaskExecutor.submit(CreateDraftTask(this, draftTitle, images))
    }

    fun editDraft(oldPostDraft: PostDraft, draftTitle: String?, images: List<Image>?) {
        TaskExecutor.submit(EditDraftTask(this, draftTitle, oldPostDraft, images))
    }

    fun refreshDrafts() {
        TaskExecutor.submit(RefreshDraftsTask(this))
    }

    fun deleteDraft(postDraft: PostDraft) {
        TaskExecutor.submit(DeleteDraftTask(this, postDraft))
    }

    fun addChangeListener(changeListener: DraftChangeListener) {
        if (!listeners.contains(changeListener)) listeners.add(changeListener)
        // The task is submitted even when the listener was already registered.
        TaskExecutor.submit(AddListenerTask(this, changeListener))
    }

    fun removeChangeListener(changeListener: DraftChangeListener) {
        listeners.remove(changeListener)
    }

    /**
     * Both draft tasks call this from execute, so each image is compressed in turn inside that
     * task before any upload starts.
     */
    internal fun compressAndUploadImages(postDraft: PostDraft, paths: List<String>?) {
        // With no paths it returns without uploading or changing the state; both draft tasks check
        // for images before they call it.
        if (paths.isNullOrEmpty()) return
        val requests = ArrayList<UploadRequest>()
        // Every path is recorded before any compression, so a draft that fails partway still lists
        // all the selected images.
        for (path in paths) {
            repository.addImage(postDraft.id, ImageDraft(path, postId = postDraft.id))
        }
        val startTime = System.currentTimeMillis()
        for (path in paths) {
            val compressList =
                ImageCompressor.factory.create(ObjectStore.getContext())
                    .apply {
                        setOutputDir("${ObjectStore.getContext().externalCacheDir?.absolutePath}/compress")
                        addSource(path)
                    }.execute()
            // Only the first output file is used, because each compressor is given a single
            // source.
            val compressFile = compressList.takeIf { it.isNotEmpty() }?.first()
            // One failed compression ends the whole batch: later paths are not compressed and
            // nothing is uploaded.
            if (compressFile == null) {
                updateDraftState(postDraft, PublishState.FAILED)
                return
            }
            repository.updateCompressedImage(
                postDraft.id,
                path,
                compressFile.path,
                compressFile.width,
                compressFile.height
            )
            // The draft id string is used here as the source, and also as the tag for cancelTag
            // and clearTag and as the callback's getTag value.
            val uploadRequest = UploadRequest.Builder().setModule("watchit").setScene("post")
                .setFilePath(compressFile.path).setContentType(ContentType.PHOTO)
                .setTaskId(UUID.randomUUID().toString())
                .setSource(postDraft.id.toString()).build()
            requests.add(uploadRequest)
        }
        Logger.d("PostPublish", "compress cost: ${System.currentTimeMillis() - startTime}")
        // Earlier uploads under this draft's tag are cancelled and cleared before the new listener
        // is added and the batch is queued.
        UploadManager.instance.cancelTag(postDraft.id.toString())
        UploadManager.instance.clearTag(postDraft.id.toString())
        // The expected count is paths.size, which equals the number of requests, because each path
        // either adds one request or ends the method.
        UploadManager.instance.addListener(UploadCallback(postDraft, paths.size, repository))
        UploadManager.instance.upload(requests)
    }

    // Compresses the images that have no compressed file yet, then uploads all images of the draft.
    internal fun uploadPendingImages(postDraft: PostDraft, images: List<ImageDraft>) {
        // Maps each original local path to its new compressed path, for images compressed during
        // this call only.
        val compressedPaths = HashMap<String?, String?>()
        // Images with a blank compressUrl still need compressing; when there are none, this block
        // is skipped and the stored compressed paths are used.
        images.filter {
            it.compressUrl.isNullOrBlank()
        }.map { it.localUrl }.takeIf { it.isNotEmpty() }?.let { pendingImages ->
            for (path in pendingImages) {
                val compressList =
                    ImageCompressor.factory.create(ObjectStore.getContext())
                        .apply {
                            setOutputDir("${ObjectStore.getContext().externalCacheDir?.absolutePath}/compress")
                            addSource(path)
                        }.execute()
                val compressFile = compressList.takeIf { it.isNotEmpty() }?.first()
                if (compressFile == null) {
                    updateDraftState(postDraft, PublishState.FAILED)
                    return
                }
                repository.updateCompressedImage(
                    postDraft.id,
                    path,
                    compressFile.path,
                    compressFile.width,
                    compressFile.height
                )
                compressedPaths[path] = compressFile.path
            }
        }
        // Requests are built from the images list passed in, using the paths compressed above for
        // images that had no compressed file.
        val requests = ArrayList<UploadRequest>()
        images.forEach {
            // A path compressed just now takes priority over the stored one. For example, image A
            // with a blank compressUrl and image B with compressUrl set give one request for A's
            // new file and one for B's stored file.
            val uploadRequest =
                UploadRequest.Builder().setModule("watchit").setScene("post")
                    .setFilePath(compressedPaths[it.localUrl] ?: it.compressUrl).setContentType(ContentType.PHOTO)
                    .setTaskId(UUID.randomUUID().toString()).setSource(postDraft.id.toString())
                    .build()
            requests.add(uploadRequest)
        }
        UploadManager.instance.cancelTag(postDraft.id.toString())
        UploadManager.instance.clearTag(postDraft.id.toString())
        // The expected count is images.size, which includes images that were already compressed
        // before this call.
        UploadManager.instance.addListener(UploadCallback(postDraft, images.size, repository))
        UploadManager.instance.upload(requests)
    }

    /**
     * The change is queued as a task rather than applied here, and e is passed on unchanged.
     */
    internal fun updateDraftState(
        postDraft: PostDraft,
        state: PublishState,
        e: Exception? = null
    ) {
        TaskExecutor.submit(UpdateDraftStateTask(this, postDraft, state, e))
    }

    interface DraftChangeListener {
        fun onDraftChange(drafts: List<PostWithImages>)
    }

    /**
     * One instance per upload batch, holding the draft, the number of successful uploads needed
     * before dispatch, and the repository that RemoteUrlTask writes to.
     */
    internal class UploadCallback(val mPostDraft: PostDraft, val imageCount: Int, val mRepo: PostPublishCache) : UploadListener {

        /**
         * Atomic because each RemoteUrlTask increments it from the executor; only uploads whose
         * remote url parses are counted.
         */
        internal val uploadedCount = AtomicInteger(0)

        /**
         * Set when the batch starts and read by RemoteUrlTask to log the total upload time.
         */
        internal var startTimeMillis: Long = 0

        override fun getTag(): String {
            return mPostDraft.id.toString()
        }

        // Builds the remote url from the "path" field of the upload response; empty when there is none.
        internal fun parseRemoteUrl(entity: UploadEntity): String {
            val response = entity.response
            // A blank, unparsable or path-less response gives an empty string, which RemoteUrlTask
            // skips without counting it.
            if (response.isNullOrBlank()) {
                return ""
            }
            return try {
                // getString throws when the key is missing, which falls through to the catch and
                // returns an empty string.
                val path = JSONObject(response).getString("path")
                if (path.isNullOrBlank()) {
                    ""
                } else {
                    // The path is appended to a fixed host prefix without adding any separator.
                    val remoteUrl = "http://cdn.example$path"
                    Logger.d("PostPublish", "remote url:$remoteUrl")
                    remoteUrl
                }
            } catch (e: Exception) {
                Logger.d("PostPublish", e.toString())
                ""
            }
        }

        override fun onUploadBatchStart(entities: MutableList<UploadEntity>) {
            startTimeMillis = System.currentTimeMillis()
        }

        override fun onUploadStart(entity: UploadEntity?) {
        }

        override fun onUploadProgress(entity: UploadEntity?, current: Long, total: Long) {
        }

        /**
         * A single failed upload marks the whole draft FAILED, cancels the other uploads under its
         * tag and detaches this listener.
         */
        override fun onUploadError(entity: UploadEntity?, e: Exception) {
            Logger.d("PostPublish", e.toString())
            instance.updateDraftState(mPostDraft, PublishState.FAILED)
            UploadManager.instance.cancelTag(tag)
            UploadManager.instance.removeListener(this)
        }

        override fun onUploadFinished(entity: UploadEntity?) {
            if (entity == null) {
                instance.updateDraftState(mPostDraft, PublishState.FAILED)
                return
            }
            // Parsing the url and writing to the repository run as a separate executor job, not
            // inside this listener call.
            TaskExecutor.submit(RemoteUrlTask(this, entity))
        }

        override fun onUploadSpeedChanged(entity: UploadEntity?, current: Long, total: Long) {
        }
    }
}
