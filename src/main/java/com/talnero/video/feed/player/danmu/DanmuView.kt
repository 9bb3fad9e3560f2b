/*
 * Shows a feed item's comments as a non-scrollable bottom-anchored list that appends one comment
 * per timer tick. onItemChange resets all state and asks the activity-scoped DanmuViewModel to
 * load comments for the new item. When its LiveData receives comments, onChanged clears the list
 * and starts the timer. resume either restarts the timer on data already loaded or starts
 * observing, and pause stops both. A show event is reported once per item id, and tapping child
 * view 1 opens the comment screen and reports a click.
 */
package com.talnero.video.feed.player.danmu

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lenovo.anyshare.imageloader.GlideContext
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.torlabex.comment.CommentFacade
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.entity.item.SZItem
import com.talnero.imageloader.ImageLoader

import funu.Comment2
import funu.CommentRouter
import funu.IoExecutor
import funu.PveStatsBuilder
import funu.ReplyInfo
import funu.StatsReporter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.HashSet
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import video.watchit.R
import io.reactivex.schedulers.Schedulers

class DanmuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle), HolderItemClickListener<Comment2>, Observer<ReplyInfo?> {
	/**
	 * Index of the next comment to append, wrapped back to 0 by modulo in insertComment.
	 */
	private var currentCommentIndex = 0
	private val danmuAdapter: DanmuAdapter = DanmuAdapter(context)
	private val router: CommentRouter = CommentRouter()
	/**
	 * The cast requires an activity context, and the ViewModel is shared by every DanmuView in
	 * that activity.
	 */
	private val viewModel = ViewModelProvider(context as FragmentActivity).get(DanmuViewModel::class.java)
	private var portal: String? = null
	private var pve: String? = null
	private var currentItem: SZItem? = null
	private var currentItemId: String? = null
	/**
	 * Item ids already reported as shown; reset clears it.
	 */
	private val statsSet = HashSet<String>()
	/**
	 * Emits immediately, then every 3000 ms, on the main thread; each subscribe starts a fresh
	 * interval.
	 */
	private val timer: Observable<Long> = Observable.interval(0L, 3000L, TimeUnit.MILLISECONDS)
			.subscribeOn(Schedulers.from(IoExecutor.executor))
			.observeOn(AndroidSchedulers.mainThread())
	private var disposables: Disposable? = null

	init {
		danmuAdapter.setItemClickListener(this)
		adapter = danmuAdapter
		layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		(layoutManager as LinearLayoutManager).stackFromEnd = true
	}

	fun insertComment() {
		val commentList = viewModel.commentList.value?.comments
		if (commentList != null) {
			// With 5 comments this branch always runs and cycles indices 0..4, 0, and so on. With
			// 2 comments, ticks append indices 0 and 1; the index wraps to 0 and the timer is
			// disposed.
			if (commentList.size > 3 //数据大于三条，为增量更新
					|| adapter?.itemCount != commentList.size) {
				danmuAdapter.insertDataAndNotify(danmuAdapter.itemCount, commentList[currentCommentIndex])
				// Keeps the newly appended comment in view.
				scrollToPosition(danmuAdapter.itemCount - 1)
				currentCommentIndex++
				currentCommentIndex %= commentList.size
				if (commentList.size <= 3 && currentCommentIndex == 0) { //数据量不超过三条，播放完一轮后停止刷新
					disposables?.dispose()
				}
			}
		}
	}

	/**
	 * Returning false blocks user scrolling; only insertComment moves the list.
	 */
	override fun canScrollVertically(direction: Int): Boolean {
		return false
	}

	fun resume() {
		visibility = View.VISIBLE
		// If comments are already loaded, reuse them; otherwise wait for the LiveData to deliver
		// them to onChanged.
		if (viewModel.commentList.value != null
				&& viewModel.commentList.value!!.comments != null
				&& viewModel.commentList.value!!.comments!!.isNotEmpty()) {
			// Subscribe only when no live subscription exists, so resume never doubles the tick
			// rate.
			if (disposables == null || disposables != null && disposables!!.isDisposed) {
				disposables = timer.subscribe { insertComment() }
			}
			statsShow()
		} else {
			viewModel.commentList.observe(context as FragmentActivity, this)
		}
	}

	fun pause() {
		disposables?.dispose()
		// Detaching prevents a late load from restarting the timer while paused.
		viewModel.commentList.removeObserver(this)
	}

	fun onItemChange(portal: String?, pve: String?, currentItem: SZItem?) {
		// Reset runs first so the previous item's comments, timer and show stats don't carry over.
		reset()
		this.portal = portal
		this.pve = pve
		this.currentItem = currentItem
		this.currentItem?.let {
			loadData(it.id)
		}
	}

	fun reset() {
		// The null value is ignored by onChanged, and clearing currentItemId makes the next
		// loadData always request.
		viewModel.commentList.value = null
		currentItemId = null
		currentCommentIndex = 0
		disposables?.dispose()
		danmuAdapter.clearDataAndNotify()
		viewModel.commentList.removeObserver(this)
		statsSet.clear()
	}

