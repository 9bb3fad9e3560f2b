package com.talnero.ads.player;

/**
 * The ad player that a placement's preload is made for (funu.PreloadTask2 hands it to
 * funu.AdHost.preload); no line calls a member of it.
 */
public interface ProgressListener {
}
