package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.rmi.RecommendAuthorClient;

class SubscriptionAccountLoadTask extends TaskBase.Task {
	final ProfileEditManager owner;
	final ProfileEditManager.Listener listener;
	SZSubscriptionAccount account = null;

	SubscriptionAccountLoadTask(ProfileEditManager owner, ProfileEditManager.Listener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void execute() throws Exception {
		account = RecommendAuthorClient.getSubscriptionAccount(LoginManager.getUserId());
	}

	@Override
	public void callback(Exception e) {
		// Runs even when execute threw, so account may still be null here. An account read before
		// edits that are still to be saved would undo them: their own save reads it back.
		if (owner.edited.isEmpty()) {
			owner.fillFrom(account);
		}
		// The listener is optional; a null listener gets no change notice.
		ProfileEditManager.Listener lsn = listener;
		if (lsn != null) {
			lsn.onChanged();
		}
	}
}
