/*
 * Refreshes the stored default WebView user agent when a cache version code changes.
 * updateWebViewUA starts a job only when createdJob holds no active one. The job waits 20 seconds,
 * then compares the "cacheVersionCode" in "device_settings" with the current code. On the first
 * run it only records the code. When the code changes, it waits for the main queue to go idle,
 * reads the user agent on Main, stores it together with the new code and notifies UserAgentHook.
 */
package com.renvelix.splash

import android.content.Context
import android.os.Looper
import android.os.MessageQueue
import android.webkit.WebSettings
import com.renvelix.lancet.UserAgentHook
import com.talnero.ads.utils.CacheSizeUtils
import com.talnero.core.lang.AppContext
import funu.ContextProvider
import funu.IoExecutor
import funu.TaskHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object WebViewUtils {

    /**
     * Main dispatcher with a supervisor job, so one failed launch does not cancel the others.
     * Nothing here cancels the scope.
     */
    private val scope by lazy { MainScope() }
    /**
     * Holds the running job, or null once it has completed, failed or been cancelled.
     */
    private val createdJob = AtomicReference<Job>()

    fun updateWebViewUA() {
        TaskHelper.execute {
            if (null == createdJob.get() || false == createdJob.get()?.isActive) {
                createJob(createdJob.get())
            }
        }
    }

    // 延迟 20 秒后比对缓存版本号，版本变化时等主线程空闲再刷新 UA
    private fun createJob(curJob: Job? = null): Job {
        // Only reached with a null or inactive job from updateWebViewUA, so the cancel is a no-op
        // there.
        curJob?.cancel()

        return scope.launch(Dispatchers.IO) {
            // 20 * 1000 ms, so the check runs 20 seconds after the pause that started it.
            delay(20 * 1000L)

            val context = ContextProvider.getInstance().getPrimaryContext(AppContext.getContext())
            val curCacheVersionCode = context
                .getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                .getInt("cacheVersionCode", 0)

            // A failed read counts as code 0.
            val cacheVersionCode = try {
                CacheSizeUtils.getCacheVersionCode(AppContext.getContext())
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            // A stored 0 means no code has been saved yet. For example, stored 0 and current 5
            // saves 5 with no refresh, while stored 5 and current 7 triggers a refresh.
            if (curCacheVersionCode == 0) {
                context.getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("cacheVersionCode", cacheVersionCode)
                    .apply()
                return@launch
            }

            if (curCacheVersionCode != cacheVersionCode) {
                withContext(Dispatchers.Main) {
                    // Inside the Main context, Looper.myQueue() is the main thread's queue.
                    awaitIdle(Looper.myQueue(), cacheVersionCode)
                }
            }
        }.apply {
            // Runs on completion, failure or cancellation, so the next updateWebViewUA can start a
            // fresh job.
            invokeOnCompletion { createdJob.set(null) }
            createdJob.set(this)
        }
    }

    /**
     * Suspends until the idle handler has run and updateWebViewUAReal resumes or fails the
     * continuation.
     */
    internal suspend fun awaitIdle(queue: MessageQueue, cacheVersionCode: Int) =
        suspendCancellableCoroutine<Unit> { cont ->
            val listener = MessageQueue.IdleHandler {
                updateWebViewUAReal(cacheVersionCode, cont)
                // Returning false removes the handler after one idle pass.
                false
            }
            queue.addIdleHandler(listener)
            cont.invokeOnCancellation { // 协程取消时移除 IdleHandler
                queue.removeIdleHandler(listener)
            }
        }

    private fun updateWebViewUAReal(cacheVersionCode: Int, cont: Continuation<Unit>) {
        // Runs on IoExecutor's threads and switches to Main only to read the default user agent.
        scope.launch(IoExecutor.executor.asCoroutineDispatcher()) {
            try {
                var curValue: String? = null
                withContext(Dispatchers.Main) {
                    curValue = WebSettings.getDefaultUserAgent(AppContext.getContext())
                }

                ContextProvider.getInstance()
                    .getPrimaryContext(AppContext.getContext())
                    .getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                    .edit()
                    .putString("WebSettings_UA", curValue)
                    .apply()

                ContextProvider.getInstance()
                    .getPrimaryContext(AppContext.getContext())
                    .getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("cacheVersionCode", cacheVersionCode)
                    .apply()

                UserAgentHook.onUserAgentUpdated()
                cont.resume(Unit)
            } catch (e: Throwable) {
                // The failure resumes the awaiting coroutine with the exception, which ends the
                // createJob job and clears createdJob.
                cont.resumeWithException(e)
            }
        }
    }
}
