/*
 * Holds the state behind an author's subscription page. It reads the subscription id, referrer,
 * portal and a cached account from the launch arguments. It then loads the account, pages of cards
 * and recommended authors through the interactor's tasks, and pushes the results to the view.
 * Loading the account fills a privacy settings map and a relation value, which isPrivacyOpen
 * reads. isSelf, which compares subscriptionId with the signed-in user, decides event listening
 * and the default sort. reset clears per-account state so the presenter can serve another account.
 */
package funu

import android.os.Bundle
import android.text.TextUtils
import com.lenovo.anyshare.preference.privacy.PrivacySettings
import com.talnero.core.lang.AppContext
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.profile.AuthorConfig
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuthorProfilePresenter : BasePresenter2<SubscriptionPageView, ModuleFactory, SubscriptionCallbacks>,
    TaskCallback2, FeedFragmentView {

    private var subscriptionId: String?
    var account: SZSubscriptionAccount? = null
        private set
    private var referrer: String?
    var portal: String?
    private var following: Boolean = false
    private var updated: Boolean = false
    private var listening: Boolean = false

    private var recommendEnabled: Boolean = true
    /**
     * Set while a recommended-authors request is outstanding; loadRecommendAuthors sends no new
     * request while it is true.
     */
    private var requesting: Boolean = false
    /**
     * The cursor and offset are sent with each recommended-authors request. They change only
     * through reset and the companion accessors.
     */
    private var recommendCursor: String? = null
    private var recommendOffset: Int = 0
    /**
     * Sent as the card source: "latest", "hot", or empty when sorting is off.
     */
    @Volatile
    private var sortType: String? = null
    private var pageIndex: Int = 0
    var hasMore: Boolean = true
    private val privacyKeys: MutableSet<String> = HashSet()

    /**
     * Collects live recommended-authors subscriptions so reset can dispose them together.
     */
    private val recommendAuthorsDisposable: AtomicReference<DisposableContainer> by lazy {
        AtomicReference(DisposableContainer())
    }

    private val settingsMap: MutableMap<String, String> by lazy { HashMap<String, String>() }
    private val relationRef: AtomicReference<String?> by lazy { AtomicReference<String?>() }

    constructor(
        args: Bundle?, view: SubscriptionPageView,
        factory: ModuleFactory, callbacks: SubscriptionCallbacks
    ) : super(view, factory, callbacks) {
        this.subscriptionId = args?.getString("subscription_id")
        this.referrer = args?.getString("referrer")
        this.portal = args?.getString("portal")
        val accountStr = args?.getString("subscription")
        if (!TextUtils.isEmpty(accountStr)) {
            // The account comes from AppContext under the string passed as "subscription". A value
            // of another type leaves account null.
            this.account = AppContext.get(accountStr!!) as? SZSubscriptionAccount
            this.following = account?.isFollowed ?: false
            account?.let { updateSortType(it) }
        }
    }

    // Sorting is only offered when the video filter is enabled; other users' unfollowed pages start with "hot".
    private fun updateSortType(account: SZSubscriptionAccount) {
        if (AuthorConfig.isVideoFilterEnabled()) {
            this.sortType = if (isSelf() || account.isFollowed) "latest" else "hot"
        } else {
            this.sortType = ""
        }
    }

    /**
     * Clears per-account state and disposes pending recommendation requests. It leaves sortType,
     * referrer, portal and the event listeners as they are.
     */
    fun reset() {
        view.resetAll()
        recommendAuthorsDisposable.get().dispose()
        subscriptionId = null
        requesting = false
        recommendOffset = 0
        recommendCursor = null
        pageIndex = 0
        recommendEnabled = true
        hasMore = true
        following = false
        account = null
        updated = false
        settingsMap.clear()
        relationRef.set(null)
        privacyKeys.clear()
    }

    fun toggleSortType() {
        // A null or empty sort type toggles to "latest".
        sortType = if (sortType.equals("latest")) "hot" else "latest"
    }

    fun setAccount(account: SZSubscriptionAccount?) {
        this.account = account
        // subscriptionId follows the account, so isSelf and updateAccount match against it.
        this.subscriptionId = account?.id
    }

    fun loadCards(channel: String?): MutableList<SZCard>? {
        // A null or empty channel starts over from page 0.
        if (TextUtils.isEmpty(channel)) {
            hasMore = true
            pageIndex = 0
        }
        val task = interactor.createCardListTask()
        task.data = CardListTask.Params().apply {
            query = this@AuthorProfilePresenter.account?.id
            this.channel = channel
            pageToken = this@AuthorProfilePresenter.referrer
            pageIndex = this@AuthorProfilePresenter.pageIndex
            source = this@AuthorProfilePresenter.sortType
        }
        // hasMore becomes the success flag, which is false for a null result. pageIndex advances
        // even on failure: a first call sends page 0 and leaves pageIndex at 1.
        val result = task.fetch()
        hasMore = result?.isSuccess ?: false
        pageIndex++
        return result?.cards
    }

    fun isPrivacyOpen(key: String): Boolean {
        // The owner sees everything. Otherwise the stored setting decides: FRIENDS is open only
        // when the relation is "3", and a missing or unknown value counts as open.
        return isSelf() || when (settingsMap[key]) {
            PrivacySettings.PrivacyState.EVERYONE.value -> true
            PrivacySettings.PrivacyState.FRIENDS.value -> relationRef.get() == "3"
            PrivacySettings.PrivacyState.MYSELF.value -> false
            else -> true
        }
    }

    fun getReferrer(): String? = referrer

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only the owner's own page listens for profile and privacy changes. onDestroy unregisters
        // whenever these listeners were registered here.
        if (isSelf()) {
            listening = true
            EventBus.get().register("update_user_info", this)
            EventBus.get().register("key_privacy_settings_changed", this)
        }
    }

    override fun onDestroy() {
        if (listening) {
            listening = false
            EventBus.get().unregister("update_user_info", this)
            EventBus.get().unregister("key_privacy_settings_changed", this)
        }
        super.onDestroy()
    }

    override fun onListenerChange(key: String?, value: Any?) {
        // Profile edits copy ProfileEditManager's values into the account, while privacy changes
        // only redraw it. Both pass true to the view, and both do nothing when there is no
        // account.
        when (key) {
            "update_user_info" -> {
                account?.let {
                    val profileManager = ProfileEditManager.getInstance()
                    it.setName(profileManager.name)
                    it.setAvatarUrl(profileManager.avatarUrl)
                    it.setDescription(profileManager.bio)
                    it.setGender(profileManager.gender)
                    it.setBackgroundUrl(profileManager.background)
                    it.setAuditFields(profileManager.auditFieldList)
                    view.onAccountUpdate(it, true)
                }
            }

            "key_privacy_settings_changed" -> {
                account?.let {
                    view.onAccountUpdate(it, true)
                }
            }
        }
    }

    fun loadAccount(): SZSubscriptionAccount? {
        val task = interactor.createAccountTask()
        task.data = StorageModule.Params(subscriptionId, referrer)
        val taskResult = task.fetch()
        // Load errors are rethrown to the caller rather than reported here.
        taskResult?.error?.let {
            throw it
        }
        val account = taskResult?.account
        val obj = account?.extraInfo
        if (obj != null) {
            // Every key of extraInfo.settings is copied as a string. Keys missing from a later
            // response keep their old value until reset.
            obj.optJSONObject("settings")?.let {
                it.names()?.let { names ->
                    for (i in 0 until names.length()) {
                        val name = names.getString(i)
                        settingsMap[name] = it.getString(name)
                    }
                }
            }
        }
        account?.let {
            updateSortType(it)
        }
        // A missing relation is stored as the empty string; a null account stores null.
        relationRef.set(account?.extraInfo?.optString("relation"))
        return account
    }

    fun loadRecommendAuthors(): Boolean {
        // Returns false when recommendations are off or no account id is known. Returns true
        // without a new request while one is outstanding.
        if (!recommendEnabled || TextUtils.isEmpty(account?.id)) return false
        if (requesting) return true
        requesting = true
        val task = interactor.createRecommendAuthorsTask()
        task.data = NetworkModule.Params(account?.id, recommendCursor, recommendOffset)
        // The task runs on IoExecutor and is unwrapped by ResultUnwrapper. Its result or error is
        // delivered on the main thread, and ReleaseTask2 runs afterwards in either case.
        val disposable = io.reactivex.Observable.just(task)
            .subscribeOn(Schedulers.from(IoExecutor.executor))
            .map(ResultUnwrapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ReleaseTask2(this))
            .subscribe(::onFetchRecommended, ::onFetchFailed)
        // reset disposes the container, so a fresh one is installed before this request is
        // tracked.
        if (recommendAuthorsDisposable.get().isDisposed) {
            recommendAuthorsDisposable.set(DisposableContainer())
        }
        recommendAuthorsDisposable.get().add(disposable)
        return true
    }

    private fun onFetchFailed(err: Throwable) {
        // Error 20106 turns recommendations off until reset; other failures leave them enabled.
        if (err is MobileClientException && err.error == 20106) {
            recommendEnabled = false
        }
    }

    private fun onFetchRecommended(response: NetworkModule.Response) {
        RecommendAuthorsConsumer<Any>(this).accept(response)
    }

    fun getPrivacyKeys() = privacyKeys
    fun isUpdated() = updated
    fun isSelf() = subscriptionId == AvatarState.getUserId()
    fun hasMore() = hasMore

    fun updateAccount(account: SZSubscriptionAccount?) {
        if (account == null) return
        // An update is applied only when a view exists and the account id is empty or matches
        // subscriptionId. It reaches the view with false, unlike the event path. When it is the
        // signed-in user's own account, it also refills ProfileEditManager.
        if (view != null && (TextUtils.isEmpty(account.id)
                    || account.id == subscriptionId)
        ) {
            this.account = account
            view.onAccountUpdate(account, false)
            if (AvatarState.getUserId() == this.account?.id) {
                ProfileEditManager.getInstance().fillFrom(account)
            }
        }
    }

    fun follow(fromUserId: String, toUserId: String) {
        TaskExecutor.execute(FollowUserTask(this, fromUserId, toUserId))
    }

    fun handleLoadError(e: Throwable?) {
        when (e) {
            is MobileClientException -> {
                if (e.error == 20100) view.onAccountNotExisted()
                else view.onAccountLoadFailed(e)
            }
            else -> {
                view.onAccountLoadFailed(e)
            }
        }
    }

    fun setUpdated(updated: Boolean) {
        this.updated = updated
    }

    fun updateFollowState(account: SZSubscriptionAccount?) {
        TaskExecutor.execute(FetchRemindTask(this, account))
    }

    val pVEPage: String get() = "/author"

    /**
     * Static accessors that let code outside the class read and write the private recommendation
     * paging and request fields.
     */
    companion object {
        @JvmStatic fun setRequesting(presenter: AuthorProfilePresenter, value: Boolean) { presenter.requesting = value }
        @JvmStatic fun setRecommendEnabled(presenter: AuthorProfilePresenter, value: Boolean) { presenter.recommendEnabled = value }
        @JvmStatic fun getRecommendCursor(presenter: AuthorProfilePresenter) = presenter.recommendCursor
        @JvmStatic fun setRecommendCursor(presenter: AuthorProfilePresenter, value: String?) { presenter.recommendCursor = value }
        @JvmStatic fun getRecommendOffset(presenter: AuthorProfilePresenter) = presenter.recommendOffset
        @JvmStatic fun setRecommendOffset(presenter: AuthorProfilePresenter, value: Int) { presenter.recommendOffset = value }
    }
}
