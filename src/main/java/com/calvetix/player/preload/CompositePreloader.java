package com.calvetix.player.preload;

/**
 * Preloads several sources one after the other; cancel stops them all.
 */
class CompositePreloader implements Preloader {
    private final Preloader[] preloaders;

    CompositePreloader(Preloader[] preloaders) {
        this.preloaders = preloaders;
    }

    @Override
    public void start() throws Exception {
        for (Preloader preloader : preloaders) {
            if (preloader != null) {
                preloader.start();
            }
        }
    }

    @Override
    public void cancel() {
        for (Preloader preloader : preloaders) {
            if (preloader != null) {
                preloader.cancel();
            }
        }
    }
}
