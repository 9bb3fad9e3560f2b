/*
 * Shared runnable that starts the DownloadManager singleton each time it runs; INSTANCE holds it.
 */
package com.renvelix.main.pc;

import com.lenovo.anyshare.download.DownloadManager;

final class DownloadRunner implements Runnable {
  public static final DownloadRunner INSTANCE = new DownloadRunner();

  @Override public final void run() {
    DownloadManager.getInstance().start();
  }
}
