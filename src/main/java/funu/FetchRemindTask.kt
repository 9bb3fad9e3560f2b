/*
 * Background task that fetches the remind red dot for the logged-in user and the given account.
 * execute stores the fetched result, then callback passes it to the presenter's view only when no
 * exception was reported.
 */
package funu

import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.rmi.RecommendAuthorClient

class FetchRemindTask(
    private val presenter: AuthorProfilePresenter,
    private val account: SZSubscriptionAccount?
) : TaskExecutor.AsyncTaskBase() {
    private var remindResult: PokedRedDot? = null

    override fun callback(e: Exception?) {
        if (e == null) {
            presenter.view.onRemindRedDotUpdate(remindResult!!)
        }
    }

    override fun execute() {
        val userId = LoginManager.getUserId()
        // A null account sends a null account id.
        remindResult = RecommendAuthorClient.fetchRemindRedDot(userId, account?.id)
    }
}
