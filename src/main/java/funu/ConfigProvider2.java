/*
 * Event sink that also offers an enabled flag, keyed lookup, settings and readiness.
 */
package funu;

public interface ConfigProvider2 extends EventSink {


    Boolean isEnabled();

    <T> T get(String key);

    SqlStatement getSettings();

    boolean isReady();
}
