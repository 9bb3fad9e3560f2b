/*
 * Passes the ad use case's result to the splash presenter: each path logs a step, sets
 * presenter.startCount, then shows an ad fragment, or the default view with navigation scheduled
 * 1500 ms later.
 */
package funu;

/**
 * 广告Fragment回调
 */
class AdFragmentCallback implements BaseUseCase.ResultCallback<Boolean> {
  final SplashPresenter2 presenter;

  AdFragmentCallback(SplashPresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onFailure() {
    if (AdHelper.isAdEnabled()) {
      SplashStats.addStep("err_oaf");
      presenter.startCount = 2;
      presenter.mView.showOtherAdFragment(presenter.portal);
    } else {
      SplashStats.addStep("err_dv");
      presenter.startCount = 0;
      presenter.mView.showDefaultView();
      presenter.mRouter.navigateAfterDelay(presenter.portal, 1500L);
    }
  }

  @Override
  public void onSuccess(Boolean result) {
    if (result) {
      SplashStats.addStep("suc_caf");
      presenter.startCount = 1;
      presenter.mView.showCmdAdFragment(presenter.portal);
    } else {
      SplashStats.addStep("suc_err");
      // A false result logs its own step, then takes the whole failure path.
      onFailure();
    }
  }
}
