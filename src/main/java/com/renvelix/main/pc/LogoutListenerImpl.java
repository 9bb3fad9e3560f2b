/*
 * Reacts to a successful logout by updating the owning MainPersonCenterFragment's state, posting
 * work to its handler and refreshing post drafts; failed logouts are ignored.
 */
package com.renvelix.main.pc;

import com.talnero.video.stagger.model.HomeStateModel;

import com.talnero.post.publish.PostPublishManager;

import funu.LogoutListener;

public final class LogoutListenerImpl implements LogoutListener {

  final MainPersonCenterFragment fragment;

  @Override
  public void onLogoutSuccess() {
    fragment.mLoginStateChanged.set(true);
    // HomeStateModel needs the activity, so this step is skipped while the fragment is detached.
    if (fragment.getActivity() != null) {
      HomeStateModel.get(fragment.getActivity()).loginState().postValue(true);
    }
    fragment.mHasSetUserIcon = false;
    fragment.mHandler.post(new HideTitleIconTask(this));
    PostPublishManager.Companion.getLazyInstance().refreshDrafts();
  }

  @Override
  public void onLogoutFailed() {
  }

  LogoutListenerImpl(MainPersonCenterFragment fragment) {
    this.fragment = fragment;
  }

}
