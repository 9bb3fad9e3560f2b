/*
 * On a successful fetch, shows the presenter's ad view, loads the fetched file into it by absolute
 * path, sends taps to a MessageClickListener built on this callback, and reports the presenter's
 * message as shown.
 */
package funu;

import android.widget.ImageView;

import com.talnero.ccm.MessageManager;
import com.talnero.core.io.sfile.SFile;
import com.talnero.imageloader.ImageLoader;

class AdImageLoadCallback implements BaseUseCase.ResultCallback<SFile> {
    final SplashPresenter holder;

    AdImageLoadCallback(SplashPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(SFile result) {
        ImageView adView = this.holder.mView.showAndGetAdView();
        ImageLoader.load(this.holder.context,
                result.toFile().getAbsolutePath(), adView, 0);
        adView.setOnClickListener(new MessageClickListener(this));
        MessageManager.getInstance().reportShown(this.holder.mInteractor.getCcmMessage());
    }
}
