/*
 * Player overlay that keeps itself hidden: the constructor and both visibility hooks pin it to
 * GONE, while a PlayerListener feeds events into onEvent. onEvent first lets OverlayView handle
 * each event. It then reports operation 10001 as a successful detail, and 10002 as a failed one
 * after showing a toast. Operation 11013 is passed to PlayerEventReporter.
 */
package funu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.minivideo.widget.BottomMenuPopup;
import com.talnero.siplayer.menu.MenuController;

import video.watchit.R;

public class MiniPlayerView extends OverlayView {
  interface DetailListener {
    void onDetail(boolean success, String value);
  }

  private DetailListener detailListener;
  public MiniPlayerView(Context context) {
    this(context, null);
  }

  public MiniPlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MiniPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setVisibility(View.GONE);
    setEventListener(new PlayerListener(this));
  }

  public void setDetailListener(DetailListener detailListener) {
    this.detailListener = detailListener;
  }

  @Override
  // OverlayView
  public void setVisibility(int visibility) {
    // Every requested visibility is replaced by GONE, so callers cannot show this view through
    // setVisibility.
    super.setVisibility(View.GONE);
  }

  @Override
  // OverlayView
  protected void setVisible(boolean v) {
    super.setVisible(false);
  }

  @Override
  // OverlayView
  public void onEvent(int operation, Object data) {
    super.onEvent(operation, data);
    // For 10001, 10002 and 11013 the data must be a String, or the cast throws ClassCastException.
    if(operation == 10001) {
      this.notifyDetail(true, ((String)data));
    }
    else if(operation != 10002) {
      if(operation == 11013) {
        PlayerEventReporter.reportEvent(((String)data));
      }
    }
    else {
      ToastUtils.showToast(this.getResources().getString(R.string.a61, new Object[]{((String)data)}), 0);
      this.notifyDetail(false, ((String)data));
    }
  }

  @Override
  // OverlayView
  protected MenuController createMenuController(Context context) {
    return new BottomMenuPopup(context);
  }

  private void notifyDetail(boolean success, String value) {
    // With no listener set, detail results are dropped.
    if(detailListener != null) {
      detailListener.onDetail(success, value);
    }
  }
}
