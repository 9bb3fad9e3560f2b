/*
 * Lazily created singleton that owns a memory-mapped log buffer and a single-thread executor whose
 * thread factory is named "log". flush queues a DelayedCallRunnable for this instance on that
 * executor, so flushes run one at a time in submission order. release forces the buffer's contents
 * to storage and then unmaps it through reflection.
 */
package funu;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MmapLogWriter {
    private MappedByteBuffer mappedBuffer;
    /**
     * The field is volatile so that double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile MmapLogWriter instance;
    private int maxRetry = 3;
    private double threshold = 20;
    private long lastFlushTime = 0;
    private static ExecutorService executor;

    private MmapLogWriter() {
        // The static executor is assigned in the constructor, which getInstance runs only once.
        executor = Executors.newFixedThreadPool(1, new NamedThreadFactory("log"));
    }

    public static MmapLogWriter getInstance() {
        if (instance == null) {
            synchronized (MmapLogWriter.class) {
                if (instance == null) {
                    instance = new MmapLogWriter();
                }
            }
        }
        return instance;
    }

    final void release() {
        if(mappedBuffer == null) {
            return;
        }
        // force writes pending changes to the file before the mapping is dropped.
        mappedBuffer.force();
        unmap(mappedBuffer);
        // Clearing the field turns a second release into a no-op.
        mappedBuffer = null;
    }

    public void flush() {
        executor.submit(new DelayedCallRunnable(this));
    }

    private void unmap(final MappedByteBuffer buffer) {
        if(buffer == null) {
            return;
        }
        try {
            // This reflective call reaches an internal JDK class. Any failure is ignored, and the
            // mapping is then left for garbage collection.
            Class<?> FileChannelImpl = Class.forName("sun.nio.ch.FileChannelImpl");
            Method m = FileChannelImpl.getDeclaredMethod("unmap", MappedByteBuffer.class);
            m.setAccessible(true);
            m.invoke(null, buffer);
        } catch (Throwable e) {
            // ignore
        }
    }
}
