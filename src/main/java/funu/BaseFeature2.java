/*
 * Base for latch tasks that always report they must run on the main thread.
 */
package funu;

public abstract class BaseFeature2 extends BaseLatchTask {

    /**
     * 是否只能在主线程中执行
     */
    @Override
    public boolean isMainThreadOnly() {
        return true;
    }
}
