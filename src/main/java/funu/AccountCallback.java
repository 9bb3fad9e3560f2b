/*
 * Copies the account from a successful storage result into ProfileEditManager, then sends the
 * "update_user_info" event so listeners pick up the new data; failures are ignored.
 */
package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;

class AccountCallback implements BaseUseCase.ResultCallback<StorageModule.Result> {
    final SyncPreferenceManager outer;

    AccountCallback(SyncPreferenceManager syncPreferenceManager) {
        this.outer = syncPreferenceManager;
    }

    @Override
    public void onSuccess(StorageModule.Result result) {
        SZSubscriptionAccount account;
        // A null result, or a result with no account, is skipped, so no event fires.
        if (result != null && (account = result.getAccount()) != null) {
            ProfileEditManager.getInstance().fillFrom(account);
            EventBus.getInstance().notifyEvent("update_user_info");
        }
    }

    @Override
    public void onFailure() {
    }
}
