/*
 * Handles one page of recommended authors for AuthorProfilePresenter. It updates the presenter's
 * enabled flag, paging cursor and offset, then passes the accounts to the view.
 */
package funu;

import android.text.TextUtils;

import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.util.Collection;
import java.util.List;

final class RecommendAuthorsConsumer<T> implements Consumer<NetworkModule.Response> {
    final AuthorProfilePresenter presenter;

    @Override
    public final void accept(NetworkModule.Response result) {
        Collection<SZSubscriptionAccount> collection;
        // Enabled only when the response has a non-empty account list; a null response disables
        // it.
        AuthorProfilePresenter.setRecommendEnabled(this.presenter, result != null && (collection = result.getAccounts()) != null && !collection.isEmpty());
        // Read before the cursor is replaced, so it tells the view whether this request was made
        // with no cursor.
        boolean isEmpty = TextUtils.isEmpty(AuthorProfilePresenter.getRecommendCursor(this.presenter));
        List<SZSubscriptionAccount> accounts;
        SZSubscriptionAccount account;
        String id;
        // The cursor for the next page is the id of the account picked from this page
        if (result != null && (accounts = result.getAccounts()) != null && (account = kotlin.collections.CollectionsKt.lastOrNull(accounts)) != null) {
            id = account.getId();
        } else {
            id = null;
        }
        // A null response or an empty page sets the cursor to null.
        AuthorProfilePresenter.setRecommendCursor(this.presenter, id);
        // The offset grows by one for every response, including empty or null ones.
        AuthorProfilePresenter.setRecommendOffset(this.presenter, AuthorProfilePresenter.getRecommendOffset(this.presenter) + 1);
        this.presenter.getView().onRecommendAuthorsLoaded(result != null ? result.getAccounts() : null, isEmpty);
    }

    RecommendAuthorsConsumer(AuthorProfilePresenter authorProfilePresenter) {
        this.presenter = authorProfilePresenter;
    }
}
