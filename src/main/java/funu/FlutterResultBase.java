package funu;

/**
 * The answer side of one call from the Flutter side: a result or an error (code, message,
 * details) is sent on to an EventSink. A result answers either through onEvent (a bridge to the
 * call's reply, DelegatingListener2) or through success / error (FlutterResult); each pair hands on
 * to the other, so a result overrides one of them.
 */
public abstract class FlutterResultBase implements EventSink {
    /** The call's argument of the key; a result that holds no call has none. */
    public <T> T call(String key) {
        return null;
    }

    public <T> T getArgument(String key) {
        return call(key);
    }

    /** Whether the call succeeded, where the result knows it; else null. */
    public Boolean isSuccess() {
        return null;
    }

    /** The SQL that the call runs, where the result holds one; else null. */
    public SqlStatement getSqlStatement() {
        return null;
    }

    public void success(Object result) {
        onEvent(result);
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
        onEvent(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void onEvent(Object result) {
        success(result);
    }

    @Override
    public void onEvent(String errorCode, String errorMessage, Object errorDetails) {
        error(errorCode, errorMessage, errorDetails);
    }
}
