package funu;

/**
 * 日志实现接口
 */
public interface Logger3 {
    /**
     * 打印日志
     */
    void println(int priority, String tag, String message, Throwable tr);
}