	override fun onChanged(value: ReplyInfo?) {
		// Skips the null value set by reset and replies lacking a comment list.
		if (value?.comments == null) {
			return
		}
		// Restarts playback from the first comment on an empty list.
		currentCommentIndex = 0
		disposables?.dispose()
		danmuAdapter.clearDataAndNotify()
		disposables = timer.subscribe { insertComment() }
		statsShow()
	}

	private fun loadData(itemId: String?) {
		itemId?.let {
			// Requests only for a new id, so repeated calls for the same item don't reload.
			if (itemId != currentItemId)
				viewModel.getCommentList(it)
			currentItemId = itemId
		}
	}

	/**
	 * Not intercepting lets child views receive touches, while the list itself never consumes
	 * them.
	 */
	override fun onInterceptTouchEvent(ev: MotionEvent?) = false

	override fun onTouchEvent(ev: MotionEvent?) = false

	override fun getBottomFadingEdgeStrength(): Float = 0f

	/**
	 * Builds the page path from pve plus PVE_COMMENT and reports the tapped comment; nothing is
	 * sent without a current item.
	 */
	private fun statsClick(commentId: String) {
		currentItem?.let {
			StatsReporter.reportClick(ClickStatsBean(context).apply {
				val pveBuilder = PveStatsBuilder.create(pve)
				pveBuilder.append(PVE_COMMENT)
				pveCur = pveBuilder.build()
				putProperty("content_id", it.id)
				putProperty("item_type", it.itemType)
				putProperty("comment_id", commentId)
			})
		}
	}

	private fun statsShow() {
		currentItem?.let {
			// Reports at most once per item until reset clears statsSet.
			if (!statsSet.contains(it.id)) {
				StatsReporter.reportShow(ClickStatsBean(context).apply {
					val pveBuilder = PveStatsBuilder.create(pve)
					pveBuilder.append(PVE_COMMENT)
					pveCur = pveBuilder.build()
					putProperty("content_id", it.id)
					putProperty("item_type", it.itemType)
				})
				statsSet.add(it.id)
			}
		}
	}

	override fun onHolderChildViewEvent(holder: BaseRecyclerViewHolder<Comment2>?, childViewId: Int) {
		val data = holder?.data
		// Only child view id 1 with Comment2 data opens the comment screen.
		if (childViewId == 1 && data is Comment2) {
			router.openComment(context as FragmentActivity, currentItem, portal, pve, data)
			statsClick(data.id)
		}
	}

	override fun onHolderChildItemEvent(holder: BaseRecyclerViewHolder<Comment2>?, childId: Int, param: Any?, itemPos: Int) {
		//no-op
	}

	class DanmuAdapter(val context: Context) : CommonPageAdapter<Comment2>() {
		override fun onCreateBasicItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
			return ItemViewHolder(parent)
		}

		override fun getBasicItemViewType(position: Int): Int {
			//let's return default type 1
			return 1
		}
	}

	/**
	 * Binds an avatar image and a single line of comment text.
	 */
	class ItemViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<Comment2>(parent, R.layout.ki) {

		val mAvatarView: ImageView = getView(R.id.e8) as ImageView
		val mContentView: TextView = getView(R.id.lj) as TextView

		override fun onBindViewHolder(itemData: Comment2?) {
			itemData ?: return
			super.onBindViewHolder(itemData)
			val portrait = itemData.author?.avatarUrl
			val errorRes = R.drawable.aed
			// With no avatar URL, shows errorRes when the comment has an id, otherwise the h_
			// drawable.
			if (portrait.isNullOrEmpty()) {
				mAvatarView.setImageResource(if (TextUtils.isEmpty(itemData.id).not()) errorRes else R.drawable.h_)
			} else {
				// Prefers the holder's request manager, falling back to one for the context.
				ImageLoader.load(getRequestManager() ?: GlideContext.with(context),
						portrait,
						mAvatarView, errorRes)
			}
			mContentView.text = itemData.content.replaceBrChar()
		}

		private fun String.replaceBrChar(): String {
			// Each tab, CR or LF becomes a space, so "a\nb" shows as "a b"; empty text is returned
			// as is.
			return if (TextUtils.isEmpty(this).not()) this.replace("\\t|\\r|\\n".toRegex(), " ") else this
		}

	}

	class DanmuViewModel : ViewModel() {

		val commentList: MutableLiveData<ReplyInfo> by lazy(CommentListFactory)
		private var loadJob: Job? = null

		fun getCommentList(itemId: String) {
			// Cancelling the earlier load stops a slow request from overwriting the newer item's
			// comments.
			loadJob?.cancel()
			loadJob = viewModelScope.launch {
				try {
					val result = withContext(IoExecutor.executor.asCoroutineDispatcher()) {
						CommentFacade.loadComments(itemId, null, null, 10, null)
					}
					// A null or empty result leaves commentList unchanged, so observers are not
					// notified.
					if (result != null && result.comments.size > 0) {
						commentList.value = result
					}
				} catch (e: Exception) {
					//no-op
				}
			}
		}
	}

	private companion object Config {
		/**
		 * Appended to the pve path in show and click stats.
		 */
		const val PVE_COMMENT = "/comment2"
	}
}
