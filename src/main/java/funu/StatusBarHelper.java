/*
 * Process-wide holder for a status-bar offset that pages record and read back. It also has static
 * helpers for the bar's pixel height, an API-level check for immersive bars, and a view's
 * on-screen Y. The offset lives on the lazily created singleton, so every caller of getInstance
 * shares it.
 */
package funu;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.talnero.core.utils.ui.DensityUtils;

public class StatusBarHelper {

  private static StatusBarHelper instance;

  private float offset = 0;

  private StatusBarHelper() {
  }

  /**
   * Synchronized so concurrent first calls create only one instance.
   */
  public static synchronized StatusBarHelper getInstance() {

    if (instance == null) {
      instance = new StatusBarHelper();
    }

    return instance;
  }

  /**
   * 记录页面状态栏的偏移量
   *
   * @param offset 位移量
   */
  public void setOffset(float offset) {
    this.offset = offset;
  }

  /**
   * 获取页面记录的状态栏偏移量
   */
  public float getOffset() {

    return offset;
  }

  /**
   * 获取状态栏高度
   */
  public static int getStatusBarHeight(Context context) {
    int statusBarHeight = 0;
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    // getIdentifier returns 0 when the dimen is missing, leaving the height at 0 so the floor
    // below decides.
    if (resourceId > 0) {
      statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    }

    // Never returns less than 25dp in pixels; a smaller system value is raised to that floor.
    int result = Math.max(statusBarHeight, DensityUtils.dpToPx(25.0F));
    return result;
  }

  /**
   * Whether pages can draw under a coloured status bar whose icons stay readable (dark icons on a
   * light bar need Android 6).
   */
  public static boolean isImmersiveSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  /**
   * 获取元素相对于屏幕的Y位置
   */
  public static float getScreenY(View view) {
    if (view == null) {
      return 0;
    } else {
      int[] location = new int[2];
      // location receives screen x then y; only y is returned.
      view.getLocationOnScreen(location);
      return location[1];
    }
  }
}
