/*
 * Runnable that calls animate(true) on the held drawable and then invalidates it so it is redrawn.
 */
package funu;

class AnimatedDrawableRunnable implements Runnable {
    final AnimatedDrawable drawable;

    AnimatedDrawableRunnable(AnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.animate(true);
        drawable.invalidateSelf();
    }
}
